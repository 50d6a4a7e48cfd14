/*
 * Loads the user's favorite posts page by page from the HTTP API and keeps them in one in-memory
 * list that backs a paged page-data service. The framework's requestData first hands its
 * DataCallback to the shared DetailHttpListener. The private requestData then picks a cursor:
 * empty on refresh, or the last stored post's cursor otherwise. It fetches the page and, on the
 * main thread, handleHttpResult stores it through fileData before notifying mHttpResultListener
 * and the detail listener. Failures report an empty, unsuccessful result and leave the list alone,
 * and cancelSelect removes posts by id, which changes where the next load-more starts.
 */
package com.mirato.tg.personal.favorite.dataservice;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obleria.BasePageDataService;
import com.obleria.DataCallback;
import com.obleria.IPageDataService;
import com.vv51.base.data.ElementData;
import com.vv51.base.data.PageType;
import com.vv51.base.data.PostEntity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.SpaceFavoritePostResult;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import rx.android.schedulers.AndroidSchedulers;

public class FavoritePageDataService extends BasePageDataService<ElementData> {
    private static final long serialVersionUID = 1L;
    /**
     * Receives every page selection after the base class has handled it; may be null.
     */
    private listeners.PageSelectListener mPageSelectListener;
    /**
     * Posts in load order: a refresh clears it and a load-more appends to it. Its last entry
     * supplies the next cursor, and getEnterData returns this same list object rather than a copy.
     */
    private final List<ElementData> mDataList = new ArrayList<>();
    private HttpApi mHttpApi;
    /**
     * Notified on every fetch, including those from requestMoreData and requestRefreshData, which
     * have no detail listener.
     */
    private listeners.ResultListener mHttpResultListener;
    /**
     * One shared instance: each call to the public requestData replaces its callback, so only the
     * most recent caller's callback hears later results.
     */
    private DetailHttpListener mDetailHttpListener;
    /**
     * Passed unchanged to getFavoriteList on every fetch.
     */
    private int mPostType;
    private int mEnterIndex = 0;

    public FavoritePageDataService(int postType,
                                   listeners.ResultListener resultListener,
                                   listeners.PageSelectListener pageSelectListener) {
        mPostType = postType;
        mHttpResultListener = resultListener;
        mPageSelectListener = pageSelectListener;
        // Must run in the constructor because every request uses mHttpApi and mDetailHttpListener,
        // which only init assigns.
        init();
    }
    @Override
    public int getEnterIndex() {
        return mEnterIndex;
    }

    @Override
    public void setEnterIndex(int mEnterIndex) {
        this.mEnterIndex = mEnterIndex;
    }

    @Override
    public void setEnterCursor(@NonNull String cursor) {

    }

    @Override
    public void setEnterData(@NonNull List<? extends ElementData> enterData) {

    }

    @Override
    public void init(Context context) {

    }

    @Override
    @Nullable
    public List<ElementData> getEnterData() {
        // Callers get the live list, so later loads and cancelSelect change what they hold.
        return mDataList;
    }

    @Override
    public int getPreLoadCount() {
        return 3;
    }

    //获取当前数据 service
    @Nullable
    @Override
    public IPageDataService<ElementData> createCurrentService(@NonNull Map<String, ?> args) {
        return null;
    }

    @Override
    public void onPageSelect(long pageId) {
        // Base handling runs before the external listener is told.
        super.onPageSelect(pageId);
        if (mPageSelectListener != null) {
            mPageSelectListener.onPageSelect(pageId);
        }
    }

    @Override
    public void requestData(boolean isRefresh,
                            @NonNull Map<String, ?> args,
                            @Nullable DataCallback<ElementData> listener,
                            @NonNull CoroutineScope scope) {
        // Without a callback nothing is fetched, so such calls cause no network traffic.
        if (listener == null) {
            return;
        }
        // The callback is stored before the fetch starts, so the asynchronous result finds it.
        mDetailHttpListener.setCallback(listener, args);
        // Both branches pass isRefresh through unchanged; only the cursor choice inside the
        // private requestData differs.
        if (isRefresh){
            requestData(true,mHttpResultListener, mDetailHttpListener);
        }else {
            requestData(false,mHttpResultListener, mDetailHttpListener);
        }
    }

    /**
     * Only mHttpResultListener hears this result, so any DataCallback set earlier is not called.
     */
    public void requestMoreData() {
        requestData(false, mHttpResultListener, null);
    }

    public void requestRefreshData() {
        requestData(true, mHttpResultListener, null);
    }

