package profitcontract;

/** The receive-profit page as its presenter sees it. */
public interface AnonymousRelationshipTable {
    void setPresenter(PlayControlCallback presenter);

    void showAgreed(boolean agreed);

    void showReceiveSuccess();

    void updateExpendNote(long expend);

    void showError(String msg);

    void showTodayCanReceiveMoney(double todayCanReceiveMoney);
}
