package debugtools

import androidx.fragment.app.DialogFragment

/** The settings' debug test items dialog (shown only when AppConfig.DEBUG; the tree has no test items for it). */
class TestItemDialog : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = TestItemDialog()
    }
}
