/*
 * Answers a page's bridge request for Google recharge products. It parses the request JSON into
 * Params and queries the product ids through a provider found with ARouter. It then reorders the
 * results to match the requested ids and returns them as a productList JSON. The query runs on a
 * background scheduler, and the result reaches the HandlerCallback on the Android main thread.
 * handle and destroy share the one subscription field: a new request cancels the previous one, and
 * destroy cancels whatever is still pending.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import schedulers.SchedulerProvider;

public class GetGoogleRechargeListHandle extends ContactTable {

    private final Logger logger = Logger.create(getClass());
    /**
     * Holds the query in progress so a later handle call or destroy can unsubscribe it; once
     * unsubscribed, a late result or error from that query no longer reaches its callback.
     */
    private Subscription subscription;

    @Override
    public void handle(String data, HandlerCallback handlerCallback) {

        // Cancels any earlier request first, so only the latest call's callback receives a product
        // list.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        logger.debugFormat("handler() data=%s", data);

        try {
            // parseParams returns null for empty input, malformed JSON, an empty productIdList or
            // an empty type, and all of these are reported as "param error".
            Params params = parseParams(data);
            if (params == null) {
                handlerCallback.onFailure("param error");
                return;
            }

            String type = params.type;
            List<String> productIdList = params.productIdList;
            if (productIdList == null || productIdList.isEmpty()) {
                // 处理 productIdList 为空的情况
                handlerCallback.onSuccess(new JsonBuilder().success()
                        .put("productList", Collections.emptyList())
                        .build());
                return;
            }

            logger.error("handle start");

            // create bridges the callback-based provider into Rx: fetchProducts emits onNext then
            // onCompleted once the provider answers, and flatMap turns a list that cannot be
            // matched to the requested ids into an error.
            subscription = Observable.<List<IGetGoogleRechargeListProvider.GoogleProduct>>create(subscriber -> fetchProducts(type, productIdList, subscriber))
                    .flatMap(products -> checkProductCount(productIdList, products))
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<List<IGetGoogleRechargeListProvider.GoogleProduct>>() {
                        @Override
                        public void onError(Throwable throwable) {
                            // The error message goes back to the page; for an unmatched product
                            // list it is "size not equals".
                            super.onError(throwable);
                            handlerCallback.onFailure(throwable.getMessage());
                        }

                        @Override
                        public void call(List<IGetGoogleRechargeListProvider.GoogleProduct> googleProductList) {
                            try {
                                String reData = new JsonBuilder().success()
                                        .put("productList", googleProductList)
                                        .build();
                                handlerCallback.onSuccess(reData);
                            } catch (Exception e) {
                                handlerCallback.onFailure(e.getMessage());
                            }
                        }
                    });

        } catch (Exception e) {
            // Catches exceptions thrown synchronously while parsing or building the chain;
            // failures during the query arrive through onError instead.
            logger.error(e);
            handlerCallback.onFailure(e.getMessage());
        }
    }

    private Params parseParams(String data) {
        if (StringUtils.isEmpty(data)) {
            logger.error("handler() data is empty.");
            return null;
        }

        Params params;
        try {
            // Gson leaves fields missing from the JSON as null, so {"type":"x"} yields a null
            // productIdList, which the check below rejects.
            params = new Gson().fromJson(data, Params.class);
        } catch (JsonSyntaxException e) {
            logger.exception(e, "parse error");
            return null;
        }

        if (params == null) {
            logger.error("params is empty.");
            return null;
        }

        if (params.productIdList == null || params.productIdList.isEmpty()) {
            logger.error("productIdList is empty.");
            return null;
        }
        if (params.type == null || params.type.isEmpty()) {
            logger.error("type is empty.");
            return null;
        }

        return params;
    }

    /**
     * Fails the stream unless each requested id has a matching product. The ordered list has one
     * slot per requested id, so a missing product shows up as a null slot: requesting [a,b] when
     * the server returns only b gives [null,b] and errors with "size not equals".
     */
    private Observable<List<IGetGoogleRechargeListProvider.GoogleProduct>> checkProductCount(List<String> productIdList, List<IGetGoogleRechargeListProvider.GoogleProduct> googleProductFromServer) {
        List<IGetGoogleRechargeListProvider.GoogleProduct> productList = buildOrderedProducts(productIdList, googleProductFromServer);
        if (productList.size() != productIdList.size() || productList.contains(null)) {
            return Observable.error(new Throwable("size not equals"));
        }
        return Observable.just(productList);
    }

    /**
     * Builds a list in the order of productIdList by looking products up by id. If the server
     * returns the same id twice, the later entry wins. An id repeated in the request gets the same
     * product in both slots: [a,a] with server [a] gives [a,a]. The returned list is fixed-size
     * and backed by the array.
     */
    @NonNull
    private List<IGetGoogleRechargeListProvider.GoogleProduct> buildOrderedProducts(@NonNull List<String> productIdList, @NonNull List<IGetGoogleRechargeListProvider.GoogleProduct> googleProductFromServer) {
        // 将 googleProductFromServer 转换为 Map<String, GoogleProduct>
        Map<String, IGetGoogleRechargeListProvider.GoogleProduct> productMap = new HashMap<>();
        for (IGetGoogleRechargeListProvider.GoogleProduct product : googleProductFromServer) {
            productMap.put(product.getProductId(), product);
        }

        // 按照 productIdList 的顺序构建结果列表
        IGetGoogleRechargeListProvider.GoogleProduct[] orderProduct = new IGetGoogleRechargeListProvider.GoogleProduct[productIdList.size()];
        for (int i = 0; i < productIdList.size(); i++) {
            String productId = productIdList.get(i);
            orderProduct[i] = productMap.get(productId);
        }

        return Arrays.asList(orderProduct);
    }

    /**
     * Passes the provider's answer on as one onNext followed by onCompleted; the raw Subscriber
     * type lets handle's lambda hand over its typed subscriber.
     */
    private void fetchProducts(String type, List<String> productIdList, Subscriber subscriber) {
        queryProducts(type, productIdList, products -> emitProducts(subscriber, products));
    }

    private static void emitProducts(Subscriber subscriber, List<IGetGoogleRechargeListProvider.GoogleProduct> productList) {
        subscriber.onNext(productList);
        subscriber.onCompleted();
    }

    /**
     * With no registered provider, answers with an empty list instead of failing here.
     * checkProductCount then turns that into a "size not equals" error, because the requested id
     * list is not empty by this point.
     */
    private void queryProducts(@NonNull String type, @NonNull List<String> productIdList, @NonNull IGetGoogleRechargeListProvider.GoogleProductListCallback googleProductListCallback) {
        IGetGoogleRechargeListProvider iGetGoogleRechargeListProvider = ARouter.getInstance().navigation(IGetGoogleRechargeListProvider.class);
        if (iGetGoogleRechargeListProvider == null) {
            logger.error("provider is null");
            googleProductListCallback.onResult(Collections.emptyList());
            return;
        }

        iGetGoogleRechargeListProvider.queryGoogleProducts(type, productIdList, googleProductListCallback);
    }


    /**
     * Unsubscribing stops a pending query from calling back into the page, and the field is
     * cleared so the next handle has nothing to cancel.
     */
    @Override
    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Gson target for the request JSON with keys productIdList and type; both must be present and
     * non-empty to pass parseParams.
     */
    @Keep
    static class Params {
        List<String> productIdList;
        String type;
    }
}
