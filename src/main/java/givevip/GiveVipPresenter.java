/*
 * The calls the give-VIP page makes: start it, look up the receiver, order the VIP.
 */
package givevip;

import java.math.BigDecimal;

/** The give-VIP page's presenter. */
public interface GiveVipPresenter {
    void start();

    void loadUserInfo(long userId);

    void createOrder(long userId, String payItemId, int payType, long prodCount, BigDecimal price);
}
