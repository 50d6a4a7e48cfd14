package space

import com.vv51.base.data.PostEntity

/** A row of the personal space's post list (post type 0, all posts): the post as a cover cell. */
class PostItem(val post: PostEntity)

/** A row of the personal space's post list of post type 1: the post as a cover cell of that type's grid. */
class PostType1Item(val post: PostEntity)
