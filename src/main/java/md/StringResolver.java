package md;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;

/** The accelerator's strings, read from the application's resources. */
public class StringResolver {

    public static String getString(int resId) {
        return AcceleratorApplication.getApplicationLike().getString(resId);
    }
}
