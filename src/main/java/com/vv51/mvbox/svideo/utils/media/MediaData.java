/*
 * Holds one picked image or video item: its path, content uri, size, dimensions, time values and
 * display flags, plus an optional Extra with material ids and a clip window. It is Serializable,
 * so each non-transient field travels with it. The transient tempPositions comes back null after
 * deserialization, and each temp-position method treats null as an empty list. Identity for equals
 * and hashCode rests only on id, date and path. getSandBoxPath and getClippedVideoDuration are
 * computed from the stored fields on each call rather than stored.
 */
package com.vv51.mvbox.svideo.utils.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vv51.mvbox.util.FileNameUtils;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import storage.SdCardConfigNames;

public class MediaData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Default value of mShowType. setShowType stores any int it is given, not only these two.
     */
    public static final int SHOW_TYPE_IMAGE_OR_VIDE = 0; //展示图片或者视频
    public static final int SHOW_TYPE_PHOTOGRAPH = 1; //展示拍照

    private int id;
    private String path;
    private String displayName;

    /**
     * {@link MediaData.Type}
     */
    private Type type;
    private long width;
    private long height;
    private long date;
    private long duration;
    private String mimeType;
    private String thumbPath;

    private Uri mUri;

    /**
     * 视频缩略图
     */
    private SoftReference<Bitmap> videoThumbBitmap;


    //不持久化
    private transient List<Integer> tempPositions;

    /**
     * Null means no clip window, and getClippedVideoDuration then falls back to the full duration.
     */
    private Extra mExtra;
    private boolean mIsExistCover = false;

    private String mMessageText;
    //标记该媒体数据是否来源于图像抠像产物
    private boolean mIsImageMatting;
    //文件大小
    private long mSize;
    //视图展示类型，用于区分视图的不同功能显示。
    private int mShowType = SHOW_TYPE_IMAGE_OR_VIDE;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns "" when path is empty or no uri is set. Otherwise the name is the encoded uri plus
     * the path's extension with its dot: path "/a/clip.mp4" gives ".mp4". The dot is searched
     * in the file name only, and a file name with no dot gets no suffix.
     */
    public String getSandBoxPath() {
        if (TextUtils.isEmpty(path) || mUri == null) {
            return "";
        }else {
            String suffix = "";
            int suffixIndex = path.lastIndexOf(".");
            // The dot must come after the last slash, so "/dir.v2/clip" yields no suffix instead
            // of ".v2/clip".
            if (suffixIndex >= 0 && suffixIndex > path.lastIndexOf("/")) {
                suffix = path.substring(suffixIndex);
            }
            // The name comes from the encoded uri and not from the path, which supplies only the
            // extension.
            return SdCardConfigNames.PathConfig.INSTANCE.getSandboxDir()+ FileNameUtils.encode(mUri.toString())+suffix;
        }
    }

    public Uri getUri() {
        return mUri;
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideoThumbBitmap(Bitmap bitmap) {
        // Held softly, so the garbage collector may clear it under memory pressure, and the getter
        // then returns null even though a bitmap was set.
        this.videoThumbBitmap = new SoftReference<>(bitmap);
    }

    public Bitmap getVideoThumbBitmap() {
        // Null here means no bitmap was ever set.
        if (videoThumbBitmap == null) {
            return null;
        }
        return videoThumbBitmap.get();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MediaData that = (MediaData) o;

        // Only id, date and path take part, so two items that differ in type, size, uri or extra
        // still compare equal.
        if (id != that.id) return false;
        if (date != that.date) return false;
        return path != null ? path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal items hash alike. The two 32-bit
        // halves of date are folded together by XOR.
        int result = id;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (int) (date ^ (date >>> 32));
        return result;
    }

    public boolean isImageMatting() {
        return mIsImageMatting;
    }

    public void setImageMatting(boolean imageMatting) {
        mIsImageMatting = imageMatting;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public String getMessageText() {
        return mMessageText;
    }

    public void setMessageText(String messageText) {
        mMessageText = messageText;
    }

    public void addTempPosition(int pos) {
        // Created lazily. Duplicates are kept, so the same position can be added twice.
        if (tempPositions == null) {
            tempPositions = new ArrayList<>();
        }
        tempPositions.add(pos);
    }

    public void removeTempPosition(int pos) {
        if (tempPositions == null) {
            return;
        }
        // pos is an int, so List.remove(int) runs and removes the entry at that index, not the
        // entry equal to pos. An index outside the list throws IndexOutOfBoundsException.
        tempPositions.remove(pos);
    }

    /**
     * Returns -1 while the list is missing or empty. An index past the end falls back to the
     * first entry.
     */
    public int getTempIndex(int pos) {
        if (tempPositions != null && !tempPositions.isEmpty()) {
            // With entries [4, 9], pos 1 gives 9 and pos 5 gives 4.
            if (pos < tempPositions.size()) {
                return tempPositions.get(pos);
            } else {
                return tempPositions.get(0);
            }
        } else {
            return -1;
        }
    }

    public void clearTempPosition() {
        // Clearing keeps the list object, so getTempPosition then returns an empty list rather
        // than null.
        if (tempPositions != null) {
            tempPositions.clear();
        }
    }

    /**
     * Returns the field itself, so changes made through it change this item. It is null if nothing
     * was ever added, or after deserialization.
     */
    public List<Integer> getTempPosition() {
        return tempPositions;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public boolean isThumb() {
        // True for any non-empty thumbPath; the file itself is not checked.
        return !TextUtils.isEmpty(thumbPath);
    }

    public boolean isExistCover() {
        return mIsExistCover;
    }

    public void setExistCover(boolean existCover) {
        mIsExistCover = existCover;
    }

    public Extra getExtra() {
        return mExtra;
    }

    public void setExtra(Extra extra) {
        mExtra = extra;
    }

    public long getClippedVideoDuration() {
        Extra extra = getExtra();
        // With an Extra, the length is clip out minus clip in and the stored duration is ignored.
        // For example, in 2000 and out 7000 give 5000. Both bounds start at 0, so an Extra whose
        // window was never set yields 0.
        return extra == null ? getDuration() : extra.getVideoClipOut() - extra.getVideoClipIn();
    }

    public int getShowType() {
        return mShowType;
    }

    public void setShowType(int showType) {
        mShowType = showType;
    }

    public enum Type {
        /**
         * 图片类型
         */
        Image,
        /**
         * 视频类型
         */
        Video;

        @Nullable
        public static Type getType(int ordinal) {
            // Maps a stored ordinal back to a constant: 0 gives Image and 1 gives Video. Anything
            // else, such as -1 or 2, returns null instead of throwing
            // ArrayIndexOutOfBoundsException.
            if (ordinal < 0 || ordinal >= Type.values().length) {
                return null;
            }
            return Type.values()[ordinal];
        }
    }

    /**
     * Extra info about a material. The two ids are fixed at construction, while the clip bounds
     * stay 0 until their setters run.
     */
    public static class Extra implements Serializable {

        private static final long serialVersionUID = 1L;
        private final long mMaterialCategoryId;
        private final long mMaterialSmallVideoId;
        private long mVideoClipIn;
        private long mVideoClipOut;

        public Extra(long materialCategoryId, long materialSmallVideoId) {
            mMaterialCategoryId = materialCategoryId;
            mMaterialSmallVideoId = materialSmallVideoId;
        }

        public long getMaterialCategoryId() {
            return mMaterialCategoryId;
        }

        public long getMaterialSmallVideoId() {
            return mMaterialSmallVideoId;
        }

        public long getVideoClipIn() {
            return mVideoClipIn;
        }

        public void setVideoClipIn(long videoClipIn) {
            mVideoClipIn = videoClipIn;
        }

        public long getVideoClipOut() {
            return mVideoClipOut;
        }

        public void setVideoClipOut(long videoClipOut) {
            mVideoClipOut = videoClipOut;
        }
    }
}
