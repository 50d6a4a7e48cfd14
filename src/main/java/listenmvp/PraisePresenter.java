package listenmvp;

import com.vv51.mvbox.repository.entities.UserWorkBean;

/** Praises the work shown on the just-listen page. */
public interface PraisePresenter {

    UserWorkBean getUserWork();

    void setUserWork(UserWorkBean userWork);

    /** Sends the praise; false when the action is blocked (no work, double click, no network). */
    boolean praise(int currentTab);
}
