/*
 * Service marker interface extending ARouter's IProvider, with no methods of its own.
 */
package com.vv51.mvbox.login;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILine extends IProvider {
}
