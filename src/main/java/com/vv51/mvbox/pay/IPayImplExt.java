package com.vv51.mvbox.pay;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.repository.entities.http.AppOrderRsp;

import java.math.BigDecimal;

/**
 * Optional extension that can take over ordering. PayImpl wires itself in as the listener, so
 * results arrive through PayImpl.
 */
public interface IPayImplExt extends IProvider {
    /**
     * Returns true when the extension handled the order. PayImpl then sends no order request of
     * its own.
     */
    boolean interceptOrder(Activity activity, int payVendor, String payItemId, long giftLackCount, BigDecimal moneyPrice, boolean tipJudge, PayListener m_PayListener);
    /** Sets the extension up; the main screen calls it once it is created. */
    void initPay();
    void prepare();
    void release();
    /**
     * Called for vendors other than 52 and 70 once the order succeeds. PayImpl ignores the return
     * value.
     */
    boolean payOtherOrder(Activity activity, int payVendor, String payType, AppOrderRsp rsp, PayListener m_PayListener);
}
