/*
 * Wraps a single GuardInfo record on the VVProtoRsp base; getGuardInfo returns null until
 * setGuardInfo runs.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

public class GuardInfoRsp extends VVProtoRsp {

    private GuardInfo guardInfo;

    public GuardInfo getGuardInfo() {
        return guardInfo;
    }

    public void setGuardInfo(GuardInfo guardInfo) {
        this.guardInfo = guardInfo;
    }

    /**
     * Inner (non-static) class, so creating one needs an enclosing GuardInfoRsp instance, as in
     * outer.new GuardInfo().
     */
    public class GuardInfo {
        /**
         * canOpenGuard and existGuard are raw ints; the class never converts them to booleans, so
         * callers compare the values themselves.
         */
        private int canOpenGuard;
        private String description;
        private int existGuard;
        private long guardUID;
        /**
         * KRoomUser record for guardUID; nothing checks that the two refer to the same user.
         */
        private KRoomUser guardUserInfo;

        public int getCanOpenGuard() {
            return canOpenGuard;
        }

        public String getDescription() {
            return description;
        }

        public int getExistGuard() {
            return existGuard;
        }

        public long getGuardUID() {
            return guardUID;
        }

        public KRoomUser getGuardUserInfo() {
            return guardUserInfo;
        }

        public void setCanOpenGuard(int canOpenGuard) {
            this.canOpenGuard = canOpenGuard;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExistGuard(int existGuard) {
            this.existGuard = existGuard;
        }

        public void setGuardUID(long guardUID) {
            this.guardUID = guardUID;
        }

        public void setGuardUserInfo(KRoomUser guardUserInfo) {
            this.guardUserInfo = guardUserInfo;
        }
    }
}
