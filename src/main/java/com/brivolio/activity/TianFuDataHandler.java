package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.brivolio.entity.TianFuObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the talent data message on the thread whose Looper it was created on. The constructor
 * calls the no-argument Handler constructor implicitly, which binds to the current thread's Looper
 * and throws if that thread has none. Views of the activity are changed below, so this has to be
 * built on the main thread. It holds a strong reference to the activity, so a queued message keeps
 * that activity reachable until it is handled.
 */
@SuppressLint("HandlerLeak") class TianFuDataHandler extends Handler
{

    final Tianfu_Activity activity;

    List<List<TianFuObj>> results = null;

    /**
     * results is the list this handler fills and later checks. The caller keeps the same instance,
     * so groups appended here are visible through it. It must not be null. It should hold only
     * lists of TianFuObj, because the raw List is assigned without any type check.
     */
    public TianFuDataHandler(Tianfu_Activity tf, List results)
    {
        this.activity = tf;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        int what = msg.what;
        if (what == 1)
        {
            String initJson = msg.getData().getString("init");
            if (initJson != null)
            {
                JSONObject jb;
                JSONArray ja;
                JSONObject define;
                try
                {
                    jb = new JSONObject(initJson);
                    ja = jb.optJSONArray("result");
                    define = jb.optJSONObject("define");
                    // Keys are copied into a list first and then walked in the order keys()
                    // returned them. That order decides the order of defineItems and defineKeys.
                    Iterator it = define.keys();
                    List ii = new ArrayList();
                    while (it.hasNext())
                    {
                        ii.add(it.next().toString());
                    }
                    // Each key is appended to defineItems, followed by every element of its array.
                    // So defineItems is one flat list in which each key comes right before its own
                    // values, while defineKeys gets the keys alone. Example:
                    // {"a":["x","y"],"b":["z"]} gives defineItems a, x, y, b, z and defineKeys a,
                    // b. Neither list is cleared here, so every message appends again.
                    for (int j = 0; j < ii.size(); j++)
                    {
                        // 初始化其他数据
                        JSONArray o = define.getJSONArray((String) ii.get(j));
                        activity.tianfuDescList.add((String) ii.get(j));
                        for (int g = 0; g < o.length(); g++)
                        {
                            activity.tianfuDescList.add(o.get(g).toString());
                        }
                        activity.tianfuNameList.add((String) ii.get(j));
                    }

                    // Each element of "result" must itself be an array, and it becomes one group
                    // in results in the same order. The code below treats groups 0, 1 and 2 as the
                    // first, second and third tree.
                    int length = ja.length();
                    for (int i = 0; i < length; i++)
                    {
                        List<TianFuObj> sub = new ArrayList<TianFuObj>();
                        JSONArray subs = ja.getJSONArray(i);
                        for (int t = 0; t < subs.length(); t++)
                        {
                            // Every entry must be a JSON object holding a "desc" array.
                            // optJSONObject and optJSONArray return null otherwise, and both are
                            // dereferenced. A missing string field becomes an empty string through
                            // optString, not null.
                            JSONObject tmp = subs.optJSONObject(t);
                            TianFuObj o = new TianFuObj();
                            o.setId(tmp.optString("id"));
                            o.setIndex(tmp.optString("index"));
                            o.setRanks(tmp.optString("ranks"));
                            o.setName(tmp.optString("name"));
                            o.setImg_u(tmp.optString("img_u"));
                            o.setImg(tmp.optString("img"));
                            o.setParent(tmp.optString("parent"));
                            JSONArray optJSONArray = tmp.optJSONArray("desc");
                            List<String> mm = new ArrayList<String>();
                            for (int j = 0; j < optJSONArray.length(); j++)
                            {
                                String desc = optJSONArray.getString(j);
                                desc = desc.replaceAll("\\n", "\n");
                                // Turns a backslash followed by n, still present in the parsed
                                // text, into a real line break. Example: the JSON text "a\\nb"
                                // parses to a, backslash, n, b, and ends up as "a" and "b" on two
                                // lines. A JSON "\n" escape is already a newline after parsing and
                                // is kept as it is.
                                desc = desc.replace("\\n", "\n");
                                mm.add(desc);
                            }
                            o.setDesc(mm);
                            sub.add(o);
                        }
                        // A group is added only after all of its entries have parsed. If a
                        // JSONException hits part way through, the groups already added stay in
                        // results, and the current group and the rest are dropped.
                        results.add(sub);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // 如果数据完成
                if (results.size() == 3)
                {
                    {
                        // Group 0 must have at least 18 entries (indices 0 to 17), and groups 1
                        // and 2 at least 19 (0 to 18). A shorter group throws
                        // IndexOutOfBoundsException, which is not caught here. Each icon view is
                        // mapped in iconImages to both of its URLs under "img" and "img_u",
                        // replacing any map stored earlier for the same view.
                        Map<String, String> btimes = new HashMap<String, String>();
                        // In every group, indices 0 to 3 are shown with img and index 4 onward
                        // with img_u. Both URLs are stored in the map for every icon either way.
                        activity.nuImage.setImageUrl(results.get(0).get(0).getImg());
                        btimes.put("img", results.get(0).get(0).getImg());
                        btimes.put("img_u", results.get(0).get(0).getImg_u());
                        activity.tianfuDescMap.put(activity.nuImage, btimes);
                    }
                    {
                        activity.canImage.setImageUrl(results.get(0).get(1).getImg());
                        Map<String, String> btimes2 = new HashMap<String, String>();
                        btimes2.put("img", results.get(0).get(1).getImg());
                        btimes2.put("img_u", results.get(0).get(1).getImg_u());
                        activity.tianfuDescMap.put(activity.canImage, btimes2);
                    }
                    {
                        activity.miImage.setImageUrl(results.get(0).get(2).getImg());
                        Map<String, String> btimes3 = new HashMap<String, String>();
                        btimes3.put("img", results.get(0).get(2).getImg());
                        btimes3.put("img_u", results.get(0).get(2).getImg_u());
                        activity.tianfuDescMap.put(activity.miImage, btimes3);
                    }
                    {
                        activity.tuImage.setImageUrl(results.get(0).get(3).getImg());
                        Map<String, String> btimes4 = new HashMap<String, String>();
                        btimes4.put("img", results.get(0).get(3).getImg());
                        btimes4.put("img_u", results.get(0).get(3).getImg_u());
                        activity.tianfuDescMap.put(activity.tuImage, btimes4);
                    }
                    {
                        // From index 4 on, the first tree shows img_u rather than img.
                        activity.zhiImage.setImageUrl(results.get(0).get(4).getImg_u());
                        Map<String, String> btimes5 = new HashMap<String, String>();
                        btimes5.put("img", results.get(0).get(4).getImg());
                        btimes5.put("img_u", results.get(0).get(4).getImg_u());
                        activity.tianfuDescMap.put(activity.zhiImage, btimes5);
                    }
                    {
                        activity.baoImage.setImageUrl(results.get(0).get(5).getImg_u());
                        Map<String, String> btimes6 = new HashMap<String, String>();
                        btimes6.put("img", results.get(0).get(5).getImg());
                        btimes6.put("img_u", results.get(0).get(5).getImg_u());
                        activity.tianfuDescMap.put(activity.baoImage, btimes6);
                    }
                    {
                        activity.huiImage.setImageUrl(results.get(0).get(6).getImg_u());
                        Map<String, String> btimes7 = new HashMap<String, String>();
                        btimes7.put("img", results.get(0).get(6).getImg());
                        btimes7.put("img_u", results.get(0).get(6).getImg_u());
                        activity.tianfuDescMap.put(activity.huiImage, btimes7);
                    }
                    {
                        activity.haoImage.setImageUrl(results.get(0).get(7).getImg_u());
                        Map<String, String> btimes8 = new HashMap<String, String>();
                        btimes8.put("img", results.get(0).get(7).getImg());
                        btimes8.put("img_u", results.get(0).get(7).getImg_u());
                        activity.tianfuDescMap.put(activity.haoImage, btimes8);
                    }
                    {
                        activity.wuImage.setImageUrl(results.get(0).get(8).getImg_u());
                        Map<String, String> btimes9 = new HashMap<String, String>();
                        btimes9.put("img", results.get(0).get(8).getImg());
                        btimes9.put("img_u", results.get(0).get(8).getImg_u());
                        activity.tianfuDescMap.put(activity.wuImage, btimes9);
                    }
                    {
                        activity.aoImage.setImageUrl(results.get(0).get(9).getImg_u());
                        Map<String, String> btimes10 = new HashMap<String, String>();
                        btimes10.put("img", results.get(0).get(9).getImg());
                        btimes10.put("img_u", results.get(0).get(9).getImg_u());
                        activity.tianfuDescMap.put(activity.aoImage, btimes10);
                    }
                    {
                        activity.zhisiImage.setImageUrl(results.get(0).get(10).getImg_u());
                        Map<String, String> btimes11 = new HashMap<String, String>();
                        btimes11.put("img", results.get(0).get(10).getImg());
                        btimes11.put("img_u", results.get(0).get(10).getImg_u());
                        activity.tianfuDescMap.put(activity.zhisiImage, btimes11);
                    }
                    {
                        activity.canrenImage.setImageUrl(results.get(0).get(11).getImg_u());
                        Map<String, String> btimes12 = new HashMap<String, String>();
                        btimes12.put("img", results.get(0).get(11).getImg());
                        btimes12.put("img_u", results.get(0).get(11).getImg_u());
                        activity.tianfuDescMap.put(activity.canrenImage, btimes12);
                    }
                    {
                        activity.jingImage.setImageUrl(results.get(0).get(12).getImg_u());
                        Map<String, String> btimes13 = new HashMap<String, String>();
                        btimes13.put("img", results.get(0).get(12).getImg());
                        btimes13.put("img_u", results.get(0).get(12).getImg_u());
                        activity.tianfuDescMap.put(activity.jingImage, btimes13);
                    }
                    {
                        activity.zuImage.setImageUrl(results.get(0).get(13).getImg_u());
                        Map<String, String> btimes14 = new HashMap<String, String>();
                        btimes14.put("img", results.get(0).get(13).getImg());
                        btimes14.put("img_u", results.get(0).get(13).getImg_u());
                        activity.tianfuDescMap.put(activity.zuImage, btimes14);
                    }
                    {
                        activity.kuangImage.setImageUrl(results.get(0).get(14).getImg_u());
                        Map<String, String> btimes15 = new HashMap<String, String>();
                        btimes15.put("img", results.get(0).get(14).getImg());
                        btimes15.put("img_u", results.get(0).get(14).getImg_u());
                        activity.tianfuDescMap.put(activity.kuangImage, btimes15);
                    }
                    {
                        activity.fenImage.setImageUrl(results.get(0).get(15).getImg_u());
                        Map<String, String> btimes16 = new HashMap<String, String>();
                        btimes16.put("img", results.get(0).get(15).getImg());
                        btimes16.put("img_u", results.get(0).get(15).getImg_u());
                        activity.tianfuDescMap.put(activity.fenImage, btimes16);
                    }
                    {
                        activity.daImage.setImageUrl(results.get(0).get(16).getImg_u());
                        Map<String, String> btimes17 = new HashMap<String, String>();
                        btimes17.put("img", results.get(0).get(16).getImg());
                        btimes17.put("img_u", results.get(0).get(16).getImg_u());
                        activity.tianfuDescMap.put(activity.daImage, btimes17);
                    }
                    {
                        activity.guiImage.setImageUrl(results.get(0).get(17).getImg_u());
                        Map<String, String> btimes18 = new HashMap<String, String>();
                        btimes18.put("img", results.get(0).get(17).getImg());
                        btimes18.put("img_u", results.get(0).get(17).getImg_u());
                        activity.tianfuDescMap.put(activity.guiImage, btimes18);
                    }
                    {
                        // The second tree has 19 icons from group 1, indices 0 to 18. As in the
                        // first tree, 0 to 3 show img and the rest show img_u.
                        Map<String, String> btimes19 = new HashMap<String, String>();
                        activity.jueImage.setImageUrl(results.get(1).get(0).getImg());
                        btimes19.put("img", results.get(1).get(0).getImg());
                        btimes19.put("img_u", results.get(1).get(0).getImg_u());
                        activity.tianfuDescMap.put(activity.jueImage, btimes19);
                    }
                    {
                        activity.jianyiImage.setImageUrl(results.get(1).get(1).getImg());
                        Map<String, String> btimes20 = new HashMap<String, String>();
                        btimes20.put("img", results.get(1).get(1).getImg());
                        btimes20.put("img_u", results.get(1).get(1).getImg_u());
                        activity.tianfuDescMap.put(activity.jianyiImage, btimes20);
                    }
                    {
                        activity.naiImage.setImageUrl(results.get(1).get(2).getImg());
                        Map<String, String> btimes21 = new HashMap<String, String>();
                        btimes21.put("img", results.get(1).get(2).getImg());
                        btimes21.put("img_u", results.get(1).get(2).getImg_u());
                        activity.tianfuDescMap.put(activity.naiImage, btimes21);
                    }
                    {
                        activity.yingImage.setImageUrl(results.get(1).get(3).getImg());
                        Map<String, String> btimes22 = new HashMap<String, String>();
                        btimes22.put("img", results.get(1).get(3).getImg());
                        btimes22.put("img_u", results.get(1).get(3).getImg_u());
                        activity.tianfuDescMap.put(activity.yingImage, btimes22);
                    }
                    {
                        // From index 4 on, the second tree shows img_u rather than img.
                        activity.jianrenImage.setImageUrl(results.get(1).get(4).getImg_u());
                        Map<String, String> btimes23 = new HashMap<String, String>();
                        btimes23.put("img", results.get(1).get(4).getImg());
                        btimes23.put("img_u", results.get(1).get(4).getImg_u());
                        activity.tianfuDescMap.put(activity.jianrenImage, btimes23);
                    }
                    {
                        activity.kangImage.setImageUrl(results.get(1).get(5).getImg_u());
                        Map<String, String> btimes24 = new HashMap<String, String>();
                        btimes24.put("img", results.get(1).get(5).getImg());
                        btimes24.put("img_u", results.get(1).get(5).getImg_u());
                        activity.tianfuDescMap.put(activity.kangImage, btimes24);
                    }
                    {
                        activity.jianrenhujiaImage.setImageUrl(results.get(1).get(6).getImg_u());
                        Map<String, String> btimes25 = new HashMap<String, String>();
                        btimes25.put("img", results.get(1).get(6).getImg());
                        btimes25.put("img_u", results.get(1).get(6).getImg_u());
                        activity.tianfuDescMap.put(activity.jianrenhujiaImage, btimes25);
                    }
                    {
                        activity.buImage.setImageUrl(results.get(1).get(7).getImg_u());
                        Map<String, String> btimes26 = new HashMap<String, String>();
                        btimes26.put("img", results.get(1).get(7).getImg());
                        btimes26.put("img_u", results.get(1).get(7).getImg_u());
                        activity.tianfuDescMap.put(activity.buImage, btimes26);
                    }
                    {
                        activity.wuqingImage.setImageUrl(results.get(1).get(8).getImg_u());
                        Map<String, String> btimes27 = new HashMap<String, String>();
                        btimes27.put("img", results.get(1).get(8).getImg());
                        btimes27.put("img_u", results.get(1).get(8).getImg_u());
                        activity.tianfuDescMap.put(activity.wuqingImage, btimes27);
                    }
                    {
                        activity.laoImage.setImageUrl(results.get(1).get(9).getImg_u());
                        Map<String, String> btimes28 = new HashMap<String, String>();
                        btimes28.put("img", results.get(1).get(9).getImg());
                        btimes28.put("img_u", results.get(1).get(9).getImg_u());
                        activity.tianfuDescMap.put(activity.laoImage, btimes28);
                    }
                    {
                        System.out.println(results.get(1).get(10).getImg_u());

                        activity.shouImage.setImageUrl(results.get(1).get(10).getImg_u());
                        Map<String, String> btimes29 = new HashMap<String, String>();
                        btimes29.put("img", results.get(1).get(10).getImg());
                        btimes29.put("img_u", results.get(1).get(10).getImg_u());
                        activity.tianfuDescMap.put(activity.shouImage, btimes29);
                    }
                    {
                        activity.diImage.setImageUrl(results.get(1).get(11).getImg_u());
                        Map<String, String> btimes30 = new HashMap<String, String>();
                        btimes30.put("img", results.get(1).get(11).getImg());
                        btimes30.put("img_u", results.get(1).get(11).getImg_u());
                        activity.tianfuDescMap.put(activity.diImage, btimes30);
                    }
                    {
                        activity.wanImage.setImageUrl(results.get(1).get(12).getImg_u());
                        Map<String, String> btimes31 = new HashMap<String, String>();
                        btimes31.put("img", results.get(1).get(12).getImg());
                        btimes31.put("img_u", results.get(1).get(12).getImg_u());
                        activity.tianfuDescMap.put(activity.wanImage, btimes31);
                    }
                    {
                        activity.zhuImage.setImageUrl(results.get(1).get(13).getImg_u());
                        Map<String, String> btimes32 = new HashMap<String, String>();
                        btimes32.put("img", results.get(1).get(13).getImg());
                        btimes32.put("img_u", results.get(1).get(13).getImg_u());
                        activity.tianfuDescMap.put(activity.zhuImage, btimes32);
                    }
                    {
                        activity.fangImage.setImageUrl(results.get(1).get(14).getImg_u());
                        Map<String, String> btimes33 = new HashMap<String, String>();
                        btimes33.put("img", results.get(1).get(14).getImg());
                        btimes33.put("img_u", results.get(1).get(14).getImg_u());
                        activity.tianfuDescMap.put(activity.fangImage, btimes33);
                    }
                    {
                        activity.chuanImage.setImageUrl(results.get(1).get(15).getImg_u());
                        Map<String, String> btimes34 = new HashMap<String, String>();
                        btimes34.put("img", results.get(1).get(15).getImg());
                        btimes34.put("img_u", results.get(1).get(15).getImg_u());
                        activity.tianfuDescMap.put(activity.chuanImage, btimes34);
                    }
                    {
                        activity.zhaoImage.setImageUrl(results.get(1).get(16).getImg_u());
                        Map<String, String> btimes35 = new HashMap<String, String>();
                        btimes35.put("img", results.get(1).get(16).getImg());
                        btimes35.put("img_u", results.get(1).get(16).getImg_u());
                        activity.tianfuDescMap.put(activity.zhaoImage, btimes35);
                    }
                    {
                        activity.jianguImage.setImageUrl(results.get(1).get(17).getImg_u());
                        Map<String, String> btimes36 = new HashMap<String, String>();
                        btimes36.put("img", results.get(1).get(17).getImg());
                        btimes36.put("img_u", results.get(1).get(17).getImg_u());
                        activity.tianfuDescMap.put(activity.jianguImage, btimes36);
                    }
                    {
                        activity.rongImage.setImageUrl(results.get(1).get(18).getImg_u());
                        Map<String, String> btimes37 = new HashMap<String, String>();
                        btimes37.put("img", results.get(1).get(18).getImg());
                        btimes37.put("img_u", results.get(1).get(18).getImg_u());
                        activity.tianfuDescMap.put(activity.rongImage, btimes37);
                    }

                    {
                        // The third tree has 19 icons from group 2, indices 0 to 18, with the same
                        // img and img_u split at index 4.
                        Map<String, String> btimes49 = new HashMap<String, String>();
                        activity.dongImage.setImageUrl(results.get(2).get(0).getImg());
                        btimes49.put("img", results.get(2).get(0).getImg());
                        btimes49.put("img_u", results.get(2).get(0).getImg_u());
                        activity.tianfuDescMap.put(activity.dongImage, btimes49);
                    }
                    {
                        activity.manImage.setImageUrl(results.get(2).get(1).getImg());
                        Map<String, String> btimes38 = new HashMap<String, String>();
                        btimes38.put("img", results.get(2).get(1).getImg());
                        btimes38.put("img_u", results.get(2).get(1).getImg_u());
                        activity.tianfuDescMap.put(activity.manImage, btimes38);
                    }
                    {
                        activity.mingImage.setImageUrl(results.get(2).get(2).getImg());
                        Map<String, String> btimes39 = new HashMap<String, String>();
                        btimes39.put("img", results.get(2).get(2).getImg());
                        btimes39.put("img_u", results.get(2).get(2).getImg_u());
                        activity.tianfuDescMap.put(activity.mingImage, btimes39);
                    }
                    {
                        activity.gaiImage.setImageUrl(results.get(2).get(3).getImg());
                        Map<String, String> btimes40 = new HashMap<String, String>();
                        btimes40.put("img", results.get(2).get(3).getImg());
                        btimes40.put("img_u", results.get(2).get(3).getImg_u());
                        activity.tianfuDescMap.put(activity.gaiImage, btimes40);
                    }
                    {
                        // From index 4 on, the third tree shows img_u rather than img.
                        activity.chiImage.setImageUrl(results.get(2).get(4).getImg_u());
                        Map<String, String> btimes41 = new HashMap<String, String>();
                        btimes41.put("img", results.get(2).get(4).getImg());
                        btimes41.put("img_u", results.get(2).get(4).getImg_u());
                        activity.tianfuDescMap.put(activity.chiImage, btimes41);
                    }
                    {
                        activity.zhinangImage.setImageUrl(results.get(2).get(5).getImg_u());
                        Map<String, String> btimes42 = new HashMap<String, String>();
                        btimes42.put("img", results.get(2).get(5).getImg());
                        btimes42.put("img_u", results.get(2).get(5).getImg_u());
                        activity.tianfuDescMap.put(activity.zhinangImage, btimes42);
                    }
                    {
                        activity.jingshenImage.setImageUrl(results.get(2).get(6).getImg_u());
                        Map<String, String> btimes43 = new HashMap<String, String>();
                        btimes43.put("img", results.get(2).get(6).getImg());
                        btimes43.put("img_u", results.get(2).get(6).getImg_u());
                        activity.tianfuDescMap.put(activity.jingshenImage, btimes43);
                    }
                    {
                        activity.qiaoImage.setImageUrl(results.get(2).get(7).getImg_u());
                        Map<String, String> btimes44 = new HashMap<String, String>();
                        btimes44.put("img", results.get(2).get(7).getImg());
                        btimes44.put("img_u", results.get(2).get(7).getImg_u());
                        activity.tianfuDescMap.put(activity.qiaoImage, btimes44);
                    }
                    {
                        activity.tanImage.setImageUrl(results.get(2).get(8).getImg_u());
                        Map<String, String> btimes45 = new HashMap<String, String>();
                        btimes45.put("img", results.get(2).get(8).getImg());
                        btimes45.put("img_u", results.get(2).get(8).getImg_u());
                        activity.tianfuDescMap.put(activity.tanImage, btimes45);
                    }
                    {
                        activity.fuImage.setImageUrl(results.get(2).get(9).getImg_u());
                        Map<String, String> btimes46 = new HashMap<String, String>();
                        btimes46.put("img", results.get(2).get(9).getImg());
                        btimes46.put("img_u", results.get(2).get(9).getImg_u());
                        activity.tianfuDescMap.put(activity.fuImage, btimes46);
                    }
                    {
                        activity.xiImage.setImageUrl(results.get(2).get(10).getImg_u());
                        Map<String, String> btimes47 = new HashMap<String, String>();
                        btimes47.put("img", results.get(2).get(10).getImg());
                        btimes47.put("img_u", results.get(2).get(10).getImg_u());
                        activity.tianfuDescMap.put(activity.xiImage, btimes47);
                    }
                    {
                        activity.bingImage.setImageUrl(results.get(2).get(11).getImg_u());
                        Map<String, String> btimes48 = new HashMap<String, String>();
                        btimes48.put("img", results.get(2).get(11).getImg());
                        btimes48.put("img_u", results.get(2).get(11).getImg_u());
                        activity.tianfuDescMap.put(activity.bingImage, btimes48);
                    }
                    {
                        activity.caiImage.setImageUrl(results.get(2).get(12).getImg_u());
                        // Each brace block is its own scope, so this btimes48 is a new map and
                        // each view gets its own entry. Moving a single map outside these blocks
                        // would make all these views share one map, and the last writes would win
                        // for all of them.
                        Map<String, String> btimes48 = new HashMap<String, String>();
                        btimes48.put("img", results.get(2).get(12).getImg());
                        btimes48.put("img_u", results.get(2).get(12).getImg_u());
                        activity.tianfuDescMap.put(activity.caiImage, btimes48);
                    }
                    {
                        activity.juewuImage.setImageUrl(results.get(2).get(13).getImg_u());
                        Map<String, String> btimes48 = new HashMap<String, String>();
                        btimes48.put("img", results.get(2).get(13).getImg());
                        btimes48.put("img_u", results.get(2).get(13).getImg_u());
                        activity.tianfuDescMap.put(activity.juewuImage, btimes48);
                    }
                    {
                        activity.jingpoImage.setImageUrl(results.get(2).get(14).getImg_u());
                        Map<String, String> btimes48 = new HashMap<String, String>();
                        btimes48.put("img", results.get(2).get(14).getImg());
                        btimes48.put("img_u", results.get(2).get(14).getImg_u());
                        activity.tianfuDescMap.put(activity.jingpoImage, btimes48);
                    }
                    {
                        activity.tansuoImage.setImageUrl(results.get(2).get(15).getImg_u());
                        Map<String, String> btimes48 = new HashMap<String, String>();
                        btimes48.put("img", results.get(2).get(15).getImg());
                        btimes48.put("img_u", results.get(2).get(15).getImg_u());
                        activity.tianfuDescMap.put(activity.tansuoImage, btimes48);
                    }
                    {
                        activity.tanyunImage.setImageUrl(results.get(2).get(16).getImg_u());
                        Map<String, String> btimes48 = new HashMap<String, String>();
                        btimes48.put("img", results.get(2).get(16).getImg());
                        btimes48.put("img_u", results.get(2).get(16).getImg_u());
                        activity.tianfuDescMap.put(activity.tanyunImage, btimes48);
                    }
                    {
                        activity.zhimouImage.setImageUrl(results.get(2).get(17).getImg_u());
                        Map<String, String> btimes48 = new HashMap<String, String>();
                        btimes48.put("img", results.get(2).get(17).getImg());
                        btimes48.put("img_u", results.get(2).get(17).getImg_u());
                        activity.tianfuDescMap.put(activity.zhimouImage, btimes48);
                    }
                    {
                        activity.lingImage.setImageUrl(results.get(2).get(18).getImg_u());
                        Map<String, String> btimes48 = new HashMap<String, String>();
                        btimes48.put("img", results.get(2).get(18).getImg());
                        btimes48.put("img_u", results.get(2).get(18).getImg_u());
                        activity.tianfuDescMap.put(activity.lingImage, btimes48);
                    }

                    // Each listener gets the TianFuObj at the index that matches the icon's number
                    // in its tree. It is the same instance held in results, not a copy. The index
                    // limits checked by the image blocks above apply here too, so any group that
                    // got this far is long enough.
                    activity.nuImage
                            .setOnClickListener(new CardClickListener(
                                    activity, results.get(0).get(0)));
                    activity.canImage
                            .setOnClickListener(new CardClickListener(
                                    activity, results.get(0).get(1)));
                    activity.miImage
                            .setOnClickListener(new CardClickListener(
                                    activity, results.get(0).get(2)));
                    activity.tuImage
                            .setOnClickListener(new CardClickListener(
                                    activity, results.get(0).get(3)));
                    activity.zhiImage
                            .setOnClickListener(new CardClickListener(
                                    activity, results.get(0).get(4)));
                    activity.baoImage
                            .setOnClickListener(new CardClickListener(
                                    activity, results.get(0).get(5)));
                    activity.huiImage
                            .setOnClickListener(new CardClickListener(
                                    activity, results.get(0).get(6)));
                    activity.haoImage
                            .setOnClickListener(new CardClickListener(
                                    activity, results.get(0).get(7)));
                    activity.wuImage
                            .setOnClickListener(new CardClickListener(
                                    activity, results.get(0).get(8)));
                    activity.aoImage
                            .setOnClickListener(new CardClickListener(
                                    activity, results.get(0).get(9)));
                    activity.zhisiImage.setOnClickListener(new CardClickListener(
                            activity, results.get(0).get(10)));
                    activity.canrenImage.setOnClickListener(new CardClickListener(
                            activity, results.get(0).get(11)));
                    activity.jingImage.setOnClickListener(new CardClickListener(
                            activity, results.get(0).get(12)));
                    activity.zuImage.setOnClickListener(new CardClickListener(
                            activity, results.get(0).get(13)));
                    activity.kuangImage.setOnClickListener(new CardClickListener(
                            activity, results.get(0).get(14)));
                    activity.fenImage.setOnClickListener(new CardClickListener(
                            activity, results.get(0).get(15)));
                    activity.daImage.setOnClickListener(new CardClickListener(
                            activity, results.get(0).get(16)));
                    activity.guiImage.setOnClickListener(new CardClickListener(
                            activity, results.get(0).get(17)));
                    activity.jueImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(0)));
                    activity.jianyiImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(1)));
                    activity.naiImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(2)));
                    activity.yingImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(3)));
                    activity.jianrenImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(4)));
                    activity.kangImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(5)));
                    activity.jianrenhujiaImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(6)));
                    activity.buImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(7)));
                    activity.wuqingImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(8)));
                    activity.laoImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(9)));
                    activity.shouImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(10)));
                    activity.diImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(11)));
                    activity.wanImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(12)));
                    activity.zhuImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(13)));
                    activity.fangImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(14)));
                    activity.chuanImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(15)));
                    activity.zhaoImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(16)));
                    activity.jianguImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(17)));
                    activity.rongImage.setOnClickListener(new CardClickListener(
                            activity, results.get(1).get(18)));

                    // The third tree listeners use group 2, indices 0 to 18, matching the icons
                    // bound above.
                    activity.dongImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(0)));
                    activity.manImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(1)));
                    activity.mingImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(2)));
                    activity.gaiImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(3)));
                    activity.chiImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(4)));
                    activity.zhinangImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(5)));
                    activity.jingshenImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(6)));
                    activity.qiaoImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(7)));
                    activity.tanImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(8)));
                    activity.fuImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(9)));
                    activity.xiImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(10)));
                    activity.bingImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(11)));
                    activity.caiImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(12)));
                    activity.juewuImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(13)));
                    activity.jingpoImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(14)));
                    activity.tansuoImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(15)));
                    activity.tanyunImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(16)));
                    activity.zhimouImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(17)));
                    activity.lingImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(18)));
                }
            }

        }

    }
}
