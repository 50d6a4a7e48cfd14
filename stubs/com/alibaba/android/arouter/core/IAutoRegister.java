package com.alibaba.android.arouter.core;

/**
 * Stands in for the app vendor's addition to its ARouter build (not in any arouter-api release):
 * the generated AutoRegister lists the route tables and hands each to LogisticsCenter.
 */
public interface IAutoRegister {
    void init();
}
