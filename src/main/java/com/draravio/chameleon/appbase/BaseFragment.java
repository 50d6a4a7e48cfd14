package com.draravio.chameleon.appbase;

import androidx.fragment.app.Fragment;

/** Fragment基类: the fragments' base, as {@link BaseActivity} is the activities'. */
public class BaseFragment extends Fragment {
}
