/*
 * Opens the comment screen for one online song. start checks the song, then packs the comment data
 * and the song bundle into the intent. onCreate hands both to a newly created
 * GlobalSongCommentFragment placed in the content container.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.discoverplayer.comment.view.DefaultCommentData;
import com.vv51.mvbox.player.discoverplayer.comment.view.ICommentData;
import com.vv51.mvbox.R;

import songcomment.GlobalSongCommentFragment;

public class GlobalSongCommentActivity extends BaseSkinActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity with saved state closes, so the fragment is only ever added once,
        // on a fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_global_song_comment);
        addCommentFragment();
    }

    @Override
    public String pageName() {
        return null;
    }

    private void addCommentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // These extra keys must match the ones start writes.
        ICommentData commentData = (ICommentData) getIntent().getSerializableExtra("bundle_comment_data");
        Bundle songData = getIntent().getBundleExtra("bundle_song_data");
        ft.add(R.id.fl_content_container, GlobalSongCommentFragment.newInstance(commentData, songData));
        ft.commit();
    }

    public static void start(Context context, GlobalSongItem songItem) {
        // A null item, a null song or a local song launches nothing and gives no feedback.
        if (songItem == null) {
            return;
        }
        Song song = songItem.getSong();
        if (song == null) {
            return;
        }
        if (song.isLocal()) {
            return;
        }
        Intent intent = new Intent(context, GlobalSongCommentActivity.class);
        // The item's comment source is used when present; otherwise the comment data is derived
        // from the item itself.
        if (songItem.getCommentSource() != null) {
            intent.putExtra("bundle_comment_data", DefaultCommentData.transform(songItem.getCommentSource()));
        } else {
            intent.putExtra("bundle_comment_data", DefaultCommentData.transform(songItem));
        }
        intent.putExtra("bundle_song_data", song.toBundle());
        context.startActivity(intent);
    }
}
