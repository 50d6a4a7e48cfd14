package com.vv51.mvbox.player.record.save.template;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;

/**
 * Asks the user, on mobile data, whether to download a template, over the screen in front. The
 * answer goes to the callback once; with no screen in front the download is not confirmed.
 */
public class DownloadConfirmHelper {

    public interface Callback {
        void onResult(boolean confirmed);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Asks about the template of these backgrounds and dynamic part. */
    public void start(TemplateBackgroundResult backgroundResult, TemplateDynamicResult dynamicResult) {
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            answer(false);
            return;
        }
        String name = dynamicResult == null ? null : dynamicResult.getDynamicName();
        new AlertDialog.Builder(activity)
                .setTitle(name)
                .setMessage(R.string.record_template_download_flow_p08)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(false))
                .setOnCancelListener(dialog -> answer(false))
                .show();
    }

    private void answer(boolean confirmed) {
        Callback c = callback;
        callback = null;
        if (c != null) {
            c.onResult(confirmed);
        }
    }
}
