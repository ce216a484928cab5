/*
 * Hosts a single FindTestFragment in the flContent container and gives the status bar a drawable
 * background.
 */
package com.selrazo.app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.fragment.FindTestFragment;
import com.selrazo.app.utils.StatusBarUtil;

public class FindTestActivity extends BaseActivity {

    public final FindTestFragment mFTFragment = new FindTestFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_test);
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void init() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flContent, mFTFragment);
        // commitNow runs the replace synchronously, so the fragment is attached before init
        // returns.
        transaction.commitNow();

        // ImmersionBar is set not to fit system windows before StatusBarUtil applies the drawable.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();

        StatusBarUtil.setDrawable(this, R.drawable.ft_top_yellow_bg);
    }
}
