package rom;

import android.os.Build;

/** Fetches the ROM's version into RomInfo. Guess: the build's display id, which names the ROM and its version. */
public class RomVersionFetcher implements Runnable {

    @Override
    public void run() {
        RomInfo.romVersion = Build.DISPLAY == null ? "" : Build.DISPLAY;
        RomInfo.romVersionFetching = false;
    }
}
