package dialogassembler;

import android.os.IBinder;
import android.view.WindowManager;

/** A dialog's window that a floating window is added to: its window manager and token. */
public class WindowAssembler {

    private WindowManager windowManager;
    private IBinder windowToken;

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public void setWindowToken(IBinder windowToken) {
        this.windowToken = windowToken;
    }

    public IBinder getWindowToken() {
        return windowToken;
    }
}
