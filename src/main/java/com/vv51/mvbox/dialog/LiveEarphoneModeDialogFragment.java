/*
 * Shows a centered dialog with two image buttons, one for earphone mode and one for audio sound,
 * and forwards each tap to a caller-supplied DialogListener. onCreateDialog inflates the layout
 * and wires both buttons to this fragment's onClick, which dispatches by view id. Taps are ignored
 * while no listener is set, so setDialogListener may be called at any point before the user taps.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.R;

public class LiveEarphoneModeDialogFragment extends BaseCenterDialogFragment implements View.OnClickListener {

    /**
     * Optional receiver of button taps; it stays null until setDialogListener is called.
     */
    private DialogListener mDialogListener;

    public interface DialogListener {
        void clickEarphone();

        void clickAudioSound();
    }

    private void initView(View view) {

        ImageView earphoneSelectBtn = view.findViewById(R.id.live_earphone_btn);
        ImageView audioSoundSelectBtn = view.findViewById(R.id.live_audio_sound_btn);

        earphoneSelectBtn.setOnClickListener(this);
        audioSoundSelectBtn.setOnClickListener(this);

    }

    public static LiveEarphoneModeDialogFragment newInstance() {
        return new LiveEarphoneModeDialogFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_earphone_btn) {
            if (mDialogListener != null) {
                mDialogListener.clickEarphone();
            }
        } else if (id == R.id.live_audio_sound_btn) {
            if (mDialogListener != null) {
                mDialogListener.clickAudioSound();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_earphone_mode_layout, null);
        initView(view);

        Dialog dialog = createCenterDialog(view);
        return dialog;
    }

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

}
