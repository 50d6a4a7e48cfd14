package app.v2ray.connect

import com.valviza.unblock.free.accelerator.top.repository.entities.TtlConnectBean

internal class TtlSortComparator<T> : Comparator<T> {
    /**
     * 实现两个链接速度对比
     * @param firstConnect TtlConnectBean
     * @param secondConnect TtlConnectBean
     * @return Int
     */
    override fun compare(firstConnect: T, secondConnect: T): Int {
        // Both arguments must be TtlConnectBean, or the cast throws ClassCastException. The order
        // comes from compareValues on the two ttl values.
        return (firstConnect as TtlConnectBean).let { firstTtlConnect ->
            (secondConnect as TtlConnectBean).let { secondTtlConnect ->
                compareValues(firstTtlConnect.ttl, secondTtlConnect.ttl)
            }
        }
    }
}
