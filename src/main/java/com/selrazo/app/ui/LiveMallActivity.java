/*
 * Hosts a live-streaming screen with two tabs, "selected" and "follow", and swaps the matching
 * fragment into one container as tabs are clicked. The search box and the last submitted keyword
 * are held in static fields so other code can reach them. The keyword changes only when the
 * keyboard's search action fires. An intent extra can open the follow tab at start. That tab needs
 * a login; without one, the screen starts the login flow and closes.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.fragment.LiveFollowFragment;
import com.selrazo.app.fragment.SelectedLiveFragment;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

public class LiveMallActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_submit)
    public TextView tvMenu;


    @BindView(R.id.tvSelected)
    public TextView tvSelected;
    @BindView(R.id.tvLiveFollow)
    public TextView tvLiveFollow;

    /**
     * Both fragments are created once per activity and reused; each tab switch replaces the
     * container's content with one of these instances.
     */
    public final SelectedLiveFragment mSelFragment = new SelectedLiveFragment();
    public final LiveFollowFragment mFolFragment = new LiveFollowFragment();


    @SuppressLint("StaticFieldLeak")
    public static EditText etLiveSearch;

    /**
     * Static, so the value outlives this activity. Clearing the search box on a tab switch does
     * not reset it.
     */
    public static String keywords = "";

    /**
     * Holds the "follow_tag" extra, or -1 when the intent lacks it; only the value 2 changes
     * behaviour.
     */
    public int mTab;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        rightMenu(tvMenu, 2);
    }

    @OnClick(R.id.tvSelected)
    public void tvSelected() {
        liveSelected();
    }

    @OnClick(R.id.tvLiveFollow)
    public void tvLiveFollow() {
        liveFollow();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_mall);
        unbinder = ButterKnife.bind(this);
        mallInit();
    }

    public final void mallInit() {
        JCBApplication.getInstance().addActivity(this);
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
        Utils.setTouchDelegate(tvMenu, 44);

        tvTitle.setText(getString(R.string.live_jc));

        // The selected tab is shown by default. commitNow applies the transaction before
        // returning, so a later liveFollow call in this method replaces a fragment that is already
        // attached.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fmSelected, mSelFragment);
        transaction.commitNow();

        etLiveSearch = findViewById(R.id.etLiveSearch);

        // Store the search keyword when the search key is pressed
        etLiveSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Stores the text without surrounding spaces; for example, "  game " becomes
                    // "game".
                    keywords = v.getText().toString().trim();
                }
                // Returning false leaves the event unconsumed, so the default editor-action
                // handling still runs.
                return false;
            }
        });

        try {
            mTab = getIntent().getIntExtra("follow_tag", -1);
            // For example, follow_tag=2 opens the follow tab; -1 or any other value keeps the
            // selected tab.
            if (mTab == 2) {
                liveFollow();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Highlighting rule shared with liveFollow: the active tab gets 18sp, the playing colour and
     * an underline drawable, and the inactive tab gets 16sp, the plain colour and no drawable.
     */
    public void liveSelected() {
        etLiveSearch.setText("");
        tvSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvSelected.setTextColor(getColor(R.color.live_status_playing_bg));
        tvSelected.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.live_mall_line);

        tvLiveFollow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvLiveFollow.setTextColor(getColor(R.color.order_copy));
        tvLiveFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fmSelected, mSelFragment);
        transaction.commitNow();
    }

    public void liveFollow() {
        // With no login, the tab is never switched. The screen starts the login flow and finishes,
        // even when it is called from mallInit during onCreate.
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("followLogin2");
            finish();
            return;
        }

        etLiveSearch.setText("");
        tvLiveFollow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvLiveFollow.setTextColor(getColor(R.color.live_status_playing_bg));
        tvLiveFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.live_mall_line);

        tvSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvSelected.setTextColor(getColor(R.color.order_copy));
        tvSelected.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fmSelected, mFolFragment);
        transaction.commitNow();
    }

    @Override
    public void onResume() {
        // Another live mall screen may have cleared the shared search view at its destroy.
        etLiveSearch = findViewById(R.id.etLiveSearch);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drop the static reference only if it still points at this screen's search view.
        if (etLiveSearch == findViewById(R.id.etLiveSearch)) {
            etLiveSearch = null;
        }
        super.onDestroy();
    }


}
