/*
 * Opens the "url" extra in a WebView that is created in code and added to the layout's root
 * LinearLayout; start builds the intent that carries it. The view and chrome clients and the back
 * button's listener are each given this activity.
 */
package com.valviza.unblock.free.accelerator.top.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity;
import com.valviza.unblock.free.accelerator.top.R;

import app.dialog2.DialogClickListener;
import app.web.WebPageChromeClient;
import app.web.WebPageViewClient;

/** A web page: the "url" extra in a WebView under the page's title; links open in it too. */
public class WebPageActivity extends BaseFragmentActivity {

    /** Opens the page at [url]. */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public WebView webView;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        // The first child of the content view must be a LinearLayout, otherwise this cast throws
        // ClassCastException.
        LinearLayout root = (LinearLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        titleView = findViewById(R.id.tv_title);
        webView = new WebView(this);
        // A height of 0 with weight 1 makes the WebView fill the space left below the title bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        webView.getSettings().setJavaScriptEnabled(true);
        // Both clients are set before loadUrl so that the first load already goes through them.
        webView.setWebViewClient(new WebPageViewClient(this));
        webView.setWebChromeClient(new WebPageChromeClient(this));
        findViewById(R.id.iv_back).setOnClickListener(new DialogClickListener(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
