/*
 * Gson bean for an image item: a drawee sized from the halved size_width and size_height and laid
 * out with the base margins. The image comes from the gift service when giftID is set; otherwise
 * it comes from imgItem with _mobile inserted before its extension.
 */
package com.vv51.mvbox.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import java.lang.reflect.Type;

public class ImageViewBean extends AbstractBaseBean {
    public int isCycle;

    public float size_width;
    public float size_height;
    public String imgItem;

    public OutLine outLine;

    public String giftID = "";

    private String formatUrl(String imgItem) {//在文件扩展名前插入_mobile
        if (imgItem == null || imgItem.equals("")) return null;
        // Reversing lets split with limit 2 cut at the last dot: "a/b.c.png" becomes ["gnp",
        // "c.b/a"] and then "a/b.c_mobile.png". A name with no dot gives null.
        StringBuffer buffer = new StringBuffer(imgItem);
        buffer = buffer.reverse();
        String[] strs = buffer.toString().split("\\.", 2);
        if (strs.length < 2) {
            return null;
        }
        return new StringBuffer(strs[1]).reverse().toString() + "_mobile." + new StringBuffer(strs[0]).reverse().toString();
    }

    private LinearLayout.LayoutParams getLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getSize(size_width), getSize(size_height));

        setMargin(layoutParams);

        return layoutParams;
    }

    public static Type getType() {
        return new TypeToken<ImageViewBean>() {
        }.getType();
    }

    /// <summary>
    /// 计算url
    /// </summary>
    private String getUrl() {
        String url = "";
        if (!giftID.equals("")) {
            GiftMaster giftMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
            // giftID must be decimal text for parseInt.
            url = giftMaster.viewImageUrl(Integer.parseInt(giftID));
        } else url = formatUrl(imgItem);
        return url;
    }

    @Override
    public View getView(Context context) {
        this.context = context;
        BaseSimpleDrawee imageView = new BaseSimpleDrawee(context);
        imageView.setImageURI(getUrl());
        imageView.setLayoutParams(getLayoutParams());
        // Runs after setLayoutParams and shifts the image down 3dp only when marginBottom is
        // unset.
        setTranslationY(imageView);
        return imageView;
    }
}
