/*
 * Shows the like page: onCreate inflates its layout and attaches a LikeElement bound to this
 * activity.
 */
package com.mirato.tg.personal.youractivity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vv51.mvbox.R
import com.vv51.mvbox.BaseMviActivity

class LikeActivity : BaseMviActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.your_activity_like_activity)
        addUiElement(LikeElement(this))
    }

    override fun pageName(): String {
        // The page name is the activity's class name relative to the package.
        return localClassName
    }

    companion object {
        fun start(context: FragmentActivity?) {
            // A null context makes start do nothing.
            context?.startActivity(Intent(context, LikeActivity::class.java))
        }
    }
}
