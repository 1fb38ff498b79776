/*
 * Runs off the main thread. It fetches one hero's detail JSON from the address in the activity's
 * heroTitle and flattens the "result" object into a Bundle of strings. It then hands that bundle
 * to the activity's handler as a message with what 100. Most fields are copied by their JSON
 * names. The numbered stat entries become texts of the form "base:X;rate:Y", and the two gist
 * lists are reduced to plain text. Any exception thrown while parsing is printed and no message is
 * sent, so the screen receives nothing.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.os.Message;

import com.brivolio.util.HttpUtil;

import org.json.JSONObject;

class HeroDetailLoader implements Runnable {

    final HeroDetailActivity activity;

    HeroDetailLoader(HeroDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // httpGet may return null; then nothing is parsed and no message is sent.
            String response = HttpUtil.httpGet(activity.heroTitle);
            if (response != null) {
                JSONObject res = new JSONObject(response);
                // getJSONObject throws when "result" is absent, which ends the run through the
                // catch block.
                JSONObject hero = res.getJSONObject("result");
                Bundle data = new Bundle();
                // optInt gives 0 and optString gives an empty string for a missing key, so absent
                // plain fields still produce bundle entries.
                data.putInt("id", hero.optInt("id"));
                data.putString("img", hero.optString("img"));
                data.putString("img_big", hero.optString("img_big"));
                data.putString("img_top", hero.optString("img_top"));
                data.putString("name_c", hero.optString("name_c"));
                data.putString("name_e", hero.optString("name_e"));
                data.putString("title", hero.optString("title"));
                data.putString("tags", hero.optString("tags"));
                data.putString("price_rmb", hero.optString("price_rmb"));
                data.putString("price_score", hero.optString("price_score"));
                data.putString("life", hero.optString("life"));
                data.putString("physical", hero.optString("physical"));
                data.putString("skill_attack", hero.optString("skill_attack"));
                data.putString("operate", hero.optString("operate"));
                data.putString("life_p", hero.optString("life_p"));
                data.putString("physical_p", hero.optString("physical_p"));
                data.putString("skill_attack_p", hero.optString("skill_attack_p"));
                data.putString("operate_p", hero.optString("operate_p"));
                data.putString("vids", hero.optString("vids"));
                // The skill array is stored as its JSON text, since a Bundle entry here holds only
                // a string.
                data.putString("skill", hero.optJSONArray("skill").toString());
                data.putString("background", hero.optString("background"));
                data.putString("say", hero.optString("say"));

                // Each stat object becomes "base:X;rate:Y". For example, base 500 and rate 80 give
                // "base:500;rate:80".
                JSONObject lifeStat = hero.optJSONObject("v1");
                data.putString("jie_life", "base:" + lifeStat.optString("base") + ";rate:"
                    + lifeStat.optString("rate"));

                JSONObject manaStat = hero.optJSONObject("v2");
                data.putString("jie_lan", "base:" + manaStat.optString("base") + ";rate:"
                    + manaStat.optString("rate"));

                JSONObject attackStat = hero.optJSONObject("v3");
                data.putString("wu_gongji", "base:" + attackStat.optString("base") + ";rate:"
                    + attackStat.optString("rate"));

                JSONObject attackSpeedStat = hero.optJSONObject("v4");
                // When v4 is missing, the wu_gongsu key is simply left out of the bundle instead
                // of being formatted.
                if (attackSpeedStat != null) {
                    data.putString("wu_gongsu", "base:" + attackSpeedStat.optString("base") + ";rate:"
                        + attackSpeedStat.optString("rate"));
                }

                JSONObject armorStat = hero.optJSONObject("v5");
                data.putString("wu_fangyu", "base:" + armorStat.optString("base") + ";rate:"
                    + armorStat.optString("rate"));

                JSONObject magicResistStat = hero.optJSONObject("v13");
                data.putString("mo_fangyu", "base:" + magicResistStat.optString("base") + ";rate:"
                    + magicResistStat.optString("rate"));

                // Plain numeric fields are wrapped in the same shape with rate fixed at 0, so v9
                // of 5 becomes "base:5;rate:0", matching the object stats.
                data.putString("wu_jianmian", "base:" + hero.optString("v9") + ";rate:0");
                data.putString("mo_jianmian", "base:" + hero.optString("v18") + ";rate:0");

                JSONObject lifeRegenStat = hero.optJSONObject("v10");
                data.putString("life_huifu", "base:" + lifeRegenStat.optString("base") + ";rate:"
                    + lifeRegenStat.optString("rate"));

                JSONObject manaRegenStat = hero.optJSONObject("v11");
                data.putString("lan_huifu", "base:" + manaRegenStat.optString("base") + ";rate:"
                    + manaRegenStat.optString("rate"));

                data.putString("baoji_jilv", "base:" + hero.optString("v14") + ";rate:0");
                data.putString("baoji_jiacheng", "base:" + hero.optString("v15") + ";rate:0");
                data.putString("yisu", "base:" + hero.optString("v8") + ";rate:0");
                data.putString("shecheng", "base:" + hero.optString("v17") + ";rate:0");
                data.putString("analyse", hero.optString("analyse"));
                String useGist = hero.optString("use_gist");
                // Joins the quoted list items, then drops two characters at each end. ["ab","cd"]
                // becomes ["abcd"], then abcd. Input shorter than four characters (no field, [])
                // gives an empty text.
                useGist = useGist.replaceAll("\",\"", "");
                useGist = useGist.length() < 4 ? "" : useGist.substring(2, useGist.length() - 2);
                data.putString("use_gist", useGist);

                // The same flattening as use_gist: the quoted items are joined, then two
                // characters are trimmed from each end.
                String againstGist = hero.optString("against_gist");
                againstGist = againstGist.replaceAll("\",\"", "");
                againstGist = againstGist.length() < 4 ? "" : againstGist.substring(2, againstGist.length() - 2);
                data.putString("against_gist", againstGist);

                data.putString("talent_attack_num", hero.optString("talent_attack_num"));
                data.putString("talent_defense_num", hero.optString("talent_defense_num"));
                data.putString("talent_common_num", hero.optString("talent_common_num"));
                data.putString("talent_desc", hero.optString("talent_desc"));
                data.putString("rune_desc", hero.optString("rune_desc"));
                data.putString("spell_recomm", hero.optString("spell_recomm"));
                // Both team entries come from the nested hero_team object; getJSONObject throws if
                // it is absent, ending the run without a message.
                data.putString("parter", hero.getJSONObject("hero_team").optString("parter"));
                data.putString("against", hero.getJSONObject("hero_team").optString("against"));
                data.putString("relation", hero.optString("relation"));
                data.putString("comment_count", hero.optString("comment_count"));
                // The handler recognises the message by what 100 and reads the bundle from obj;
                // sendMessage queues it for the handler's thread.
                Message message = activity.handler.obtainMessage();
                message.what = 100;
                message.obj = data;
                activity.handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
