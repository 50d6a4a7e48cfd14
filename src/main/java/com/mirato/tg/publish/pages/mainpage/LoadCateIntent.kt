package com.mirato.tg.publish.pages.mainpage

import ba.UiIntent

/** Load the media of a category into the selector. */
class LoadCateIntent(val loadCate: MediaSelectorUIState.LoadCate) : UiIntent
