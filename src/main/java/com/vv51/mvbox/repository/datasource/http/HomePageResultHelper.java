/*
 * Keeps one request key and one URL in static volatile fields that all threads share, so only the
 * most recently prepared request is remembered and each new prepare replaces both. The logging
 * methods build their line from the key and URL the caller passes back, not from the stored
 * fields. They print the response's return code, or the text "null" when the response is absent.
 */
package com.vv51.mvbox.repository.datasource.http;

import com.vv51.mvbox.feedpage.entry.HomePageResultListRsp;
import com.vv51.mvbox.repository.entities.http.SmartVideoListRsp;

import java.util.UUID;

import homepage.HomePageResultParams;
import logging.Logger;

/**
 * Follows the home page list requests: each request gets a key when it is prepared, and its
 * result is logged under that key when it arrives.
 */
public class HomePageResultHelper {

    private static final Logger log = Logger.createLogger(HomePageResultHelper.class);
    private static volatile String currentKey;
    private static volatile String currentUrl;

    public static void prepare(String url) {
        currentUrl = url;
        // A fresh random UUID on each call, so two prepares of the same URL still get different
        // keys.
        currentKey = UUID.randomUUID().toString();
    }

    public static String currentKey() {
        return currentKey;
    }

    public static void recordRequest(String url) {
        prepare(url);
    }

    public static String getRequestKey() {
        // Gives the same stored key as currentKey().
        return currentKey;
    }

    public static void fillResult(HomePageResultListRsp rsp, String url, String key) {
        log.info("home page result " + key + " " + url + " retCode=" + (rsp == null ? "null" : rsp.getRetCode()));
    }

    public static void applyParams(HomePageResultParams params, HomePageResultListRsp rsp) {
        // params is dereferenced directly, so it must not be null; only its page index and type
        // reach the log.
        log.info("home page result for page " + params.getPageIndex() + " type " + params.getType());
    }

    public static void reportResult(SmartVideoListRsp rsp, String url, String key) {
        log.info("smart video list " + key + " " + url + " retCode=" + (rsp == null ? "null" : rsp.getRetCode()));
    }
}
