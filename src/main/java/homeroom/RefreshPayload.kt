package homeroom

/**
 * The payload of a partial rebind of the visible room rows: only their mic users are drawn again
 * ([followList]: the rows are of a followed-rooms list).
 */
class RefreshPayload(val followList: Boolean)
