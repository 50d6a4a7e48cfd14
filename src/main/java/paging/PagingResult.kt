package paging

/** What a list page learnt from one page's answer: the cursor of its last row and whether more pages follow. */
data class PagingResult(val cursor: String, val hasMore: Boolean)
