package messages;

/** The earlier notices of the notices page (tag 104): the notice type last asked for. */
public class NoticeController {

    private final MessageHost host;
    private int noticeType = -1;

    public NoticeController(MessageHost host) {
        this.host = host;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
}
