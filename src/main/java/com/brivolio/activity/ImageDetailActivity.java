/*
 * Shows images full screen in one of two modes, chosen by the "hall_detail" int extra. In mode 1
 * the single "url" image loads into a PhotoView with a progress bar. Any other value pages through
 * the rows from ChatNoteStore.queryAnswerImages, where index 1 of each row holds a time and index
 * 2 its URL. The pager opens on the row whose URL equals the "imgurl" extra, and the page listener
 * is given the time label.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.db.ChatNoteStore;
import com.brivolio.util.HackyViewPager;
import com.brivolio.view.phoneview.PhotoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 图片查看
 * 
 */
public class ImageDetailActivity extends FragmentActivity {

	private HackyViewPager viewPager;
	private int currentIndex;
	private ImageDetailPagerAdapter pagerAdapter;
	private ChatNoteStore imageDatabase;
	List<String[]> imageList;
	private Integer mode;

	@SuppressLint("SimpleDateFormat")
	protected String formatTime(String time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		String formatedTime = time;
		if (!time.contains(":")) {
			if (!time.contains(":")) {
				formatedTime = dateFormat.format(new Date(
						Long.parseLong(time) * 1000));
			} else {
				formatedTime = null;
			}
		}
		return formatedTime;
	}

	public void close(View view) {
		finish();
		this.imageList = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mode = getIntent().getIntExtra("hall_detail",0);
		
		if(mode == 1){
			String imgPath = getIntent().getStringExtra("url");
			setContentView(R.layout.image_detail_fragment);
			PhotoView imageView = (PhotoView) findViewById(R.id.imageView_photo);
			if (!TextUtils.isEmpty(imgPath)) {
				ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
				imageView.loadImage(imgPath, "image", new ImageDetailLoadListener(this, progressBar));
			}
		}else{
			setContentView(R.layout.image_detail_pager);
			imageDatabase = new ChatNoteStore(this);
			String url = getIntent().getStringExtra("imgurl");
			imageList = imageDatabase.queryAnswerImages();
			
			if(!TextUtils.isEmpty(url)){
				// With no match, or with no "imgurl" extra, currentIndex stays 0 and the pager
				// opens on the first image.
				for (int i = 0; i < imageList.size(); i++) {
					if(url.equals(imageList.get(i)[2])){
						currentIndex = i;
						break;
					}
				}
			}
	
			pagerAdapter = new ImageDetailPagerAdapter(this, getSupportFragmentManager());
			viewPager = (HackyViewPager) findViewById(R.id.image_pager);
			viewPager.setAdapter(pagerAdapter);
			TextView timeTextView = (TextView) findViewById(R.id.tv_image_time);
			viewPager.setOnPageChangeListener(new ImageDetailPageListener(this,timeTextView));
			viewPager.setCurrentItem(currentIndex);
			// setCurrentItem(0) selects no new page, so the opening image's time is set here.
			if (!imageList.isEmpty()) {
				timeTextView.setText(formatTime(imageList.get(currentIndex)[1]));
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only pager mode creates pagerAdapter, so mode 1 must skip the refresh.
		if(mode != 1){
			pagerAdapter.refresh();
		}
	}
}
