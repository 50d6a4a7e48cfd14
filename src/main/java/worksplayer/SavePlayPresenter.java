package worksplayer;

/**
 * An event the work page hands to its callback (WorkFragment.Callback.onEvent): whether the user
 * may see the work (its author hides it from the user, has the user blacklisted or blocked) and
 * whether the player should go on to the next work then.
 */
public class SavePlayPresenter {

    private boolean canLook = true;
    private boolean blacklisted;
    private boolean blocked;
    private boolean skip;

    public SavePlayPresenter() {
    }

    public SavePlayPresenter(boolean canLook, boolean blacklisted, boolean blocked, boolean skip) {
        this.canLook = canLook;
        this.blacklisted = blacklisted;
        this.blocked = blocked;
        this.skip = skip;
    }

    public boolean canLook() {
        return canLook;
    }

    public boolean isBlacklisted() {
        return blacklisted;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /** Go on to the next work. */
    public boolean shouldSkip() {
        return skip;
    }
}
