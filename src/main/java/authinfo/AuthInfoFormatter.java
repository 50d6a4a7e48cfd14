package authinfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;

/** The text a chat conversation stores its user's auth info as: the info under "keyAuthInfo". */
public class AuthInfoFormatter {

    public static String format(SocialChatOtherUserInfo info) {
        JSONObject json = new JSONObject();
        json.put("keyAuthInfo", JSON.toJSON(info.getAuthInfo()));
        return json.toJSONString();
    }
}
