/*
 * Base activity for the room screens that acts as the KRoomHost: dismissing the host dialog
 * finishes the activity, and closing the input method hides the keyboard. It reads a source code
 * from the launch intent. Only when that code is 1 does it register with ActivityTracker from
 * create to destroy, and hide iv_animation on each resume.
 */
package com.vv51.mvbox.kroom.show;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kroomcore.ActivityTracker;
import kroomcore.KeyboardHelper;
import kroomcore.KRoomHost;

import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.MusicSongIntent;

public abstract class KRoomBaseFragmentActivity extends BaseSkinActivity implements KRoomHost {
    private int sourceType = 0;

    /**
     * The fe_source extra (default 0) is replaced by the entry of a musicSongIntent parcelable
     * when one is present, so fe_source 3 with entry 1 gives 1; the result is also stored in
     * sourceType.
     */
    private int readSource() {
        Intent intent = getIntent();
        if (intent != null) {
            sourceType = intent.getIntExtra("fe_source", 0);
            MusicSongIntent musicIntent = intent.getParcelableExtra("musicSongIntent");
            if (musicIntent != null) {
                sourceType = musicIntent.getEntry();
            }
        }
        return sourceType;
    }

    @Override
    public void dismissKRoomDialog() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceType = readSource();
        if (1 == sourceType) {
            ActivityTracker.getInstance().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the value cached in onCreate, so this unregister pairs with the register done
        // there.
        if (1 == sourceType) {
            ActivityTracker.getInstance().unregister(this);
        }
    }

    /**
     * 来源为 1 时隐藏 iv_animation 视图.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (1 == readSource()) {
            View view = findViewById(R.id.iv_animation);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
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
