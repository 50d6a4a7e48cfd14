/*
 * Shows a second-level discover list. It reads its arguments from the launching intent, hosts a
 * DiscoverFragment that shares a DiscoverState object with this activity, and loads pages of items
 * over HTTP. The network listeners check and parse the JSON and post numbered messages to a
 * Handler: 3 replaces the list with a first page, 4 appends a later page, and 0, 1 and 2 hide the
 * loading overlay or report failure. The pull-down and pull-up listeners reach the fragment
 * through the shared state and call refreshData and loadMore. Style 5 loads WorksInfo entries from
 * "spaceAvs"; other styles load DiscoverItem entries from "spaceDiscoverTwoPage".
 */
package com.vv51.mvbox.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.WorksInfo;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.selfview.pulltorefresh.OnFooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.OnHeaderRefreshListener;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import tm.DiscoverArgs;
import tm.DiscoverFragment;
import tm.DiscoverItem;
import tm.DiscoverState;

public class MvboxDiscoverNextActivity extends BaseFragmentActivity {

    private static Logger log = Logger.forName("MvboxDiscoverNextActivity");
    private TextView titleView;
    private FrameLayout fillView;

    /**
     * Set in initData from the "next" extra being "yes"; buildRequestUrl uses it to choose between
     * the regular and "Next" discover URLs.
     */
    private boolean isNextPage = false;
    /**
     * Items asked for per request, and also the step offset moves by, so with 30 the pages start
     * at 0, 30, 60 and so on.
     */
    private final static int PageSize = 30;
    /**
     * Start index of the page already confirmed loaded; buildRequestUrl sends it as the first URL
     * parameter.
     */
    private int offset = 0;

    /**
     * Built in initData with messageCallback; both HTTP listeners go through it, so list updates
     * and view changes run in handleMessage rather than in the listener.
     */
    private Handler uiHandler;
    private Conf conf;
    /**
     * Filled from the intent extras in initData; it supplies style, category id, title and URL
     * prefix.
     */
    private final DiscoverArgs discoverArgs = new DiscoverArgs();
    private DiscoverFragment discoverFragment;
    /**
     * Handed to the fragment by newInstance; the activity writes the data lists into it and then
     * calls notifyDataChanged so the fragment redraws from this same object.
     */
    private final DiscoverState discoverState = new DiscoverState();

    /**
     * Retry hook that reloads from the first page.
     */
    private final RetryListener loadingCallback = new RetryListener() {

        @Override
        public void onRetry() {
            refreshData();
        }
    };

    /**
     * Tells the fragment about the pull first, then asks for the first page again.
     */
    private final OnHeaderRefreshListener<ListView> headerRefreshListener = new OnHeaderRefreshListener<ListView>() {

        @Override
        public void onHeaderRefresh(PullToRefreshBase<ListView> view) {
            discoverFragment.onPullDownRefresh();
            refreshData();
        }

    };

    /**
     * Tells the fragment about the pull-up, then requests the page after the current offset.
     */
    private final OnFooterRefreshListener<ListView> footerRefreshListener = new OnFooterRefreshListener<ListView>() {

        @Override
        public void onFooterRefresh(PullToRefreshBase<ListView> view) {
            discoverFragment.onPullUpLoad();
            loadMore();
        }
    };

