/*
 * Provides one click listener class that several screens share. Each constructor stores its host
 * and a fixed kind number. onClick switches on that number, casts the host back to its real type
 * and closes it. Dialog hosts are dismissed with dismissSafely and activity hosts are finished.
 * The forbidden dialog's button also exits the app.
 */
package app.dialog2;

import android.view.View;

import com.dalbemex.chameleon.appbase.BaseActivity;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.language.LanguageSetActivity;
import com.valviza.unblock.free.accelerator.top.proxyapp.ProxyAppActivity;
import com.valviza.unblock.free.accelerator.top.startapp.StartAppActivity;
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity;

import app.dialog.SimpleWebViewDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final Object host;
    /**
     * Kinds are 0 Forbidden, 1 VersionUpdate, 2 LanguageSet, 3 SimpleWebViewDialog, 4 ProxyApp, 5
     * StartApp and 6 WebPage. Each cast in onClick relies on this pairing.
     */
    public final int kind;

    public DialogClickListener(WebPageActivity host) {
        this.kind = 6;
        this.host = host;
    }

    public DialogClickListener(LanguageSetActivity host) {
        this.kind = 2;
        this.host = host;
    }

    public DialogClickListener(ProxyAppActivity host) {
        this.kind = 4;
        this.host = host;
    }

    public DialogClickListener(StartAppActivity host) {
        this.kind = 5;
        this.host = host;
    }

    public DialogClickListener(SimpleWebViewDialog host) {
        this.kind = 3;
        this.host = host;
    }

    public DialogClickListener(ForbiddenDialogFragment host) {
        this.kind = 0;
        this.host = host;
    }

    public DialogClickListener(VersionUpdateDialogFragment host) {
        this.kind = 1;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        android.app.Activity activity;
        BaseDialogFragment baseDialogFragment;
        switch (kind) {
            case 1: {
                baseDialogFragment = (VersionUpdateDialogFragment) host;
                baseDialogFragment.dismissSafely();
                break;
            }
            // The dialog is dismissed before the application-wide exit is requested.
            case 0: {
                baseDialogFragment = (ForbiddenDialogFragment) host;
                baseDialogFragment.dismissSafely();
                AcceleratorApplication.instance.exitApp();
                break;
            }
            case 6: {
                activity = (WebPageActivity) host;
                activity.finish();
                break;
            }
            case 5: {
                activity = (StartAppActivity) host;
                activity.finish();
                break;
            }
            case 4: {
                activity = (ProxyAppActivity) host;
                activity.finish();
                break;
            }
            case 3: {
                // The cast compiles into a BaseDialogFragment variable because SimpleWebViewDialog
                // is used here as one of its subclasses.
                baseDialogFragment = (SimpleWebViewDialog) host;
                baseDialogFragment.dismissSafely();
                break;
            }
            // As the last case, it needs no break.
            case 2: {
                activity = (LanguageSetActivity) host;
                activity.finish();
            }
        }

    }
}
