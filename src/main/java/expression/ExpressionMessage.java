package expression;

import android.graphics.Bitmap;

import com.vv51.vvmusic.roomproto.MessageCommonMessages.UserInfo;

/**
 * An interactive expression sent on the mic: its animation resource, the emoji picture, and who
 * sent it to whom (a null sender is an anonymous user).
 */
public class ExpressionMessage {
    private final String resourceUrl;
    private final Bitmap bitmap;
    private final UserInfo fromUserInfo;
    private final UserInfo toUserInfo;

    public ExpressionMessage(String resourceUrl, Bitmap bitmap, UserInfo fromUserInfo, UserInfo toUserInfo) {
        this.resourceUrl = resourceUrl;
        this.bitmap = bitmap;
        this.fromUserInfo = fromUserInfo;
        this.toUserInfo = toUserInfo;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public UserInfo getFromUserInfo() {
        return fromUserInfo;
    }

    public UserInfo getToUserInfo() {
        return toUserInfo;
    }
}
