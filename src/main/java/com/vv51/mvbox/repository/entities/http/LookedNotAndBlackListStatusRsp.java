package com.vv51.mvbox.repository.entities.http;

/** Whether the work's owner hides their works from the user, and whether either blacklisted the other. */
public class LookedNotAndBlackListStatusRsp extends Rsp {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /** non-zero: the owner does not let the user look at their works */
        private int lookedNot;
        /** non-zero: one of the two is on the other's blacklist */
        private int blackList;

        public int getLookedNot() {
            return lookedNot;
        }

        public void setLookedNot(int lookedNot) {
            this.lookedNot = lookedNot;
        }

        public int getBlackList() {
            return blackList;
        }

        public void setBlackList(int blackList) {
            this.blackList = blackList;
        }

        public boolean canLookedAndOutOfBlacklist() {
            return lookedNot == 0 && blackList == 0;
        }
    }
}
