package com.vv51.mvbox.kroom.utils;

/**
 * Four plain constants with no fields or methods; ordinals follow declaration order.
 */
public enum ReportPlayer$ResumeType {
    TIMEOUT,
    NET_SWITCH,
    ERROR,
    UNIMIC
}
