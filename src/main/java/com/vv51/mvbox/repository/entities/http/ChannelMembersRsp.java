/*
 * Parses a channel member list response from a JSON string into typed objects. The static parse
 * method reads the return code, message and toast message into the setters this class inherits,
 * then reads the nested result object. It turns each member object into a SpaceUser and stores the
 * list, the hasMore flag and the total count in a Result. Required keys are checked as parsing
 * reaches them, and the first missing key stops everything with a JsonParseException, so no partly
 * built response is ever returned.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonParseException;
import com.vv51.mvbox.module.SpaceUser;

import java.util.ArrayList;
import java.util.List;

public class ChannelMembersRsp extends Rsp {

    private static final String KEY_SPACE_USER_LIST = "spaceUserList";
    private static final String KEY_HAS_MORE = "hasMore";
    private static final String KEY_RET_MSG = "retMsg";
    private static final String KEY_TOAST_MSG = "toastMsg";
    private static final String KEY_RESULT = "result";
    private static final String KEY_RET_CODE = "retCode";
    private static final String KEY_TOTAL_COUNT = "totalCount";

    private Result result;

    /**
     * Throws Gson's JsonParseException, an unchecked exception, so parse declares nothing and
     * callers must catch it themselves if they want to survive a malformed response.
     */
    private static void assertContainsKey(JSONObject jsonObject, String key) {
        if (!jsonObject.containsKey(key)) {
            throw new JsonParseException("not contains " + key);
        }
    }

    /**
     * Checks keys in this order: retCode, result, spaceUserList, then hasMore. totalCount is never
     * checked, so a missing totalCount still parses and reads as 0, while a missing hasMore throws
     * only after the member list has been built.
     */
    public static ChannelMembersRsp parse(String jsonStr) {
        ChannelMembersRsp rsp = new ChannelMembersRsp();
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        assertContainsKey(jsonObject, KEY_RET_CODE);
        rsp.setRetCode(jsonObject.getIntValue(KEY_RET_CODE));
        rsp.setRetMsg(jsonObject.getString(KEY_RET_MSG));
        rsp.setToatMsg(jsonObject.getString(KEY_TOAST_MSG));

        assertContainsKey(jsonObject, KEY_RESULT);
        JSONObject resultObject = jsonObject.getJSONObject(KEY_RESULT);
        assertContainsKey(resultObject, KEY_SPACE_USER_LIST);
        JSONArray spaceUserList = resultObject.getJSONArray(KEY_SPACE_USER_LIST);
        List<SpaceUser> spaceUserList1 = new ArrayList<>();
        // A null or empty array gives an empty list rather than null, so getSpaceUserList is
        // non-null after a successful parse.
        if (spaceUserList != null && !spaceUserList.isEmpty()) {
            for (int index = 0; index < spaceUserList.size(); index ++) {
                JSONObject temp = spaceUserList.getJSONObject(index);
                // Null elements are skipped; the other members keep their array order, so an array
                // like [a, null, b] yields two users.
                if (temp != null) {
                    spaceUserList1.add(new SpaceUser(temp));
                }
            }
        }
        Result result = new Result();
        result.setSpaceUserList(spaceUserList1);
        assertContainsKey(resultObject, KEY_HAS_MORE);
        // Only the value 1 counts as more pages; 0, 2 or any other number gives false.
        result.setHasMore(resultObject.getIntValue(KEY_HAS_MORE) == 1);
        result.setTotalCount(resultObject.getIntValue(KEY_TOTAL_COUNT));
        rsp.setResult(result);
        return rsp;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        private List<SpaceUser> spaceUserList;
        private boolean hasMore;
        private int totalCount;

        public List<SpaceUser> getSpaceUserList() {
            return spaceUserList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setSpaceUserList(List<SpaceUser> spaceUserList) {
            this.spaceUserList = spaceUserList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
