/*
 * Contract between the recharge-list handler and the module registered with ARouter to query
 * Google products. The handler passes a product type and an id list. The implementation answers
 * asynchronously through GoogleProductListCallback with GoogleProduct entries, which the handler
 * matches back to the requested ids by getProductId.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface IGetGoogleRechargeListProvider extends IProvider {


    /**
     * The handler's request completes only when this callback is invoked, and it fails unless the
     * list holds a product for each requested id.
     */
    void queryGoogleProducts(@NonNull String type, @NonNull List<String> productIdList, @NonNull GoogleProductListCallback googleProductListCallback);

    @Keep
    class GoogleProduct {
        private String formattedPrice;
        private String productId;

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getProductId() {
            return productId;
        }

        public void setFormattedPrice(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    interface GoogleProductListCallback {
        /**
         * Receives a non-null list, which may be empty.
         */
        void onResult(@NonNull List<GoogleProduct> googleProductList);
    }
}
