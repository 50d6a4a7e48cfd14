package dialogfragment;

/** A fragment over a page that the back key closes before the page itself. */
public interface DismissibleFragment {
    void dismiss();
}
