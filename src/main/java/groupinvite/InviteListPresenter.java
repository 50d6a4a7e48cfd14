/*
 * The calls the group join requests page makes on its presenter.
 */
package groupinvite;

import java.util.List;

public interface InviteListPresenter {

    void start();

    void loadInviteList(long groupId, int offset, String eventId, int count);

    void groupVerifyInvited(String eventId, int checked);

    List refreshInviteList(List list);
}
