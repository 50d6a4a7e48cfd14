/*
 * A parcelable post-share payload made of an id, a type and four strings, which it writes to and
 * reads back from a Parcel in one fixed field order.
 */
package com.vv51.mvbox.util

import android.os.Parcel
import android.os.Parcelable
import com.vv51.mvbox.vvbase.IUnProguard

data class PostShareData(
        val postId:Long,
        val type:Int,
        val userName:String,
        val headImageUrl:String,
        val content:String,
        val coverImageUrl:String,):Parcelable,IUnProguard {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change must be made in
     * both places. The "!!" throws if a read string comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(postId)
        parcel.writeInt(type)
        parcel.writeString(userName)
        parcel.writeString(headImageUrl)
        parcel.writeString(content)
        parcel.writeString(coverImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Android the static CREATOR field it needs to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PostShareData> {
        override fun createFromParcel(parcel: Parcel): PostShareData {
            return PostShareData(parcel)
        }

        override fun newArray(size: Int): Array<PostShareData?> {
            return arrayOfNulls(size)
        }
    }
}
