package com.vv51.mvbox.society.linkman;

import android.content.Context;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.service.ServiceLifecycle2;

import java.util.List;

public interface ILinkmanManager extends ServiceLifecycle2 {

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context ctx);

    /**
     * Where a result came from. It is handed to onResult along with the data.
     */
    enum ReturnSourch{
        Native,
        Network
    }

    enum QueryType {
        None,
        PYGroup,
        HotGroup
    }

    /**
     * Callback for one query. onResult gets the data together with its source and the query key.
     */
    interface QueryCallback<T>{
        String getKey();

        boolean isCancelled();

        void onStart();

        /// <summary>
        /// 返回成功
        /// </summary>
        void onResult(T pRetData, ILinkmanManager.ReturnSourch pSourch, String queryKey);

        void onError();

        /** False once the caller no longer wants results; such callbacks are skipped. */
        boolean isValid();

        void onNoChange();

        /** The version of the data the caller already holds (null when it holds none). */
        String getUpdateTime();
    }

    int queryPYGroupData(QueryCallback<PYGroupData> pQueryCallback);

    int queryHotGroupData(QueryCallback<List<SpaceUser>> pQueryCallback);

    <T> int queryData(QueryType pType, QueryCallback<T> pQueryCallback, boolean bUseCache);

    void cancleQuery(int pQueryCallback);

    void onLoginSuccess(String pUserID);

    void updateUserIntimacy(String userID);

    void updateLinkmanData();

    void updateUserInfo(SpaceUser userInfo);
}
