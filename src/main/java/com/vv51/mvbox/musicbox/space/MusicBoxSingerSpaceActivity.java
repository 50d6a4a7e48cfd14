/*
 * Opens a singer's own page by hosting a SingerSongsFragment for the ArtistInfoBean passed in the
 * "music_singer_intent" extra. A missing artist shows an invalid-parameter toast and closes the
 * page.
 */
package com.vv51.mvbox.musicbox.space;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.repository.entities.ArtistInfoBean;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

/**
 * 音街歌手个人页面
 */
@StatusBarStyle(type = StatusBarType.CUSTOM)
public class MusicBoxSingerSpaceActivity extends KRoomBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once, so the fragment is only ever added on a fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_musicbox_singer_space);
        Intent intent = getIntent();
        ArtistInfoBean artistBean = (ArtistInfoBean) intent.getSerializableExtra("music_singer_intent");
        if (artistBean == null) {
            ToastUtil.show(ResourceUtil.getString(R.string.invalid_parameters));
            finish();
            return;
        }
        SingerSongsFragment fragment = SingerSongsFragment.newInstance();
        fragment.setArtistInfo(artistBean);
        // Lets the fragment close the whole activity.
        fragment.setOnFinishListener(this::finish);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_activity_container, fragment);
        // Unlike commit, this does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 页面统计 ppn
     */
    @Override
    public String pageName() {
        return "songsofsinger";
    }
}
