/*
 * Holds the app's Config objects keyed by an integer type, and loads them all as one service.
 * setServiceFactory must be called before setContext, because setContext builds every Config with
 * the factory held at that moment. A null factory leaves a config such as SongCopyrightConfig
 * without its services. onCreate then runs loadConfig, and getConfig hands out instances by key.
 */
package com.vv51.mvbox.config;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.Pair2;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class ConfigEngine implements ServiceLifecycle2, ServiceLifecycle
{
    private enum LoadResult {CONFIG_LOAD_SUCCESS,CONFIG_LOAD_FAILED}

    private Logger log = Logger.getLogger(getClass());
    //上下文
    private Context m_context;
    //服务提供者
    private ServiceFactory m_serviceFactory = null;
    /**
     * Each loadConfig resets this to success, and any failure during that load sets it to failed.
     */
    private LoadResult m_eLoadConfigCode = LoadResult.CONFIG_LOAD_SUCCESS;
    /**
     * Pairs of type key and config. The keys are not sorted, and loading runs in insertion order.
     */
    private List<Pair2<Integer, Config>> m_lstConfigs = null;

    public ConfigEngine() {
        m_lstConfigs = new ArrayList<Pair2<Integer, Config>>();
    }

    @Override
    public void setContext(Context context) {
        if (context == null) {
            return;
        }

        m_context = context;

        // Clearing first means a second setContext replaces the configs instead of adding
        // duplicates.
        m_lstConfigs.clear();

        CareGroupTable.init(m_context);

        // These keys are what callers pass to getConfig. For example,
        // SongCopyrightConfig.getInstance looks up 3.
        m_lstConfigs.add(new Pair2<Integer, Config>(0,
                new PlayControlCallback(m_context, m_serviceFactory)));
        m_lstConfigs.add(new Pair2<Integer, Config>(1,
                new AnonymousRelationshipTable(m_context,m_serviceFactory)));
        m_lstConfigs.add(new Pair2<Integer, Config>(2,
                new AlbumListAdapter(m_context,m_serviceFactory)));
        m_lstConfigs.add(new Pair2<Integer, Config>(3,
                new SongCopyrightConfig(m_context, m_serviceFactory)));
        m_lstConfigs.add(new Pair2<Integer, Config>(6,
                new AvIdProvider(m_context, m_serviceFactory)));
        m_lstConfigs.add(new Pair2<Integer, Config>(5,
                new ConfigService(m_context, m_serviceFactory)));
        m_lstConfigs.add(new Pair2<Integer, Config>(100,
                new TitleConfig(m_context, m_serviceFactory)));

    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        m_serviceFactory = serviceFactory;
    }

    @Override
    public void onCreate() {
        loadConfig();
    }

    @Override
    public void onSave() {
        log.info("onSave");
    }

    @Override
    public void onDestory() {

    }

    /**
     * Linear scan that returns the first pair with a matching key. Returns null when no key
     * matches, including before setContext has run.
     */
    public Config getConfig(int configType) {

        Config config = null;
        for (Pair2<Integer, Config> pair : m_lstConfigs) {
            if (pair == null || pair.second() == null
                    || pair.first() == null) {
                continue;
            }
            if (configType == pair.first()) {
                config = pair.second();
                break;
            }
        }

        return config;
    }

    public boolean loadConfig() {
        log.info("loading config");
        m_eLoadConfigCode = LoadResult.CONFIG_LOAD_SUCCESS;

        //call config reader
        for (Pair2<Integer, Config> pair : m_lstConfigs) {
            // A null pair or a failed load marks the whole result failed, but the loop continues
            // so the remaining configs still load.
            if (pair == null || pair.second() == null) {
                m_eLoadConfigCode = LoadResult.CONFIG_LOAD_FAILED;
                continue;
            }

            if (!pair.second().loadConfig()) {
                m_eLoadConfigCode = LoadResult.CONFIG_LOAD_FAILED;
            }
        }

        // True only if every config in the list loaded.
        return m_eLoadConfigCode == LoadResult.CONFIG_LOAD_SUCCESS;
    }
}
