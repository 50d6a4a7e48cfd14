/*
 * Shows a Fragment handed over in memory: a caller puts it in fragmentMap under an int key, then
 * starts this activity with that key in the "fragment" extra. onCreate attaches the fragment and
 * removes its entry, or finishes when no entry is found.
 */
package com.vv51.mvbox

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "tg_compat_fragment_container")
class TgFragmentCompatActivity : BaseSkinActivity() {

    companion object {
        val fragmentMap = mutableMapOf<Int, Fragment>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // This is null when there are no extras; an absent key with extras present yields 0.
        val fragmentId = extras?.getInt("fragment")

        val fragment = fragmentMap[fragmentId]
        if (fragment != null) {
            setContentView(R.layout.acitivty_tgfragment_compat)

            supportFragmentManager.beginTransaction()
                    .add(R.id.tg_compat_fragment_container, fragment)
                    .commitAllowingStateLoss()

            fragmentMap.remove(fragmentId)
        } else {
            finish()
        }

    }

    override fun finish() {
        // Removes every attached fragment before the activity closes.
        supportFragmentManager.fragments.forEach {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        super.finish()
    }

    override fun pageName() = "TgFragmentCompatActivity"

}