    @NonNull
    @Override
    public PageType getPageType() {
        return PageType.DEFAULT;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * A null or empty id list, or an empty data list, does nothing. Removal goes through the
     * iterator so the list can change while it is walked. Entries with no post are kept. Example:
     * stored ids [5, 7, 9] and postIds [7] leave [5, 9], and the next load-more then uses post 9's
     * cursor.
     */
    public void cancelSelect(List<Long> postIds) {
        if (!ListUtils.isNotEmpty(postIds)) {
            return;
        }
        if (!ListUtils.isNotEmpty(mDataList)) {
            return;
        }
        Iterator<ElementData> iterator = mDataList.iterator();
        while (iterator.hasNext()) {
            ElementData data = iterator.next();
            if (data == null || data.getPost() == null) {
                continue;
            }
            if (postIds.contains(data.getPost().getInsPostId())) {
                iterator.remove();
            }
        }
    }

    @NonNull
    @Override
    public String getPageId() {
        // Always reports the fixed page id "0".
        return "0";
    }
    /**
     * An empty list yields the same "" cursor as a refresh, so a load-more on an empty list
     * fetches the first page.
     */
    private String getLastCursor() {
        if (ListUtils.isNotEmpty(mDataList)) {
            int index = mDataList.size() - 1;
            ElementData elementData = mDataList.get(index);
            return elementData.getPost().getCursor();
        } else {
            return "";
        }
    }

    private void requestData(boolean isRefresh,
                             listeners.ResultListener httpListener,
                             listeners.ResultListener detailListener) {
        // Example: after a page ending with a post whose cursor is "c20", a load-more asks for the
        // page after "c20", while a refresh always sends "".
        String cursor = isRefresh ? "" : getLastCursor();
        mHttpApi.getFavoriteList(mPostType,cursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<SpaceFavoritePostResult>() {
                    @Override
                    public void call(SpaceFavoritePostResult result) {
                        handleHttpResult(result, isRefresh, httpListener, detailListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error is reported in the same way as a bad response.
                        handleHttpFail(isRefresh, httpListener, detailListener);
                    }
                });
    }

    private void handleHttpResult(SpaceFavoritePostResult result,
                                  boolean refresh,
                                  listeners.ResultListener httpListener,
                                  listeners.ResultListener detailListener) {
        // A null response, a null body, or any return code other than 1000 counts as a failure.
        if (result == null
                || result.getResult() == null
                || result.getRetCode() != 1000) {
            handleHttpFail(refresh, httpListener, detailListener);
            return;
        }
        // hasMore is true only when the server sends exactly 1.
        boolean hasMore = result.getResult().getHasMore() == 1;
        // The list is updated before the listeners run, so DetailHttpListener's refresh copy
        // already holds the new page.
        fileData(refresh, result.getResult().getInsPostList());
        if (httpListener != null) {
            httpListener.onResult(result.getResult().getInsPostList(), refresh, hasMore, true);
        }
        if (detailListener != null) {
            detailListener.onResult(result.getResult().getInsPostList(), refresh, hasMore, true);
        }
    }

    /**
     * A refresh clears the list even when the new page is empty, so an empty refresh leaves
     * nothing stored. Each PostEntity is wrapped in a new ElementData.
     */
    private void fileData(boolean refresh, List<PostEntity> datas) {
        if (refresh) {
            mDataList.clear();
        }
        List<ElementData> items = new ArrayList<>();
        if (ListUtils.isNotEmpty(datas)) {
            for (PostEntity postEntity : datas) {
                ElementData elementData = new ElementData();
                elementData.setPost(postEntity);
                items.add(elementData);
            }
            mDataList.addAll(items);
        }
    }

    /**
     * Reports no data, no more pages and failure. mDataList is left untouched, so a failed refresh
     * keeps the previous items.
     */
    private void handleHttpFail(boolean isRefresh,
                                listeners.ResultListener httpListener,
                                listeners.ResultListener detailListener) {
        if (httpListener != null) {
            httpListener.onResult(Collections.emptyList(), isRefresh, false, false);
        }
        if (detailListener != null) {
            detailListener.onResult(Collections.emptyList(), isRefresh, false, false);
        }
    }

    /**
     * Wraps posts the same way fileData does but without touching mDataList. The objects it
     * returns are new and are not the ones stored in the list.
     */
    private List<ElementData> getDataFromHttp(List<PostEntity> data) {
        List<ElementData> items = new ArrayList<>();
        if (ListUtils.isNotEmpty(data)) {
            for (PostEntity postEntity : data) {
                ElementData elementData = new ElementData();
                elementData.setPost(postEntity);
                items.add(elementData);
            }
        }
        return items;
    }

    private void init() {
        mHttpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
        mDetailHttpListener = new DetailHttpListener();
    }

    /**
     * Adapts a ResultListener result to the DataCallback and args saved by setCallback.
     */
    class DetailHttpListener implements listeners.ResultListener {
        private DataCallback<ElementData> listener;
        @NonNull
        private Map<String, ?> params;

        public void setCallback(DataCallback<ElementData> listener, @NonNull Map<String, ?> args) {
            this.listener = listener;
            // The args are handed back unchanged with every result.
            params = args;
        }

        @Override
        public void onResult(List<PostEntity> data, boolean isRefresh, boolean hasMore, boolean success) {
            // Results that arrive before any callback has been set are dropped.
            if (listener == null) {
                return;
            }
            // A refresh delivers a copy of the whole list, which after a failed refresh is the old
            // content. A load-more delivers only the newly fetched page.
            if (isRefresh) {
                listener.onResult(true, hasMore, new ArrayList<>(mDataList), params);
            } else {
                List<ElementData> list = getDataFromHttp(data);
                listener.onResult(false, hasMore, list, params);
            }
            // Called after each result, whether it succeeded or failed.
            listener.onComplete();

        }
    }
}
