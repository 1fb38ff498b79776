/*
 * Parses a talent-definition JSON string delivered in a Message and binds it to a fixed grid of
 * image views on a Tianfu_Activity. A message with what 1 carries the JSON in its data Bundle
 * under "init". The handler copies the "define" object into the activity's tianfuDescList and
 * tianfuNameList, and turns each inner array of "result" into a list of TianFuObj appended to the
 * shared results list. Only when results then holds exactly three groups does it give each icon
 * view an image URL, a two-URL entry in tianfuDescMap and a CardClickListener for its talent. The
 * views are addressed by fixed positions: 18 in the first group and 19 in each of the other two.
 */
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
 * SuppressLint silences Android lint's HandlerLeak check for this class. The constructor calls the
 * no-argument Handler constructor implicitly, and that binds the handler to the Looper of the
 * thread that creates it. handleMessage therefore runs on that thread, and the view calls below
 * need it to be the main thread. The handler holds the activity in a final field, so the activity
 * stays reachable while this handler, or a queued message that targets it, is reachable.
 */
@SuppressLint("HandlerLeak") class TianFuDataHandler extends Handler
{

    /**
     * The activity whose view and collection fields this handler writes directly: the two string
     * lists, tianfuDescMap and every icon view. It is set once in the constructor and never
     * reassigned.
     */
    final Tianfu_Activity activity;

    /**
     * Groups of parsed talents, one inner list per element of the "result" array. The constructor
     * replaces the null initial value with the caller's own list object, so the caller sees every
     * group appended here through its own reference. handleMessage only appends to this list and
     * never clears it.
     */
    List<List<TianFuObj>> results = null;

    /**
     * Takes a raw List, so its element type is not checked at compile time. The list must not be
     * null, because results.size() is called after parsing. It must also accept add, or parsing
     * the first group throws UnsupportedOperationException outside the JSONException catch.
     */
    public TianFuDataHandler(Tianfu_Activity activity, List results)
    {
        this.activity = activity;
        this.results = results;
    }

