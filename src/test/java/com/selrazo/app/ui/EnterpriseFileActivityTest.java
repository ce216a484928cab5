/*
 * Tests the enterprise file screen, reached from an organisation's shop home, against
 * StandInServer with a logged-in user. setUp keeps the server's data directory so tearDown can
 * restore it after a test points it at its own folder. One test opens the file from a shop home
 * built by ShopOrgHomeActivityTest.open and checks the business request, the profile, honours and
 * trade records shown, and the dialog a record opens. The other writes a response with empty
 * business fields and opens the screen directly with no logo.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LiveMallActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.StandInServer;

/**
 * The enterprise file opened from a shop home (profile, business information, trade records, honours).
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseFileActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    /**
     * Holds the static data directory between setUp and tearDown.
     */
    public File savedDataDir;

    @Before
    public void setUp() {
        Backend.start();
        GlobalVar.isLogin = true;
        GlobalVar.bearer = "Bearer ";
        GlobalVar.login_token = "t1";
        GlobalVar.org_id = "";
        Utils.mLoadingDialog = null;
        // mIsAuth is a static field, so it is reset to -1 here instead of keeping the value an
        // earlier test left.
        ShopOrgHomeActivity.mIsAuth = -1;
        StandInServer.clear();
        savedDataDir = StandInServer.dataDir;
    }

    @After
    public void tearDown() {
        StandInServer.dataDir = savedDataDir;
    }

    @Test
    public void viewEnterpriseFile() {
        // ShopOrgHomeActivityTest.open builds the shop home for org 201; its file row starts the
        // enterprise file with that id, which is then sent as orgId.
        ShopOrgHomeActivity shop = ShopOrgHomeActivityTest.open("201");
        shop.rlFile.performClick();
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(EnterpriseFileActivity.class.getName(), intent.getComponent().getClassName());

        EnterpriseFileActivity a = Robolectric.buildActivity(EnterpriseFileActivity.class, intent).setup().get();
        Backend.settle();
        assertEquals("201", Backend.requests("www.app-host.example/api/user/pub/org/business").get(0).fields.get("orgId"));
        assertEquals("企业档案", a.mTvTitle.getText().toString());
        assertEquals("华测检测认证集团", a.tvName.getText().toString());
        assertEquals(View.VISIBLE, a.llComProfile.getVisibility());
        assertEquals(View.VISIBLE, a.llBusInfo.getVisibility());
        assertEquals("91440300708461136T", a.tvCode.getText().toString());
        assertEquals("存续", a.tvStatus.getText().toString());
        assertEquals(2, a.rvHonor.getAdapter().getItemCount());
        assertTrue(texts(a.llTradeRecord).contains("2024年 食品检测订单 326 笔"));

        // getChildAt(1) is the second trade record; clicking it opens a dialog, read back through
        // ShadowDialog.getLatestDialog, whose body holds the record's full text.
        a.llTradeRecord.getChildAt(1).performClick();
        Dialog record = ShadowDialog.getLatestDialog();
        assertEquals("完成水质、土壤、空气检测订单214笔。", ((TextView) record.findViewById(R.id.tv_duty_content)).getText().toString());
    }

    @Test
    public void emptyBusinessInformationStaysHidden() throws Exception {
        // Backend.write puts the business response under the path the request uses, with empty
        // orgCode and legalPerson; the data directory then points at this folder, which holds no
        // other response.
        Backend.write(data.getRoot(), "www.app-host.example/api/user/pub/org/business.json", "{\"code\":200,\"data\":{\"orgCode\":\"\",\"legalPerson\":\"\"}}");
        StandInServer.dataDir = data.getRoot();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseFileActivity.class)
                .putExtra("mec_id", "209").putExtra("shop_name", "小李检测工作室").putExtra("shop_logo", "");
        EnterpriseFileActivity a = Robolectric.buildActivity(EnterpriseFileActivity.class, intent).setup().get();
        Backend.settle();
        // One business request is made, and with both fields empty the business block, its code
        // tip and the profile all stay GONE.
        assertEquals(1, Backend.requests("/api/user/pub/org/business").size());
        assertEquals(View.GONE, a.llBusInfo.getVisibility());
        assertEquals(View.GONE, a.tvCodeTip.getVisibility());
        assertEquals(View.GONE, a.llComProfile.getVisibility());
        // no logo: the name's first character on a coloured ground
        assertEquals(View.VISIBLE, a.tvOrgLogo.getVisibility());
        assertEquals(View.GONE, a.imgShopLogo.getVisibility());
    }
}
