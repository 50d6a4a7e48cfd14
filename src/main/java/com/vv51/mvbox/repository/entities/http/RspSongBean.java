package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.vvbase.IUnProguard;

/** One song of a global ranking list (musicList). No caller reads a member of it yet. */
public class RspSongBean implements IUnProguard {
}
