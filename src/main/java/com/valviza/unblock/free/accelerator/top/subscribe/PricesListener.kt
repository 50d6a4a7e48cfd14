package com.valviza.unblock.free.accelerator.top.subscribe

import jd.SubscriptionPrice
import product.ProductItem

/** What the subscribe screens are told by SubscribePresenter: the prices, or the product list. */
interface PricesListener {
    fun onPricesLoaded(prices: MutableList<SubscriptionPrice>?, success: Boolean) {}

    fun showProducts(products: List<ProductItem>?, firstLoad: Boolean) {}
}
