package rs

import ba.UiIntent

/** The new user's birthday was saved. */
class BirthdaySavedIntent : UiIntent
