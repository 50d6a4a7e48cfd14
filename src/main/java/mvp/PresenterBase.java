package mvp;

/** A presenter of a page that its view may be handed in its general form. */
public interface PresenterBase {
}
