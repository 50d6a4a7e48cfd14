/*
 * Parcelable pair of a nullable user id and password, passable through Bundles.
 */
package com.belvetec.ang.dto

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SchemeVipAccount (
    var userid:String?,
    var pwd:String?
) : Parcelable
