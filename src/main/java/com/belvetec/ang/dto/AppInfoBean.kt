package com.belvetec.ang.dto

/**
 * An app of the per-app proxy list: its package and where it came from (from = 1: the user chose it
 * on the proxy-app screen; the remote config's lists add theirs with their own type).
 */
data class AppInfoBean @JvmOverloads constructor(
    var packageName: String,
    var from: Int = 0
)
