/*
 * Drives the country/region picker: it fills the list from the launching intent's extras, saves
 * the chosen area through CountryRegionModel on confirm, and closes the screen after a save or on
 * logout. The state's data is the saved area code, and a non-null value is stored as the selected
 * code before finishing. Lifecycle callbacks register and remove the logout listener.
 */
package com.mirato.tg.personal.setting

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b4.CountryRegionAdapter
import settingmodel.SaveAreaIntent
import com.vv51.mvbox.R
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.mvbox.BaseFragmentActivity
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.repository.entities.DataAreaInfo
import com.vv51.mvbox.util.FastClickUtil
import com.vv51.mvbox.util.ResourceUtil
import com.vv51.mvbox.util.mvi.CommonElement
import uistate.UiState
import decoration.SpaceItemDecoration2 as SpacingDecoration
import dataarea.DataAreaManager
import session.UserSession
import events.EventArgs
import events.EventListener

class CountryRegionElement(private val activity: BaseFragmentActivity) : CommonElement<Int>(activity),
    EventListener {

    private lateinit var adapter: CountryRegionAdapter
    private val eventCenter = VVApplication.getApplicationLike().serviceFactory
        .getServiceProvider<EventCenter>(EventCenter::class.java)

    override fun doSetupView2(elementRootView: View) {
        activity.findViewById<TitleBar>(R.id.title_bar).let {
            it.setTitle(ResourceUtil.getString(R.string.personal_country_region))
            it.setStartImageRes(TitleBar.returnIconRes)
            it.setStartViewClickListener { activity.finish() }
        }

        activity.findViewById<RecyclerView>(R.id.rlv_list).let {
            it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            it.addItemDecoration(
                SpacingDecoration(
                    ResourceUtil.getDimenPixels(R.dimen.dp_10),
                    ResourceUtil.getDimenPixels(R.dimen.dp_10)
                )
            )
            // Both extras come from CountryRegionActivity.start; a missing one throws here.
            val bean:DataAreaInfo = activity.intent.getParcelableExtra("data_area_info")!!
            val list = activity.intent.getParcelableArrayListExtra<DataAreaInfo>("data_area_list")!!
            adapter = CountryRegionAdapter(bean,list)
            it.adapter = adapter
        }

        //Confirm
        activity.findViewById<TextView>(R.id.btn_ok).let {
            it.setOnClickListener {
                // Rapid repeat taps are dropped so only one save is sent.
                if(FastClickUtil.isFastClick()) return@setOnClickListener
                // A logged-out user just leaves, and nothing is saved.
                if(UserSession.isNotLoggedIn()) {
                    activity.finish()
                    return@setOnClickListener
                }
                // The loading view shown here is hidden in onUiStateUpdated with the same second
                // argument.
                activity.showLoading(true, 2)
                // Sends the area held by the adapter's model at the time of the tap.
                sendIntent(SaveAreaIntent(adapter.model.dataArea))
            }
        }
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<Int>> = CountryRegionModel(paramsMap)


    override fun onEvent(eventId: EventId, args: EventArgs?) {
        // Only logout is handled: the session is reset and the picker closes so no save runs for a
        // logged-out user.
        if(eventId == EventId.eLogout) {
            UserSession.reset()
            activity.finish()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The base handling runs first, then the listener is registered on create and removed on
        // destroy so a closed screen gets no more events.
        super.onStateChanged(source, event)
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                eventCenter.addListener(EventId.eLogout, this)
            }
            Lifecycle.Event.ON_DESTROY -> {
                eventCenter.removeListener(this)
            }
            else -> {}
        }
    }

    // The first state carries nothing to show: the list comes from the intent.
    override fun onFirstUiState() {
    }

    override fun onUiStateUpdated(uiState: UiState<Int>) {
        // Loading is hidden on every state, but only a non-null code closes the screen; with null
        // data the user stays on the picker.
        activity.showLoading(false, 2)
        if(uiState.data != null) {
            DataAreaManager.getInstance().setSelectedCode(uiState.data!!)
            activity.finish()
        }
    }
}
