/*
 * Orders server beans by ascending speed; elements of any other type fail the cast with
 * ClassCastException.
 */
package app.ui

import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean

class ServerSpeedComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as ServerConfigListBean.ServerConfigBean).speed,
            (o2 as ServerConfigListBean.ServerConfigBean).speed
        )
    }

}
