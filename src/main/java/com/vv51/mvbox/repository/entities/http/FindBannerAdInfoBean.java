package com.vv51.mvbox.repository.entities.http;

/** One banner ad of the K-room more page. No caller reads a member of it yet. */
public class FindBannerAdInfoBean {
}
