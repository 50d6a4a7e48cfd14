/*
 * Provides an abstract BaseDialogFragment subtype that adds no behaviour.
 */
package app.dialog2;

abstract public class SimpleDialogFragment extends BaseDialogFragment {
}
