/*
 * Shows a twelve-key numeric pad in a grid and passes presses to one OnItemClickListener.
 * onCreateView inflates the layout and calls init, which fills datas and binds MyAdapter and the
 * two grid listeners. The adapter and the listeners both index datas by grid position, so the
 * array order is the on-screen key order. Digit keys report their text, the "del" key reports a
 * delete or a delete long-press, and the empty key does nothing. The listener is read at press
 * time, so it can be set before or after the view is created.
 */
package com.vv51.mvbox.selfview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

/**
 * description: 数字键盘
 */
@StatusBarStyle(type = StatusBarType.NONE)
public class DigitKeyBoard extends BaseFragment {


    private GridView rl_digit_keyboard;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Key labels by grid position; this stays null until init runs, which is why getCount checks
     * it.
     */
    private String datas[];

    private void init(View view) {
        initData();
        rl_digit_keyboard = view.findViewById(R.id.rl_digit_keyboard);
        rl_digit_keyboard.setAdapter(new MyAdapter());
        rl_digit_keyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mOnItemClickListener == null){
                    return;
                }
                // The position indexes datas directly: position 10 is "0" and is sent as
                // onItemClick("0"), while position 9 is "" and is dropped by the empty check
                // below.
                String data = datas[position];
                if(!TextUtils.isEmpty(data)){
                    if("del".equals(data)){
                        //删除动作
                        mOnItemClickListener.onDeleteClick();
                    }else{
                        mOnItemClickListener.onItemClick(data);
                    }
                }
            }
        });
        rl_digit_keyboard.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if(mOnItemClickListener == null){
                    return false;
                }
                // Only the delete key acts on a long-press, but returning true for every key
                // consumes the press, so the short-click callback does not also fire afterwards.
                if("del".equals(datas[position])){
                    mOnItemClickListener.onDeleteLongClick();
                }
                return true;
            }
        });
    }

    private void initData() {
        // The order is 1-9, a blank, 0, then del; with three columns the blank slot keeps 0 in the
        // middle of the last row.
        datas = new String[]{"1","2","3","4","5","6","7","8","9","","0","del"};
    }

    public static DigitKeyBoard newInstance(String param1, String param2) {
        DigitKeyBoard fragment = new DigitKeyBoard();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_digit_key_board, container, false);
        init(view);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(String key);
        void onDeleteClick();
        void onDeleteLongClick();
    }

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return datas != null ? datas.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return datas[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh item is inflated on each call, so visibility changes made for the delete key
            // never carry over to a digit position.
            View view = View.inflate(getContext(), R.layout.item_digit_key_board_adapter_view, null);
            TextView tv_digit_board_content = view.findViewById(R.id.tv_digit_board_content);
            LinearLayout ll_key_board_delete = view.findViewById(R.id.iv_key_board_delete);

            String data = datas[position];
            if(TextUtils.isEmpty(data)){
                // The blank slot gets a transparent background and no text, so it shows as an
                // empty gap.
                tv_digit_board_content.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv_digit_board_content.setText("");
            }else if("del".equals(data)){
                // The delete key hides the text and shows the separate delete container instead.
                tv_digit_board_content.setVisibility(View.GONE);
                ll_key_board_delete.setVisibility(View.VISIBLE);
            }else{
                tv_digit_board_content.setText(data);
            }
            return view;
        }
    }
}
