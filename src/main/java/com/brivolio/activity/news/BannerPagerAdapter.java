package com.brivolio.activity.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;
import java.util.Map;

/**
 * Banner pages are built from a snapshot of the banner list taken in the constructor, so later
 * list changes need a new adapter.
 */
class BannerPagerAdapter
  extends android.support.v4.app.FragmentPagerAdapter
  implements com.viewpagerindicator.IconPagerAdapter
{
  private int count = 0;
  private String[] articleIds;
  private String[] commentCounts;
  private String[] titles;
  protected String[] imageUrls;
  
  public BannerPagerAdapter(FragmentManager fragmentManager, List<Map<String, String>> paramList)
  {
    super(fragmentManager);
    // An entry missing a key leaves null in the matching array.
    this.count = paramList.size();
    this.imageUrls = new String[paramList.size()];
    this.articleIds = new String[paramList.size()];
    this.commentCounts = new String[paramList.size()];
    this.titles = new String[paramList.size()];
    int i = 0;
    while (i < this.count)
    {
      this.imageUrls[i] = ((String)((Map)paramList.get(i)).get("ban_img"));
      this.articleIds[i] = ((String)((Map)paramList.get(i)).get("article_id"));
      this.commentCounts[i] = ((String)((Map)paramList.get(i)).get("comment_count"));
      this.titles[i] = ((String)((Map)paramList.get(i)).get("name"));
      i += 1;
    }
  }
  
  @Override
  public Fragment getItem(int paramInt)
  {
    // With no banners this returns null. Otherwise the position wraps modulo count, so position 5
    // with 3 banners shows banner 2.
    if (this.count == 0) {
      return null;
    }
    return BannerFragment.newInstance(this.imageUrls[(paramInt % this.count)], this.articleIds[(paramInt % this.count)], this.commentCounts[(paramInt % this.count)], this.titles[(paramInt % this.count)]);
  }
  
  @Override
  public int getCount()
  {
    return this.count;
  }
  
  @Override
  public CharSequence getPageTitle(int paramInt)
  {
    // Returns the image URL for the wrapped position.
    return this.imageUrls[(paramInt % this.imageUrls.length)];
  }
  
  @Override
  public int getIconResId(int paramInt)
  {
    // Returns 0 for every position.
    return 0;
  }
}
