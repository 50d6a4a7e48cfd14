/*
 * Models a translation response whose payload arrives as a JSON string inside data.transResult.
 * getResultJsonArray walks data, then the lazily parsed TranslateData, then its TranslationList,
 * returning null as soon as any level is missing. Each TranslateResultPair gives one translated
 * text and the source language detected for it.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.List;

public class TextContentTranslateRsp extends Rsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public List<TranslateResultPair> getResultJsonArray() {
        // Null when the response carried no data object, so callers must null-check before
        // iterating.
        return data != null ? data.getTranslations() : null;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * transResult holds the translation result as a JSON string, parsed lazily.
     */
    public static class Data implements IUnProguard {
        private String transResult;
        private TranslateData mTranslateData;

        public String getTransResult() {
            return transResult;
        }

        /**
         * Parses transResult on the first call and caches the result; a parse failure is rethrown
         * unchecked, so getTranslations and getResultJsonArray can throw rather than return null.
         */
        public TranslateData getTranslateData() {
            if (mTranslateData == null) {
                try {
                    mTranslateData = JSON.parseObject(transResult, TranslateData.class);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            return mTranslateData;
        }

        public List<TranslateResultPair> getTranslations() {
            TranslateData translateData = getTranslateData();
            // Null when transResult parsed to nothing or has no data object.
            return translateData != null && translateData.data != null
                    ? translateData.data.getTranslations() : null;
        }

        /**
         * Setting a new string does not clear mTranslateData, so a value already parsed keeps
         * being returned.
         */
        public void setTransResult(String transResult) {
            this.transResult = transResult;
        }
    }


    /**
     * Mirrors the parsed JSON: a data object holding a translations array.
     */
    public static class TranslateData implements IUnProguard {
        private TranslationList data;

        public TranslationList getData() {
            return data;
        }

        public void setData(TranslationList data) {
            this.data = data;
        }
    }

    public static class TranslationList implements IUnProguard {
        private List<TranslateResultPair> translations;

        public List<TranslateResultPair> getTranslations() {
            return translations;
        }

        public void setTranslations(List<TranslateResultPair> translations) {
            this.translations = translations;
        }
    }

    /**
     * One item of the translations array; each field stays null when the JSON lacks its key.
     */
    public static class TranslateResultPair implements IUnProguard {
        private String detectedSourceLanguage;
        private String translatedText;

        public String getDetectedSourceLanguage() {
            return detectedSourceLanguage;
        }

        public String getTranslatedText() {
            return translatedText;
        }

        public void setDetectedSourceLanguage(String detectedSourceLanguage) {
            this.detectedSourceLanguage = detectedSourceLanguage;
        }

        public void setTranslatedText(String translatedText) {
            this.translatedText = translatedText;
        }
    }
}
