package b4

import ba.UiIntent

/** Load the blocked accounts: the first page again (refresh) or the next one. */
class BlockAccountIntent(val isRefresh: Boolean) : UiIntent
