/*
 * Holds the number of log cache days, 5 unless parse reads "cache_day". The static getCacheDay
 * fetches the registered bean through NewConf, so callers need no instance. It returns
 * DEFAULT_CACHE_DAY when the service or bean is absent.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;

/**
 * 日志配置
 */
public class LogConfBean extends BaseConfBean
{
    /** 缓存天数 */
    public static final String KEY_CACHE_DAY = "cache_day";
    /** 默认的缓存天数 */
    public static final int DEFAULT_CACHE_DAY = 5;
    private int mCacheDay = 5;

    @Override
    public void parse(JSONObject jsonObject)
    {
        if (jsonObject.containsKey(KEY_CACHE_DAY))
        {
            // A null value under the key reads as 0 rather than the default.
            mCacheDay = jsonObject.getIntValue(KEY_CACHE_DAY);
        }
    }
    
    public static int getCacheDay()
    {
        NewConf newConf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(NewConf.class);
        if (newConf != null)
        {
            LogConfBean logConfBean = (LogConfBean) newConf.getConfBean(ConfType.LogConfig);
            return logConfBean != null ? logConfBean.mCacheDay : DEFAULT_CACHE_DAY;
        }
        return DEFAULT_CACHE_DAY;
    }

}
