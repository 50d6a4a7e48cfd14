package rs

import ba.UiIntent

/** The new user's nickname was saved. */
class NameUpdatedIntent : UiIntent
