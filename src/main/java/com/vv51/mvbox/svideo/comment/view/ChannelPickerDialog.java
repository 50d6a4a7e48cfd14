package com.vv51.mvbox.svideo.comment.view;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.svideo.pages.home.BeautyShapeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommend tab's channel picker: the page's channels by name, the selected one checked; a tap
 * selects that channel on the page and closes the picker. The page (the fragment it is made for)
 * is its {@link ChannelSource}.
 */
public class ChannelPickerDialog extends DialogFragment {

    /** The page whose channels the picker lists. */
    public interface ChannelSource {
        List<? extends BeautyShapeAdapter.ChannelItem> getChannelList();

        int getSelectedIndex();

        void selectChannel(int index);
    }

    private ChannelSource source;

    public static ChannelPickerDialog newInstance(Fragment fragment) {
        ChannelPickerDialog dialog = new ChannelPickerDialog();
        if (fragment instanceof ChannelSource) {
            dialog.source = (ChannelSource) fragment;
            // Kept by the fragment manager, so a recreated picker finds its page again.
            dialog.setTargetFragment(fragment, 0);
        }
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (source == null && getTargetFragment() instanceof ChannelSource) {
            source = (ChannelSource) getTargetFragment();
        }
        List<String> names = new ArrayList<>();
        List<? extends BeautyShapeAdapter.ChannelItem> channels = source == null ? null : source.getChannelList();
        if (channels != null) {
            for (BeautyShapeAdapter.ChannelItem channel : channels) {
                names.add(channel.getName());
            }
        }
        ListView list = new ListView(requireContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, names));
        if (channels != null && source.getSelectedIndex() >= 0 && source.getSelectedIndex() < names.size()) {
            list.setItemChecked(source.getSelectedIndex(), true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            source.selectChannel(position);
            dismissAllowingStateLoss();
        });
        return new AlertDialog.Builder(requireContext()).setView(list).create();
    }
}
