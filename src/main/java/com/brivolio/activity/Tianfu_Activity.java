/*
 * Runs a talent-point simulator screen with three tabs of talent icons: attack, defense and
 * common. Each icon is paired with a level label that reads "current/max", and a counter shows the
 * remaining points, starting at 30. onCreate sets the layout, wires the reset and back buttons,
 * then calls initViews. initViews binds every view, builds the ordered label list and the two
 * icon/label maps, and starts a background FetchTask whose TianFuDataHandler receives the shared
 * tianFuObjList that loadTalentImages later reads by fixed indexes. The label text is the level
 * state itself: click and showUpgradeDialog parse the current and maximum level back out of it,
 * and the dialog listeners receive those same labels.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.TianFuObj;
import com.brivolio.listing.FetchTask;
import com.brivolio.util.BackKeyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 天赋界面
 * 
 */
@SuppressLint("NewApi")
public class Tianfu_Activity extends BackKeyActivity {

	/**
	 * Level labels, one per talent, each holding text in the form "current/max" that click and
	 * showUpgradeDialog parse back into numbers.
	 */
	TextView fuText, nuText, canText, miText, tuText, baoText, huiText,
			zhiText, haoText, wuText, aoText, zhisiText, zuText, kuangText,
			fenText, daText, guiText, bingText, caiText, juewuText,
			jingpoText, tansuoText, tanyunText, zhimouText, lingText, buText,
			wuqingText, laoText, shouText, diText, wanText, zhuText, fangText,
			chuanText, zhaoText, jianguText, rongText, xiText, jueText,
			jianyiText, naiText, yingText, jianrenText, kangText,
			jianrenhujiaText, canrenText, jingText, dongText, manText,
			mingText, gaiText, chiText, zhinangText, jingshenText, qiaoText,
			tanText;
	/**
	 * Talent icons; each one is paired with exactly one level label through imageTextMap and
	 * textImageMap.
	 */
	SmartImageView jianyiImage, naiImage, yingImage, jianrenImage, kangImage,
			rongImage, jianrenhujiaImage, buImage, wuqingImage, laoImage,
			shouImage, diImage, wanImage, zhuImage, fangImage, chuanImage,
			zhaoImage, jianguImage, nuImage, canImage, miImage, tuImage,
			zhiImage, baoImage, huiImage, haoImage, wuImage, aoImage,
			zhisiImage, kuangImage, fenImage, daImage, guiImage, jueImage,
			juewuImage, jingpoImage, tansuoImage, tanyunImage, zhimouImage,
			lingImage, canrenImage, jingImage, zuImage, dongImage, manImage,
			mingImage, gaiImage, chiImage, zhinangImage, jingshenImage,
			qiaoImage, tanImage, fuImage, xiImage, bingImage, caiImage;

	/**
	 * Filler cells of the attack grid; each name suffix equals the view's 1-based position in
	 * textViewList (for example, attackText5 is the 5th entry).
	 */
	TextView attackText5, attackText12,
			attackText20, attackText21, attackText23, attackText24;

	// 还剩多少点
	TextView jidianText;

	// 记录分类类型
	TextView gongjiText, fangyuText, tongyongText;

	/**
	 * Icon to level label, filled in initViews; textImageMap holds the same pairs in the reverse
	 * direction.
	 */
	Map<SmartImageView, TextView> imageTextMap = new HashMap<SmartImageView, TextView>();

	Map<TextView, SmartImageView> textImageMap = new HashMap<TextView, SmartImageView>();

	/**
	 * Every grid cell in tab order, 24 entries per tab for 72 in total (attack 0–23, defense
	 * 24–47, common 48–71). Empty cells hold the hidden temp view with text "0/0", so every index
	 * resolves to a TextView.
	 */
	List<TextView> textViewList = new ArrayList<TextView>();

	// 装天赋组Listing
	List<List<TianFuObj>> tianFuObjList = new ArrayList<List<TianFuObj>>();

	// 存放天赋详细描述
	Map<SmartImageView, Map<String, String>> tianfuDescMap = new HashMap<SmartImageView, Map<String, String>>();

	List<String> tianfuDescList = new ArrayList<String>();

	List<String> tianfuNameList = new ArrayList<String>();

	// 总共的可用点数
	int usablePoint = 30;

	/** 重置按钮 */
	ImageButton resetBtn;

