package com.vv51.mvbox.repository.entities.http;

public class WorksByColletionIdRsp extends Rsp {

    /** A work's blacklistStatus: 1 is blacklisted. */
    public enum BlacklistStatus {
        BLACK(1);

        private final int status;

        BlacklistStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /** A work's privateUpload: 1 is seen only by its owner. */
    public enum PrivateStatus {
        PRIVATE_PRODUCTION(1);

        private final int status;

        PrivateStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class SpaceAvListBean {
    }

    /** A work's status: 4 is deleted or not passed, hidden from everyone. */
    public enum Status {
        DELETE_NO_PASS(4);

        private final int status;

        Status(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
