package datasource

import playbilling.PlayBilling
import product.ProductItem

/**
 * Products given by id, each with its preferential offer id ("" when none): their details come
 * from the store; the ones the store doesn't offer are left out.
 */
class LocalProductDataSource(private val products: List<Pair<String, String>>) : ProductDataSource {

    override suspend fun load(): List<ProductItem> {
        val preferential = products.toMap()
        return PlayBilling.queryProductDetails(products.map { it.first })
            .mapNotNull { ProductItem.of(it, preferential[it.productId]) }
    }
}
