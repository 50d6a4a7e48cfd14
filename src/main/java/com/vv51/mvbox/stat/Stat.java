package com.vv51.mvbox.stat;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.service.ServiceLifecycle2;

import tracking.AnonymousRelationshipTable;

/**
 * Contract for the statistics service, reachable through ARouter as an IProvider and bound to the
 * service lifecycle. Report, reportForDelay, StatIOReport and incStat target the main module,
 * while kRoomReport, voiceReport and vvliveReport target their own modules. handleReportOnCrash
 * and reportBarrierRunnable act on every module at once.
 */
public interface Stat extends ServiceLifecycle2, AnonymousRelationshipTable, IProvider {

    /**
     * These names are the keys under which the implementations create or look up their four
     * StatModule instances in statcore's ServiceBootstrap.
     */
    String STAT_MODULE_NAME_VVMUSIC = "vvmusic";
    String STAT_MODULE_NAME_KROOM = "kroom";
    String STAT_MODULE_NAME_VOICE = "voicecall";
    String STAT_MODULE_NAME_VVLIVE = "vvlive";

    void Report(String event, JSONObject option);


    void Report(String event, JSONObject option, boolean changeSessionId, boolean changePnh);


    void reportForDelay(String event, JSONObject option);
    void Report(String event, JSONObject option, boolean changeSessionId);

    void Report(String event, String option);


    void StatIOReport(String event, String option1, String option2, long unifiedStartedTime);

    void incStat(String key, int index);

    void incStat(String key, int index, long subIndex);

    void incStat(String key, int index, String subIndex);

    void incStat(String key, int index, long subIndex,String from);



    void kRoomReport(String eventId, JSONObject option);

    void voiceReport(String eventId, JSONObject option);

    void vvliveReport(String eventId, JSONObject option);

    void vvliveReport(String eventId, JSONObject option, boolean changeSessionId);

    void handleReportOnCrash();

    void reportBarrierRunnable();


    void onCreate();

    void onSave();

    void onDestory();

    void setContext(Context context);

}
