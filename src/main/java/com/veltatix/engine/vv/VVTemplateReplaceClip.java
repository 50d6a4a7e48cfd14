package com.veltatix.engine.vv;

/**
 * A clip of a template that the user's material replaces: its id, how long it lasts in the
 * template (microseconds), what it takes ("image", "video" or both), and once picked the
 * material's file and its size.
 */
public class VVTemplateReplaceClip {

    private int id;
    private long duration;
    private String type;
    private String filePath;
    private int width;
    private int height;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
