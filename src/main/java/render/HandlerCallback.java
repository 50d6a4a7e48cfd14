package render;

/**
 * Base of the effects code's video renderers. destroy frees what a renderer holds; releaseHandler
 * lets go of the renderer's work thread. The renderer in the tree (VideoDetectAndRender) does its
 * GL work on the caller's thread and posts nothing, so there is no thread to let go of.
 */
public abstract class HandlerCallback {

    public abstract void destroy();

    protected void releaseHandler() {
    }
}
