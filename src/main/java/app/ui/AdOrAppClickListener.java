/*
 * Handles clicks for two unrelated targets in one listener: an advertisement link or an installed
 * app entry. Each constructor fixes a branch index and stores its two arguments in untyped fields,
 * which onClick casts back per branch. The ad branch logs an event with the ad URL and opens that
 * URL with a view intent; the app branch reports a click with the app name and launches the app by
 * package.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.AdConfigBean;
import com.valviza.unblock.free.accelerator.top.startapp.StartAppActivity;
import com.belvetec.ang.dto.AppInfo;

import java.util.HashMap;

import app.report.AnalyticsReporter;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import tracking.EventTracker;

public final class AdOrAppClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: the ad constructor sets 0, the app constructor sets 1, and
     * any value other than 0 takes the app branch.
     */
    public final int index;
    public final Object first;
    public final Object second;


    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                final AdConfigBean.Result.AdBean adBean = (AdConfigBean.Result.AdBean) first;
                final MainActivity activity = (MainActivity) second;

                final JSONObject eventData = new JSONObject();
                eventData.put("url", adBean.getUrl());
                EventTracker.track("ad_tglive", eventData);

                Uri uri = Uri.parse(adBean.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no installed activity can handle the URL, nothing opens and the click only
                // records the event.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
                break;
            }
            default: {
                Activity activity = (BaseFragmentActivity) first;
                final AppInfo appInfo = (AppInfo) second;
                StartAppActivity startAppActivity = (StartAppActivity) activity;
                HashMap params = MapsKt.hashMapOf(new Pair<>("name", appInfo.getAppName()));
                AnalyticsReporter.INSTANCE.reportClickWithParams("cont", "into", params);
                String packageName = appInfo.getPackageName();
                // getLaunchIntentForPackage gives null for a package with no launcher entry, so
                // startActivity fails; the exception is printed and nothing opens.
                try {
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public AdOrAppClickListener(final AdConfigBean.Result.AdBean adBean, final MainActivity activity) {
        this.index = 0;
        this.first = adBean;
        this.second = activity;
    }


    public AdOrAppClickListener(BaseFragmentActivity activity, AppInfo appInfo) {
        this.index = 1;
        this.first = activity;
        this.second = appInfo;
    }
}
