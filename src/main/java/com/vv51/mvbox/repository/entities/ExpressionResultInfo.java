package com.vv51.mvbox.repository.entities;

/** The result picture of an interactive expression: its id and where its pictures are. */
public class ExpressionResultInfo {
    private int emotID;
    private String staticUrl;
    private String thumbnailUrl;

    public int getEmotID() {
        return emotID;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
