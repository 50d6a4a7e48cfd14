package com.vv51.mvbox;

import android.content.Context;

import com.vv51.mvbox.vvlive.share.IVvMusicShareService;

/** The flavour's Weibo music share ("/flavorThirdLib/sinaVvMusicShare"); the service has no members. */
public class VvMusicShareServiceProvider implements IVvMusicShareService {

    @Override
    public void init(Context context) {
    }
}
