/*
 * Declares the presenter contract the wealth level dialog uses to send its confirmation request.
 */
package com.vv51.mvbox.dialog.wealthlevel;

import mvp.OpenGroupPresenterContract;

public class WealthLevelContract {
    public interface Presenter extends OpenGroupPresenterContract {
        void confirmReq();
        @Override
        void start();
    }
}
