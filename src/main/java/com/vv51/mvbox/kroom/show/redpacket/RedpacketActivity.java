package com.vv51.mvbox.kroom.show.redpacket;

import android.app.Activity;
import android.os.Bundle;

import com.vv51.mvbox.R;

/** The K-room red packet page (route /businessFeed/RedpacketActivity); its content is not in the tree, nothing opens it: a title only. */
public class RedpacketActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_feedrt);
    }
}
