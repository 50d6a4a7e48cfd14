package com.vv51.mvbox.player.record.keying;

import android.content.Context;

import com.vv51.mvbox.player.record.prepare.PreItemViewSkyingManager;

/** Builds the keying tab of a beauty panel for one kind of recording (viewType, 5: video call). */
public final class AvIdProvider {

    private AvIdProvider() {
    }

    public static AlbumListAdapter create(Context context, int viewType) {
        PreItemViewSkyingManager manager = (PreItemViewSkyingManager) PreItemViewSkyingManager.Builder.create(context)
                .setListener(new PreItemViewSkyingManager.Listener() {
                    // The call engine is a plain stand-in: the picked picture goes nowhere.
                    @Override
                    public void onProgressChanged3(int process) {
                    }

                    @Override
                    public void onClear() {
                    }

                    @Override
                    public void onPicChanged(int mediaType, int drawId, String filePath) {
                    }
                })
                .setViewType(viewType)
                .build();
        return new AlbumListAdapter(manager);
    }
}
