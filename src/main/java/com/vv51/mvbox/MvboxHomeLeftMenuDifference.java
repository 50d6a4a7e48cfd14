package com.vv51.mvbox;

import homeleftmenu.HomeLeftMenuDifference;

/** The Mvbox flavour's HomeLeftMenuDifference: it changes nothing of the shared code. */
public class MvboxHomeLeftMenuDifference implements HomeLeftMenuDifference {
}
