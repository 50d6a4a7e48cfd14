/*
 * An abstract skinned activity base that implements KRoomHost. It reads an entry source from its
 * launch intent, registers with ActivityTracker when that source is 1, and unregisters on destroy
 * under the same condition. Dismissing finishes the activity, closeIMM hides the keyboard, and it
 * reports level 2.
 */
package com.vv51.mvbox.chatroom.show;

import android.content.Intent;
import android.os.Bundle;

import kroomcore.ActivityTracker;
import kroomcore.KeyboardHelper;
import kroomcore.KRoomHost;

import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.repository.entities.MusicSongIntent;

public abstract class KRoomBaseFragmentActivity extends BaseSkinActivity implements KRoomHost{

    private int feSource = 0; // 进入来源，为 1 时注册到房间管理器

    /**
     * The musicSongIntent entry overrides fe_source. For example, fe_source 1 with an entry of 3
     * yields 3, so the activity is not registered. With no intent or no extras, the result is 0.
     */
    private int readSourceFromIntent(){
        Intent intent = getIntent();
        if(intent != null){
            feSource = intent.getIntExtra("fe_source", 0);
            MusicSongIntent musicSongIntent = intent.getParcelableExtra("musicSongIntent");
            if(musicSongIntent != null) {
                feSource = musicSongIntent.getEntry();
            }
        }

        return feSource;
    }

    @Override
    public void dismissKRoomDialog() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feSource = readSourceFromIntent();
        if(1 == feSource)
            ActivityTracker.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This test matches the one in onCreate, so unregister runs only for activities that were
        // registered.
        if(feSource == 1) {
            ActivityTracker.getInstance().unregister(this);
        }
    }

    @Override
    public void closeIMM() {
        KeyboardHelper.hide(this);
    }

    @Override
    public int getLevel() {
        return 2;
    }
}
