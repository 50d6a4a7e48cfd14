/*
 * Implements the reader lifecycle with no behavior: setContext, onCreate and onDestory do nothing,
 * and onSave only writes a log line.
 */
package com.vv51.mvbox.groupchatdb;

import android.content.Context;

import logging.Logger;

public class GroupChatDBReaderImpl implements GroupChatDBReader {

    Logger logger = Logger.create(getClass());

    @Override
    public void setContext(Context context) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onSave() {
        logger.info("onSave");
    }
}
