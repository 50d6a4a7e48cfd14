package spacecontract;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.MyMedalBean;
import com.vv51.mvbox.repository.entities.http.OfficialNoticeRsp;
import com.vv51.mvbox.repository.entities.http.RelationRsp;

import java.util.List;

/**
 * A space page as its presenter drives it: the space user, the wiki and album entries, the
 * official notice, the relation to the user, the medals, the layout and its flags.
 */
public interface SearchView {

    void setPresenter(Presenter presenter);

    BaseFragmentActivity getHostActivity();

    /** The space's own page (not a page over it, as its search). */
    boolean isMainPage();

    void showSpaceUser(SpaceUser spaceUser);

    void showOrHideWiki(boolean show);

    void showOrHideAlbum(boolean show);

    void showOfficialNotice(@NonNull OfficialNoticeRsp.Result result);

    void showRelation(RelationRsp relationRsp);

    void showMedals(List<MyMedalBean> medalInfo, String medalUrl);

    void setNewLayout(boolean layoutChangeToNewLayout);

    void updateFlag(int flag, boolean state);
}
