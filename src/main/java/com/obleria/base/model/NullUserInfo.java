/*
 * Single shared UserInfo placeholder; the private constructor limits it to INSTANCE.
 */
package com.obleria.base.model;

public final class NullUserInfo extends UserInfo {

    public static final NullUserInfo INSTANCE = new NullUserInfo();

    private NullUserInfo() {
    }
}
