package app.ui

import android.util.Log
import loghub.LogHolder
import logimpl.Logger2
import rx.Subscriber
import com.valviza.unblock.free.accelerator.top.repository.entities.http.AdConfigBean

class AdConfigSubscriber2 : Subscriber<AdConfigBean>() {
    override fun onCompleted() {
        (LogHolder.log.logger as Logger2).log(ConfigLoader.logger.tag, "onCompleted")
    }
    override fun onError(e: Throwable) {
        ConfigLoader.logger.error(Log.getStackTraceString(e))
    }
    override fun onNext(adRsp: AdConfigBean?) {
        if (adRsp != null && adRsp.isSuccess()) {
            // Passes null when result is missing; a failed or null response passes nothing at all.
            ConfigLoader.configLiveData.postValue(adRsp.result)
        }
    }
}
