/*
 * Overlay for feed pages that switches between a loading spinner and one of three message panels.
 * Every constructor inflates the same layout and caches its child views. setShowMode then picks a
 * panel from an EmptyType, setting the picture, title, hint text and login button visibility. Only
 * the login panel shows the button, which opens the login screen from the hosting activity.
 */
package com.vv51.mvbox.feedpage.empty;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.util.ActivityUtil;

public class SVideoFeedErrorView extends FrameLayout {

    private View emptyContainer;
    private EmptyLayout errorPic = null;
    private TextView titleText = null;
    private TextView hintText = null;
    private Button loginButton = null;
    private View loadingView;

    public SVideoFeedErrorView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as parent attaches the layout to the view, so rootView is this
        // FrameLayout and the children are looked up inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_feed_page_error, this);
        emptyContainer = rootView.findViewById(R.id.ll_empty);
        errorPic = rootView.findViewById(R.id.iv_view_svideo_lastpage_error_pic);
        titleText = rootView.findViewById(R.id.tv_view_svideo_lastpage_error_title);
        hintText = rootView.findViewById(R.id.tv_view_svideo_lastpage_error_content);
        loginButton = rootView.findViewById(R.id.btn_view_svideo_lastpage_error_login);
        loadingView = rootView.findViewById(R.id.pb_loading_page);
    }

    private void onLoginClick(View view) {
        // The context must be an Activity or the cast throws; request code 1001 comes back to that
        // activity's result callback.
        ActivityUtil.toLogin((Activity) getContext(), 1001);
    }


    private void showEmptyList() {
        emptyContainer.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorPic.setVisibility(View.VISIBLE);
        titleText.setText(R.string.svideo_empty_list_title);
        hintText.setText(R.string.svideo_empty_list_hint);
        loginButton.setVisibility(View.GONE);
    }

    private void showLogin() {
        emptyContainer.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        // The login panel hides the picture, unlike the two empty panels.
        errorPic.setVisibility(View.GONE);
        titleText.setText(R.string.svideo_login_title);
        hintText.setText(R.string.svideo_login_hint);
        loginButton.setVisibility(View.VISIBLE);
        // Set on each call, replacing any earlier listener, so showing login repeatedly still
        // leaves one handler.
        loginButton.setOnClickListener(this::onLoginClick);
    }

    private void showNormalEmpty() {
        emptyContainer.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorPic.setVisibility(View.VISIBLE);
        titleText.setText(R.string.svideo_normal_empty_list_title);
        hintText.setText(R.string.svideo_normal_empty_list_hint);
        loginButton.setVisibility(View.GONE);
    }

    private void showLoading() {
        // Only the container and spinner are toggled; the texts, picture and button keep their
        // last state while hidden, and the next panel call resets them all.
        emptyContainer.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void setShowMode(EmptyType showMode) {
        // A null mode throws here, since switching on an enum dereferences it; NORMAL_EMPTY
        // reaches the default branch.
        switch (showMode) {
            case LOGIN:
                showLogin();
                break;
            case FOLLOW_EMPTY:
                showEmptyList();
                break;
            case LOADING:
                showLoading();
                break;
            default:
                showNormalEmpty();
                break;
        }
    }

    public SVideoFeedErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SVideoFeedErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
