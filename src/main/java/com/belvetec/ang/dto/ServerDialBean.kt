/*
 * Parcelable record of a protocol name with success and fail counts and a float per value,
 * marshalled by hand through CREATOR.
 */
package com.belvetec.ang.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep

@Keep
data class ServerDialBean(
    var protocol: String?
) : Parcelable {
    /**
     * Declared outside the primary constructor, so the data-class equals, hashCode and toString
     * ignore it, as they do fail and per.
     */
    var success: Long = 0
    var fail: Long = 0
    var per: Float = 0f

    /**
     * Reads in the same order writeToParcel writes (protocol, success, fail, per); any mismatch
     * would misread every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
        success = parcel.readLong()
        fail = parcel.readLong()
        per = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(protocol)
        parcel.writeLong(success)
        parcel.writeLong(fail)
        parcel.writeFloat(per)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerDialBean> {
        override fun createFromParcel(parcel: Parcel): ServerDialBean {
            return ServerDialBean(parcel)
        }

        override fun newArray(size: Int): Array<ServerDialBean?> {
            return arrayOfNulls(size)
        }
    }

}
