package com.valviza.unblock.free.accelerator.top.firebase.analytics;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the accelerator's screens (BaseFragmentActivity), an AppCompatActivity; the page
 * enter/leave reports are BaseFragmentActivity's.
 */
public class AnalyticsActivity extends AppCompatActivity {
}
