/*
 * Builds the hero introduction screen from extras in the launching intent. Eight growing stats are
 * parsed from "label:value;label:step" strings into maps held in statList. onCreate reads that
 * list by index, so the order of the adds matters. calculateStat turns each map into its level-1
 * value and stores it in a field, while six other stats show only their parsed text. The activity
 * then sends message 100 to a handler that holds it, gives a seek bar a listener that also holds
 * it, and uses Gson to build the skill rows and the partner and counter slots. A section whose
 * extra is empty is hidden.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Jineng;
import com.brivolio.entity.Parter;
import com.brivolio.util.BackKeyActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 英雄介绍
 * 1 英雄属性
 * 2 英雄点评
 * 3 推荐技能
 * 4 搭档英雄
 * 5 相克英雄
 */
@SuppressLint("ResourceAsColor")
public class HeroJieShaoActivity extends BackKeyActivity {

	// 关闭
	TextView backButton = null;
	/**
	 * Intent extras, read once in onCreate; all the hero data on this screen comes from them.
	 */
	Bundle extras = null;
	// 生命
	TextView lifeText = null;
	// 蓝条
	TextView manaText = null;
	// 攻击
	TextView attackText = null;
	// 攻速
	TextView attackSpeedText = null;
	// 护甲
	TextView armorText = null;
	// 魔防
	TextView magicResistText = null;
	// 物理减免
	TextView physicalReductionText = null;
	// 法术减免
	TextView magicReductionText = null;
	// 生命恢复
	TextView lifeRegenText = null;
	// 等级
	TextView levelText = null;
	// 法力恢复
	TextView manaRegenText = null;
	// 暴击率
	TextView critRateText = null;
	// 暴击伤害
	TextView critDamageText = null;
	// 移动
	TextView moveSpeedText = null;
	// 射程
	TextView rangeText = null;
	// 英雄等级选定条
	SeekBar levelSeekBar = null;
	// 等级
	double level = 0;
	
	// 生命
	int lifeValue;
	// 蓝条
	int manaValue;
	// 攻击
	int attackValue;
	// 攻速
	int attackSpeedValue;
	// 护甲
	int armorValue;
	// 魔防
	int magicResistValue;
	// 生命恢复
	int lifeRegenValue;
	// 法力恢复
	int manaRegenValue;
	
	
	/**
	 * One parsed stat map per growing stat, added in onCreate in the order of the extras read
	 * there, so index 0 holds the jie_life stat and index 7 the lan_huifu stat. An entry is null
	 * when its extra is empty.
	 */
	List<Map<String,String>> statList = new ArrayList<Map<String,String>>();

	/**
	 * 更新英雄属性
	 */
	Handler handler = new HeroJieShaoHandler(this);
	
	/**
	 * Splits "label:value;label:step" on ';' and then ':', storing the piece after the first ':'
	 * as "text" and the piece after the second as "buchang", so "a:600;b:80" yields text 600 and
	 * buchang 80. Only the first two ';' parts and the second ':' piece of each are read. Empty or
	 * null input returns null, which calculateStat turns into 0.
	 */
	private Map<String,String> parseStat(String stat){
		Map<String,String> statMap = null;
		if(TextUtils.isEmpty(stat)){
			statMap = null;
		}else{
			statMap = new HashMap<String,String>();
			System.out.println(stat);
			String[] part = stat.split(";");
			String[] atPart = part[0].split(":");
			String[] buchangPart = part[1].split(":");
			statMap.put("text", atPart[1]);
			statMap.put("buchang", buchangPart[1]);
		}
		return statMap;
	}
	
