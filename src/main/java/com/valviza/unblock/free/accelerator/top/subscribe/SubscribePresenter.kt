package com.valviza.unblock.free.accelerator.top.subscribe

import android.app.Activity
import android.widget.Toast
import com.valviza.unblock.free.accelerator.top.R
import datasource.ProductDataSource
import gd.PricesLoader
import jd.SubscriptionPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import playbilling.PlayBilling
import product.ProductItem

/**
 * Loads the subscribe screens' prices or products in the screen's scope and starts a purchase
 * through Play Billing. The purchase check is SubscriptionStatus's (the stand-in never completes a purchase).
 */
class SubscribePresenter private constructor(
    private val listener: PricesListener,
    private val products: ProductDataSource?,
    private val prices: PricesLoader?,
    private val scope: CoroutineScope
) {
    constructor(listener: PricesListener, prices: PricesLoader, scope: CoroutineScope) : this(listener, null, prices, scope)

    constructor(listener: PricesListener, products: ProductDataSource, scope: CoroutineScope) : this(listener, products, null, scope)

    private val logger = Logger.getLogger(SubscribePresenter::class.java.name)
    private var firstLoad = true
    private var priceRequests = 0
    private var price: SubscriptionPrice? = null

    fun load() {
        val source = products ?: return
        scope.launch {
            val items = source.load()
            listener.showProducts(items, firstLoad)
            firstLoad = false
        }
    }

    /** Asks for the prices; a request after a failed one waits RETRY_DELAY_MS first. */
    fun loadPrices() {
        val loader = prices ?: return
        val retry = priceRequests++ > 0
        scope.launch {
            if (retry) delay(RETRY_DELAY_MS)
            val list = loader.load()
            price = list?.firstOrNull()
            listener.onPricesLoaded(list, list != null)
        }
    }

    /** Buys the first loaded price; nothing before the prices are there. */
    fun purchase(activity: Activity) {
        val p = price ?: return
        launchBillingFlow(activity, p.productId, p.offerToken)
    }

    fun subscribe(activity: Activity, item: ProductItem) {
        launchBillingFlow(activity, item.productId, item.offerToken)
    }

    private fun launchBillingFlow(activity: Activity, productId: String, offerToken: String) {
        val code = PlayBilling.launchBillingFlow(activity, productId, offerToken)
        if (code != PlayBilling.OK && code != PlayBilling.USER_CANCELED) {
            logger.error("purchase of $productId not started: $code")
            Toast.makeText(activity, R.string.google_pay_unavailable, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val RETRY_DELAY_MS = 3000L
    }
}
