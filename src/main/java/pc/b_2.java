package pc;

/** A component of the accelerator's core: it gets the core's listener, then is created. */
public interface b_2 {

    void l(AppComponentListener appComponentListener);

    void onCreate();
}
