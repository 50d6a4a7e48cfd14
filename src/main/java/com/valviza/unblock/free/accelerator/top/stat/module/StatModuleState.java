package com.valviza.unblock.free.accelerator.top.stat.module;

import com.valviza.unblock.free.accelerator.top.base.NetInformation;

/**
 * The statistics module's network state: CacheUploadThread uploads only while it is Wi-Fi.
 * Nothing in the tree sets it yet, so it stays NET_TYPE_NO (no uploads).
 */
public final class StatModuleState {

    public static volatile NetInformation.NetType netType = NetInformation.NetType.NET_TYPE_NO;

    private StatModuleState() {
    }
}
