/*
 * Raises or lowers one talent's level on a + or - click and moves the shared budget
 * activity.usablePoint the opposite way. A row-unlock check runs first, so a locked row blocks
 * removing points as well as adding them. The level in countView then changes, and detailView's
 * text is matched against every talent's description list to find the texts for the new level.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the + and - buttons; countView holds "cur/max" and usablePoint is the remaining budget,
 * 0 to 30.
 */
class PointAdjustClickListener implements View.OnClickListener {
	final Tianfu_Activity activity;
	TextView countView, clickedView, detailView;
	int index;

	public PointAdjustClickListener(Tianfu_Activity activity,
			TextView clickedView, TextView countView, TextView detailView) {
		this.activity = activity;
		this.countView = countView;
		this.clickedView = clickedView;
		this.detailView = detailView;
	}

	@Override
	public void onClick(View v) {
		String[] array = countView.getText().toString().split("/");
		// 判断前面的技能是否加满
		int j = 0;
		int sum = 0;
		// textViewList is read as three groups of 24 slots with four slots per row, and j is the
		// group: m=30 gives j=1 and row (30-24)/4=1.
		for (int m = 0; m < activity.textViewList.size(); m++) {
			if (m > 23 && m <= 47) {
				j = 1;
			} else if (m > 47) {
				j = 2;
			} else
				j = 0;
			if (clickedView == activity.textViewList.get(m)) {
				int row = (m - j * 24) / 4;// 在本组中的行数
				if (row >= 1) {
					// These slots also need the slot one row up (four back) at full level, and
					// slot 34 needs the slot two rows up; for example, m=31 checks slot 27.
					if (m == 9 || m == 10 || m == 16 || m == 31 || m == 34
							|| m == 36 || m == 63 || m == 60) {
						// 判段是否为双满技能
						if (m == 34) {
							String[] prerequisite = activity.textViewList.get(m - 8)
									.getText().toString().split("/");
							if (!prerequisite[0].equals(prerequisite[1])) {
								return;
							}
						} else {
							String[] prerequisite = activity.textViewList.get(m - 4)
									.getText().toString().split("/");
							if (!prerequisite[0].equals(prerequisite[1])) {
								return;
							}
						}
					}
					// Adds the points from the group's first slot up to the start of m's row; for
					// m=30 that covers slots 24 to 27.
					for (int k = j * 24; k < m / 4 * 4; k++) {
						sum += Integer.parseInt(activity.textViewList.get(k)
								.getText().toString().split("/")[0]);
					}
					// A talent in row r needs at least 4*r points in the earlier rows of its
					// group, so row 2 needs 8.
					if (sum < (m - j * 24) / 4 * 4) {
						return;
					}
				}
			}
		}

		if (((TextView) v).getText().equals("+")) {
			index = Integer.parseInt(array[0]);
			if (activity.usablePoint > 0
					&& Integer.parseInt(array[0]) >= 0
					& Integer.parseInt(array[0]) < Integer.parseInt(array[1])) {
				activity.usablePoint--;
				List<String> list = new ArrayList<String>();
				// Picks the description list in which some entry equals detailView's text, either
				// alone or followed by the next entry. A later match overwrites an earlier one,
				// and with no match the list stays empty.
				for (int i = 0; i < activity.tianFuObjList.size(); i++) {
					for (int j2 = 0; j2 < activity.tianFuObjList.get(i).size(); j2++) {
						for (int j3 = 0; j3 < activity.tianFuObjList.get(i).get(j2).getDesc().size(); j3++) {
							try {
								if (!detailView
										.getText()
										.toString()
										.equals(activity.tianFuObjList.get(i)
												.get(j2).getDesc().get(j3)
												+ "\n下一级：\n"
												+ activity.tianFuObjList.get(i)
														.get(j2).getDesc()
														.get(j3 + 1))
										&& !detailView
												.getText()
												.toString()
												.equals(activity.tianFuObjList
														.get(i).get(j2)
														.getDesc().get(j3))) {

								} else {
									list = activity.tianFuObjList.get(i).get(j2)
											.getDesc();
								}
							} catch (Exception e) {
							}
						}
					}
				}
				// index is the old level, so adding from level 0 shows list[0] with list[1] as the
				// next level. When index+1 is past the end, only list[index] is shown, and an
				// empty list leaves detailView as it was.
				try {
					detailView.setText(list.get(index) + "\n下一级：\n"
							+ list.get(index + 1));
				} catch (Exception e1) {
					try {

						detailView.setText(list.get(index));
					} catch (Exception e2) {
					}

				}
				array[0] = Integer.parseInt(array[0]) + 1 + "";
				index++;

			} else {
				return;
			}
		} else {
			// index becomes the old level minus one, raised to 1 when that is 0. Level 3 gives 2
			// and shows list[1] with list[2], while level 1 shows list[0] with list[1].
			index = Integer.parseInt(array[0]) - 1;
			if (index == 0) {
				index = 1;
			}
			if (activity.usablePoint < 30
					&& !(Integer.parseInt(array[0]) <= 0 | Integer
							.parseInt(array[0]) > Integer.parseInt(array[1]))) {
				activity.usablePoint++;
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < activity.tianFuObjList.size(); i++) {
					for (int j2 = 0; j2 < activity.tianFuObjList.get(i).size(); j2++) {
						for (int j3 = 0; j3 < activity.tianFuObjList.get(i).get(j2).getDesc().size(); j3++) {
							try {
								if (detailView
										.getText()
										.toString()
										.equals(activity.tianFuObjList.get(i)
												.get(j2).getDesc().get(j3))
										|| detailView
										.getText()
										.toString()
										.equals(activity.tianFuObjList.get(i)
												.get(j2).getDesc().get(j3)
												+ "\n下一级：\n"
												+ activity.tianFuObjList.get(i)
														.get(j2).getDesc()
														.get(j3 + 1)))

								{
									list = activity.tianFuObjList.get(i).get(j2)
											.getDesc();
									System.out.println(list.size());
								}
							} catch (Exception e) {
							}
						}
					}
				}
				try {

					detailView.setText(list.get(index - 1) + "\n下一级：\n"
							+ list.get(index));
				} catch (Exception e1) {
					try {

						detailView.setText(list.get(index - 1));
					} catch (Exception e2) {
					}

				}

				array[0] = Integer.parseInt(array[0]) - 1 + "";

			} else {
				return;
			}

		}
		// Early returns skip this line, so a blocked click changes neither the level nor the
		// budget.
		countView.setText(array[0] + "/" + array[1]);
	}
}
