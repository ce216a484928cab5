/*
 * Tests for the delivery address screens. ReceiveAddressActivity lists addresses, sets a default,
 * deletes one after a confirm dialog and opens AddressAddActivity. The add form checks its fields
 * in a fixed order before the region picker and the save request. When opened with an address_id
 * extra, a row tap returns that address as the screen's result. setUp logs in and clears recorded
 * requests, so get(0) reads each endpoint's first request from the current test.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.ui.LoginActivityTest.loggedIn;
import static com.selrazo.app.Backend.toast;
import static com.selrazo.app.ui.ShoppingCartActivityTest.next;
import static com.selrazo.app.ui.ShoppingCartActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.utils.FileSaveUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The delivery addresses: list, default, delete, add (with its form checks) and choosing one for an order.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAddressActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        loggedIn();
        StandInServer.clear();
    }

    @Test
    public void manageAddresses() {
        ReceiveAddressActivity a = Robolectric.buildActivity(ReceiveAddressActivity.class).setup().get();
        Backend.settle();
        // Row 0 is the default address in the served list, so its checkbox starts checked and
        // shows the default label.
        CheckBox first = row(a.mRvAddress, 0).findViewById(R.id.ch_isdefault);
        assertTrue(first.isChecked());
        assertEquals("默认地址", first.getText().toString());
        assertEquals("江苏省南京市玄武区珠江路88号新世界中心A座1502室",
                ((TextView) row(a.mRvAddress, 1).findViewById(R.id.tv_address_detail)).getText().toString());

        // Tapping row 1's default checkbox sends that row's id, 802, to the default-setting
        // endpoint.
        row(a.mRvAddress, 1).findViewById(R.id.ch_isdefault).performClick();
        Backend.settle();
        assertEquals("802", Backend.requests("/api/user/member/address/setting/default").get(0).fields.get("addressId"));
        assertEquals("设置成功", toast());

        row(a.mRvAddress, 1).findViewById(R.id.tv_address_delete).performClick();
        // Delete asks first; the request is sent only after tv_confirm_sure.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_confirm_sure).performClick();
        Backend.settle();
        assertEquals("802", Backend.requests("/api/user/member/address/remove").get(0).fields.get("addressId"));
        assertEquals("删除成功", toast());

        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(AddressAddActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void addAddress() {
        // the region library the main screen caches
        FileSaveUtils.saveDataToPrivateFile(RuntimeEnvironment.getApplication(), "city.json",
                "[{\"value\":\"320000\",\"label\":\"江苏省\",\"children\":[{\"value\":\"320100\",\"label\":\"南京市\","
                        + "\"children\":[{\"value\":\"320102\",\"label\":\"玄武区\"},{\"value\":\"320106\",\"label\":\"鼓楼区\"}]}]}]");
        // The saved region file has one province, one city and two districts. Picking item 0 three
        // times chooses the province, the city and the first district, 320102, which is sent as
        // region.
        AddressAddActivity a = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // Save checks the name, then the phone, then the region, and stops at the first failure
        // with a toast. "1391234" has 7 digits, so it fails the phone check.
        a.mTvSave.performClick();
        assertEquals("请输入真实姓名", toast());
        a.mEtName.setText("王芳");
        a.mEtPhone.setText("1391234");
        a.mTvSave.performClick();
        assertEquals("请输入正确的手机号", toast());
        a.mEtPhone.setText("13912345678");
        a.mTvSave.performClick();
        assertEquals("请选择地区", toast());

        a.mTvRegion.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("江苏省南京市玄武区", a.mTvRegion.getText().toString());
        a.mEtDetail.setText("珠江路88号");
        // A checked default box is sent as isDefault "1".
        a.mCkDefault.setChecked(true);
        a.mTvSave.performClick();
        Backend.settle();
        StandInServer.Recorded saved = Backend.requests("/api/user/member/address/save").get(0);
        assertEquals("王芳", saved.fields.get("userName"));
        assertEquals("320102", saved.fields.get("region"));
        assertEquals("1", saved.fields.get("isDefault"));
        assertEquals("地址添加成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void chooseForOrder() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ReceiveAddressActivity.class);
        it.putExtra("address_id", "801");
        // The address_id extra, 801, makes a row tap end the screen with RESULT_OK. The tapped
        // row's AddressBean is returned as address_bean.
        ReceiveAddressActivity a = Robolectric.buildActivity(ReceiveAddressActivity.class, it).setup().get();
        Backend.settle();
        row(a.mRvAddress, 1).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        AddressBean chosen = (AddressBean) shadowOf(a).getResultIntent().getSerializableExtra("address_bean");
        assertEquals("320102", chosen.getRegion());
        assertEquals("王芳", chosen.getName());
    }
}
