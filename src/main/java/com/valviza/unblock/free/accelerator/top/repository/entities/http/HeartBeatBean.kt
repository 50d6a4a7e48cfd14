/*
 * A heartbeat response whose nullable result holds the VIP subscription state, end time, a time
 * difference and an interval in seconds.
 */
package com.valviza.unblock.free.accelerator.top.repository.entities.http

class HeartBeatBean : Rsp() {

    var result: Result? = null

    class Result {
        var vipSubState = 0;
        var vipEndTime = 0L;
        var vipLastTimeDiff = 0L;
        var intervalTimeSeconds = 0L;
    }
}
