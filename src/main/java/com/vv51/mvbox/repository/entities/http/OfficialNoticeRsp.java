/*
 * Wraps a single Result that holds the notice fields; the outer class only stores and returns it,
 * so getResult is null until setResult runs.
 */
package com.vv51.mvbox.repository.entities.http;

public class OfficialNoticeRsp extends Rsp {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static nested class, so instances need no enclosing OfficialNoticeRsp.
     */
    public static class Result {

        private int hasNewNotice;
        private int ID;
        private String title;
        private int totalNum;
        private int type;

        /**
         * Turns the integer flag into a boolean: only 1 counts as true, so 0 and 2 both give
         * false.
         */
        public boolean hasNewNotice() {
            return getHasNewNotice() == 1;
        }
        public int getHasNewNotice() {
            return hasNewNotice;
        }

        public void setHasNewNotice(int hasNewNotice) {
            this.hasNewNotice = hasNewNotice;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
