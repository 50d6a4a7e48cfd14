/*
 * Carries a video template's fields and lets Android pass it between components as a Parcelable.
 * writeToParcel writes all fourteen fields in one fixed order. The Parcel constructor, which
 * CREATOR calls, reads them back in that same order, so the two methods must stay in step field
 * for field and type for type. The two clip lists go through writeValue and readValue, so their
 * elements must be values a Parcel can write.
 */
package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.repository.entities.TemplateClipsInfo;
import java.util.List;

public class SmartVideoTemplate implements Parcelable {
    private int state;
    private String formPage;
    private long templateID;
    private String cover;
    private String templateName;
    private String recommend;
    private boolean oldVersionTemplate;
    private int repeated;
    private List<TemplateClipsInfo> clips;
    /**
     * A raw List, so the compiler checks nothing about its elements; whatever is stored must still
     * be writable by Parcel.writeValue.
     */
    private List originTemplateClips;
    private String templatePacketUuid;
    private String musicFileName;
    private String templatePacketMd5;
    private int type;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFormPage() {
        return formPage;
    }

    public void setFormPage(String formPage) {
        this.formPage = formPage;
    }

    public long getTemplateID() {
        return templateID;
    }

    public void setTemplateID(long templateID) {
        this.templateID = templateID;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public boolean isOldVersionTemplate() {
        return oldVersionTemplate;
    }

    public void setOldVersionTemplate(boolean oldVersionTemplate) {
        this.oldVersionTemplate = oldVersionTemplate;
    }

    public void setRepeated(int repeated) {
        this.repeated = repeated;
    }

    public List<TemplateClipsInfo> getClips() {
        return clips;
    }

    public void setClips(List<TemplateClipsInfo> clips) {
        this.clips = clips;
    }

    public List getOriginTemplateClips() {
        return originTemplateClips;
    }

    public void setOriginTemplateClips(List originTemplateClips) {
        this.originTemplateClips = originTemplateClips;
    }

    public String getTemplatePacketUuid() {
        return templatePacketUuid;
    }

    public void setTemplatePacketUuid(String templatePacketUuid) {
        this.templatePacketUuid = templatePacketUuid;
    }

    public String getMusicFileName() {
        return musicFileName;
    }

    public void setMusicFileName(String musicFileName) {
        this.musicFileName = musicFileName;
    }

    public String getTemplatePacketMd5() {
        return templatePacketMd5;
    }

    /** The kind of template, which decides how a picked material is processed. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTemplatePacketMd5(String templatePacketMd5) {
        this.templatePacketMd5 = templatePacketMd5;
    }

    /**
     * Leaves every field at its default: null strings and lists, 0 numbers and false. It serves
     * code that fills the template through the setters.
     */
    public SmartVideoTemplate() {
    }

    /**
     * A Parcel holds no field names, only a sequence of values. If this order differs from
     * writeToParcel, every later value lands in the wrong field or the read fails.
     */
    protected SmartVideoTemplate(Parcel in) {
        state = in.readInt();
        formPage = in.readString();
        templateID = in.readLong();
        cover = in.readString();
        templateName = in.readString();
        recommend = in.readString();
        // The boolean was written as 1 or 0, and any nonzero int reads back as true.
        oldVersionTemplate = in.readInt() != 0;
        repeated = in.readInt();
        // This class's loader lets readValue find Parcelable element classes. The cast is
        // unchecked because of erasure, so a wrong element type only fails later, when an element
        // is used.
        clips = (List<TemplateClipsInfo>) in.readValue(getClass().getClassLoader());
        originTemplateClips = (List) in.readValue(getClass().getClassLoader());
        templatePacketUuid = in.readString();
        musicFileName = in.readString();
        templatePacketMd5 = in.readString();
        // Last value read, matching the last value written; a new field must sit at the same
        // position in both methods.
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(formPage);
        dest.writeLong(templateID);
        dest.writeString(cover);
        dest.writeString(templateName);
        dest.writeString(recommend);
        // Parcel has no plain boolean writer used here, so the flag travels as the int 1 or 0.
        dest.writeInt(oldVersionTemplate ? 1 : 0);
        dest.writeInt(repeated);
        // writeValue tags each list with its type, so a null list is written and read back as
        // null.
        dest.writeValue(clips);
        dest.writeValue(originTemplateClips);
        dest.writeString(templatePacketUuid);
        dest.writeString(musicFileName);
        dest.writeString(templatePacketMd5);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by the exact name CREATOR to rebuild templates, so it
     * must keep that name and stay static.
     */
    public static final Creator<SmartVideoTemplate> CREATOR = new Creator<SmartVideoTemplate>() {
        @Override
        public SmartVideoTemplate createFromParcel(Parcel in) {
            return new SmartVideoTemplate(in);
        }

        @Override
        public SmartVideoTemplate[] newArray(int size) {
            // Returns an array of the asked size filled with nulls, for Parcel code that reads
            // arrays of templates.
            return new SmartVideoTemplate[size];
        }
    };
}
