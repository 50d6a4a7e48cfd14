package com.vv51.mvbox.newfind.find;

import androidx.fragment.app.Fragment;

/** The base of the find tab's pages (talent, interest, newest) that FindPageController shows. */
public class FindBaseFragment extends Fragment {
}
