package oa;

/**
 * A view that waits for its first pre-draw before loading its image (ImageContentView); its
 * pre-draw listener calls back through onPreDraw.
 */
public interface ContactTable {
    void onPreDraw();
}
