/*
 * Shows the selected server's name and country flag, and opens the country list screen when
 * tapped. Views are bound by hand in onCreateView. onViewCreated then reads the shared
 * selected-server state from the view model, renders it once immediately and again on each change.
 * showServer falls back to a hint text and an auto-select icon when no server entry is set.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.countryspeed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import base.BaseFragment
import androidx.viewbinding.ViewBindings
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.R
import androidx.lifecycle.Observer
import com.valviza.unblock.free.accelerator.top.repository.entities.http.NetServerListBean
import com.valviza.unblock.free.accelerator.top.databinding.FragmentCountrySpeedBinding
import java.io.InputStream
import md.StringResolver

class CountrySpeedFragment : BaseFragment() {
    private val viewModel: CountrySpeedViewModel by viewModels()
    private lateinit var binding: FragmentCountrySpeedBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent, and each lookup below stops at the first missing
        // child, throwing with that child's name taken from id.
        val view = inflater.inflate(R.layout.fragment_country_speed, null, false)
        var id = R.id.iv_country
        val ivCountry = ViewBindings.findChildViewById<View>(view, id) as ImageView?
        if (ivCountry != null) {
            id = R.id.tv_name
            val tvName = ViewBindings.findChildViewById<View>(view, id) as TextView?
            if (tvName != null) {
                id = R.id.tv_speed
                val tvSpeed = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (tvSpeed != null) {
                    binding =
                        FragmentCountrySpeedBinding(view as RelativeLayout, ivCountry, tvName)
                    return view
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.serverList.observe(viewLifecycleOwner, Observer {
            // Any value that is not a ServerEntry is cast to null and shown as the hint state.
            showServer(it as? NetServerListBean.Entry.ServerEntry)
        })
        // This draws whatever value is already held as soon as the view is created.
        showServer(viewModel.serverList.value as? NetServerListBean.Entry.ServerEntry)
        binding.rootView.setOnClickListener {
            requireActivity().startActivity(
                CountryRoadsActivity.getIntent(
                    requireActivity(),
                    DEFAULT_INDEX
                )
            )
        }
    }

    private fun showServer(entry: NetServerListBean.Entry.ServerEntry?) {
        if (entry == null) {
            binding.tvName.text = StringResolver.getString(R.string.select_lines_hint)
            binding.ivCountry.setImageResource(R.drawable.icon_auto_select_server)
            return
        }

        binding.tvName.text = entry.displayName
        // Only the first link's country code picks the flag, so the list must be non-null and
        // non-empty or this line throws.
        val code = entry.linkInfoList!![0].linkCountryCode
        var ins: InputStream? = null
        fun setBitmap(bitmap: Bitmap) {binding.ivCountry.setImageBitmap(bitmap)}
        // The country flag is read from the bundled assets by country code.
        try {
            // For a code such as US this opens country/US.png. A missing file or failed decode is
            // only logged and leaves the previous image in place.
            ins = AcceleratorApplication.instance.assets.open("country/$code.png")
            setBitmap(BitmapFactory.decodeStream(ins))
        } catch (t: Exception) {
            t.printStackTrace()
        } finally {
            // The stream is closed whether or not decoding succeeded.
            ins?.close()
        }
    }

    companion object {
        /**
         * This index is passed to CountryRoadsActivity.getIntent on every tap.
         */
        private const val DEFAULT_INDEX = 0
    }
}
