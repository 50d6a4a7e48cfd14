package wv;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.mvbox.my.nativemusic.INativeSongProvider;

/** The local song pages' provider, as ARouter's provider table registers it ("/publicDirectory/nativeSong"). */
public final class NativeSongProviderRegistry {

    private NativeSongProviderRegistry() {
    }

    public static INativeSongProvider get() {
        return ARouter.getInstance().navigation(INativeSongProvider.class);
    }
}
