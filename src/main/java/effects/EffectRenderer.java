package effects;

/**
 * Plays the template's effects over the picture. The effects engine is a stand-in in this build:
 * the renderer keeps its state (enabled, paused, stopped) and draws no effect.
 */
public class EffectRenderer {
    private boolean enabled;
    private boolean paused;
    private boolean stopped;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        stopped = true;
    }

    /** Drops the effects' frames held for the page. */
    public void clear() {
    }

    public void release() {
        enabled = false;
        stopped = true;
    }
}
