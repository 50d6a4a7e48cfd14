package app.ui

import android.util.Log
import app.logging.LogCenter
import app.logprint.LogPrinter
import app.subscriber.BaseSubscriber
import com.valviza.unblock.free.accelerator.top.repository.entities.http.AdConfigBean

class AdConfigSubscriber2 : BaseSubscriber<AdConfigBean>() {
    override fun onCompleted() {
        (LogCenter.proxy.delegate as LogPrinter).printFormatted(ConfigLoader.logger.tag, "onCompleted")
    }
    override fun onError(e: Throwable) {
        ConfigLoader.logger.error(Log.getStackTraceString(e))
    }
    override fun onNext(adRsp: AdConfigBean?) {
        if (adRsp != null && adRsp.isSuccess()) {
            // Passes null when result or its ad field is missing; a failed or null response passes
            // nothing at all.
            ConfigLoader.getConfigLiveData().j(adRsp.result?.ad)
        }
    }
}
