/*
 * One shared instance turns a JSON response body into a TuwenDetailRsp through fastjson's type
 * binding.
 */
package parser;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.entities.http.TuwenDetailRsp;

/** Binds the response body to TuwenDetailRsp. */
public class DynamicShareDetailParser {

    private static final DynamicShareDetailParser INSTANCE = new DynamicShareDetailParser();

    public static DynamicShareDetailParser getInstance() {
        return INSTANCE;
    }

    /**
     * Fields are bound by name, and a body that is not valid JSON makes fastjson throw.
     */
    public TuwenDetailRsp parse(String json) {
        return JSON.parseObject(json, TuwenDetailRsp.class);
    }
}
