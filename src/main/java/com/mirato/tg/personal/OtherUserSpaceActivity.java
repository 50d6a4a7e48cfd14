/*
 * Hosts another user's personal space, reached through the ARouter path. On a fresh start it
 * creates a PersonalMainFragment and copies the launching intent's "userId" and "pageNum" string
 * extras into the fragment's arguments. It then adds that fragment to fragment_container.
 */
package com.mirato.tg.personal;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import personalspace.PersonalMainFragment;

/**
 * 他人个人空间
 */
@Route(
        path = "/personal/other_user_space_activity",
        name = "他人个人空间首页"
)
@StatusBarStyle(
        paddingOffsetId = "fragment_container",
        isDark = true,
        type = StatusBarType.PIC
)
public final class OtherUserSpaceActivity extends BaseSkinActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_space_activity);
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding another here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = new PersonalMainFragment();
        String userId = getIntent().getStringExtra("userId");
        String pageNum = getIntent().getStringExtra("pageNum");
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("pageNum", pageNum);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public String pageName() {
        return "OtherUserSpaceActivity";
    }
}
