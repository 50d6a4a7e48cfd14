/*
 * RecyclerView adapter that shows each AppInfo in apps as a row with an icon, a name and an enter
 * button. onCreateViewHolder inflates item_start_app_list and builds the ItemProxyAppBinding by
 * hand from three looked-up children. onBindViewHolder fills the row for a position and gives the
 * enter button an AdOrAppClickListener for that item.
 */
package app.startapp

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import com.valviza.unblock.free.accelerator.top.R
import app.ui.AdOrAppClickListener
import app.util.ViewFinder
import com.valviza.unblock.free.accelerator.top.databinding.ItemProxyAppBinding
import com.belvetec.ang.dto.AppInfo

class AppInfoAdapter(
    val apps: List<AppInfo>,
    val activity: BaseFragmentActivity
) : RecyclerView.Adapter<AppInfoAdapter.AppViewHolder>() {

    class AppViewHolder(val binding: ItemProxyAppBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_start_app_list, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.iv_icon
        val icon = ViewFinder.findChild(itemView, R.id.iv_icon) as ImageView?
        if (icon != null) {
            missingId = R.id.tv_enter
            val enter = ViewFinder.findChild(itemView, R.id.tv_enter) as TextView?
            if (enter != null) {
                missingId = R.id.tv_name
                val name = ViewFinder.findChild(itemView, R.id.tv_name) as TextView?
                if (name != null) {
                    // The row's root must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    val layout = itemView as RelativeLayout
                    return AppViewHolder(ItemProxyAppBinding(layout, icon, enter, name))
                }
            }
        }
        /**
         * Reached when any lookup returns null, and missingId names the first absent child: if the
         * icon and enter views were found but tv_name was not, the message names tv_name.
         */
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val item = apps[position]
        holder.binding.ivIcon.setImageURI(Uri.parse(item.appIcon))
        holder.binding.tvName.text = item.appName
        // A fresh listener on every bind means a recycled row always acts on the item now at its
        // position.
        holder.binding.tvEnter.setOnClickListener(AdOrAppClickListener(activity, item))
    }

    override fun getItemCount(): Int {
        return apps.size
    }
}
