package com.mirato.tg.personal.youractivity

import ba.UiIntent

/** Asks for the user's liked posts after the cursor (empty: from the first). */
class LikeUiIntent(val cursor: String = "") : UiIntent
