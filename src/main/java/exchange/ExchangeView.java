package exchange;

import com.vv51.mvbox.repository.entities.ExchangeAmountInfo;

import java.util.List;

/** The exchange page (notes for diamonds) as its presenter sees it. */
public interface ExchangeView {
    void setPresenter(ExchangePresenter presenter);

    void onError(Throwable e);

    void onExchangeError(Throwable e);

    void setNoteCount(long notes);

    void onExchangeSuccess();

    void onExchangeFail(String str);

    void showExchangeDialog(ExchangeAmountInfo info);

    void showAmountList(List<ExchangeAmountInfo> amountList);
}
