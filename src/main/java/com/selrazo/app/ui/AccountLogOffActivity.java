/*
 * Drives the account cancellation screen. On creation it binds the views, sets the title and asks
 * the server whether this account may apply for cancellation, then shows either the request step
 * or the result panel. Tapping submit opens a confirmation dialog, and its confirm button sends
 * the cancellation request. The reply switches the screen to the result panel with a success or
 * failure message. Both requests post with the bearer token from GlobalVar on the shared OkHttp
 * client, read their bodies on the callback thread, and touch views only inside runOnUiThread.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AccountLogOffActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rlLogoffStep1)
    public RelativeLayout rlLogoffStep1;
    @BindView(R.id.rlLogoffResult)
    public RelativeLayout rlLogoffResult;
    @BindView(R.id.tvResultTip1)
    public TextView tvResultTip1;
    @BindView(R.id.tvResultTip2)
    public TextView tvResultTip2;

    /**
     * Holds the most recently built confirmation dialog. logoffTipView builds a new one on every
     * submit tap, and the dialog's own listeners dismiss it through this field.
     */
    public Dialog mLogoffDialog;

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tvLogoffSubmit)
    public void tvLogoffSubmit() {
        logoffTipView();
    }

    @OnClick(R.id.tvLogoffClose)
    public void tvLogoffClose() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_logoff);
        // Binding must follow setContentView, because the binding looks its views up in the
        // content just set. The returned Unbinder goes into the field inherited from BaseActivity.
        unbinder = ButterKnife.bind(this);

        // 页面初始化
        logoffInit();
    }

    /**
     * 页面初始化
     */
    public final void logoffInit() {
        tvTitle.setText(getString(R.string.account_log_off));
        // The status request is asynchronous, so until it answers, both panels keep the visibility
        // the layout declares.
        accountStatus();
    }

    /**
     * 注销申请确认
     */
    @SuppressLint("RtlHardcoded")
    public void logoffTipView() {
        mLogoffDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        mLogoffDialog.setContentView(inflate);
        // 获取Dialog布局
        Window dialogWindow = mLogoffDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams para = dialogWindow.getAttributes();
        getWindowManager().getDefaultDisplay();
        // The width comes from the margin_280 dimension in pixels. It only takes effect once the
        // attributes are written back to the window on the next line.
        para.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        dialogWindow.setAttributes(para);

        TextView tvTitleTip = inflate.findViewById(R.id.tv_title_tip);
        TextView tvTitleTip1 = inflate.findViewById(R.id.tv_title_tip1);
        // The view found as tv_confirm_sure is held as cancel and only dismisses the dialog. The
        // view found as tv_confirm_cancel is held as sure and sends the request, and the texts set
        // below follow these variable names.
        TextView cancel = inflate.findViewById(R.id.tv_confirm_sure);
        TextView sure = inflate.findViewById(R.id.tv_confirm_cancel);
        TextView tvTipLine = inflate.findViewById(R.id.tvTipLine);

        tvTitleTip.setText(getString(R.string.account_log_off_tip7));
        tvTitleTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
        sure.setText(getString(R.string.account_log_off_tip6));
        cancel.setText(getString(R.string.account_log_off_tip9));
        cancel.setTextColor(getColor(R.color.home_top_blue));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
        tvTitleTip1.setVisibility(View.VISIBLE);
        tvTitleTip1.setGravity(Gravity.LEFT);
        tvTitleTip1.setText(getString(R.string.account_log_off_tip8));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消
                mLogoffDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定
                mLogoffDialog.dismiss();
                // The dialog is dismissed before sending, so it is gone even if the request fails.
                // Tapping submit again builds a fresh dialog.
                accountCancellation();
            }
        });
        // Cancelable lets the back key dismiss the dialog without sending the cancellation
        // request.
        mLogoffDialog.setCancelable(true);
        mLogoffDialog.show();
    }

    /**
     * 当前账号是否可以发起注销申请
     */
    public void accountStatus() {
        // An empty form body is posted, and the account is identified only by the Authorization
        // header built from GlobalVar.bearer and login_token.
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.service.example/api/user/member/cancellation/status")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on the OkHttp callback thread. Only the finished string is
                    // handed to the UI thread, where the views may be changed.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optInt yields 0 when data is absent or not numeric, so such a
                                // reply shows the request step. For example, {"data":1} hides the
                                // step and shows the success message, while any other number
                                // leaves both panels unchanged.
                                int state = jsonObject.optInt("data");
                                switch (state) {
                                    case 0:
                                        rlLogoffStep1.setVisibility(View.VISIBLE);
                                        rlLogoffResult.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        rlLogoffStep1.setVisibility(View.GONE);
                                        rlLogoffResult.setVisibility(View.VISIBLE);
                                        tvResultTip1.setText(getString(R.string.account_log_off_tip12));
                                        tvResultTip1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.account_logoff_success, 0, 0);
                                        tvResultTip2.setText(getString(R.string.account_log_off_tip11));
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-2xx reply is closed without being read, which releases its connection.
                    // The screen shows no error.
                    response.close();
                }
            }
        });
    }

    /**
     * 账号注销
     */
    public void accountCancellation() {
        // Like the status request, the empty form identifies the account only by its token. The
        // reply's code field, not the HTTP status alone, picks the outcome.
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .url("https://www.service.example/api/user/member/cancellation")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Code 200 shows the success icon and texts, and 6001 shows the
                                // failure icon with tip13 and tip10. A missing code reads as 0
                                // and, like any other value, changes nothing.
                                int code = jsonObject.optInt("code");
                                switch (code) {
                                    case 200:
                                        rlLogoffStep1.setVisibility(View.GONE);
                                        rlLogoffResult.setVisibility(View.VISIBLE);
                                        // These are the same texts and icon as data 1 in
                                        // accountStatus, so both cases display the same result
                                        // panel.
                                        tvResultTip1.setText(getString(R.string.account_log_off_tip12));
                                        tvResultTip1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.account_logoff_success, 0, 0);
                                        tvResultTip2.setText(getString(R.string.account_log_off_tip11));
                                        break;
                                    case 6001:
                                        rlLogoffStep1.setVisibility(View.GONE);
                                        rlLogoffResult.setVisibility(View.VISIBLE);
                                        tvResultTip1.setText(getString(R.string.account_log_off_tip13));
                                        tvResultTip1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.account_logoff_fail, 0, 0);
                                        tvResultTip2.setText(getString(R.string.account_log_off_tip10));
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

}
