package com.mirato.tg.personal.avatar

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The avatar picker as a page of its own (the page `TgFragmentCompatActivity` hosts): runs a
 * [PhotoPickFragment] for the library ([pickMode] 0) or the camera (1), hands the picked photo (a
 * file: Uri in the cache) to [onPicked] and closes its page once the picker is done, picked or not.
 */
class AvatarPhotoFragment(
    private val pickMode: Int = 0,
    private val onPicked: ((Uri) -> Unit)? = null
) : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f is PhotoPickFragment) {
                    activity?.finish()
                }
            }
        }, false)
        if (savedInstanceState == null) {
            val picker = PhotoPickFragment()
            picker.request = PickerRequest(pickMode) { uri -> onPicked?.invoke(uri) }
            childFragmentManager.beginTransaction().add(picker, "avatar_picker").commitAllowingStateLoss()
        }
    }
}
