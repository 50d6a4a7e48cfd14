package datasource

import product.ProductItem

/** Where the subscribe screen's products come from; null when they could not be had. */
interface ProductDataSource {
    suspend fun load(): List<ProductItem>?
}
