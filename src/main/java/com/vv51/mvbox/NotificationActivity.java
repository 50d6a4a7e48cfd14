/*
 * Trampoline activity opened from a system notification that forwards the notification's intent
 * and finishes itself in onCreate. When the app has at most one activity or this is the task root,
 * it starts WelcomeActivity and copies the notification data into that intent. Otherwise it passes
 * its own intent to AppStartupState.handleIntent. A "payLoad" extra becomes "tmsg" and "tid"
 * extras; without one, the "NotifiToID" type is mapped to a module name and turned into a
 * deep-link data URI.
 */
package com.vv51.mvbox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.PayloadParser;

import logging.Logger;

import startup.AppStartupState;
import notification.CareGroupTable;

/**
 * 点击系统通知后响应的交互操作，用此Activity转场
 * 通知配置参数NotifiToID，通过此参数获取跳转目标模块
 */
public class NotificationActivity extends BaseCompatOreoActivity {

    public static final int DEFAULT_TYPE = 0;

    private Logger logger = Logger.forClass(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFirstTask = isFirstOrTaskRoot();
        if (isFirstTask) {
            gotoWelcomeActivity();
        } else {
            logger.info("handleRequest.");
            AppStartupState.getInstance().handleIntent(this, getIntent());
        }
        // Reached on both branches, so this activity never stays open after forwarding.
        finish();
    }

    private void gotoWelcomeActivity() {
        logger.info("gotoWelcomeActivity");
        Intent intent = new Intent(NotificationActivity.this, WelcomeActivity.class);
        produceMessage(getIntent(), intent);
        // Tells WelcomeActivity which class started it.
        intent.putExtra("Caller Class", NotificationActivity.this.getClass().getName());
        startActivity(intent);
    }

    private boolean isFirstOrTaskRoot() {
        // True when the app counts zero or one activities; being the task root also routes the
        // intent through WelcomeActivity.
        boolean isFirstTask = VVApplication.getApplicationLike().getAppActivityCount() <= 1;
        return isFirstTask || this.isTaskRoot();
    }

    private void produceMessage(Intent intent, Intent wlintent) {
        Bundle bundle = intent.getExtras();
        // With no extras, WelcomeActivity is started with neither extras nor data.
        if (bundle == null) {
            logger.info("produceMessage bundle is null.");
            return;
        }

        String payLoad = intent.getStringExtra("payLoad");
        if (payLoad != null) {
            logger.info("produce message with payload.");
            String tmsg = PayloadParser.getValue("tmsg", payLoad);
            String tid = PayloadParser.getValue("tid", payLoad);
            wlintent.putExtra("tmsg", tmsg);
            wlintent.putExtra("tid", tid);
            logger.infoFormat("process message with payload. tmsg = %s, tid = %s", tmsg, tid);
        } else {
            String urlScheme = Const.PathConstants.primaryPath;
            // A missing type defaults to -1. When getModuleName gives null or empty, no data URI
            // is set.
            int type = bundle.getInt("NotifiToID", -1);
            String moduleName = CareGroupTable.getModuleName(type);
            String param = bundle.getString("msg");
            logger.infoFormat("produceMessage type=%s,modelName=%s,param=%s ", type, moduleName, param);
            if (!TextUtils.isEmpty(moduleName)) {
                // Only param is percent-encoded, so "&" or "=" inside it cannot split the query;
                // for example, "a&b" becomes "a%26b". moduleName goes in as it is.
                String strUri = String.format("%s://deeplink.example/app?moduleName=%s&param=%s", urlScheme, moduleName, Uri.encode(param));
                logger.info("produceMessage uri " + strUri);
                wlintent.setData(Uri.parse(strUri));
            }
        }
    }

}