    /**
     * Handles first-page responses. If the checker rejects the response it sends 1. If the body
     * does not parse or retCode is not "1000" it sends 2, which also shows a toast. On success it
     * parses here, so message 3 carries a ready list.
     */
    private final HttpResponseListener firstPageHandler = new HttpResponseListener() {

        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
            if (HttpResponseChecker.isResponseOk(MvboxDiscoverNextActivity.this, result, url, response)) {
                JSONObject jsonObject = ContentBufferHelper.getInstance(MvboxDiscoverNextActivity.this).parseJson(response);
                if (jsonObject != null && jsonObject.getString("retCode").equals("1000")) {
                    Message message = uiHandler.obtainMessage(3);
                    if (discoverState.style == 5) {
                        message.obj = parseWorks(jsonObject);
                    } else {
                        message.obj = parseDiscoverItems(jsonObject);
                    }
                    uiHandler.sendMessage(message);
                    // Sent after message 3, so the Handler replaces the list before it hides the
                    // overlay.
                    uiHandler.sendEmptyMessage(0);
                } else {
                    uiHandler.sendEmptyMessage(2);
                }
            } else {
                uiHandler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Unlike the first-page listener, this posts the raw JSONObject as message 4. The items are
     * parsed and appended inside handleMessage.
     */
    private final HttpResponseListener nextPageHandler = new HttpResponseListener() {

        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
            if (HttpResponseChecker.isResponseOk(MvboxDiscoverNextActivity.this, result, url, response)) {
                JSONObject jsonObject = ContentBufferHelper.getInstance(MvboxDiscoverNextActivity.this).parseJson(response);
                if (jsonObject != null && jsonObject.getString("retCode").equals("1000")) {
                    Message message = uiHandler.obtainMessage(4);
                    message.obj = jsonObject;
                    uiHandler.sendMessage(message);
                    // The offset moves only after a page succeeds, so a failed pull-up asks for
                    // the same page again. For example, offset 0 sends a request for 30; on
                    // success offset becomes 30, and the next pull-up asks for 60.
                    advanceOffset();
                    uiHandler.sendEmptyMessage(0);
                } else {
                    uiHandler.sendEmptyMessage(2);
                }
            } else {
                uiHandler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Returning false lets the Handler's own handleMessage run as well after each case.
     */
    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideFillView();
                    break;

                case 1:
                    hideFillView();
                    discoverFragment.onLoadFailed();
                    break;

                // The server answered, but the body was unparseable or its retCode was not "1000";
                // the user sees a toast as well as the failure state.
                case 2:
                    showToast(getString(R.string.http_none_error));
                    hideFillView();
                    discoverFragment.onLoadFailed();
                    break;

                // For style 5 the existing worksInfos list is cleared and refilled, so
                // discoverState keeps the same list object; other styles swap in the new
                // discoverItems list.
                case 3: {
                    if (discoverState.style == 5) {
                        List<WorksInfo> worksInfos = (ArrayList<WorksInfo>) msg.obj;
                        discoverState.worksInfos.clear();
                        discoverState.worksInfos.addAll(worksInfos);
                        discoverFragment.notifyDataChanged();
                    } else {
                        discoverState.discoverItems = (ArrayList<DiscoverItem>) msg.obj;
                        discoverFragment.notifyDataChanged();
                    }
                    // A fresh first page restarts paging, so the next loadMore asks for offset 30.
                    initParams();

                    break;
                }

                // Appends a later page to whichever list matches the style, then redraws once.
                case 4: {
                    if (discoverState.style == 5) {
                        discoverState.worksInfos.addAll(parseWorks((JSONObject) msg.obj));
                    } else {
                        discoverState.discoverItems.addAll(parseDiscoverItems((JSONObject) msg.obj));
                    }
                    discoverFragment.notifyDataChanged();
                    break;
                }
            }
            return false;
        }
    };

    public MvboxDiscoverNextActivity() {
    }

    /**
     * Launches with "next" set to "no". The bundle should carry the DiscoverArgs extras, because
     * initData reads title, style and category from them.
     */
    public static void startPreviousPage(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MvboxDiscoverNextActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("next", "no");
        context.startActivity(intent);
    }

    /**
     * Same launch as startPreviousPage, but "yes" makes buildRequestUrl use the "Next" discover
     * URL.
     */
    public static void startNextPage(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MvboxDiscoverNextActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("next", "yes");
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes itself instead of rebuilding. Only a fresh launch sets up the
        // fragment and requests data.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_discover_next);

        // initData must come first. initView reads the title from discoverArgs, and
        // buildRequestUrl needs conf and discoverArgs.
        initData();
        initView();

        refreshData();
        showFillLoading();
    }

    @Override
    public String pageName() {
        return "mvboxdiscovernext";
    }

    private void initData() {
        // The "next" extra must be present; both start helpers always set it.
        isNextPage = getIntent().getStringExtra("next").equals("yes");
        uiHandler = new Handler(messageCallback);
        conf = getServiceProvider(Conf.class);
        discoverArgs.readFromBundle(getIntent().getExtras());
        setupDiscover();
    }

    private void initParams() {
        offset = 0;
    }

    private void setupDiscover() {
        fillDiscoverState();
        showDiscoverFragment();
    }

    private void fillDiscoverState() {
        discoverState.activity = this;
        discoverState.style = discoverArgs.getStyle();
        discoverState.categoryId = discoverArgs.getCategoryId();
        discoverState.headerRefreshListener = headerRefreshListener;
        discoverState.footerRefreshListener = footerRefreshListener;
    }

    /**
     * Adds the fragment when none exists. Otherwise it keeps the fragment and notifies it if the
     * style is unchanged, or replaces it if the style differs. In this class it runs once per
     * onCreate, so it takes the add branch.
     */
    private void showDiscoverFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (discoverFragment == null) {
            discoverFragment = DiscoverFragment.newInstance(discoverState);
            fragmentTransaction.add(R.id.fl_discover_fragment, discoverFragment);
        } else {
            if (discoverState.style == discoverFragment.getDiscoverState().style) {
                discoverFragment.notifyDataChanged();
            } else {
                discoverFragment = DiscoverFragment.newInstance(discoverState);
                fragmentTransaction.replace(R.id.fl_discover_fragment, discoverFragment);
            }
        }
        fragmentTransaction.commit();
    }

