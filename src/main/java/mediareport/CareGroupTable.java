/*
 * Carries one down-stream report as plain fields: room, user and mic identifiers, lost, invalid
 * and requested-lost packet counts and an error code, with the per-stream receive counters grouped
 * in a nested DownReport that the report owns.
 */
package mediareport;

/** The media client's report of one down stream (a mic's stream as received), with the room's show, room, user and the mic's user, and its receive statistics. */
public class CareGroupTable {

    /** The receive statistics of one down stream. */
    public static class DownReport {
        /**
         * Each counter starts at 0, and the class offers only getters for them.
         */
        private int recvRp;
        private int recvFec;
        private int recvValid;
        private int lost;
        private int reqLost;
        private int invalidPackets;
        private int invalidFrames;
        private int repeatPackets;
        private int repeatFrames;
        private int lostPktNotify;
        private int newData;
        private int fecRepair;
        private int bufferTime;

        public int getRecvRp() {
            return recvRp;
        }

        public int getRecvFec() {
            return recvFec;
        }

        public int getRecvValid() {
            return recvValid;
        }

        public int getLost() {
            return lost;
        }

        public int getReqLost() {
            return reqLost;
        }

        public int getInvalidPackets() {
            return invalidPackets;
        }

        public int getInvalidFrames() {
            return invalidFrames;
        }

        public int getRepeatPackets() {
            return repeatPackets;
        }

        public int getRepeatFrames() {
            return repeatFrames;
        }

        public int getLostPktNotify() {
            return lostPktNotify;
        }

        public int getNewData() {
            return newData;
        }

        public int getFecRepair() {
            return fecRepair;
        }

        public int getBufferTime() {
            return bufferTime;
        }
    }

    private long showNo;
    private long roomId;
    /**
     * userId has a setter but no getter, so it leaves the object only through toString.
     */
    private long userId;
    /**
     * micIndex, the three counts below and errorCode expose only getters here, so through this
     * class's own methods they stay at their default 0.
     */
    private int micIndex;
    private long micUserId;
    private int lostPacketCount;
    private int invalidCount;
    private int reqLostCount;
    private int errorCode;

    public long getShowNo() {
        return showNo;
    }

    public void setShowNo(long showNo) {
        this.showNo = showNo;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getMicIndex() {
        return micIndex;
    }

    public long getMicUserId() {
        return micUserId;
    }

    public void setMicUserId(long micUserId) {
        this.micUserId = micUserId;
    }

    public int getLostPacketCount() {
        return lostPacketCount;
    }

    public int getInvalidCount() {
        return invalidCount;
    }

    public int getReqLostCount() {
        return reqLostCount;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Created once with the report and never replaced; getRecvStats hands out this same instance,
     * so every caller sees one shared object.
     */
    private final DownReport recvStats = new DownReport();

    public DownReport getRecvStats() {
        return recvStats;
    }

    @Override
    public String toString() {
        // Lists every top-level field but not recvStats, so the line carries no per-stream receive
        // counters.
        return "CareGroupTable{showNo=" + showNo + ", roomId=" + roomId + ", userId=" + userId + ", micIndex=" + micIndex + ", micUserId=" + micUserId + ", lostPacketCount=" + lostPacketCount + ", invalidCount=" + invalidCount + ", reqLostCount=" + reqLostCount + ", errorCode=" + errorCode + "}";
    }

}
