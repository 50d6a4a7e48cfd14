/*
 * Base for full-screen video screens that host a single horizontal video fragment. onCreate
 * finishes immediately when restored from saved state. Otherwise it requests no title bar and
 * full-screen flags before super.onCreate and setContentView, then places a new fragment in the
 * full-screen container. Subclasses provide the launch extras and the page name.
 */
package com.vv51.mvbox.bigvideo;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

public abstract class BigVideoFullScreenActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigvideo_fullscreen);
        init();
    }

    private void init() {
        initFragment();
    }

    private void initFragment() {
        Fragment fragment = new HorizontalVideoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_video_full_screen_container, fragment);
        transaction.commit();
    }
}
