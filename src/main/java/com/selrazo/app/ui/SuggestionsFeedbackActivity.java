/*
 * Shows a feedback form, submits its text to the server and, on success, swaps the form for a
 * success panel. `onCreate` sets the layout, binds views with Butter Knife and then styles the
 * status bar and title. A tap on the confirm view runs `uploadFeedback`. That method rejects blank
 * input, shows a progress dialog, fills the shared `paramsMap` with the content and posts it. The
 * HTTP callbacks dismiss the dialog and either update the panels or show the server's message.
 */
package com.selrazo.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.bean.CommonBean;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import okhttp3.Call;

public class SuggestionsFeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title ;

    @BindView(R.id.layout_edit)
    public LinearLayout layout_edit;

    @BindView(R.id.layout_success)
    public LinearLayout layout_success;

    @BindView(R.id.et_content)
    public EditText et_content ;

    @BindView(R.id.tv_confirm)
    public TextView tv_confirm ;

    /**
     * Bound by Butter Knife to the `iv_back` view. It goes through `onBackPressed`, which here
     * also finishes the activity.
     */
    @OnClick(R.id.iv_back)
    public void back(){
        onBackPressed();
    }

    @OnClick(R.id.tv_confirm)
    public void tv_confirm(){
        uploadFeedback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this activity in the inherited `instance` field and registers it with the
        // application's `addActivity` list.
        instance = this;
        JCBApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_suggestion_feedback);
        // Binding must follow `setContentView`, because the views are looked up in the content
        // view. The unbinder that is returned is released in `onDestroy`.
        unbinder = ButterKnife.bind(this);
        init() ;
    }


    public void init(){
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false).init();
        StatusBarUtil.setDrawable(this, R.color.white);
        // The light-status-bar flag gives dark icons that contrast with the white status-bar
        // drawable set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tv_title.setText("意见反馈");
        tv_title.setTextColor(getResources().getColor(R.color.color_30333c));
    }


    /**
     * 意见反馈
     */
    public void uploadFeedback() {
        // The input is trimmed before the check, so input made only of spaces, such as "   ",
        // becomes "" and shows the prompt toast without sending a request.
        if(TextUtils.isEmpty(et_content.getText().toString().trim())){
            ToastUtils.showShort(SuggestionsFeedbackActivity.this,"请输入反馈内容");
            return;
        }

        Utils.showDialog(SuggestionsFeedbackActivity.this);
        // `paramsMap` is shared state from the base class. Clearing it keeps keys from earlier
        // requests out of this post, so the request body carries only `content`.
        paramsMap.clear();
        paramsMap.put("content",et_content.getText().toString().trim());
        OkHttpManager.getInstance().post("https://www.shop-api.example/api/system/feedback/save", paramsMap, new JsonHttpCallback<CommonBean>(CommonBean.class) {

            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
                Utils.dismissDialog();
                String s = "e====" + e.getMessage();
            }

            @Override
            public void onHttpResponse(CommonBean result) {
                super.onHttpResponse(result);
                Utils.dismissDialog();

                if (result.getCode() == 200) {
                    // Skips the UI update if the activity is finishing or its views were already
                    // unbound, since `unbind` sets `layout_edit` to null.
                    if (isFinishing() || layout_edit == null) {
                        return;
                    }
                    // The visibility swap is posted to the UI thread. It hides the edit form and
                    // reveals the success layout in one step.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layout_edit.setVisibility(View.GONE);
                            layout_success.setVisibility(View.VISIBLE);

                        }
                    });
                } else {
                    // Any code other than 200 counts as a failure and shows the server-supplied
                    // `msg` as a toast.
                    ToastUtils.showShort(SuggestionsFeedbackActivity.this, result.getMsg());
                }

            }
        }) ;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // `unbinder` may still be null if `onCreate` stopped before binding. The check avoids a
        // null dereference during teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, SuggestionsFeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as the single-argument version, but copies `args` into the intent so the activity can
     * read them as extras.
     */
    public static void openActivity(Context context, Bundle args) {
        Intent intent = new Intent(context, SuggestionsFeedbackActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

}
