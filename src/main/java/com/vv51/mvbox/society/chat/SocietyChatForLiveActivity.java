/*
 * Opens the chat screen from live streaming while reusing all of the parent's behaviour. show()
 * records the entry stat and launches with only the other user and an empty draft, with no message
 * info and no task flags. It skips the parent's blocked-session check. On creation it hides the
 * header's right icon and reports its own page name.
 */
package com.vv51.mvbox.society.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;

/**
 * 直播界面私信
 *
 */
public class SocietyChatForLiveActivity extends SocietyChatActivity {

    /**
     * Only the other user goes in here; the empty draft text is added by show.
     */
    private static Bundle buildLiveArguments(SocialChatOtherUserInfo otherUserInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("to_user_info", otherUserInfo);
        return bundle;
    }

    private void hideHeadRightIcon() {
        ImageView imageView = findViewById(R.id.iv_head_right);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    public static void show(Activity activity, SocialChatOtherUserInfo otherUserInfo) {
        incShowStat(activity, otherUserInfo);

        Intent intent = new Intent(activity, SocietyChatForLiveActivity.class);
        intent.putExtras(buildLiveArguments(otherUserInfo));
        intent.putExtra("message_text", "");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent already closes a restored instance; returning here also keeps the icon lookup
        // from running on it.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        hideHeadRightIcon();
    }

    @Override
    public String pageName() {
        return "chatforlive";
    }
}
