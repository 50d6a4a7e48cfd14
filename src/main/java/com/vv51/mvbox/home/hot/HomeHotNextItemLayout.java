/*
 * Lays out a grid of discover entries, one inflated child per HomeHotSpaceDiscoverBean showing its
 * name and picture, and reports taps by position. A styled boolean picks one of two child layouts.
 * setItemList only stores the list, so reload must follow it to clear the children and call the
 * base grid's create again.
 */
package com.vv51.mvbox.home.hot;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.HomeHotSpaceDiscoverBean;
import com.vv51.mvbox.selfview.GridLayout;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import java.util.List;

public class HomeHotNextItemLayout extends GridLayout {
    private List<HomeHotSpaceDiscoverBean> items;
    private OnItemClickListener onItemClickListener;
    /**
     * False unless the isNewFind attribute is present in XML; it is read once in the constructor
     * and has no setter, so it stays fixed for the view's life.
     */
    private boolean isNewFind;

    public HomeHotNextItemLayout(Context context) {
        this(context, null);
    }

    public HomeHotNextItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHotNextItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HomeHotNextItemLayout);
        if (ta.hasValue(R.styleable.HomeHotNextItemLayout_isNewFind)){
            isNewFind =ta.getBoolean(R.styleable.HomeHotNextItemLayout_isNewFind,false);
        }
        // The TypedArray must be recycled after reading so the pooled array can be reused.
        ta.recycle();
    }

    public void reload() {
        removeAllViews();
        create();
    }

    @Override
    protected int getTCount() {
        // A list that was never set reports zero items instead of throwing.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    protected Object getTItem(int position) {
        if (items == null)
            return null;
        return items.get(position);
    }

    @Override
    public View getTView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and every call inflates a fresh child, which fits reload
        // discarding all old children first.
        HomeHotSpaceDiscoverBean item = (HomeHotSpaceDiscoverBean) getTItem(position);
        View childView;
        if (isNewFind){
            childView = View.inflate(getContext(), R.layout.item_find_next_item_list, null);
        }else {
            childView = View.inflate(getContext(), R.layout.item_hot_next_list, null);
        }

        TextView tvDiscoverName = (TextView) childView.findViewById(R.id.tv_discover_cursor_atte); // 标题
        tvDiscoverName.setText(item.getName());

        BaseSimpleDrawee svDiscoverIcon = (BaseSimpleDrawee) childView.findViewById(R.id.sv_hot_next_item); // 图标
        svDiscoverIcon.setImageURI(item.getPicture());

        // The position is kept on the view's tag and read back at tap time, and the listener is
        // checked only then, so a listener set after the grid is built still receives taps.
        childView.setTag(position);
        childView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    int position = (int) v.getTag();
                    onItemClickListener.onItemClick(position, v);
                }
            }
        });

        return childView;
    }

    public void setItemList(List<HomeHotSpaceDiscoverBean> items){
        this.items=items;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnClickItemListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
