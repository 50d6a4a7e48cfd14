package searchui;

/** A page that may take the back key first: true when it has handled it (its screen stays). */
public interface BackPressHandler {

    boolean onBackPressed();
}
