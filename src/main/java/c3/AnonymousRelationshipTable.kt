package c3

/** The follow feed's page query: where the page begins and which posts (0 all, 2 videos). */
object AnonymousRelationshipTable {

    @JvmStatic
    fun buildQuery(beginIndex: Int, type: Int): Map<String, Any> = mapOf("beginIndex" to beginIndex, "type" to type)
}
