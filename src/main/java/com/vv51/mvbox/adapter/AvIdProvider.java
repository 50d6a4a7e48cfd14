/*
 * Lists the editor recommendation page's chat messages in two-line platform rows: the page's title
 * on the first line and the message text on the second. setData copies the messages into the
 * adapter's own list and setTitle sets the shared first line. Neither redraws, so the page calls
 * notifyDataSetChanged afterwards. A long press on a row hands that row's position to the
 * presenter.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.society.editor_recommendation.ISocietyEditorRecommendationPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor recommendation page's messages, one a row (its text; the rich card views of
 * `selfview.editor_recommendation` are not in the build); a long press removes the message
 * through the presenter.
 */
public class AvIdProvider extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ISocietyEditorRecommendationPresenter presenter;
    /**
     * The adapter's own list: setData clears it and copies the caller's entries, so later changes
     * to the caller's list are not seen; null leaves it empty.
     */
    private final List<ChatMessageInfo> messages = new ArrayList<>();
    private String title;

    public AvIdProvider(Context context, ISocietyEditorRecommendationPresenter presenter) {
        this.inflater = LayoutInflater.from(context);
        this.presenter = presenter;
    }

    public void setData(List<ChatMessageInfo> messages) {
        this.messages.clear();
        if (messages != null) {
            this.messages.addAll(messages);
        }
    }

    /** The page's title (the sender's name on the rows). */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_2 provides the text1 and text2 views used below.
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(messages.get(position).getContent());
        // The position is captured on each bind, so a recycled row's long press always names the
        // message it shows; returning true consumes the press.
        view.setOnLongClickListener(v -> {
            presenter.removePosition(position);
            return true;
        });
        return view;
    }
}
