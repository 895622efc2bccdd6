package com.wp.realtime;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the ringing call screens (VideoDllActivity, VoiceDllActivity).
 */
public class RTBaseActivity extends AppCompatActivity {
}
