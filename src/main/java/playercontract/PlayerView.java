package playercontract;

/** The works player screen as its presenter sees it. */
public interface PlayerView {

    void setPresenter(PlayerPresenter presenter);
}
