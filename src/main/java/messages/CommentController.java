package messages;

/** The comments of the comments page (tag 100); release drops the page it belongs to. */
public class CommentController {

    private MessageHost host;

    public CommentController(MessageHost host) {
        this.host = host;
    }

    public void release() {
        host = null;
    }
}
