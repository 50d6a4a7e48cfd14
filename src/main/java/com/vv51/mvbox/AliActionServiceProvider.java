package com.vv51.mvbox;

import android.content.Context;

import com.vv51.mvbox.util.ecommerce.EcommerceAction;
import com.vv51.mvbox.util.ecommerce.IAliActionService;

import logging.Logger;

/**
 * The flavour's Taobao shop service ("/flavorThirdLib/aliShop"). The shop's SDK is not in
 * the build: the page is not opened.
 */
public class AliActionServiceProvider implements IAliActionService {

    private static final Logger log = Logger.getLogger(AliActionServiceProvider.class);

    @Override
    public void init(Context context) {
    }

    @Override
    public void h5(EcommerceAction.ActionParams actionParams) {
        log.info("h5: no shop SDK");
    }
}
