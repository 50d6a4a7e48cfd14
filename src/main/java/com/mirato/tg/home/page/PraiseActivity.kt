/*
 * Hosts a common list layout and picks which praise list element to attach from the launch intent.
 * A non-empty "avId" extra selects WorkPraiseElement for that id; otherwise the "postId" extra
 * selects PostPraiseElement. Both receive the "isShowSign" flag, the rootView and the binding.
 */
package com.mirato.tg.home.page

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.mirato.tg.home.page.element.PostPraiseElement
import com.mirato.tg.home.page.element.WorkPraiseElement
import com.vv51.mvbox.BaseMviActivity
import com.vv51.mvbox.databinding.FragmentCommonListBinding
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import com.vv51.mvbox.R

@StatusBarStyle(isDark = true, paddingOffsetId = "rootView", type = StatusBarType.PIC)
class PraiseActivity : BaseMviActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<FragmentCommonListBinding>(this, R.layout.fragment_common_list)
        val avId = intent.getStringExtra("avId")
        // TextUtils.isEmpty is true for null too, so in this branch avId is non-null and the !!
        // cannot throw.
        if (!TextUtils.isEmpty(avId)) {
            val isShowSign = intent.getBooleanExtra("isShowSign", false)
            addUiElement(WorkPraiseElement(avId!!, isShowSign, this, findViewById(R.id.rootView), binding))
        } else {
            // Without a postId extra the element is built for post id 0.
            val postId = intent.getLongExtra("postId", 0)
            val isShowSign = intent.getBooleanExtra("isShowSign", false)
            addUiElement(PostPraiseElement(postId, isShowSign, this, findViewById(R.id.rootView), binding))
        }
    }

    override fun pageName(): String {
        // The activity's class name relative to its package serves as the page name.
        return localClassName
    }
}