	/**
	 * 重置等级TextView
	 */
	public void resetLevelTexts() {
		// Puts each label back at level 0 while keeping its own cap. The number after the slash is
		// what click later parses as maxLevel, so "0/4" gives maxLevel 4 and changing a cap means
		// editing its string here.
		nuText.setText("0/1");
		canText.setText("0/4");
		miText.setText("0/4");
		tuText.setText("0/2");
		zhiText.setText("0/4");
		baoText.setText("0/4");
		huiText.setText("0/1");
		haoText.setText("0/3");
		wuText.setText("0/1");
		aoText.setText("0/1");
		zhisiText.setText("0/2");
		canrenText.setText("0/2");
		jingText.setText("0/3");
		zuText.setText("0/1");
		kuangText.setText("0/1");
		fenText.setText("0/3");
		daText.setText("0/4");
		guiText.setText("0/1");
		jueText.setText("0/1");
		jianyiText.setText("0/3");
		naiText.setText("0/4");
		yingText.setText("0/2");
		jianrenText.setText("0/3");
		kangText.setText("0/3");
		jianrenhujiaText.setText("0/1");
		buText.setText("0/2");
		wuqingText.setText("0/2");
		laoText.setText("0/1");
		shouText.setText("0/1");
		diText.setText("0/1");
		wanText.setText("0/3");
		zhuText.setText("0/3");
		fangText.setText("0/1");
		chuanText.setText("0/3");
		zhaoText.setText("0/1");
		jianguText.setText("0/1");
		rongText.setText("0/1");
		dongText.setText("0/1");
		manText.setText("0/3");
		mingText.setText("0/3");
		gaiText.setText("0/1");
		chiText.setText("0/1");
		zhinangText.setText("0/3");
		jingshenText.setText("0/3");
		qiaoText.setText("0/2");
		tanText.setText("0/4");
		fuText.setText("0/1");
		xiText.setText("0/3");
		bingText.setText("0/1");
		caiText.setText("0/2");
		juewuText.setText("0/4");
		jingpoText.setText("0/3");
		tansuoText.setText("0/1");
		tanyunText.setText("0/1");
		zhimouText.setText("0/3");
		lingText.setText("0/1");
	}

	/**
	 * 加载图片
	 */
	public void loadTalentImages() {
		// Needs tianFuObjList to hold three groups before it is called, with at least 18, 19 and
		// 19 entries, or get throws IndexOutOfBoundsException. In every group, entries 0–3 take
		// their URL from getImg and the later entries from getImg_u.
		nuImage.setImageUrl(tianFuObjList.get(0).get(0).getImg());
		canImage.setImageUrl(tianFuObjList.get(0).get(1).getImg());
		miImage.setImageUrl(tianFuObjList.get(0).get(2).getImg());
		tuImage.setImageUrl(tianFuObjList.get(0).get(3).getImg());
		zhiImage.setImageUrl(tianFuObjList.get(0).get(4).getImg_u());
		baoImage.setImageUrl(tianFuObjList.get(0).get(5).getImg_u());
		huiImage.setImageUrl(tianFuObjList.get(0).get(6).getImg_u());
		haoImage.setImageUrl(tianFuObjList.get(0).get(7).getImg_u());
		wuImage.setImageUrl(tianFuObjList.get(0).get(8).getImg_u());
		aoImage.setImageUrl(tianFuObjList.get(0).get(9).getImg_u());
		zhisiImage.setImageUrl(tianFuObjList.get(0).get(10).getImg_u());
		canrenImage.setImageUrl(tianFuObjList.get(0).get(11).getImg_u());
		jingImage.setImageUrl(tianFuObjList.get(0).get(12).getImg_u());
		zuImage.setImageUrl(tianFuObjList.get(0).get(13).getImg_u());
		kuangImage.setImageUrl(tianFuObjList.get(0).get(14).getImg_u());
		fenImage.setImageUrl(tianFuObjList.get(0).get(15).getImg_u());
		daImage.setImageUrl(tianFuObjList.get(0).get(16).getImg_u());
		guiImage.setImageUrl(tianFuObjList.get(0).get(17).getImg_u());

		// Group 1 feeds the defense icons, in the same order the defense labels are paired in the
		// maps.
		jueImage.setImageUrl(tianFuObjList.get(1).get(0).getImg());
		jianyiImage.setImageUrl(tianFuObjList.get(1).get(1).getImg());
		naiImage.setImageUrl(tianFuObjList.get(1).get(2).getImg());
		yingImage.setImageUrl(tianFuObjList.get(1).get(3).getImg());
		jianrenImage.setImageUrl(tianFuObjList.get(1).get(4).getImg_u());
		kangImage.setImageUrl(tianFuObjList.get(1).get(5).getImg_u());
		jianrenhujiaImage.setImageUrl(tianFuObjList.get(1).get(6).getImg_u());
		buImage.setImageUrl(tianFuObjList.get(1).get(7).getImg_u());
		wuqingImage.setImageUrl(tianFuObjList.get(1).get(8).getImg_u());
		laoImage.setImageUrl(tianFuObjList.get(1).get(9).getImg_u());
		shouImage.setImageUrl(tianFuObjList.get(1).get(10).getImg_u());
		diImage.setImageUrl(tianFuObjList.get(1).get(11).getImg_u());
		wanImage.setImageUrl(tianFuObjList.get(1).get(12).getImg_u());
		zhuImage.setImageUrl(tianFuObjList.get(1).get(13).getImg_u());
		fangImage.setImageUrl(tianFuObjList.get(1).get(14).getImg_u());
		chuanImage.setImageUrl(tianFuObjList.get(1).get(15).getImg_u());
		zhaoImage.setImageUrl(tianFuObjList.get(1).get(16).getImg_u());
		jianguImage.setImageUrl(tianFuObjList.get(1).get(17).getImg_u());
		rongImage.setImageUrl(tianFuObjList.get(1).get(18).getImg_u());

		// Group 2 feeds the common-tab icons; index 18 is the last one read, so this group also
		// needs 19 entries.
		dongImage.setImageUrl(tianFuObjList.get(2).get(0).getImg());
		manImage.setImageUrl(tianFuObjList.get(2).get(1).getImg());
		mingImage.setImageUrl(tianFuObjList.get(2).get(2).getImg());
		gaiImage.setImageUrl(tianFuObjList.get(2).get(3).getImg());
		chiImage.setImageUrl(tianFuObjList.get(2).get(4).getImg_u());
		zhinangImage.setImageUrl(tianFuObjList.get(2).get(5).getImg_u());
		jingshenImage.setImageUrl(tianFuObjList.get(2).get(6).getImg_u());
		qiaoImage.setImageUrl(tianFuObjList.get(2).get(7).getImg_u());
		tanImage.setImageUrl(tianFuObjList.get(2).get(8).getImg_u());
		fuImage.setImageUrl(tianFuObjList.get(2).get(9).getImg_u());
		xiImage.setImageUrl(tianFuObjList.get(2).get(10).getImg_u());
		bingImage.setImageUrl(tianFuObjList.get(2).get(11).getImg_u());
		caiImage.setImageUrl(tianFuObjList.get(2).get(12).getImg_u());
		juewuImage.setImageUrl(tianFuObjList.get(2).get(13).getImg_u());
		jingpoImage.setImageUrl(tianFuObjList.get(2).get(14).getImg_u());
		tansuoImage.setImageUrl(tianFuObjList.get(2).get(15).getImg_u());
		tanyunImage.setImageUrl(tianFuObjList.get(2).get(16).getImg_u());
		zhimouImage.setImageUrl(tianFuObjList.get(2).get(17).getImg_u());
		lingImage.setImageUrl(tianFuObjList.get(2).get(18).getImg_u());
	}

