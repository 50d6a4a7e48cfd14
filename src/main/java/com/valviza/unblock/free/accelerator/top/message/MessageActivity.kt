/*
 * Shows a screen listing locally stored messages. onCreate inflates the view binding once through
 * a lazy and sets the title and back handler. It then attaches the adapter and reads a JSON array
 * saved under "message_list" in the message store. The parsed list replaces the adapter's items,
 * so the screen shows whatever was last written to that key.
 */
package com.valviza.unblock.free.accelerator.top.message

import android.os.Bundle
import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.about.ActivityClickListener
import com.valviza.unblock.free.accelerator.top.repository.entities.http.MessageListBean
import md.StringResolver
import qc.MessageAdapter
import rc.MmkvHelper
import xb.ActivityMessageBinding

class MessageActivity : BaseFragmentActivity() {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    /**
     * Being lazy, this inflates only when first read, inside onCreate. Every later
     * bindingLazy.value returns that same binding.
     */
    private val bindingLazy = lazy { ActivityMessageBinding.inflate(layoutInflater) }

    /**
     * The adapter starts empty and receives this activity for its click and long-click handlers.
     */
    private val adapterLazy = lazy {
        MessageAdapter(
            mutableListOf(), MessageItemClick(this), MessageItemLongClick(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(bindingLazy.value.root)
        bindingLazy.value.actionbarLayout.tvTitle.setText(StringResolver.getString(R.string.message))
        bindingLazy.value.actionbarLayout.ivBack.setOnClickListener(ActivityClickListener(this, 3))

        // The adapter is attached before its items are filled in, and notifyDataSetChanged below
        // redraws it once the list is loaded.
        bindingLazy.value.rvMessageList.adapter = adapterLazy.value

        val json = MmkvHelper.messageStore()?.decodeString("message_list")
        // A null store, or a missing or blank value, gives an empty list, so the screen shows no
        // messages.
        val list = if (json.isNullOrBlank()) {
            mutableListOf()
        } else {
            // Gson parses the array and it is copied into a mutable list. Malformed JSON makes
            // fromJson throw here.
            Gson().fromJson(
                json, Array<MessageListBean.Message>::class.java
            ).toMutableList()
        }
        adapterLazy.value.let {
            // Clearing before addAll replaces existing items rather than appending, so duplicates
            // never pile up across calls.
            it.items.clear()
            it.items.addAll(list)
            it.notifyDataSetChanged()
        }
    }
}
