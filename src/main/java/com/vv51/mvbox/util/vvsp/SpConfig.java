package com.vv51.mvbox.util.vvsp;

/** What VVSharedPreferencesManager.init configures its core with: a reader, a writer and the core's kind. */
public interface SpConfig {

    SpReader getReader();

    SpWriter getWriter();

    VVSharedPreferencesManager.CoreType getCoreType();
}
