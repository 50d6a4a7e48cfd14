package com.vv51.mvbox.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetUtils {

    /** The address of an IP literal such as HostResolver gives; null for none or a bad one. */
    public static InetAddress toInetAddress(String ip) {
        if (StringUtils.isEmpty(ip)) {
            return null;
        }
        try {
            return InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
