package effects;

/**
 * Base of the effects engine's off-screen image processors. releaseBuffers frees the buffers a
 * processor holds; the processors in the tree keep only textures, so there is nothing to free.
 */
public class HandlerCallback {

    protected void releaseBuffers() {
    }
}
