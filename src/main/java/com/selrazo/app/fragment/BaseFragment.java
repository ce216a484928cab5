/*
 * Gives fragments shared setup, a top pop-up menu, bottom-sheet dialogs and a set of network
 * calls. onCreate builds the login helper, the upload helper and the header map, and may ask for
 * the organisation's live rooms; setUserVisibleHint passes each "visible" hint to the subclass's
 * lazyLoad, and onResume refreshes the bearer prefix and the network flag that the menu reads. The
 * network methods post on shared OkHttp clients and, in most callbacks, hop back to the UI thread
 * only while the fragment is still added. The fields isLiving, isNetWork and the category lists
 * and maps carry state between these calls and subclasses, next to the static login state in
 * GlobalVar.
 */
package com.selrazo.app.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.bean.SerTypeBean;
import com.selrazo.app.bean.formatbean.InsTypeItemBean;
import com.selrazo.app.bean.formatbean.SerTypeItemBean;
import com.selrazo.app.home.DetailScrollStateListener;
import com.selrazo.app.liveutil.JsonHttpCallback;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.liveutil.OkHttpManager;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LiveListActivity;
import com.selrazo.app.ui.LiveStatisticsActivity;
import com.selrazo.app.ui.LoadUrlActivity;
import com.selrazo.app.ui.LoginActivity;
import com.selrazo.app.ui.MainActivity;
import com.selrazo.app.ui.MyInquiryActivity;
import com.selrazo.app.ui.MyOrderActivity;
import com.selrazo.app.ui.NoNetWorkActivity;
import com.selrazo.app.ui.NoticeActivity;
import com.selrazo.app.ui.ShopHomeAppointActivity;
import com.selrazo.app.ui.ShoppingCartActivity;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.OneKeyLoginUtil;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.menu.Menu;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses must supply lazyLoad, the one abstract method, which runs each time a visibility hint
 * of true arrives; everything else is public so subclasses can reuse the dialogs, the menu and the
 * loaders directly.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Never assigned in this class; it is left for subclasses to hold whatever binding they
     * create.
     */
    public Unbinder unbinder;
    /**
     * Replaced by a new Menu on every fragmentRightMenu call, and the click listener hides it
     * through this field, so it must point at the menu currently on screen.
     */
    public Menu menu;
    /**
     * Mirrors the last visibility hint: true after a visible hint, false after a hidden one, false
     * by default before any hint.
     */
    public boolean isVisible;// 是否可见
    /**
     * Starts false and is only refreshed in onResume through isOnNetWork, so it reflects the last
     * resume rather than the live connection state.
     */
    public boolean isNetWork;
    public OssFileUpUtil ossFileUpUtil;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created in onCreate; the menu uses it to start one-key login for logged-out users, so the
     * menu must not be opened before onCreate.
     */
    public OneKeyLoginUtil oneKeyLoginUtil;

    /**
     * Top level of the service category tree, filled by getSerTestType; it is only appended to
     * here and never cleared.
     */
    public List<SerTypeBean> mLeftData = new ArrayList<>();
    /**
     * This field and the other single-bean fields below act as loop cursors while the trees are
     * built, so afterwards they hold the last node created at their level.
     */
    public SerTypeBean mSerTBean;
    public List<SerTypeBean> mSecondData;
    public SerTypeBean mSecondBean;
    public List<SerTypeBean> mThirdData;
    public SerTypeBean mThirdBean;
    /**
     * Maps a first-level service category id to its name; raw maps are used, so keys and values
     * are whatever types the bean getters return.
     */
    public Map mFirstMap = new HashMap();
    public Map mSecondMap = new HashMap();
    public Map mThirdMap = new HashMap();
    /**
     * Instrument counterpart of mLeftData, filled by getInsTestType from the second top-level
     * entry of the response only.
     */
    public List<SerTypeBean> mInsLeftData = new ArrayList<>();
    public SerTypeBean mInsSerTBean;
    public List<SerTypeBean> mInsSecondData;
    public SerTypeBean mInsSecondBean;
    public List<SerTypeBean> mInsThirdData;
    public SerTypeBean mInsThirdBean;
    public Map mInsFirstMap = new HashMap();
    public Map mInsSecondMap = new HashMap();
    public Map mInsThirdMap = new HashMap();
    /**
     * Merged after loading in the order first, second, third level, so when the same id exists on
     * two levels the deeper level's name wins.
     */
    public Map allTypeMap = new HashMap();
    public Map allInsMap = new HashMap();
    public int isRefresh = -1;
    public Map<String, String> paramsMap = new HashMap<>();
    /**
     * Filled once in onCreate with the Authorization and Accept-Encoding values; onResume does not
     * rebuild it, so it keeps the token and prefix from creation time.
     */
    public Map<String, String> headerMap = new HashMap<>();

    /**
     * Read through canChildTouch; subclasses set it to say whether child views may take touches.
     */
    public boolean canTouch = true;
    public boolean canChildTouch() {
        return canTouch;
    }

    /**
     * Only delegates to Fragment, which returns no view; subclasses are expected to override it
     * and inflate their own layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Order matters: the login helper exists before anything can open the menu, and the header map
     * is built last, after the bearer prefix has been recomputed from the login flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cast when it implements the scroll listener, but the local variable is
        // not kept or passed anywhere.
        if(getActivity() instanceof DetailScrollStateListener){
            DetailScrollStateListener onScrollListener = (DetailScrollStateListener) getActivity();
        }
        this.getClass().getSimpleName();

        // Needs getActivity, so this must stay in onCreate or later, where the fragment is
        // attached.
        oneKeyLoginUtil = new OneKeyLoginUtil(getActivity());

        this.getClass().getSimpleName();
        V2TIMManager.getInstance().getLoginStatus();

        // 获取当前机构所有直播间
        if (GlobalVar.isLogin && Utils.isNotEmptyStr(GlobalVar.org_id)) {
            // Runs asynchronously; isLiving is only updated once the response arrives, so code
            // reading isLiving right after onCreate still sees the previous value.
            getNoticeLiving();
        }
        // The prefix is empty when logged out, so the Authorization header then carries the bare
        // token; for a logged-in user with token "abc" the header becomes "Bearer abc".
        GlobalVar.bearer = GlobalVar.isLogin? "Bearer " : "";

        ossFileUpUtil = new OssFileUpUtil(getActivity());
        // Example: logged out with an empty login_token gives an Authorization value of an empty
        // string, not a missing header.
        headerMap.put("Authorization", GlobalVar.bearer + GlobalVar.login_token);
        headerMap.put("Accept-Encoding", "*");
    }

    /**
     * ViewPager-style adapters call this when a page is shown or hidden; since every true hint
     * calls lazyLoad, a subclass that must load only once has to guard that itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Final so subclasses cannot change the hook chain; their visible-time work goes into lazyLoad
     * instead.
     */
    public final void onVisible(){
        lazyLoad();
    }

    public abstract void lazyLoad();

    /**
     * Final and empty: there is no hidden-time hook for subclasses to fill.
     */
    public final void onInvisible(){}

    /**
     * Recomputing the prefix here lets a login or logout done on another screen reach calls built
     * later, such as addVideoShareCount and getNoticeInfo, which read GlobalVar at request time.
     */
    @Override
    public void onResume() {
        super.onResume();
        GlobalVar.bearer = GlobalVar.isLogin? "Bearer " : "";
        isOnNetWork();
    }

    public void isOnNetWork() {
        // Stores the check result in isNetWork instead of returning it, so callers read the field
        // afterwards.
        isNetWork = Utils.netWorkCheck(getActivity());
    }

    public void toNoNetWork() {
        // Opens the no-network screen on top of the current activity; the fragment itself stays as
        // it is.
        Intent intent = new Intent(getActivity(), NoNetWorkActivity.class);
        startActivity(intent);
    }

    public void noNetworkToast() {
        // Shows a short toast with the second no-network message, a lighter alternative to
        // toNoNetWork.
        ToastUtils.showShort(getActivity(), getString(R.string.no_network_tip2));
    }

    /**
     * 加载顶部menu
     */
    public void fragmentRightMenu(View view, int menuSource) {
        menu = new Menu(getActivity(), view);
        // One listener serves all actions and tells them apart by comparing the action name with
        // the localized strings, so two actions sharing a label would both fire.
        PopActionClickListener popActionClickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                try {
                    // Any exception in the branches below, including a failed cast or a missing
                    // activity, is swallowed by the catch at the end, and the menu is still
                    // hidden.
                    PopMenuAction action = (PopMenuAction) data;

                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.mine_common_fun6))) {
                        // Only the cart action checks the network flag, and this early return
                        // leaves the listener before the menu is hidden.
                        if (!isNetWork) {
                            toNoNetWork();
                            return;
                        }
                        if (GlobalVar.isLogin) {
                            Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }

                    if (TextUtils.equals(action.getActionName(), getActivity().getResources().getString(R.string.notice_message))) {
                        if (GlobalVar.isLogin) {
                            Intent intent = new Intent(getActivity(), NoticeActivity.class);
                            startActivity(intent);
                        } else {
                            // One-key login receives a tag string for this action; the other
                            // protected actions pass their own tags.
                            oneKeyLoginUtil.oneKeyLogin("msg");
                        }
                    }

                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.top_menu_ser_order))) {
                        if (GlobalVar.isLogin) {
                            Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                            startActivity(intent);
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("serOrder");
                        }
                    }

                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.home_ser_inq_tip))) {
                        if (GlobalVar.isLogin) {
                            Intent intent = new Intent(getActivity(), MyInquiryActivity.class);
                            startActivity(intent);
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("inqOrder");
                        }
                    }

                    // Compares against a string fetched through getActivity, unlike some branches
                    // that use getResources; both resolve the same resources while attached.
                    if (TextUtils.equals(action.getActionName(), getActivity().getResources().getString(R.string.title_home))) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so
                        // MainActivity becomes the only activity in its task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_mine))) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // Same restart as the home action, plus a home_tag extra of 4 handed to
                        // MainActivity.
                        intent.putExtra("home_tag", 4);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    if (TextUtils.equals(action.getActionName(), getActivity().getResources().getString(R.string.news_detail_menu_tip1))) {
                        if (GlobalVar.isLogin) {
                            // Logged-in users open the feedback page in the in-app web view via
                            // toActivity.
                            toActivity(getString(R.string.setting_feedback), "https://mobile.testplatform.example/#/question/submit");
                        }else {
                            // Logged-out users get the same title and URL packed as JSON and
                            // appended to the "feedback" tag that goes to one-key login.
                            JSONObject feedbackJson = new JSONObject();
                            feedbackJson.put("title", getString(R.string.setting_feedback));
                            feedbackJson.put("url", "https://mobile.testplatform.example/#/question/submit");
                            String jsonStr = feedbackJson.toString();
                            oneKeyLoginUtil.oneKeyLogin("feedback" + jsonStr);
                        }
                    }
                }catch (Exception e) {

                }
                // Hides the menu after any handled or failed action; only the no-network return
                // above skips it.
                menu.hide();
            }
        };

        List<PopMenuAction> actions = new ArrayList<>();
        // Cart is added first, so for menuSource 2 it sits above the messages item.
        if (menuSource == 2) {
            PopMenuAction cartAction = new PopMenuAction();
            cartAction.setActionName(getResources().getString(R.string.mine_common_fun6));
            cartAction.setIconResId(R.mipmap.top_menu_shop_cart);
            cartAction.setActionClickListener(popActionClickListener);
            actions.add(cartAction);
        }

        // Messages, home, mine and feedback are added for every menuSource value.
        PopMenuAction msgAction = new PopMenuAction();
        msgAction.setActionName(getResources().getString(R.string.notice_message));
        msgAction.setActionClickListener(popActionClickListener);
        msgAction.setIconResId(R.mipmap.top_menu_msg);
        actions.add(msgAction);

        if (menuSource == 1) {
            PopMenuAction orderAction = new PopMenuAction();
            orderAction.setActionName(getResources().getString(R.string.top_menu_ser_order));
            orderAction.setIconResId(R.mipmap.top_menu_ins_order);
            orderAction.setActionClickListener(popActionClickListener);
            actions.add(orderAction);

            PopMenuAction inquiryAction = new PopMenuAction();
            inquiryAction.setActionName(getResources().getString(R.string.home_ser_inq_tip));
            inquiryAction.setIconResId(R.mipmap.top_menu_ins_inq);
            inquiryAction.setActionClickListener(popActionClickListener);
            actions.add(inquiryAction);
        }

        PopMenuAction homeAction = new PopMenuAction();
        homeAction.setActionName(getResources().getString(R.string.title_home));
        homeAction.setIconResId(R.mipmap.top_menu_home);
        homeAction.setActionClickListener(popActionClickListener);
        actions.add(homeAction);

        PopMenuAction mineAction = new PopMenuAction();
        mineAction.setActionName(getResources().getString(R.string.title_mine));
        mineAction.setIconResId(R.mipmap.top_menu_mine);
        mineAction.setActionClickListener(popActionClickListener);
        actions.add(mineAction);

        PopMenuAction feedbackAction = new PopMenuAction();
        feedbackAction.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
        feedbackAction.setIconResId(R.mipmap.top_menu_feedback);
        feedbackAction.setActionClickListener(popActionClickListener);
        actions.add(feedbackAction);

        // The list order built above is the order shown in the menu.
        menu.setMenuAction(actions);
        menu.show();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 底部弹出对话框展示客服信息
    ///////////////////////////////////////////////////////////////////////////
    public Dialog mCustomerDialog;

    /**
     * Builds a fresh bottom-sheet dialog on each call and keeps it in mCustomerDialog, replacing
     * the previous reference without dismissing an older dialog.
     */
    public void customerView(String phone) {
        // The action-sheet style is shared with the date and share dialogs; together with bottom
        // gravity below it makes the dialog rise from the screen bottom.
        mCustomerDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View customerView = View.inflate(getActivity(), R.layout.ser_detail_customer_dialog, null);
        // 将布局设置给Dialog
        mCustomerDialog.setContentView(customerView);
        //获取Dialog所在的窗体
        Window dialogWindow = mCustomerDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Uses the default display's full width so the sheet spans the screen instead of the
        // dialog's default width.
        lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        // The layout must contain all of these ids; a missing one returns null and fails on first
        // use.
        RelativeLayout rlCustomerRz = customerView.findViewById(R.id.rl_customer_rz);
        RelativeLayout rlBg = customerView.findViewById(R.id.rl_bg);
        TextView tvUnRzName = customerView.findViewById(R.id.tv_un_rz_name);
        TextView tvRzName = customerView.findViewById(R.id.tv_rz_name);
        TextView tvRzAddress = customerView.findViewById(R.id.tv_rz_address);
        TextView tvCall = customerView.findViewById(R.id.tv_call);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the given number through the helper, then closes the sheet.
                Utils.callPhone(getActivity(), phone);
                if (mCustomerDialog != null) {
                    mCustomerDialog.dismiss();
                }
            }
        });

        // Always shows the simple variant: the verified block is hidden and the plain name line
        // shows the phone number.
        rlCustomerRz.setVisibility(View.GONE);
        tvUnRzName.setVisibility(View.VISIBLE);
        // The background gets a fresh MATCH_PARENT layout with its height fixed to the margin_116
        // dimension, so it no longer follows content.
        RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bgLayoutParams.height = (int) getResources().getDimension(R.dimen.margin_116);
        rlBg.setLayoutParams(bgLayoutParams);
        tvUnRzName.setText(phone);

        // Cancelable, so back or an outside tap also closes the sheet without dialing.
        mCustomerDialog.setCancelable(true);
        mCustomerDialog.show();
    }


    //////////////////////////////////////////
    ////跳转到H5页面
    //////////////////////////////////////////
    public void toActivity(String title, String url) {
        Intent intent = new Intent (getActivity(), LoadUrlActivity.class);
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_url", url);
        startActivity(intent);
    }

	///////////////////////////////////////////////////////////////////////////
    // 底部弹出对话框选择日期
    ///////////////////////////////////////////////////////////////////////////
    public Dialog mDateDialog;
    /**
     * Like customerView, a new dialog replaces mDateDialog each call; the chosen date is written
     * into the given EditText only when it passes the three-day check.
     */
    public void dailyDateChose(EditText etDailyDate) {
        mDateDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View dateView = View.inflate(getActivity(), R.layout.layout_chose_date_dialog, null);
        // 将布局设置给Dialog
        mDateDialog.setContentView(dateView);
        //获取Dialog所在的窗体
        Window dialogWindow = mDateDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        DatePicker dpDate = dateView.findViewById(R.id.dpDailyDate);
        // 设置日期显示
        Utils.setCurrentDate(dpDate);
        Utils.setDatePickerDividerColor(dpDate);

        TextView tvTimeChoseTip = dateView.findViewById(R.id.tvTimeChoseTip);
        // Shows the hint line about the allowed date range, which the layout does not show by
        // default.
        tvTimeChoseTip.setVisibility(View.VISIBLE);

        TextView tvTimeCancel = dateView.findViewById(R.id.tvTimeCancel);
        tvTimeCancel.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the EditText keeps its old text.
                mDateDialog.dismiss();
    }
        });
        TextView tvTimeSure = dateView.findViewById(R.id.tvTimeSure);

        tvTimeSure.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")

            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based, hence the plus one; single-digit month and day
                // give unpadded text here.
                String playDate = dpDate.getYear() + "-" + (dpDate.getMonth() + 1) + "-" + dpDate.getDayOfMonth();
                // 所选日期早于三天后时提示，否则填入所选日期
                try {
                    // Parsing and formatting again normalise the unpadded text to two-digit month
                    // and day, the form compared and shown below.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date playD = sdf.parse(playDate);
                    String playTime = new SimpleDateFormat("yyyy-MM-dd").format(playD);
                    // When the comparison with the date three days ahead returns 1, the toast
                    // shows and the field is left unchanged; any other result fills the field.
                    if (Utils.getTimeCompareSize(Utils.currentTimeAdd3(), playTime) == 1) {
                        ToastUtils.showShort(getActivity(), getString(R.string.inq_home_time_tip1));
                    } else {
                        etDailyDate.setText(playTime);
                    }
                } catch (Exception e) {

                }
                // Closes after either outcome, so the user has to reopen the picker after a
                // rejected date.
                mDateDialog.dismiss();
            }
        });
        mDateDialog.setCancelable(true);
        mDateDialog.show();
    }
    /**
     * Sends the phone number as form field "mobile"; unlike most calls here, no Authorization
     * header is added.
     */
    public void getSmsCode(String phoneNum) {

        RequestBody requestBody = new FormBody.Builder()
                .add("mobile", phoneNum)
                .build();

        final Request request = new Request.Builder()
                .url("https://www.testplatform.example/api/user/pub/member/code")
                .post(requestBody)
                .build();
        // The response is handled only when the HTTP status is successful and the fragment is
        // still attached. A failed request shows the failure toast.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // getActivity returns null once the fragment is detached, so isAdded is checked
                // before posting to the UI thread and checked again on it, since detaching can
                // happen in between.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) ToastUtils.showShort(getActivity(), getString(R.string.sms_code_fail));
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on the background thread because string() does network IO;
                    // reading it fully also releases the body.
                    final String res = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject dataJson = new JSONObject(res);
                                        int code = dataJson.getInt("code");
                                        String msg = dataJson.optString("msg");
                                        // Code 200 shows the success text; other codes show the
                                        // server's msg when non-empty, else the generic failure
                                        // text.
                                        if (code == 200) {
                                            ToastUtils.showShort(getActivity(), getString(R.string.sms_code_success));
                                        } else if (Utils.isNotEmptyStr(msg)) {
                                            ToastUtils.showShort(getActivity(), msg);
                                        }else {
                                            ToastUtils.showShort(getActivity(), getString(R.string.sms_code_fail));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }catch (Exception e) {

                    }
                } else {
                    // Unsuccessful HTTP responses are only closed to free the connection; unlike
                    // onFailure, no toast is shown.
                    response.close();
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 底部弹出对话框展示分享信息
    ///////////////////////////////////////////////////////////////////////////
    public Dialog mShareDialog;
    /**
     * shareType 1 makes the circle option visible and wired and hides the picture option; for
     * other values both keep their layout visibility and the circle option gets no listener.
     */
    public void shareView(int shareType, String videoId, String shareUrl, String name, String model, Bitmap smallBitMap) {
        // A new dialog replaces mShareDialog each call, as with the other sheets.
        mShareDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View shareView = View.inflate(getActivity(), R.layout.ser_detail_share_dialog, null);
        // 将布局设置给Dialog
        mShareDialog.setContentView(shareView);
        //获取Dialog所在的窗体
        Window dialogWindow = mShareDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        TextView tvWechat = shareView.findViewById(R.id.tv_ser_detail_share_wechat);
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the URL, name, model and thumbnail to the share helper, then records the
                // share for videoId.
                Utils.shareToWeChat(1, shareUrl, name, model, smallBitMap);
                addVideoShareCount(videoId);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
            }
        });

        TextView tvWechatCircle = shareView.findViewById(R.id.tv_ser_detail_share_wechat_circle);
        if (shareType == 1) {
            tvWechatCircle.setVisibility(View.VISIBLE);
            tvWechatCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.shareToWeChat(2, shareUrl, name, model, smallBitMap);
                    addVideoShareCount(videoId);
                    if (mShareDialog != null) {
                        mShareDialog.dismiss();
                    }
                }
            });
        }

        TextView tvCopyLink = shareView.findViewById(R.id.tv_ser_detail_share_link);

        tvCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying and counting need a non-empty URL; an empty one just closes the sheet
                // without counting.
                if(!TextUtils.isEmpty(shareUrl)) {
                    Utils.copyContentToClipboard(shareUrl, getActivity());
                    addVideoShareCount(videoId);
                }
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
            }
        });

        TextView tvSharePic = shareView.findViewById(R.id.tv_ser_detail_share_pic);
        tvSharePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView tvCancel = shareView.findViewById(R.id.tv_ser_share_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet and does not count a share.
                mShareDialog.dismiss();
            }
        });

        if (shareType == 1) {
            tvSharePic.setVisibility(View.GONE);
        }

        // Cancelable, so back or an outside tap closes it without counting.
        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    /**
     * Posts videoId with the Authorization header built at call time from GlobalVar, so it uses
     * the current prefix rather than headerMap.
     */
    public void addVideoShareCount(String videoId) {
        RequestBody requestBody = new FormBody.Builder()
                .add("videoId", videoId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testplatform.example/api/live/pub/video/share")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {}
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body is parsed on the UI thread, but no field or view is changed
                // from it.
                if (response.isSuccessful()) {
                    final String res = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    try {
                                        JSONObject dataJson = new JSONObject(res);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }catch (Exception e) {

                    }
                } else {
                    // Non-2xx responses are closed to release the connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Zero until getNoticeLiving finds a live room; 1 means one of the organisation's rooms is
     * live, and getNoticeInfo then refuses to open another live stream.
     */
    public int isLiving;
    /**
     * Asks for the current organisation's live rooms and scans their status values into isLiving;
     * an empty or missing list leaves isLiving as it was.
     */
    public void getNoticeLiving() {
        RequestBody requestBody = new FormBody.Builder()
                .add("orgId", GlobalVar.org_id)
                .build();
        // Builds its own headers from GlobalVar at call time instead of using headerMap.
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testplatform.example/api/live/pub/home/view")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {}
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        final String res = response.body().string();
                        // Unlike the other calls here, this one posts to the activity without an
                        // isAdded check; the outer catch swallows any exception that results.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject resultJson = new JSONObject(res);
                                    int code = resultJson.getInt("code");
                                    JSONArray dataList = resultJson.optJSONArray("data");
                                    if (dataList != null && dataList.length() > 0) {
                                        for (int i = 0; i < dataList.length(); i++) {
                                            // A missing status reads as 0, which counts as "not
                                            // live".
                                            int status = dataList.getJSONObject(i).optInt("status");
                                            // Example: statuses 0, 1, 0 set isLiving to 0, then to
                                            // 1 and stop; statuses 0, 2 leave it at 0, because 2
                                            // falls to default.
                                            switch (status) {
                                                case 0:
                                                    isLiving = 0;
                                                    break;
                                                case 1:
                                                    isLiving = 1;
                                                    break;
                                                default:
                                                    break;
                                            }
                                            // The break inside the switch only leaves the switch;
                                            // this second check is what ends the for loop at the
                                            // first live entry, so isLiving stays 1.
                                            if (status == 1) {
                                                isLiving = 1;
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });

                    } else {
                        response.close();
                    }
                }catch (Exception e) {

                }
            }
        });
    }

    /**
     * Fetches one live notice and opens the page that matches its status. A loading dialog is
     * shown first and dismissed once the request completes or fails.
     */
    public void getNoticeInfo(String liveNoticeId) {
        // The loading dialog is shown synchronously on the calling thread and dismissed from the
        // background callback on every path.
        Utils.showDialog(getActivity());
        RequestBody requestBody = new FormBody.Builder()
                .add("liveNoticeId", liveNoticeId != null ? liveNoticeId : "")
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testplatform.example/api/live/pub/user/view")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Utils.dismissDialog();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Dismissed before the body is read, so the spinner is gone even when parsing
                    // or navigation fails later.
                    Utils.dismissDialog();
                    final String res = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    try {
                                        JSONObject resultJson = new JSONObject(res);
                                        int code = resultJson.optInt("code");
                                        // Any code other than 200, or a missing code read as 0,
                                        // ends silently with no toast.
                                        if (code != 200) return;
                                        JSONObject dataObj = resultJson.optJSONObject("data");
                                        // Gson maps the whole data object into LiveItemBean; that
                                        // bean is what case 1 passes on as the live_bean extra.
                                        LiveItemBean liveItemBean = new Gson().fromJson(dataObj.toString(), LiveItemBean.class);
                                        String name = liveItemBean.getWatchType() + "";
                                        String cover = dataObj.optString("frontCover");
                                        String logo = dataObj.optString("orgLogo");
                                        String orgName = dataObj.optString("orgName");
                                        String orgId = dataObj.optString("orgId");
                                        int orgType = dataObj.optInt("orgType");
                                        int fansCount = dataObj.optInt("onlineMemberNum");
                                        String liveStartTime = dataObj.optString("liveStartTime");  // 开始时间（预告）
                                        String liveName = dataObj.optString("theme");
                                        boolean isAttention = dataObj.optBoolean("doesFollow");
                                        int watchType = dataObj.optInt("watchType");

                                        int status = dataObj.optInt("status");
                                        Intent intent = null;
                                        // Status picks the screen: 0 opens the appointment page
                                        // with the notice id, 1 opens the live list, 2 opens the
                                        // statistics page with the room id, cover, role 2 and org
                                        // type.
                                        switch (status) {
                                            case 0:   // 预告
                                                intent = new Intent(getActivity(), ShopHomeAppointActivity.class);
                                                intent.putExtra("live_notice_id", liveNoticeId);
                                                break;
                                            case 1:     // 直播中
                                                //判断是不是自己的直播
                                                if (orgId.equals(GlobalVar.org_id)) {
                                                    ToastUtils.showShort(getActivity(), getString(R.string.live_auth_intent_tip));
                                                    return;
                                                }
                                                if (GlobalVar.org_id.equals(orgId)) {
                                                    ToastUtils.showShort(getActivity(), getString(R.string.living_tip));
                                                    return;
                                                }
                                                // Reads the flag set by getNoticeLiving; if that
                                                // request has not finished yet, the older value is
                                                // used.
                                                if (isLiving == 1) {
                                                    ToastUtils.showShort(getActivity(), getString(R.string.living_tip2));
                                                    return;
                                                }
                                                intent = new Intent(getActivity(), LiveListActivity.class);
                                                intent.putExtra("live_bean", liveItemBean);
                                                break;
                                            case 2:     // 回放
                                                intent = new Intent(getActivity(), LiveStatisticsActivity.class);
                                                // The organisation id is passed as the room id for
                                                // the statistics page.
                                                intent.putExtra("live_room_id", orgId);
                                                intent.putExtra("live_cover", cover);
                                                intent.putExtra("live_role", 2);
                                                intent.putExtra("org_type", orgType);
                                                break;
                                        }
                                        // NEW_TASK is added to the chosen intent before the
                                        // activity starts.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }catch (Exception e) {

                    }
                } else {
                    Utils.dismissDialog();
                    // On a non-2xx response the dialog is dismissed and the response closed, with
                    // no message to the user.
                    response.close();
                }
            }
        });
    }


    //////////////////////////////////////////////////////////
    ////获取客服电话及各项热线-分类
    /////////////////////////////////////////////////////////
    public void getCustomerInfo() {
        RequestBody requestBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .url("https://www.testplatform.example/api/system/pub/dict/helper")
                .post(requestBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String res = response.body().string();
                    try {
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    try {
                                        JSONObject resultJson = new JSONObject(res);
                                        int code = resultJson.optInt("code");
                                        // data and helper are required before the code is even
                                        // checked; if either is missing, getJSONObject throws, the
                                        // catch logs it and no value is stored.
                                        JSONObject jsonObject = resultJson.getJSONObject("data");
                                        JSONObject helperJson = jsonObject.getJSONObject("helper");
                                        if (code == 200) {
                                            // optString turns any missing key into an empty
                                            // string, so a partial helper object clears the fields
                                            // it lacks instead of keeping older values.
                                            GlobalVar.orgPhoneNum = helperJson.optString("organization"); // 服务热线(机构)
                                            GlobalVar.labPhoneNum = helperJson.optString("laboratory"); // 服务热线(实验室)
                                            GlobalVar.serPhoneNum = helperJson.optString("proPhone"); // 服务热线(服务)
                                            GlobalVar.insPhoneNum = helperJson.optString("insPhone"); // 服务热线(仪器)
                                            GlobalVar.reportPhoneNum = helperJson.optString("bigdata"); // 服务热线(数据报告)
                                            GlobalVar.reportNum = helperJson.optString("fieldReport"); // 实地报告
                                            GlobalVar.powerPhoneNum = helperJson.optString("abilitycert"); // 能力认证
                                            GlobalVar.newsPhoneNum = helperJson.optString("artWechat"); // 投稿热线-微信
                                            GlobalVar.newsEmail = helperJson.optString("artEmail"); // 投稿热线-邮箱
                                            GlobalVar.advPhoneNum = helperJson.optString("ad"); // 广告合作
                                            GlobalVar.jcbPhoneNum = helperJson.optString("jcb"); // 通用电话
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }catch (Exception e) {

                    }
                } else {
                    response.close();
                }
            }
        });
    }
    ///////////////////////////////////////////////////////////////////////////
    // 获取产品分类
    ///////////////////////////////////////////////////////////////////////////

    public void getSerTestType() {
        // The post is sent with null parameters, and JsonHttpCallback parses the JSON into
        // SerTypeItemBean before onHttpResponse runs.
        OkHttpManager.getInstance().post("https://www.testplatform.example/api/system/pub/dict/product", null, new JsonHttpCallback<SerTypeItemBean>(SerTypeItemBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(final SerTypeItemBean data) {
                super.onHttpResponse(data);
                // Builds a three-level tree of SerTypeBean from the nested response and fills one
                // id-to-name map per level. Example: top A with child B that has child C gives
                // mLeftData [A], A's second list [B], B's third list [C], and one map entry per
                // level.
                if(data != null){
                    try {
                        int firstSize = data.getData().size();
                        for (int i = 0; i < firstSize; i++) {
                            SerTypeItemBean.DataBean firstItem = data.getData().get(i);
                            mSerTBean = new SerTypeBean();
                            mSerTBean.setId(firstItem.getId());
                            mSerTBean.setName(firstItem.getName());
                            mSerTBean.setParentId(firstItem.getParentId());
                            List<SerTypeItemBean.DataBean.ChildrenBeanX> secondList = firstItem.getChildren();
                            if (secondList != null) {
                                // A fresh second-level list is made for each first-level item, so
                                // siblings never share lists; items whose children are null get
                                // none.
                                mSecondData = new ArrayList<>();
                                for (int j = 0; j < secondList.size(); j++) {
                                    SerTypeItemBean.DataBean.ChildrenBeanX secondItem = secondList.get(j);
                                    mSecondBean = new SerTypeBean();
                                    mSecondBean.setId(secondItem.getId());
                                    mSecondBean.setName(secondItem.getName());
                                    mSecondBean.setParentId(secondItem.getParentId());
                                    List<SerTypeItemBean.DataBean.ChildrenBeanX.ChildrenBean> thirdList = secondItem.getChildren();
                                    if (thirdList != null) {
                                        mThirdData = new ArrayList<>();
                                        for (int k = 0; k < thirdList.size(); k++) {
                                            SerTypeItemBean.DataBean.ChildrenBeanX.ChildrenBean thirdItem = thirdList.get(k);
                                            mThirdBean = new SerTypeBean();
                                            mThirdBean.setId(thirdItem.getId());
                                            mThirdBean.setName(thirdItem.getName());
                                            mThirdBean.setParentId(thirdItem.getParentId());
                                            mThirdData.add(mThirdBean);
                                            // Sets the same list object again on each pass; after
                                            // the loop the second-level bean holds all of its
                                            // third-level items.
                                            mSecondBean.setThirdList(mThirdData);
                                            // The list was created fresh for this parent, so index
                                            // k is the item just added.
                                            mThirdMap.put(mThirdData.get(k).getId(), mThirdData.get(k).getName());
                                        }
                                    }
                                    mSecondData.add(mSecondBean);
                                    mSerTBean.setSecondList(mSecondData);
                                    // Index j matches the item just added, for the same reason as
                                    // k above.
                                    mSecondMap.put(mSecondData.get(j).getId(), mSecondData.get(j).getName());
                                }
                            }
                            mLeftData.add(mSerTBean);
                            mFirstMap.put(mLeftData.get(i).getId(), mLeftData.get(i).getName());
                        }
                        // Merged once at the end, first to third level, so a shared id keeps the
                        // third-level name.
                        allTypeMap.putAll(mFirstMap);
                        allTypeMap.putAll(mSecondMap);
                        allTypeMap.putAll(mThirdMap);
                        String idName = "服务分类总数：" + allTypeMap.size() + "\n" + "id对应的服务分类名称：" + allTypeMap.get("1");
                    }catch (Exception e) {}
                }
            }
        });
    }

    public void getInsTestType() {
        // Same three-level build as getSerTestType, but rooted at the children of the second
        // top-level entry of the instrument response.
        OkHttpManager.getInstance().post("https://www.testplatform.example/api/system/pub/dict/instrument", null, new JsonHttpCallback<InsTypeItemBean>(InsTypeItemBean.class) {
            @Override
            public void onHttpFailure(Call call, Exception e) {
                super.onHttpFailure(call, e);
            }

            @Override
            public void onHttpResponse(final InsTypeItemBean data) {
                super.onHttpResponse(data);
                if(data != null){
                    try {
                        // Needs at least two top-level entries; with fewer, get(1) throws, the
                        // catch swallows it and nothing is built.
                        int firstSize = data.getData().get(1).getChildren().size();
                        List<InsTypeItemBean.DataBean.ChildrenBeanXX> mFirstData = data.getData().get(1).getChildren();
                        for (int i = 0; i < mFirstData.size(); i++) {
                            InsTypeItemBean.DataBean.ChildrenBeanXX firstItem = mFirstData.get(i);
                            mInsSerTBean = new SerTypeBean();
                            mInsSerTBean.setId(firstItem.getId());
                            mInsSerTBean.setName(firstItem.getName());
                            mInsSerTBean.setParentId(firstItem.getParentId());
                            List<InsTypeItemBean.DataBean.ChildrenBeanXX.ChildrenBeanX> secondList = firstItem.getChildren();
                            if (secondList != null) {
                                // A fresh list per first-level item, exactly as in the service
                                // tree.
                                mInsSecondData = new ArrayList<>();
                                for (int j = 0; j < secondList.size(); j++) {
                                    InsTypeItemBean.DataBean.ChildrenBeanXX.ChildrenBeanX secondItem = secondList.get(j);
                                    mInsSecondBean = new SerTypeBean();
                                    mInsSecondBean.setId(secondItem.getId());
                                    mInsSecondBean.setName(secondItem.getName());
                                    mInsSecondBean.setParentId(secondItem.getParentId());
                                    List<InsTypeItemBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> thirdList = secondItem.getChildren();
                                    if (thirdList != null) {
                                        mInsThirdData = new ArrayList<>();
                                        for (int k = 0; k < thirdList.size(); k++) {
                                            InsTypeItemBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean thirdItem = thirdList.get(k);
                                            mInsThirdBean = new SerTypeBean();
                                            mInsThirdBean.setId(thirdItem.getId());
                                            mInsThirdBean.setName(thirdItem.getName());
                                            mInsThirdBean.setParentId(thirdItem.getParentId());
                                            mInsThirdData.add(mInsThirdBean);
                                            mInsSecondBean.setThirdList(mInsThirdData);
                                            // Index k is the item just added to this parent's
                                            // fresh third-level list.
                                            mInsThirdMap.put(mInsThirdData.get(k).getId(), mInsThirdData.get(k).getName());
                                        }
                                    }
                                    mInsSecondData.add(mInsSecondBean);
                                    mInsSerTBean.setSecondList(mInsSecondData);
                                    mInsSecondMap.put(mInsSecondData.get(j).getId(), mInsSecondData.get(j).getName());
                                }
                            }
                            mInsLeftData.add(mInsSerTBean);
                            mInsFirstMap.put(mInsLeftData.get(i).getId(), mInsLeftData.get(i).getName());
                        }
                        // Merge order gives third-level names priority for ids that repeat across
                        // levels, as in allTypeMap.
                        allInsMap.putAll(mInsFirstMap);
                        allInsMap.putAll(mInsSecondMap);
                        allInsMap.putAll(mInsThirdMap);
                    }catch (Exception e) {}
                }
            }
        });
    }

}
