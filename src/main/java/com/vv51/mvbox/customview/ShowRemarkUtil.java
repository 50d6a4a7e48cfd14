/*
 * Looks up remark names for a batch of user ids through RemarkService and delivers the id-to-name
 * map to one registered callback on the Android main thread. On failure the error is logged and
 * the callback receives an empty map instead.
 */
package com.vv51.mvbox.customview;

import logging.Logger;

import remark.RemarkService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class ShowRemarkUtil {

    private ShowRemarkCallback mCallback;
    private Logger log = Logger.getLogger(getClass());

    public interface ShowRemarkCallback {
        /**
         * position and positionState receive the startPosition and endPosition given to
         * getRemarkNames, which tell the receiver which range the map covers.
         */
        void userRemarkMap(int position, int positionState, Map<String,String> remarkMap);
    }

    public void setRemarkCallback(ShowRemarkCallback callback) {
        mCallback = callback;
    }

    /**
     * mCallback is read when the result arrives, not when the query starts, so the callback set at
     * delivery time is the one called.
     */
    public void getRemarkNames(final int startPosition, final int endPosition,  List<String> userIds) {
        RemarkService.getInstance().queryRemarks(userIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String,String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error(e, "getRemarkNames");
                        if(mCallback != null) {
                            // An empty map rather than null lets the receiver handle a failure as
                            // "no remarks".
                            mCallback.userRemarkMap(startPosition, endPosition, new HashMap<>());
                        }
                    }

                    @Override
                    public void onNext(Map<String,String> remarks) {
                        if(mCallback != null) {
                            mCallback.userRemarkMap(startPosition, endPosition, remarks);
                        }
                    }
                });


    }
}
