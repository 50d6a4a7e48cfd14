package effect;

/**
 * An effect that a recorder can be given to apply (UBRecorder.selectEffect).
 */
public class EffectItem {
}
