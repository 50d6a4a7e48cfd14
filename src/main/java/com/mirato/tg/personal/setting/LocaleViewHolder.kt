package com.mirato.tg.personal.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.personal_space.databinding.ItemLanguageSettingBinding
import com.vv51.mvbox.R

/** A language row (`item_language_setting`): its title, subtitle and chosen mark. */
class LocaleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: ItemLanguageSettingBinding = ItemLanguageSettingBinding.bind(itemView)

    companion object {
        /** The row's view type: its layout. */
        @JvmStatic
        fun viewType(): Int = R.layout.item_language_setting
    }
}
