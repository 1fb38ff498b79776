/*
 * Extracts text from a JSON result shaped as {"ws":[{"cw":[{"w":...}]}]}, joining the first
 * candidate "w" of every "ws" entry in order.
 */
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
		StringBuffer text = new StringBuffer();
		// On any parse error the stack trace is printed and the text gathered so far is returned,
		// or an empty string if none was gathered.
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObject = new JSONObject(jsonTokener);

			JSONArray words = jsonObject.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONObject word = words.getJSONObject(i);
				JSONArray candidates = word.getJSONArray("cw");
				JSONObject firstCandidate = candidates.getJSONObject(0);
				text.append(firstCandidate.getString("w"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return text.toString();
	}

}
