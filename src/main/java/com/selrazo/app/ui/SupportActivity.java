/*
 * Lets a user pledge money toward a test identified by testId, then creates a support order on the
 * server and opens the cashier screen with it. onCreate binds the views and calls init. init reads
 * the intent extras, works out the unpaid remainder, wires the listeners, and fires the POST
 * requests that fill the header, the description, the message text and the agreement link. Six
 * preset amount checkboxes and a free-form amount field are kept mutually exclusive, and the
 * chosen amount ends up in mSupportMoney. doPay sends that amount with the message, the anonymity
 * flag and testId. Each request shows the shared loading dialog, and its callbacks dismiss it.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.icu.math.BigDecimal;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.bean.AgreementBean;
import com.selrazo.app.bean.CommonEvent;
import com.selrazo.app.bean.StatisticsBean;
import com.selrazo.app.bean.StringBean;
import com.selrazo.app.bean.SupportOrdersBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in public fields. The fee strings come from the launching intent, and the
 * amount fields are filled by the UI listeners and read later by doPay.
 */
public class SupportActivity extends BaseActivity {

    @BindView(R.id.iv_user_head)
    public ImageView iv_user_head;
    @BindView(R.id.tv_start_name)
    public TextView tv_start_name;
    @BindView(R.id.tv_start_content)
    public TextView tv_start_content;
    @BindView(R.id.tv_support_people_number)
    public TextView tv_support_people_number;
    @BindView(R.id.et_money)
    public EditText et_money;
    @BindView(R.id.et_leave_message)
    public EditText et_leave_message;
    @BindView(R.id.layout_content_money)
    public LinearLayout layout_content_money;
    @BindView(R.id.btnSwitch)
    public Switch btnSwitch;
    @BindView(R.id.tv_agree_tip)
    public TextView tv_agree_tip;
    @BindView(R.id.cb_agree)
    public CheckBox cb_agree;
    @BindView(R.id.cb_anonymous_support)
    public CheckBox cb_anonymous_support;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_unPay)
    public TextView tv_unPay;

    @BindView(R.id.cb_launch_cb01)
    public CheckBox cb_launch_cb01;
    @BindView(R.id.cb_launch_cb02)
    public CheckBox cb_launch_cb02;
    @BindView(R.id.cb_launch_cb03)
    public CheckBox cb_launch_cb03;
    @BindView(R.id.cb_launch_cb04)
    public CheckBox cb_launch_cb04;
    @BindView(R.id.cb_launch_cb05)
    public CheckBox cb_launch_cb05;
    @BindView(R.id.cb_launch_cb06)
    public CheckBox cb_launch_cb06;

    @BindView(R.id.iv_launch_tip01)
    public ImageView iv_launch_tip01;
    @BindView(R.id.iv_launch_tip02)
    public ImageView iv_launch_tip02;
    @BindView(R.id.iv_launch_tip03)
    public ImageView iv_launch_tip03;
    @BindView(R.id.iv_launch_tip04)
    public ImageView iv_launch_tip04;
    @BindView(R.id.iv_launch_tip05)
    public ImageView iv_launch_tip05;
    @BindView(R.id.iv_launch_tip06)
    public ImageView iv_launch_tip06;

    /**
     * Amount sent as supportAmount. A checked preset sets it to "1", "5", "10", "50", "100" or
     * mUnpaidAmount, and doPay overwrites it with the typed amount when et_money is not empty.
     * Unchecking a preset leaves the old value here. It is still never sent, because support()
     * refuses to pay when the field is blank and no preset is checked.
     */
    public String mSupportMoney;
    /**
     * Read from the extras in init and sent both to the statistics request and in the order body.
     * It stays null when the extra is absent.
     */
    public String testId = null;
    /**
     * Neither flag is used on this screen. doPay copies both unchanged into the cashier intent.
     */
    public String isFromLaunchList;//是否来自于我发起的列表,"1"是我发起的列表
    public String isFromMySupportList;//"1"是来源于我的支持列表
    /**
     * Parsed as a double in initView, together with aggregateSupportTotalFee, to work out the
     * unpaid remainder.
     */
    public String buildProjectTestingFee;//开启项目测评费(元)
    public String aggregateSupportTotalFee;//支持总金额(元)
    /**
     * Formatted remainder, shown in tv_unPay and as the label of the sixth preset. It stays null
     * unless initView could parse both fee extras.
     */
    public String mUnpaidAmount;//距离测评总费用未支付款项


    /**
     * Assigned to the newly created activity in onCreate, so it refers to the most recently
     * created instance.
     */
    public static SupportActivity instance = null;

    @OnClick(R.id.iv_back)
    public void back() {
        // Both the toolbar back arrow and the system back key end in onBackPressed.
        onBackPressed();
    }

    /**
     * 支持
     */
    @OnClick(R.id.tv_support)
    public void support() {
        // The agreement checkbox is checked before anything else, so no amount validation or
        // request happens until it is ticked.
        if (!cb_agree.isChecked()) {
            ToastUtils.showShort(this, "请阅读并同意《用户协议》《隐私政策》");
            return;
        }

        // An amount can come from the typed field or from a preset. The user is asked for an
        // amount only when the field is blank and no preset is checked. For example, focusing the
        // field unchecks every preset, so leaving it blank and tapping support shows this toast.
        if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
            if (!cb_launch_cb01.isChecked() && !cb_launch_cb02.isChecked() && !cb_launch_cb03.isChecked() &&
                    !cb_launch_cb04.isChecked() && !cb_launch_cb05.isChecked() && !cb_launch_cb06.isChecked()) {
                //请填写支持金额
                ToastUtils.showShort(this, "请填写支持金额");
                return;
            }
        }
        // doPay does the remaining checks: sensitive words and the upper limit for a typed amount.
        doPay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_support);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. The returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // init relies on the views bound on the line above.
        init();
    }

    /**
     * Runs once from onCreate. The extras must be read before initView, because initView derives
     * the unpaid amount from the fee fields set here.
     */
    public final void init() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
        StatusBarUtil.setDrawable(this, R.color.white);
        // The light-status-bar flag draws dark status icons over the white status bar colour set
        // just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("我要支持");
        tv_title.setTextColor(getResources().getColor(R.color.color_26292C));

        // getExtras returns null when the intent carries no extras, which would throw here. The
        // catch then leaves every field null. openActivity(Context) adds an empty-key extra so the
        // bundle is never null.
        try {
            Bundle extras = getIntent().getExtras();
            testId = extras.getString("testId");
            isFromLaunchList = extras.getString("isFromLaunchList");//是否来自于我发起的列表,"1"是我发起的列表
            isFromMySupportList = extras.getString("isFromMySupportList");//"1"是来源于我的支持列表
            buildProjectTestingFee = extras.getString("buildProjectTestingFee");//开启项目测评费(元)
            aggregateSupportTotalFee = extras.getString("aggregateSupportTotalFee");//支持总金额(元)
        } catch (Exception e) {
        }

        getAgreements();

        // initView must run after the extras are read, and initListener must run after it.
        // initListener checks a preset, which copies mUnpaidAmount only if it is already set.
        initView();
        initListener();
        getAgreements();
        // These requests all reuse the inherited paramsMap. Each one clears and refills it right
        // before its own post call.
        getStatisticsInformation();
        getTestDescription();
        getLeaveMessage();
    }

    /**
     * Worked example: test fee "0.3" and support total "0.1" give the double 0.19999999999999998.
     * setScale(2, 4) keeps two decimals with rounding mode 4, ROUND_HALF_UP in this BigDecimal
     * class, which gives 0.20. Utils.getDoubleString then formats that value for both labels. If
     * the support total is larger than the fee, the result is negative. A blank extra skips the
     * block, and a parse error is swallowed, so the layout's labels stay as they are.
     */
    public final void initView() {
        try {
            if (!TextUtils.isEmpty(aggregateSupportTotalFee) && !TextUtils.isEmpty(buildProjectTestingFee)) {
                double testFee = Double.parseDouble(buildProjectTestingFee);//开启项目测评费(元)
                double supportMoney = Double.parseDouble(aggregateSupportTotalFee);//支持总金额(元)
                //还欠金额=开启项目测评费-支持金额
                BigDecimal money = new BigDecimal(testFee - supportMoney).setScale(2, 4);
                tv_unPay.setText(String.format("还差%s元", Utils.getDoubleString(money.toString())));
                cb_launch_cb06.setText(String.format("%s元", Utils.getDoubleString(money.toString())));
                mUnpaidAmount = Utils.getDoubleString(money.toString());

            }
        } catch (Exception e) {
        }
    }

    public final void initListener() {
        //EditText获取焦点后，点击EditText以外的区域，清除焦点
        et_leave_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (et_leave_message.hasFocus()) {
                        Rect outRect = new Rect();
                        et_leave_message.getGlobalVisibleRect(outRect);
                        if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                            et_leave_message.clearFocus();

                            //关闭键盘
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Clearing focus alone would leave the soft keyboard open, so it is
                            // hidden explicitly through the field's window token.
                            imm.hideSoftInputFromWindow(et_leave_message.getWindowToken(), 0);
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself (cursor
                // placement, focus).
                return false;
            }
        });

        // Checked before the change listener is attached, so this initial state fires no callback
        // and the message field keeps its layout visibility.
        btnSwitch.setChecked(true);  //初始化默认为按钮开的状态

        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // When the field is hidden, doPay skips the sensitive-word check and sends an
                // empty commentContent.
                if (isChecked) {
                    et_leave_message.setVisibility(View.VISIBLE);
                } else {
                    et_leave_message.setVisibility(View.GONE);
                }
            }
        });

        // One listener serves all six presets. It first restyles the box that changed and records
        // its amount, then enforces single selection.
        CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Each case makes the box orange and shows its tip icon when checked, and turns it
                // grey and hides the icon when unchecked. Only the checked branch changes
                // mSupportMoney.
                switch (compoundButton.getId()) {
                    case R.id.cb_launch_cb01:
                        if (isChecked) {
                            cb_launch_cb01.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip01.setVisibility(View.VISIBLE);
                            mSupportMoney = "1";
                        } else {
                            cb_launch_cb01.setTextColor(getColor(R.color.color_333333));
                            iv_launch_tip01.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.cb_launch_cb02:
                        if (isChecked) {
                            cb_launch_cb02.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip02.setVisibility(View.VISIBLE);
                            mSupportMoney = "5";
                        } else {
                            cb_launch_cb02.setTextColor(getColor(R.color.color_333333));
                            iv_launch_tip02.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.cb_launch_cb03:
                        if (isChecked) {
                            cb_launch_cb03.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip03.setVisibility(View.VISIBLE);
                            mSupportMoney = "10";
                        } else {
                            cb_launch_cb03.setTextColor(getColor(R.color.color_333333));
                            iv_launch_tip03.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.cb_launch_cb04:
                        if (isChecked) {
                            cb_launch_cb04.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip04.setVisibility(View.VISIBLE);
                            mSupportMoney = "50";
                        } else {
                            cb_launch_cb04.setTextColor(getColor(R.color.color_333333));
                            iv_launch_tip04.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.cb_launch_cb05:
                        if (isChecked) {
                            cb_launch_cb05.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip05.setVisibility(View.VISIBLE);
                            mSupportMoney = "100";
                        } else {
                            cb_launch_cb05.setTextColor(getColor(R.color.color_333333));
                            iv_launch_tip05.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.cb_launch_cb06:
                        if (isChecked) {
                            cb_launch_cb06.setTextColor(getColor(R.color.color_FC6821));
                            iv_launch_tip06.setVisibility(View.VISIBLE);
                            // This is the remaining amount worked out in initView. It is only
                            // filled in when both fee extras were present and parsed; otherwise
                            // it is null and no amount is sent.
                            mSupportMoney = mUnpaidAmount;
                        } else {
                            cb_launch_cb06.setTextColor(getColor(R.color.color_333333));
                            iv_launch_tip06.setVisibility(View.GONE);
                        }
                        break;

                }

                // Makes the presets behave like radio buttons. Setting the source box true again
                // is a no-op, because setChecked fires listeners only on a real change. Unchecking
                // the others re-enters this listener with isChecked false, which only restyles
                // them.
                if (isChecked) {
                    cb_launch_cb01.setChecked(compoundButton.getId() == R.id.cb_launch_cb01);
                    cb_launch_cb02.setChecked(compoundButton.getId() == R.id.cb_launch_cb02);
                    cb_launch_cb03.setChecked(compoundButton.getId() == R.id.cb_launch_cb03);
                    cb_launch_cb04.setChecked(compoundButton.getId() == R.id.cb_launch_cb04);
                    cb_launch_cb05.setChecked(compoundButton.getId() == R.id.cb_launch_cb05);
                    cb_launch_cb06.setChecked(compoundButton.getId() == R.id.cb_launch_cb06);
                    // Clearing the typed amount makes the preset the only amount source. The text
                    // watcher then sees empty text, so it does not uncheck the box that was just
                    // chosen.
                    et_money.getText().clear();
                }

            }
        };

        cb_launch_cb01.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb02.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb03.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb04.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb05.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cb_launch_cb06.setOnCheckedChangeListener(mOnCheckedChangeListener);

        // A CheckBox toggles itself before its click listener runs, so tapping an already checked
        // preset unchecks it first; re-checking it here keeps one preset selected. Clearing the
        // amount field's focus resets its highlighted background through the focus listener.
        cb_launch_cb01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb01.isChecked()) {
                    cb_launch_cb01.setChecked(true);
                }
                et_money.clearFocus();
            }
        });
        cb_launch_cb02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb02.isChecked()) {
                    cb_launch_cb02.setChecked(true);
                }
                et_money.clearFocus();
            }
        });
        cb_launch_cb03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb03.isChecked()) {
                    cb_launch_cb03.setChecked(true);
                }
                et_money.clearFocus();
            }
        });
        cb_launch_cb04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb04.isChecked()) {
                    cb_launch_cb04.setChecked(true);
                }
                et_money.clearFocus();
            }
        });
        cb_launch_cb05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb05.isChecked()) {
                    cb_launch_cb05.setChecked(true);
                }
                et_money.clearFocus();
            }
        });
        cb_launch_cb06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_launch_cb06.isChecked()) {
                    cb_launch_cb06.setChecked(true);
                }
                et_money.clearFocus();
            }
        });
        // The change listener is already attached, so this also sets mSupportMoney to "5" and
        // shows the second tip icon.
        cb_launch_cb02.setChecked(true);//默认选中5元
        cb_launch_cb02.setTextColor(getColor(R.color.color_FC6821));//默认选中项的字体颜色变橙色

        // Returning false leaves every IME action to the default handling.
        et_money.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-blank typed text unchecks all presets, and the shared listener greys
                // them out. mSupportMoney may still hold the old preset, but doPay replaces it
                // with this text.
                if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                    cb_launch_cb01.setChecked(false);
                    cb_launch_cb02.setChecked(false);
                    cb_launch_cb03.setChecked(false);
                    cb_launch_cb04.setChecked(false);
                    cb_launch_cb05.setChecked(false);
                    cb_launch_cb06.setChecked(false);
                }

                String temp = charSequence.toString();
                //小数点后最多保留两位
                int posDot = temp.indexOf(".");
                if (temp.contains(".")) {
                    int i01 = temp.indexOf(".");
                    int i03 = temp.length() - i01;
                    if (i03 > 3) {
                        temp = temp.substring(0, posDot + 3);
                        et_money.setText(temp);
                        // setText puts the cursor at the start, so it is moved back to the end
                        // after each rewrite.
                        et_money.setSelection(et_money.length());
                    }
                }

                // A lone "." would make the BigDecimal constructor throw, so it is skipped.
                // Example: typing "1000000" exceeds the limit and is replaced by "999999.99". The
                // re-entered call compares equal to the limit and does nothing more.
                if (!TextUtils.isEmpty(temp) && !".".equals(temp)) {
                    if (new BigDecimal(temp).compareTo(new BigDecimal("999999.99")) > 0) {
                        //已超出支付限额
                        ToastUtils.showShort(SupportActivity.this, "已超出支付限额");
                        et_money.setText("999999.99");
                        et_money.setSelection(et_money.length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Gaining focus unchecks every preset, so typing is the only amount source, and draws the
        // orange frame. Losing focus restores the plain white background.
        et_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    cb_launch_cb01.setChecked(false);
                    cb_launch_cb02.setChecked(false);
                    cb_launch_cb03.setChecked(false);
                    cb_launch_cb04.setChecked(false);
                    cb_launch_cb05.setChecked(false);
                    cb_launch_cb06.setChecked(false);
                    layout_content_money.setBackground(getResources().getDrawable(R.drawable.bg_conner5_stroke1_fc6821));
                } else {
                    layout_content_money.setBackground(getResources().getDrawable(R.drawable.bg_conner5_ffffff));
                }
            }
        });
    }

    /**
     * 获取统计信息接口
     */
    public void getStatisticsInformation() {
        // A response updates the screen only when its code is 200 and its data is not null. Any
        // other code shows the server's msg as a toast.
        Utils.showDialog(SupportActivity.this);
        paramsMap.clear();
        paramsMap.put("testId", testId);
        OkHttpManager.getInstance().post("https://www.service-host.example/api/alltest/test/statistics", paramsMap, new JsonHttpCallback<StatisticsBean>(StatisticsBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();

                String e1 = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(StatisticsBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                int code = result.getCode();
                if (code == 200) {
                    if (result.getData() != null) {
                        // A response that arrives after the activity has started finishing skips
                        // all UI work.
                        if (SupportActivity.this.isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // After onDestroy, unbind sets the bound fields to null, so
                                    // this check stops a late response from touching views.
                                    if (tv_support_people_number == null) {
                                        return;
                                    }
                                    StatisticsBean.StatisticsDataBean data = result.getData();
                                    String user_logo = data.getUsernameAvatar();
                                    String nickName = data.getNickname();
                                    // The avatar is loaded only when a URL is present. Glide shows
                                    // the default image while loading and crops the picture to a
                                    // circle.
                                    if (!TextUtils.isEmpty(user_logo)) {
                                        Glide.with(SupportActivity.this).
                                                load(user_logo).
                                                placeholder(R.mipmap.user_default).
                                                circleCrop().
                                                into(iv_user_head);
                                    }
                                    tv_start_name.setText(nickName);
                                    tv_support_people_number.setText(String.format("已有%s人支持", data.getSupportPeople()));
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    String msg = result.getMsg();
                    ToastUtils.showShort(SupportActivity.this, msg);
                }
            }
        });
    }

    /**
     * 获取测评介绍接口
     */
    public void getTestDescription() {
        // Same endpoint as getLeaveMessage. Only the type parameter differs, and here the returned
        // text goes to tv_start_content.
        Utils.showDialog(SupportActivity.this);
        paramsMap.clear();
        //测评介绍
        paramsMap.put("type", "1");
        OkHttpManager.getInstance().post("https://www.service-host.example/api/alltest/pub/description", paramsMap, new JsonHttpCallback<StringBean>(StringBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();

                String e1 = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(StringBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                int code = result.getCode();
                if (code == 200) {
                    if (result.getData() != null) {
                        if (SupportActivity.this.isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (tv_start_content == null) {
                                        return;
                                    }
                                    // data is a plain string, and it replaces the layout's text as
                                    // it is.
                                    String data = result.getData();
                                    tv_start_content.setText(data);
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    String msg = result.getMsg();
                    ToastUtils.showShort(SupportActivity.this, msg);
                }
            }
        });
    }

    /**
     * 获取留言信息接口
     */
    public void getLeaveMessage() {
        // Fetches the message text with type "3" from the shared description endpoint.
        Utils.showDialog(SupportActivity.this);
        paramsMap.clear();
        //留言提示
        paramsMap.put("type", "3");
        OkHttpManager.getInstance().post("https://www.service-host.example/api/alltest/pub/description", paramsMap, new JsonHttpCallback<StringBean>(StringBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();

                String e1 = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(StringBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                int code = result.getCode();
                if (code == 200) {
                    if (result.getData() != null) {
                        if (SupportActivity.this.isFinishing()) {
                            return;
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (et_leave_message == null) {
                                        return;
                                    }
                                    String data = result.getData();
                                    // The server text becomes the field's actual content, not a
                                    // hint. Unless the user edits it or switches the field off,
                                    // doPay sends it as commentContent.
                                    et_leave_message.setText(data);
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else {
                    String msg = result.getMsg();
                    ToastUtils.showShort(SupportActivity.this, msg);
                }
            }
        });
    }

    public void doPay() {
        // Sensitive words are checked only while the message field is visible. A hidden message is
        // sent as an empty string and needs no check.
        if (et_leave_message.getVisibility() == View.VISIBLE && SensitiveWordsUtils.contains(et_leave_message.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.sensitive_words_tip));
            return;
        }
        Utils.showDialog(SupportActivity.this);

        // A typed amount replaces any preset value. The limit is checked again here with the same
        // 999999.99 bound the text watcher uses.
        if (!TextUtils.isEmpty(et_money.getText().toString())) {
            mSupportMoney = et_money.getText().toString().trim();
            if (new BigDecimal(mSupportMoney).compareTo(new BigDecimal("999999.99")) > 0) {
                //已超出支付限额
                ToastUtils.showShort(this, "已超出支付限额");
                return;
            }
        }
        // fastjson's JSONObject is a Map, so Gson serialises it as a plain JSON object with these
        // keys. supportAmount is sent as a string, and supportUnnamed as a boolean.
        JSONObject jsonObject = new JSONObject();
        //留言内容msg
        jsonObject.put("commentContent", et_leave_message.getVisibility() == View.VISIBLE ? et_leave_message.getText().toString() : "");
        //支持金额
        jsonObject.put("supportAmount", mSupportMoney);
        //支持类型(固定)
        jsonObject.put("supportType", "1");
        //是否匿名支持：true=匿名，false=不匿名
        jsonObject.put("supportUnnamed", cb_anonymous_support.isChecked());
        jsonObject.put("testId", testId);
        // JSON is the inherited media type used for the request body.
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(jsonObject));
        // The token header joins the GlobalVar prefix and the stored login token. The rest of the
        // request is built by hand, not through OkHttpManager.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .addHeader("Accept-Encoding", "*")
                .addHeader("Client-Type", "0")
                .addHeader("Content-type", "application/json;charset=utf-8")
                .url("https://www.service-host.example/api/alltest/test/support/order")
                .post(body)
                .build();
        // OkHttp runs enqueue callbacks on a background thread. The body is therefore read there,
        // and UI work is handed to runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                // Only an HTTP success reaches the body. The code checked inside is the server's
                // own code field in the JSON, which is separate from the HTTP status.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    if (SupportActivity.this.isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    // The event with code 1005 is posted on the default EventBus
                                    // before the cashier screen opens.
                                    EventBus.getDefault().post(new CommonEvent(1005, ""));

                                    String data = jsonObject.getString("data");
                                    // The order id, amount and test id passed on come from the
                                    // server's order data, not from this screen's fields. Any
                                    // parse error is swallowed by the catch below.
                                    SupportOrdersBean.SupportOrdersDataBean supportOrdersDataBean = new Gson().fromJson(data, SupportOrdersBean.SupportOrdersDataBean.class);
                                    Intent intent = new Intent(SupportActivity.this, NewCashierActivity.class);
                                    intent.putExtra("order_id", supportOrdersDataBean.getOrderId());
                                    intent.putExtra("supportAmount", supportOrdersDataBean.getSupportAmount());
                                    intent.putExtra("test_id", supportOrdersDataBean.getTestId());
                                    intent.putExtra("isFromLaunchList", isFromLaunchList);//是否来自于我发起的列表,"1"是我发起的列表
                                    intent.putExtra("isFromMySupportList", isFromMySupportList);//"1"是来源于我的支持列表
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

                }
            }
        });


    }

    /**
     * 获取协议列表接口
     */
    public void getAgreements() {
        // Requests the sys_protocol dictionary and looks for the entry whose value parses to 5.
        Utils.showDialog(SupportActivity.this);
        paramsMap.clear();
        paramsMap.put("dictType", "sys_protocol");
        OkHttpManager.getInstance().post("https://www.service-host.example/api/system/pub/dict/list", paramsMap, new JsonHttpCallback<AgreementBean>(AgreementBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();

                String e1 = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(AgreementBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();
                int code = result.getCode();
                if (code == 200) {
                    if (result.getData() != null) {
                        if (SupportActivity.this.isFinishing()) {
                            return;
                        }
                        if (tv_agree_tip == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    List<AgreementBean.AgreementDataBean> data = result.getData();
                                    if (!ListUtils.isEmpty(data)) {
                                        for (int i = 0; i < data.size(); i++) {
                                            String value = data.get(i).getValue();
                                            //匹配支持人协议
                                            if (!TextUtils.isEmpty(value) && Integer.parseInt(value) == 5) {
                                                String label = data.get(i).getLabel();
                                                if (TextUtils.isEmpty(label)) {
                                                    // Fallback link text used when the server gives no
                                                    // label.
                                                    label = "抱团测支持人协议";
                                                }

                                                // The movement method is what routes taps to the
                                                // ClickableSpan. A highlight colour of 0 removes the
                                                // pressed tint.
                                                tv_agree_tip.setMovementMethod(LinkMovementMethod.getInstance());
                                                tv_agree_tip.setHighlightColor(0);
                                                String string = "我已阅读并同意《" + label + "》";
                                                SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
                                                // The span runs from the opening bracket to the end.
                                                // For label "X", the string has 10 characters, the
                                                // bracket sits at index 7, and the span covers
                                                // indexes 7 to 10, the whole bracketed title.
                                                int i1 = string.indexOf("《");
                                                // label may be reassigned above, so a separate
                                                // variable that is never reassigned is captured by
                                                // the anonymous span.
                                                String finalLabel = label;
                                                spannableString.setSpan(new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View widget) {
                                                        Bundle bundle = new Bundle();
                                                        // Opens the agreement page with type "5", the same
                                                        // value used to pick this dictionary entry, and the
                                                        // displayed label as its title.
                                                        bundle.putString("type", "5");
                                                        bundle.putString("title", finalLabel);
                                                        bundle.putString("flag", "1");
                                                        WebViewDetailActivity.openActivity(SupportActivity.this, bundle);
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setColor(getResources().getColor(R.color.color_FC6821));
                                                        //去掉下划线
                                                        ds.setUnderlineText(false);
                                                        // A white background behind the link text, drawn
                                                        // together with the orange colour set above.
                                                        ds.bgColor = Color.WHITE;
                                                    }
                                                }, i1, string.length(), 0);
                                                tv_agree_tip.setText(spannableString);
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                } else {

                    String msg = result.getMsg();
                    ToastUtils.showShort(SupportActivity.this, msg);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is inherited and set in onCreate. Unbinding sets the bound views to null, which
        // is what the null checks in the network callbacks rely on.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page name must be the same in onPageStart and onPageEnd so StatService can pair them
        // into one page visit.
        StatService.onPageStart(this, "我要支持页面");
    }

    @Override
    public void onStop() {
        super.onStop();
        StatService.onPageEnd(this, "我要支持页面");
    }

    /**
     * The empty-key extra makes getExtras return a bundle, so init reads null fields instead of
     * throwing. testId then stays null.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, SupportActivity.class);
        intent.putExtra("", "");
        context.startActivity(intent);
    }

    /**
     * The bundle is expected to carry testId, the two list-origin flags and the two fee strings
     * that init reads.
     */
    public static void openActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SupportActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
