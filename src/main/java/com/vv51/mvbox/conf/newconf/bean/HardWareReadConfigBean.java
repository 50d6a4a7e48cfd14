/*
 * Holds a fast and a normal sampling mode, each with file, exhibit and http sample values, plus a
 * fastModeTime. The constructor parses a built-in JSON default, so the getters return values
 * before any other config is parsed. Later parse calls fall back to that default for a null object
 * or a missing mode section.
 */
package com.vv51.mvbox.conf.newconf.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class HardWareReadConfigBean extends BaseConfBean {

    /**
     * The defaults are fast 2000/1000/60000, normal 10000/5000/600000 and fastModeTime 900000; the
     * units are not stated here.
     */
    private static final String DEFAULT_CONFIG = "{\n" +
            "    \"fast\":{\n" +
            "        \"fileSample\":2000,\n" +
            "        \"exhibitSample\":1000,\n" +
            "        \"httpSample\":60000\n" +
            "    },\n" +
            "    \"normal\":{\n" +
            "        \"fileSample\":10000,\n" +
            "        \"exhibitSample\":5000,\n" +
            "        \"httpSample\":600000\n" +
            "    },\n" +
            "    \"fastModeTime\":900000\n" +
            "}";

    private int mFastModeTime;
    private Mode mFast;
    private Mode mNormal;

    public HardWareReadConfigBean() {
        super();
        parse(JSON.parseObject(DEFAULT_CONFIG));
    }


    public int getFastModeTime() {
        return mFastModeTime;
    }

    public Mode getFast() {
        return mFast;
    }

    public Mode getNormal() {
        return mNormal;
    }


    public void setFastModeTime(int fastModeTime) {
        mFastModeTime = fastModeTime;
    }

    public void setFast(Mode fast) {
        mFast = fast;
    }

    public void setNormal(Mode normal) {
        mNormal = normal;
    }

    /**
     * A key missing inside a section reads as 0, so {"fileSample":3000} gives exhibit and http
     * samples of 0, not the default values.
     */
    private Mode parseModeBean(JSONObject jsonObject) {
        Mode mode = new Mode();
        mode.setFileSample(jsonObject.getIntValue("fileSample"));
        mode.setExhibitSample(jsonObject.getIntValue("exhibitSample"));
        mode.setHttpSample(jsonObject.getIntValue("httpSample"));
        return mode;
    }

    @Override
    public void parse(JSONObject jsonObject) {

        if (jsonObject == null) {
            jsonObject = JSON.parseObject(DEFAULT_CONFIG);
        }
        // Unlike the mode sections, a missing fastModeTime is not taken from the default and
        // becomes 0.
        mFastModeTime = jsonObject.getIntValue("fastModeTime");
        JSONObject jsonObject1 = jsonObject.getJSONObject("fast");
        JSONObject jsonObject2 = jsonObject.getJSONObject("normal");
        // Each section falls back on its own, so an object holding only "fast" still gets the
        // default normal mode.
        if (jsonObject1 == null) {
            jsonObject1 = JSON.parseObject(DEFAULT_CONFIG).getJSONObject("fast");
        }
        if (jsonObject2 == null) {
            jsonObject2 = JSON.parseObject(DEFAULT_CONFIG).getJSONObject("normal");
        }
        // New Mode objects replace the old ones, so a Mode returned by an earlier getter keeps its
        // earlier values.
        mFast = parseModeBean(jsonObject1);
        mNormal = parseModeBean(jsonObject2);
    }

    public static class Mode {

        private int mFileSample;
        private int mExhibitSample;
        private int mHttpSample;

        public int getExhibitSample() {
            return mExhibitSample;
        }

        public int getFileSample() {
            return mFileSample;
        }

        public int getHttpSample() {
            return mHttpSample;
        }

        public void setExhibitSample(int exhibitSample) {
            mExhibitSample = exhibitSample;
        }

        public void setFileSample(int fileSample) {
            mFileSample = fileSample;
        }

        public void setHttpSample(int httpSample) {
            mHttpSample = httpSample;
        }
    }
}
