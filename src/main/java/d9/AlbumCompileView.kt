/*
 * A fragment that shows the per-app proxy list and filters it by the search box. The app list is
 * loaded once, when the view is created, and handed to a list adapter. Every change to the search
 * text builds a new adapter from ProxyAppActivity.filter, applied to that loaded list.
 */
package d9

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.proxyapp.ui.AppListAdapter
import com.belvetec.ang.dto.AppInfo
import com.valviza.unblock.free.accelerator.top.databinding.FragmentProxyAppBinding
import com.valviza.unblock.free.accelerator.top.proxyapp.ProxyAppActivity
import java.util.Locale

/**
 * The per-app proxy list as a fragment (the VPN tab's `vpn.ProxyAppActivity` holds it): the same
 * list as the accelerator's `proxyapp.ProxyAppActivity` (its `loadApps`/`filter`, its adapter and
 * switches), filtered by the search box.
 */
class AlbumCompileView : Fragment() {

    lateinit var binding: FragmentProxyAppBinding
    /**
     * The full list as loaded in onCreateView. Each search filters this list, not the list
     * currently shown, so typing more letters does not filter an already filtered list.
     */
    private var appList: List<AppInfo> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProxyAppBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        appList = ProxyAppActivity.loadApps(requireContext())
        binding.recyclerView.adapter = AppListAdapter(appList, requireActivity())
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Locale.ROOT keeps the upper-casing the same on every device language. Under a
                // Turkish locale, for example, 'i' would become a dotted capital instead.
                val keyword = s.toString().uppercase(Locale.ROOT)
                // A new adapter replaces the old one on each text change; the existing adapter is
                // never updated in place.
                binding.recyclerView.adapter = AppListAdapter(ProxyAppActivity.filter(appList, keyword), requireActivity())
            }
        })
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): AlbumCompileView = AlbumCompileView()
    }
}
