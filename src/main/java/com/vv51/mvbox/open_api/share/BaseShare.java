/*
 * Gives each share channel a common base: a weak handle on the launching activity, the Conf
 * service looked up at construction, a ShareListener for enable and result callbacks, and fields
 * where subclasses keep the content and action listener of the share in progress. Both
 * doShareAction variants do nothing here, so a channel shares only if it overrides one of them.
 */
package com.vv51.mvbox.open_api.share;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.open_api.IOpenShareAPI;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.OpenApiShareActionListener;
import com.vv51.mvbox.open_api.VVMusicShareBean;
import com.vv51.mvbox.vvlive.share.OpenAPIShareType;

import logging.Logger;

import java.lang.ref.WeakReference;

import sharemodel.ShareContent;

public abstract class BaseShare implements IOpenShareAPI {
    protected Logger logger = Logger.getLogger(getClass());
    /**
     * Weak so this object does not keep a finished activity in memory.
     */
    protected WeakReference<BaseFragmentActivity> mActivity;
    protected Conf mConf;
    protected ShareListener m_ShareListener;
    protected ShareContent<?> mShareObject;

    protected OpenApiShareActionListener mShareActionListener;

    public BaseShare(BaseFragmentActivity ac) {
        mActivity = new WeakReference<BaseFragmentActivity>(ac);
        mConf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
    }

    /**
     * Falls back to the application's current activity when no activity was given or it has been
     * collected, so the result can be a different screen or null; callers such as VVCircleShare
     * check for null.
     */
    protected BaseFragmentActivity getActivity() {
        if (mActivity != null) {
            BaseFragmentActivity activity = mActivity.get();
            if (activity != null) {
                return activity;
            }
        }
        return VVApplication.getApplicationLike().getCurrentActivity();
    }

    public void setShareCallback(ShareListener listener){
        m_ShareListener = listener;
    }

    @Override
    public void doShareAction(ShareContent<?> shareObject, OpenApiShareActionListener listener) {

    }

    @Override
    public void doShareAction2(OpenAPIType platform, OpenAPIShareType shareType, VVMusicShareBean openApiShare, OpenApiShareActionListener listener) {

    }

    /**
     * VVCircleShare calls enableShare(true, 1) when phone validation stops a share.
     */
    public interface ShareListener{
        void enableShare(boolean type, int flag);
        void onShare(boolean isSuccess, int shareType);
    }
}
