package com.vv51.mvbox.vveffects.template;

/** The template materials' processing and its callbacks. */
public final class TemplateMaterialProcessor {

    private TemplateMaterialProcessor() {
    }

    /** Hears of the processing of a picked material; the adjust page reads its results elsewhere. */
    public interface ProcessListener {
    }
}
