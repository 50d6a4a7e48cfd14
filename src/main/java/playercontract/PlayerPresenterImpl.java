package playercontract;

/** The works player's presenter: it hands itself to its screen when made. */
public class PlayerPresenterImpl implements PlayerPresenter {

    private final PlayerView view;

    public PlayerPresenterImpl(PlayerView view) {
        this.view = view;
        view.setPresenter(this);
    }
}
