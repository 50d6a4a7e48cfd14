/*
 * Storage-manager screen that lists cache categories and lets the user clear each one. On a fresh
 * launch it builds the list, wires the clear button and starts an EventListener scan. The scan
 * reports back through onCacheItemsLoaded, which fills the adapter. Tapping clear either shows a
 * toast for an empty cache or asks for confirmation. After confirmation the cache is cleared
 * behind a progress animation, the outcome is reported to statistics and the item's size is
 * reloaded. Every confirmed clear also wipes the system WebView cache and web storage.
 */
package com.vv51.mvbox.cachemanager;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import cd.EventListener;
import cd.ScanCallBack;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.cachemanager.manual.ManualCacheItemType;
import com.vv51.mvbox.cachemanager.view.DiskCacheClearAnimView;
import com.vv51.mvbox.swipeback.hooker.SwipeBackHookStyle;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import gd.AlbumListAdapter;

import java.util.List;

import statistics.EventTracker;


import kotlin.Unit;

import dialogmanager.ConfirmDialogManager;

import dialog.ConfirmDialog;

import swipeback.SwipeBackSupport;

@Route(path = "/cache/storageManager")
public class StorageManagerActivity extends BaseSkinActivity implements ScanCallBack, SwipeBackSupport {
    private TitleBar titleBar;

    private AnonymousRelationshipTable adapter;

    private DiskCacheClearAnimView clearAnimView;

    private Fragment pendingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once instead of restoring, so the list, click binding
        // and scan are set up only on a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.cache_activity_storage_manager);
        initView();
        // bindItemClick uses the adapter that initView creates, so this order is required.
        bindItemClick();
        startCacheScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early-finish path in onCreate, where initView never ran.
        if (clearAnimView != null) {
            clearAnimView.hide();
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(StringFormatUtil.getString(R.string.life_clear_cache));
        titleBar.setStartImageRes(TitleBar.Companion.getBackIconRes());
        titleBar.setTitleGravity(Gravity.START);
        titleBar.setStartViewClickListener(this::onBackClick);

        RecyclerView rvCache = findViewById(R.id.cache_rv_storage_manager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ResourceUtil.getDrawable(R.drawable.cache_bg_recyclerview_divider));
        rvCache.addItemDecoration(divider);
        adapter = new AnonymousRelationshipTable();
        rvCache.setLayoutManager(new LinearLayoutManager(this));
        rvCache.setAdapter(adapter);
        clearAnimView = findViewById(R.id.fl_anim_view);
    }

    private void startCacheScan() {
        // Passes this activity as the ScanCallBack; results arrive in onCacheItemsLoaded.
        new EventListener(this).start();
    }

    private void onBackClick(@NonNull View view) {
        finish();
    }

    private void bindItemClick() {
        adapter.setOnClearClickListener(this::onClearItem);
    }

    private void onClearItem(@NonNull dd.CacheItem item, int position) {
        showClearConfirm(item);
    }

    private void showClearConfirm(@NonNull dd.CacheItem item) {
        // A size of zero or below skips the dialog. Example: size 0 shows the toast and reports
        // result 0; size 1024 shows the dialog, and clearing happens only on confirm.
        if (item.getCache().getSize() <= 0) {
            ToastUtil2.show(R.string.cache_size_emoty_notice);
            reportClear(item.getType(), 0);
        } else {
            ConfirmDialog dialog = new ConfirmDialog(ResourceUtil.getString(R.string.life_clear_cache));
            dialog.setMessage(ResourceUtil.getString(R.string.life_clear_cache_sure));
            dialog.setConfirmText(ResourceUtil.getString(R.string.life_clear_cache_yes));
            dialog.setCancelText(ResourceUtil.getString(R.string.life_clear_cache_no));
            dialog.setOnConfirm(() -> confirmClear(item));
            ConfirmDialogManager.INSTANCE.show(this, dialog, null);
        }
    }

    private Unit confirmClear(dd.CacheItem item) {
        clearCacheItem(item);
        return null;
    }

    private void clearCacheItem(@NonNull dd.CacheItem item) {
        // The clearing state is shown before clear starts, so progress callbacks have a view to
        // update.
        clearAnimView.showClearing();
        item.getCache().clear(new AlbumListAdapter() {
            @Override
            public void onProgress(long clearedByte) {
                // Progress text is the cleared byte count run through SizeFormatter with an empty
                // second argument.
                String clearSize = ed.SizeFormatter.format(clearedByte, "");
                clearAnimView.setProcessContent(clearSize);
            }

            @Override
            public void onFinish() {
                // The cleared animation runs first, and its callback then finalises the item.
                clearAnimView.showCleared(() -> onCleared(item));
            }

            private void onCleared(dd.CacheItem item) {
                reportClear(item.getType(), 1);
                // The size is re-read from the cache, so the row shows whatever remains after
                // clearing, and the whole list is redrawn.
                item.setSize(item.getCache().getSize());
                adapter.notifyDataSetChanged();
            }
        });
        // Called once clear(...) returns, whichever item type was cleared.
        clearWebCache();
    }

    /**
     * Only CACHE, MATERIAL and GIFT set an event type; any other type still reports page and
     * result, with no type set.
     */
    private void reportClear(ManualCacheItemType type, int result) {
        EventTracker builder = EventTracker.createEvent();
        if (type == ManualCacheItemType.CACHE) {
            builder.setType("clearcache");
        } else if (type == ManualCacheItemType.MATERIAL) {
            builder.setType("clearmaterial");
        } else if (type == ManualCacheItemType.GIFT) {
            builder.setType("clearcartoon");
        }
        builder.setPage("storagemanage");
        builder.setResult(result);
        builder.report();
    }

    private void clearWebCache() {
        // 清除系统webView缓存
        WebView webView = new WebView(this);
        webView.clearCache(true);
        webView.destroy();
        WebStorage.getInstance().deleteAllData();
    }

    private void refreshFragment(Fragment fragment) {
        if (fragment instanceof fd.RefreshableFragment) {
            ((fd.RefreshableFragment) fragment).refresh();
        }
    }

    private void hideFragment(Fragment fragment) {
        refreshFragment(fragment);
        // The fragment is refreshed before it is hidden. commitAllowingStateLoss avoids an
        // exception if state was already saved, and executePendingTransactions applies the hide
        // immediately.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onBackPressed() {
        // Back first hides a held fragment and drops the reference; only when none is held does it
        // close the screen.
        if (pendingFragment != null) {
            hideFragment(pendingFragment);
            pendingFragment = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String pageName() {
        // Same page name that reportClear sends with each event.
        return "storagemanage";
    }

    @Override
    public void onCacheItemsLoaded(List<dd.CacheItem> list) {
        // Replaces the adapter's whole data set and redraws every row.
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SwipeBackHookStyle getSwipeBackHookStyle() {
        return SwipeBackHookStyle.NONE;
    }
}
