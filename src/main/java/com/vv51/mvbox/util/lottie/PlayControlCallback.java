package com.vv51.mvbox.util.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import cg0.AnonymousRelationshipTable;
import cg0.CareGroupTable;

/**
 * Shows a downloaded animation file in a Lottie view (invented name in the tree): {@link #setCompositionFromFile}
 * parses the file with Lottie and sets it on the view, then tells the listener.
 */
public final class PlayControlCallback {

    public interface VolumeListener {
        /** The file could not be parsed. */
        void onPrepareFail(Throwable throwable);

        /** The animation is set on the view. */
        void onPrepared();
    }

    private PlayControlCallback() {
    }

    /** Whether the address's animation file is downloaded already. */
    public static boolean isDownloaded(String url) {
        return CareGroupTable.getFile(url).exists();
    }

    public static void setCompositionFromFile(LottieAnimationView view, AnonymousRelationshipTable download, String path, String url, VolumeListener listener) {
        FileInputStream in;
        try {
            in = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            listener.onPrepareFail(e);
            return;
        }
        LottieCompositionFactory.fromJsonInputStream(in, url)
                .addListener(composition -> {
                    view.setComposition(composition);
                    listener.onPrepared();
                })
                .addFailureListener(listener::onPrepareFail);
    }
}
