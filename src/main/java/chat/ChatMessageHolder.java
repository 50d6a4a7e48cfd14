package chat;

import android.graphics.Bitmap;

import com.vv51.vvmusic.roomproto.MessageClientNotifys;

/** A user's chat notice with the pictures loaded for it: the sender's brand and the notice's icon. */
public class ChatMessageHolder {
    private final MessageClientNotifys.ClientNotifyUserChat userChat;
    private final Bitmap brandBitmap;
    private final Bitmap iconBitmap;

    public ChatMessageHolder(MessageClientNotifys.ClientNotifyUserChat userChat, Bitmap brandBitmap, Bitmap iconBitmap) {
        this.userChat = userChat;
        this.brandBitmap = brandBitmap;
        this.iconBitmap = iconBitmap;
    }

    public MessageClientNotifys.ClientNotifyUserChat getUserChat() {
        return userChat;
    }

    public Bitmap getBrandBitmap() {
        return brandBitmap;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }
}
