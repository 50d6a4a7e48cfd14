/*
 * Shows the logged-in user's own personal space page as a tab child, keeping at most one space
 * fragment in step with the login session. onCreate registers for logout and login-success events
 * with the application's event center and picks up any fragment already in the container. onResume
 * then adds a fresh fragment only when none is held and a user is logged in. Logout removes the
 * fragment, login success swaps in a new one, and onDestroy unregisters the listener.
 */
package com.mirato.tg.personal

import android.app.VvTabChildActivity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.swipeback.hooker.SwipeBackHookStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.R
import swipeback.SwipeBackSupport
import personalspace.MySpaceMainFragment as MySpaceFragment
import session.UserSession
import events.EventArgs
import events.EventListener

@Route(path = "/personal/myspace_main_activity", name = "自己的个人空间首页")
@StatusBarStyle(type = StatusBarType.PIC, changHeightViewId = ["space"], isDark = true)
class MySpaceActivity : VvTabChildActivity(), SwipeBackSupport, EventListener {

    private var spaceFragment: MySpaceFragment? = null
    private lateinit var eventCenter: EventCenter

    override fun pageName(): String {
        return "MySpaceActivity"
    }

    override fun inMainActivity(): Boolean {
        return true
    }

    override fun getSwipeBackHookStyle(): SwipeBackHookStyle {
        return SwipeBackHookStyle.NONE
    }

    override fun canExit(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the fragment only through the held reference, so while no fragment is held
        // (logged out) they are dropped here.
        spaceFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventCenter = VVApplication.getApplicationLike().serviceFactory
            .getServiceProvider(EventCenter::class.java) as EventCenter
        eventCenter.addListener(EventId.eLogout, this)
        eventCenter.addListener(EventId.eLoginOk, this)
        setContentView(R.layout.personal_space_activity)
        // Picks up a fragment restored into the container after recreation so onResume does not
        // add a second one; the safe cast leaves null if the container holds anything else.
        spaceFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? MySpaceFragment
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from both events so the event center no longer calls back into this
        // destroyed activity.
        eventCenter.removeListener(this)
    }

    override fun onEvent(eventId: EventId?, args: EventArgs?) {
        if (eventId == EventId.eLogout) {
            removeSpaceFragment()
        } else if (eventId == EventId.eLoginOk) {
            removeSpaceFragment()
            // Removing first clears spaceFragment, which lets showSpaceFragment's null check pass
            // and add a new fragment for the newly logged-in user.
            showSpaceFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        showSpaceFragment()
    }

    private fun showSpaceFragment() {
        if (spaceFragment == null && UserSession.UserSessionHolder.isLoggedIn() && spaceFragment == null) {
            val fragment = MySpaceFragment()
            spaceFragment = fragment
            // commitAllowingStateLoss lets the transaction run even when an event arrives after
            // the activity's state has been saved.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    private fun removeSpaceFragment() {
        spaceFragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
            // Clearing the reference is what allows a later showSpaceFragment to add a new
            // fragment.
            spaceFragment = null
        }
    }

}
