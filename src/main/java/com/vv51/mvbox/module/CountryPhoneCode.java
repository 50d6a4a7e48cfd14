package com.vv51.mvbox.module;

public class CountryPhoneCode {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
