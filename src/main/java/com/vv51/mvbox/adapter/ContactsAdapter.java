package com.vv51.mvbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ContactItem;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import java.util.List;

/**
 * The phone book contacts found on the program (AddressFriendActivity): the user's picture and
 * name with the contact's own name; a tap opens the user's space. The mode is the page's kind of
 * list (0: the phone book); no other mode is in the tree.
 */
public class ContactsAdapter extends BaseAdapter {

    private final Context context;
    private final List<ContactItem> contacts;
    private int mode;

    public ContactsAdapter(Context context, List<ContactItem> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactItem getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_space_user_p10, parent, false);
        ContactItem contact = contacts.get(position);
        ((BaseSimpleDrawee) view.findViewById(R.id.bsd_space_user_photo)).setImageURI(contact.getPhoto());
        ((TextView) view.findViewById(R.id.tv_space_user_name)).setText(
                TextUtils.isEmpty(contact.getNickName()) ? contact.getName() : contact.getNickName());
        ((TextView) view.findViewById(R.id.tv_space_user_description)).setText(contact.getName());
        String userId = contact.getUserId();
        view.setOnClickListener(TextUtils.isEmpty(userId) ? null
                : v -> PersonalSpaceActivity.startDynamic(context, userId, null));
        return view;
    }
}
