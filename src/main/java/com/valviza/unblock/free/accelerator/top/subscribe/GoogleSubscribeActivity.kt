/*
 * Shows a list of subscription products, lets the user pick one and starts the subscription for
 * it. onCreate picks a data source: a single local product when the intent carries a product id,
 * otherwise a remote source built on the request executor. It then builds the presenter on the
 * view model's scope, binds the views by hand and starts the first load. The presenter answers
 * through showProducts, which switches between the loading, reload and list states and fills the
 * adapter. Row taps go through selectItem, which keeps selectedItem, the adapter highlight and the
 * button label in step.
 */
package com.valviza.unblock.free.accelerator.top.subscribe

import adapter.ProductAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import wc.ApiFactory
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import androidx.viewbinding.ViewBindings
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.subscribe.adapter.BaseAdapterItem
import common.Events
import decoration.SpaceItemDecoration2 as SpaceItemDecoration
import databinding.ActionBarBinding
import databinding.SubscribeBinding
import datasource.LocalProductDataSource
import datasource.ProductDataSource
import datasource.RemoteProductDataSource
import xc.RequestExecutor
import kotlinx.coroutines.cancel
import product.DefaultAdapterItem
import product.ProductItem
import product.SpecialAdapterItem
import product.TrialAdapterItem
import md.StringResolver
import kotlin.math.ceil

class GoogleSubscribeActivity : BaseFragmentActivity(), PricesListener {
    private var presenter : SubscribePresenter? = null
    private var binding : SubscribeBinding? = null
    private var adapter : ProductAdapter? = null
    /**
     * Null until products are shown or a row is tapped; until then the subscribe button does
     * nothing.
     */
    private var selectedItem : ProductItem? = null
    private val viewModel : AndroidViewModel by viewModels()
    /**
     * Lazy, so the request executor is only looked up when the remote data source is chosen.
     */
    private val mDataSourceHttpApi: RequestExecutor by lazy { AcceleratorApplication.instance.coreConfig.getService(ApiFactory::class.java).requestExecutor() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, and an empty id selects the remote source.
        val productId = intent.getStringExtra("key_product_id") ?: ""
        val datasSource: ProductDataSource = if (productId.isNotEmpty()){
            // A missing preferential extra is paired with the id as an empty string.
            val price = intent.getStringExtra("key_preferential_id") ?: ""
            LocalProductDataSource(listOf(Pair(productId, price)))
        } else {
            RemoteProductDataSource(mDataSourceHttpApi)
        }
        // Loads run in the view model's scope, which survives activity recreation; onDestroy
        // cancels it only on a real finish.
        presenter = SubscribePresenter(this, datasSource, viewModel.viewModelScope)
        val view = layoutInflater.inflate(R.layout.activity_google_subscribe, null, false)
        // Throws the same kind of error a generated binding would, naming the missing resource.
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val actionbarView = ViewBindings.findChildViewById<View>(view, R.id.actionbar_layout) as View? ?: throw missingView(R.id.actionbar_layout)
        val actionbarLayout = ActionBarBinding.bind(actionbarView)
        val fullLoading = ViewBindings.findChildViewById<View>(view, R.id.fullLoading) as CircularProgressIndicator? ?: throw missingView(R.id.fullLoading)
        val loadingSubscribe = ViewBindings.findChildViewById<View>(view, R.id.loadingSubscribe) as CircularProgressIndicator? ?: throw missingView(R.id.loadingSubscribe)
        val mbSubscribe = ViewBindings.findChildViewById<View>(view, R.id.mb_subscribe) as MaterialButton? ?: throw missingView(R.id.mb_subscribe)
        val reload = ViewBindings.findChildViewById<View>(view, R.id.reload) as TextView? ?: throw missingView(R.id.reload)
        val subcribeInfo = ViewBindings.findChildViewById<View>(view, R.id.subcribeInfo) as MaterialButton? ?: throw missingView(R.id.subcribeInfo)
        val subscribeRv = ViewBindings.findChildViewById<View>(view, R.id.subscribeRv) as RecyclerView? ?: throw missingView(R.id.subscribeRv)
        // Assumes the layout root is a LinearLayout; any other root type fails this cast.
        val root = view as LinearLayout
        val vb = SubscribeBinding(root, actionbarLayout, fullLoading, loadingSubscribe, mbSubscribe, reload, subcribeInfo, subscribeRv)
        actionbarLayout.extraButton.isGone = true
        actionbarLayout.backButton.setOnClickListener { onBackPressed() }
        setContentView(root)
        subscribeRv.layoutManager = LinearLayoutManager(this)
        adapter = ProductAdapter(this::createItem)
        subscribeRv.adapter = adapter
        // Converts 10dp to pixels and rounds up, e.g. density 2.625 gives 26.25, then 27 px
        // between rows.
        val space = ceil(resources.displayMetrics.density * 10f).toInt()
        subscribeRv.addItemDecoration(SpaceItemDecoration(space))

        subcribeInfo.setOnClickListener { SubscribeInfoActivity.start(this@GoogleSubscribeActivity) }
        reload.setOnClickListener { loadProducts() }
        mbSubscribe.setOnClickListener {
            selectedItem?.let {
                presenter?.subscribe(this, it)
            }
        }
        // Must be set before loadProducts, because every view update goes through binding?. and
        // would be silently skipped while binding is null.
        binding = vb
        loadProducts()
    }

