/*
 * Shows the comment screen for one post. onCreate sets the activity_comment layout and then calls
 * initView. initView adds a title bar element whose click listener finishes the activity. It then
 * builds a CommentFragment from the PostEntity passed under the "post" extra and places it in the
 * container view. The layout must be set first, because both the title element and the fragment
 * transaction look up views by id.
 */
package com.mirato.tg.home.comment

import android.os.Bundle
import android.view.View
import com.mirato.tg.home.feed.element.FeedTitleElement
import com.vv51.base.data.PostEntity
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.BaseMviActivity
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import comments.CommentFragment
import com.vv51.mvbox.R

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "rootView")
class CommentActivity : BaseMviActivity() {

    private lateinit var commentFragment: CommentFragment

    private fun initView() {
        addUiElement(
            FeedTitleElement(
                this,
                findViewById(R.id.rootView),
                emptyMap(),
                Bundle().apply {
                    putString("title", StringFormatUtil.getString(R.string.home_comments_title))
                },
                View.OnClickListener {
                    finish()
                }
            )
        )

        // The caller must put a PostEntity under "post". A missing extra, or one of another type,
        // makes this non-null cast throw.
        val postEntity = intent.getSerializableExtra("post") as PostEntity
        commentFragment = CommentFragment(postEntity)
        // replace swaps out any fragment already attached to R.id.container, so only this
        // CommentFragment remains there.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, commentFragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)
        initView()
    }

    override fun pageName(): String {
        return localClassName
    }

}
