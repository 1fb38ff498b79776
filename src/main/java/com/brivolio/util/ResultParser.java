package com.brivolio.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @ClassName: ResultParser
 * @FileName: ResultParser.java
 */
public class ResultParser {
	/**
	 * 解析json数据
	 * 
	 * @param json
	 * @return
	 */
	public static String parseResult(String json) {
		StringBuffer string = new StringBuffer();
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObject = new JSONObject(jsonTokener);

			JSONArray jsonArray = jsonObject.getJSONArray("ws");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				JSONArray jsonArray1 = jsonObject1.getJSONArray("cw");
				JSONObject jsonObject2 = jsonArray1.getJSONObject(0);
				string.append(jsonObject2.getString("w"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return string.toString();
	}

}
