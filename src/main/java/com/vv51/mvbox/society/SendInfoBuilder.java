/*
 * Holds the settings of one send-info screen (type, texts, flags, limits and chorus options) and
 * carries them between screens as a Parcelable. Most setters return this so calls can be chained;
 * the two chorus setters and setChorusAccepted return nothing. flags is a bit set, tested with
 * hasFlag and cleared with clearFlag. writeToParcel and readFromParcel must list the fields in the
 * same order, because the parcel holds only the values in sequence, not their names.
 */
package com.vv51.mvbox.society;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.util.ParcelUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.viewbase.MvboxHeadViewAction;
import com.vv51.mvbox.viewbase.MvboxHeadViewAction.EHeadViewStyle;

public class SendInfoBuilder implements Parcelable {

    /**
     * All strings start empty except cover, songTitle and content, which start null. maxLength
     * starts at 200 and requestCode at 2048.
     */
    private MvboxHeadViewAction.EHeadViewStyle headStyle = EHeadViewStyle.BACK_TITLE_BUTTON;
    private String type = "";
    private String title = "";
    private String subtitle = "";
    private String confirmText = "";
    private String hint = "";
    private String extraInfo = "";
    private int flags = 0;
    private int maxLength = MAX_LENGTH;
    private int requestCode = 2048;
    private String filePath = "";
    private String cover;
    private String songTitle;
    private int chorusFlag;
    private int chorusRight;
    private boolean chorusAccepted;
    private boolean fromRecordTemplate;
    private String content;
    private int contentType;
    private int extraType;

    public static final int MAX_LENGTH = 200;

    public boolean isChorusAccepted() {
        return chorusAccepted;
    }

    public void setChorusAccepted(boolean chorusAccepted) {
        this.chorusAccepted = chorusAccepted;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change of order in one must
     * be matched in the other, or values land in the wrong fields. headStyle is restored with
     * valueOf, so the written string must be the name of an enum constant.
     */
    public void readFromParcel(Parcel parcel) {
        setHeadStyle(EHeadViewStyle.valueOf(parcel.readString()));
        setType(parcel.readString());
        setTitle(parcel.readString());
        setSubtitle(parcel.readString());
        setConfirmText(parcel.readString());
        setHint(parcel.readString());
        setExtraInfo(parcel.readString());
        setFlags(parcel.readInt());
        setMaxLength(parcel.readInt());
        setRequestCode(parcel.readInt());
        setFilePath(parcel.readString());
        setCover(parcel.readString());
        setSongTitle(parcel.readString());
        setChorusFlag(parcel.readInt());
        setChorusRight(parcel.readInt());
        // chorusAccepted is stored as 1 for true and 0 for false.
        setChorusAccepted(parcel.readInt() == 1);
        // fromRecordTemplate goes through ParcelUtil in both directions, matching the toInt call
        // used when writing.
        setFromRecordTemplate(ParcelUtil.toBoolean(parcel.readInt()));
    }

    public void setChorusFlag(int chorusFlag) {
        this.chorusFlag = chorusFlag;
    }

    public void setChorusRight(int chorusRight) {
        this.chorusRight = chorusRight;
    }

    public SendInfoBuilder setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public SendInfoBuilder setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public SendInfoBuilder setFromRecordTemplate(boolean fromTemplate){
        this.fromRecordTemplate = fromTemplate;
        return this;
    }

    public SendInfoBuilder setHeadStyle(EHeadViewStyle headStyle) {
        this.headStyle = headStyle;
        return this;
    }

    public SendInfoBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public SendInfoBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public SendInfoBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public SendInfoBuilder setSongTitle(String songTitle) {
        this.songTitle = songTitle;
        return this;
    }

    public SendInfoBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public SendInfoBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public SendInfoBuilder setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public SendInfoBuilder setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public SendInfoBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public SendInfoBuilder setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public SendInfoBuilder setExtraType(int extraType) {
        this.extraType = extraType;
        return this;
    }

    public SendInfoBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public SendInfoBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * True only when every bit of flag is set. With flags 1037 (1024+8+4+1), hasFlag(1) is true
     * and hasFlag(2) is false; hasFlag(0) is always true.
     */
    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    /**
     * Clears the given bits and keeps the rest, so clearFlag(1) on 1037 leaves 1036.
     */
    public SendInfoBuilder clearFlag(int flag) {
        flags = flags & (~flag);
        return this;
    }

    public int getChorusFlag() {
        return chorusFlag;
    }

    public int getChorusRight() {
        return chorusRight;
    }

    public boolean isFromRecordTemplate(){
        return fromRecordTemplate;
    }

    public String getCover() {
        return cover;
    }

    public String getHint() {
        return hint;
    }

    public EHeadViewStyle getHeadStyle() {
        return headStyle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getConfirmText() {
        return confirmText;
    }

    /**
     * Replaces a title that StringUtils.isEmpty treats as empty with "".
     */
    public String getSongTitle() {
        return !StringUtils.isEmpty(songTitle) ? songTitle : "";
    }

    public String getType() {
        return type;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * True only for chorus flag 1, which SendInfoActivity sets when the duration is 60 or more.
     */
    public boolean isSingleChorus() {
        return chorusFlag == 1;
    }

    /**
     * Both upload_view and upload_chorus_view count here; upload_read_view does not.
     */
    public boolean isUploadType() {
        return getType().equals("upload_view") || getType().equals("upload_chorus_view");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parameter flags shadows the field, which is why the field is written as this.flags
        // below. content, contentType and extraType are not written, so they are lost when the
        // builder is rebuilt from a parcel.
        dest.writeString(headStyle.toString());
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(confirmText);
        dest.writeString(hint);
        dest.writeString(extraInfo);
        dest.writeInt(this.flags);
        dest.writeInt(maxLength);
        dest.writeInt(requestCode);
        dest.writeString(filePath);
        dest.writeString(cover);
        dest.writeString(songTitle);
        dest.writeInt(chorusFlag);
        dest.writeInt(chorusRight);
        dest.writeInt(chorusAccepted ? 1 : 0);
        dest.writeInt(ParcelUtil.toInt(fromRecordTemplate));
    }

    public SendInfoBuilder() {
    }

    /**
     * Rebuilds a builder by reading every parcelled field over the defaults.
     */
    public SendInfoBuilder(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Used by Intent.getParcelableExtra to recreate the builder from its parcel.
     */
    public static final Parcelable.Creator<SendInfoBuilder> CREATOR = new Parcelable.Creator<SendInfoBuilder>() {
        public SendInfoBuilder createFromParcel(Parcel parcel) {
            return new SendInfoBuilder(parcel);
        }

        public SendInfoBuilder[] newArray(int size) {
            return new SendInfoBuilder[size];
        }

    };
}
