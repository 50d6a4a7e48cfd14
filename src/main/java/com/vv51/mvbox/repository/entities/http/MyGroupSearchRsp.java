package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/**
 * The user's group chats found by name (searchGroupByName). The list's JSON name (result) and its
 * fields are guesses from what the search page reads.
 */
public class MyGroupSearchRsp extends Rsp {

    private List<MyGroupSearchResult> result;

    public List<MyGroupSearchResult> getResult() {
        return result;
    }

    public void setResult(List<MyGroupSearchResult> result) {
        this.result = result;
    }

    public static class MyGroupSearchResult {
        private long groupId;
        private String groupHeadPhoto;
        private String name;
        /** The matched characters' indexes in the name, as a JSON array. */
        private String nickNameHighlight;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public String getGroupHeadPhoto() {
            return groupHeadPhoto;
        }

        public void setGroupHeadPhoto(String groupHeadPhoto) {
            this.groupHeadPhoto = groupHeadPhoto;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickNameHighlight() {
            return nickNameHighlight;
        }

        public void setNickNameHighlight(String nickNameHighlight) {
            this.nickNameHighlight = nickNameHighlight;
        }
    }
}
