/*
 * The caller opens the dialog through show, which stores the folders and the open folder on the
 * new instance before showing it; the callback is then set on the returned object. onCreateDialog
 * turns each folder into a labelled single-choice row. A tap reports the row's index, which is the
 * folder's index in the list given to show.
 */
package com.vv51.mvbox.my.vvalbum;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.vvalbum.model.PhotoFolderInfo;

import java.util.ArrayList;
import java.util.List;

/** The photo selector's folder list: each folder with its count, the open one checked; a tap opens it. */
public class AccompanyContract extends DialogFragment {

    public interface OnFolderSelectedListener {
        void onFolderSelected(int index);
    }

    private List<PhotoFolderInfo> folders;
    private PhotoFolderInfo current;
    private OnFolderSelectedListener callback;

    public static AccompanyContract show(BaseFragmentActivity activity, List<PhotoFolderInfo> folders, PhotoFolderInfo current) {
        AccompanyContract picker = new AccompanyContract();
        picker.folders = folders;
        picker.current = current;
        picker.show(activity.getSupportFragmentManager(), "PhotoFolderPicker");
        return picker;
    }

    public void setCallback(OnFolderSelectedListener callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> names = new ArrayList<>();
        int checked = -1;
        for (int i = 0; i < folders.size(); i++) {
            PhotoFolderInfo folder = folders.get(i);
            // A folder named Camera with 12 photos reads "Camera (12)".
            names.add(folder.getName() + " (" + folder.getPhotos().size() + ")");
            // Matched by identity, not equals, so current must be the very object held in folders;
            // otherwise no row is checked.
            if (folder == current) {
                checked = i;
            }
        }
        ListView list = new ListView(requireActivity());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) {
            list.setItemChecked(checked, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                callback.onFolderSelected(position);
            }
            // The dialog closes after any tap, whether or not a callback was set.
            dismiss();
        });
        return new AlertDialog.Builder(requireActivity()).setView(list).create();
    }
}
