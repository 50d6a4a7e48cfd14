/*
 * Hosts the profile-editing screen: it inflates the layout and hands it to an EditProfileElement
 * together with its type and callback.
 */
package com.mirato.tg.personal.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vv51.mvbox.HostFragment
import com.vv51.mvbox.R

class EditProfileFragment(
    val type: Int = 0,
    private val callback: () -> Unit
) : HostFragment() {

    /**
     * The no-argument form lets the system recreate the fragment; a recreated instance gets type 0
     * and a callback that does nothing.
     */
    constructor() : this(0, {})

    constructor(type: Int) : this(type, {})

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the layout's root parameters are not applied against the
        // container.
        val view =
            LayoutInflater.from(context).inflate(R.layout.fragment_update_profile, null, false)
        addUiElement(EditProfileElement(this, view, type, callback))
        return view
    }
}
