package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

/** Third-party shares of a web page: the share is built from the bundle as given. */
public class ThirdShareWebPageStrategy extends ThirdShareBaseStrategy {

    public ThirdShareWebPageStrategy(Bundle bundle) {
        super(bundle);
    }
}
