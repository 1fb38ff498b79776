/*
 * Supplies the banner pages for the header pager. The constructor copies each banner map's image,
 * article id, comment count and name into parallel arrays. Banners added to the list afterwards
 * appear only when a new adapter is built, as NewsHandler does on message 1.
 */
package com.brivolio.activity.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;
import java.util.Map;

class BannerPagerAdapter
  extends android.support.v4.app.FragmentPagerAdapter
  implements com.viewpagerindicator.IconPagerAdapter
{
  private int count = 0;
  private String[] articleIds;
  private String[] commentCounts;
  private String[] titles;
  protected String[] imageUrls;
  
  public BannerPagerAdapter(FragmentManager fragmentManager, List<Map<String, String>> banners)
  {
    super(fragmentManager);
    this.count = banners.size();
    this.imageUrls = new String[banners.size()];
    this.articleIds = new String[banners.size()];
    this.commentCounts = new String[banners.size()];
    this.titles = new String[banners.size()];
    int i = 0;
    while (i < this.count)
    {
      this.imageUrls[i] = banners.get(i).get("ban_img");
      this.articleIds[i] = banners.get(i).get("article_id");
      this.commentCounts[i] = banners.get(i).get("comment_count");
      this.titles[i] = banners.get(i).get("name");
      i += 1;
    }
  }
  
  @Override
  public Fragment getItem(int position)
  {
    // With no banners, getCount is 0, and null is returned instead of indexing the empty arrays.
    if (this.count == 0) {
      return null;
    }
    // position % count wraps larger positions. With 3 banners, position 4 shows banner 1.
    return BannerFragment.newInstance(this.imageUrls[(position % this.count)], this.articleIds[(position % this.count)], this.commentCounts[(position % this.count)], this.titles[(position % this.count)]);
  }
  
  @Override
  public int getCount()
  {
    return this.count;
  }
  
  @Override
  public CharSequence getPageTitle(int position)
  {
    return this.imageUrls[(position % this.imageUrls.length)];
  }
  
  @Override
  public int getIconResId(int position)
  {
    return 0;
  }
}
