/*
 * Holds a detail address through a getter and setter, plus a public isSelected flag that callers
 * read and write directly.
 */
package com.vv51.mvbox.repository.entities;

public class DynamicEditorLocBean {
    private String detailAddress;
    public boolean isSelected;

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
