/*
 * Opens config.url in a WebViewDialogFragment added without a container view. The fragment is
 * registered with WebLauncherFactory and recorded in WebViewPage, and its close listener undoes
 * both. viewShowType 1 with windowType 0 is the pair that OpenPopupViewShowerFactory maps to
 * TYPE_SMALL_H5.
 */
package com.vv51.mvbox.selfview.webview.openshower;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.dialog.WebViewDialogFragment;
import com.vv51.mvbox.vvlive.webviewpage.WebLauncherFactory;
import com.vv51.mvbox.vvlive.webviewpage.WebViewPage;

import java.util.UUID;

public class H5SmallOpenShower extends BaseOpenShower {
    @Override
    protected boolean childShow(BaseFragmentActivity activity, OpenShowerConfig config) {
        // The tag gets a random UUID with its hyphens removed, so each call uses its own tag.
        String tagName = "WebViewHandleDialog2_" + UUID.randomUUID().toString().replace("-", "");
        String url = config.url;
        boolean isDidClose = config.mIsDidClose;

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment existFragment = fragmentManager.findFragmentByTag(tagName);
        if (existFragment != null) {
            fragmentManager.beginTransaction().remove(existFragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        WebViewDialogFragment webViewDialogFragment = WebViewDialogFragment.newInstance(url, isDidClose);
        // On close, the dialog removes itself from WebViewPage and from WebLauncherFactory, the
        // reverse of the registration below.
        webViewDialogFragment.setOnCloseListener(() -> {
            WebViewPage.getInstance().removePage(webViewDialogFragment);
            WebLauncherFactory.unregisterDialog(webViewDialogFragment);
        });

        // Registration happens before the add, so the dialog is known to WebLauncherFactory even
        // if the add is skipped.
        WebLauncherFactory.register(webViewDialogFragment);

        if (!webViewDialogFragment.isAdded()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(webViewDialogFragment, tagName);
            fragmentTransaction.commitAllowingStateLoss();
            // Running the pending transaction at once attaches the fragment before it is recorded
            // as a page.
            fragmentManager.executePendingTransactions();

            WebViewPage.getInstance().addPage(webViewDialogFragment);
        }

        return true;
    }


    @Override
    public int viewShowType() {
        // Tells the factory this is the H5 family; the windowType of 0 selects the small variant.
        return 1;
    }

    @Override
    public int windowType() {
        return 0;
    }
}
