package u9

import com.vv51.base.data.ElementData
import com.vv51.base.data.ElementType
import com.vv51.base.data.PostEntity

/** A post of a server list as an element of a feed list (a post card). */
object PostConverter {

    @JvmStatic
    fun convert(post: PostEntity): ElementData = ElementData(ElementType.POST.value).also { it.post = post }
}
