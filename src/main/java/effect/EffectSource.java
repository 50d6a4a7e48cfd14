package effect;

/**
 * Where a video renderer takes its effect from: the kind of effect and the effects engine's
 * handle that renders it. Type 3 is a custom (SenseTime) effect, loaded onto the handle by
 * {@code VVCustomEffectsManager}; the renderers pass the frame through for the other types.
 */
public interface EffectSource {

    int getType();

    long getEffectHandle();
}
