/*
 * Attachment container for a channel message. ChannelMessageId reads photo when its mediaType is
 * MEDIA_TYPE_PHOTO and document otherwise; spoiler and webpage are only stored and returned here.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

public class ChannelMessageMedia
{
    private ChannelMessageDocument document;
    private ChannelMessagePhoto photo;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean spoiler;
    private ChannelMessageWebPage webpage;

    public ChannelMessageDocument getDocument() {
        return document;
    }

    public ChannelMessagePhoto getPhoto() {
        return photo;
    }

    public boolean getSpoiler() {
        return spoiler;
    }

    public ChannelMessageWebPage getWebpage() {
        return webpage;
    }

    public void setDocument(ChannelMessageDocument document) {
        this.document = document;
    }

    public void setPhoto(ChannelMessagePhoto photo) {
        this.photo = photo;
    }

    public void setSpoiler(boolean spoiler) {
        this.spoiler = spoiler;
    }

    public void setWebpage(ChannelMessageWebPage webpage) {
        this.webpage = webpage;
    }
}
