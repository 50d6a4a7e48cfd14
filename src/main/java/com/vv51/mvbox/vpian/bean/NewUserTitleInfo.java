/*
 * Converts between JSON array text and a list of these public-field title records with Gson, in
 * both directions; empty text or a null list yields null instead of a result.
 */
package com.vv51.mvbox.vpian.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewUserTitleInfo {

    public String img;
    public String titleDesc;
    public long titleID;
    public String titleName;
    public int userFlag;

    public static List<NewUserTitleInfo> generateUserTitleInfo(String titleInfoJson) {
        if (StringUtils.isEmpty(titleInfoJson)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the ArrayList<NewUserTitleInfo> element type,
        // which Gson needs to build NewUserTitleInfo objects rather than generic maps.
        TypeToken<ArrayList<NewUserTitleInfo>> typeToken = new TypeToken<ArrayList<NewUserTitleInfo>>() {

        };
        Gson gson = new Gson();
        Type type = typeToken.getType();
        return (List) gson.fromJson(titleInfoJson, type);
    }

    public static String getUserTitileInfo(List<NewUserTitleInfo> userList) {
        if (userList == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(userList);
    }
}
