package com.vv51.mvbox.repository.entities;

/** The work of a family moment: its file type (4 audio) and extra file type (2 video). */
public class FamilyWorkInfo {
    private int fileType;
    private int exFileType;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getExFileType() {
        return exFileType;
    }

    public void setExFileType(int exFileType) {
        this.exFileType = exFileType;
    }
}
