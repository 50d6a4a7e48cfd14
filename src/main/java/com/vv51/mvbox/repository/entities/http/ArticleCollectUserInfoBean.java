package com.vv51.mvbox.repository.entities.http;

import android.os.Parcel;
import android.os.Parcelable;

/** The author of a collected article, parcelled with the article. No caller reads a member of it yet, so it parcels nothing. */
public class ArticleCollectUserInfoBean implements Parcelable {

    public ArticleCollectUserInfoBean() {
    }

    protected ArticleCollectUserInfoBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ArticleCollectUserInfoBean> CREATOR = new Creator<ArticleCollectUserInfoBean>() {
        @Override
        public ArticleCollectUserInfoBean createFromParcel(Parcel source) {
            return new ArticleCollectUserInfoBean(source);
        }

        @Override
        public ArticleCollectUserInfoBean[] newArray(int size) {
            return new ArticleCollectUserInfoBean[size];
        }
    };
}
