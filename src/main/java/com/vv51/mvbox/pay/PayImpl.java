/*
 * Starts in-app payment orders and reports how they end to a caller's PayListener. Each Order
 * method turns loading on and asks the HTTP data source for an order. On the main thread it then
 * either reports a failure straight to the caller or, for vendor 70, hands the order to the Alipay
 * service, whose result string comes back through mHandler. When an IPayImplExt provider exists it
 * may take over the order, with PayImpl itself as its listener. The caller's listener is then held
 * in m_PayListener, and onPaySuccess and onPayFailure deliver one outcome to it and clear it.
 * setContext and setServiceFactory must run before onCreate, and onCreate before any order.
 */
package com.vv51.mvbox.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.AppOrderRsp;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.vvlive.master.pay.IAliPayService;

import java.math.BigDecimal;

import logging.Logger;
import router.ServiceRouter;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class PayImpl implements Pay, ServiceLifecycle, PayListener {
    private Logger mLog = Logger.getLogger(getClass());

    private Context m_Context;
    private ServiceFactory m_ServiceFactory;
    private RepositoryService m_RepositoryService;
    private Conf m_Conf;
    private DataSourceHttpApi m_DataSourceHttpApi;
    /**
     * Listener of the payment now in progress. It is set for extension orders and Alipay orders
     * and cleared after the first success or failure is delivered, so later callbacks for the same
     * payment are dropped.
     */
    private PayListener m_PayListener;
    private GiftMaster mGiftMaster;

    public static final int SDK_PAY_FLAG = 1;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created PayImpl. It takes SDK_PAY_FLAG messages whose obj is the raw Alipay result string.
     * Result code "9000" counts as success and any other code is a failure; for example "6001"
     * becomes the alipay_user_cancel text plus "[6001]".
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultInfo();
                    String resultCode = payResult.getResultCode();
                    mLog.infoFormat("alipay resultInfo  %s resultCode %s", resultInfo, resultCode);
                    if ("9000".equals(resultCode)) {
                        onPaySuccess();
                    } else {
                        onPayFailure(resultCode, handlerAliPayFail(resultCode));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Looked up once through ARouter in the constructor and may be null. In that case the first
     * Order overload always goes to the HTTP data source, and Order_Other goes no further for
     * vendors other than 52 and 70.
     */
    @Nullable
    IPayImplExt mPayImplExt;

    public PayImpl() {
        mPayImplExt = ARouter.getInstance().navigation(IPayImplExt.class);
    }

    @Override
    public void setContext(Context context) {
        this.m_Context = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.m_ServiceFactory = serviceFactory;
    }

    /**
     * Needs setServiceFactory first. m_DataSourceHttpApi is resolved here and every Order method
     * dereferences it, so an order placed before onCreate throws a NullPointerException.
     */
    @Override
    public void onCreate() {
        // get service
        m_Conf = m_ServiceFactory.getServiceProvider(Conf.class);
        mGiftMaster = m_ServiceFactory.getServiceProvider(GiftMaster.class);
        m_RepositoryService = m_ServiceFactory.getServiceProvider(RepositoryService.class);

        // get datasource
        m_DataSourceHttpApi = m_RepositoryService.getDataSource(DataSourceHttpApi.class);

    }

    @Override
    public void onSave() {
        mLog.info("onSave");
    }

    @Override
    public boolean IsCallable() {
        boolean bRet = false;
        if (null != m_PayListener) {
            bRet = m_PayListener.IsCallable();
        }
        return bRet;
    }

    /**
     * Left empty: extension failures reach the held listener only through onFailureDetailed, whose
     * onPayFailure passes on both the plain message and the detailed form.
     */
    @Override
    public void OnFailure(String msg) {
    }

    /**
     * Delivers a failure once: loading is turned off, both failure callbacks fire and the listener
     * is dropped. When no listener is held, or it is no longer callable, nothing happens and the
     * listener is kept.
     */
    private void onPayFailure(String errorCode, String msg) {
        if (null != m_PayListener && m_PayListener.IsCallable()) {
            mLog.errorFormat("onPayFailure error_msg=%s", msg);
            m_PayListener.OnLoading(false);
            m_PayListener.OnFailure(msg);
            m_PayListener.onFailureDetailed(errorCode, msg);
            m_PayListener = null;
        }
    }

    @Override
    public void OnSuccess() {
        onPaySuccess();
    }

    /**
     * Same once-only delivery as onPayFailure. The GiftMaster call runs only when a success was
     * actually delivered.
     */
    private void onPaySuccess() {
        if (null != m_PayListener && m_PayListener.IsCallable()) {
            mLog.info("onPaySuccess");
            m_PayListener.OnLoading(false);
            m_PayListener.OnSuccess();
            m_PayListener = null;
            if (mGiftMaster != null) {
                // 支付成功后, 刷新一次账户信息
                mGiftMaster.getAccountInfo(null);
            }
        }
    }

    @Override
    public void onDestory() {

    }

    /**
     * Unlike the success and failure paths, this neither checks IsCallable nor clears the
     * listener, so loading can be toggled any number of times during one payment.
     */
    @Override
    public void OnLoading(boolean loading) {
        if (null != m_PayListener) {
            m_PayListener.OnLoading(loading);
        }
    }

    @Override
    public void onFailureDetailed(String errorCode, String failureMsg) {
        onPayFailure(errorCode, failureMsg);
    }

    /**
     * The caller's listener is stored only when the Alipay service runs the callback given as the
     * third argument. The result arrives later as a message on mHandler, not as a return value.
     */
    @Override
    public void AliPay(final Activity activity, AppOrderRsp appOrderRsp, PayListener payListener) {
        IAliPayService aliPayService = (IAliPayService) ServiceRouter.getService("/flavorThirdLib/aliPay");
        aliPayService.payAppOrder(appOrderRsp, mHandler, () -> setPayListener(payListener));
    }

    private void setPayListener(PayListener payListener){
        m_PayListener = payListener;
    }

    /**
     * Subscriber shared by both Order overloads. Failures here go to payListener directly rather
     * than through m_PayListener, so the held listener is neither used nor cleared.
     */
    private Subscriber<AppOrderRsp> createOrderRspSubscriber(final Activity activity, final int payVendor, final PayListener payListener) {
        return new Subscriber<AppOrderRsp>() {
            @Override
            public void onCompleted() {
                mLog.info("Order onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mLog.errorWithCause(e, "Order onError");
                if (payListener != null) {
                    mLog.error("Order onError payListener OnFailure");
                    payListener.OnLoading(false);
                    String msg = "";
                    if (e instanceof HttpResultException) {
                        msg = ((HttpResultException) e).getMsg();
                    }
                    // Example: an HttpResultException with msg "x" gives the create_oreder_failed
                    // text followed by " msg=x". Any other error leaves the suffix as " msg=". The
                    // detailed callback gets the same text with code "-3001".
                    payListener.OnFailure(m_Context.getResources().getString(R.string.create_oreder_failed) + " msg=" + msg);

                    payListener.onFailureDetailed("-3001", m_Context.getResources().getString(R.string.create_oreder_failed) + " msg=" + msg);
                }
            }

            @Override
            public void onNext(AppOrderRsp appOrderRsp) {
                mLog.infoFormat("Order onNext rsp retCode %d retMsg %s", appOrderRsp.getRetCode(), appOrderRsp.getRetMsg());
                // Only retCode 1000 counts as a created order. After that only vendor 70 goes on
                // to AliPay, and every other vendor goes no further here.
                if (1000 == appOrderRsp.getRetCode()) {
                    // 52: WeChat pay, 70: Alipay
                    if (payVendor == 52) {
                        mLog.info("Order transfer WXPay");
                    } else if (payVendor == 70) {
                        mLog.info("Order transfer AliPay");
                        AliPay(activity, appOrderRsp, payListener);
                    }
                } else {
                    if (payListener != null) {
                        mLog.error("Order onNext payListener OnFailure");
                        payListener.OnLoading(false);
                        payListener.OnFailure(handlerCreateOrderFail(appOrderRsp.getRetCode()));
                        payListener.onFailureDetailed(String.valueOf(appOrderRsp.getRetCode()), appOrderRsp.getRetMsg());
                    }
                }
            }
        };
    }

    /**
     * Maps an Alipay result code to a localized message and appends the code in brackets. Unlisted
     * codes use error_unknown, for example "1234" gives the error_unknown text plus "[1234]".
     * Needs m_Context set through setContext.
     */
    private String handlerAliPayFail(String resultCode) {
        String msg = null;
        if ("8000".equals(resultCode)) {
            msg = m_Context.getString(R.string.alipay_wait_paysure);
        } else if ("4000".equals(resultCode)) {
            msg = m_Context.getString(R.string.alipay_order_pay_failed);
        } else if ("5000".equals(resultCode)) {
            msg = m_Context.getString(R.string.alipay_repeat_request);
        } else if ("6001".equals(resultCode)) {
            msg = m_Context.getString(R.string.alipay_user_cancel);
        } else if ("6002".equals(resultCode)) {
            msg = m_Context.getString(R.string.alipay_net_conn_error);
        } else if ("6004".equals(resultCode)) {
            msg = m_Context.getString(R.string.alipay_pay_result_unknow);
        } else {
            msg = m_Context.getString(R.string.error_unknown);
        }
        return msg + "[" + resultCode + "]";
    }

    /**
     * Same pattern for order-creation retCodes: 13017 gives the upper_limit_recharge_not_allowed
     * text plus "[13017]". Any code outside the five listed falls back to error_unknown.
     */
    private String handlerCreateOrderFail(int retCode) {
        String message;
        if (13001 == retCode) {
            message = m_Context.getString(R.string.order_check_failed);
        } else if (13002 == retCode) {
            message = m_Context.getString(R.string.create_oreder_failed);
        } else if (13017 == retCode) {
            message = m_Context.getString(R.string.upper_limit_recharge_not_allowed);
        } else if (13018 == retCode) {
            message = m_Context.getString(R.string.other_reason_recharge_not_allowed);
        } else if (13019 == retCode) {
            message = m_Context.getString(R.string.account_block_recharge_not_allowed);
        } else {
            message = m_Context.getString(R.string.error_unknown);
        }
        return message + "[" + retCode + "]";
    }

    @Override
    public void Order(final Activity activity, final int payVendor, final String payItemId, final long giftLackCount, final BigDecimal moneyPrice, final boolean tipJudge, final PayListener payListener) {
        mLog.infoFormat("Order payVendor ===> %d", payVendor);

        if (payListener != null) {
            payListener.OnLoading(true);
        }

        // The extension sees PayImpl as its listener, so m_PayListener must be set first for its
        // results to reach the caller. A true return means the extension owns the order. A false
        // return falls through to the HTTP order with the caller's listener still held.
        if (mPayImplExt != null) {
            setPayListener(payListener);
            boolean ret = mPayImplExt.interceptOrder(activity, payVendor, payItemId, giftLackCount, moneyPrice, tipJudge, this);
            if (ret) {
                return;
            }
        }

        // observeOn moves the subscriber callbacks to the main thread, and with them every
        // listener call and the AliPay hand-off.
        m_DataSourceHttpApi.getAppOrderRsp(payItemId, payVendor, giftLackCount, moneyPrice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createOrderRspSubscriber(activity, payVendor, payListener));
    }

    /**
     * Orders by pay item and pay type, sending payType as a decimal string. Unlike the other
     * overload it never consults the extension.
     */
    @Override
    public void Order(final Activity activity, final int payVendor, final String payItemId, final int payType, final PayListener payListener) {
        mLog.infoFormat("Order payVendor=%d payItemId=%s payType=%s", payVendor, payItemId, payType);
        if (payListener != null) {
            payListener.OnLoading(true);
        }

        m_DataSourceHttpApi.getBuyOrderPayParamAppRsp(payItemId, String.valueOf(payType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createOrderRspSubscriber(activity, payVendor, payListener));
    }

    /**
     * Result handling matches createOrderRspSubscriber, except that vendors other than 52 and 70
     * are handed to the extension.
     */
    @Override
    public void Order_Other(final Activity activity, String productId, final long giftLackCount, final long userId, final int payVendor, String money, long vibcion,
                            BigDecimal otherMoney, int productCount, int clientType, final PayListener payListener) {
        mLog.infoFormat("Order_Other payVendor ===> %d", payVendor);

        if (payListener != null) {
            payListener.OnLoading(true);
        }

        m_DataSourceHttpApi.getAppOrderOtherRsp(productId, giftLackCount, userId, money,
                payVendor, vibcion, otherMoney, 200, 200)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AppOrderRsp>() {
                    @Override
                    public void onCompleted() {
                        mLog.info("Order_Other onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLog.errorWithCause(e, "Order_Other onError");
                        if (payListener != null) {
                            mLog.error("Order_Other onError payListener OnFailure");
                            payListener.OnLoading(false);
                            String msg = "";
                            if (e instanceof HttpResultException) {
                                msg = ((HttpResultException) e).getMsg();
                            }
                            payListener.OnFailure(m_Context.getResources().getString(R.string.create_oreder_failed) + " msg=" + msg);
                            payListener.onFailureDetailed("-3001", m_Context.getResources().getString(R.string.create_oreder_failed) + " msg=" + msg);
                        }
                    }

                    @Override
                    public void onNext(AppOrderRsp appOrderRsp) {
                        mLog.infoFormat("Order_Other onNext rsp retCode %d retMsg %s", appOrderRsp.getRetCode(), appOrderRsp.getRetMsg());
                        if (1000 == appOrderRsp.getRetCode()) {
                            // 52: WeChat pay, 70: Alipay
                            if (payVendor == 52) {
                                mLog.info("Order_Other transfer WXPay");
                            } else if (payVendor == 70) {
                                mLog.info("Order_Other transfer AliPay");
                                AliPay(activity, appOrderRsp, payListener);
                            } else {
                                mLog.info("Order_Other transfer " + payVendor);
                                // The extension gets money as its payType argument and PayImpl as
                                // its listener, so its results flow through the held listener.
                                if (mPayImplExt != null) {
                                    m_PayListener = payListener;
                                    mPayImplExt.payOtherOrder(activity, payVendor, money, appOrderRsp, PayImpl.this);
                                }
                            }
                        } else {
                            if (payListener != null) {
                                mLog.error("Order_Other onNext payListener OnFailure");
                                payListener.OnLoading(false);
                                payListener.OnFailure(handlerCreateOrderFail(appOrderRsp.getRetCode()));
                                payListener.onFailureDetailed(String.valueOf(appOrderRsp.getRetCode()), appOrderRsp.getRetMsg());
                            }
                        }
                    }
                });
    }

}
