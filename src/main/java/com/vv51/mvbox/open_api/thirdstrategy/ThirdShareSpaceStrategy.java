package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

/** Third-party shares of a user's space: the share is built from the bundle as given. */
public class ThirdShareSpaceStrategy extends ThirdShareBaseStrategy {

    public ThirdShareSpaceStrategy(Bundle bundle) {
        super(bundle);
    }
}
