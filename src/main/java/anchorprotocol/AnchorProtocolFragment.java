/*
 * Inflates the anchor protocol layout and connects its agree button to a Runnable set from
 * outside. The listener is read when the button is clicked, so it can be set before or after the
 * view is created. With no listener set, a click does nothing.
 */
package anchorprotocol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;

/**
 * The anchor protocol page's view: its agree button tells the listener (the page's presenter).
 */
public class AnchorProtocolFragment extends Fragment {
    /**
     * Null until setOnAgreeListener is called.
     */
    private Runnable onAgreeListener;

    public void setOnAgreeListener(Runnable listener) {
        onAgreeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_protocol, container, false);
        view.findViewById(R.id.tv_anchor_protocol_agree).setOnClickListener(v -> {
            if (onAgreeListener != null) {
                onAgreeListener.run();
            }
        });
        return view;
    }
}
