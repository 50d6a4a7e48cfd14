/*
 * Implements HandlerCallback by handing lookups, re-resolution, listener registration and overdue
 * notices to a host resolver, and by storing resolved results in a cache. Both collaborators
 * receive this manager in the constructor, so they can call back into it, for example through
 * cacheResolveResult. It also owns the connectivity broadcast receiver, which is held in static
 * fields and shared by every manager instance.
 */
package com.draravio.eagle.dnsresolve;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import dnsresolver.PlayControlCallback;
import dnsresolver.CareGroupTable;
import dnsresolver.ContactTable;
import dnsresolver.HandlerCallback;
import dnsresolver.BeautyShapeItem;

import com.draravio.eagle.net.NetWorkStateReceiver;

import dnscommon.AnonymousRelationshipTable;

public class DNSResolveManager implements HandlerCallback {

    private AnonymousRelationshipTable logger = AnonymousRelationshipTable.getLogger(DNSResolveManager.class);
    //域名解析器
    private BeautyShapeItem hostResolver;
    //域名解析的结果会被存入Cache中
    private ContactTable dnsCache;
    private Context context;
    /**
     * Static so that a manager created after DnsResolution.init resets its instance can still
     * unregister the previous manager's receiver through the context that receiver was registered
     * with.
     */
    private static NetWorkStateReceiver netWorkStateReceiver;
    private static Context receiverContext;

    public DNSResolveManager(Context context) {
        super();
        this.context = context;
        this.hostResolver = new CareGroupTable(this);
        this.dnsCache = new PlayControlCallback(this);
    }

    /**
     * 域名解析的结构数据收集 + 由DnsCache缓存
     *
     * @param host
     * @param result
     */
    @Override
    public void cacheResolveResult(String host, dnsrecord.PlayControlCallback result) {
        dnsCache.put(host, result);
    }

    /**
     * 获取解析过的host
     *
     * @param host
     * @return
     */
    @Override
    public dnsrecord.HostAddress[] getHostByName(String host) {
        logger.debug("getHostByName");
        return hostResolver.getHostByName(host);
    }

    /**
     * 重新解析域名
     */
    @Override
    public void reResolveDomains() {
        logger.debug("reResolveDomains");
        hostResolver.reResolveDomains();
    }

    /**
     * 注册网络状态监听
     */
    @Override
    public void registerNetWorkStateReceiver() {
        logger.debug("registerNetWorkStateReceiver");
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // With a null context nothing is registered and any earlier receiver stays active.
        // unregisterReceiver throws IllegalArgumentException when the receiver is no longer
        // registered; that exception is ignored so the new registration still goes ahead.
        if (context != null) {
            // Each call replaces the previously registered receiver with a new instance that has
            // CONNECTIVITY_ACTION as its only action.
            if (netWorkStateReceiver != null) {
                try {
                    receiverContext.unregisterReceiver(netWorkStateReceiver);
                } catch (IllegalArgumentException ignored) {
                }
            }
            netWorkStateReceiver = new NetWorkStateReceiver();
            receiverContext = context;
            context.registerReceiver(netWorkStateReceiver, netFilter);
        }
    }

    /**
     * 网络变更
     */
    @Override
    public void onNetWorkChange() {
        logger.debug("onNetWorkChange");
        // Reached from NetWorkStateReceiver through DnsResolution.getInstance(), so a connectivity
        // change re-resolves through the current singleton's manager.
        reResolveDomains();
    }

    /**
     * 注册解析器的监听
     *
     * @param resolveListener
     */
    @Override
    public void addResolveListener(dnscommon.PlayControlCallback resolveListener) {
        hostResolver.addResolveListener(resolveListener);
    }

    /**
     * 本地缓存过期
     *
     * @param host
     */
    @Override
    public void notifyResolverDataOverdue(String host) {
        logger.debug("notifyResolverDataOverdue : " + host);
        hostResolver.notifyDataOverdue(host);
    }

}
