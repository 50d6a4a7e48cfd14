package com.valviza.unblock.free.accelerator.top.main.startegy.navigation.subscribe

import android.content.Context
import android.content.Intent

/**
 * The navigation drawer's purchases by pay position (PayUrlBean's positions, "removeAd"): the pay
 * addresses' request is not in the tree, so a purchase opens the subscription page with the
 * position, where the Play Billing stand-in answers unpaid. Nothing is granted here.
 */
class BillingManager {

    fun purchase(context: Context?, position: String) {
        context ?: return
        val intent = Intent().setClassName(context, SUBSCRIBE_PAGE).putExtra("position", position)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        const val SUBSCRIBE_PAGE = "com.valviza.unblock.free.accelerator.top.subscribe.GoogleSubscribeActivity"
    }
}

/** The drawer's billing, one for the app. */
val billingManager = BillingManager()
