package com.draravio.chameleon.appbase;

/** The pages' base of {@link BaseAppActivity} screens: a {@link BaseFragment}. */
public class BaseAppFragment extends BaseFragment {
}
