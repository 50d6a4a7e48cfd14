package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

/** Third-party shares of a family's home page: the share is built from the bundle as given. */
public class ThirdShareFamilyHomeStrategy extends ThirdShareBaseStrategy {

    public ThirdShareFamilyHomeStrategy(Bundle bundle) {
        super(bundle);
    }
}