    /**
     * Called for each message delivered to this handler. Only a message with what == 1 and a
     * non-null "init" string does any work. Any other message passes through the two checks and
     * returns after the base call.
     */
    @Override
    public void handleMessage(Message msg)
    {
        // The base Handler's handleMessage has an empty body, so this call has no effect of its
        // own here.
        super.handleMessage(msg);
        // 1 is the only message code acted on. A sender must set what to 1 and put the JSON text
        // into the data Bundle under "init".
        if (msg.what == 1)
        {
            // getData() returns the message's Bundle and creates an empty one if none was
            // attached. getString yields null when "init" is absent or does not hold a String, and
            // the next check turns that into a silent no-op.
            String initJson = msg.getData().getString("init");
            if (initJson != null)
            {
                JSONObject json;
                JSONArray groups;
                JSONObject define;
                try
                {
                    // Malformed text makes this constructor throw JSONException. Control then
                    // jumps to the catch with nothing added to either activity list or to results,
                    // and the size check afterwards sees only groups from earlier messages.
                    json = new JSONObject(initJson);
                    // optJSONArray and optJSONObject return null instead of throwing when the key
                    // is absent or holds another type. A null define makes define.keys() throw
                    // NullPointerException, and a null groups does the same at groups.length().
                    // Neither is a JSONException, so the catch below does not handle them.
                    groups = json.optJSONArray("result");
                    define = json.optJSONObject("define");
                    // Keys are copied into a list first and then walked in the order keys()
                    // returned them. That order decides the order of tianfuDescList and
                    // tianfuNameList.
                    Iterator<String> keys = define.keys();
                    List<String> keyList = new ArrayList<String>();
                    while (keys.hasNext())
                    {
                        keyList.add(keys.next());
                    }
                    // Each key is appended to tianfuDescList, followed by every element of its array.
                    // So tianfuDescList is one flat list in which each key comes right before its
                    // own values, while tianfuNameList gets the keys alone. Example:
                    // {"a":["x","y"],"b":["z"]} gives tianfuDescList a, x, y, b, z and
                    // tianfuNameList a, b. Neither list is cleared here, so every message appends
                    // again.
                    for (int j = 0; j < keyList.size(); j++)
                    {
                        // 初始化其他数据
                        JSONArray values = define.getJSONArray(keyList.get(j));
                        // The line above has already called getJSONArray for this key. A value
                        // that is not an array, such as {"a":"x"}, throws JSONException there and
                        // aborts the whole try block. Keys handled before it stay in both activity
                        // lists, and no "result" group is parsed.
                        activity.tianfuDescList.add(keyList.get(j));
                        for (int g = 0; g < values.length(); g++)
                        {
                            // toString turns any element into text: the number 5 becomes "5", a
                            // nested object becomes its JSON text, and JSON null becomes the
                            // string "null".
                            activity.tianfuDescList.add(values.get(g).toString());
                        }
                        activity.tianfuNameList.add(keyList.get(j));
                    }

                    // length is read once before the loop. Every element of "result" must itself
                    // be an array, because getJSONArray(i) throws JSONException otherwise. That
                    // stops the loop and leaves in results only the groups completed before it.
                    int length = groups.length();
                    for (int i = 0; i < length; i++)
                    {
                        // A new list for each group. It is added to results only after all its
                        // entries are parsed, so a failure inside this loop never leaves a partly
                        // filled group in results.
                        List<TianFuObj> group = new ArrayList<TianFuObj>();
                        JSONArray entries = groups.getJSONArray(i);
                        for (int t = 0; t < entries.length(); t++)
                        {
                            // optJSONObject returns null for an element that is not an object,
                            // such as a bare number. The optString call below then throws
                            // NullPointerException, which the JSONException catch does not handle.
                            JSONObject entry = entries.optJSONObject(t);
                            TianFuObj talent = new TianFuObj();
                            // optString returns an empty string, not null, when a key is absent,
                            // so every string field of TianFuObj set here holds text. A numeric id
                            // such as 7 is stored as "7".
                            talent.setId(entry.optString("id"));
                            talent.setIndex(entry.optString("index"));
                            talent.setRanks(entry.optString("ranks"));
                            talent.setName(entry.optString("name"));
                            // Both image URLs are stored on the talent. The binding code below
                            // shows one of them per view position and records both in
                            // tianfuDescMap.
                            talent.setImg_u(entry.optString("img_u"));
                            talent.setImg(entry.optString("img"));
                            talent.setParent(entry.optString("parent"));
                            // Unlike the optString fields, desc effectively has to be present. If
                            // it is absent or not an array, descArray is null and
                            // descArray.length() throws NullPointerException.
                            JSONArray descArray = entry.optJSONArray("desc");
                            List<String> descs = new ArrayList<String>();
                            // An empty desc array gives an empty descs list, not null. Each
                            // element becomes one entry in the same order as in the JSON.
                            for (int j = 0; j < descArray.length(); j++)
                            {
                                // getString coerces non-string values to text, so the number 3 is
                                // stored as "3".
                                String desc = descArray.getString(j);
                                // replaceAll treats its first argument as a regular expression.
                                // The Java literal "\\n" is the regex \n, which matches a real
                                // line-feed character and writes a line feed back, so line breaks
                                // already in the text come out unchanged.
                                desc = desc.replaceAll("\\n", "\n");
                                // replace works on literal text. It turns the two characters
                                // backslash and n into one line feed, so a desc written as a,
                                // backslash, n, b is displayed as "a" and "b" on two lines.
                                desc = desc.replace("\\n", "\n");
                                descs.add(desc);
                            }
                            // Each talent gets its own descs list, built fresh for this entry.
                            talent.setDesc(descs);
                            group.add(talent);
                        }
                        // Appended to the caller's list. After one complete message with three
                        // groups, results.size() is 3, which is the case the binding below waits
                        // for.
                        results.add(group);
                    }
                }
                catch (JSONException e)
                {
                    // Parse errors are only printed, and execution goes on to the size check. A
                    // failure after some groups were added leaves results with fewer than three
                    // groups. For example, an exception while reading group index 2 leaves size 2,
                    // and all view binding is skipped.
                    e.printStackTrace();
                }
                // 如果数据完成
                if (results.size() == 3)
                {
                    {
                        // Group 0 must have at least 18 entries (indices 0 to 17), and groups 1
                        // and 2 at least 19 (0 to 18). A shorter group throws
                        // IndexOutOfBoundsException, which is not caught here. Each icon view is
                        // mapped in tianfuDescMap to both of its URLs under "img" and "img_u",
                        // replacing any map stored earlier for the same view.
                        Map<String, String> urls = new HashMap<String, String>();
                        // The check above is for exactly three groups. A second "init" message
                        // would append three more groups, making the size 6, and this binding
                        // would be skipped, leaving the views with the URLs and listeners from the
                        // first run. In each group, positions 0 to 3, here nuImage through
                        // tuImage, display the img URL.
                        activity.nuImage.setImageUrl(results.get(0).get(0).getImg());
                        urls.put("img", results.get(0).get(0).getImg());
                        urls.put("img_u", results.get(0).get(0).getImg_u());
                        activity.tianfuDescMap.put(activity.nuImage, urls);
                    }
                    {
                        activity.canImage.setImageUrl(results.get(0).get(1).getImg());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(1).getImg());
                        urls.put("img_u", results.get(0).get(1).getImg_u());
                        activity.tianfuDescMap.put(activity.canImage, urls);
                    }
                    {
                        activity.miImage.setImageUrl(results.get(0).get(2).getImg());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(2).getImg());
                        urls.put("img_u", results.get(0).get(2).getImg_u());
                        activity.tianfuDescMap.put(activity.miImage, urls);
                    }
                    {
                        activity.tuImage.setImageUrl(results.get(0).get(3).getImg());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(3).getImg());
                        urls.put("img_u", results.get(0).get(3).getImg_u());
                        activity.tianfuDescMap.put(activity.tuImage, urls);
                    }
                    {
                        // From position 4 on, each view in this group displays img_u instead of
                        // img, while tianfuDescMap still records both URLs under their own keys.
                        activity.zhiImage.setImageUrl(results.get(0).get(4).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(4).getImg());
                        urls.put("img_u", results.get(0).get(4).getImg_u());
                        activity.tianfuDescMap.put(activity.zhiImage, urls);
                    }
                    {
                        activity.baoImage.setImageUrl(results.get(0).get(5).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(5).getImg());
                        urls.put("img_u", results.get(0).get(5).getImg_u());
                        activity.tianfuDescMap.put(activity.baoImage, urls);
                    }
                    {
                        activity.huiImage.setImageUrl(results.get(0).get(6).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(6).getImg());
                        urls.put("img_u", results.get(0).get(6).getImg_u());
                        activity.tianfuDescMap.put(activity.huiImage, urls);
                    }
                    {
                        activity.haoImage.setImageUrl(results.get(0).get(7).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(7).getImg());
                        urls.put("img_u", results.get(0).get(7).getImg_u());
                        activity.tianfuDescMap.put(activity.haoImage, urls);
                    }
                    {
                        activity.wuImage.setImageUrl(results.get(0).get(8).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(8).getImg());
                        urls.put("img_u", results.get(0).get(8).getImg_u());
                        activity.tianfuDescMap.put(activity.wuImage, urls);
                    }
                    {
                        activity.aoImage.setImageUrl(results.get(0).get(9).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(9).getImg());
                        urls.put("img_u", results.get(0).get(9).getImg_u());
                        activity.tianfuDescMap.put(activity.aoImage, urls);
                    }
                    {
                        // Views are matched to talents by position only, not by id or name. If the
                        // entries of group 0 were reordered in "result", zhisiImage would show
                        // whichever entry sits at position 10.
                        activity.zhisiImage.setImageUrl(results.get(0).get(10).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(10).getImg());
                        urls.put("img_u", results.get(0).get(10).getImg_u());
                        activity.tianfuDescMap.put(activity.zhisiImage, urls);
                    }
                    {
                        activity.canrenImage.setImageUrl(results.get(0).get(11).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(11).getImg());
                        urls.put("img_u", results.get(0).get(11).getImg_u());
                        activity.tianfuDescMap.put(activity.canrenImage, urls);
                    }
                    {
                        activity.jingImage.setImageUrl(results.get(0).get(12).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(12).getImg());
                        urls.put("img_u", results.get(0).get(12).getImg_u());
                        activity.tianfuDescMap.put(activity.jingImage, urls);
                    }
                    {
                        activity.zuImage.setImageUrl(results.get(0).get(13).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(13).getImg());
                        urls.put("img_u", results.get(0).get(13).getImg_u());
                        activity.tianfuDescMap.put(activity.zuImage, urls);
                    }
                    {
                        activity.kuangImage.setImageUrl(results.get(0).get(14).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(14).getImg());
                        urls.put("img_u", results.get(0).get(14).getImg_u());
                        activity.tianfuDescMap.put(activity.kuangImage, urls);
                    }
                    {
                        activity.fenImage.setImageUrl(results.get(0).get(15).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(15).getImg());
                        urls.put("img_u", results.get(0).get(15).getImg_u());
                        activity.tianfuDescMap.put(activity.fenImage, urls);
                    }
                    {
                        activity.daImage.setImageUrl(results.get(0).get(16).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(16).getImg());
                        urls.put("img_u", results.get(0).get(16).getImg_u());
                        activity.tianfuDescMap.put(activity.daImage, urls);
                    }
                    {
                        // Position 17 is the highest index read from group 0. Entries at 18 and
                        // above in that group are parsed into results but get no view here.
                        activity.guiImage.setImageUrl(results.get(0).get(17).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(0).get(17).getImg());
                        urls.put("img_u", results.get(0).get(17).getImg_u());
                        activity.tianfuDescMap.put(activity.guiImage, urls);
                    }
                    {
                        Map<String, String> urls = new HashMap<String, String>();
                        // Group 1 starts here with the same layout as group 0: positions 0 to 3
                        // display img and positions from 4 on display img_u. In this block urls is
                        // created before setImageUrl, which changes nothing, because the map is
                        // filled only after.
                        activity.jueImage.setImageUrl(results.get(1).get(0).getImg());
                        urls.put("img", results.get(1).get(0).getImg());
                        urls.put("img_u", results.get(1).get(0).getImg_u());
                        activity.tianfuDescMap.put(activity.jueImage, urls);
                    }
                    {
                        activity.jianyiImage.setImageUrl(results.get(1).get(1).getImg());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(1).getImg());
                        urls.put("img_u", results.get(1).get(1).getImg_u());
                        activity.tianfuDescMap.put(activity.jianyiImage, urls);
                    }
                    {
                        activity.naiImage.setImageUrl(results.get(1).get(2).getImg());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(2).getImg());
                        urls.put("img_u", results.get(1).get(2).getImg_u());
                        activity.tianfuDescMap.put(activity.naiImage, urls);
                    }
                    {
                        activity.yingImage.setImageUrl(results.get(1).get(3).getImg());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(3).getImg());
                        urls.put("img_u", results.get(1).get(3).getImg_u());
                        activity.tianfuDescMap.put(activity.yingImage, urls);
                    }
                    {
                        activity.jianrenImage.setImageUrl(results.get(1).get(4).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(4).getImg());
                        urls.put("img_u", results.get(1).get(4).getImg_u());
                        activity.tianfuDescMap.put(activity.jianrenImage, urls);
                    }
                    {
                        activity.kangImage.setImageUrl(results.get(1).get(5).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(5).getImg());
                        urls.put("img_u", results.get(1).get(5).getImg_u());
                        activity.tianfuDescMap.put(activity.kangImage, urls);
                    }
                    {
                        activity.jianrenhujiaImage.setImageUrl(results.get(1).get(6).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(6).getImg());
                        urls.put("img_u", results.get(1).get(6).getImg_u());
                        activity.tianfuDescMap.put(activity.jianrenhujiaImage, urls);
                    }
                    {
                        activity.buImage.setImageUrl(results.get(1).get(7).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(7).getImg());
                        urls.put("img_u", results.get(1).get(7).getImg_u());
                        activity.tianfuDescMap.put(activity.buImage, urls);
                    }
                    {
                        activity.wuqingImage.setImageUrl(results.get(1).get(8).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(8).getImg());
                        urls.put("img_u", results.get(1).get(8).getImg_u());
                        activity.tianfuDescMap.put(activity.wuqingImage, urls);
                    }
                    {
                        activity.laoImage.setImageUrl(results.get(1).get(9).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(9).getImg());
                        urls.put("img_u", results.get(1).get(9).getImg_u());
                        activity.tianfuDescMap.put(activity.laoImage, urls);
                    }
                    {
                        // Prints the img_u URL of position 10 to standard output, which Android
                        // sends to the log. Because it runs before the view is set, a group 1 with
                        // fewer than 11 entries throws IndexOutOfBoundsException at this line
                        // first.
                        System.out.println(results.get(1).get(10).getImg_u());

                        activity.shouImage.setImageUrl(results.get(1).get(10).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(10).getImg());
                        urls.put("img_u", results.get(1).get(10).getImg_u());
                        activity.tianfuDescMap.put(activity.shouImage, urls);
                    }
                    {
                        activity.diImage.setImageUrl(results.get(1).get(11).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(11).getImg());
                        urls.put("img_u", results.get(1).get(11).getImg_u());
                        activity.tianfuDescMap.put(activity.diImage, urls);
                    }
                    {
                        activity.wanImage.setImageUrl(results.get(1).get(12).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(12).getImg());
                        urls.put("img_u", results.get(1).get(12).getImg_u());
                        activity.tianfuDescMap.put(activity.wanImage, urls);
                    }
                    {
                        activity.zhuImage.setImageUrl(results.get(1).get(13).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(13).getImg());
                        urls.put("img_u", results.get(1).get(13).getImg_u());
                        activity.tianfuDescMap.put(activity.zhuImage, urls);
                    }
                    {
                        activity.fangImage.setImageUrl(results.get(1).get(14).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(14).getImg());
                        urls.put("img_u", results.get(1).get(14).getImg_u());
                        activity.tianfuDescMap.put(activity.fangImage, urls);
                    }
                    {
                        activity.chuanImage.setImageUrl(results.get(1).get(15).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(15).getImg());
                        urls.put("img_u", results.get(1).get(15).getImg_u());
                        activity.tianfuDescMap.put(activity.chuanImage, urls);
                    }
                    {
                        activity.zhaoImage.setImageUrl(results.get(1).get(16).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(16).getImg());
                        urls.put("img_u", results.get(1).get(16).getImg_u());
                        activity.tianfuDescMap.put(activity.zhaoImage, urls);
                    }
                    {
                        activity.jianguImage.setImageUrl(results.get(1).get(17).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(17).getImg());
                        urls.put("img_u", results.get(1).get(17).getImg_u());
                        activity.tianfuDescMap.put(activity.jianguImage, urls);
                    }
                    {
                        // Position 18 is the highest index read from group 1, so this group needs
                        // at least 19 entries, one more than group 0.
                        activity.rongImage.setImageUrl(results.get(1).get(18).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(1).get(18).getImg());
                        urls.put("img_u", results.get(1).get(18).getImg_u());
                        activity.tianfuDescMap.put(activity.rongImage, urls);
                    }

                    {
                        Map<String, String> urls = new HashMap<String, String>();
                        // Group 2 begins. Its views are filled in the order of its entries in the
                        // "result" array, from position 0 here to position 18 at lingImage.
                        activity.dongImage.setImageUrl(results.get(2).get(0).getImg());
                        urls.put("img", results.get(2).get(0).getImg());
                        urls.put("img_u", results.get(2).get(0).getImg_u());
                        activity.tianfuDescMap.put(activity.dongImage, urls);
                    }
                    {
                        activity.manImage.setImageUrl(results.get(2).get(1).getImg());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(1).getImg());
                        urls.put("img_u", results.get(2).get(1).getImg_u());
                        activity.tianfuDescMap.put(activity.manImage, urls);
                    }
                    {
                        activity.mingImage.setImageUrl(results.get(2).get(2).getImg());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(2).getImg());
                        urls.put("img_u", results.get(2).get(2).getImg_u());
                        activity.tianfuDescMap.put(activity.mingImage, urls);
                    }
                    {
                        activity.gaiImage.setImageUrl(results.get(2).get(3).getImg());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(3).getImg());
                        urls.put("img_u", results.get(2).get(3).getImg_u());
                        activity.tianfuDescMap.put(activity.gaiImage, urls);
                    }
                    {
                        // chiImage is where group 2 switches from img to img_u, at position 4 as
                        // in the other two groups.
                        activity.chiImage.setImageUrl(results.get(2).get(4).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(4).getImg());
                        urls.put("img_u", results.get(2).get(4).getImg_u());
                        activity.tianfuDescMap.put(activity.chiImage, urls);
                    }
                    {
                        activity.zhinangImage.setImageUrl(results.get(2).get(5).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(5).getImg());
                        urls.put("img_u", results.get(2).get(5).getImg_u());
                        activity.tianfuDescMap.put(activity.zhinangImage, urls);
                    }
                    {
                        activity.jingshenImage.setImageUrl(results.get(2).get(6).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(6).getImg());
                        urls.put("img_u", results.get(2).get(6).getImg_u());
                        activity.tianfuDescMap.put(activity.jingshenImage, urls);
                    }
                    {
                        activity.qiaoImage.setImageUrl(results.get(2).get(7).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(7).getImg());
                        urls.put("img_u", results.get(2).get(7).getImg_u());
                        activity.tianfuDescMap.put(activity.qiaoImage, urls);
                    }
                    {
                        activity.tanImage.setImageUrl(results.get(2).get(8).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(8).getImg());
                        urls.put("img_u", results.get(2).get(8).getImg_u());
                        activity.tianfuDescMap.put(activity.tanImage, urls);
                    }
                    {
                        activity.fuImage.setImageUrl(results.get(2).get(9).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(9).getImg());
                        urls.put("img_u", results.get(2).get(9).getImg_u());
                        activity.tianfuDescMap.put(activity.fuImage, urls);
                    }
                    {
                        activity.xiImage.setImageUrl(results.get(2).get(10).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(10).getImg());
                        urls.put("img_u", results.get(2).get(10).getImg_u());
                        activity.tianfuDescMap.put(activity.xiImage, urls);
                    }
                    {
                        activity.bingImage.setImageUrl(results.get(2).get(11).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(11).getImg());
                        urls.put("img_u", results.get(2).get(11).getImg_u());
                        activity.tianfuDescMap.put(activity.bingImage, urls);
                    }
                    {
                        activity.caiImage.setImageUrl(results.get(2).get(12).getImg_u());
                        // Each brace block is its own scope, so urls here is a new map and
                        // each view gets its own entry. Moving a single map outside these blocks
                        // would make all these views share one map, and the last writes would win
                        // for all of them.
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(12).getImg());
                        urls.put("img_u", results.get(2).get(12).getImg_u());
                        activity.tianfuDescMap.put(activity.caiImage, urls);
                    }
                    {
                        activity.juewuImage.setImageUrl(results.get(2).get(13).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(13).getImg());
                        urls.put("img_u", results.get(2).get(13).getImg_u());
                        activity.tianfuDescMap.put(activity.juewuImage, urls);
                    }
                    {
                        activity.jingpoImage.setImageUrl(results.get(2).get(14).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(14).getImg());
                        urls.put("img_u", results.get(2).get(14).getImg_u());
                        activity.tianfuDescMap.put(activity.jingpoImage, urls);
                    }
                    {
                        activity.tansuoImage.setImageUrl(results.get(2).get(15).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(15).getImg());
                        urls.put("img_u", results.get(2).get(15).getImg_u());
                        activity.tianfuDescMap.put(activity.tansuoImage, urls);
                    }
                    {
                        activity.tanyunImage.setImageUrl(results.get(2).get(16).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(16).getImg());
                        urls.put("img_u", results.get(2).get(16).getImg_u());
                        activity.tianfuDescMap.put(activity.tanyunImage, urls);
                    }
                    {
                        activity.zhimouImage.setImageUrl(results.get(2).get(17).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(17).getImg());
                        urls.put("img_u", results.get(2).get(17).getImg_u());
                        activity.tianfuDescMap.put(activity.zhimouImage, urls);
                    }
                    {
                        // Last image block. Every setImageUrl call above runs before any listener
                        // is attached below. An IndexOutOfBoundsException partway through
                        // therefore leaves the earlier views with images and tianfuDescMap
                        // entries, but with no click listener set on any view by this message.
                        activity.lingImage.setImageUrl(results.get(2).get(18).getImg_u());
                        Map<String, String> urls = new HashMap<String, String>();
                        urls.put("img", results.get(2).get(18).getImg());
                        urls.put("img_u", results.get(2).get(18).getImg_u());
                        activity.tianfuDescMap.put(activity.lingImage, urls);
                    }

                    // Listeners are attached in a second pass over the same positions as the image
                    // blocks. Each CardClickListener receives the activity and the TianFuObj at
                    // the view's position, so both passes must pair views and indices the same
                    // way. For example, canImage gets results.get(0).get(1) both here and in its
                    // image block.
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
                    // setOnClickListener replaces any listener the view had before, so after this
                    // pass each view holds only the CardClickListener created here.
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
                    // The listeners from here on take their talents from group 1, positions 0 to
                    // 18, in the same view order as the group 1 image blocks.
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
                    // shouImage gets position 10 of group 1, the same entry whose img_u was
                    // printed and set as its image above.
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

                    // Group 2's listeners follow for positions 0 to 18. Once this pass completes,
                    // all 56 views, 18 from group 0 and 19 each from groups 1 and 2, have a
                    // listener.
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
                    // Last binding. Each listener gets the same TianFuObj instance that results
                    // holds; no copy is made here.
                    activity.lingImage.setOnClickListener(new CardClickListener(
                            activity, results.get(2).get(18)));
                }
            }

        }

    }
}
