package shadowconfig;

/** The shadow settings of a ShadowConstraintLayout (getShadowConfig); callers read no member. */
public interface PlayControlCallback {
}
