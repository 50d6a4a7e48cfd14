// Stand-in for Tencent VAP's inter.IFetchResource (io.github.tencent:vap; no version is served; it decodes with MediaCodec and renders with GL):
// the app hands the player the images of an animation's mixed-in slots.
package com.tencent.qgame.animplayer.inter;

import android.graphics.Bitmap;

import com.tencent.qgame.animplayer.mix.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IFetchResource {
    void fetchImage(Resource resource, Function1<? super Bitmap, Unit> result);
}
