package vpcomment;

import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.OpenShareAPI;
import com.vv51.mvbox.vpian.webView.VpCommentView;

/** Hands the result of a share from the bottom bar's share sheet back to the bar (its share count). */
public class ShareCallback implements OpenShareAPI.IOpenShareAPICallback {
    private final VpCommentView view;

    public ShareCallback(VpCommentView view) {
        this.view = view;
    }

    @Override
    public void handlerOpenShareAPIResult(boolean isSuccess, OpenAPIType type) {
        VpCommentView.dispatchShareResult(view, isSuccess, type);
    }

    @Override
    public void handlerOpenShareClick(OpenAPIType type) {
    }
}
