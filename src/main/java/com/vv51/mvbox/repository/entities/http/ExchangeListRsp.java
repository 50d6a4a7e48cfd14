package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.ExchangeAmountInfo;

import java.util.List;

/** The amounts of notes that can be exchanged for diamonds. */
public class ExchangeListRsp extends Rsp {
    private List<ExchangeAmountInfo> exchangeList;

    public List<ExchangeAmountInfo> getExchangeList() {
        return exchangeList;
    }

    public void setExchangeList(List<ExchangeAmountInfo> exchangeList) {
        this.exchangeList = exchangeList;
    }
}
