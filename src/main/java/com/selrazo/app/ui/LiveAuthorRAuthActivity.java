/*
 * Shows the live-streaming real-name verification screen in one of two modes, chosen by the
 * "live_auth_status" intent extra: a verified panel filled from a server request, or an entry
 * form. The agreement checkbox text is rebuilt as a span with an icon and two links on each
 * handled checked change. Only while the box is checked does tvAgree carry a click listener, so
 * only then can the form be submitted. Submitting trims and checks both fields in turn, stores
 * them in mRealName and mIdCard, and posts them with the login bearer token. Both requests run
 * asynchronously and return to the UI thread through runOnUiThread before touching views.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.InputLenLimit;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.VerticalImageSpan;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements OnCheckedChangeListener so authInit can register the activity itself on ckAgreement;
 * clicks arrive through BaseActivity's onClick, which is overridden below.
 */
public class LiveAuthorRAuthActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener
{
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ckAgreement)
    public CheckBox ckAgreement;
    @BindView(R.id.etRealName)
    public EditText etRealName;
    @BindView(R.id.etIdCard)
    public EditText etIdCard;
    @BindView(R.id.imgNameClear)
    public ImageView imgNameClear;
    @BindView(R.id.imgIdClear)
    public ImageView imgIdClear;
    @BindView(R.id.llAuthInfo)
    public LinearLayout llAuthInfo;
    @BindView(R.id.llAuth)
    public LinearLayout llAuth;
    @BindView(R.id.tvRealName)
    public TextView tvRealName;
    @BindView(R.id.tvIdCard)
    public TextView tvIdCard;

    /**
     * 0 until a link in the agreement text is tapped, -1 right after such a tap, and 1 once
     * onCheckedChanged has skipped the change that follows.
     */
    public int mIsClickAgreement;
    /**
     * Looked up with findViewById rather than bound; its listener and alpha follow the checkbox,
     * so it works as the submit button only while the box is checked.
     */
    public TextView mTvAgree;
    /**
     * Hold the trimmed values written by authSubmit; liveAuthSubmit sends these fields, not the
     * current EditText contents.
     */
    public String mRealName;
    public String mIdCard;
    /**
     * Decides which panel is shown and how back is handled; it is set once from the intent extra.
     */
    public boolean mIsAuth;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_author_real_name_authentication);
        // Binding must come before authInit, which reads the bound views; the returned Unbinder is
        // kept in unbinder.
        unbinder = ButterKnife.bind(this);
        authInit();
    }

    @OnClick({R.id.tv_back})
    public void tv_back()
    {
        // Before verification, back goes through exitView(4, 0); after verification it only closes
        // the screen. onKeyUp applies the same rule to the hardware key.
        if (!mIsAuth)
        {
            exitView(4, 0);
        }
        else
        {
            finish();
        }
    }

    @OnClick({R.id.imgNameClear})
    public void imgNameClear()
    {
        // Setting empty text fires the watcher in authInit, which hides this clear icon again.
        mRealName = "";
        etRealName.setText(mRealName);
    }

    @OnClick({R.id.imgIdClear})
    public void imgIdClear()
    {
        mIdCard = "";
        etIdCard.setText(mIdCard);
    }

    public void authInit()
    {
        mTvAgree = findViewById(R.id.tvAgree);
        tvTitle.setText(getString(R.string.live_author_real_auth));

        // Defaults to false, so a missing extra shows the entry form.
        mIsAuth = getIntent().getBooleanExtra("live_auth_status", false);
        if (mIsAuth)
        {
            llAuth.setVisibility(View.VISIBLE);
            llAuthInfo.setVisibility(View.GONE);
            // Only the verified mode requests the stored details; the response fills tvRealName
            // and tvIdCard later, on the UI thread.
            liveAuthInfo();
        }
        else
        {
            llAuth.setVisibility(View.GONE);
            llAuthInfo.setVisibility(View.VISIBLE);
        }

        ckAgreement.setOnCheckedChangeListener(this);
        // Starts with the unchecked icon; tvAgree has no click listener yet, so the box must be
        // checked before anything can be submitted.
        liveAgreement(1);

        Utils.setEditTextInhibitInputSpaChat(etRealName);

        etRealName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The text is trimmed here, so a name made only of spaces still hides the clear
                // icon.
                if (!Utils.isNotEmptyStr(s.toString().trim()))
                    imgNameClear.setVisibility(View.GONE);
                else
                    imgNameClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        etIdCard.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Unlike the name watcher, the text is not trimmed, so spaces alone show the clear
                // icon.
                if (!Utils.isNotEmptyStr(s.toString()))
                    imgIdClear.setVisibility(View.GONE);
                else
                    imgIdClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    /**
     * A checked value of 1 draws the unchecked icon, and any other value draws the checked one.
     * The icon replaces the first character of the string, and each link span covers a fixed
     * length starting at its 《 mark.
     */
    public void liveAgreement(int checked)
    {
        String text = getString(R.string.live_author_agreement);
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        Drawable drawable;
        if (checked == 1)
            drawable = getResources().getDrawable(R.mipmap.live_auth_uncheck);
        else
            drawable = getResources().getDrawable(R.mipmap.live_auth_checked);
        // An image span needs bounds on its drawable; the drawable's minimum width and height are
        // used as its size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        sp.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first 《 starts the rules link and the last one starts the protocol link. The
        // resource text must contain the mark, with 13 and 11 characters available from those
        // positions. For example, a 《 at index 10 makes the rules link span 10 to 23.
        int rulesStart = text.indexOf("《");
        sp.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                // Marks the tap so that the next onCheckedChanged call is skipped instead of
                // redrawing the text and changing submit state.
                mIsClickAgreement = -1;
                toActivity(getString(R.string.live_author_agreement_tip1), "https://mobile.examplecorp.example/#/live/rules");
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.live_agreement_blue));
                // The link background is painted with the same color the checkbox gets below.
                ds.bgColor = getColor(R.color.common_bg);
                ds.setUnderlineText(false);
            }
        }, rulesStart, rulesStart + 13, 0);

        int protocolStart = text.lastIndexOf("《");
        sp.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                mIsClickAgreement = -1;
                toActivity(getString(R.string.live_author_agreement_tip2), "https://mobile.examplecorp.example/#/live/protocol");
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.live_agreement_blue));
                ds.bgColor = getColor(R.color.common_bg);
                ds.setUnderlineText(false);
            }
        }, protocolStart, protocolStart + 11, 0);

        // Without LinkMovementMethod the ClickableSpans would not receive taps inside the checkbox
        // text.
        ckAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        ckAgreement.setBackgroundColor(getColor(R.color.common_bg));
        ckAgreement.setText(sp, TextView.BufferType.SPANNABLE);
    }

    public void authSubmit()
    {
        // Both fields are overwritten before validation, so a rejected attempt still replaces the
        // stored values.
        mRealName = etRealName.getText().toString().trim();
        mIdCard = etIdCard.getText().toString().trim();

        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // empty name, name failing checkNameChinese, empty ID, then ID failing isIdCard.
        if (TextUtils.isEmpty(mRealName))
        {
            ToastUtils.showShort(this, getString(R.string.live_author_real_name_tip));
            return;
        }

        boolean isChineseName = InputLenLimit.checkNameChinese(mRealName);
        String isChineseNameLog = "isChar========" + isChineseName;
        if (!isChineseName)
        {
            ToastUtils.showShort(this, getString(R.string.live_author_real_name_tip1));
            return;
        }

        if (TextUtils.isEmpty(mIdCard))
        {
            ToastUtils.showShort(this, getString(R.string.ide_auth_num_hint));
            return;
        }

        if (!Utils.isIdCard(mIdCard))
        {
            ToastUtils.showShort(this, getString(R.string.ide_auth_num_hint1));
            return;
        }

        // Reached only when all four checks pass, with mRealName and mIdCard already holding the
        // values to send.
        liveAuthSubmit();
    }

    public void liveAuthSubmit()//主播实名认证提交
    {
        // The dialog is dismissed when the request fails or any response arrives.
        Utils.showDialog(this);
        FormBody body = new FormBody.Builder()
                .add("idCard", mIdCard)
                .add("realName", mRealName)
                .build();
        // The header value is GlobalVar.bearer followed directly by the login token.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.examplecorp.example/api/live/auth/save")
                .post(body)
                .build();
        // The callbacks run off the main thread, so the success path moves its toast and finish
        // onto the UI thread.
        JCBApplication.client.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                onRequestFailed(R.string.loading_exception);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // The dialog is dismissed for any HTTP response, before the status is checked.
                Utils.dismissDialog();
                if (response.isSuccessful())
                {
                    // The body is read here on the network thread, and only the string is handed
                    // to the UI runnable.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable()
                    {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run()
                        {
                            try
                            {
                                JSONObject obj = new JSONObject(result);

                                int code = obj.optInt("code");
                                String msg = obj.optString("msg");
                                // Only a JSON code of 200 counts as success and closes the screen;
                                // any other code shows the server's msg and leaves the form open.
                                if (code == 200)
                                {
                                    ToastUtils.showShort(LiveAuthorRAuthActivity.this, getString(R.string.certified));
                                    finish();
                                }
                                else
                                {
                                    ToastUtils.showShort(LiveAuthorRAuthActivity.this, msg);
                                }
                            }
                            catch (Exception ex)
                            {
                                // Parse errors are only logged, and the user sees no message.
                                ex.printStackTrace();
                            }
                        }
                    });
                }
                else
                {
                    // A non-2xx response is closed and then handled the same way as a network
                    // failure.
                    response.close();
                    onFailure(call, null);
                }
            }
        });
    }

    public void liveAuthInfo()//主播实名信息
    {
        Utils.showDialog(this);
        // Nothing is sent besides the Authorization header and an empty form.
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.examplecorp.example/api/live/auth/view")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // A failed request only closes the dialog, and the labels keep their layout text.
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                Utils.dismissDialog();
                if (response.isSuccessful())
                {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable()
                    {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run()
                        {
                            try
                            {
                                JSONObject obj = new JSONObject(result);

                                int code = obj.optInt("code");
                                // If data is absent, optJSONObject returns null and the next line
                                // throws into the catch block, leaving the labels unchanged.
                                JSONObject data = obj.optJSONObject("data");
                                String realName = data.optString("realName");
                                String idCard = data.optString("idCard");

                                // Each label is set only for a non-empty value and shows a prefix
                                // string followed by the value.
                                if (Utils.isNotEmptyStr(realName))
                                {
                                    tvRealName.setText(getString(R.string.live_author_done_tip) + realName);
                                }
                                if (Utils.isNotEmptyStr(idCard))
                                {
                                    tvIdCard.setText(getString(R.string.live_author_done_tip1) + idCard);
                                }
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
                else
                {
                    // An unsuccessful response is closed without any message to the user.
                    response.close();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // After a link tap this call is skipped once and the flag is set to 1, so the icon,
        // listener and alpha stay as they were.
        if (mIsClickAgreement == -1)
        {
            mIsClickAgreement = 1;
            return;
        }
        if (isChecked)
        {
            // Checking redraws with the checked icon and makes tvAgree an active, fully opaque
            // button. Unchecking removes its listener and dims it to half opacity.
            liveAgreement(2);
            mTvAgree.setOnClickListener(this);
            mTvAgree.setAlpha(1.0f);
        }
        else
        {
            liveAgreement(1);
            mTvAgree.setOnClickListener(null);
            mTvAgree.setAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View v)
    {
        // The base handling runs first, and only a click on tvAgree starts submission.
        super.onClick(v);
        if (v.getId() == R.id.tvAgree)
        {
            authSubmit();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Consumes the back key using the same rule as tv_back; any other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (!mIsAuth)
            {
                exitView(4, 0);
            }
            else
            {
                finish();
            }
            return true;
        }
        return false;
    }
}
