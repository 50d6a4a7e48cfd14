package chatdetail;

/** The chat detail page's presenter as its screen holds it. */
public interface ChatDetailPresenter {
    void destroy();
}
