/*
 * Holds the reply to sharing with friends. error lists receivers by string id, result lists
 * msgOrder and rcvrID pairs for each receiver, and the top-level msgOrder and rcvrID hold single
 * values beside them.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class ShareVVFriendRsp extends Rsp {
	/**
	 * An error entry holds the receiver id as a String, unlike the long rcvrID used in Result and
	 * at the top level.
	 */
	private List<RcvrID> error;
	private long msgOrder;
	private long rcvrID;
	/**
	 * Both lists may be null, because the getters return the fields as stored with no empty-list
	 * default.
	 */
	private List<Result> result;

    public List<RcvrID> getError() {
        return error;
    }

    public void setError(List<RcvrID> error) {
        this.error = error;
    }

    public long getMsgOrder() {
        return msgOrder;
    }

    public void setMsgOrder(long msgOrder) {
        this.msgOrder = msgOrder;
    }

    public long getRcvrID() {
        return rcvrID;
    }

    public void setRcvrID(long rcvrID) {
        this.rcvrID = rcvrID;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {
		private long msgOrder;
		private long rcvrID;

		public long getMsgOrder() {
			return msgOrder;
		}

		public void setMsgOrder(long msgOrder) {
			this.msgOrder = msgOrder;
		}

		public long getRcvrID() {
			return rcvrID;
		}

		public void setRcvrID(long rcvrID) {
			this.rcvrID = rcvrID;
		}
	}

	/**
	 * A single-field wrapper, so each error entry is an object with one rcvrID string, not a bare
	 * string.
	 */
	public static class RcvrID {
		private String rcvrID;

		public String getRcvrID() {
			return rcvrID;
		}

		public void setRcvrID(String rcvrID) {
			this.rcvrID = rcvrID;
		}
	}
}
