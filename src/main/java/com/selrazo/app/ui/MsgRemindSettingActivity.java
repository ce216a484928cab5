/*
 * Shows and edits the user's reminder settings for SMS and for Wx messages, kept in sync with a
 * server through three authorized POST requests on the shared JCBApplication.client. onResume
 * fetches the QR code data and the current status. Each user press on a switch, or confirming the
 * unbind dialog, posts the new flags through imStatusUpdate. A successful update then re-reads the
 * status through getImStatus(2), so the switches end up showing what the server returned. Every
 * HTTP callback arrives off the UI thread and hands view changes to runOnUiThread.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.utils.WxShareUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 消息提醒（短信、微信）
 */
public class MsgRemindSettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.swRemindWx)
    public Switch swRemindWx;

    @BindView(R.id.swRemindSms)
    public Switch swRemindSms;

    @BindView(R.id.tvPhoneNum)
    public TextView tvPhoneNum;

    /**
     * Replaced by a new Dialog on each unbindWxRemindDialog call; its confirm and cancel listeners
     * dismiss whichever dialog this field holds at that moment.
     */
    public Dialog mUnbindDialog;        //关闭微信提醒确认dialog

    /**
     * mQRCodeUrl and mQRCodeTicket are filled by getQRCodeInfo and stay empty strings until that
     * response is parsed; both go into the mini-program path.
     */
    public String mQRCodeUrl = "";
    public String mQRCodeTicket = "";

    /**
     * Local copies of the server flags: getImStatus overwrites all three, and imStatusUpdate sends
     * mSmsStatus and mMpStatus. mMpBind decides whether switching Wx on opens the mini program or
     * only repaints the switch.
     */
    public boolean mSmsStatus = true;          //短信是否接收
    public boolean mMpStatus = false;
    public boolean mMpBind = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_remind_setting);
        // Binding has to happen before remindInit, which dereferences the bound views at once.
        unbinder = ButterKnife.bind(this);

        remindInit();
    }

    public final void remindInit() {
        tvTitle.setText(getString(R.string.msg_remind_setting));

        // The string resource's format argument is filled with GlobalVar.user_name.
        String smsTip = getString(R.string.msg_remind_setting_sms_tip1, GlobalVar.user_name);
        tvPhoneNum.setText(smsTip);

        /**
         * 微信接收提醒开关
         */
        swRemindWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //仅处理用户点击操作
                if (buttonView.isPressed()) {
                    // imStatusUpdate runs after either branch. When unchecking, that post goes out
                    // while the dialog is still open and mMpStatus still holds its earlier value;
                    // confirming posts a second time.
                    if (isChecked) {

                        // Set to true before the bind check, so the update posts mpStatus=true
                        // even when the mini program still has to be opened.
                        mMpStatus = true;

                        // With mQRCodeUrl "a" and mQRCodeTicket "c", the path is
                        // pages/offiaccount/offiaccount?url=a&ticket=c; before getQRCodeInfo
                        // returns, both values are empty.
                        String url = "pages/offiaccount/offiaccount?url=" + mQRCodeUrl + "&ticket=" + mQRCodeTicket;

                        if(!mMpBind) {
                            WxShareUtils.openWxMiniProgram(MsgRemindSettingActivity.this, url);
                        } else {
                            swRemindWx.setBackgroundResource(R.mipmap.switch_is_rec_on);
                        }
                    } else {
                        // Unchecking only opens the confirmation dialog; mMpStatus changes to
                        // false only when the user confirms there.
                        unbindWxRemindDialog();
                    }

                    //状态更新
                    imStatusUpdate();
                }
            }
        });

        /**
         * 短信接收提醒开关
         */
        swRemindSms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //仅处理用户点击操作
                if (buttonView.isPressed()) {
                    // The SMS switch needs no confirmation: the flag and background follow the
                    // switch directly, then the new state is posted.
                    if (isChecked) {
                        mSmsStatus = true;

                        swRemindSms.setBackgroundResource(R.mipmap.switch_is_rec_on);
                    } else {
                        mSmsStatus = false;

                        swRemindSms.setBackgroundResource(R.mipmap.switch_is_rec_off);
                    }

                    //状态更新
                    imStatusUpdate();
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        //获取二维码及im状态
        getQRCodeInfo();

        // Both requests are asynchronous and may finish in either order. Because onResume also
        // runs when the screen returns to the foreground, the state is fetched again after leaving
        // for the mini program. Passing 1 shows the loading dialog.
        getImStatus(1);
    }

    @OnClick({
            R.id.tv_back
    })
    public void tv_back() {

        finish();
    }

    /**
     * 关闭微信接收提醒的弹窗
     */
    public void unbindWxRemindDialog() {
        // Builds a fresh dialog and content view each time, using the ActionSheetDialogStyle
        // theme.
        mUnbindDialog = new Dialog(MsgRemindSettingActivity.this, R.style.ActionSheetDialogStyle);

        // 将布局文件转换成View对象，并且设置相关属性
        View contentView = View.inflate(MsgRemindSettingActivity.this, R.layout.layout_confirm_receipt_dialog, null);
        mUnbindDialog.setContentView(contentView);
        // 获取Dialog所在的窗体
        Window dialogWindow = mUnbindDialog.getWindow();
        // 设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getWindowManager().getDefaultDisplay();
        // Only the width is fixed, from the margin_280 dimension resource; the height keeps the
        // window's existing value.
        lp.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);

        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);

        TextView tv_title_tip = contentView.findViewById(R.id.tv_title_tip);
        TextView tv_title_tip1 = contentView.findViewById(R.id.tv_title_tip1);
        TextView tv_confirm_sure = contentView.findViewById(R.id.tv_confirm_sure);
        TextView tv_confirm_cancel = contentView.findViewById(R.id.tv_confirm_cancel);
        TextView tvTipLine = contentView.findViewById(R.id.tvTipLine);

        // The layout's second tip line is shown here so both tip texts appear.
        tv_title_tip1.setVisibility(View.VISIBLE);
        tv_title_tip.setText(getString(R.string.msg_remind_setting_wx_tip7));
        tv_title_tip1.setText(getString(R.string.msg_remind_setting_wx_tip8));

        tv_confirm_sure.setText(getString(R.string.live_goods_confirm2));
        tv_confirm_sure.setTextColor(getColor(R.color.home_top_blue));

        tv_confirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnbindDialog.dismiss();
            }
        });

        // Confirming is the only path that sets mMpStatus to false; it repaints the switch as off
        // and posts the change.
        tv_confirm_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMpStatus = false;

                swRemindWx.setBackgroundResource(R.mipmap.switch_is_rec_off);
                mUnbindDialog.dismiss();

                //状态更新
                imStatusUpdate();
            }
        });

        // The back key can also dismiss the dialog, which leaves mMpStatus unchanged.
        mUnbindDialog.setCancelable(true);
        mUnbindDialog.show();

    }

    /**
     * 获取im状态
     */
    public void getImStatus(int status) {

        //1 第一次调用（loading， 修改状态），2 第二次调用
        if(status == 1 ) {
            // Only the status 1 call shows the loading dialog. The failure path and both response
            // branches dismiss it, so a status 2 call simply dismisses nothing.
            Utils.showDialog(MsgRemindSettingActivity.this);
        }

        // The endpoint takes an empty form body; only the Authorization header identifies the
        // user.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-service.example/api/user/im/status")
                .post(body)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the switches keep whatever state they had before.
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // string() reads the whole body on the OkHttp thread and closes it; only the
                    // resulting String crosses to the UI thread.
                    final String result = response.body().string();

                    runOnUiThread(new Runnable() {

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject data = object.getJSONObject("data");

                                // optBoolean yields false for a missing key, so data of
                                // {"smsStatus":true} gives SMS on, Wx off and mMpBind false.
                                mSmsStatus = data.optBoolean("smsStatus");
                                mMpStatus = data.optBoolean("mpStatus");

                                mMpBind = data.optBoolean("mpBind");

                                if (mMpStatus) {
                                    // setChecked fires the change listeners, but isPressed is
                                    // false, so no update is posted.
                                    swRemindWx.setChecked(true);
                                    swRemindWx.setBackgroundResource(R.mipmap.switch_is_rec_on);
                                } else {
                                    swRemindWx.setChecked(false);
                                    swRemindWx.setBackgroundResource(R.mipmap.switch_is_rec_off);
                                }

                                if (mSmsStatus) {
                                    swRemindSms.setChecked(true);
                                    swRemindSms.setBackgroundResource(R.mipmap.switch_is_rec_on);
                                } else {
                                    swRemindSms.setChecked(false);
                                    swRemindSms.setBackgroundResource(R.mipmap.switch_is_rec_off);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                                // If parsing fails, for example because "data" is missing, only
                                // the Wx switch is forced off; the SMS switch and the flags keep
                                // their earlier values.
                                swRemindWx.setChecked(false);
                                swRemindWx.setBackgroundResource(R.mipmap.switch_is_rec_off);
                            }
                        }
                    });

                } else {
                    Utils.dismissDialog();
                    // This branch never reads the body, so the response is closed explicitly to
                    // release the connection.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swRemindWx.setChecked(false);
                            swRemindWx.setBackgroundResource(R.mipmap.switch_is_rec_off);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取二维码
     */
    public void getQRCodeInfo() {

        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-service.example/api/user/im/bind")
                .post(body)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    final String result = response.body().string();

                    runOnUiThread(new Runnable() {

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);

                                // optString returns "" when "data" is absent; indexOf then gives
                                // -1, substring throws, and the catch leaves both fields
                                // unchanged.
                                String data = object.optString("data");

                                // For data "a?b=c", the URL is "a", the text before the first '?',
                                // and the ticket is "c", everything after the first '='. For
                                // "a?t=x=y", the ticket would be "x=y".
                                mQRCodeUrl = data.substring(0, data.indexOf("?"));
                                mQRCodeTicket = data.substring(data.indexOf("=") + 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // The body is unread here, so it is closed to free the connection.
                    response.close();
                }
            }
        });
    }

    /**
     * 更新状态
     */
    public void imStatusUpdate() {

        // Both flags are sent as the strings "true" or "false".
        FormBody body = new FormBody.Builder()
                .add("smsStatus", String.valueOf(mSmsStatus))
                .add("mpStatus", String.valueOf(mMpStatus))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-service.example/api/user/im/status/update")
                .post(body)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    final String result = response.body().string();

                    runOnUiThread(new Runnable() {

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // The body is parsed only to check that it is JSON; if it is,
                            // getImStatus(2) re-reads the status without the loading dialog and
                            // resets both switches. A non-JSON body skips that refresh.
                            try {
                                //校验返回内容为JSON
                                new JSONObject(result);

                                //状态更新后重新获取im状态
                                getImStatus(2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // On an unsuccessful update no refresh follows, so the switches keep their
                    // locally toggled state.
                    response.close();
                }
            }
        });
    }
}
