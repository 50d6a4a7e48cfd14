package worksplayer;

/** An event the work page hands to its callback (WorkFragment.Callback.onEvent). */
public class SavePlayPresenter {
}
