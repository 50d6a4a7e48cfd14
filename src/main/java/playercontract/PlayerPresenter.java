package playercontract;

/** The works player screen's presenter; its views are handed it by the screen. */
public interface PlayerPresenter {
}
