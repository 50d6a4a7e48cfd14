package recommendlist;

import com.vv51.mvbox.module.ChatMessageInfo;

/** A row of the recommendation messages list: one message of a recommending account. */
public class AlbumListAdapter {

    private final ChatMessageInfo message;

    public AlbumListAdapter(ChatMessageInfo message) {
        this.message = message;
    }

    public ChatMessageInfo getMessage() {
        return message;
    }
}
