package pc;

/** The accelerator core as its components see it (the listener handed to AppComponent.setAppComponentListener). */
public interface AppComponentListener {
}
