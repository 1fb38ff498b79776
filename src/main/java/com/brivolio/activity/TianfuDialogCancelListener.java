/*
 * When the talent dialog is cancelled, copies sourceView's "cur/max" text into targetView and
 * refreshes the talent images to match, using textImageMap (level view to image view) and
 * tianfuDescMap (image view to its "img" and "img_u" URLs). With usablePoint in 1..30, it lights
 * or dims the rows of the slot's group of 24 and updates countView. Otherwise it dismisses the
 * dialog and dims the talents that are still at level 0.
 */
package com.brivolio.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class TianfuDialogCancelListener implements DialogInterface.OnCancelListener {
	final Tianfu_Activity activity;
	TextView targetView,sourceView,countView;
	public TianfuDialogCancelListener(Tianfu_Activity activity, TextView targetView,TextView sourceView,TextView countView) {
		this.activity=activity;
		this.targetView=targetView;
		this.sourceView=sourceView;
		this.countView=countView;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		targetView.setText(sourceView.getText());
		if(activity.usablePoint>0 && activity.usablePoint<=30){
			for (int i = 0; i < activity.textViewList.size(); i++) {
				if(targetView==activity.textViewList.get(i)){
					// Slots 5, 6, 12, 27, 32, 56 and 59 gate the slot four after them: that slot's
					// image uses "img" when this slot is full and "img_u" otherwise.
					if(i==5||i==6||i==12||i==27||i==32||i==59||i==56){
						String[] array=activity.textViewList.get(i).getText().toString().split("/");
						if(array[0].equals(array[1])){
							activity.textImageMap.get(activity.textViewList.get(i+4)).setImageUrl(activity.tianfuDescMap.get(activity.textImageMap.get(activity.textViewList.get(i+4))).get("img"));
						}else{
							activity.textImageMap.get(activity.textViewList.get(i+4)).setImageUrl(activity.tianfuDescMap.get(activity.textImageMap.get(activity.textViewList.get(i+4))).get("img_u"));
						}
					}
					// j is the group. For slots outside a group's first row, the 1-based row (six
					// rows per group) gives the same j: i=25 is row 7, so j=1.
					int k=(i+1)%4;
					int j=0;
					if(i>23 && i<=47){
						j=1;
					}else if (i>47) {
						j=2;
					}
					if(i<4 || (i>23 && i<=27) || (i>47 && i<=51)){//第一行
						
					}else {
						if(k!=0){
							int row=(i+1)/4+1;//第几行
							if(row>6 && row<=12){
								int rowInGroup=row-6;
								j=1;
							}else if (row>12) {
								int rowInGroup=row-12;
								j=2;
							}
						}else{
							int row=(i+1)/4;//第几行
							if(row>6 && row<=12){
								int rowInGroup=row-6;
								j=1;
							}else if (row>12) {
								int rowInGroup=row-12;
								j=2;
							}
						}
					}
					int sum=0;
					for (int m = j*24; m < j*24+24; m++) {
						sum+=Integer.parseInt(activity.textViewList.get(m).getText().toString().split("/")[0]);
					}
					// n is sum/4 rounded up, so the lighting branch runs only when sum is a
					// multiple of 4, including 0.
					int n=sum/4;
					if(sum%4!=0){
						n++;
					}
					if(sum>=n*4){
						// Lights rows 0 to n of the group, so sum 8 covers slots j*24 to j*24+11.
						// Gated slots are skipped here, and slot 34 follows whether slot 26 is
						// full. Each update has its own try, so a failure skips only that slot.
						for (int l = j*24; l < j*24+n*4+4; l++) {
							//点亮连接线
							if(l!=9 && l!=10 && l!=16 && l!=31 && l!=36 && l!=63 && l!=60){
								//判断是否为双满技，第8行的技能
								if(l==34){
									try{
										String[] array=activity.textViewList.get(l-8).getText().toString().split("/");
										if(array[0].equals(array[1])){
											activity.textImageMap.get(activity.textViewList.get(l)).setImageUrl(activity.tianfuDescMap.get(activity.textImageMap.get(activity.textViewList.get(l))).get("img"));
										}else{
											activity.textImageMap.get(activity.textViewList.get(l)).setImageUrl(activity.tianfuDescMap.get(activity.textImageMap.get(activity.textViewList.get(l))).get("img_u"));
										}
									}catch (Exception e) {
									}
								}else{
									try{
										activity.textImageMap.get(activity.textViewList.get(l)).setImageUrl(activity.tianfuDescMap.get(activity.textImageMap.get(activity.textViewList.get(l))).get("img"));
									}catch (Exception e) {
									}
								}
							}
						}
					}else{
						// Rows from firstDimRow onward are dimmed: sum 5 gives firstDimRow 2, so
						// slots from j*24+8 stay dim.
						int firstDimRow=sum/4;
						// A sum of 1 to 3 dims from row 1, that is, from slot j*24+4.
						if(firstDimRow==0){
							firstDimRow=1;}
						else firstDimRow++;
						outer:
						for (int l = j*24+firstDimRow*4; l < j*24+24; l++) {
							// In group 1, when dimming starts at row 1, slot l's dim update is
							// tried up to four times, and a failure moves on to the next l.
							if(j==1 && firstDimRow==1){
								int ll = j*24+firstDimRow*4+4;
								while (ll < j*24+firstDimRow*4+4+4) {
									try {
										activity.textImageMap.get(activity.textViewList.get(l)).setImageUrl(activity.tianfuDescMap.get(activity.textImageMap.get(activity.textViewList.get(l))).get("img_u"));
										ll++;
									} catch (Exception ee) {
										continue outer;
									}
								}
							}
							//其余不满技能变身柔和图片
							try{activity.textImageMap.get(activity.textViewList.get(l)).setImageUrl(activity.tianfuDescMap.get(activity.textImageMap.get(activity.textViewList.get(l))).get("img_u"));
							}catch (Exception ee) {
							}
						}
					}
				}
			}
			countView.setText("剩余："+activity.usablePoint+"点");
		}else {
			// When usablePoint is 0 or outside 1..30, every talent at level 0 with a nonzero max
			// gets its "img_u" image.
			dialog.dismiss();
			for (int i = 0; i < activity.textViewList.size(); i++) {
				String[] array=activity.textViewList.get(i).getText().toString().split("/");
				if(array[0].equals("0") && !array[1].equals("0")){
					activity.textImageMap.get(activity.textViewList.get(i)).setImageUrl(activity.tianfuDescMap.get(activity.textImageMap.get(activity.textViewList.get(i))).get("img_u"));
				}
			}
		}
	}
}
