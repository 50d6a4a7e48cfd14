package com.vv51.mvbox.kroom.wheatbgpic;

import android.app.Activity;
import android.os.Bundle;

import com.vv51.mvbox.R;

/** The K-room mic background album page (route /businessFeed/WheatAlbumActivity); its content is not in the tree, nothing opens it: a title only. */
public class WheatAlbumActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheat_album_feedrt);
    }
}
