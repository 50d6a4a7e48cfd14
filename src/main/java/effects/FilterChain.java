package effects;

/**
 * The filters a frame passes through before it is drawn. The effects engine that fills it is a
 * stand-in in this build, so the chain holds none.
 */
public class FilterChain {
    private boolean released;

    public void release() {
        released = true;
    }
}
