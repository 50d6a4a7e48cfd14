/*
 * Supplies the banner's pages: the base adapter asks getLayoutId for each page's layout, then
 * calls bindData with that page's ad, which finds the page's image view and has Glide load the
 * ad's image address into it.
 */
package com.valviza.unblock.free.accelerator.top.main

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.repository.entities.http.AdConfigBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/** The menu's ad banner: each page is an ad's image (item_ad). */
class MainBannerAdapter : BaseBannerAdapter<AdConfigBean.Result.AdBean>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_ad

    override fun bindData(holder: BaseViewHolder<AdConfigBean.Result.AdBean>, data: AdConfigBean.Result.AdBean, position: Int, pageSize: Int) {
        val image = holder.findViewById<ImageView>(R.id.iv_tg_ad)
        // No load is started for an ad whose image address is empty.
        if (data.image.isNotEmpty()) {
            Glide.with(image).load(data.image).into(image)
        }
    }
}