	/**
	 * 计算英雄属性的数值
	 * @param attText	显示该属性的文本
	 * @param stat		基础值与补偿
	 * @param level		等级
	 * @return
	 */
	public int calculateStat(TextView attText,Map<String,String> stat,int level){
		// A null map, an empty base or an empty step each give 0. The base is rounded up before
		// use, so 52.3 becomes 53. Any step without '%' adds per level: base 500, step 80, level 3
		// gives 500 + 2*80 = 660, and level 0 leaves the base unchanged. As a percentage example,
		// base 100 with step 5% at level 3 gives (1 + 0.05*2)*100 = 110. Results are truncated to
		// int.
		int value = 0;
		if(stat != null){
			String baseValue = stat.get("text");
			String buchang = stat.get("buchang");
			if(!TextUtils.isEmpty(baseValue)){
				value = (int)(Math.ceil(Double.parseDouble(baseValue))/1);
				if(!TextUtils.isEmpty(buchang)){
					if(buchang.endsWith("%")){
						// A percentage step grows the base by that share per level above 1.
						double buchangDouble = Double.parseDouble(buchang.trim().substring(0,buchang.length()-1))/100;
						value = (int)((1 + buchangDouble*(level - 1))*value);
					}else{
						double buchangdouble = Double.parseDouble(buchang);
						if(level != 0){
							value = (int) (value + (level - 1)*buchangdouble);
							System.out.println(value + "");
						}
					}
				}else{
					value = 0;
				}
			}else{
				value = 0;
			}
		}
		return value;
	}
	
