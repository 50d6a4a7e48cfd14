/*
 * Hosts one QR-code fragment chosen by the integer "fromType" inside the "bundle" extra that
 * start() attaches to the launch intent. onCreate adds that fragment into fl_fillview and passes
 * it the same bundle as arguments. pageName() maps the same integer to a page name. The activity
 * slides up on open and down on close.
 */
package com.vv51.mvbox.pullnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.R;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import v40.AlbumListAdapter;
import v40.CareGroupTable;
import v40.KRoomVideoLocalTable;
import v40.MyLoveTable;
import v40.PzQrCodeFragment;

@StatusBarStyle(type = StatusBarType.CUSTOM)
public class PullNewQrActivity extends BaseFragmentActivity {
    public static String EXTRA_FROM_TYPE = "fromType";
    public static String EXTRA_ACTIVITY_URL = "activityUrl";

    private CareGroupTable mFragment;

    /**
     * A missing intent or bundle gives -1, and a bundle without "fromType" gives getInt's default
     * of 0, so both fall to "pullnewqr". Types 1 and 2 also fall through here, and only 3 and 4
     * get their own names, for example 4 gives "p_pzqrcode".
     */
    private String resolvePageName() {
        int type = (getIntent() != null && getIntent().getBundleExtra("bundle") != null) ?
                getIntent().getBundleExtra("bundle").getInt(EXTRA_FROM_TYPE)
                : -1;
        switch (type) {
            case 3:
                return "p_gdqrcode";
            case 4:
                return "p_pzqrcode";
            default:
                return "pullnewqr";

        }
    }

    /**
     * The caller's bundle is nested under the "bundle" key, which is where resolvePageName,
     * createFragment and attachFragment look for it.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, PullNewQrActivity.class);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish() so the closing activity slides down.
        overridePendingTransition(0, R.anim.activity_uptodown_close_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of rebuilding its fragment from the saved
        // state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_pull_new_qr);
        overridePendingTransition(R.anim.activity_downtoup_open_anim, 0);
        attachFragment();
    }

    private void attachFragment() {
        createFragment();
        // A type outside 1 to 4 leaves mFragment null, so the layout is shown with no fragment in
        // it.
        if (mFragment == null) {
            return;
        }

        Fragment fragment = mFragment;
        // The fragment gets the whole launch bundle, including "fromType", as its arguments.
        fragment.setArguments(getIntent().getBundleExtra("bundle"));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_fillview, fragment);
        ft.commit();
    }

    private void createFragment() {
        // This is the same lookup as resolvePageName, so a missing bundle gives -1 and adds no
        // fragment.
        int type = (getIntent() != null && getIntent().getBundleExtra("bundle") != null) ?
                getIntent().getBundleExtra("bundle").getInt(EXTRA_FROM_TYPE) : -1;
        switch (type) {
            case 1:
                mFragment = new MyLoveTable();
                break;
            case 2:
                mFragment = new KRoomVideoLocalTable();
                break;
            case 3:
                mFragment = new AlbumListAdapter();
                break;
            case 4:
                mFragment = new PzQrCodeFragment();
                break;
            default:
                break;
        }

    }

    @Override
    public String pageName() {
        return resolvePageName();
    }
}
