/*
 * Calls the exchange page makes: start to load, picking an amount, submitting an exchange, destroy
 * on leaving.
 */
package exchange;

import com.vv51.mvbox.repository.entities.ExchangeAmountInfo;

/** The exchange page's presenter. */
public interface ExchangePresenter {
    void start();

    void selectExchangeAmount(ExchangeAmountInfo info);

    void exchange(long accountBalance, long ticket, long diamond);

    void destroy();
}
