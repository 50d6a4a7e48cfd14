/*
 * Runs the Alipay flow in two steps. Order asks ProtoMaster to create an order and reports success
 * or failure to a PlayControlCallback. Pay or PayByH5 then gives the order or H5 body to the
 * routed Alipay provider together with mHandler. When the provider calls onPayStart, the caller's
 * PayResultListener is stored. Results arrive at mHandler as SDK_PAY_FLAG messages, and the
 * handler notifies the stored listener once and then clears it. setServiceFactory must be called
 * before Order.
 */
package com.vv51.mvbox.vvlive.master.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.vvlive.master.proto.ProtoMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.AppPayItem;
import com.vv51.mvbox.vvlive.master.proto.rsp.CreateOrderRsp;

import logging.Logger;

public class PayMaster implements ServiceLifecycle2, ServiceLifecycle {
    private final Logger mLog = Logger.getLogger(getClass());
    private Context mContext;
    private ServiceFactory mServiceFactory;
    /**
     * Set only when the provider calls onPayStart, and cleared after a single success or failure,
     * so a later duplicate message reaches no one.
     */
    private PayResultListener mPayListener;
    /**
     * The handler acts only on messages with this what value and ignores all others.
     */
    public static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            onPayFailure(resultStatus);
                        } else {
                            // 其他值判断为支付失败
                            onPayFailure(resultStatus);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private ProtoMaster getProtoMaster() {
        return mServiceFactory.getServiceProvider(ProtoMaster.class);
    }

    private void onPayFailure(String msg){
        // If the listener is missing or not callable, nothing happens and the field is left
        // unchanged.
        if (null != mPayListener && mPayListener.IsCallable()){
            mPayListener.OnFailure(msg);
            mPayListener = null;
        }
    }

    private void onPaySuccess(){
        if (null != mPayListener && mPayListener.IsCallable()){
            mPayListener.OnSuccess();
            mPayListener = null;
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSave() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;
    }

    /**
     * The type code is 70 for PayType.kAlipay and 52 for any other value; prodCount is cast to int
     * and price is sent as a string, so payItem and its price must be non-null.
     */
    public void Order(final PayType payType, final AppPayItem payItem, long config, long partitionId, final PlayControlCallback callback) {
        // type: 70 for Alipay, 52 otherwise

        int type = 52;
        if(payType == PayType.kAlipay){
            type = 70;
        }
        // getProtoMaster dereferences mServiceFactory, which is null until setServiceFactory runs.
        getProtoMaster().CreateOrder(payItem.payItemId, type, (int) payItem.prodCount, payItem.price.toString(), config, partitionId,
                new ProtoMaster.CreateOrderCallback() {
                    @Override
                    public void onCreateOrder(CreateOrderRsp rsp) {
                        if (null != callback && callback.IsCallable()){
                            callback.onOrderCreated(payType,rsp);
                        }
                    }

                    @Override
                    public void onError3(int code, int subcode, Throwable e) {
                        if (null != callback && callback.IsCallable()){
                            callback.onOrderFailed(payType, code, subcode);
                        }
                    }

                    // The inner callback always reports true, so the caller's own IsCallable check
                    // is what decides whether the result is delivered.
                    @Override
                    public boolean IsCallable() {
                        return true;
                    }
                });
    }

    public void Pay(CreateOrderRsp rsp, PayResultListener listener) {
        // The provider is looked up by route path on every call, and its result is cast to
        // IAliPayService without any check.
        IAliPayService iAliPayService = (IAliPayService) router.ServiceRouter.getService("/flavorThirdLib/aliPay");
        // The lambda only records the listener; it becomes the target of mHandler results once the
        // provider calls onPayStart.
        iAliPayService.payCreateOrder(rsp, mHandler, () -> mPayListener = listener);
    }

    public void PayByH5(String body, PayResultListener listener) {
        IAliPayService iAliPayService = (IAliPayService) router.ServiceRouter.getService("/flavorThirdLib/aliPay");
        iAliPayService.payByH5(body, mHandler, () -> mPayListener = listener);
    }

    /**
     * The listener goes straight to the provider; PayMaster stores no state for authorization.
     */
    public void aliAuth(IAliPayService.AuthListener listener){
        IAliPayService iAliPayService = (IAliPayService) router.ServiceRouter.getService("/flavorThirdLib/aliPay");
        iAliPayService.authorize(listener);
    }

}
