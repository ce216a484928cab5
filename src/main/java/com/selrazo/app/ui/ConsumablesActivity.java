/*
 * Inflates activity_consumables and, during onCreate, synchronously swaps the activity's own
 * ConsumablesFragment into the layout's container.
 */
package com.selrazo.app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.selrazo.app.R;
import com.selrazo.app.fragment.ConsumablesFragment;

/**
 * 仪器耗材首页：在flContent里放一个ConsumablesFragment
 */
public class ConsumablesActivity extends BaseActivity {

    public final ConsumablesFragment mConFragment = new ConsumablesFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumables);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flContent, mConFragment);
        // commitNow attaches the fragment before onCreate returns. replace removes any fragment
        // already in flContent, such as one the system restored.
        transaction.commitNow();
    }
}
