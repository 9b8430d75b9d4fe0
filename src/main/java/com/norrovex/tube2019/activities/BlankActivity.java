/*
 * An activity that finishes itself in onCreate right after the base setup, so it closes as soon as
 * it starts.
 */
package com.norrovex.tube2019.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class BlankActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
