/*
 * Runnable that builds a statistics JSON from its ContactTable. Depending on its action, it then
 * writes the JSON to the "uninit_delay_" cache, uploads that cache, or removes it. The context
 * constructor always uses Write; the action constructor passes a null context.
 */
package com.vv51.mvbox.stat.module;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * 按动作类型写入、上传或删除延迟统计缓存
 * **/
public class DelayStatisticsRunnable extends AlbumListAdapter {

    private final ActionType actionType;

    public DelayStatisticsRunnable(Context context, ContactTable contactTable){
        super(context,contactTable);
        actionType = ActionType.Write;
    }

    @Override
    public void run() {
        // The JSON is built and filled for every action, but only Write uses it, and Write returns
        // early when createJson gives null.
        JSONObject jsonObject = createJson();
        appendData(jsonObject,getStatInfo());
        switch (actionType){
            case Write:
                if (jsonObject == null)
                    return;
                BeautyShapeItem.writeData(getContext(), jsonObject.toString(), "uninit_delay_");
                break;
            case Upload:
                BeautyShapeItem.uploadData(getContext(), "uninit_delay_");
                break;
            case Remove:
                BeautyShapeItem.removeData(getContext(), "uninit_delay_");
                break;
        }
    }

    public DelayStatisticsRunnable(ActionType actionType,ContactTable contactTable){
        super(null,contactTable);
        this.actionType = actionType;
    }

    public static enum ActionType{Write,Upload,Remove}
}
