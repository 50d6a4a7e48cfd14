/*
 * Hosts the home screen as a tab child activity, putting a HomeFragment into the container layout
 * on first creation. Volume up and down presses are posted through EventCenter2 as VOLUME_KEY with
 * the key code and then still passed to the base key handling. Swipe-back hooking is turned off
 * with SwipeBackHookStyle.NONE.
 */
package com.mirato.tg.home.feed

import android.app.VvTabChildActivity
import android.os.Bundle
import android.view.KeyEvent
import com.vv51.mvbox.swipeback.hooker.SwipeBackHookStyle
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import s9.EventCenter2
import s9.EventCodes
import com.vv51.mvbox.R
import swipeback.SwipeBackSupport

@StatusBarStyle(
    isDark = true,
    type = StatusBarType.PIC,
    paddingOffsetId = "rootView"
)
class HomeActivity: VvTabChildActivity(), SwipeBackSupport {
    override fun getSwipeBackHookStyle(): SwipeBackHookStyle = SwipeBackHookStyle.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container)
        // On recreation the fragment manager restores the existing HomeFragment, so adding one
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, HomeFragment())
                .commit()
        }
    }

    override fun onKeyDownImpl(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                EventCenter2.getInstance().post(EventCodes.VOLUME_KEY, keyCode)
            }
        }
        // Posting the event does not consume the key; the base implementation's result is
        // returned.
        return super.onKeyDownImpl(keyCode, event)
    }

    override fun pageName(): String {
        return localClassName
    }

    override fun canExit(): Boolean = true

    override fun inMainActivity(): Boolean = true
}
