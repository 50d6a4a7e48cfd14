package av;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The song-search sheet a web page opens from its search button. "inRoom" says it was opened for a
 * room's song list; the search entry names where it was opened from, and the bus handed in (the
 * K-room's or the live show's) is the one the room listens on.
 */
public class SearchDialogFragment extends DialogFragment {

    private String searchEntry = "";
    private Object eventBus;

    public static SearchDialogFragment newInstance(boolean inRoom) {
        SearchDialogFragment fragment = new SearchDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("inRoom", inRoom);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSearchEntry(String searchEntry) {
        this.searchEntry = searchEntry;
    }

    public void setEventBus(event.EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void setEventBus(events.EventBusManager eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EditText searchInput = new EditText(inflater.getContext());
        searchInput.setSingleLine(true);
        return searchInput;
    }
}
