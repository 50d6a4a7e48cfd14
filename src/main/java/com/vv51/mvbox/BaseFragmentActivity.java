package com.vv51.mvbox;

import android.content.Context;
import android.content.res.Configuration;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.service.ServiceLifecycle2;

import events.EventListener;

/**
 * Base of the program's screens: hands out the services of the application, starts them when
 * they are not created yet (onServiceCreated follows), and gives every page its name, the head
 * bar (back button, title, right-hand views) and a loading indicator.
 */
public class BaseFragmentActivity extends FragmentActivity {

    private String lastPageName;
    private View loadingView;
    private boolean canScrollOnLoading;
    private boolean creatingService;
    /** The page's create/destroy and resume/pause subscribers (the presenters that register). */
    private final activityobserver.PlayControlCallback activityObserver = new activityobserver.PlayControlCallback();

    private final EventListener multiLoginListener = (id, args) -> {
        if (id == EventId.eMutiLogin && isNeedFinishWhenMultiLogin()) {
            runOnUiThread(this::finish);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page on top before this one opens is the one this page was opened from.
        BaseFragmentActivity last = getVVApplication().getCurrentActivity();
        if (last != null && last != this) {
            lastPageName = last.pageName();
        }
        super.onCreate(savedInstanceState);
        if (isServiceCreated()) {
            getServiceProvider(EventCenter.class).addListener(EventId.eMutiLogin, multiLoginListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliverActivityResult(requestCode, resultCode, data);
    }

    /** A page's activity results, after the fragments that asked for them had theirs. */
    public void deliverActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityObserver.onResume();
    }

    @Override
    protected void onPause() {
        activityObserver.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        activityObserver.onDestroy();
        activityObserver.clear();
        if (isServiceCreated()) {
            getServiceProvider(EventCenter.class).removeListener(multiLoginListener);
        }
        super.onDestroy();
    }

    /** The subscriber hears the page's later create and destroy. */
    public void registerCreateDestorySubscriber(@NonNull activitysubscriber.AnonymousRelationshipTable subscriber) {
        activityObserver.registerCreateDestroySubscriber(subscriber);
    }

    /** The subscriber hears the page's resumes and pauses from now on. */
    public void registerResumePauseSubscriber(@NonNull activitysubscriber.CareGroupTable subscriber) {
        activityObserver.registerResumePauseSubscriber(subscriber);
    }

    @Override
    public void finish() {
        beforeFinish();
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        dealOnRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * The name the page reports in statistics and logs.
     */
    public String pageName() {
        return getClass().getSimpleName();
    }

    /**
     * The name of the page this one was opened from, or null.
     */
    public String getLastPageName() {
        return lastPageName;
    }

    public VVApplication getVVApplication() {
        return VVApplication.getApplicationLike();
    }

    public <T extends ServiceLifecycle2> T getServiceProvider(Class<T> clz) {
        return getVVApplication().getServiceFactory().getServiceProvider(clz);
    }

    public boolean isServiceCreated() {
        return getVVApplication().isServiceCreated();
    }

    /** The page's fragment helper (find by tag, add, show, hide). */
    protected fragmentation.CareGroupTable getFragmentation() {
        return new fragmentation.PlayControlCallback(this);
    }

    public boolean isAppOnForeground() {
        return getVVApplication().isAppOnForeground();
    }

    /**
     * True when this page is a tab of the main screen.
     */
    public boolean inMainActivity() {
        return getParent() instanceof MainActivity;
    }

    /**
     * Whether music plays, for the page's music button animation; pages that show one follow it.
     */
    protected void setPlayAnimation(boolean isPlay) {
    }

    /** The colour of the page's music button animation, for pages that show one. */
    protected void setPlayAnimationDefaultColor(int colorRes) {
    }

    /** Goes back to the main screen, closing the pages opened above it. */
    public void toHomePage() {
        android.content.Intent intent = new android.content.Intent(this, MainActivity.class);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Whether back on this page may leave the app (the tab pages of the main screen answer true).
     */
    protected boolean canExit() {
        return false;
    }

    /**
     * The main screen hands back, keys and configuration changes to the tab page it shows; a page
     * answers true when it has handled them itself.
     */
    public boolean onBackPressedImpl() {
        return false;
    }

    public boolean onKeyDownImpl(int keyCode, KeyEvent event) {
        return false;
    }

    public void onConfigurationChangedImpl(Configuration newConfig) {
    }

    /**
     * Kinds of page that the floating windows ask about; the pages of those kinds answer true.
     */
    public boolean isFeedActivity() {
        return false;
    }

    public boolean isKRoom() {
        return false;
    }

    public boolean isLive() {
        return false;
    }

    /** Pages that show no floating window (the dialog pages) override this with nothing. */
    protected void showFloatWindowIfNeed() {
    }

    public boolean isPipMode() {
        return isInPictureInPictureMode();
    }

    /**
     * Starts the services when they are not created yet; onServiceCreated follows once they are.
     */
    protected void toCreateServices() {
        if (isServiceCreated()) {
            onServiceCreated();
            return;
        }
        if (creatingService) {
            return;
        }
        creatingService = true;
        if (showProgressDialogWhenCreatingService()) {
            showLoading(true, 0);
        }
        createServices();
    }

    protected void createServices() {
        getVVApplication().createService(this);
    }

    /**
     * Called by the service wrapper once the services are created.
     */
    protected void onServiceCreated() {
        creatingService = false;
        showLoading(false, 0);
        getServiceProvider(EventCenter.class).addListener(EventId.eMutiLogin, multiLoginListener);
    }

    protected boolean showProgressDialogWhenCreatingService() {
        return true;
    }

    protected void dealOnRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * Whether the page closes when the account logs in on another device.
     */
    protected boolean isNeedFinishWhenMultiLogin() {
        return false;
    }

    /**
     * Runs at the start of finish().
     */
    protected void beforeFinish() {
    }

    /**
     * The head bar's back button.
     */
    protected void onBack() {
        finish();
    }

    public void setBackButtonEnable(boolean enable) {
        View back = findViewById(R.id.iv_back);
        if (back == null) {
            return;
        }
        back.setVisibility(enable ? View.VISIBLE : View.GONE);
        back.setOnClickListener(enable ? v -> onBack() : null);
    }

    public void setActivityTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** Shows the title the page was opened with (its "title" extra) and gives it back (null for none). */
    public String setActivityTitle() {
        String title = getIntent() == null ? null : getIntent().getStringExtra("title");
        if (title != null) {
            setActivityTitle(title);
        }
        return title;
    }

    public void setActivityTitle(int titleId) {
        setActivityTitle(getString(titleId));
    }

    /**
     * Puts a view on the right-hand side of the head bar.
     */
    public void addCustomRightView(View view, ViewGroup.LayoutParams params) {
        ViewGroup head = findViewById(R.id.ll_head_view_layout);
        if (head == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(params);
        android.widget.RelativeLayout.LayoutParams rlp = new android.widget.RelativeLayout.LayoutParams(lp);
        rlp.addRule(android.widget.RelativeLayout.ALIGN_PARENT_END);
        rlp.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
        head.addView(view, rlp);
    }

    /**
     * Shows or hides the loading indicator over the page; type picks its place (0 centre, 1 top,
     * 2 centre over the content, 3 bottom).
     */
    public void showLoading(boolean show, int type) {
        ViewGroup content = findViewById(android.R.id.content);
        showLoading(show, content, type);
    }

    /**
     * Shows or hides the loading indicator in the centre of the given view group.
     */
    public void showLoading(boolean show, ViewGroup parent) {
        showLoading(show, parent, 0);
    }

    /** The same in the given view group. */
    public void showLoading(boolean show, ViewGroup parent, int type) {
        int gravity = type == 1 ? Gravity.TOP | Gravity.CENTER_HORIZONTAL
                : type == 3 ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
        if (loadingView != null && loadingView.getParent() != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        if (!show) {
            loadingView = null;
            return;
        }
        if (parent == null || isFinishing()) {
            return;
        }
        loadingView = new ProgressBar(this);
        // The indicator takes the touches under it unless the page lets them through.
        loadingView.setClickable(!canScrollOnLoading);
        ViewGroup.LayoutParams lp;
        if (parent instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        } else if (parent instanceof android.widget.RelativeLayout) {
            android.widget.RelativeLayout.LayoutParams rlp = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT);
            lp = rlp;
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        parent.addView(loadingView, lp);
    }

    /** Whether the page under the loading indicator still takes touches (scrolls). */
    public void setCanScrollOnLoading(boolean canScrollOnLoading) {
        this.canScrollOnLoading = canScrollOnLoading;
    }

    public boolean isShowLoading() {
        return loadingView != null && loadingView.getParent() != null;
    }

    public void hideInputMethod() {
        View focus = getCurrentFocus();
        hideInputMethod(focus != null ? focus : getWindow().getDecorView());
    }

    public void hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
