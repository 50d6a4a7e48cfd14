/*
 * Hosts the media selector fragment for the publish page. A process-wide flag tracks whether the
 * page is alive: it is set in onCreate and cleared in onDestroy.
 */
package com.mirato.tg.publish.pages.mainpage

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.vv51.mvbox.BaseSkinActivity
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import com.vv51.mvbox.R
import publishui.MediaSelectorFragment

//发布的默认跳转界面
@StatusBarStyle(isDark = true, paddingOffsetId = "fragment_container", type = StatusBarType.PIC)
@Route(path = "/publish/main_activity", name = "发布首页")
class PublishActivity : BaseSkinActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.publish_activity)

        val fragment: Fragment = MediaSelectorFragment()
        val bundle = Bundle()
        // fromUrl from the launching intent is forwarded unchanged to the fragment. If it is
        // absent, null is stored.
        bundle.putString("fromUrl", intent.getStringExtra("fromUrl"))
        fragment.arguments = bundle
        // Adding the fragment only on first creation avoids a second copy, since after recreation
        // the FragmentManager restores the earlier fragment into the container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss()
        active = true
    }

    companion object {
        private var active : Boolean = false
        fun isActive() = active
    }

    override fun onDestroy() {
        super.onDestroy()
        active = false
    }

    override fun pageName(): String {
        return "PublishActivity"
    }
}
