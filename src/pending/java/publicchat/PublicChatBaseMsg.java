package publicchat;

public abstract class PublicChatBaseMsg {
}
