/*
 * Exercises the old menu's mine tab. mineTab opens the tab, lays out its function grid at a fixed
 * size so that view holders exist, and drains the activities started so far. tap clicks the grid
 * entry whose title matches. One test follows the sign-in path from the name label through
 * LoginActivity, then expects the tab to show the account's name and a cart count of 3. The other
 * checks the grid entries, whose number depends on GlobalVar.isShowBf, and that collections ask
 * for a login until loggedIn() has run.
 */
package com.selrazo.app.fragment;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.ui.SettingActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.ui.BrowseRecordsActivity;
import com.selrazo.app.ui.LoginActivity;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.MyCollectActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.TencentMmkvUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The old menu's "mine" tab: a login-gated tap goes through the one-key sign-in, which has no
 * carrier here, to LoginActivity, and back with the account shown, and its entries (collections, history).
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        // Each test starts logged out in both GlobalVar and MMKV, with the server's recorded
        // requests cleared.
        Backend.start();
        GlobalVar.isLogin = false;
        TencentMmkvUtil.newInstance().setBoolean("is_login", false);
        StandInServer.clear();
    }

    public static MineFragment mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        main.findViewById(R.id.navigation_mine).performClick();
        Backend.settle();
        MineFragment mine = main.mMineFragment;
        RecyclerView grid = mine.rvComFun;
        // The grid is measured 480 px wide with unbounded height, then laid out 1000 tall; without
        // a layout, findViewHolderForAdapterPosition finds no holders to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 480, 1000);
        // drain what the main screen started
        while (next() != null) {
        }
        // Returned with nothing left in the started-activity queue, so callers' next() sees only
        // what they trigger.
        return mine;
    }

    public static void tap(MineFragment mine, String title) {
        // indexOf gives -1 for an unknown title, and no holder has position -1, so a missing entry
        // fails here with a NullPointerException rather than clicking the wrong row.
        mine.rvComFun.findViewHolderForAdapterPosition(mine.mComFunData.indexOf(title)).itemView.performClick();
        Backend.settle();
    }

    @Test
    public void oneKeyLoginFallsBackToLogin() {
        MineFragment mine = mineTab();
        assertEquals("登录/注册", mine.tvMineName.getText().toString());
        mine.tvMineName.performClick();
        Backend.settle();
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("mine", login.getStringExtra("login_from"));

        // LoginActivity is built with the intent from the mine tab, so it sees the login_from
        // extra "mine".
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        a.findViewById(R.id.tv_login_by_code).performClick();
        a.mEtAccount.setText("13800138000");
        a.mEtPwd.setText("abc123");
        a.ckCodeLogin.setChecked(true);
        // Submits with the code-login box checked, using the account and code typed above.
        a.mTvLogin.performClick();
        Backend.settle();
        assertTrue(a.isFinishing());
        // The mine tab, still alive behind the finished login screen, must now show the server's
        // nickname, and grid position 0, the cart, must show a count of 3.
        assertEquals("检测小王", mine.tvMineName.getText().toString());
        RecyclerView.ViewHolder cart = mine.rvComFun.findViewHolderForAdapterPosition(0);
        assertEquals("3", ((TextView) cart.itemView.findViewById(R.id.tvCartCount)).getText().toString());
    }

    @Test
    public void collectionsAndHistory() {
        MineFragment mine = mineTab();
        // 助农活动开启（服务端）时第9项为助农券，最后一项总是抱团测
        assertEquals(GlobalVar.isShowBf ? 11 : 10, mine.mComFunData.size());
        assertEquals("购物车", mine.mComFunData.get(0));
        assertEquals(GlobalVar.isShowBf ? "我的助力券" : "设置", mine.mComFunData.get(8));
        assertEquals("抱团测", mine.mComFunData.get(mine.mComFunData.size() - 1));
        // 未登录：先登录
        tap(mine, "我的收藏");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // loggedIn() comes from LoginActivityTest; after it, the same tap goes to
        // MyCollectActivity instead of the login screen.
        loggedIn();
        tap(mine, "我的收藏");
        assertEquals(MyCollectActivity.class.getName(), next().getComponent().getClassName());
        tap(mine, "浏览记录");
        assertEquals(BrowseRecordsActivity.class.getName(), next().getComponent().getClassName());
    }
}
