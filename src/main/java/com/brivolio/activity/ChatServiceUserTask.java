/*
 * Applies a user JSON reply to a ChatService. A non-zero mid becomes the chat partner's id and
 * nickname, and an answer is fetched unless that id is the current user's. A zero or missing mid
 * clears the partner and fetches only in mode 1. Null or empty input does nothing, and malformed
 * JSON only prints a trace.
 */
package com.brivolio.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivolio.util.AppConfig;

class ChatServiceUserTask implements Runnable {

    ChatServiceUserTask(ChatService service, String userJson)
    {
        this.service=service;
        this.json=userJson;
    }

    private final ChatService service;
    private final String json;
    @Override
    public void run() {

        try {
            JSONObject jObject;
            if (json!=null&&json.length()>0) {
                jObject=new JSONObject(json);
                if(jObject.optInt("mid", 0)!=0){
                    service.chatFlag=jObject.optString("mid", "");
                    service.friendName=jObject.optString("nick_name", "");
                    if(!service.chatFlag.equals(AppConfig.userId)){
                        //请求到的不是自己就返回新的成员
                        service.fetchAnswer(service.chatFlag);
                    }

                }else if (jObject.optInt("mid", 0)==0) {
                    // In mode 1, fetchAnswer then receives this empty id.
                    service.chatFlag="";
                    if(AppConfig.mode==1){
                        service.fetchAnswer(service.chatFlag);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
