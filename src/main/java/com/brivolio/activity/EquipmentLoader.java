package com.brivolio.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brivolio.entity.Equipment;
import com.brivolio.util.HttpUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 装备数据异步加载器。
 */
class EquipmentLoader implements Runnable {

	final EquipmentActivity activity;

	private final String championName;

	EquipmentLoader(EquipmentActivity activity, String championName) {
		this.activity = activity;
		this.championName = championName;
	}

	@Override
	public void run() {
		// If the request throws, activity.buildsJson keeps its previous value and is parsed below.
		try {
			activity.buildsJson = HttpUtil
					.httpGet("http://db.duowan.com/lolcz/img/ku11/api/lolcz.php?championName="
							+ championName + "&limit=7");
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(activity.buildsJson);

		// 用GSON把加载的json数据转换为list集合
		final Gson gson = new Gson();
		// 下面两个方法取得转换后的类型，需要用在json转list集合中
		final TypeToken<List<Equipment>> token = new EquipmentListTypeToken(
				this);
		final Type type = token.getType();
		// activity.buildsJson holds the raw JSON; a null or empty body, or one that is no build list,
		// gives a null list.
		try {
			activity.equipments = gson.fromJson(activity.buildsJson, type);
		} catch (JsonSyntaxException e) {
			activity.equipments = null;
		}
		// A null list (request failed or unreadable) sends 0; nothing is sent for an empty one.
		if (activity.equipments != null && activity.equipments.size() > 0) {
			activity.handler.sendEmptyMessage(100);
		} else if (activity.equipments == null) {
			activity.handler.sendEmptyMessage(0);
		}
	}

}
