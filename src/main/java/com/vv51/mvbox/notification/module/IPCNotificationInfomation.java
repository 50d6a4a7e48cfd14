/*
 * Carries a notification's type, subtype and content between processes as a Parcelable. Writing
 * puts type, then subType, then lets the content append its own fields. Reading takes type and
 * subType back in that order, then asks NotificationContentFactory for an empty content object of
 * that type and lets it read the rest. Errors while creating or filling the content are logged,
 * not rethrown, so a read can finish with content null or partly filled.
 */
package com.vv51.mvbox.notification.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.notification.NotificationContentFactory;

import logging.Logger;

import notifycontent.NotificationContent;

public class IPCNotificationInfomation implements Parcelable
{
    public static final Creator<IPCNotificationInfomation> CREATOR = new Creator<IPCNotificationInfomation>()
    {
        @Override
        public IPCNotificationInfomation createFromParcel(Parcel source)
        {
            return new IPCNotificationInfomation(source);
        }

        @Override
        public IPCNotificationInfomation[] newArray(int size)
        {
            return new IPCNotificationInfomation[size];
        }
    };

    private int type;
    private int subType;

    private NotificationContent content;
    private  Logger log = Logger.getLogger(getClass());

    public IPCNotificationInfomation(int type,int subType,NotificationContent content)
    {
        this.type = type;
        this.subType = subType;
        this.content = content;
    }


    public int getSubType() {
        return subType;
    }

    public NotificationContent getContent()
    {
        return content;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source)
    {
        type = source.readInt();
        //需要先获取类型，再从工厂中获取对应的内容对象，并由该对象从包中读取内容
        subType = source.readInt();
        try {
            // The factory is keyed on type alone; subType only travels alongside and does not
            // choose the content class.
            content = NotificationContentFactory.getInstance().create(type);
            content.readFromParcel(source);
        } catch (Exception e){
            log.error(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(subType);
        // Content must be non-null here, so an instance built with null content, or one whose
        // factory call failed during a read, cannot be written.
        content.writeToParcel(dest, flags);
    }

    /**
     * Used by CREATOR; all state comes from readFromParcel in the order writeToParcel wrote it.
     */
    public IPCNotificationInfomation(Parcel source)
    {
        readFromParcel(source);
    }

}
