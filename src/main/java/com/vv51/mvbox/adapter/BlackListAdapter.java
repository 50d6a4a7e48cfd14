/*
 * Binds the black-listed users to rows inflated from item_user_limit_look and passes a tap on a
 * row's remove button to the presenter. The list is the caller's own and is read on every call.
 * The presenter is set after construction, and taps made before that do nothing.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpaceUser;

import java.util.List;

import settingsmodule.BlackListPresenter;

/** The rows of the black list: each user's nickname and the button that takes the user off the list. */
public class BlackListAdapter extends BaseAdapter {

    private final Context context;
    private final List<SpaceUser> users;
    private BlackListPresenter presenter;

    public BlackListAdapter(Context context, List<SpaceUser> users) {
        this.context = context;
        this.users = users;
    }

    public void setPresenter(BlackListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public SpaceUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_user_limit_look, parent, false);
        SpaceUser user = users.get(position);
        ((TextView) view.findViewById(R.id.tv_user_limit_name)).setText(user.getNickName());
        View remove = view.findViewById(R.id.tv_user_limit_remove);
        // A focusable child in a ListView row takes the row's clicks away, so the button is kept
        // unfocusable and the row still gets its own taps.
        remove.setFocusable(false);
        // Set again on each bind, so a recycled row removes the user it now shows.
        remove.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.removeUser(user);
            }
        });
        return view;
    }
}
