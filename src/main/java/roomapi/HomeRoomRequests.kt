package roomapi

/** The parameters of [HomeRoomApi]'s requests. */
object HomeRoomRequests {

    /** The square's tabs. */
    @JvmStatic
    fun squareTabParams(): Map<String, Any> = emptyMap()

    /** A page of a tab's rooms: the tab's room type, the page (from 1) and its size. */
    @JvmStatic
    fun roomSquareParams(roomType: Int, pageIndex: Int, pageSize: Int): Map<String, Any> =
        mapOf("type" to roomType, "page" to pageIndex, "size" to pageSize)

    /** A page of the rooms of a signed-in user's tab (followed, recent, ...) from [cursor]. */
    @JvmStatic
    fun homeRoomParams(type: Int, pageSize: Int, cursor: Int): Map<String, Any> =
        mapOf("type" to type, "size" to pageSize, "cursor" to cursor)

    /** Random rooms recommended when the followed rooms' list is empty. */
    @JvmStatic
    fun randomRecommendParams(): Map<String, Any> = emptyMap()

    /** The room of [userId] of the given room type. */
    @JvmStatic
    fun buildRoomKey(userId: Long, roomType: Int): Map<String, Any> =
        mapOf("userID" to userId, "type" to roomType)
}
