/*
 * Renders a user-entered-room line. The name label ends with a space, and when the message carries
 * no content, the content becomes a greeting chosen by the user's level. The level check happens
 * in initColors, after the inherited colors are set.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.content.Context;

public class PublicChatLoginRoomMsg extends PublicChatNormalMsg {
    public PublicChatLoginRoomMsg(Context context) {
        super(14, context);
    }

    /**
     * Levels are bucketed by upper bound. For example, level 50 fails the 17, 33 and 49 checks and
     * takes the 50–65 phrase. Levels below 1 or above 400 get a single space.
     */
    private String getEnterText(){
        String enter = " ";
        int tmpLevel = this.level;
        if(tmpLevel < 1){
            enter = " ";
        }else if(tmpLevel <= 17){
            enter = "来了";
        }else if(tmpLevel <= 33){
            enter = "进场了";
        }else if(tmpLevel <= 49){
            enter = "入座了";
        }else if(tmpLevel <= 65){
            enter = "来捧场了，欢迎～";
        }else if(tmpLevel <= 81){
            enter = "闪亮登场，鼓掌～";
        }else if(tmpLevel <= 113){
            enter = "隆重登场，热烈欢迎～";
        }else if(tmpLevel <= 145){
            enter = "驾着七彩祥云来了～";
        }else if(tmpLevel <= 193){
            enter = "当当当当，驾临直播间，全场沸腾了！";
        }else if(tmpLevel <= 241){
            enter = "闪亮登场，隆重欢迎！";
        }else if(tmpLevel <= 305){
            enter = "来访，直播间蓬荜生辉！";
        }else if(tmpLevel <= 369){
            enter = "重磅驾到，点亮了整个直播间！";
        }else if(tmpLevel <= 400){
            enter = "霸气亮相，轰动全场！";
        }
        return enter;
    }

    @Override
    protected void initColors() {
        super.initColors();
        // Content supplied with the message takes precedence; only null or empty content is
        // replaced.
        if(this.content == null || this.content.equals("")){
            this.content = getEnterText();
        }
    }

    @Override
    protected String getNameLabel() {
        return nickname + " ";
    }
}
