package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.editor_recommendation.EditorRecommendationAdapterView;
import com.vv51.mvbox.society.editor_recommendation.EditorRecommendationBean;

import java.util.List;

/**
 * The editors' recommendations of the find page, one {@link EditorRecommendationAdapterView} a row
 * (the headline with its sub messages, or the single article). The list is the page's own: it
 * changes it and calls notifyDataSetChanged.
 */
public class EditorRecommendationAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<EditorRecommendationBean> recommendations;

    public EditorRecommendationAdapter(Context context, List<EditorRecommendationBean> recommendations) {
        this.inflater = LayoutInflater.from(context);
        this.recommendations = recommendations;
    }

    @Override
    public int getCount() {
        return recommendations.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditorRecommendationAdapterView row = convertView instanceof EditorRecommendationAdapterView
                ? (EditorRecommendationAdapterView) convertView
                : (EditorRecommendationAdapterView) inflater.inflate(R.layout.item_editor_recommendation, parent, false);
        // a long press is not taken on this page (the messages page removes the message with it)
        row.setOnEditorRecommendationItemViewListener((index, v) -> { });
        row.setPosition(position);
        row.refresh(recommendations.get(position));
        return row;
    }
}
