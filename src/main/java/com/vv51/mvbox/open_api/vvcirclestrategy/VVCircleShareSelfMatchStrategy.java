/*
 * Fills in the share data for a match post: the creator ID is copied from the source bundle into
 * the share bundle, and the message text depends on whether that creator is the logged-in user.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

public class VVCircleShareSelfMatchStrategy extends VVCircleShareBaseStrategy {
    public VVCircleShareSelfMatchStrategy(Bundle bundle, int sourceFrom) {
        super(bundle, sourceFrom);
    }

    @Override
    public void appendShareParams() {
        String userId = mOriBundle.getString("createID");
        if (!StringUtils.isEmpty(userId)) {
            mShareBundle.putString("userId", userId);
        }
        // A null creator ID falls to the others wording. Only an exact match with the current
        // login account ID picks the self wording.
        if (userId != null && userId.equals(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).getStringLoginAccountID())) {
            mShareBundle.putString("msg", ResourceUtil.getString(R.string.share_match_by_myself));
        } else {
            mShareBundle.putString("msg", ResourceUtil.getString(R.string.share_match_by_others));
        }
    }

    @Override
    public void appendShareUI() {
        mSendInfoBuilder.setContent(ResourceUtil.getString(R.string.share_match_default_content));
    }


}
