/*
 * Shows a list of AppInfo entries as rows, each with an icon loaded from a URI string, a name and
 * a CustomSwitchView that shows the entry's selection. onCreateViewHolder inflates the row layout,
 * finds its three children and wraps them in an ItemProxyAppBinding held by an AppViewHolder.
 * onBindViewHolder then fills those views from the item at the given position. The list and the
 * activity are fixed at construction, and every bind attaches a new SwitchChangeListener built
 * from the activity and that item.
 */
package app.proxyapp.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.ItemProxyAppBinding
import android.app.Activity
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.customview.CustomSwitchView
import com.belvetec.ang.dto.AppInfo
import listener.SwitchChangeListener
import app.util.ViewFinder

class AppListAdapter(
    private val items: List<AppInfo>,
    private val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder either returns an AppViewHolder or throws.
        val appHolder = holder as AppViewHolder
        val item = items[position]
        appHolder.binding.let {
            (it.icon as ImageView).setImageURI(Uri.parse(item.appIcon))
            (it.name as TextView).text = item.appName
            (it.select as CustomSwitchView).apply {
                setSwitchStatus(item.isSelect)
                // Replacing the listener on each bind stops a recycled row from reporting to the
                // item it showed before.
                setOnSwitchChangeListener(SwitchChangeListener(activity, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_proxy_app_list, parent, false)
        // missingId is moved forward before each lookup, so if the switch is found but the icon is
        // not, the exception names iv_icon.
        var missingId = R.id.csv_select
        val select = ViewFinder.findChild(view, R.id.csv_select) as CustomSwitchView?
        if (select != null) {
            missingId = R.id.iv_icon
            val icon = ViewFinder.findChild(view, R.id.iv_icon) as ImageView?
            if (icon != null) {
                missingId = R.id.tv_name
                val name = ViewFinder.findChild(view, R.id.tv_name) as TextView?
                if (name != null) {
                    val binding = ItemProxyAppBinding(view as RelativeLayout, select, icon, name)
                    return AppViewHolder(binding)
                }
            }
        }
        // Report the first child view that could not be found
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class AppViewHolder(val binding: ItemProxyAppBinding) : RecyclerView.ViewHolder(
        // Every layout variant of the shared binding has a RelativeLayout root
        when (binding.layoutType) {
            10 -> binding.root as RelativeLayout
            else -> binding.root as RelativeLayout
        }
    ) {
        companion object {
            @JvmField
            val viewType = 0
        }
    }
}
