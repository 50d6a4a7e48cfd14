package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/**
 * The contacts found by name (searchRelationByName). The list's JSON name (result) and its fields
 * are guesses from what the search page reads.
 */
public class LinkManSearchRsp extends Rsp {

    private List<LinkManSearchResult> result;

    public List<LinkManSearchResult> getResult() {
        return result;
    }

    public void setResult(List<LinkManSearchResult> result) {
        this.result = result;
    }

    public static class LinkManSearchResult {
        private long userId;
        private String photo;
        private String nickname;
        /** The matched characters' indexes in the nickname, as a JSON array. */
        private String nickNameHighlight;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickNameHighlight() {
            return nickNameHighlight;
        }

        public void setNickNameHighlight(String nickNameHighlight) {
            this.nickNameHighlight = nickNameHighlight;
        }
    }
}
