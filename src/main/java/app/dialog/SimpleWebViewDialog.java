/*
 * Shows a full-height dialog anchored at the bottom that hosts a WebView loading the url passed in
 * its arguments, with a back icon and a title that follows the page title. onViewCreated
 * configures the WebView and extends its user agent with the app name and version. It then
 * attaches WebTitleChromeClient and SimpleWebViewClient, both of which reach back into this
 * fragment's webView and titleView fields. onDestroyView detaches, stops and destroys the WebView
 * and clears the field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.R;

import app.dialog2.DialogClickListener;
import app.dialog2.SafeDialog;
import app.dialog2.SimpleDialogFragment;
import app.network.VersionUtil;
import appcontext.AppContextHolder;

public class SimpleWebViewDialog extends SimpleDialogFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in onViewCreated and nulled in onDestroyView; SimpleWebViewClient loads redirected urls
     * through it.
     */
    public WebView webView;
    /**
     * Updated by WebTitleChromeClient whenever a non-empty page title arrives.
     */
    public TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_simple_web_view, container);
    }

    @Override
    public void onDestroyView() {
        // The null check skips teardown when no WebView was created or when it has already been
        // destroyed.
        if (webView != null) {
            // The WebView is removed from its parent first, so it is out of the view hierarchy
            // when destroyed.
            if (webView.getParent() != null) {
                ((ViewGroup)webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            WebSettings webSettings = webView.getSettings();
            // JavaScript and all callbacks are switched off, so the clients that hold this
            // fragment receive no further events.
            webSettings.setJavaScriptEnabled(false);
            webView.setDownloadListener(null);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            // Clearing the field makes the null check above skip any later teardown.
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        webView = view.findViewById(R.id.webview_simple);
        ImageView backView = view.findViewById(R.id.iv_back);
        titleView = view.findViewById(R.id.tv_title);

        // UserAgent
        Context appContext = AppContextHolder.getInstance().context;
        // The English app name, "_android/" and the version name are appended to the default
        // agent, for example default agent + name + "_android/" + "1.2.0"; the name is left out
        // when there is no app context.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() +
                (appContext == null ? "" : appContext.getResources().getString(R.string.accelerator_app_name_en)) + "_android/" + VersionUtil.getVersionName(requireContext()));

        // 设置WebView属性
        int sdkVersion = Build.VERSION.SDK_INT;
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocusFromTouch();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Web databases are stored in the app-private "database" directory.
        String dbPath = AcceleratorApplication.instance.getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dbPath);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // LOAD_NO_CACHE fetches each page from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        // 8 * 1024 * 1024 sets the app cache limit to 8 MiB.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextZoom(100);
        // Mixed content mode exists only from Lollipop onward, hence the SDK check.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // WebView事件监听处理器
        webView.setWebChromeClient(new WebTitleChromeClient(this));
        webView.setWebViewClient(new SimpleWebViewClient(this));

        // The back icon is made visible, and its clicks are handled by a DialogClickListener bound
        // to this dialog.
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new DialogClickListener(this));

        // requireArguments throws if the fragment has no arguments; openWebPage sets them.
        String url = requireArguments().getString("url");
        webView.loadUrl(url);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is detached; the SafeDialog uses the web view
        // style and is owned by the hosting activity.
        final Dialog dialog = new SafeDialog(requireActivity(), R.style.dialog_simple_webview);
        dialog.setOwnerActivity(requireActivity());
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity with match-parent width and height makes the dialog fill the window.
        layoutParams.gravity = android.view.Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_simple_webview;
    }
}
