package com.vv51.mvbox.home.attention;

/** An ad row of the attention feed (`AttentAdapterDataBean.ad`); the tree reads none of its fields. */
public class AttentAdItem {
}
