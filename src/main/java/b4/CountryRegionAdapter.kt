/*
 * Lists the data areas by name and shows a check on the one whose dataArea equals the chosen
 * model's. A tap makes that area the model and redraws the rows, so only its check stays visible.
 */
package b4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirato.tg.personal_space.databinding.ItemCountryRegionBinding
import com.vv51.mvbox.repository.entities.DataAreaInfo

/** The data areas to choose from; [model] is the chosen one (at first the current one), marked by its check. */
class CountryRegionAdapter(var model: DataAreaInfo, private val list: List<DataAreaInfo>) :
    RecyclerView.Adapter<CountryRegionAdapter.Holder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemCountryRegionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val area = list[position]
        holder.binding.nameTv.text = area.name
        // INVISIBLE rather than GONE keeps the check's space in every row.
        holder.binding.imageIv.visibility = if (area.dataArea == model.dataArea) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            model = area
            // The whole list is redrawn because the position of the previously checked row is not
            // kept.
            notifyDataSetChanged()
        }
    }

    class Holder(val binding: ItemCountryRegionBinding) : RecyclerView.ViewHolder(binding.root)
}
