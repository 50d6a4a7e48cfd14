/*
 * Collects request parameters through the setters, so every setter must run before start. Without
 * checkBefore, start hands the caller's callback straight to the forbidden request and this class
 * adds nothing. With it, both requests are sent at once and their answers meet in fields guarded
 * by this object's lock. The finished flag lets at most one outcome through, either the stored
 * forbidden answer or the first failure, and drops everything after it.
 */
package com.vv51.mvbox.vvlive.master.proto;

import com.vv51.mvbox.vvlive.master.proto.rsp.GetIsLiveForbiddenRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

/**
 * Asks whether the live is forbidden and, when checkBefore is set, runs the before-start-live
 * check beside it: the callback gets the forbidden answer once both have answered, or
 * onForbiddenError with the area (AREA_FORBIDDEN or AREA_BEFORE) of the first failure.
 */
class ForbiddenBeforeCombiner {

    static final int AREA_FORBIDDEN = 0;
    static final int AREA_BEFORE = 1;

    private final ProtoMaster protoMaster;
    private long liveId;
    private String hours;
    private String dayFee;
    private String calcu;
    private String level;
    private double beforeDayFee;
    private double userBalance;
    private int average;
    private int price;
    private int beforeLevel;
    private boolean checkBefore;
    private ProtoMaster.IsLiveForbiddenCallback callback;

    /**
     * Set by the two answers; deliver waits until forbiddenRsp is non-null and beforePassed is
     * true.
     */
    private GetIsLiveForbiddenRsp forbiddenRsp;
    private boolean beforePassed;
    private boolean finished;

    ForbiddenBeforeCombiner(ProtoMaster protoMaster) {
        this.protoMaster = protoMaster;
    }

    void setLiveId(long liveId) { this.liveId = liveId; }
    void setHours(String hours) { this.hours = hours; }
    void setDayFee(String dayFee) { this.dayFee = dayFee; }
    void setCalcu(String calcu) { this.calcu = calcu; }
    void setLevel(String level) { this.level = level; }
    void setBeforeDayFee(double beforeDayFee) { this.beforeDayFee = beforeDayFee; }
    void setUserBalance(double userBalance) { this.userBalance = userBalance; }
    void setAverage(int average) { this.average = average; }
    void setPrice(int price) { this.price = price; }
    void setBeforeLevel(int beforeLevel) { this.beforeLevel = beforeLevel; }
    void setCheckBefore(boolean checkBefore) { this.checkBefore = checkBefore; }
    void setCallback(ProtoMaster.IsLiveForbiddenCallback callback) { this.callback = callback; }

    void start() {
        if (!checkBefore) {
            protoMaster.getIsLiveForbidden(liveId, hours, dayFee, calcu, level, beforeDayFee, userBalance, callback);
            return;
        }
        protoMaster.getIsLiveForbidden(liveId, hours, dayFee, calcu, level, beforeDayFee, userBalance,
                new ProtoMaster.IsLiveForbiddenCallback() {
                    @Override
                    public boolean IsCallable() {
                        return callback != null && callback.IsCallable();
                    }

                    @Override
                    public void onIsLiveForbidden(GetIsLiveForbiddenRsp obj) {
                        synchronized (ForbiddenBeforeCombiner.this) {
                            forbiddenRsp = obj;
                            deliver();
                        }
                    }

                    @Override
                    public void onError3(int error, int error2, Throwable e) {
                        // A plain request error is reported as a failure in the forbidden area,
                        // with both codes passed on.
                        fail(AREA_FORBIDDEN, error, error2, e);
                    }

                    @Override
                    public void onForbiddenError(int area, int gRes, int type, Throwable throwable) {
                        // The area given by the request is kept unchanged rather than forced to
                        // AREA_FORBIDDEN.
                        fail(area, gRes, type, throwable);
                    }
                });
        int beforeCalcu;
        int beforeHours;
        try {
            // calcu and hours arrive as strings for the forbidden request but must be integers for
            // the before check, e.g. "3" becomes 3.
            beforeCalcu = Integer.parseInt(calcu);
            beforeHours = Integer.parseInt(hours);
        } catch (NumberFormatException e) {
            // By now the forbidden request is already sent; marking finished here means its later
            // answer is dropped by deliver.
            fail(AREA_BEFORE, -1, 0, e);
            return;
        }
        protoMaster.getBeforeStartLive(liveId, average, beforeCalcu, beforeHours, price, beforeLevel,
                new ProtoMaster.BeforeStartLiveCallback() {
                    @Override
                    public boolean IsCallable() {
                        return callback != null && callback.IsCallable();
                    }

                    @Override
                    public void onBeforeStartLive(VVProtoRsp obj) {
                        // A missing answer reports -1 as the result code, and an unsuccessful one
                        // reports its own result field.
                        if (obj == null || !obj.isSuccess()) {
                            fail(AREA_BEFORE, obj == null ? -1 : obj.result, 0, null);
                            return;
                        }
                        synchronized (ForbiddenBeforeCombiner.this) {
                            beforePassed = true;
                            deliver();
                        }
                    }

                    @Override
                    public void onError3(int error, int error2, Throwable e) {
                        fail(AREA_BEFORE, error, error2, e);
                    }
                });
    }

    private void deliver() {
        // Called from both answers in either order; only the second of them finds both parts
        // present and passes the forbidden answer on.
        if (finished || forbiddenRsp == null || !beforePassed) {
            return;
        }
        // finished is set even when the callback is null or no longer callable, so the result is
        // dropped rather than held for later.
        finished = true;
        if (callback != null && callback.IsCallable()) {
            callback.onIsLiveForbidden(forbiddenRsp);
        }
    }

    /**
     * Synchronized on the same object as the answer handlers, so a failure and a success racing
     * each other still yield one outcome.
     */
    private synchronized void fail(int area, int gRes, int type, Throwable throwable) {
        if (finished) {
            return;
        }
        finished = true;
        if (callback != null && callback.IsCallable()) {
            callback.onForbiddenError(area, gRes, type, throwable);
        }
    }
}
