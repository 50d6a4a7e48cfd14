/*
 * Marker interface that ARouter can look up as an IProvider; it declares no methods of its own.
 */
package com.vv51.mvbox.vvlive.share;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IVvMusicShareService extends IProvider {
}
