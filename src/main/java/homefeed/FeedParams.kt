package homefeed

/** What a feed page of its own lists: the older posts of the follow feed from [cursor] on. */
class FeedParams(val cursor: String) {

    object Factory {
        @JvmStatic
        fun create(dataId: String): FeedParams = FeedParams(dataId)
    }
}
