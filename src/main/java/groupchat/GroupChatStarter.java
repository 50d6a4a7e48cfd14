package groupchat;

import android.app.Activity;

import com.vv51.mvbox.db2.module.GroupChatMessageInfo;

/**
 * How a group chat screen is opened: from which activity, on which group, at which user or
 * stored message, and which screen class (the group chat or a subclass of it) is started.
 */
public class GroupChatStarter {

    private Activity activity;
    private long groupId = -1;
    private long atUserId = -1;
    private String extra;
    private int fromType;
    private GroupChatMessageInfo searchHistoryInfo;
    private Class<? extends Activity> targetClass;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getAtUserId() {
        return atUserId;
    }

    public String getExtra() {
        return extra;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /** The stored message the screen opens at (from the search history). */
    public void setMessage(GroupChatMessageInfo message) {
        this.searchHistoryInfo = message;
    }

    public GroupChatMessageInfo getSearchHistoryInfo() {
        return searchHistoryInfo;
    }

    public void setTargetActivity(Class<? extends Activity> targetClass) {
        this.targetClass = targetClass;
    }

    public Class<? extends Activity> getTargetClass() {
        return targetClass;
    }
}
