package publishbean;

import com.vv51.mvbox.svideo.pages.publish.SVideoPublishReportBean;

/** The short video being published: the work, its compiled file and what its reports carry. */
public class PublishBean {

    private String workId;
    private long duration;
    private int fileSize;
    private String workInfo;
    private short smartVideoType;
    private long smartVideoId;
    private final SVideoPublishReportBean reportBean = new SVideoPublishReportBean();

    /** The draft time the work is saved under when its publish is cancelled or fails. */
    public long draftTime;

    public PublishBean(String workId) {
        this.workId = workId;
    }

    public String getWorkId() {
        return workId;
    }

    public long getDuration() {
        return duration;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getWorkInfo() {
        return workInfo;
    }

    public void setWorkInfo(String workInfo) {
        this.workInfo = workInfo;
    }

    public void setSmartVideoType(short smartVideoType) {
        this.smartVideoType = smartVideoType;
    }

    public void setSmartVideoId(long smartVideoId) {
        this.smartVideoId = smartVideoId;
    }

    public SVideoPublishReportBean getReportBean() {
        return reportBean;
    }
}
