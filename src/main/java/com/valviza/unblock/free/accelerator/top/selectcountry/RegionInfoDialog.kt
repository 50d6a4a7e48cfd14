package com.valviza.unblock.free.accelerator.top.selectcountry

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valviza.unblock.free.accelerator.top.R

/**
 * What the server-country screen offers (the automatic choice, the members' lines), shown on the
 * first visit and from the help button. Guess: its text is not in the tree.
 */
class RegionInfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.region_info_title)
            .setMessage(R.string.region_info_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object
}
