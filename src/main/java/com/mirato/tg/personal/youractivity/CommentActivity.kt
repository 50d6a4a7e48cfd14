/*
 * Hosts the comment list screen: it sets the layout and adds a CommentElement that drives it, and
 * start launches the screen from the given activity, doing nothing when that activity is null.
 */
package com.mirato.tg.personal.youractivity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vv51.mvbox.R
import com.vv51.mvbox.BaseMviActivity

class CommentActivity: BaseMviActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.your_activity_comment_activity)
        addUiElement(CommentElement(this))
    }
    override fun pageName(): String {
        return localClassName
    }

    companion object {
        /**
         * 用于启动页面
         */
        fun start(activity: FragmentActivity?) {
            if (activity != null) {
                activity.startActivity(Intent(activity,CommentActivity::class.java))
            }
        }
    }
}
