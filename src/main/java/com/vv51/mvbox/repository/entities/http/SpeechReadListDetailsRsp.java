package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/** A read list's page: the list's detail and its texts (read through Gson; the JSON names are guesses). */
public class SpeechReadListDetailsRsp extends Rsp {
    private SpeechReadDetail readDetail;
    private List<SpeechReadItem> items;

    public SpeechReadDetail getReadDetail() {
        return readDetail;
    }

    public List<SpeechReadItem> getItems() {
        return items;
    }
}
