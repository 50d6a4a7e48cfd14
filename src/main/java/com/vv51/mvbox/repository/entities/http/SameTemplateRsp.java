package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

/**
 * A page of the videos made with a template (sameTemplateSmartVideoList): the videos, the cursor
 * of the next page and whether there is one, the template, its own video and how often its videos
 * were watched. The field names are guesses (the server's answer is not in the tree), as the prop
 * page's SVideoMakeSamePropRsp.
 */
public class SameTemplateRsp extends SmartVideoPageRsp {
    private SmartVideoTemplate template;
    private SmallVideoInfo templateVideo;
    private long viewCount;

    public SmartVideoTemplate getTemplate() {
        return template;
    }

    public void setTemplate(SmartVideoTemplate template) {
        this.template = template;
    }

    public SmallVideoInfo getTemplateVideo() {
        return templateVideo;
    }

    public void setTemplateVideo(SmallVideoInfo templateVideo) {
        this.templateVideo = templateVideo;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }
}
