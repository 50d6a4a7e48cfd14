package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.TemplateClipsInfo;
import java.util.List;

public class SmartVideoTemplate {
    private int state;
    private String formPage;
    private long templateID;
    private String cover;
    private String templateName;
    private String recommend;
    private boolean oldVersionTemplate;
    private int repeated;
    private List<TemplateClipsInfo> clips;
    private List originTemplateClips;
    private String templatePacketUuid;
    private String musicFileName;
    private String templatePacketMd5;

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

    public void setTemplatePacketMd5(String templatePacketMd5) {
        this.templatePacketMd5 = templatePacketMd5;
    }
}
