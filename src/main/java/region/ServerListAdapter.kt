package region

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.databinding.ItemServerSelectBinding
import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean
import com.valviza.unblock.free.accelerator.top.selectcountry.SwitchCountryViewModel
import com.vv51.mvbox.util.ResourceUtil
import md.SubscriptionStatus

/**
 * The server-country list: one row per country entry (its name, the speed of its fastest line,
 * the chosen one marked), in the order of the screen's list strategy. A tap chooses the entry
 * (the screen's view model keeps and stores it) and closes the screen; a members' entry needs a
 * subscription, without one the subscribe screen opens instead.
 */
class ServerListAdapter(
    val entries: MutableList<NetServerListBean.Entry.ServerEntry>,
    private val activity: FragmentActivity,
    private val strategy: ListStrategy
) : RecyclerView.Adapter<ServerListAdapter.Holder>() {

    init {
        strategy.arrange(entries)
    }

    class Holder(val binding: ItemServerSelectBinding) : RecyclerView.ViewHolder(binding.root)

    /** Marks [entry] (by its name) as the chosen one; null: none, the automatic choice. */
    fun select(entry: NetServerListBean.Entry.ServerEntry?) {
        entries.forEach { it.select = entry != null && it.displayName == entry.displayName }
        notifyDataSetChanged()
    }

    /** Orders and draws the entries again after the list or their speeds changed. */
    fun refresh() {
        strategy.arrange(entries)
        notifyDataSetChanged()
    }

    override fun getItemCount() = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemServerSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = entries[position]
        holder.binding.tvName.text = entry.displayName
        holder.binding.ivSelect.isSelected = entry.select
        // As the line list shows it: "120ms", or normal_speed while not measured (9999).
        holder.binding.tvSpeed.text = if (entry.speed != 9999) "${entry.speed}ms" else ResourceUtil.getString(R.string.normal_speed)
        holder.binding.root.setOnClickListener { choose(entry) }
    }

    private fun choose(entry: NetServerListBean.Entry.ServerEntry) {
        if (entry.member && !SubscriptionStatus.isSubscribed()) {
            openSubscribe(activity)
            return
        }
        ViewModelProvider(activity).get(SwitchCountryViewModel::class.java).entryLiveData.value = entry
        activity.finish()
    }

    companion object {
        /**
         * The subscribe screen (the products list, subscribe.GoogleSubscribeActivity), by name: it
         * is declared in the manifest but was not in the build when this was written.
         */
        @JvmStatic
        fun openSubscribe(activity: FragmentActivity) {
            activity.startActivity(Intent().setClassName(activity,
                "com.valviza.unblock.free.accelerator.top.subscribe.GoogleSubscribeActivity"))
        }
    }
}
