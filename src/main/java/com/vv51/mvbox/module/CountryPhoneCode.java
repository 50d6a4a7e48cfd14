/*
 * Holds a country's ISO code and phone code as plain strings. isoCode and phoneCode return the
 * same fields as getCountryCode and getPhoneCode.
 */
package com.vv51.mvbox.module;

public class CountryPhoneCode {
    private String phoneCode;
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    /** The country's two-letter ISO code (as the network reports it). */
    public String isoCode() {
        return countryCode;
    }

    /**
     * Returns the same value as getPhoneCode.
     */
    public String phoneCode() {
        return phoneCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
