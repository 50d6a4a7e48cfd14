/*
 * Hosts the hot-singer list: onCreate inflates the layout and swaps a new MusicHotSingerFragment
 * into the fl_container view.
 */
package com.vv51.mvbox.music.singer;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;

import hotsinger.MusicHotSingerFragment;
import com.vv51.mvbox.R;

@Route(path = "/music/MusicHotSingerActivity")
public class MusicHotSingerActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_hot_singer);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, MusicHotSingerFragment.newInstance());
        // Allowing state loss lets the replace commit even after state was saved, but the change
        // is then not kept if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public String pageName() {

        return "";
    }
}
