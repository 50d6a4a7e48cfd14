package com.vv51.mvbox;

import android.content.Context;

import com.vv51.mvbox.util.ecommerce.EcommerceAction;
import com.vv51.mvbox.util.ecommerce.IJdActionService;

import logging.Logger;

/**
 * The flavour's JD shop service ("/flavorThirdLib/jdShop"). The shop's SDK is not in
 * the build: the page is not opened.
 */
public class JdActionServiceProvider implements IJdActionService {

    private static final Logger log = Logger.getLogger(JdActionServiceProvider.class);

    @Override
    public void init(Context context) {
    }

    @Override
    public void h5(EcommerceAction.ActionParams actionParams) {
        log.info("h5: no shop SDK");
    }
}
