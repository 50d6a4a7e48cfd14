/*
 * Pages through the choruses of one semi work, appending each parsed page to one shared list, or
 * replacing the list when the page began at 0. One request runs at a time, and answers from before
 * the latest loadChorusList are dropped by a sequence number. The listener hears the page size, or
 * the result's ordinal on failure.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.ChorusItem;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the choruses sung to a semi work from the server, a page at a time (loadChorusList starts
 * over, loadMore appends the next page), and tells its listener.
 */
public class ChorusPresenter {

    private static final int PAGE_SIZE = 20;

    private final Context context;
    private final List<ChorusItem> chorusList = new ArrayList<>();
    private ChorusListContract.ChorusPlayerListener listener;
    private String avId;
    /**
     * True from sending a request until its current answer arrives; while true, load returns at
     * once, so a loadMore during a pending page is dropped, not queued.
     */
    private boolean loading;
    /**
     * Bumped by loadChorusList; each request keeps the value it saw, and an answer whose value
     * differs is ignored without touching loading or the list.
     */
    private int requestSeq;

    public ChorusPresenter(Context context) {
        this.context = context;
    }

    public void setListener(ChorusListContract.ChorusPlayerListener listener) {
        this.listener = listener;
    }

    public List<ChorusItem> getChorusList() {
        return chorusList;
    }

    public void loadChorusList(String avId) {
        this.avId = avId;
        requestSeq++;
        // Cleared here so a new work can load even while an older request is pending; that older
        // answer is then dropped by the sequence check.
        loading = false;
        load(0);
    }

    public void loadMore() {
        // After two full pages the list holds 40 items, so the next request begins at 40.
        load(chorusList.size());
    }

    private void load(int beginIndex) {
        if (avId == null || loading) {
            return;
        }
        loading = true;
        final int seq = requestSeq;
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getChorusFromSemiWorks(new ArrayList<>(Arrays.asList(avId, beginIndex, PAGE_SIZE)));
        new HttpRequest(true, true, context).request(url, (result, u, response) -> {
            if (seq != requestSeq) {
                return;
            }
            loading = false;
            List<ChorusItem> page;
            try {
                page = result == HttpResultCallback.HttpDownloaderResult.eSuccessful ? parse(response) : null;
            } catch (RuntimeException e) {
                page = null;
            }
            if (page == null) {
                if (listener != null) {
                    listener.onError(result.ordinal());
                }
                return;
            }
            // A first page replaces the list only now, so the old choruses stay until the new ones
            // arrive.
            if (beginIndex == 0) {
                chorusList.clear();
            }
            chorusList.addAll(page);
            if (listener != null) {
                listener.onLoaded(page.size());
            }
        });
    }

    /** The answer holds the chorus works under "spaceav" and their number under "total". */
    private static List<ChorusItem> parse(String response) {
        JSONObject object = JSON.parseObject(response);
        JSONArray works = object.getJSONArray("spaceav");
        int total = object.getIntValue("total");
        List<ChorusItem> items = new ArrayList<>();
        // A missing spaceav array gives an empty page, reported as loaded with 0 rather than as an
        // error; total is stored on every item.
        for (int i = 0; works != null && i < works.size(); i++) {
            JSONObject work = works.getJSONObject(i);
            ChorusItem item = new ChorusItem();
            item.setCoverNum(total);
            item.setAvId(work.getString("AVID"));
            item.setName(work.getString("name"));
            item.setUserId(work.getString("userID"));
            item.setNickName(work.getString("nickName"));
            item.setUserPhoto(work.getString("userPhoto"));
            items.add(item);
        }
        return items;
    }
}
