package com.vv51.mvbox;

import bottomnav.BottomNavigationDifference;

/** The Mvbox flavour's BottomNavigationDifference: it changes nothing of the shared code. */
public class MvboxBottomNavigationDifference implements BottomNavigationDifference {
}