    private fun loadProducts(){
        // Loading state: spinner shown, while the reload link and list are hidden but keep their
        // layout space.
        binding?.fullLoading?.isVisible = true
        binding?.reload?.isInvisible = true
        binding?.subscribeRv?.isInvisible = true
        presenter?.load()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change keeps the scope alive so an in-flight load can still finish.
        if (!isChangingConfigurations) viewModel.viewModelScope.cancel()
    }

    /**
     * Null or empty products count as a failed load: only the reload link is shown and the
     * subscribe button is removed from layout.
     */
    override fun showProducts(products: List<ProductItem>?, firstLoad: Boolean) {
        binding?.fullLoading?.isInvisible = true
        if (products.isNullOrEmpty()) {
            binding?.reload?.isVisible = true
            binding?.subscribeRv?.isInvisible = true
            binding?.mbSubscribe?.isGone = true
        } else {
            binding?.reload?.isInvisible = true
            binding?.subscribeRv?.isVisible = true
            binding?.mbSubscribe?.isVisible = true

            adapter?.let { productAdapter ->
                productAdapter.items.clear()
                // The list was just cleared, so oldSize is always 0; with 3 products this notifies
                // an insert at 0 of 3 items.
                val oldSize = productAdapter.items.size
                val inserted = products.size
                productAdapter.items.addAll(products)
                productAdapter.notifyItemRangeInserted(oldSize, inserted)
            }
            if (products.isNotEmpty()) {
                // Preselects the first product, so subscribing works without a tap.
                selectedItem = products[DEFAULT_INDEX]
                adapter?.select(DEFAULT_INDEX)
            }
            Events.emitter!!.emit()
        }
    }

    /**
     * View type 2 maps to the trial row, 3 to the special row and any other type to the default
     * row. Every row reports its clicks to selectItem.
     */
    private fun createItem(parent: ViewGroup, type: Int): BaseAdapterItem {
        return when (type) {
            2 -> TrialAdapterItem(parent) { item, position -> selectItem(this, item, position) }
            3 -> SpecialAdapterItem(parent) { item, position -> selectItem(this, item, position) }
            else -> DefaultAdapterItem(parent) { item, position -> selectItem(this, item, position) }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Called from row clicks. It records the product, moves the adapter highlight to index and
         * sets the button label. Kind 2 gets the try-premium text and every other kind gets the
         * buy text.
         */
        fun selectItem(activity: GoogleSubscribeActivity, data: ProductItem, index: Int) {
            activity.selectedItem = data
            activity.adapter?.select(index)
            if (data.kind() == 2){
                activity.binding?.mbSubscribe?.text = StringResolver.getString(R.string.whats_new_try_premium_button_text)
            } else {
                activity.binding?.mbSubscribe?.text = StringResolver.getString(R.string.vpn_license_card_button_buy_new_action)
            }
        }
    }
}
