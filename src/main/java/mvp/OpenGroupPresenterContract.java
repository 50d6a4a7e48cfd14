package mvp;

/** The presenter side of a view/presenter pair: start loads what the view shows. */
public interface OpenGroupPresenterContract {

    void start();
}
