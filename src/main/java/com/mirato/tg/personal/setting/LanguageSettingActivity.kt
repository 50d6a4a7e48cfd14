/*
 * Lists the supported locales with the current one marked. When the user picks a different locale,
 * it is applied and saved locally, the server is told the new language, and the app restarts from
 * its launch activity. onCreate turns LocaleProvider.supportedLocales into LocaleItem rows. It
 * registers a bind function through LocaleItemRegistration that draws each row and handles taps on
 * it. selectedLocaleInfo keeps the last chosen locale across taps, so tapping the locale already
 * chosen does nothing. applyLocale shows the loading view, and the restart happens only in the
 * subscriber's call callback with the server's Rsp.
 */
package com.mirato.tg.personal.setting

import locale.LocaleInfo
import locale.LocaleProvider
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import settingmodel.LocaleItem
import com.vv51.mvbox.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.mirato.tg.personal.listpage.BaseListAdapter
import com.mirato.tg.personal_space.databinding.LanguageSettingActivityBinding
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.BaseSkinActivity
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.repository.RepositoryService
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi
import com.vv51.mvbox.repository.entities.http.Rsp
import com.vv51.mvbox.rx.fast.FastSubscriber
import tracker.ActivityTracker
import rx.android.schedulers.AndroidSchedulers

@Route(name = "语言设置页", path = "/personal/language_setting_activity")
class LanguageSettingActivity : BaseSkinActivity() {
    private lateinit var binding: LanguageSettingActivityBinding
    /**
     * Starts as the locale StringFormatUtil reports as current and is replaced on each accepted
     * tap.
     */
    private var selectedLocaleInfo = StringFormatUtil.getInstance().currentLocale

    private fun applyLocale(target: LocaleInfo) {
        binding.loading.visibility = View.VISIBLE
        // The locale is applied and saved locally before the request is sent, so this step happens
        // however the request ends.
        StringFormatUtil.getInstance().setLocaleAndSaveInLocal(this.applicationContext, target)
        VVApplication.getApplicationLike()
            .serviceFactory
            .getServiceProvider(RepositoryService::class.java)
            .getDataSource(DataSourceHttpApi::class.java)
            .setLanguage(ActivityTracker.getCurrentLanguage())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : FastSubscriber<Rsp>() {
                // eCloseRoomPipWindow is fired with no payload before this page finishes and the
                // app is relaunched.
                override fun call(t: Rsp?) {
                    VVApplication.getApplicationLike()
                        .serviceFactory
                        .getServiceProvider(EventCenter::class.java)
                        .fireEvent(EventId.eCloseRoomPipWindow, null)
                    finish()
                    val intent = applicationContext.packageManager
                        .getLaunchIntentForPackage(this@LanguageSettingActivity.applicationContext.packageName)
                    // FLAG_ACTIVITY_CLEAR_TOP makes the launch finish any activities above the
                    // launch activity if it is already in the task.
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    applicationContext.startActivity(intent)
                }
            })
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LanguageSettingActivityBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.titleBar.setTitle(getString(R.string.personal_language)) {
            setStartImageRes(TitleBar.returnIconRes)
            setTitleGravity(Gravity.START)
            setStartViewClickListener(View.OnClickListener { onBackClicked(it) })
        }
        binding.rv.layoutManager = LinearLayoutManager(this)
        val adapter = BaseListAdapter()
        binding.rv.adapter = adapter
        val items = LocaleProvider.supportedLocales
            .map {
                // A row starts selected only when its locale id equals the id of
                // selectedLocaleInfo.
                LocaleItem(it, it.id == selectedLocaleInfo.id)
            }
        adapter.registerEntry(
            LocaleItemRegistration(
                LocaleViewHolder.viewType(),
                { data, vh ->
                    with(vh.binding) {
                        title.text = data.locale.id
                        subtitle.text = data.locale.displayName
                        val selectIv = selectIv
                        selectIv.visibility = if (data.selected) View.VISIBLE else View.GONE
                        vh.itemView.setOnClickListener {
                            // This check compares whole LocaleInfo values with !=, while the first
                            // marking compared ids.
                            if (selectedLocaleInfo != data.locale) {
                                // The same items list is changed in place: only rows equal to the
                                // tapped one are marked, and updateList redraws the adapter before
                                // the locale is applied.
                                items.forEach {
                                    it.selected = it == data
                                }
                                adapter.updateList(items)
                                selectedLocaleInfo = data.locale
                                applyLocale(selectedLocaleInfo)
                            }
                        }
                    }
                },
                LocaleItem::class.java,
                LocaleViewHolder::class.java
            )
        )
        // submitList gets the same list object that the click handler later changes and passes to
        // updateList.
        adapter.submitList(items)
    }

    override fun pageName(): String {
        return "LanguageSettingActivity"
    }


    /**
     * Fits BaseListAdapter.BindEntry to LocaleItem rows by passing the item class, holder class,
     * view type and bind function in the order the base constructor takes them.
     */
    class LocaleItemRegistration(
        viewType: Int,
        bindFunc: (LocaleItem, LocaleViewHolder) -> Unit,
        type: Class<LocaleItem>, holderType: Class<LocaleViewHolder>
    ) :
        BaseListAdapter.BindEntry<LocaleItem, LocaleViewHolder>(
            type, holderType, viewType, bindFunc,
        )
}
