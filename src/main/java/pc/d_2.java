package pc;

import android.content.Context;

/** The lifecycle of a part of the accelerator's core: k starts it with a context, onDestroy ends it. */
public interface d_2 {

    void k(Context context);

    default void a() {
    }

    void g();

    void onDestroy();
}
