package pc;

import android.content.Context;

/** The lifecycle of a part of the accelerator's core: init starts it with a context, onDestroy ends it. */
public interface CoreService {

    void init(Context context);

    default void a() {
    }

    void g();

    void onDestroy();
}
