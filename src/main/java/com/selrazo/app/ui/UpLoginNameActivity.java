/*
 * Lets the user edit their login name and saves it to the server. lnInit fills the field from the
 * login_name intent extra. It also adds a watcher that keeps mLoginName in step with the text and
 * shows the clear icon only while there is text. Save sends the current value through
 * updateUserInfo, which rejects sensitive words and posts the IM id, user name, new login name and
 * avatar. On a code 200 reply it stores the name and closes the screen.
 */
package com.selrazo.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class UpLoginNameActivity extends BaseActivity {

    @BindView(R.id.etLoginName)
    public EditText etLoginName;

    @BindView(R.id.tv_title)
    public TextView tvTitle;                   //标题

    @BindView(R.id.tv_submit)
    public TextView tvSave;                    //保存

    @BindView(R.id.imgClear)
    public ImageView imgClear;                 //清除

    /**
     * Mirrors the field's text: it is set from the intent extra, then updated by the text watcher,
     * and read by tv_submit.
     */
    public String mLoginName;

    //返回键
    @OnClick(R.id.tv_back)
    public void tv_back(){
        finish();
    }

    //保存
    @OnClick(R.id.tv_submit)
    public void tv_submit(){
        // Checks mLoginName instead of reading the field, so it relies on the watcher to keep the
        // two in step; an empty name shows a prompt and sends nothing.
        if(Utils.isNotEmptyStr(mLoginName)){
            updateUserInfo(mLoginName);
        }else{
            ToastUtils.showShort(UpLoginNameActivity.this, getString(R.string.account_login_name_tip1));
        }
    }

    @OnClick(R.id.imgClear)
    public void imgClear(){
        // Clearing the text fires the watcher, which hides this icon and empties mLoginName.
        etLoginName.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_name_update);
        unbinder = ButterKnife.bind(this);
        lnInit();
    }

    public final void lnInit(){
        //获取登录名
        mLoginName = getIntent().getStringExtra("login_name");
        if(Utils.isNotEmptyStr(mLoginName)){
            etLoginName.setText(mLoginName);
            // Puts the cursor after the prefilled text, e.g. at position 4 for a four-letter name.
            etLoginName.setSelection(mLoginName.length());
        }

        tvTitle.setText(getString(R.string.account_login_name));
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.txt_save));

        etLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change reaches here and updates both the clear icon and mLoginName,
                // so save sees the latest text.
                if(Utils.isNotEmptyStr(s.toString())){
                    imgClear.setVisibility(View.VISIBLE);
                    mLoginName = s.toString();
                }else{
                    imgClear.setVisibility(View.GONE);
                    mLoginName = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void updateUserInfo(String loginName){

        // A name containing a sensitive word is refused locally with a toast, and no request is
        // made.
        if(SensitiveWordsUtils.contains(loginName)){
            ToastUtils.showShort(UpLoginNameActivity.this,getString(R.string.sensitive_words_tip));
            return;
        }
        // Replaces a missing avatar with an empty string so the form has a value for icon.
        if (!Utils.isNotEmptyStr(GlobalVar.user_head)) {
            GlobalVar.user_head = "";
        }
        Utils.showDialog(UpLoginNameActivity.this);
        FormBody body = new FormBody.Builder()
                .add("id", GlobalVar.user_im_id)
                .add("username", GlobalVar.user_name)
                .add("loginName",loginName)
                .add("icon", GlobalVar.user_head)
                .build();
        Request request = new Request.Builder()
                .url("https://app.example/api/user/member/auth/member/update")
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .post(body)
                .build();
        // OkHttp delivers these callbacks on its own thread, so the UI work below is posted to the
        // main thread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip1);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the callback thread, before the hop to the UI thread,
                    // because reading it may do network I/O.
                    String result = response.body().string();
                    UpLoginNameActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject obj = new JSONObject(result);
                                // A missing code reads as 0 and falls to the error toast, while a
                                // missing msg makes getString throw, which the catch only prints.
                                int code = obj.optInt("code");
                                String msg = obj.getString("msg");
                                if (code == 200) {
                                    // On success the new name is kept both in memory and under the
                                    // login_name key in local data before the screen closes.
                                    GlobalVar.login_name = loginName;
                                    Utils.writeStringData(UpLoginNameActivity.this, "login_name", loginName);
                                    finish();
                                } else {
                                    ToastUtils.showShort(UpLoginNameActivity.this, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder can be null if binding never ran, and the binding's unbind throws when it is
        // called twice.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }


}
