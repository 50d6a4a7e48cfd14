package com.vv51.mvbox.repository.datasource;

import com.http.LiveResponse;

import network.Call;

/** The server's check of a share word (sent as its local key) before a share with it goes out. */
public interface ShareWordHttpApi {
    Call<LiveResponse<Object>> checkShareWord(String localKey);
}
