package rs

import ba.UiIntent

/** The birthday page's "why birthday" link was tapped. */
class DescriptionClickedIntent : UiIntent
