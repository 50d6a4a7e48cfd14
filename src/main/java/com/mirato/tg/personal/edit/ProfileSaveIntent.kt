package com.mirato.tg.personal.edit

import ba.UiIntent

/**
 * The profile page's save: the name and bio typed, the avatar (the picked photo's file: Uri when
 * [isUploadAvatar], to be uploaded first; else the current photo's address) and what runs once
 * the server took it.
 */
class ProfileSaveIntent(
    val nick: String,
    val bio: String,
    val avatar: String,
    val isUploadAvatar: Boolean,
    val callback: (() -> Unit)?
) : UiIntent
