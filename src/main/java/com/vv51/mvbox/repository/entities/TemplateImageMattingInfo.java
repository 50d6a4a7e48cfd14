/*
 * Matting template data: an untyped clips list, a typed list of TemplateClipsInfo, and a nested
 * MusicInfo giving the music file's name.
 */
package com.vv51.mvbox.repository.entities;

import java.util.List;

public class TemplateImageMattingInfo {
    /**
     * Raw List with no element type, so callers must cast each element they take out, and a wrong
     * cast fails only at runtime.
     */
    private List clips;
    private List<TemplateClipsInfo> templateClips;
    private MusicInfo musicInfo;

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

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    /** The music of the matted template: its file's name. */
    public static class MusicInfo {
        private String fileName;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
