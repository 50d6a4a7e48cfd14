package com.vv51.mvbox.module;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.R;

public class AuthBadgeHelper {

    /** Shows the verified badge for a verified user (auth type above 0) and hides it otherwise. */
    public static void showAuthIcon(Context context, ImageView view, int authType) {
        if (authType > 0) {
            view.setImageResource(R.drawable.authenticated_sign2);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /** Shows the verified badge of a user's auth info (no info: hidden). */
    public static void showAuthInfo(Context context, ImageView view, AuthInfo authInfo) {
        showAuthIcon(context, view, authInfo == null ? 0 : authInfo.getAuthType());
    }

    /** Shows the auth-state view (its art is the layout's) for a verified user and hides it otherwise. */
    public static void showAuthState(Context context, ImageView view, int authType) {
        view.setVisibility(authType > 0 ? View.VISIBLE : View.GONE);
    }
}
