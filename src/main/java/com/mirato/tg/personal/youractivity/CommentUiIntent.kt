package com.mirato.tg.personal.youractivity

import ba.UiIntent

/** Asks for the user's commented posts after the cursor (empty: from the first). */
class CommentUiIntent(val cursor: String = "") : UiIntent
