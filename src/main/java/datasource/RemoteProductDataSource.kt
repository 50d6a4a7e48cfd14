package datasource

import com.valviza.unblock.free.accelerator.top.subscribe.http.GetPayItemByTypeRsp
import kotlinx.coroutines.suspendCancellableCoroutine
import product.ProductItem
import xc.RequestExecutor
import kotlin.coroutines.resume

/**
 * The subscription products the server sells (their Play product ids and preferential offers),
 * with the store's details. Null when the server's answer fails.
 */
class RemoteProductDataSource(private val requestExecutor: RequestExecutor) : ProductDataSource {

    override suspend fun load(): List<ProductItem>? {
        val rsp = payItems() ?: return null
        if (!rsp.isSuccess) return null
        val items = rsp.result ?: return null
        return LocalProductDataSource(items.map {
            Pair(it.payItemID, it.preferentialList?.firstOrNull()?.PreferentialPayItemID ?: "")
        }).load()
    }

    private suspend fun payItems(): GetPayItemByTypeRsp? = suspendCancellableCoroutine { cont ->
        val subscription = requestExecutor
            .request(GetPayItemByTypeRsp::class.java, requestExecutor.api().payItems(PAY_TYPE_SUBSCRIBE))
            .subscribe({ cont.resume(it) }, { cont.resume(null) })
        cont.invokeOnCancellation { subscription.unsubscribe() }
    }

    companion object {
        /** The pay type of the subscriptions (a guess: the server's pay types are not in the tree). */
        const val PAY_TYPE_SUBSCRIBE = 1
    }
}
