package kroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import homepage.PicsTable;
import kq.SongSquareFragment;

/** The K-room square page of the home pager: it holds the K-room square (its hottest rooms; a tap enters one). */
public class AlbumCompileContract extends PicsTable {
    private int containerId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        containerId = View.generateViewId();
        root.setId(containerId);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh(false);
    }

    /** The square is loaded anew. */
    @Override
    public void refresh(boolean refreshWithHeader) {
        if (getView() != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(containerId, new SongSquareFragment())
                    .commitAllowingStateLoss();
        }
    }
}
