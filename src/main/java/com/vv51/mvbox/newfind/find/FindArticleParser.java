/*
 * A single shared parser is handed out by getInstance; parse gives the JSON text to fastjson,
 * which fills a new FindArticleListRsp.
 */
package com.vv51.mvbox.newfind.find;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.entities.http.FindArticleListRsp;

/** Binds the response body to FindArticleListRsp. */
public class FindArticleParser {

    private static final FindArticleParser INSTANCE = new FindArticleParser();

    public static FindArticleParser getInstance() {
        return INSTANCE;
    }

    public FindArticleListRsp parse(String json) {
        return JSON.parseObject(json, FindArticleListRsp.class);
    }
}
