package com.mirato.tg.publish.pages.mainpage

import ba.UiIntent

/** Switch the selector (and the viewer with it) to single or multiple selection. */
class SelectModeIntent(val selectMode: MediaSelectorUIState.SelectMode) : UiIntent
