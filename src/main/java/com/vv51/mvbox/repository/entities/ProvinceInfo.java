package com.vv51.mvbox.repository.entities;

public class ProvinceInfo {
    private String provinceDesc;

    public String getProvinceDesc() {
        return provinceDesc;
    }

    public void setProvinceDesc(String provinceDesc) {
        this.provinceDesc = provinceDesc;
    }
}
