/*
 * An activity that only runs BaseActivity's onCreate and sets no layout.
 */
package com.selrazo.app.ui;

import android.os.Bundle;

public class LiveIntentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
