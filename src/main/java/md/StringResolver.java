package md;

import android.content.Context;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;

/** The accelerator's strings, read from the application's resources. */
public class StringResolver {

    public static String getString(int resId) {
        return AcceleratorApplication.getApplicationLike().getString(resId);
    }

    /** The application's context, whose resources the strings come from. */
    public static Context getContext() {
        return AcceleratorApplication.getApplicationLike();
    }
}
