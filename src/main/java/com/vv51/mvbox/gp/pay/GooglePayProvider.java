package com.vv51.mvbox.gp.pay;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.vv51.mvbox.pay.IPayImplExt;
import com.vv51.mvbox.pay.PayListener;
import com.vv51.mvbox.repository.entities.http.AppOrderRsp;
import com.vv51.mvbox.vvlive.webviewpage.handle.IGetGoogleRechargeListProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * The flavour's Google Play payment ("/pay/gp"). Google Play Billing is not in the build: no
 * billing client is set up, the server's order goes unpaid (the listener hears a failure) and
 * no product of the store is found.
 */
public class GooglePayProvider implements IPayImplExt, IGetGoogleRechargeListProvider {

    private static final Logger log = Logger.getLogger(GooglePayProvider.class);

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean interceptOrder(Activity activity, int payVendor, String payItemId, long giftLackCount,
                                  BigDecimal moneyPrice, boolean tipJudge, PayListener m_PayListener) {
        return false;
    }

    @Override
    public void initPay() {
    }

    @Override
    public void prepare() {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean payOtherOrder(Activity activity, int payVendor, String payType, AppOrderRsp rsp, PayListener m_PayListener) {
        log.info("payOtherOrder " + payVendor + ": no Google Play Billing, unpaid");
        if (m_PayListener != null) {
            m_PayListener.OnLoading(false);
            m_PayListener.onFailureDetailed("-1", "Google Play Billing is not available");
        }
        return true;
    }

    @Override
    public void queryGoogleProducts(@NonNull String type, @NonNull List<String> productIdList,
                                    @NonNull GoogleProductListCallback googleProductListCallback) {
        googleProductListCallback.onResult(new ArrayList<>());
    }
}
