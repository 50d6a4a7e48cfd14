package settingsmodule;

/** The message and privacy settings: the limit-look counts and the pages the rows open. */
public interface SettingsPrivacyPresenter {

    void start();

    /** Reloads the limit-look counts (a list changed). */
    void refresh();

    void openPrivateGift();

    void openStealthAccess();

    void openBlackList();
}
