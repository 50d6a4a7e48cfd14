package share

import android.os.Bundle
import com.vv51.base.data.PostEntity
import com.vv51.mvbox.BaseFragmentActivity
import com.vv51.mvbox.open_api.OpenShareAPI
import com.vv51.mvbox.open_api.VVMusicShareShowPageUtil
import com.vv51.mvbox.util.PostShareData

/**
 * A feed post shared through the share sheet (a post's share, type 49, with its PostShareData);
 * the callback hears the share's result.
 */
object ShareHelper {

    private const val TYPE_POST = 49

    fun share(activity: BaseFragmentActivity, post: PostEntity, callback: OpenShareAPI.IOpenShareAPICallback) {
        val bundle = Bundle()
        bundle.putInt("type", TYPE_POST)
        bundle.putParcelable(
            "post_data",
            PostShareData(
                post.insPostId, post.postType, post.userInfo?.nickName ?: "",
                post.userInfo?.photo1 ?: "", post.caption, post.cover
            )
        )
        VVMusicShareShowPageUtil.gotoVVMusicShareDialogFragment(activity, bundle)
        OpenShareAPI.newInstance().setOpenShareAPICallback(callback)
    }
}
