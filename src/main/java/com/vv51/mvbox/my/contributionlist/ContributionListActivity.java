/*
 * Shows a contribution list for one user. start packs the user id into a bundle, and onCreate
 * reads it back, using 0 when the extra is missing. It then attaches a CareGroupTable fragment to
 * the frag_contribution container unless one is already there. Finally it builds a ContactTable
 * from the activity, that fragment and the id. A restored instance finishes immediately.
 */
package com.vv51.mvbox.my.contributionlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(type = StatusBarType.CUSTOM)
public class ContributionListActivity extends BaseFragmentActivity {
    private PlayControlCallback presenter;
    private View rootView;

    private long userId;
    private CareGroupTable contributionFragment;

    public static void start(Activity context, long userId) {
        Intent intent = new Intent(context, ContributionListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        rootView = View.inflate(this, R.layout.activity_contributionlist, null);
        setContentView(rootView);

        userId = getIntent().getLongExtra("userId", 0);

        FrameLayout container = (FrameLayout) findViewById(R.id.frag_contribution);
        // The fragment is looked up by container id first, so a new one is only committed when
        // none is attached.
        contributionFragment = (CareGroupTable) getSupportFragmentManager().findFragmentById(R.id.frag_contribution);
        if (contributionFragment == null) {
            contributionFragment = CareGroupTable.newInstance(userId);
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_contribution, contributionFragment).commit();
        }

        // The presenter is created after the fragment reference is settled, so it always gets the
        // fragment that is actually attached.
        presenter = new ContactTable(this, contributionFragment, userId);
    }

    @Override
    public String pageName() {
        return "zonecontribution";
    }
}
