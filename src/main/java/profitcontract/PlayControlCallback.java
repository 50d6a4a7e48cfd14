/*
 * The view's calls: start, the amount query, the payout, the agreement switch and detach.
 */
package profitcontract;

/** The receive-profit page's presenter. */
public interface PlayControlCallback {
    void start();

    void updateReceiveMoney(double receiveMoney);

    void requestReceive(double receiveMoney);

    void onAgreeChanged(boolean agreed);

    void detach();
}
