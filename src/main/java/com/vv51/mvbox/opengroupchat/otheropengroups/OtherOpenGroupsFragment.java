package com.vv51.mvbox.opengroupchat.otheropengroups;

import androidx.fragment.app.Fragment;

/**
 * Another user's open groups page of OpenGroupListActivity, handed "user_id" in its arguments
 * (its list, OtherOpenGroupAdapter, waits in src/pending/java: a bare page for now).
 */
public class OtherOpenGroupsFragment extends Fragment {
}