    private void initView() {
        setBackButtonEnable(true);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(discoverArgs.getTitle());
        titleView.setVisibility(View.VISIBLE);
        fillView = (FrameLayout) findViewById(R.id.fl_fillview);
    }

    /**
     * The visibility guard keeps repeated calls from stacking another loading view.
     */
    private void showFillLoading() {
        if (fillView.getVisibility() == View.VISIBLE) {
            return;
        }
        showLoading(true, fillView);
        fillView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears what showLoading put in the overlay so the next show starts empty. The guard makes
     * later calls, such as message 0 after 3, do nothing.
     */
    private void hideFillView() {
        if (fillView.getVisibility() != View.VISIBLE) {
            return;
        }
        fillView.setVisibility(View.GONE);
        showLoading(false, fillView);
        fillView.removeAllViews();
    }

    /**
     * Sets offset to 0 only to build the URL, then restores it; message 3 does the real reset
     * after success. For example, at offset 60 a pull-down requests offset 0 and offset goes back
     * to 60. It becomes 0 only when the new first page arrives.
     */
    private void refreshData() {
        int oldOffset = offset;
        offset = 0;
        HttpRequest httpRequest = new HttpRequest(true, true, this);
        httpRequest.request(buildRequestUrl(), firstPageHandler);
        offset = oldOffset;
    }

    /**
     * Builds the URL with offset + PageSize, then restores the old value; advanceOffset commits
     * the step only on success.
     */
    private void loadMore() {
        offset += PageSize;
        HttpRequest httpRequest = new HttpRequest(true, true, this);
        httpRequest.request(buildRequestUrl(), nextPageHandler);
        offset -= PageSize;
    }

    private void advanceOffset() {
        offset += PageSize;
    }

    private void showToast(String message) {
        ToastUtil2.show(this, message, Toast.LENGTH_SHORT);
    }

    /**
     * Besides building the list, this stores the server's currentTime in the shared state. If the
     * array is missing, the result is empty.
     */
    private List<DiscoverItem> parseDiscoverItems(JSONObject jsonObject) {
        List<DiscoverItem> items = new ArrayList<>();
        JSONArray itemArray = jsonObject.getJSONArray("spaceDiscoverTwoPage");
        long currentTime = jsonObject.getLong("currentTime");
        discoverState.currentTime = currentTime;
        if (itemArray != null) {
            int cnt = itemArray.size();
            for (int i = 0; i < cnt; ++i) {
                DiscoverItem item = new DiscoverItem();
                item.parse(itemArray.getJSONObject(i));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * If "spaceAvs" is missing, the result is an empty list.
     */
    private List<WorksInfo> parseWorks(JSONObject jsonObject) {
        List<WorksInfo> worksInfos = new ArrayList<>();
        JSONArray worksArrays = jsonObject.getJSONArray("spaceAvs");
        if (worksArrays != null) {
            int cnt = worksArrays.size();
            for (int i = 0; i < cnt; ++i) {
                WorksInfo worksInfo = new WorksInfo();
                worksInfo.initFromDiscover(worksArrays.getJSONObject(i));
                worksInfos.add(worksInfo);
            }
        }
        return worksInfos;
    }

    /**
     * Parameter order is offset, then PageSize, then the category id when there is no URL prefix.
     * For example, offset 30 and category 7 give [30, 30, 7]. When discoverArgs gives a prefix,
     * the URL is that prefix plus the conf path built from offset and size only.
     */
    private String buildRequestUrl() {
        List<Object> params = new ArrayList<>();
        params.add(offset);
        params.add(PageSize);

        String targetUid = discoverArgs.getUrlPrefix();
        String path;

        if (StringUtils.isEmpty(targetUid)) {
            params.add(discoverArgs.getCategoryId());
            if (discoverArgs.getStyle() == 5) {
                path = isNextPage ? conf.getDiscoverStyle5(params) : conf.getDiscoverStyle5(params);
            } else {
                path = isNextPage ? conf.getDiscover36003NextUrl(params) : conf.getDiscover36003Url(params);
            }
        } else {
            path = targetUid + conf.getDiscover3600XUrl(params);
        }

        return path;
    }

}
