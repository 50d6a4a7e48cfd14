/*
 * Hosts one notification list, chosen by the int extra passed to start: 1 shows likes, 2 shows
 * comments, and any other value shows follows.
 */
package com.mirato.tg.home.systemmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mirato.tg.home.systemmessage.comments.CommentsFragment;
import com.mirato.tg.home.systemmessage.follows.FollowsFragment;
import com.mirato.tg.home.systemmessage.likes.LikesFragment;
import com.vv51.mvbox.BaseSkinActivity;

import com.vv51.mvbox.R;

public class SystemNotificationActivity extends BaseSkinActivity {
    private final static String SHOW_TYPE = "showType";

    private void replaceFragment(Fragment fragment){
        // Allowing state loss means the swap does not throw if the activity's state has already
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container,fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Callers open this screen here, and onCreate reads showType back to pick the list.
     */
    public static void start(Context context,int showType){
        Intent starter = new Intent(context,SystemNotificationActivity.class);
        starter.putExtra(SHOW_TYPE,showType);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated from saved state, the activity closes instead of restoring, so a fragment
        // is only added on a fresh start.
        if (savedInstanceState != null){
            finish();
            return;
        }

        setContentView(R.layout.activity_system_notification);

        Intent intent = getIntent();
        // A missing extra defaults to 1, the likes list.
        int showType = intent.getIntExtra(SHOW_TYPE,1);
        if(showType == 1){
            replaceFragment(LikesFragment.newInstance());
        } else if (showType == 2){
            replaceFragment(CommentsFragment.newInstance());
        } else {
            replaceFragment(FollowsFragment.newInstance());
        }
    }

    @Override
    public String pageName() {
        return null;
    }
}
