package com.vv51.mvbox.vvlive.master.anonymous;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;

import java.util.List;

public interface IAnonymousServerMaster extends ServiceLifecycle2, ServiceLifecycle {

    /**
     * These lifecycle methods are declared by both ServiceLifecycle2 and ServiceLifecycle.
     * Repeating them here lets one implementation satisfy both.
     */
    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void setServiceFactory(ServiceFactory serviceFactory);

    @Override
    void setContext(Context context);

    @Override
    void onSave();

    /**
     * 查询对方名称
     *
     * @param source
     * @param findNamelessCallback
     */
    void findNamelessRelation(long source, FindNamelessCallback findNamelessCallback);

    /**
     * 查询源与目标的名字
     *
     * @param sourceList
     * @param destination
     * @param findNamelessRelationsCallback
     */
    void findNamelessRelations(List<String> sourceList, long destination,
                               FindNamelessRelationsCallback findNamelessRelationsCallback);

    /**
     * 设置一个备注名称
     *
     * @param destination
     * @param name
     * @param addNamelessCallback
     */
    void addNameless(String name, long destination, AddNamelessCallback addNamelessCallback);

    /**
     * 设置多个备注名称
     *
     * @param namelessList
     * @param source
     * @param addNamelessCallback
     */
    void addNameless(List<String> namelessList, long source, AddNamelessCallback addNamelessCallback);

    /**
     * 查询备注列表
     *
     * @param pageIndex
     * @param pageSize
     * @param status
     * @param callback
     */
    void queryNamelessList(int pageIndex, int pageSize, long status, @NonNull NamelessListCallback callback);

    /**
     * 移除备注
     *
     * @param nameListId
     * @param removeNamelessCallback
     */
    void removeNameless(long nameListId, RemoveNamelessCallback removeNamelessCallback);

    boolean isInWhiteList();

}
