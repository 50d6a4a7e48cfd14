/*
 * Serves a fixed list of elements as one page. The constructor copies the given list, getEnterData
 * hands back that internal list, and requestData delivers a copy of it on refresh and null data on
 * load-more. Entry index, cursor and data setters do nothing, the page id is always "0" with the
 * default page type, and no nested service is created.
 */
package com.mirato.tg.home.systemmessage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obleria.DataCallback;
import com.obleria.IPageDataService;
import com.vv51.base.data.ElementData;
import com.vv51.base.data.PageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

/**
 * 单一单元服务
 *
 */
public class SinglePageDataService implements IPageDataService<ElementData> {
    private static final long serialVersionUID = 1L;

    /**
     * Filled only in the constructor; getEnterData returns this same list, not a copy.
     */
    private final List<ElementData> mDataList = new ArrayList<>();

    public SinglePageDataService(List<ElementData> dataList) {
        mDataList.addAll(dataList);
    }

    @NonNull
    @Override
    public PageType getPageType() {
        return PageType.DEFAULT;
    }

    @NonNull
    @Override
    public String getPageId() {
        return "0";
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public int getPreLoadCount() {
        return 0;
    }

    @Override
    public void onPageSelect(long position) {

    }

    @Nullable
    @Override
    public List<ElementData> getEnterData() {
        return mDataList;
    }

    @Override
    public void setEnterIndex(int index) {

    }

    @Override
    public int getEnterIndex() {
        return 0;
    }

    @Override
    public void setEnterCursor(@NonNull String cursor) {

    }

    @Override
    public void setEnterData(@NonNull List<? extends ElementData> data) {

    }

    @Override
    public void requestData(boolean refresh, @NonNull Map<String, ?> params,
                            @Nullable DataCallback<ElementData> callback, @NonNull CoroutineScope scope) {
        // Without a callback there is nowhere to deliver data, so neither onResult nor onComplete
        // runs.
        if (callback == null) {
            return ;
        }

        // A refresh gets a fresh copy of every element, and a load-more gets null data. The second
        // flag is false in both cases, and onComplete follows either way.
        if (refresh) {
            callback.onResult(true, false,
                    new ArrayList<>(mDataList), params);
        } else {
            callback.onResult(false, false, null, params);
        }

        callback.onComplete();
    }

    @Nullable
    @Override
    public IPageDataService<ElementData> createCurrentService(@NonNull Map<String, ?> params) {
        return null;
    }

    @Override
    public void onDestroy() {
    }
}
