/*
 * Describes one header tab that can travel both as a Serializable and as a Parcelable; the parcel
 * constructor and writeToParcel must read and write the five fields in the same order.
 */
package com.mirato.tg.search.chatroom.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class SquareTabEntity() : Serializable, Parcelable {
    /**
     * tab id
     */
    var tabID = 0

    /**
     * 默认头部显示
     */
    var defaultFlag = 0

    /**
     * 是否显示
     */
    var display = 0

    /**
     * 头部tab名字
     */
    var name = ""

    /**
     * 游客下是否显示
     */
    var visitorDisplay = 0

    constructor(parcel: Parcel) : this() {
        tabID = parcel.readInt()
        defaultFlag = parcel.readInt()
        display = parcel.readInt()
        // readString can return null; toString then turns it into the text "null" rather than an
        // empty name.
        name = parcel.readString().toString()
        visitorDisplay = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tabID)
        parcel.writeInt(defaultFlag)
        parcel.writeInt(display)
        parcel.writeString(name)
        parcel.writeInt(visitorDisplay)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<SquareTabEntity> {
        override fun createFromParcel(parcel: Parcel): SquareTabEntity {
            return SquareTabEntity(parcel)
        }

        override fun newArray(size: Int): Array<SquareTabEntity?> {
            return arrayOfNulls(size)
        }
    }

}
