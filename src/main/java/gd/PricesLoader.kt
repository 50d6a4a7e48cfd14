package gd

import datasource.RemoteProductDataSource
import jd.SubscriptionPrice
import xc.RequestExecutor

/** The prices of the subscriptions the server sells, as the store offers them; null when they could not be had. */
class PricesLoader(requestExecutor: RequestExecutor) {

    private val products = RemoteProductDataSource(requestExecutor)

    suspend fun load(): MutableList<SubscriptionPrice>? = products.load()?.map { it.toPrice() }?.toMutableList()
}
