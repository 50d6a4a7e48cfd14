package xc;

import net.rentarex.BaseComponent;

/**
 * The accelerator core's component for the traffic purchase of the main screen's drawer. Its
 * requests (the traffic products and the purchase) are not in the tree and no caller asks it for
 * one yet, so it only takes part in the core's lifecycle.
 */
public class BuyTrafficRepository extends BaseComponent {

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }
}
