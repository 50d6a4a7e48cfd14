package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

/** Third-party shares of an image: the share is built from the bundle as given. */
public class ThirdShareImageStrategy extends ThirdShareBaseStrategy {

    public ThirdShareImageStrategy(Bundle bundle) {
        super(bundle);
    }
}
