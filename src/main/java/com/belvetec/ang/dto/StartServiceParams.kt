package com.belvetec.ang.dto

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** What the V2Ray service starts with: the signed-in user's id (-1: none) and token. */
@Parcelize
data class StartServiceParams(
    val userId: Long,
    val token: String,
) : Parcelable
