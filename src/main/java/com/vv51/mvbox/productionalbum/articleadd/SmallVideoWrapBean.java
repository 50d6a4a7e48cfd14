/*
 * Wraps a SmallVideoInfo as an AlbumItem for the album-add screens, with the same selection and
 * add/remove flags and list index as the article wrapper. checkUnavailable decides from the
 * video's state, check status, public status and relation whether the current user may use it,
 * optionally showing a toast. Identity rests on the smart video id: equals, hashCode and
 * getSelectId all use it. copy makes a new wrapper that shares the same SmallVideoInfo. Fields
 * cross a Parcel in a fixed order.
 */
package com.vv51.mvbox.productionalbum.articleadd;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmallVideoUserInfo;
import com.vv51.mvbox.repository.entities.http.ArticleListBean;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.Objects;

public class SmallVideoWrapBean implements Parcelable, AlbumItem {
    private int index;
    private boolean selected = false;
    private boolean newAdd = false;
    private boolean added = false;
    private boolean newRemove = false; // 主动删除
    SmallVideoInfo videoInfo;

    public SmallVideoWrapBean(int index) {
        this.index = index;
    }

    /**
     * An empty or null title falls back to the generic short-video string.
     */
    public String getTitle() {
        String title = videoInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            return ResourceUtil.getString(R.string.min_video);
        }
        return title;
    }

    /**
     * Reads userInfo without a null check; getNickName2 returns an empty string instead when
     * userInfo is null.
     */
    public String getAuthorNickName() {
        return videoInfo.getUserInfo().getNickName();
    }

    public String getCover() {
        return videoInfo.getCover();
    }

    /**
     * Returns the smart video id as a string; ArticleAddActivity parses it with Long.parseLong
     * into its added-id map.
     */
    @Override
    public String getSelectId() {
        return String.valueOf(videoInfo.getSmartVideoId());
    }

    public long getPlayCount() {
        return videoInfo.getPlayCount();
    }

    public String getCreateTimeFormat() {
        return videoInfo.getCreateTimeFormat();
    }

    @Override
    public boolean isAdded() {
        return added;
    }

    @Override
    public boolean isNewAdd() {
        return newAdd;
    }

    @Override
    public boolean isNewRemove() {
        return newRemove;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public SmallVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getNickName2() {
        SmallVideoUserInfo userInfo = videoInfo.getUserInfo();
        if (userInfo != null) {
            return userInfo.getNickName();
        }
        return "";
    }

    /**
     * 短视频失效判断
     */
    public boolean isUnavailable() {
        return checkUnavailable(false);
    }

    /**
     * 是否失效以及是否需要toast提示
     *
     * @param showToast 失效的时候是否toast提示
     */
    public boolean checkUnavailable(boolean showToast) {
        // A missing videoInfo counts as unavailable, and no toast is shown.
        if (videoInfo == null) {
            return true;
        }
        // State 0 or check status 2 rejects the video for everyone, the owner too, and shows the
        // deleted-video toast.
        if (videoInfo.getState() == 0 || videoInfo.getCheckStatus() == 2) {
            if (showToast) {
                ToastUtil2.showToast(R.string.social_comment_deleted_small_video_tips);
            }
            return true;
        }
        int status = videoInfo.getPublicStatus();
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        boolean isOwnVideo = videoInfo.getUserId() == loginManager.getLoginAccountId();
        // Once past the deletion check, the owner may always use the video, whatever its public
        // status.
        if (isOwnVideo) {
            return false;
        }
        // For other users, public status 1 is rejected, and status 2 is allowed only when relation
        // is 2. Example: public status 2 with relation 1 returns true and shows the toast, while
        // relation 2 returns false.
        if (status == 1) {//不可见
            if (showToast) {
                ToastUtil2.showToast(R.string.svideo_unavailable_status_tips);
            }
            return true;
        } else if (status == 2) {
            if (videoInfo.getRelation() != 2) {
                if (showToast) {
                    ToastUtil2.showToast(R.string.svideo_unavailable_status_tips);
                }
                return true;
            }
        }
        // Any other public status leaves the video usable.
        return false;
    }

    @Override
    public void setAdded(boolean added) {
        this.added = added;
    }

    @Override
    public void setIsNewRemove(boolean newRemove) {
        this.newRemove = newRemove;
    }

    @Override
    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVideoInfo(SmallVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * 拷贝
     */
    public SmallVideoWrapBean copy() {
        // Shallow copy: flags and index are copied, but the new wrapper holds the same
        // SmallVideoInfo instance.
        SmallVideoWrapBean videoWrapBean = new SmallVideoWrapBean(index);
        videoWrapBean.setIsNewRemove(newRemove);
        videoWrapBean.setAdded(added);
        videoWrapBean.setNewAdd(newAdd);
        videoWrapBean.setSelected(selected);
        videoWrapBean.setVideoInfo(videoInfo);
        return videoWrapBean;
    }

    /**
     * Two wrappers are equal when their smart video ids match, whatever their flags. Both need
     * videoInfo set, or a NullPointerException is raised.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmallVideoWrapBean that = (SmallVideoWrapBean) o;
        if (videoInfo.getSmartVideoId() != that.getVideoInfo().getSmartVideoId()) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same id as equals, so hash-based collections stay consistent with it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(videoInfo.getSmartVideoId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: index, four flag bytes, then videoInfo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newAdd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.added ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newRemove ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.videoInfo, flags);
    }

    protected SmallVideoWrapBean(Parcel in) {
        this.index = in.readInt();
        this.selected = in.readByte() != 0;
        this.newAdd = in.readByte() != 0;
        this.added = in.readByte() != 0;
        this.newRemove = in.readByte() != 0;
        this.videoInfo = (SmallVideoInfo) in.readParcelable(ArticleListBean.class.getClassLoader());
    }

    public static final Creator<SmallVideoWrapBean> CREATOR = new Creator<SmallVideoWrapBean>() {
        @Override
        public SmallVideoWrapBean createFromParcel(Parcel source) {
            return new SmallVideoWrapBean(source);
        }

        @Override
        public SmallVideoWrapBean[] newArray(int size) {
            return new SmallVideoWrapBean[size];
        }
    };
}