	/*******************************************************************************
	 * 点击天赋，弹出对话框
	 * param:context所属的activity talentImage天赋图标
	 * textView天赋等级显示控件 talentObj传递的天赋对象
	 ******************************************************************************/
	public void click(final Context context, SmartImageView talentImage,
			TextView textView, final TianFuObj talentObj) {
		// For a label reading "2/4", split gives ["2","4"] and maxLevel becomes 4. Text without a
		// slash throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
		// NumberFormatException.
		String[] levels = textView.getText().toString().split("/");
		int maxLevel = Integer.parseInt(levels[1]);
		showUpgradeDialog(context, textView, talentImage, talentObj,
				maxLevel);
	}

	/*******************************************************************************
	 * 弹出天赋说明框
	 ******************************************************************************/
	private void showUpgradeDialog(final Context context,
			final TextView levelText, final SmartImageView talentImage,
			final TianFuObj tianfuObj, final int maxLevel) {
		// The dialog content is inflated from alert_layout with no parent, and its views are
		// filled from the tapped talent below.
		LayoutInflater layoutInflater = LayoutInflater.from(Tianfu_Activity.this);
		View view = layoutInflater.inflate(R.layout.alert_layout, null);
		// 弹出框最小宽度为窗口宽度0.7，方便排版
		view.setMinimumWidth((int) (getWindow().getWindowManager()
				.getDefaultDisplay().getWidth() * 0.7));
		// The icon inside the dialog is filled from the grid icon's drawn pixels rather than from
		// its URL.
		SmartImageView alertImage = (SmartImageView) view
				.findViewById(R.id.img_alert);

		// Enabling the drawing cache lets getDrawingCache return the icon as currently rendered.
		// The icon must already have been laid out; otherwise the cache can be null and
		// createBitmap throws.
		talentImage.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(talentImage.getDrawingCache());

		alertImage.setImageBitmap(bitmap);
		TextView titleText = (TextView) view.findViewById(R.id.title_alert);
		titleText.setText(tianfuObj.getName());
		TextView dengjiText = (TextView) view.findViewById(R.id.dengji_alert);
		// The dialog level label starts as the grid label's text. Both labels are handed to the
		// listeners below, so the dialog and the grid can be updated together.
		dengjiText.setText(levelText.getText());
		TextView neirongText = (TextView) view.findViewById(R.id.neirong_alert);
		// The current level becomes a 0-based description index, clamped at 0. Traces: "0/3" gives
		// 0, "2/3" gives 1 and "3/3" gives 2.
		int level = Integer.parseInt(dengjiText.getText().toString().split("/")[0]);
		if (level - 1 < 0) {
			level = 0;
		} else {
			level = level - 1;
		}
		// Shows the description at the index plus the next one. At the last level, get(level + 1)
		// throws and the catch shows only the current entry. For "3/3" with three descriptions,
		// index 2 is shown alone. This relies on getDesc holding an entry for every index up to
		// max − 1.
		try {
			neirongText.setText(tianfuObj.getDesc().get(level) + "\n下一级：\n"
					+ tianfuObj.getDesc().get(level + 1));
		} catch (Exception e) {
			// 已是最后一级，没有下一级描述
			neirongText.setText(tianfuObj.getDesc().get(level));
		}

		// 加号点击事件
		TextView jiaText = (TextView) view.findViewById(R.id.jia);
		// The plus listener gets the activity, the grid label, the dialog level label and the
		// description view, so it can change the level and refresh the text.
		jiaText.setOnClickListener(new PointAdjustClickListener(Tianfu_Activity.this,
				levelText, dengjiText, neirongText));

		// 减号点击事件
		TextView jianText = (TextView) view.findViewById(R.id.jian);
		// The minus listener is built from the same class with the same arguments as the plus
		// listener.
		jianText.setOnClickListener(new PointAdjustClickListener(Tianfu_Activity.this,
				levelText, dengjiText, neirongText));

		// 弹出框逻辑代码
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// 不强制使用反色背景
		builder.setInverseBackgroundForced(false);
		// The inflated view is the whole dialog content. The cancel listener attached next also
		// gets the remaining-points counter, and show() is chained after it, so cancel handling is
		// in place before the dialog appears.
		builder.setView(view);

		// 对话框取消事件
		builder.setOnCancelListener(
				new TianfuDialogCancelListener(Tianfu_Activity.this, levelText, dengjiText, jidianText))
				.show();

	}

