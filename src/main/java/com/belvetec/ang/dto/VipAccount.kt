/*
 * Parcelable login details: nullable user id, required password, and an auto-login flag defaulting
 * to false.
 */
package com.belvetec.ang.dto

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VipAccount(
    var userId: String?,
    var password: String,
    var autoLogin: Boolean = false,
) : Parcelable
