package com.veltatix.engine.vv;

import java.util.ArrayList;
import java.util.List;

/**
 * A template as the effects engine holds it, handed to the album that fills its clips: its uuid,
 * its name and the clips a user's material replaces (filled in before the template is compiled).
 */
public class VVTemplate {

    private String uuid;
    private String name;
    private final List<VVTemplateReplaceClip> replaceList = new ArrayList<>();

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The live list: the album writes each picked material's file and size into its clip. */
    public List<VVTemplateReplaceClip> getReplaceList() {
        return replaceList;
    }
}
