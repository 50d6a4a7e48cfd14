package pb;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.pages.editor.fragments.lyricstyle.colordot.ColorDotAdapter;
import com.vv51.mvbox.svideo.pages.editor.fragments.lyricstyle.colordot.ColorDotRecyclerView;

import java.util.ArrayList;
import java.util.List;

import colordata.ColorDotItem;

/**
 * The small-video lyric-effect panel: the lyric colour strip (the text colours the editor offers,
 * {@code font_color_choose_list}, the first chosen) and a line of lyric drawn in the chosen colour.
 */
public class LyricEffectFragment extends Fragment {

    private TextView preview;
    private int selectedColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lyric_effect, container, false);
        preview = view.findViewById(R.id.tv_lyric_preview);
        ColorDotRecyclerView colors = view.findViewById(R.id.rv_lyric_color);
        List<ColorDotItem> items = new ArrayList<>();
        for (String value : getResources().getStringArray(R.array.font_color_choose_list)) {
            items.add(new ColorDotItem(Color.parseColor(value)));
        }
        ((ColorDotAdapter) colors.getAdapter()).setData(items);
        colors.setColorDotSelectedListener(item -> showColor(item.getColor()));
        colors.setSelectedPosition(0);
        showColor(items.get(0).getColor());
        return view;
    }

    private void showColor(int color) {
        selectedColor = color;
        preview.setTextColor(color);
    }

    /** The lyric colour chosen in the strip. */
    public int getSelectedColor() {
        return selectedColor;
    }
}
