package settingsmodule;

import com.vv51.mvbox.repository.entities.http.QueryUserLookStatRsp;

/** The message and privacy settings page as its presenter sees it (SettingsPrivacyActivity). */
public interface SettingsPrivacyView {

    /** The counts of the two limit-look lists. */
    void showUserLookStat(QueryUserLookStatRsp queryUserLookStatRsp);

    void setPresenter(SettingsPrivacyPresenter presenter);
}
