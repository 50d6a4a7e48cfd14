package lh0;

/** Told when a zoomable image view's scale changes: the factor of this step and its focus. */
public interface AnonymousRelationshipTable {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
