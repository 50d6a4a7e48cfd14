package region

import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean

/**
 * The order the server-country list shows its entries in, picked by the strategy type of the
 * settings (TimeoutConfig.getStrategyType). Guess: the kinds' differences are not in the tree, so
 * each orders the entries in one plain way; 9999 (not measured) sorts last.
 */
interface ListStrategy {
    fun arrange(entries: MutableList<NetServerListBean.Entry.ServerEntry>)
}

/** Type 1: the fastest entries first. */
class PrimaryListStrategy : ListStrategy {
    override fun arrange(entries: MutableList<NetServerListBean.Entry.ServerEntry>) {
        entries.sortBy { it.speed }
    }
}

/** Type 2 and unknown types: the entries as the server lists them. */
class DefaultListStrategy : ListStrategy {
    override fun arrange(entries: MutableList<NetServerListBean.Entry.ServerEntry>) {
    }
}

/** Type 3: the free entries first, then the members' ones, each fastest first. */
class ExtendedListStrategy : ListStrategy {
    override fun arrange(entries: MutableList<NetServerListBean.Entry.ServerEntry>) {
        entries.sortWith(compareBy({ it.member }, { it.speed }))
    }
}

/** Type 4: the members' entries first, then the free ones, each in the server's order. */
class CompactListStrategy : ListStrategy {
    override fun arrange(entries: MutableList<NetServerListBean.Entry.ServerEntry>) {
        entries.sortBy { !it.member }
    }
}
