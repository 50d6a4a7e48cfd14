package com.vv51.mvbox.repository.entities;

import java.util.List;

public class TemplateImageMattingInfo {
    private List clips;
    private List<TemplateClipsInfo> templateClips;

    public List getClips() {
        return clips;
    }

    public void setClips(List clips) {
        this.clips = clips;
    }

    public List<TemplateClipsInfo> getTemplateClips() {
        return templateClips;
    }

    public void setTemplateClips(List<TemplateClipsInfo> templateClips) {
        this.templateClips = templateClips;
    }
}
