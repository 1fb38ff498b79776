package com.brivolio.entity;

import java.util.Map;

/**
 * A plain data holder with no equals or hashCode, so two Heroes are equal only when they are the
 * same object. Several stats are held as Map<String,String> rather than single values.
 */
public class Hero {
	/**
	 * Each Map field keeps whatever map is passed to its setter, and the getter returns that same
	 * map, not a copy. Changes made through either side show up in the Hero.
	 */
	private Map<String,String> baoji;
	private String baoji_jiacheng;
	private String filter;
	/**
	 * id is the only int field. It is 0 until setId is called.
	 */
	private int id;
	private String imgBig;
	private String imgSrc;
	private String life;
	private Map<String,String> life_huifu;
	private String life_p;//生命
	private Map<String,String> mo_fangyu;
	private Map<String,String> mo_huifu;
	private String mo_jianmian;
	private String name;
	private String operate;
	private String operate_p;
	private String physical;
	private String physical_p;
	/**
	 * Both prices are held as text, like most stats here.
	 */
	private String priceRmb;
	private String priceScore;
	private String shecheng;
	private String skill_attack;
	private String skill_attack_p;
	private String title;
	private Map<String,String> wu_fangyu;
	private Map<String,String> wu_gongjili;
	private Map<String,String> wu_gongsu;
	private String wu_jianmian;
	private String yisu;
	private Map<String,String> lan_j;
	private Map<String,String> life_j;
	/**
	 * @return the baoji
	 */
	public Map<String, String> getBaoji() {
		return baoji;
	}
	/**
	 * @param baoji the baoji to set
	 */
	public void setBaoji(Map<String, String> baoji) {
		this.baoji = baoji;
	}
	/**
	 * @return the baoji_jiacheng
	 */
	public String getBaoji_jiacheng() {
		return baoji_jiacheng;
	}
	/**
	 * @param baoji_jiacheng the baoji_jiacheng to set
	 */
	public void setBaoji_jiacheng(String baoji_jiacheng) {
		this.baoji_jiacheng = baoji_jiacheng;
	}
	/**
	 * @return the filter
	 */
	public String getFilter() {
		return filter;
	}
	/**
	 * @param filter the filter to set
	 */
	public void setFilter(String filter) {
		this.filter = filter;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the imgBig
	 */
	public String getImgBig() {
		return imgBig;
	}
	/**
	 * @param imgBig the imgBig to set
	 */
	public void setImgBig(String imgBig) {
		this.imgBig = imgBig;
	}
	/**
	 * @return the imgSrc
	 */
	public String getImgSrc() {
		return imgSrc;
	}
	/**
	 * @param imgSrc the imgSrc to set
	 */
	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}
	/**
	 * @return the life
	 */
	public String getLife() {
		return life;
	}
	/**
	 * @param life the life to set
	 */
	public void setLife(String life) {
		this.life = life;
	}
	/**
	 * @return the life_huifu
	 */
	public Map<String, String> getLife_huifu() {
		return life_huifu;
	}
	/**
	 * @param life_huifu the life_huifu to set
	 */
	public void setLife_huifu(Map<String, String> life_huifu) {
		this.life_huifu = life_huifu;
	}
	/**
	 * @return the life_p
	 */
	public String getLife_p() {
		return life_p;
	}
	/**
	 * @param life_p the life_p to set
	 */
	public void setLife_p(String life_p) {
		this.life_p = life_p;
	}
	/**
	 * @return the mo_fangyu
	 */
	public Map<String, String> getMo_fangyu() {
		return mo_fangyu;
	}
	/**
	 * @param mo_fangyu the mo_fangyu to set
	 */
	public void setMo_fangyu(Map<String, String> mo_fangyu) {
		this.mo_fangyu = mo_fangyu;
	}
	/**
	 * @return the mo_huifu
	 */
	public Map<String, String> getMo_huifu() {
		return mo_huifu;
	}
	/**
	 * @param mo_huifu the mo_huifu to set
	 */
	public void setMo_huifu(Map<String, String> mo_huifu) {
		this.mo_huifu = mo_huifu;
	}
	/**
	 * @return the mo_jianmian
	 */
	public String getMo_jianmian() {
		return mo_jianmian;
	}
	/**
	 * @param mo_jianmian the mo_jianmian to set
	 */
	public void setMo_jianmian(String mo_jianmian) {
		this.mo_jianmian = mo_jianmian;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the operate
	 */
	public String getOperate() {
		return operate;
	}
	/**
	 * @param operate the operate to set
	 */
	public void setOperate(String operate) {
		this.operate = operate;
	}
	/**
	 * @return the operate_p
	 */
	public String getOperate_p() {
		return operate_p;
	}
	/**
	 * @param operate_p the operate_p to set
	 */
	public void setOperate_p(String operate_p) {
		this.operate_p = operate_p;
	}
	/**
	 * @return the physical
	 */
	public String getPhysical() {
		return physical;
	}
	/**
	 * @param physical the physical to set
	 */
	public void setPhysical(String physical) {
		this.physical = physical;
	}
	/**
	 * @return the physical_p
	 */
	public String getPhysical_p() {
		return physical_p;
	}
	/**
	 * @param physical_p the physical_p to set
	 */
	public void setPhysical_p(String physical_p) {
		this.physical_p = physical_p;
	}
	/**
	 * @return the priceRmb
	 */
	public String getPriceRmb() {
		return priceRmb;
	}
	/**
	 * @param priceRmb the priceRmb to set
	 */
	public void setPriceRmb(String priceRmb) {
		this.priceRmb = priceRmb;
	}
	/**
	 * @return the priceScore
	 */
	public String getPriceScore() {
		return priceScore;
	}
	/**
	 * @param priceScore the priceScore to set
	 */
	public void setPriceScore(String priceScore) {
		this.priceScore = priceScore;
	}
	/**
	 * @return the shecheng
	 */
	public String getShecheng() {
		return shecheng;
	}
	/**
	 * @param shecheng the shecheng to set
	 */
	public void setShecheng(String shecheng) {
		this.shecheng = shecheng;
	}
	/**
	 * @return the skill_attack
	 */
	public String getSkill_attack() {
		return skill_attack;
	}
	/**
	 * @param skill_attack the skill_attack to set
	 */
	public void setSkill_attack(String skill_attack) {
		this.skill_attack = skill_attack;
	}
	/**
	 * @return the skill_attack_p
	 */
	public String getSkill_attack_p() {
		return skill_attack_p;
	}
	/**
	 * @param skill_attack_p the skill_attack_p to set
	 */
	public void setSkill_attack_p(String skill_attack_p) {
		this.skill_attack_p = skill_attack_p;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the wu_fangyu
	 */
	public Map<String, String> getWu_fangyu() {
		return wu_fangyu;
	}
	/**
	 * @param wu_fangyu the wu_fangyu to set
	 */
	public void setWu_fangyu(Map<String, String> wu_fangyu) {
		this.wu_fangyu = wu_fangyu;
	}
	/**
	 * @return the wu_gongjili
	 */
	public Map<String, String> getWu_gongjili() {
		return wu_gongjili;
	}
	/**
	 * @param wu_gongjili the wu_gongjili to set
	 */
	public void setWu_gongjili(Map<String, String> wu_gongjili) {
		this.wu_gongjili = wu_gongjili;
	}
	/**
	 * @return the wu_gongsu
	 */
	public Map<String, String> getWu_gongsu() {
		return wu_gongsu;
	}
	/**
	 * @param wu_gongsu the wu_gongsu to set
	 */
	public void setWu_gongsu(Map<String, String> wu_gongsu) {
		this.wu_gongsu = wu_gongsu;
	}
	/**
	 * @return the wu_jianmian
	 */
	public String getWu_jianmian() {
		return wu_jianmian;
	}
	/**
	 * @param wu_jianmian the wu_jianmian to set
	 */
	public void setWu_jianmian(String wu_jianmian) {
		this.wu_jianmian = wu_jianmian;
	}
	/**
	 * @return the yisu
	 */
	public String getYisu() {
		return yisu;
	}
	/**
	 * @param yisu the yisu to set
	 */
	public void setYisu(String yisu) {
		this.yisu = yisu;
	}
	
	
}
