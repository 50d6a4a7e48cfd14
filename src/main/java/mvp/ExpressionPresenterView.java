package mvp;

/** The view side of a view/presenter pair: it is handed its presenter. */
public interface ExpressionPresenterView<T> {

    void setPresenter(T presenter);
}
