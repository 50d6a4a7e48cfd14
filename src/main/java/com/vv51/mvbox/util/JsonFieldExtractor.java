package com.vv51.mvbox.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ContactItem;
import com.vv51.mvbox.module.SpaceUser;

import java.util.ArrayList;
import java.util.List;

/** Reads single fields of a server response body: the "spaceUser" list, "total", "num" and raw fields. */
public class JsonFieldExtractor {

    private static JSONObject body(String json) {
        JSONObject object = JSON.parseObject(json);
        return object == null ? new JSONObject() : object;
    }

    /** The raw text of the field key, or null. */
    public static String extract(String json, String key) {
        return body(json).getString(key);
    }

    public static List<SpaceUser> getSpaceUsers(String json) {
        List<SpaceUser> users = new ArrayList<>();
        JSONArray array = body(json).getJSONArray("spaceUser");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                users.add(new SpaceUser(array.getJSONObject(i)));
            }
        }
        return users;
    }

    public static List<SpaceUser> parseSpaceUsers(String json) {
        return getSpaceUsers(json);
    }

    public static List<SpaceUser> parseSpaceUser(String json) {
        return getSpaceUsers(json);
    }

    public static int getTotal(String json) {
        return body(json).getIntValue("total");
    }

    public static int parseTotal(String json) {
        return getTotal(json);
    }

    public static int getNum(String json) {
        return body(json).getIntValue("num");
    }

    public static int parseNum(String json) {
        return getNum(json);
    }

    /** The retCode of the body. */
    public static int extractCode(String json) {
        return body(json).getIntValue("retCode");
    }

    /** The relation a follow reply gives; a reply refused at the follow limit (retCode 1100) gives 1100. */
    public static int parseRelation(String json) {
        JSONObject object = body(json);
        return object.getIntValue("retCode") == 1100 ? 1100 : object.getIntValue("relation");
    }

    /**
     * The outside contacts as the friend check request sends them (openUsers): a JSON array of
     * their names and phone numbers (the field names are guesses).
     */
    public static String toOpenUsersJson(List<ContactItem> contacts) {
        JSONArray array = new JSONArray();
        for (ContactItem contact : contacts) {
            JSONObject item = new JSONObject();
            item.put("name", contact.getName());
            item.put("phone", contact.getPhone());
            array.add(item);
        }
        return array.toJSONString();
    }

    /**
     * The contacts the friend check answers as on the program, of the given kind: the "openUsers"
     * array (else "users"), each with its name, phone, userID, nickName and photo1 (the field names
     * are guesses).
     */
    public static List<ContactItem> parseFriends(String json, int type) {
        List<ContactItem> contacts = new ArrayList<>();
        JSONObject object = body(json);
        JSONArray array = object.getJSONArray("openUsers");
        if (array == null) {
            array = object.getJSONArray("users");
        }
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                if (item == null) {
                    continue;
                }
                ContactItem contact = new ContactItem();
                contact.setName(item.getString("name"));
                contact.setPhone(item.getString("phone"));
                contact.setUserId(item.getString("userID"));
                contact.setNickName(item.getString("nickName"));
                contact.setPhoto(item.getString("photo1"));
                contact.setType(type);
                contacts.add(contact);
            }
        }
        return contacts;
    }
}
