/*
 * Declares an ARouter provider service whose one method returns a Google ID token.
 */
package com.vv51.mvbox.login.channel;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IGoogle extends IProvider {

    String getIdToken();
}
