package androidx.recyclerview.widget;

/**
 * Stands in for the vendor's PagerSnapHelper2 (a project class placed in the RecyclerView library's
 * package; no recyclerview release has it): the library's PagerSnapHelper, one item at a time.
 */
public class PagerSnapHelper2 extends PagerSnapHelper {
}
