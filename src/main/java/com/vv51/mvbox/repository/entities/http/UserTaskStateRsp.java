/*
 * Response carrying a task progress result of finished and total counts.
 */
package com.vv51.mvbox.repository.entities.http;

public class UserTaskStateRsp extends Rsp {

    /**
     * Public, so it can be changed directly as well as through the setter.
     */
    public UserTaskStateResult result;

    public UserTaskStateResult getResult() {
        return result;
    }

    public void setResult(UserTaskStateResult result) {
        this.result = result;
    }

    public static class UserTaskStateResult {

        /**
         * Both counts are stored as received; nothing checks that finishCount stays within
         * totalCount.
         */
        private int finishCount;
        private int totalCount;

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
