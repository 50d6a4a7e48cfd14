package keying;

import android.content.Context;

/** The keying store of recordings of kind 5, one per process. */
public class CareGroupTable extends FilePaths {

    private static CareGroupTable instance;

    private CareGroupTable(Context context) {
        super(context, "kind5");
    }

    public static synchronized CareGroupTable obtain(Context context) {
        if (instance == null) {
            instance = new CareGroupTable(context);
        }
        return instance;
    }
}
