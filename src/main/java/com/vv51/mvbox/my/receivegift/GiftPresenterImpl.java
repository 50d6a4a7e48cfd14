/*
 * One call parses the space user id, hides the no-network page, requests the first page of gift
 * messages and converts each message into a ReceiveGiftBean for the view. The answer and any error
 * arrive on the main thread.
 */
package com.vv51.mvbox.my.receivegift;

import android.content.Context;

import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.GiftMessagesBean;
import com.vv51.mvbox.repository.entities.ReceiveGiftBean;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Asks the server for the gifts the space's user received (the space's gift list, first page) and
 * hands them to the page; a failed request shows the no-network page.
 */
public class GiftPresenterImpl implements GiftPresenter {
    private static final int PAGE_SIZE = 30;

    private final Logger logger = Logger.create(getClass());
    private final Context context;
    private final ReceiveGiftView view;
    private final String spaceUserId;

    public GiftPresenterImpl(Context context, ReceiveGiftView view, String spaceUserId) {
        this.context = context;
        this.view = view;
        this.spaceUserId = spaceUserId;
    }

    @Override
    public void requestGifts(RepositoryService repositoryService) {
        long userId;
        try {
            // An id that is not a number skips the request and gives the view null. This differs
            // from the empty list that a successful answer with no messages produces.
            userId = Long.parseLong(spaceUserId);
        } catch (NumberFormatException e) {
            view.onGiftsLoaded(null);
            return;
        }
        view.showNoNetPage(false);
        repositoryService.getDataSource(DataSourceHttpApi.class)
                .getGiftMessageRsp(userId, PAGE_SIZE, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    List<ReceiveGiftBean> gifts = new ArrayList<>();
                    // A null response or a null message list still gives the view an empty list.
                    if (rsp != null && rsp.getGiftMessages() != null) {
                        for (GiftMessagesBean message : rsp.getGiftMessages()) {
                            gifts.add(ReceiveGiftBean.from(message));
                        }
                    }
                    view.onGiftsLoaded(gifts);
                }, e -> {
                    logger.error(e, "requestGifts");
                    // The error is logged and the no-network page shown; onGiftsLoaded is not
                    // called in this case.
                    view.showNoNetPage(true);
                });
    }
}
