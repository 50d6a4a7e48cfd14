package va;

/** Hears of the K-room renderer (set with JniRenderer.setCallback). */
public interface RenderCallback {
}
