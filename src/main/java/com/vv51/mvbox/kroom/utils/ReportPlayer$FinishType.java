package com.vv51.mvbox.kroom.utils;

/**
 * Six plain constants with no fields or methods; only name and order distinguish them.
 */
public enum ReportPlayer$FinishType {
    TIMEOUT,
    NET_SWITCH,
    ERROR,
    NO_PERMISSION,
    NORMAL, UNIMIC
}
