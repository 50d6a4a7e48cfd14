package com.vv51.mvbox.svideo.views;

import androidx.fragment.app.DialogFragment;

/** The gold coin reminder's settings dialog (the tree has no layout for it: an empty dialog). */
public class GoldRemindSettingDialog extends DialogFragment {
}
