package groupchat;

/**
 * The app flavour's hook for group chats, returned by VVApplication.getGroupChatDifference(). No caller reads a
 * member of it yet.
 */
public interface GroupChatDifference {
}
