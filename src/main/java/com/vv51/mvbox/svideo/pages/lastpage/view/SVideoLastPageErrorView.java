/*
 * Inflates a fixed layout into this LinearLayout and switches it between two states: an empty-list
 * message with its icon, or a login prompt whose button opens login. setShowMode picks the state.
 * Until it is first called, the view shows whatever the layout declares.
 */
package com.vv51.mvbox.svideo.pages.lastpage.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ActivityUtil;

public class SVideoLastPageErrorView extends LinearLayout {

    private ImageView iconView = null;

    private TextView titleView = null;

    private TextView contentView = null;

    private Button loginButton = null;


    public SVideoLastPageErrorView(Context context) {
        super(context);
        initViews(context);
    }

    public SVideoLastPageErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SVideoLastPageErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this view as the root attaches the children directly, so the returned
        // view is this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_svideo_lastpage_error, this);
        iconView = rootView.findViewById(R.id.iv_view_svideo_lastpage_error_pic);
        titleView = rootView.findViewById(R.id.tv_view_svideo_lastpage_error_title);
        contentView = rootView.findViewById(R.id.tv_view_svideo_lastpage_error_content);
        loginButton = rootView.findViewById(R.id.btn_view_svideo_lastpage_error_login);
    }

    private void onLoginClick(View view) {
        // Assumes the view's context is an Activity; 1001 is the request code the login result
        // comes back with.
        ActivityUtil.startLoginForResult((Activity) getContext(), 1001);
    }

    private void showEmptyMode() {
        iconView.setVisibility(VISIBLE);
        titleView.setText(R.string.svideo_empty_list_title);
        contentView.setText(R.string.svideo_empty_list_hint);
        // The login button is hidden here and the icon shown, and login mode does the reverse, so
        // switching either way never leaves a mix of the two states.
        loginButton.setVisibility(GONE);
    }

    private void showLoginMode() {
        iconView.setVisibility(GONE);
        titleView.setText(R.string.svideo_login_title);
        contentView.setText(R.string.svideo_login_hint);
        loginButton.setVisibility(VISIBLE);
        // The listener is set on each switch to login mode, replacing the previous one.
        loginButton.setOnClickListener((view) -> onLoginClick(view));
    }

    public void setShowMode(TYPE type) {
        switch (type) {
            case LOGIN:
                showLoginMode();
                break;

            case EMPTY:
                showEmptyMode();
                break;

            // Both enum values are handled above, so default is reached only by a constant added
            // later, and it leaves the view unchanged.
            default:
                break;
        }
    }

    public enum TYPE {
        LOGIN, EMPTY
    }
}
