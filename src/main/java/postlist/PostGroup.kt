package postlist

import com.vv51.base.data.PostEntity

/**
 * One row of the post search list: five posts around a big slot when [big], else six small ones.
 * The first video of the row is the one its big slot plays.
 */
class PostGroup(private val posts: ArrayList<PostEntity>, val big: Boolean) {

    fun getPosts(): List<PostEntity> = posts

    fun isFull(): Boolean = posts.size >= if (big) 5 else 6

    fun add(post: PostEntity) {
        posts.add(post)
    }

    /** The index of the row's first video post, -1 when it has none. */
    fun getVideoIndex(): Int = posts.indexOfFirst { it.isPostVideo() }
}