	/**
	 * Returns the trimmed text, or "0" when it is empty or only whitespace, so a talent point
	 * count never shows blank.
	 */
	public String trimOrDefault(String str){
		if(str.trim().equals("")){
			return "0";
		}else{
			return str.trim();
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hero_detail_jieshao);
		// 获取传递过来的属性值
		extras = this.getIntent().getExtras();

		// 关闭
		backButton = (TextView) findViewById(R.id.jieshao_back);
		backButton.setOnClickListener(new HeroJieShaoCloseListener(this));
		// The order of these eight adds fixes the indexes used below; reordering them would put
		// each value in a different TextView.
		statList.add(parseStat(extras.getString("jie_life")));
		statList.add(parseStat(extras.getString("jie_lan")));
		statList.add(parseStat(extras.getString("wu_gongji")));
		statList.add(parseStat(extras.getString("wu_gongsu")));
		statList.add(parseStat(extras.getString("wu_fangyu")));
		statList.add(parseStat(extras.getString("mo_fangyu")));
		statList.add(parseStat(extras.getString("life_huifu")));
		statList.add(parseStat(extras.getString("lan_huifu")));
		lifeText = (TextView) findViewById(R.id.jieshao_life);
		manaText = (TextView) findViewById(R.id.jieshao_lan);
		attackText = (TextView) findViewById(R.id.jieshao_wuli_gongji);
		attackSpeedText = (TextView) findViewById(R.id.jieshao_wuli_gongsu);
		armorText = (TextView) findViewById(R.id.jieshao_wuli_fangyu);
		magicResistText = (TextView) findViewById(R.id.jieshao_mofa_fangyu);
		lifeRegenText = (TextView) findViewById(R.id.jieshao_life_huifu);
		manaRegenText = (TextView) findViewById(R.id.jieshao_mo_huifu);
		// Evaluated at level 1, so these are the base values.
		lifeValue = calculateStat(lifeText, statList.get(0), 1);
		manaValue = calculateStat(manaText, statList.get(1), 1);
		attackValue = calculateStat(attackText, statList.get(2), 1);
		attackSpeedValue = calculateStat(attackSpeedText, statList.get(3), 1);
		armorValue = calculateStat(armorText, statList.get(4), 1);
		magicResistValue = calculateStat(magicResistText, statList.get(5), 1);
		lifeRegenValue = calculateStat(lifeRegenText, statList.get(6), 1);
		manaRegenValue = calculateStat(manaRegenText, statList.get(7), 1);
		/**
		 * 初始化界面
		 */
		Message msg = handler.obtainMessage(100);
		// The message code is already 100 from obtainMessage. The send comes after the eight base
		// values are assigned, and sendMessage queues the message instead of handling it inline.
		msg.what = 100;
		handler.sendMessage(msg);
		
		// 物理减免
		physicalReductionText = (TextView) findViewById(R.id.jieshao_wu_jianmian);
		// Only the "text" part is shown for these six stats, and the step part is not used.
		// parseStat gives null for an empty extra, so each of these keys is expected to carry a
		// value before get is called.
		Map<String,String> stat = parseStat(extras.getString("wu_jianmian"));
		physicalReductionText.setText(stat.get("text"));
		// 法术减免
		magicReductionText = (TextView) findViewById(R.id.jieshao_mo_jianmian);
		stat = parseStat(extras.getString("mo_jianmian"));
		magicReductionText.setText(stat.get("text"));
		// 暴击率
		critRateText = (TextView) findViewById(R.id.jieshao_baoji_jilv);
		stat = parseStat(extras.getString("baoji_jilv"));
		critRateText.setText(stat.get("text"));
		// 暴击伤害
		critDamageText = (TextView) findViewById(R.id.jieshao_baoji_jiacheng);
		stat = parseStat(extras.getString("baoji_jiacheng"));
		critDamageText.setText(stat.get("text"));
		// 移动
		moveSpeedText = (TextView) findViewById(R.id.jieshao_yidong);
		stat = parseStat(extras.getString("yisu"));
		moveSpeedText.setText(stat.get("text"));
		// 射程
		rangeText = (TextView) findViewById(R.id.jieshao_shecheng);
		stat = parseStat(extras.getString("shecheng"));
		rangeText.setText(stat.get("text"));
		
		// 英雄等级调节滑块
		level = 5;

		levelText = (TextView) findViewById(R.id.jieshao_jibie);

		levelSeekBar = (SeekBar) findViewById(R.id.jieshao_seek);
		// Progress runs from 0 to 17, which gives 18 positions; the listener is given this
		// activity.
		levelSeekBar.setMax(17);
		levelSeekBar.setOnSeekBarChangeListener(new HeroJieShaoSeekBarListener(this));
		
		// 初始化一般固定文字
		// 站位分析
		TextView analyseText = (TextView) findViewById(R.id.jieshao_dingwei);
		TextView useGistText = (TextView) findViewById(R.id.jieshao_shiyong_yaodian);
		TextView againstGistText = (TextView) findViewById(R.id.jieshao_duikang);

		analyseText.setText(extras.getString("analyse"));
		useGistText.setText(extras.getString("use_gist"));
		againstGistText.setText(extras.getString("against_gist"));
		
		TextView talentAttack = (TextView) findViewById(R.id.jieshao_dian_gongji);
		TextView talentDefend = (TextView) findViewById(R.id.jieshao_dian_fangyu);
		TextView talentCommon = (TextView) findViewById(R.id.jieshao_dian_tongyong);
		
		TextView talentTitle = (TextView) findViewById(R.id.jieshao_tianfu_desc);
		TextView runeTitle = (TextView) findViewById(R.id.jieshao_fuwen_desc);
		
		// Point counts pass through trimOrDefault so that a blank count reads as 0.
		talentAttack.setText(trimOrDefault(extras.getString("talent_attack_num")));
		talentDefend.setText(trimOrDefault(extras.getString("talent_defense_num")));
		talentCommon.setText(trimOrDefault(extras.getString("talent_common_num")));
		
		talentTitle.setText(extras.getString("talent_desc"));
		runeTitle.setText(extras.getString("rune_desc"));
		
		// 推荐技能
		String jinengjsonStr = extras.getString("spell_recomm");
		LinearLayout jinengLayout = (LinearLayout) findViewById(R.id.jieshao_jineng_layout_all);
		List<Jineng> jinengList = null;
		// An empty or missing extra hides the whole skill section; a JSON array with no elements
		// leaves the section visible but empty.
		if(!TextUtils.isEmpty(jinengjsonStr)){
			// Gson needs a full generic Type to build a list of Jineng, and JinengListType
			// supplies it.
			Type jinengType = new JinengListType(this).getType();
			Gson gson = new Gson();
			jinengList = new ArrayList<Jineng>();
			jinengList = gson.fromJson(jinengjsonStr, jinengType);
			if(jinengList.size() > 0){
				for (int i = 0; i < jinengList.size(); i++) {
					Jineng jn = jinengList.get(i);

					// Each skill becomes one horizontal row: a 64 by 64 pixel icon loaded from its
					// URL, then a vertical column with the name above the description, set 10
					// pixels from the icon.
					LinearLayout jneng = new LinearLayout(this);
					jneng.setOrientation(LinearLayout.HORIZONTAL);
					jneng.setGravity(Gravity.CENTER_VERTICAL);
					SmartImageView jnengImg = new SmartImageView(this);
					jnengImg.setImageUrl(jn.getIcon());
					
					LinearLayout jnengTextLayout = new LinearLayout(this);
					jnengTextLayout.setOrientation(LinearLayout.VERTICAL);
					jnengTextLayout.setPadding(10, 0, 0, 0);
					
					TextView jnengText = new TextView(this);
					jnengText.setTextColor(getResources().getColor(R.color.normal_content));
					jnengText.setText(jn.getName());
					
					TextView jnengTextSub = new TextView(this);
					jnengTextSub.setTextColor(getResources().getColor(R.color.normal_content));
					jnengTextSub.setPadding(0, 3, 0, 0);
					jnengTextSub.setText(jn.getDesc());
					
					jnengTextLayout.addView(jnengText);
					jnengTextLayout.addView(jnengTextSub);

					jneng.addView(jnengImg,new LinearLayout.LayoutParams(64, 64));
					jneng.addView(jnengTextLayout);
					jinengLayout.addView(jneng);
				}
			}
		}else{
			jinengLayout.setVisibility(LinearLayout.GONE);
		}
		
		// 搭档英雄
		String parterStr = extras.getString("parter");
		// Counter heroes are filled only inside this branch, so an empty "parter" extra hides both
		// the partner layout and the jieshao_guanxi view even if "against" has data.
		if( ! TextUtils.isEmpty(parterStr)){
			
			Type parterType = new ParterListType(this).getType();
			Gson gson = new Gson();
			List<Parter> parterList = new ArrayList<Parter>();
			parterList = gson.fromJson(parterStr, parterType);
			
			SmartImageView parterHeroImg1 = (SmartImageView) findViewById(R.id.jieshao_pater_img1);
			SmartImageView parterJinengImg1 = (SmartImageView) findViewById(R.id.jieshao_pater_img2);
			SmartImageView parterJinengImg2 = (SmartImageView) findViewById(R.id.jieshao_pater_img3);
			TextView parterHeroName1 = (TextView) findViewById(R.id.jieshao_pater_text1);
			TextView parterHeroJinengText11 = (TextView) findViewById(R.id.jieshao_pater_text2);
			TextView parterHeroJinengText12 = (TextView) findViewById(R.id.jieshao_pater_text3);
			
			SmartImageView parterHeroImg2 = (SmartImageView) findViewById(R.id.jieshao_pater_img11);
			SmartImageView parterJinengImg11 = (SmartImageView) findViewById(R.id.jieshao_pater_img22);
			SmartImageView parterJinengImg21 = (SmartImageView) findViewById(R.id.jieshao_pater_img33);
			TextView parterHeroName2 = (TextView) findViewById(R.id.jieshao_pater_text11);
			TextView parterHeroJinengText21 = (TextView) findViewById(R.id.jieshao_pater_text22);
			TextView parterHeroJinengText22 = (TextView) findViewById(R.id.jieshao_pater_text33);
			
			// The second slot is filled only when the list holds a second entry.
			if (parterList.size() > 0) {
				// The layout has two fixed slots, so entries after the second are not shown.
				Parter parter = parterList.get(0);

				parterHeroImg1.setImageUrl(parter.getImg());
				parterJinengImg1.setImageUrl(parter.getSkill_img_1());
				parterJinengImg2.setImageUrl(parter.getSkill_img_2());
				parterHeroName1.setText(parter.getName_c());
				parterHeroJinengText11.setText(parter.getSkill_desc_1());
				parterHeroJinengText12.setText(parter.getSkill_desc_2());
				
				if (parterList.size() > 1) {
					parter = parterList.get(1);
					parterHeroImg2.setImageUrl(parter.getImg());
					parterJinengImg11.setImageUrl(parter.getSkill_img_1());
					parterJinengImg21.setImageUrl(parter.getSkill_img_2());
					parterHeroName2.setText(parter.getName_c());
					parterHeroJinengText21.setText(parter.getSkill_desc_1());
					parterHeroJinengText22.setText(parter.getSkill_desc_2());
				}
			}
			
			SmartImageView keHeroImg1 = (SmartImageView) findViewById(R.id.jieshao_against_img1);
			SmartImageView keJinengImg1 = (SmartImageView) findViewById(R.id.jieshao_against_img2);
			SmartImageView keJinengImg2 = (SmartImageView) findViewById(R.id.jieshao_against_img3);
			TextView keHeroName1 = (TextView) findViewById(R.id.jieshao_against_text1);
			TextView keHeroJinengText11 = (TextView) findViewById(R.id.jieshao_against_text2);
			TextView keHeroJinengText12 = (TextView) findViewById(R.id.jieshao_against_text3);
			
			SmartImageView keHeroImg2 = (SmartImageView) findViewById(R.id.jieshao_against_img11);
			SmartImageView keJinengImg11 = (SmartImageView) findViewById(R.id.jieshao_against_img22);
			SmartImageView keJinengImg21 = (SmartImageView) findViewById(R.id.jieshao_against_img33);
			TextView keHeroName2 = (TextView) findViewById(R.id.jieshao_against_text11);
			TextView keHeroJinengText21 = (TextView) findViewById(R.id.jieshao_against_text22);
			TextView keHeroJinengText22 = (TextView) findViewById(R.id.jieshao_against_text33);
			
			// Reuses the Parter list type and the same Gson instance, because both lists share one
			// element shape. A missing or empty "against" gives null.
			parterStr = extras.getString("against");
			parterList = gson.fromJson(parterStr, parterType);
			// As with partners, at most two counter heroes fill the fixed slots and later entries
			// are not shown.
			if (parterList != null && parterList.size() > 0) {

				Parter parter = parterList.get(0);

				keHeroImg1.setImageUrl(parter.getImg());
				keJinengImg1.setImageUrl(parter.getSkill_img_1());
				keJinengImg2.setImageUrl(parter.getSkill_img_2());
				keHeroName1.setText(parter.getName_c());
				keHeroJinengText11.setText(parter.getSkill_desc_1());
				keHeroJinengText12.setText(parter.getSkill_desc_2());
				
				if (parterList.size() > 1) {
					parter = parterList.get(1);

					keHeroImg2.setImageUrl(parter.getImg());
					keJinengImg11.setImageUrl(parter.getSkill_img_1());
					keJinengImg21.setImageUrl(parter.getSkill_img_2());
					keHeroName2.setText(parter.getName_c());
					keHeroJinengText21.setText(parter.getSkill_desc_1());
					keHeroJinengText22.setText(parter.getSkill_desc_2());
				}
			}
		}else{
			LinearLayout parterLayout = (LinearLayout) findViewById(R.id.jieshao_pater_layout);
			parterLayout.setVisibility(LinearLayout.GONE);
			findViewById(R.id.jieshao_guanxi).setVisibility(LinearLayout.GONE);
		}
	}
	
    @Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume, so the statistics service times this page under the
		// same name each time it is visible.
		StatService.onPageEnd(this, "英雄详情-介绍");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄详情-介绍");
	}
}
