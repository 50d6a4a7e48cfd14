package com.valviza.unblock.free.accelerator.top.vip

import com.valviza.unblock.free.accelerator.top.repository.entities.http.VipStatusBean
import rx.Subscriber

/** The membership asked for after a VIP sign-in: vipStatus tells whether the server counts the user a member (1). */
class VipStatusSubscriber(private val viewModel: VipLoginViewModel) : Subscriber<VipStatusBean>() {

    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
        viewModel.logger.info(e.message)
    }

    override fun onNext(bean: VipStatusBean) {
        val result = bean.result
        if (bean.isSuccess && result != null) {
            viewModel.vipStatus.value.value = result.vipStatus == 1
        }
    }
}
