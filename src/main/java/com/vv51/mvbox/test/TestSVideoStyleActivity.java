/*
 * Test screen that hosts a LyricEffectFragment in the fl_lyric_effect container.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

import pb.LyricEffectFragment;

public class TestSVideoStyleActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svideo_font_style);

        // On recreation the fragment manager restores the fragment already added, so adding it
        // again here would stack a second copy.
        if (savedInstanceState != null) return;
        LyricEffectFragment lyricEffectFragment = new LyricEffectFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_lyric_effect, lyricEffectFragment);
        // Commits even if state was already saved, accepting that this add may be lost.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public String pageName() {
        return null;
    }
}
