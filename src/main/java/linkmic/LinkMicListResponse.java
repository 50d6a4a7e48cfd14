package linkmic;

import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;

import java.util.ArrayList;
import java.util.List;

/** A connect-mic list as its page shows it: whether it could be read, and its rows. */
public class LinkMicListResponse {
    private final boolean success;
    private final List<LinkMicUserInfo> data;

    public LinkMicListResponse(boolean success, List<LinkMicUserInfo> data) {
        this.success = success;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<LinkMicUserInfo> getData() {
        return data;
    }
}
