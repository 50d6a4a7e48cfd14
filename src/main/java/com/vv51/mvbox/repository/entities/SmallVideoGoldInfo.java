package com.vv51.mvbox.repository.entities;

/** The gold award of a small video, with the server's common response head. */
public class SmallVideoGoldInfo extends com.vv51.mvbox.repository.entities.http.Rsp {
}