	/**
	 * Must run after setContentView, because every lookup goes through findViewById on the
	 * inflated layout. It binds all icons and labels, records the grid order in textViewList,
	 * fills both maps and then starts the data fetch.
	 */
	public void initViews() {
		// This placeholder is never added to the layout. It is given "0/0" below and hidden, and
		// the same instance fills every empty cell in textViewList.
		TextView temp = new TextView(this);
		temp.setVisibility(View.GONE);
		// 更新分类
		gongjiText = (TextView) findViewById(R.id.gongji);
		fangyuText = (TextView) findViewById(R.id.fangyu);
		tongyongText = (TextView) findViewById(R.id.tongyong);
		temp.setText("0/0");
		// Only the attack tab's layout stays visible at first; the tab listeners below switch
		// between the three groups.
		findViewById(R.id.fangyu_lay).setVisibility(View.GONE);
		findViewById(R.id.tongyong_lay).setVisibility(View.GONE);
		gongjiText.setOnClickListener(new AttackTabClickListener(Tianfu_Activity.this));
		// 通用
		tongyongText.setOnClickListener(new CommonTabClickListener(Tianfu_Activity.this));
		// 防御
		fangyuText.setOnClickListener(new DefenseTabClickListener(Tianfu_Activity.this));

		// 更新总点数
		jidianText = (TextView) findViewById(R.id.ji_dian);
		// With usablePoint at 30, the counter first reads "剩余：30点".
		jidianText.setText("剩余：" + usablePoint + "点");
		// Attack-tab icons, in the same order loadTalentImages reads group 0.
		nuImage = (SmartImageView) findViewById(R.id.nu_img);
		canImage = (SmartImageView) findViewById(R.id.can_img);
		miImage = (SmartImageView) findViewById(R.id.mi_img);
		tuImage = (SmartImageView) findViewById(R.id.tu_img);
		zhiImage = (SmartImageView) findViewById(R.id.zhi_img);
		baoImage = (SmartImageView) findViewById(R.id.bao_img);
		huiImage = (SmartImageView) findViewById(R.id.hui_img);
		haoImage = (SmartImageView) findViewById(R.id.hao_img);
		wuImage = (SmartImageView) findViewById(R.id.wu_img);
		aoImage = (SmartImageView) findViewById(R.id.ao_img);
		zhisiImage = (SmartImageView) findViewById(R.id.zhisi_img);
		canrenImage = (SmartImageView) findViewById(R.id.canren_img);
		jingImage = (SmartImageView) findViewById(R.id.jing_img);
		zuImage = (SmartImageView) findViewById(R.id.zu_img);
		kuangImage = (SmartImageView) findViewById(R.id.kuang_img);
		fenImage = (SmartImageView) findViewById(R.id.fen_img);
		daImage = (SmartImageView) findViewById(R.id.da_img);
		guiImage = (SmartImageView) findViewById(R.id.gui_img);

		// Every add below sets a grid position, so the order of these calls fixes the indexes;
		// inserting or removing a view shifts every later index in all three tabs.
		nuText = (TextView) findViewById(R.id.nu);
		textViewList.add(nuText);
		canText = (TextView) findViewById(R.id.can);
		textViewList.add(canText);
		miText = (TextView) findViewById(R.id.mi);
		textViewList.add(miText);
		tuText = (TextView) findViewById(R.id.tu);
		textViewList.add(tuText);
		// Filler cell at index 4 (5th), sitting between tu and zhi in the attack grid.
		attackText5 = (TextView) findViewById(R.id.gong_text5);
		textViewList.add(attackText5);
		zhiText = (TextView) findViewById(R.id.zhi);
		textViewList.add(zhiText);
		baoText = (TextView) findViewById(R.id.bao);
		textViewList.add(baoText);
		huiText = (TextView) findViewById(R.id.hui);
		textViewList.add(huiText);
		haoText = (TextView) findViewById(R.id.hao);
		textViewList.add(haoText);
		wuText = (TextView) findViewById(R.id.wu);
		textViewList.add(wuText);
		aoText = (TextView) findViewById(R.id.ao);
		textViewList.add(aoText);
		attackText12 = (TextView) findViewById(R.id.gong_text12);
		textViewList.add(attackText12);
		zhisiText = (TextView) findViewById(R.id.zhisi);
		textViewList.add(zhisiText);
		canrenText = (TextView) findViewById(R.id.canren);
		textViewList.add(canrenText);
		jingText = (TextView) findViewById(R.id.jing);
		textViewList.add(jingText);
		zuText = (TextView) findViewById(R.id.zu);
		textViewList.add(zuText);
		kuangText = (TextView) findViewById(R.id.kuang);
		textViewList.add(kuangText);
		fenText = (TextView) findViewById(R.id.fen);
		textViewList.add(fenText);
		daText = (TextView) findViewById(R.id.da);
		textViewList.add(daText);
		attackText20 = (TextView) findViewById(R.id.gong_text20);
		textViewList.add(attackText20);
		attackText21 = (TextView) findViewById(R.id.gong_text21);
		textViewList.add(attackText21);
		guiText = (TextView) findViewById(R.id.gui);
		textViewList.add(guiText);
		attackText23 = (TextView) findViewById(R.id.gong_text23);
		textViewList.add(attackText23);
		attackText24 = (TextView) findViewById(R.id.gong_text24);
		textViewList.add(attackText24);

		// Defense-tab icons, matching the entry order of group 1.
		jueImage = (SmartImageView) findViewById(R.id.jue_img);
		jianyiImage = (SmartImageView) findViewById(R.id.jianyi_img);
		naiImage = (SmartImageView) findViewById(R.id.nai_img);
		yingImage = (SmartImageView) findViewById(R.id.ying_img);

		jianrenImage = (SmartImageView) findViewById(R.id.jianren_img);
		kangImage = (SmartImageView) findViewById(R.id.kang_img);
		jianrenhujiaImage = (SmartImageView) findViewById(R.id.jianrenhujia_img);
		buImage = (SmartImageView) findViewById(R.id.bu_img);
		wuqingImage = (SmartImageView) findViewById(R.id.wuqing_img);
		laoImage = (SmartImageView) findViewById(R.id.lao_img);
		shouImage = (SmartImageView) findViewById(R.id.shou_img);
		diImage = (SmartImageView) findViewById(R.id.di_img);
		wanImage = (SmartImageView) findViewById(R.id.wan_img);
		zhuImage = (SmartImageView) findViewById(R.id.zhu_img);
		fangImage = (SmartImageView) findViewById(R.id.fang_img);
		chuanImage = (SmartImageView) findViewById(R.id.chuan_img);
		zhaoImage = (SmartImageView) findViewById(R.id.zhao_img);
		jianguImage = (SmartImageView) findViewById(R.id.jiangu_img);
		rongImage = (SmartImageView) findViewById(R.id.rong_img);

		// Defense labels take indexes 24–47. The placeholder sits at 30, 40, 44, 46 and 47,
		// keeping this tab at 24 cells.
		jueText = (TextView) findViewById(R.id.jue);
		textViewList.add(jueText);
		jianyiText = (TextView) findViewById(R.id.jianyi);
		textViewList.add(jianyiText);
		naiText = (TextView) findViewById(R.id.nai);
		textViewList.add(naiText);
		yingText = (TextView) findViewById(R.id.ying);
		textViewList.add(yingText);

		jianrenText = (TextView) findViewById(R.id.jianren);
		textViewList.add(jianrenText);
		kangText = (TextView) findViewById(R.id.kang);
		textViewList.add(kangText);
		textViewList.add(temp);
		jianrenhujiaText = (TextView) findViewById(R.id.jianrenhujia);
		textViewList.add(jianrenhujiaText);
		buText = (TextView) findViewById(R.id.bu);
		textViewList.add(buText);
		wuqingText = (TextView) findViewById(R.id.wuqing);
		textViewList.add(wuqingText);
		laoText = (TextView) findViewById(R.id.lao);
		textViewList.add(laoText);
		shouText = (TextView) findViewById(R.id.shou);
		textViewList.add(shouText);
		diText = (TextView) findViewById(R.id.di);
		textViewList.add(diText);
		wanText = (TextView) findViewById(R.id.wan);
		textViewList.add(wanText);
		zhuText = (TextView) findViewById(R.id.zhu);
		textViewList.add(zhuText);
		fangText = (TextView) findViewById(R.id.fang);
		textViewList.add(fangText);
		textViewList.add(temp);
		chuanText = (TextView) findViewById(R.id.chuan);
		textViewList.add(chuanText);
		zhaoText = (TextView) findViewById(R.id.zhao);
		textViewList.add(zhaoText);
		jianguText = (TextView) findViewById(R.id.jiangu);
		textViewList.add(jianguText);
		textViewList.add(temp);
		rongText = (TextView) findViewById(R.id.rong);
		textViewList.add(rongText);
		textViewList.add(temp);
		textViewList.add(temp);

		// Common-tab icons, matching the entry order of group 2.
		dongImage = (SmartImageView) findViewById(R.id.dong_img);
		manImage = (SmartImageView) findViewById(R.id.man_img);
		mingImage = (SmartImageView) findViewById(R.id.ming_img);
		gaiImage = (SmartImageView) findViewById(R.id.gai_img);
		chiImage = (SmartImageView) findViewById(R.id.chi_img);
		zhinangImage = (SmartImageView) findViewById(R.id.zhinang_img);
		jingshenImage = (SmartImageView) findViewById(R.id.jingshen_img);
		qiaoImage = (SmartImageView) findViewById(R.id.qiao_img);
		tanImage = (SmartImageView) findViewById(R.id.tan_img);
		fuImage = (SmartImageView) findViewById(R.id.fu_img);
		xiImage = (SmartImageView) findViewById(R.id.xi_img);
		bingImage = (SmartImageView) findViewById(R.id.bing_img);
		caiImage = (SmartImageView) findViewById(R.id.cai_img);
		juewuImage = (SmartImageView) findViewById(R.id.juewu_img);
		jingpoImage = (SmartImageView) findViewById(R.id.jingpo_img);
		tansuoImage = (SmartImageView) findViewById(R.id.tansuo_img);
		tanyunImage = (SmartImageView) findViewById(R.id.tanyun_img);
		zhimouImage = (SmartImageView) findViewById(R.id.zhimou_img);
		lingImage = (SmartImageView) findViewById(R.id.ling_img);
		// Common labels take indexes 48–71. The placeholder sits at 66–68, 70 and 71.
		dongText = (TextView) findViewById(R.id.dong);
		textViewList.add(dongText);
		manText = (TextView) findViewById(R.id.man);
		textViewList.add(manText);
		mingText = (TextView) findViewById(R.id.ming);
		textViewList.add(mingText);
		gaiText = (TextView) findViewById(R.id.gai);
		textViewList.add(gaiText);

		chiText = (TextView) findViewById(R.id.chi);
		textViewList.add(chiText);
		zhinangText = (TextView) findViewById(R.id.zhinang);
		textViewList.add(zhinangText);
		jingshenText = (TextView) findViewById(R.id.jingshen);
		textViewList.add(jingshenText);
		qiaoText = (TextView) findViewById(R.id.qiao);
		textViewList.add(qiaoText);
		tanText = (TextView) findViewById(R.id.tan);
		textViewList.add(tanText);
		fuText = (TextView) findViewById(R.id.fu);
		textViewList.add(fuText);
		xiText = (TextView) findViewById(R.id.xi);
		textViewList.add(xiText);
		bingText = (TextView) findViewById(R.id.bing);
		textViewList.add(bingText);
		caiText = (TextView) findViewById(R.id.cai);
		textViewList.add(caiText);
		juewuText = (TextView) findViewById(R.id.juewu);
		textViewList.add(juewuText);
		jingpoText = (TextView) findViewById(R.id.jingpo);
		textViewList.add(jingpoText);
		tansuoText = (TextView) findViewById(R.id.tansuo);
		textViewList.add(tansuoText);
		tanyunText = (TextView) findViewById(R.id.tanyun);
		textViewList.add(tanyunText);
		zhimouText = (TextView) findViewById(R.id.zhimou);
		textViewList.add(zhimouText);
		textViewList.add(temp);
		textViewList.add(temp);
		textViewList.add(temp);
		lingText = (TextView) findViewById(R.id.ling);
		textViewList.add(lingText);
		textViewList.add(temp);
		textViewList.add(temp);

		// Sets the background alpha to 100 of 255, about 39% opaque. Each view listed needs a
		// background in the layout; otherwise getBackground returns null and this line throws.
		nuText.getBackground().setAlpha(100);
		canText.getBackground().setAlpha(100);
		miText.getBackground().setAlpha(100);
		tuText.getBackground().setAlpha(100);
		zhiText.getBackground().setAlpha(100);
		baoText.getBackground().setAlpha(100);
		huiText.getBackground().setAlpha(100);
		haoText.getBackground().setAlpha(100);
		wuText.getBackground().setAlpha(100);
		aoText.getBackground().setAlpha(100);
		zhisiText.getBackground().setAlpha(100);
		canrenText.getBackground().setAlpha(100);
		jingText.getBackground().setAlpha(100);
		zuText.getBackground().setAlpha(100);
		kuangText.getBackground().setAlpha(100);
		daText.getBackground().setAlpha(100);
		guiText.getBackground().setAlpha(100);
		jueText.getBackground().setAlpha(100);
		jianyiText.getBackground().setAlpha(100);
		naiText.getBackground().setAlpha(100);
		yingText.getBackground().setAlpha(100);
		jianrenText.getBackground().setAlpha(100);
		kangText.getBackground().setAlpha(100);
		jianrenhujiaText.getBackground().setAlpha(100);
		buText.getBackground().setAlpha(100);
		wuqingText.getBackground().setAlpha(100);
		laoText.getBackground().setAlpha(100);
		shouText.getBackground().setAlpha(100);
		diText.getBackground().setAlpha(100);
		wanText.getBackground().setAlpha(100);
		zhuText.getBackground().setAlpha(100);
		fangText.getBackground().setAlpha(100);
		zhaoText.getBackground().setAlpha(100);
		jianguText.getBackground().setAlpha(100);
		rongText.getBackground().setAlpha(100);
		dongText.getBackground().setAlpha(100);
		manText.getBackground().setAlpha(100);
		mingText.getBackground().setAlpha(100);
		gaiText.getBackground().setAlpha(100);
		chiText.getBackground().setAlpha(100);
		zhinangText.getBackground().setAlpha(100);
		jingshenText.getBackground().setAlpha(100);
		qiaoText.getBackground().setAlpha(100);
		tanText.getBackground().setAlpha(100);
		fuText.getBackground().setAlpha(100);
		xiText.getBackground().setAlpha(100);
		bingText.getBackground().setAlpha(100);
		caiText.getBackground().setAlpha(100);
		juewuText.getBackground().setAlpha(100);
		jingpoText.getBackground().setAlpha(100);
		tanyunText.getBackground().setAlpha(100);
		zhimouText.getBackground().setAlpha(100);
		lingText.getBackground().setAlpha(100);

		// 添加天赋对应关系
		imageTextMap.put(nuImage, nuText);
		// Each pair put here has a mirror entry in textImageMap. A new talent needs both entries,
		// or a lookup in one direction returns null.
		imageTextMap.put(canImage, canText);
		imageTextMap.put(miImage, miText);
		imageTextMap.put(tuImage, tuText);
		imageTextMap.put(zhiImage, zhiText);
		imageTextMap.put(baoImage, baoText);
		imageTextMap.put(huiImage, huiText);
		imageTextMap.put(haoImage, haoText);
		imageTextMap.put(wuImage, wuText);
		imageTextMap.put(aoImage, aoText);
		imageTextMap.put(zhisiImage, zhisiText);
		imageTextMap.put(canrenImage, canrenText);
		imageTextMap.put(jingImage, jingText);
		imageTextMap.put(zuImage, zuText);
		imageTextMap.put(kuangImage, kuangText);
		imageTextMap.put(fenImage, fenText);
		imageTextMap.put(daImage, daText);
		imageTextMap.put(guiImage, guiText);

		// Defense and common pairs follow, in the same order the labels were bound.
		imageTextMap.put(jueImage, jueText);
		imageTextMap.put(jianyiImage, jianyiText);
		imageTextMap.put(naiImage, naiText);
		imageTextMap.put(yingImage, yingText);
		imageTextMap.put(jianrenImage, jianrenText);
		imageTextMap.put(kangImage, kangText);
		imageTextMap.put(jianrenhujiaImage, jianrenhujiaText);
		imageTextMap.put(buImage, buText);
		imageTextMap.put(wuqingImage, wuqingText);
		imageTextMap.put(laoImage, laoText);
		imageTextMap.put(shouImage, shouText);
		imageTextMap.put(diImage, diText);
		imageTextMap.put(wanImage, wanText);
		imageTextMap.put(zhuImage, zhuText);
		imageTextMap.put(fangImage, fangText);
		imageTextMap.put(chuanImage, chuanText);
		imageTextMap.put(zhaoImage, zhaoText);
		imageTextMap.put(jianguImage, jianguText);
		imageTextMap.put(rongImage, rongText);
		imageTextMap.put(dongImage, dongText);
		imageTextMap.put(manImage, manText);
		imageTextMap.put(mingImage, mingText);
		imageTextMap.put(gaiImage, gaiText);
		imageTextMap.put(chiImage, chiText);
		imageTextMap.put(zhinangImage, zhinangText);
		imageTextMap.put(jingshenImage, jingshenText);
		imageTextMap.put(qiaoImage, qiaoText);
		imageTextMap.put(tanImage, tanText);
		imageTextMap.put(fuImage, fuText);
		imageTextMap.put(xiImage, xiText);
		imageTextMap.put(bingImage, bingText);
		imageTextMap.put(caiImage, caiText);
		imageTextMap.put(juewuImage, juewuText);
		imageTextMap.put(jingpoImage, jingpoText);
		imageTextMap.put(tansuoImage, tansuoText);
		imageTextMap.put(tanyunImage, tanyunText);
		imageTextMap.put(zhimouImage, zhimouText);
		imageTextMap.put(lingImage, lingText);

		// This is the reverse of imageTextMap, built from the same pairs, so a label can find its
		// icon. The keys are view instances, and View does not override equals, so lookups match
		// by identity.
		textImageMap.put(nuText, nuImage);
		textImageMap.put(canText, canImage);
		textImageMap.put(miText, miImage);
		textImageMap.put(tuText, tuImage);
		textImageMap.put(zhiText, zhiImage);
		textImageMap.put(baoText, baoImage);
		textImageMap.put(huiText, huiImage);
		textImageMap.put(haoText, haoImage);
		textImageMap.put(wuText, wuImage);
		textImageMap.put(aoText, aoImage);
		textImageMap.put(zhisiText, zhisiImage);
		textImageMap.put(canrenText, canrenImage);
		textImageMap.put(jingText, jingImage);
		textImageMap.put(zuText, zuImage);
		textImageMap.put(kuangText, kuangImage);
		textImageMap.put(fenText, fenImage);
		textImageMap.put(daText, daImage);
		textImageMap.put(guiText, guiImage);

		textImageMap.put(jueText, jueImage);
		textImageMap.put(jianyiText, jianyiImage);
		textImageMap.put(naiText, naiImage);
		textImageMap.put(yingText, yingImage);
		textImageMap.put(jianrenText, jianrenImage);
		textImageMap.put(kangText, kangImage);
		textImageMap.put(jianrenhujiaText, jianrenhujiaImage);
		textImageMap.put(buText, buImage);
		textImageMap.put(wuqingText, wuqingImage);
		textImageMap.put(laoText, laoImage);
		textImageMap.put(shouText, shouImage);
		textImageMap.put(diText, diImage);
		textImageMap.put(wanText, wanImage);
		textImageMap.put(zhuText, zhuImage);
		textImageMap.put(fangText, fangImage);
		textImageMap.put(chuanText, chuanImage);
		textImageMap.put(zhaoText, zhaoImage);
		textImageMap.put(jianguText, jianguImage);
		textImageMap.put(rongText, rongImage);
		textImageMap.put(dongText, dongImage);
		textImageMap.put(manText, manImage);
		textImageMap.put(mingText, mingImage);
		textImageMap.put(gaiText, gaiImage);
		textImageMap.put(chiText, chiImage);
		textImageMap.put(zhinangText, zhinangImage);
		textImageMap.put(jingshenText, jingshenImage);
		textImageMap.put(qiaoText, qiaoImage);
		textImageMap.put(tanText, tanImage);
		textImageMap.put(fuText, fuImage);
		textImageMap.put(xiText, xiImage);
		textImageMap.put(bingText, bingImage);
		textImageMap.put(caiText, caiImage);
		textImageMap.put(juewuText, juewuImage);
		textImageMap.put(jingpoText, jingpoImage);
		textImageMap.put(tansuoText, tansuoImage);
		textImageMap.put(tanyunText, tanyunImage);
		textImageMap.put(zhimouText, zhimouImage);
		textImageMap.put(lingText, lingImage);

		// 异步获取数据
		TianFuDataHandler handler = new TianFuDataHandler(this, tianFuObjList);
		// The fetch runs on its own thread so the network call stays off the UI thread. The
		// handler holds this activity and the same tianFuObjList that loadTalentImages later
		// indexes.
		FetchTask fetchTask = new FetchTask("http://lol.data.example/lolTalent", handler);
		new Thread(fetchTask).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mytianfu);
		// This is the back control, wired below to TianfuBackListener.
		TextView backTextView = (TextView)findViewById(R.id.mytianfu_back1);		
		
		resetBtn = (ImageButton) findViewById(R.id.tianfu_chongzhi);
		// The reset listener receives this activity; resetLevelTexts is the method that returns
		// every label to level 0.
		resetBtn.setOnClickListener(new ResetClickListener(Tianfu_Activity.this));
	

		backTextView.setOnClickListener(new TianfuBackListener(Tianfu_Activity.this));

		// Called last, after the layout is set, so every findViewById inside it can find its view.
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		// This label must match the one passed in onResume for the analytics service to pair the
		// page's start and end.
		StatService.onPageEnd(this, "天赋模拟器");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts page timing each time the screen returns to the foreground; onPause closes it.
		StatService.onPageStart(this, "天赋模拟器");

	}
}
