/*
 * The presenter's callbacks into the page: loading state, the found receiver (null after a failed
 * lookup), messages, success and a price list.
 */
package givevip;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.BuyMusicMoneyBean;

import java.util.List;

/** The give-VIP page as its presenter sees it. */
public interface GiveVipView {
    void setPresenter(GiveVipPresenter presenter);

    void showLoading4(boolean show);

    void showUserInfo(SpaceUser spaceUser);

    void showMessage(String message);

    void onGiveSuccess();

    void onBuyListLoaded(List<BuyMusicMoneyBean> list);
}
