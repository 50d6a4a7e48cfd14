package pc;

/** The accelerator core as its components see it (the listener handed to b_2.l). */
public interface AppComponentListener {
}
