/*
 * Response to entering a room: the VVProtoRsp base plus a KEnterRoomData payload and two
 * client-held password fields. Only the payload is written to a Parcel; result, resToast and the
 * password fields are not, so a rebuilt copy lacks them. getErrorToast picks the first non-empty
 * message among three base fields before falling back to a string resource.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

public class KEnterRoomRsp extends VVProtoRsp implements Parcelable {

    /**
     * The only declared constructor; it reads the payload with KEnterRoomData's class loader so
     * the nested Parcelable can be found.
     */
    protected KEnterRoomRsp(Parcel in) {
        data = in.readParcelable(KEnterRoomData.class.getClassLoader());
    }

    public static final Creator<KEnterRoomRsp> CREATOR = new Creator<KEnterRoomRsp>() {
        @Override
        public KEnterRoomRsp createFromParcel(Parcel in) {
            return new KEnterRoomRsp(in);
        }

        @Override
        public KEnterRoomRsp[] newArray(int size) {
            return new KEnterRoomRsp[size];
        }
    };

    public KEnterRoomData getData() {
        return data;
    }

    /**
     * 获取错误提示
     *
     * @return 提示信息
     */
    public String getErrorToast() {
        // Tries resToast, then retMsg, then resMsg, returning the first that StringUtils.isEmpty
        // does not flag. For example, with resToast empty and retMsg "busy", it returns "busy";
        // when all three are empty it returns the enter_k_room_failed resource string.
        if (!StringUtils.isEmpty(resToast)) {
            return resToast;
        } else if (!StringUtils.isEmpty(retMsg)) {
            return retMsg;
        } else if (!StringUtils.isEmpty(resMsg)) {
            return resMsg;
        }
        return ResourceUtil.getString(R.string.enter_k_room_failed);
    }

    public int getResult() {
        return result;
    }

    public String getresToast() {
        return resToast;
    }

    public void setData(KEnterRoomData data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setresToast(String resToast) {
        this.resToast = resToast;
    }

    private KEnterRoomData data;

    /**
     * Held only in memory: neither password field is written in writeToParcel.
     */
    private String mInputRoomPassword;
    private boolean mAlreadyInputPassword;


    public void setInputRoomPassword(String mInputRoomPassword) {
        this.mInputRoomPassword = mInputRoomPassword;
    }

    public void setAlreadyInputPassword(boolean mAlreadyInputPassword) {
        this.mAlreadyInputPassword = mAlreadyInputPassword;
    }

    public String getInputRoomPassword() {
        return mInputRoomPassword;
    }

    public boolean isAlreadyInputPassword() {
        return mAlreadyInputPassword;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the data, which readParcelable in the
        // constructor relies on to create the right type.
        dest.writeParcelable(data, flags);
    }
}
