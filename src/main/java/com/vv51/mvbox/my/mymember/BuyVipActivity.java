/*
 * Shows the VIP purchase screen for one user. `launch` packs a user id and an entry source into
 * the intent. `onCreate` checks the id, reports the entry, and attaches or reuses a
 * `CareGroupTable` fragment in `R.id.frag_buyvip`. It then builds a `ContactTable` presenter from
 * this activity, that fragment and the user id, so the fragment must be in place before the
 * presenter is made. A recreated instance finishes at once instead of rebuilding.
 */
package com.vv51.mvbox.my.mymember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import logging.Logger;

@StatusBarStyle(type = StatusBarType.CUSTOM)
public class BuyVipActivity extends BaseFragmentActivity {

    Logger log = Logger.getLogger(getClass());
    private long userId;
    private View contentView;
    private PlayControlCallback presenter;
    private CareGroupTable accountFragment;
    private String source = "";

    /**
     * Only the "msgPrivate" source starts this screen for a result, with request code 3000, so the
     * caller gets it back in `onActivityResult`; every other source uses a plain start.
     */
    public static void launch(Activity context, long userId, String source) {
        Intent intent = new Intent(context, BuyVipActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putString("source", source);
        intent.putExtras(bundle);
        if ("msgPrivate".equals(source)) {
            context.startActivityForResult(intent, 3000);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the system is recreating the activity, and it closes
        // instead of restoring its fragment and presenter.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        contentView = View.inflate(this, R.layout.activity_buyvip, null);
        setContentView(contentView);
        userId = this.getIntent().getLongExtra("userId", 0);
        source = getIntent().getStringExtra("source");

        // `getLongExtra` falls back to 0 when the extra is absent, so a missing or non-positive id
        // shows a toast and closes before anything is reported or created.
        if (userId <= 0) {
            ToastUtil.show(ResourceUtil.getString(R.string.space_invalid_user_id));
            finish();
            return;
        }

        StatReporter4.reportEntry(source, "buy");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment already attached to the container; only when none is found is a new
        // one made for `userId` and committed.
        accountFragment = (CareGroupTable) fragmentManager.findFragmentById(R.id.frag_buyvip);
        if (accountFragment == null) {
            log.info("MyAccountFragment userid = %d", userId);
            accountFragment = CareGroupTable.newInstance(userId);
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_buyvip, accountFragment).commit();
        }

        presenter = new ContactTable(this, accountFragment, userId);
    }

    @Override
    public String pageName() {
        return "buyvip";
    }
}
