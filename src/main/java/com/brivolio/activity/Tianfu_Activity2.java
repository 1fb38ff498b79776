/*
 * Runs a talent-point simulator with three grids, gong, fang and tong, each 6 rows of 4
 * TalentSlotView icons, only one of which is shown at a time. onCreate binds the layout, builds
 * the 72 slots and starts an HTTP request whose handler is given this activity; populateSlots then
 * copies tianfuTiers into the grids, lighting row 0 and dimming the rest. currentTab picks the
 * grid that sumRowPoints, setRowState, refreshRows and updatePrerequisites work on. Row r + 1
 * lights once rows 0 to r hold at least 4(r + 1) points, and a talent with a parent also needs
 * that parent at full ranks. recalcPoints and updatePrerequisites report through public static
 * fields shared by every instance.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.TianFuObj;
import com.brivolio.util.BackKeyActivity;
import com.brivolio.widget.TalentSlotView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 天赋系统
 */
public class Tianfu_Activity2 extends BackKeyActivity implements
		View.OnClickListener {
	private LinearLayout gongLayout, fangLayout, tongLayout, contentLayout,
			rootLayout;

	/**
	 * One LinearLayout per grid row, looked up by bindViews; createSlots then adds four slots to
	 * each, so bindViews must run first.
	 */
	private LinearLayout[] gongRows = new LinearLayout[6];
	private LinearLayout[] fangRows = new LinearLayout[6];
	private LinearLayout[] tongRows = new LinearLayout[6];

	/**
	 * 每个天赋图标
	 */
	TalentSlotView[] gongSlots = new TalentSlotView[24];
	/**
	 * Slot i sits in row i / 4, column i % 4; a talent whose 1-based index is n lives at slot n -
	 * 1.
	 */
	TalentSlotView[] fangSlots = new TalentSlotView[24];
	TalentSlotView[] tongSlots = new TalentSlotView[24];

	List<String> gongNames = new ArrayList<String>();
	List<String> fangNames = new ArrayList<String>();

	/**
	 * One talent list per grid, read by populateSlots as 0 = gong, 1 = fang, 2 = tong, the same
	 * numbering as currentTab.
	 */
	List<List<TianFuObj>> tianfuTiers = new ArrayList<List<TianFuObj>>();
	private TextView gongjiText, fangyuText, tongyongText;
	TextView pointText;
	private RelativeLayout gongLines;
	private RelativeLayout fangLines;
	private RelativeLayout tongLines;
	private ImageButton resetButton;
	/**
	 * Slots that collectDisabledSlots dimmed, so restoreSlotImages relights exactly those and no
	 * others.
	 */
	List<Integer> gongDisabledIndexes = new ArrayList<Integer>();
	List<Integer> fangDisabledIndexes = new ArrayList<Integer>();
	List<Integer> tongDisabledIndexes = new ArrayList<Integer>();
	/**
	 * Static, so the values survive across instances: onCreate and the reset button set
	 * remainingPoints to 30, sumRowPoints overwrites rowPoints on every call, and recalcPoints
	 * writes the other three.
	 */
	public static int remainingPoints, rowPoints, rowOffset, spareOffset,
			tierPoints;
	List<Float> gongWeights = new ArrayList<Float>();
	List<Float> fangWeights = new ArrayList<Float>();
	List<Float> tongWeights = new ArrayList<Float>();
	List<String> gongLabels = new ArrayList<String>();

	List<String> fangLabels = new ArrayList<String>();

	List<String> tongLabels = new ArrayList<String>();

	/**
	 * maxRow is written by recalcPoints; prerequisiteMet by updatePrerequisites.
	 */
	public static int maxRow;
	public static boolean prerequisiteMet;
	/**
	 * 0, 1 or 2 for the gong, fang or tong grid; it starts at 0, matching the tab that bindViews
	 * highlights.
	 */
	int currentTab;
	/**
	 * Keyed by the talent's index string; setRowState records only talents that have a parent,
	 * true when lit.
	 */
	Map<String, Boolean> gongSelected = new HashMap<String, Boolean>();
	Map<String, Boolean> fangSelected = new HashMap<String, Boolean>();
	Map<String, Boolean> tongSelected = new HashMap<String, Boolean>();

	/**
	 * Passed to every slot; this class also sends it message 6 after populating, refreshing and
	 * switching tabs.
	 */
	Handler handler = new TianfuHandler(this);

	/**
	 * 创建24个天赋图标并添加宽、高等布局参数，添加到6行天赋布局中
	 */
	private void createSlots() {
		// Layout weight 1 on each slot makes the four slots in a row share its width equally.
		for (int i = 0; i < 24; i++) {
			gongSlots[i] = new TalentSlotView(this, handler);
			fangSlots[i] = new TalentSlotView(this, handler);
			tongSlots[i] = new TalentSlotView(this, handler);
			gongSlots[i].setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			fangSlots[i].setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			tongSlots[i].setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		// All three row arrays hold 6 rows, so gongRows.length bounds all of them.
		for (int i = 0; i < gongRows.length; i++) {
			for (int j = 0; j < 4; j++) {
				gongRows[i].addView(gongSlots[4 * i + j]);
				fangRows[i].addView(fangSlots[4 * i + j]);
				tongRows[i].addView(tongSlots[4 * i + j]);
			}
		}
		// The order here must match currentTab, since slot arrays are fetched with
		// slotGroups.get(currentTab).
		slotGroups.add(gongSlots);
		slotGroups.add(fangSlots);
		slotGroups.add(tongSlots);
	}

	/**
	 * 绑定布局控件
	 */
	private void bindViews() {
		// findViewById only finds these views after setContentView, which onCreate calls first.
		rootLayout = (LinearLayout) findViewById(R.id.tianfu_root);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		gongLayout = (LinearLayout) findViewById(R.id.tf_gong_layout);
		fangLayout = (LinearLayout) findViewById(R.id.tf_fang_layout);
		tongLayout = (LinearLayout) findViewById(R.id.tf_tong_layout);
		gongRows[0] = (LinearLayout) findViewById(R.id.gong_line1);
		gongRows[1] = (LinearLayout) findViewById(R.id.gong_line2);
		gongRows[2] = (LinearLayout) findViewById(R.id.gong_line3);
		gongRows[3] = (LinearLayout) findViewById(R.id.gong_line4);
		gongRows[4] = (LinearLayout) findViewById(R.id.gong_line5);
		gongRows[5] = (LinearLayout) findViewById(R.id.gong_line6);
		fangRows[0] = (LinearLayout) findViewById(R.id.fang_line1);
		fangRows[1] = (LinearLayout) findViewById(R.id.fang_line2);
		fangRows[2] = (LinearLayout) findViewById(R.id.fang_line3);
		fangRows[3] = (LinearLayout) findViewById(R.id.fang_line4);
		fangRows[4] = (LinearLayout) findViewById(R.id.fang_line5);
		fangRows[5] = (LinearLayout) findViewById(R.id.fang_line6);
		tongRows[0] = (LinearLayout) findViewById(R.id.tong_line1);
		tongRows[1] = (LinearLayout) findViewById(R.id.tong_line2);
		tongRows[2] = (LinearLayout) findViewById(R.id.tong_line3);
		tongRows[3] = (LinearLayout) findViewById(R.id.tong_line4);
		tongRows[4] = (LinearLayout) findViewById(R.id.tong_line5);
		tongRows[5] = (LinearLayout) findViewById(R.id.tong_line6);
		gongjiText = (TextView) findViewById(R.id.gongji);
		fangyuText = (TextView) findViewById(R.id.fangyu);
		tongyongText = (TextView) findViewById(R.id.tongyong);
		gongjiText.setOnClickListener(this);
		fangyuText.setOnClickListener(this);
		tongyongText.setOnClickListener(this);
		// The gong tab starts highlighted, in line with currentTab starting at 0.
		gongjiText.setBackgroundResource(R.drawable.left_tianfu_down);
		fangyuText.setBackgroundResource(R.drawable.center_tianfu);
		tongyongText.setBackgroundResource(R.drawable.right_tianfu);
		pointText = (TextView) findViewById(R.id.tf_point);
		pointText.setBackgroundColor(Color.YELLOW);
		// Mirrors the 30 points onCreate puts into remainingPoints.
		pointText.setText("剩余30点");
		resetButton = (ImageButton) findViewById(R.id.tianfu_chongzhi);
		resetButton.setOnClickListener(this);
		gongLines = (RelativeLayout) findViewById(R.id.gong_lines);
		fangLines = (RelativeLayout) findViewById(R.id.fang_lines);
		tongLines = (RelativeLayout) findViewById(R.id.tong_lines);
	}

	/**
	 * 返回一行天赋已加点数，参数为行号，0~5
	 */
	public int sumRowPoints(int row) {
		// Row r covers slots 4r to 4r + 3 of the current grid; the total is also stored in
		// rowPoints.
		int sum = 0;
		for (int j = 0; j < 4; j++) {
			sum += slotGroups.get(currentTab)[row*4+j].getNumber();
		}
		rowPoints = sum;
		return sum;
	}

	// loopj holds its response handler only weakly: keep it until the answer is handled.
	private TianfuResponseHandler responseHandler;

	/**
	 * 从服务器端加载天赋数据
	 */
	public void loadTalentData() {
		// Each call makes a new client; the handler goes into responseHandler before the request
		// starts.
		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		client.get("http://lol.data.example/lolTalent", responseHandler = new TianfuResponseHandler(this));
	}

	/**
	 * 设置第currentRow+1行天赋的亮暗状态<br>
	 * 有前置天赋的，须前置天赋点满才能点亮，并在map中记录
	 * 
	 * @param currentRow
	 *            行号
	 */
	public void setRowState(int currentRow, boolean doAction) {
		// Acts on row currentRow + 1, so -1 targets row 0 and 4 the last row; refreshRows passes
		// -1 to 4.
		switch (currentTab) {
		case 0:
			for (int i = 0; i < 4; i++) {
				int index = 4 * (currentRow + 1) + i;
				TianFuObj tpTianfuObj = gongSlots[index].getTianfuObj();
				if (tpTianfuObj != null) {
					int parent_index = tpTianfuObj.getParent_index();
					// A parent above 0 marks a prerequisite, and parent_index is the
					// prerequisite's 1-based slot number, hence the - 1.
					int parent = Integer.parseInt(tpTianfuObj.getParent());
					if (parent > 0) {
						int currentPoint = gongSlots[parent_index - 1]
								.getNumber();
						int ranks = Integer
								.parseInt(gongSlots[parent_index - 1]
										.getTianfuObj().getRanks());
						// Example: a parent with 3 ranks and 3 points lets this slot light when
						// doAction is true; with 2 points it stays dim and is recorded false
						// whatever doAction is.
						if (currentPoint == ranks) {
							gongSlots[index]
									.setImage(doAction ? tpTianfuObj
											.getImg() : tpTianfuObj
											.getImg_u(),
											doAction);
							gongSelected.put(tpTianfuObj.getIndex(), doAction);
						} else {
							gongSlots[index].setImage(
									tpTianfuObj.getImg_u(), false);
							gongSelected.put(tpTianfuObj.getIndex(), false);
						}
					} else {
						// Talents with no parent follow doAction alone and leave gongSelected
						// untouched.
						index = 4 * (currentRow + 1) + i;
						gongSlots[index].setImage(doAction ? tpTianfuObj
								.getImg() : tpTianfuObj.getImg_u(),doAction);
					}

				}
			}

			break;
		// Same rules as case 0, applied to the fang grid and fangSelected.
		case 1:
			for (int i = 0; i < 4; i++) {
				int index = 4 * (currentRow + 1) + i;
				TianFuObj tpTianfuObj = fangSlots[index].getTianfuObj();
				if (tpTianfuObj != null) {
					int parent_index = tpTianfuObj.getParent_index();
					int parent = Integer.parseInt(tpTianfuObj.getParent());
					if (parent > 0) {
						int currentPoint = fangSlots[parent_index - 1]
								.getNumber();
						int ranks = Integer
								.parseInt(fangSlots[parent_index - 1]
										.getTianfuObj().getRanks());
						if (currentPoint == ranks) {
							fangSlots[index]
									.setImage(doAction ? tpTianfuObj
											.getImg() : tpTianfuObj
											.getImg_u(), doAction);
							fangSelected.put(tpTianfuObj.getIndex(), doAction);
						} else {
							fangSlots[index].setImage(
									tpTianfuObj.getImg_u(), false);
							fangSelected.put(tpTianfuObj.getIndex(), false);
						}
					} else {
						fangSlots[index].setImage(doAction ? tpTianfuObj
								.getImg() : tpTianfuObj.getImg_u(),doAction);
					}

				}
			}
			break;
		// Same rules as case 0, applied to the tong grid and tongSelected.
		case 2:
			for (int i = 0; i < 4; i++) {
				int index = 4 * (currentRow + 1) + i;
				TianFuObj tpTianfuObj = tongSlots[index].getTianfuObj();
				if (tpTianfuObj != null) {
					int parent_index = tpTianfuObj.getParent_index();
					int parent = Integer.parseInt(tpTianfuObj.getParent());
					if (parent > 0) {
						int currentPoint = tongSlots[parent_index - 1]
								.getNumber();
						int ranks = Integer
								.parseInt(tongSlots[parent_index - 1]
										.getTianfuObj().getRanks());
						if (currentPoint == ranks) {
							tongSlots[index]
									.setImage(doAction ? tpTianfuObj
											.getImg() : tpTianfuObj
											.getImg_u(),
											doAction);
							tongSelected.put(tpTianfuObj.getIndex(), doAction);
						} else {
							tongSlots[index].setImage(
									tpTianfuObj.getImg_u(), false);
							tongSelected.put(tpTianfuObj.getIndex(), false);
						}
					} else {
						index = 4 * (currentRow + 1) + i;
						tongSlots[index].setImage(doAction ? tpTianfuObj
								.getImg() : tpTianfuObj.getImg_u(), doAction);
					}

				}
			}
			break;
		}

	}

	/**
	 * 将天赋信息填充到各个天赋图标中
	 */
	@SuppressLint("NewApi")
	public void populateSlots() {
		// Tiers 0 to 2 fill the gong, fang and tong grids; any further tier is skipped.
		for (int i = 0; i < tianfuTiers.size(); i++) {
			List<TianFuObj> currentTier = tianfuTiers.get(i);
			if (i == 0) {
				for (int j = 0; j < currentTier.size(); j++) {
					TianFuObj tp = currentTier.get(j);
					int tpIndex = Integer.parseInt(tp.getIndex());
					gongSlots[tpIndex - 1].setTianfuObj(tp);
					// Indexes 1 to 4 form row 0, which needs no points and so starts lit.
					if (tpIndex < 5) {
						gongSlots[tpIndex - 1].setImage(
								tp.getImg(), true);
					} else {
						gongSlots[tpIndex - 1].setImage(
								tp.getImg_u(), false);
					}
					// Every label restarts at zero points over the talent's rank count, e.g.
					// "0/3".
					gongSlots[tpIndex - 1].setText("0/" + tp.getRanks());
				}
			} else if (i == 1) {
				for (int j = 0; j < currentTier.size(); j++) {
					TianFuObj tp = currentTier.get(j);
					int tpIndex = Integer.parseInt(tp.getIndex());
					fangSlots[tpIndex - 1].setTianfuObj(tp);
					if (tpIndex < 5) {
						fangSlots[tpIndex - 1].setImage(
								tp.getImg(), true);
					} else {
						fangSlots[tpIndex - 1].setImage(
								tp.getImg_u(), false);
					}
					fangSlots[tpIndex - 1].setText("0/" + tp.getRanks());
				}
			} else if (i == 2) {
				for (int j = 0; j < currentTier.size(); j++) {
					TianFuObj tp = currentTier.get(j);
					int tpIndex = Integer.parseInt(tp.getIndex());
					tongSlots[tpIndex - 1].setTianfuObj(tp);
					if (tpIndex < 5) {
						tongSlots[tpIndex - 1].setImage(
								tp.getImg(), true);
					} else {
						tongSlots[tpIndex - 1].setImage(
								tp.getImg_u(), false);
					}
					tongSlots[tpIndex - 1].setText("0/" + tp.getRanks());
				}
			}
		}
		// Sent once after all grids are filled, not once per slot.
		handler.sendEmptyMessage(6);

	}

	/**
	 * 计算当前可用天赋点数
	 * 
	 * @param currentRow
	 */
	public void recalcPoints(int currentRow) {
		// Starts at 0, so with no points anywhere maxRow and rowOffset end as 0.
		int binding = 0;// 已加点的最高一行
		for (int i = 0; i < 6; i++) {
			int points = sumRowPoints(i);
			if (points > 0) {
				binding = i;
			}
		}
		maxRow = binding;
		rowOffset = 4 * binding;
		int pointsBelow = 0;

		// pointsBelow counts the points in the rows below binding.
		for (int i = 0; i < binding; i++) {
			// These sumRowPoints calls also overwrite rowPoints; after this method it holds
			// whichever row was summed last.
			pointsBelow += sumRowPoints(i);
		}
		int pointsThrough = 0;
		// Here currentRow is a 1-based slot number, and (currentRow - 1) / 4 is its row. For 7,
		// rows 0 and 1 are summed and surplus = pointsThrough - 8.
		for (int i = 0; i < (currentRow - 1) / 4 + 1; i++) {
			pointsThrough += sumRowPoints(i);
		}
		// Example: slot 7 with 4 and 5 points in rows 0 and 1 gives pointsThrough 9 and surplus 1.
		int surplus = pointsThrough - 4 * (((currentRow - 1) / 4) + 1);
		// With binding 0 the loop above leaves pointsBelow at 0, so tierPoints is 0. Otherwise it
		// is the points in binding's row divided by 4, rounded down.
		tierPoints = (binding + pointsBelow != 0 ? sumRowPoints(binding) : 0) / 4;
		// Takes the smaller of surplus and pointsBelow - rowOffset. With 4, 5 and 2 points in rows
		// 0-2: binding 2, rowOffset 8, pointsBelow 9, so pointsBelow - rowOffset is 1.
		spareOffset = surplus < pointsBelow - rowOffset ? surplus : pointsBelow - rowOffset;
	}

	/**
	 * 刷新6行技能状态
	 */
	public void refreshRows() {
		// Row 0 has no point threshold, so it is lit before the loop checks the rows above it.
		setRowState(-1, true);
		// sum is never reset inside the loop, so at step i it totals rows 0 to i. With 3 and 2
		// points in rows 0 and 1, 3 < 4 keeps row 1 dim and 5 < 8 keeps row 2 dim.
		int sum = 0;

		switch (currentTab) {
		case 0:
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 4; j++) {
					sum += gongSlots[i * 4 + j].getNumber();
				}
				if (sum >= (i * 4 + 4)) {
					setRowState(i, true);
				} else if (sum < (i * 4 + 4)) {
					setRowState(i, false);
				}
			}
			break;
		case 1:
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 4; j++) {
					sum += fangSlots[i * 4 + j].getNumber();
				}
				if (sum >= (i * 4 + 4)) {
					setRowState(i, true);
				} else if (sum < (i * 4 + 4)) {
					setRowState(i, false);
				}
			}
			break;
		case 2:
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 4; j++) {
					sum += tongSlots[i * 4 + j].getNumber();
				}
				if (sum >= (i * 4 + 4)) {
					setRowState(i, true);
				} else if (sum < (i * 4 + 4)) {
					setRowState(i, false);
				}
			}
			break;
		}
		// Sent after every row has been updated.
		handler.sendEmptyMessage(6);

	}

	/**
	 * 检查以currentSlot为前置的天赋是否已加点，结果记录在prerequisiteMet中
	 */
	public void updatePrerequisites(int currentSlot) {
		// Looks through the current tab's talents for those whose parent is slot currentSlot.
		for (int i = 0; i < tianfuTiers.get(currentTab).size(); i++) {
			TianFuObj tp = tianfuTiers.get(currentTab).get(i);
			if (tp.getParent_index() == currentSlot) {
				int index = Integer.parseInt(tp.getIndex()) - 1;
				int num = slotGroups.get(currentTab)[index].getNumber();
				if (num > 0) {
					// Stops at the first child that has points, so true means at least one child
					// of currentSlot has points.
					prerequisiteMet = true;
					break;
				} else {
					prerequisiteMet = false;
					continue;
				}
			} else {
				// Any other entry sets false, so with no child holding points the flag ends false;
				// an empty tier leaves it unchanged.
				prerequisiteMet = false;
				continue;
			}
		}
	}

	/**
	 * 将所有可点击但未加点的图标暗显示，并记录其下标
	 */
	public void collectDisabledSlots() {
		// Goes through all three grids whatever currentTab is; a slot must hold a talent, be
		// clickable and have zero points to be dimmed.
		for (int i = 0; i < 24; i++) {
			if (gongSlots[i].getTianfuObj()!=null &&gongSlots[i].isClickable()
					&& gongSlots[i].getNumber() == 0) {
				gongSlots[i].setImage(gongSlots[i]
						.getTianfuObj().getImg_u(), false);

				// Cleared by restoreSlotImages and the reset, so a repeat call before those records an index
				// again.
				gongDisabledIndexes.add(i);

			}
			if (fangSlots[i].getTianfuObj()!=null &&fangSlots[i].isClickable()
					&& fangSlots[i].getNumber() == 0) {
				fangSlots[i].setImage(fangSlots[i].getTianfuObj()
						.getImg_u(), false);

				fangDisabledIndexes.add(i);

			}
			if (tongSlots[i].getTianfuObj()!=null &&tongSlots[i].isClickable()
					&& tongSlots[i].getNumber() == 0) {
				tongSlots[i].setImage(tongSlots[i].getTianfuObj()
						.getImg_u(), false);

				tongDisabledIndexes.add(i);

			}
		}

	}

	/**
	 * 恢复已记录下标的图标为亮显示
	 */
	public void restoreSlotImages() {
		// Relights every recorded slot, then forgets them.
		if (gongDisabledIndexes.size() > 0) {
			for (int j = 0; j < gongDisabledIndexes.size(); j++) {
				int slot = gongDisabledIndexes.get(j);
				gongSlots[slot].setImage(gongSlots[slot]
						.getTianfuObj().getImg(), true);
			}
		}
		if (fangDisabledIndexes.size() > 0) {
			for (int j = 0; j < fangDisabledIndexes.size(); j++) {
				int slot = fangDisabledIndexes.get(j);
				fangSlots[slot].setImage(fangSlots[slot].getTianfuObj()
						.getImg(), true);
			}
		}
		if (tongDisabledIndexes.size() > 0) {
			for (int j = 0; j < tongDisabledIndexes.size(); j++) {
				int slot = tongDisabledIndexes.get(j);
				tongSlots[slot].setImage(tongSlots[slot].getTianfuObj()
						.getImg(), true);
			}
		}
		clearDisabledSlots();
		// Rows the last removal locked go dim again.
		refreshRows();
	}

	/**
	 * Only forgets the recorded slots; it does not change any image.
	 */
	void clearDisabledSlots() {
		gongDisabledIndexes.clear();
		fangDisabledIndexes.clear();
		tongDisabledIndexes.clear();
	}

	@Override
	public void onClick(View v) {
		Message m;
		switch (v.getId()) {
		case R.id.tianfu_chongzhi:
			// Clearing the lists before populateSlots means no later restoreSlotImages relights
			// slots from before the reset; populateSlots redraws every image and label.
			remainingPoints = 30;
			clearDisabledSlots();
			populateSlots();
			pointText.setText("剩余" + remainingPoints + "点");
			break;
		case R.id.gongji:
			// Each tab shows its own grid and its own line overlay and hides the other two.
			gongLayout.setVisibility(View.VISIBLE);
			fangLayout.setVisibility(View.GONE);
			tongLayout.setVisibility(View.GONE);
			gongLines.setVisibility(View.VISIBLE);
			fangLines.setVisibility(View.GONE);
			tongLines.setVisibility(View.GONE);
			contentLayout.setBackgroundResource(R.drawable.tianfu_gongji);
			gongjiText.setBackgroundResource(R.drawable.left_tianfu_down);
			fangyuText.setBackgroundResource(R.drawable.center_tianfu);
			tongyongText.setBackgroundResource(R.drawable.right_tianfu);
			// From here on, row sums and lighting work on this grid.
			currentTab = 0;
			m = handler.obtainMessage();
			m.what = 6;
			// Message 6 goes out a second after the switch rather than at once.
			handler.sendMessageDelayed(m, 1000);
			break;
		case R.id.fangyu:
			gongLayout.setVisibility(View.GONE);
			fangLayout.setVisibility(View.VISIBLE);
			tongLayout.setVisibility(View.GONE);
			gongLines.setVisibility(View.GONE);
			fangLines.setVisibility(View.VISIBLE);
			tongLines.setVisibility(View.GONE);
			contentLayout.setBackgroundResource(R.drawable.tianfu_fangyu);
			gongjiText.setBackgroundResource(R.drawable.left_tianfu);
			fangyuText.setBackgroundResource(R.drawable.center_tianfu_down);
			tongyongText.setBackgroundResource(R.drawable.right_tianfu);
			currentTab = 1;
			m = handler.obtainMessage();
			m.what = 6;
			handler.sendMessageDelayed(m, 1000);
			break;
		case R.id.tongyong:
			gongLayout.setVisibility(View.GONE);
			fangLayout.setVisibility(View.GONE);
			tongLayout.setVisibility(View.VISIBLE);
			gongLines.setVisibility(View.GONE);
			fangLines.setVisibility(View.GONE);
			tongLines.setVisibility(View.VISIBLE);
			contentLayout.setBackgroundResource(R.drawable.tianfu_tongyong);
			gongjiText.setBackgroundResource(R.drawable.left_tianfu);
			fangyuText.setBackgroundResource(R.drawable.center_tianfu);
			tongyongText.setBackgroundResource(R.drawable.right_tianfu_down);
			currentTab = 2;
			m = handler.obtainMessage();
			m.what = 6;
			handler.sendMessageDelayed(m, 1000);
			break;
		}

	}

	/**
	 * Built by createSlots; the field initializer runs before onCreate, so the list exists by
	 * then.
	 */
	List<TalentSlotView[]> slotGroups = new ArrayList<TalentSlotView[]>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_tianfu_main);
		// Static, so it is set again here instead of keeping a value from an earlier instance.
		remainingPoints = 30;
		findViewById(R.id.mytianfu_back1).setOnClickListener(new TianfuCloseListener(this));
		// The order matters: bindViews needs the content view, createSlots needs the rows
		// bindViews found, and the slots must exist before the talent data arrives.
		bindViews();
		createSlots();
		loadTalentData();

	}

	/**
	 * 百度统计
	 */
	@Override
	public void onPause() {
		super.onPause();
		// The same page name goes to onPageStart and onPageEnd so the two calls pair up.
		StatService.onPageEnd(this, "天赋模拟器");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "天赋模拟器");
	}

}
