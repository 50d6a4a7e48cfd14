/*
 * Hosts a single feed page: onCreate inflates the container layout, then initView adds a title bar
 * element whose back action finishes the activity and sets up a FeedFragment from the launching
 * intent. The fragment already restored into the container is reused if there is one, otherwise a
 * new one is created and added. In both cases it gets params built from the "data_id" extra and,
 * when the intent carries one, a data service. ActivationRegistry is cleared when the activity
 * pauses while finishing.
 */
package com.mirato.tg.home.feed

import android.os.Bundle
import android.view.View
import activation.ActivationRegistry
import com.mirato.tg.home.feed.element.FeedTitleElement
import com.vv51.mvbox.BaseMviActivity
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import feedpage.FeedFragment
import homefeed.FeedParams
import com.obleria.IPageDataService
import com.vv51.base.data.ElementData
import com.vv51.mvbox.R

/**
 * FeedActivity（单个 Feed 页面容器）。
 */

@StatusBarStyle(
    isDark = true,
    type = StatusBarType.PIC,
    paddingOffsetId = "rootView"
)
class FeedActivity : BaseMviActivity() {
     private lateinit var feedFragment: FeedFragment

     private fun initView() {

         val root = findViewById<View>(R.id.rootView)
         val popMap = emptyMap<String, Any?>()
         val bundle = intent?.getBundleExtra("bundle")
         addUiElement(FeedTitleElement(this, root,
             map = popMap, arguments = bundle,
             backListener =  {
                 closeOnClick(it)
             }
         ))

         // After recreation the fragment manager has already restored the previous fragment, so it
         // is looked up first; params and the data service are applied again to whichever fragment
         // is used.
         val restored = supportFragmentManager.findFragmentById(R.id.container) as? FeedFragment
         feedFragment = restored ?: FeedFragment()
         // A missing extra becomes an empty id, so FeedParams is always built from a non-null
         // string.
         val dataId = intent?.getStringExtra("data_id") ?: ""

         feedFragment.setParams(FeedParams.Factory.create(dataId))
         // A page opened through the home router ("/home/router_service") brings its data service.
         @Suppress("UNCHECKED_CAST")
         (intent?.getSerializableExtra("data_service") as? IPageDataService<ElementData>)?.let { feedFragment.setDataService(it) }
         // Only a newly created fragment is added, because a restored one is already attached to
         // the container.
         if (restored == null) {
             supportFragmentManager.beginTransaction()
                 .add(R.id.container, feedFragment)
                 .commit()
         }
     }

    private fun closeOnClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container)
        initView()
    }

     override fun onPause() {
         super.onPause()
         // isFinishing separates leaving the page from just going to the background, so the
         // registry is kept while the page can still come back.
         if (isFinishing) {
             ActivationRegistry.clear()
         }
     }

    override fun pageName(): String {
        return localClassName
    }
 }
