/*
 * Lists server configurations as rows showing a name, a selected mark and a speed.
 * onCreateViewHolder inflates each row and checks its four required children. onBindViewHolder
 * fills them from the bean at that position and attaches a click listener carrying that bean.
 * updateSelection rewrites every bean's select flag, redraws all rows and pushes the chosen ID
 * into the owner's view model.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.repository.entities.http.ServerConfigListBean
import com.valviza.unblock.free.accelerator.top.databinding.ItemServerSelectBinding
import com.vv51.mvbox.util.ResourceUtil
import androidx.viewbinding.ViewBindings

class ServerSelectAdapter(
    val serverConfigList: List<ServerConfigListBean.ServerConfigBean>,
    val owner: ServerSelectFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return serverConfigList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a ServerSelectViewHolder for every
        // view type.
        val serverSelectViewHolder = holder as ServerSelectViewHolder
        val serverConfigBean = serverConfigList[position]
        serverSelectViewHolder.binding.tvName.text = serverConfigBean.linkName
        serverSelectViewHolder.binding.ivSelect.isSelected = serverConfigBean.select
        // A speed of 9999 shows the normal_speed string; any other value shows milliseconds, e.g.
        // 120 becomes "120ms".
        if (serverConfigBean.speed != 9999) {
            serverSelectViewHolder.binding.tvSpeed.text = serverConfigBean.speed.toString() + "ms"
        } else {
            serverSelectViewHolder.binding.tvSpeed.text = ResourceUtil.getString(R.string.normal_speed)
        }
        // A new listener is set on each bind, so a recycled row always points at its current bean.
        serverSelectViewHolder.binding.root.setOnClickListener(ServerClickListener(this,serverConfigBean))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_server_select, parent, false)
        // id of the first required child that is missing, reported below
        var missingId = R.id.iv_select
        val ivSelect = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_select) as ImageView?
        if (ivSelect != null) {
            missingId = R.id.ll_action
            val llAction = ViewBindings.findChildViewById<android.view.View>(view, R.id.ll_action) as LinearLayout?
            if (llAction != null) {
                missingId = R.id.tv_name
                val tvName = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_name) as TextView?
                if (tvName != null) {
                    missingId = R.id.tv_speed
                    val tvSpeed = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_speed) as TextView?
                    if (tvSpeed != null) {
                        return ServerSelectViewHolder(ItemServerSelectBinding(
                            view as RelativeLayout,
                            ivSelect,
                            llAction,
                            tvName,
                            tvSpeed
                        )
                        )
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the first missing child in
        // the order checked.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ServerSelectViewHolder(val binding: ItemServerSelectBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Every bean whose resourceID equals resId is selected and all others are cleared; with resId
     * -1 the view model is left untouched.
     */
    fun updateSelection(resId: Int) {
        for (config in serverConfigList) {
            config.select = config.resourceID == resId
        }
        /**
         * All rows are rebound, since any number of select flags may have changed.
         */
        notifyDataSetChanged()
        if (resId != -1) {
            val first = owner.viewModel
            val value =
                first.selectedServerId.value
            // Writes and saves only on a change: with 5 stored and resId 5 nothing happens, while
            // with null stored the ID is written and saveData runs.
            if (value == null || value != resId) {
                first.selectedServerId.value = resId
                owner.saveData()
            }
        }
    }
}
