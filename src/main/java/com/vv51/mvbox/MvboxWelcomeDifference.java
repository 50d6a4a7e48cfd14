package com.vv51.mvbox;

import welcome.WelcomeDifference;

/** The Mvbox flavour's WelcomeDifference: it changes nothing of the shared code. */
public class MvboxWelcomeDifference implements WelcomeDifference {
}
