/*
 * Handles the buttons of the rating dialog, with the behaviour chosen by kind. Kind 0 reads the
 * rating bar. A zero rating shows a toast and keeps the dialog open. A rating of five opens the
 * Play Store, and ratings one to four open the link in the config's tgGroupAndroid field. Any
 * other kind is the skip path, which dismisses the dialog and, for an automatically shown dialog,
 * bumps a counter. The state is kept in the MMKV store from ConfigStore.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ConfigBean;

import app.config2.ConfigStore;
import app.report.AnalyticsReporter;
import app.ui.ConfigLoader;
import net.rentarex.ApiUrlProvider;
import com.vv51.mvbox.util.ResourceUtil;
import praise.PraiseBinding;
import toast.SafeToast;

public final class PraiseClickListener implements View.OnClickListener {
    /**
     * 0 is the rate button; every other value falls to the default branch.
     */
    public final int kind;
    public final PraiseDialogFragment host;

    public PraiseClickListener(PraiseDialogFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default: {
                AnalyticsReporter.instance.reportClick("praise", "next");
                Bundle arguments = host.getArguments();
                boolean isAuto;
                // Missing arguments, or a missing IS_AUTO key, count as not automatic.
                if ((arguments == null ? null : arguments.getBoolean("IS_AUTO")) == Boolean.TRUE) isAuto = true;
                else isAuto = false;
                // an automatically shown dialog raises the next-show multiple by one
                if (isAuto) {
                    MMKV value = ConfigStore.INSTANCE.getConfigStore();
                    if (value != null) {
                        MMKV current = ConfigStore.INSTANCE.getConfigStore();
                        // An absent key reads as 0, so the first automatic skip stores 1 and the
                        // next stores 2.
                        value.encode("praise_next_show_multiple", (current == null ? 0 : current.decodeInt("praise_next_show_multiple", 0)) + 1);
                    }
                }
                host.dismissSafely();
                break;
            }
            case 0: {
                PraiseBinding binding = host.getBinding();
                float rating = binding.ratingBar.getRating();
                // Returns before dismissal, reporting and the is_praise flag, so the user can pick
                // a rating and press again.
                if (rating == 0.0F) {
                    Context context = AcceleratorApplication.instance;
                    SafeToast.makeText(context, context.getResources().getText(R.string.praise_toast), Toast.LENGTH_SHORT).getToast().show();
                    return;
                } else if (rating == 5.0F) {
                    MMKV value = ConfigStore.INSTANCE.getConfigStore();
                    if (value != null) {
                        value.encode("is_praise", true);
                    }
                    boolean hasPlayStore;
                    try {
                        // getPackageInfo throws when the package is not installed, which is how
                        // the catch below detects a missing Play Store.
                        AcceleratorApplication.instance.getPackageManager().getPackageInfo("com.android.vending", 0);
                        hasPlayStore = true;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        hasPlayStore = false;
                    }
                    if (hasPlayStore) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(PlayStoreLink.url()));
                        // Restricts the intent to the Play Store app instead of letting any
                        // handler open the link.
                        intent.setPackage("com.android.vending");
                        host.startActivity(intent);
                    } else {
                        Toast.makeText(AcceleratorApplication.instance, ResourceUtil.getString(R.string.not_download_gp), Toast.LENGTH_SHORT).show();
                    }
                    host.dismissSafely();
                } else {
                    ApiUrlProvider api = ConfigLoader.INSTANCE.getApi();
                    ConfigBean config;
                    ConfigBean.Result result;
                    String tgGroupAndroid;
                    if (api == null || (config = api.getConfig()) == null || (result = config.getResult()) == null
                            || (tgGroupAndroid = result.getTgGroupAndroid()) == null) {
                        // A null at any step of the api, config, result and link chain falls back
                        // to an empty string.
                        tgGroupAndroid = "";
                    }

                    Uri uri = Uri.parse(tgGroupAndroid);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    Activity activity = host.getActivity();

                    // The link is launched only when the fragment has an activity and some app
                    // resolves the intent; launch failures are printed and the dialog is closed
                    // anyway.
                    if ((activity == null ? null : intent.resolveActivity(activity.getPackageManager())) != null) {
                        try {
                            host.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    host.dismissSafely();
                }


                // Runs for ratings one to five, after dismissal; for a five, is_praise is simply
                // written a second time.
                AnalyticsReporter.instance.reportClick("praise", "praise");


                MMKV value = ConfigStore.INSTANCE.getConfigStore();
                if (value != null) {
                    value.encode("is_praise", true);
                }
            }
        }
    }
}
