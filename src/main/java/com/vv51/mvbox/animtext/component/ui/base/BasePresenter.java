package com.vv51.mvbox.animtext.component.ui.base;

/** The presenter of a text style component's list, whose items carry data of type T. */
public interface BasePresenter<T> {
}
