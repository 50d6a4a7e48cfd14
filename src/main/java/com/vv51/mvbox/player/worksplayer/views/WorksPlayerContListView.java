/*
 * Fills a grid of one row and six columns with six cells. Each cell is inflated from
 * item_works_player_cont and labelled with its own position. refresh() does nothing but call the
 * base grid's create().
 */
package com.vv51.mvbox.player.worksplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.GridLayout;

public class WorksPlayerContListView extends GridLayout {


    public WorksPlayerContListView(Context context) {
        super(context);
        setupGrid();

    }

    public WorksPlayerContListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGrid();

    }

    public WorksPlayerContListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupGrid();

    }

    /**
     * Every constructor calls this, so each instance starts with six columns and one row.
     */
    private void setupGrid(){
        setColumnCount(6);
        setRowCount(1);
    }

    public void refresh() {
        create();
    }

    @Override
    protected int getTCount() {
        // Matches the six columns set in setupGrid, so the single row holds every cell.
        return 6;
    }

    @Override
    protected Object getTItem(int position) {
        // There is no backing data, so every item is null and cells are labelled by position
        // alone.
        return null;
    }

    @Override
    public View getTView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call and convertView is ignored; position 0 shows "0"
        // and position 5 shows "5".
        View view = inflate(getContext(), R.layout.item_works_player_cont, null);
        TextView textView = view.findViewById(R.id.tv_works_player_cont_item);
        textView.setText(String.valueOf(position));
        return view;
    }

}
