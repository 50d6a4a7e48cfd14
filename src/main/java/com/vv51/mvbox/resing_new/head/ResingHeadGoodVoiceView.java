/*
 * Builds the head section that lists selected best-voice works in a horizontal RecyclerView and
 * offers two click targets: the step row, which forwards to a GoodVoiceCallback, and the auth
 * icon, which opens a reading or singing auth web page. Every constructor inflates the layout into
 * this FrameLayout through GoodVoiceViews and fetches the network Status service. setActivity has
 * to be called before showBestVoices or an auth click, since the activity supplies the list
 * context, the adapter context, the Conf service and the reading flag. Both click targets first
 * pass a network check that toasts on failure.
 */
package com.vv51.mvbox.resing_new.head;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.repository.entities.http.BestVoiceRsp;
import com.vv51.mvbox.resing_new.BaseTemplateDetailActivity;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vpian.webView.NewVPWebViewActivity;

import java.util.List;

import logging.Logger;

import statistics.EventTracker;


/**
 * 头部精选作品列表view
 */
public class ResingHeadGoodVoiceView extends FrameLayout {
    private Logger logger = Logger.getLogger(getClass());
    private GoodVoiceViews views;
    private Status status;
    private GoodVoiceCallback goodVoiceCallback;
    /**
     * Set through setActivity; the list and auth-click paths dereference it directly.
     */
    private BaseTemplateDetailActivity activity;

    public ResingHeadGoodVoiceView(@NonNull Context context) {
        super(context);
        init();
    }

    public ResingHeadGoodVoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResingHeadGoodVoiceView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor runs this, so the child views and the Status service exist as soon as
        // the view is built.
        views = new GoodVoiceViews(this);
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    // 检查网络
    private boolean checkNetwork() {
        // Returns true when the network is up; otherwise shows the network-failure toast and
        // returns false so the caller stops.
        if (!status.isNetAvailable()) {
            ToastUtil2.show(R.string.http_network_failure);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 显示最佳歌声列表
     */
    public void showBestVoices(List<BestVoiceRsp.WorksBean> bestVoiceList, boolean isReadingType, BestVoiceAdapter.WorkSelectListener listener) {
        //显示最佳歌声
        views.userRow.setVisibility(VISIBLE);

        // Each call builds a fresh horizontal layout manager and adapter, replacing any list shown
        // before; the flag picks both the title text and the auth icon, the recite variant when
        // true.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        views.recyclerView.setLayoutManager(manager);

        BestVoiceAdapter adapter = new BestVoiceAdapter(activity, bestVoiceList, status,isReadingType,listener);
        views.recyclerView.setAdapter(adapter);

        if (isReadingType) {
            views.titleText.setText(R.string.good_voice_recite);
            views.authIcon.setImageResource(R.drawable.ui_musiclib_list_button_reciteattestation_small);
        } else {
            views.titleText.setText(R.string.good_voice);
            views.authIcon.setImageResource(R.drawable.gold_voice_auth_icon);
        }
    }

    private void trackClick(String identifier, String eventContent, String eventType) {
        EventTracker trackEvent = EventTracker.clickEvent().setTarget(eventType).setPage("resinger").setSection(eventContent);
        // The identifier is attached as the extra only when non-empty; the event is submitted
        // either way.
        if (identifier != null && !TextUtils.isEmpty(identifier)){
            trackEvent.setExtra(identifier);
        }
        trackEvent.submit();
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The network check runs before the id is inspected, so with no network neither target
            // does more than show the toast.
            if (!checkNetwork()) return;
            int id = v.getId();
            if (id == R.id.step_good_voice_rl) {
                if (status != null && !status.isNetAvailable()) {
                    ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
                    return;
                }
                // A step click does nothing until setGoodVoiceCallback has been called.
                if (goodVoiceCallback != null) goodVoiceCallback.onStepClick();
            } else if (id == R.id.gold_voice_auth) {
                String urlAddress;
                String title;
                Conf conf = activity.getServiceProvider(Conf.class);
                // Reading songs get the recite auth URL, title and recite auth event; other songs
                // get the voice auth URL and a click event tagged h5page/goldmic with the URL as
                // extra.
                if (activity.isReadingSong()) {
                    urlAddress = conf.getGoodReciteAuthUrl();
                    title = getResources().getString(R.string.good_recite_auth);
                    EventTracker.reciteAuthEvent().setTarget(urlAddress).submit();
                } else {
                    urlAddress = conf.getGoodVoiceAuthUrl();
                    title = getResources().getString(R.string.good_voice_auth);
                    trackClick(urlAddress, "h5page", "goldmic");
                }
                // handleArticleUrl gets the URL first; only when it returns false is a plain web
                // page opened with the chosen title.
                if (!NewVPWebViewActivity.handleArticleUrl(activity, urlAddress)) {
                    WebPageActivity.openWebPageByUrl(activity, urlAddress, title);
                }
            }
        }
    };

    private void setOnClickListener(View view) {
        view.setOnClickListener(clickListener);
    }

    public void setActivity(BaseTemplateDetailActivity activity) {
        this.activity = activity;
    }

    public void setGoodVoiceCallback(GoodVoiceCallback goodVoiceCallback) {
        this.goodVoiceCallback = goodVoiceCallback;
    }

    /**
     * Holds the inflated layout and its child views; built once per instance from init.
     */
    private class GoodVoiceViews {
        View rootView;
        RelativeLayout stepRow;
        LinearLayout userRow;
        RecyclerView recyclerView;
        ImageView authIcon;
        TextView titleText;

        GoodVoiceViews(ResingHeadGoodVoiceView container) {
            rootView = View.inflate(container.getContext(), R.layout.view_resing_head_good_voice, null);
            container.addView(rootView);

            // addView without params gives the root the FrameLayout's default params, so
            // getLayoutParams is non-null here; they are widened to fill this view.
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(lp);

            findViews();
        }

        private void findViews() {
            recyclerView = findView(R.id.good_voice_rv);
            stepRow = findView(R.id.step_good_voice_rl);
            userRow = findView(R.id.good_voice_user_ll);
            authIcon = findView(R.id.gold_voice_auth);
            titleText = findView(R.id.good_voice_tv);
            // Both click targets share clickListener, which tells them apart by view id.
            setOnClickListener(stepRow);
            setOnClickListener(authIcon);
            // The auth icon is hidden in the vvsing version, so its click branch only fires in
            // other versions.
            authIcon.setVisibility(VVApplication.getApplicationLike().isVvsingVersion() ? GONE : VISIBLE);
        }


        <T extends View> T findView(int id) {
            // Unchecked cast: the type expected at the call site must match the layout's view
            // class, or a ClassCastException is thrown at the assignment.
            return (T) rootView.findViewById(id);
        }
    }

    /**
     * Implemented by the hosting activity to handle a step-row click; invoked only after both
     * network checks pass.
     */
    public interface GoodVoiceCallback {
        void onStepClick();
    }
}
