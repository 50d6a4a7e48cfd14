package oy;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoPlayLibrary;

/**
 * What an upload of a short video ended with, as its banner (SVideoUploadView) shows it: the
 * status (1: uploaded), whether it was published, the work, its cover (a local path or an
 * address), whether it is private, and the play library it was made for, if any.
 */
public class AlbumCompileContract {
    private int uploadStatus;
    private boolean pushSuccess;
    private SmallVideoInfo smallVideoInfo;
    private String coverPath;
    private boolean privacy;
    private boolean fromPlayLibrary;
    private SmartVideoPlayLibrary playLibrary;

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public boolean isPushSuccess() {
        return pushSuccess;
    }

    public void setPushSuccess(boolean pushSuccess) {
        this.pushSuccess = pushSuccess;
    }

    public SmallVideoInfo getSmallVideoInfo() {
        return smallVideoInfo;
    }

    public void setSmallVideoInfo(SmallVideoInfo smallVideoInfo) {
        this.smallVideoInfo = smallVideoInfo;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public boolean isFromPlayLibrary() {
        return fromPlayLibrary;
    }

    public void setFromPlayLibrary(boolean fromPlayLibrary) {
        this.fromPlayLibrary = fromPlayLibrary;
    }

    public SmartVideoPlayLibrary getPlayLibrary() {
        return playLibrary;
    }

    public void setPlayLibrary(SmartVideoPlayLibrary playLibrary) {
        this.playLibrary = playLibrary;
    }
}
