package pc;

/** A component of the accelerator's core: it gets the core's listener, then is created. */
public interface AppComponent {

    void setAppComponentListener(AppComponentListener appComponentListener);

    void onCreate();
}
