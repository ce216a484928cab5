/*
 * Receives the payment result that the WeChat SDK sends to this activity and moves the app on from
 * it. onCreate and onNewIntent both hand the incoming intent to the API handle kept in FinalUtils,
 * and the SDK then calls onResp. On success, onResp closes earlier screens and opens one chosen
 * from static flags in NewCashierActivity. For every result, it then finishes this activity.
 */
package com.selrazo.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.MyLaunchActivity;
import com.selrazo.app.ui.MySupportActivity;
import com.selrazo.app.ui.NewCashierActivity;
import com.selrazo.app.ui.SupportActivity;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	public static int isH5PaySuccess = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImmersionBar.with(this).statusBarColor(R.color.home_top_blue)
				.fitsSystemWindows(true).init();
		setContentView(R.layout.wxpay_result);
			
    	// The handle is kept in a static field, so onNewIntent reuses this one instead of creating
    	// another.
    	FinalUtils.wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

    	FinalUtils.wx_api.handleIntent(getIntent(), this);

	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent rather than the one the
		// activity was created with.
		setIntent(intent);
		FinalUtils.wx_api.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		//返回结果选择：
		String result = "";
		// errCode 0 is success and -2 means the user cancelled; -3 shows the
		// order_cashier_pay_type8 string. Any other code shows nothing, but the activity still
		// closes.
		switch (resp.errCode) {
		case 0:
			// The bundle passes NewCashierActivity.testId and a success flag of "1" to whichever
			// screen is opened below.
			Bundle bundle = new Bundle();
			bundle.putString("testId", NewCashierActivity.testId);
			bundle.putString("isPaySuccess", "1");
			// Each of these screens with a live static instance is closed first; the null checks
			// skip any that has none.
			if (MyLaunchActivity.instance != null) {
				MyLaunchActivity.instance.finish();
			}
			if (SupportActivity.instance != null) {
				SupportActivity.instance.finish();
			}

			if (CrowdfundingDetailsActivity.instance != null) {
				CrowdfundingDetailsActivity.instance.finish();
			}

			if (MySupportActivity.instance != null) {
				MySupportActivity.instance.finish();
			}

			// The flags are checked in this order, so MySupportList wins if both are "1"; with
			// neither set, the details screen opens.
			if ("1".equals(NewCashierActivity.isFromMySupportList)) {
				MySupportActivity.openActivity(WXPayEntryActivity.this, bundle);
			} else if ("1".equals(NewCashierActivity.isFromLaunchList)) {
				MyLaunchActivity.openActivity(WXPayEntryActivity.this, bundle);
			} else {
				CrowdfundingDetailsActivity.openActivity(WXPayEntryActivity.this, bundle);
			}
			// The cashier is closed only after the next screen has been started.
			if (NewCashierActivity.instance != null) {
				NewCashierActivity.instance.finish();
			}

			ToastUtils.showShort(WXPayEntryActivity.this, getString(R.string.pay_success));
			break;
		case -2:
			result = getString(R.string.pay_cancel);
			ToastUtils.showShort(WXPayEntryActivity.this, result);
			break;
			
		case -3:
			result = getString(R.string.order_cashier_pay_type8);
			ToastUtils.showShort(WXPayEntryActivity.this, result);
			break;
		default:
			break;
		}
		
		
		// This runs for every errCode, so the activity never stays on screen after a result
		// arrives.
		finish();
	}
}
