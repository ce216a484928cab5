/*
 * Shared base for the app's screens: onCreate sets process-wide state (bearer prefix, WeChat API,
 * image loader), starts server lookups and loads the sensitive-word set, while the other methods
 * build dialogs, the top-right popup menu and POST requests. Most request methods enqueue on
 * JCBApplication.client, read the body on the OkHttp thread and parse it inside runOnUiThread,
 * storing results in GlobalVar, in fields here or in views passed in. IM sign-in is a chain:
 * getImUserId stores the IM id and calls getImUsrSign, which stores the signature and calls
 * imLogin only while IM reports logged out.
 */
package com.selrazo.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.selrazo.app.R;
import com.selrazo.app.bean.TypeBean;
import com.selrazo.app.bigpic.TestImageLoader;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.OneKeyLoginUtil;
import com.selrazo.app.utils.OssFileUpUtil;
import com.selrazo.app.utils.ProxyFinishersList;
import com.selrazo.app.utils.SensitiveWordsUtils;
import com.selrazo.app.utils.TencentMmkvUtil;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.previewlibrary.ZoomMediaLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.tuiofflinepush.TUIOfflinePushManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.menu.Menu;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for app screens: shared dialogs, the top-right menu and server calls on
 * JCBApplication.client. Results are handled on the UI thread via runOnUiThread. Most onFailure
 * handlers are empty, so a network error there leaves state as it was.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView mTvTitle;
    public TextView mTvBack;
    /**
     * Static, so there is one value for the whole process: every onCreate overwrites it with the
     * running subclass's simple name, so it holds the name of the most recently created screen.
     */
    public static String TAG;
    public TextView mTvRight;
    public Menu menu;

    /**
     * Rebuilt by each purInsType reply as one map from instrument id to name, covering all three
     * levels of the tree under the second element of data; a repeated id keeps the name seen last.
     */
    public Map<String, String> insMap;
    /**
     * Static and shared by every screen. purInsType clears it and adds one entry per node it
     * visits; every entry added in one parse is the same insMap object, so each element holds all
     * ids of that parse. Example: two top nodes with one child each give four entries, all the one
     * map of four ids.
     */
    public static List<Map<String, String>> insData = new ArrayList<>();
    /**
     * Content type for raw JSON bodies; liveGoodsAdd posts its string with it.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public Unbinder unbinder;
    public Context mContext;
    public Dialog mExitDialog;
    /**
     * Filled by getLiveType and read by liveTypeChose, which builds one row per element at the
     * moment it opens, so the sheet has no rows until a getLiveType reply has arrived.
     */
    public List<TypeBean> mTypeList = new ArrayList<>();
    /**
     * Id (the server's value field) of the type last picked in liveTypeChose; stays empty until a
     * row is tapped.
     */
    public String liveType = "";
    public String liveTypeName = "";
    public Dialog mLiveTypeDialog;
    public V2TXLiveDef.V2TXLiveAudioQuality mAudioQuality = V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault;

    /**
     * Set by getNoticeLiving from the status of the returned notices and read by getNoticeInfo,
     * where a value of 1 stops another live room from opening.
     */
    public int isLiving;
    /**
     * Last count read by getShopCartCount; optInt turns a missing or non-numeric data field into
     * 0.
     */
    public int shopCartCount;
    /**
     * Refreshed from Utils.netWorkCheck on every onResume, so it reflects the state when the
     * screen last came to the front.
     */
    public boolean isNetWork;
    public static boolean isBackground;
    public Dialog mCustomerDialog;
    public Dialog mRecordDialog;
    public Dialog mBannedDialog;
    public Dialog mShareDialog;
    public Map allTypeMap = new HashMap();
    public Map allInsMap = new HashMap();
    public NumberFormat numberF;
    public OssFileUpUtil ossFileUpUtil;
    public Snackbar snackbar;
    /**
     * Built in imLogin's success callback from the device brand and then handed to the offline
     * push manager.
     */
    public V2TIMOfflinePushConfig v2TIMOfflinePushConfig = null;
    /**
     * Never assigned in this class; onDestroy calls cancel inside a try so a screen that never set
     * it still gets through its destroy steps.
     */
    public Timer mTimer;
    public OneKeyLoginUtil oneKeyLoginUtil;
    /**
     * Created on the first imKickedOffLineDialog call and reused afterwards; each call replaces
     * its content view.
     */
    public Dialog ImOffLineDialog;
    /**
     * Static handle to the most recently created screen; each onCreate overwrites it.
     */
    @SuppressLint("StaticFieldLeak")
    public static BaseActivity instance;
    /**
     * Status read from V2TIMManager in getImUsrSign just before deciding whether imLogin is
     * needed.
     */
    public int mImLoginStatus;
    /**
     * Sent as version by getSensitive and compared with the version the server returns; equal
     * values mean the local word file is used instead of the server list.
     */
    public int sensitiveVersion;
    /**
     * Set of sensitive words fed to SensitiveWordsUtils.init; sensitiveLocalData and getSensitive
     * only add to it, so repeated loads merge rather than replace, and duplicates collapse.
     */
    public Set<String> mSensitiveList = new HashSet<>();
    public Dialog mDateDialog;
    /**
     * IM user id of an organization, taken from the userId field by getMecDetail; keeps its
     * previous value when the reply lacks data.
     */
    public String orgImUserId;
    /**
     * Contact number of an organization, set by getOrgContacts from the first entry of its contact
     * list.
     */
    public String orgContactsNum;
    public String msgId="";
    public Map<String, String> paramsMap= new HashMap<String, String>();
    /**
     * Kept in a field so onDestroy can remove the same listener object that onCreate registered.
     */
    public V2TIMSDKListener mImSdkListener;

    /**
     * 调试日志
     */
    public static void showE(String tag, String msg) {
        Log.e(tag, msg);
    }

    {
        Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Runs for every screen. Global setup comes first, then the duplicate-launch check, then the
     * requests and listener registration, so a screen finished by that check starts no requests
     * and registers nothing.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the static points at this screen even when onCreate returns early below.
        instance = this;
        oneKeyLoginUtil = new OneKeyLoginUtil(BaseActivity.this);
        ossFileUpUtil = new OssFileUpUtil(BaseActivity.this);
            // Requests here that carry Authorization send bearer + login_token, so the prefix is
            // chosen per screen from the login state: logged in sends Bearer followed by the
            // token, logged out sends login_token alone because bearer is empty.
            if (GlobalVar.isLogin) {
                GlobalVar.bearer = "Bearer ";
            } else {
                GlobalVar.bearer = "";
            }
        // FinalUtils.wx_api is static, so the WeChat API object is created and registered once per
        // process, by whichever screen is created first.
        if (FinalUtils.wx_api == null) {
            FinalUtils.wx_api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
            FinalUtils.wx_api.registerApp("YOUR_WECHAT_APP_ID");
        }
        // Runs on every onCreate, each time giving the zoom-preview loader a new TestImageLoader.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        TAG = getClass().getSimpleName();
        String path = getClass().getSimpleName();
        // FLAG_TRANSLUCENT_STATUS lets the window's content draw under the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // A MAIN/LAUNCHER intent reaching a screen that is not the root of its task typically
        // means the app was started again from the launcher while a task already exists; finishing
        // returns the user to that task, and the return skips every later step, so no requests
        // start and no IM listener is added.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        Utils.setWhiteTopBg(this);
        // Fired on every screen creation, logged in or not; the reply replaces the static
        // instrument tables that all screens share.
        purInsType();
        // Currency format for mainland China with exactly two decimals: 12.5 formats as 12.50
        // after the currency symbol, and 3 as 3.00.
        numberF = NumberFormat.getCurrencyInstance(Locale.CHINA);
        numberF.setCurrency(Currency.getInstance(Locale.CHINA));
        numberF.setMaximumFractionDigits(2);
        numberF.setMinimumFractionDigits(2);
        FileSaveUtils.loadDataFromPrivateFile(this, "city.json");
        // getNoticeLiving posts GlobalVar.org_id and sets isLiving; it is skipped for logged-out
        // users, and any exception while starting it is swallowed.
        if (GlobalVar.isLogin) {
            try {
                getNoticeLiving();
            } catch (Exception e) {
            }
        }
        // Each created activity adds its own listener, which onDestroy removes. One signature
        // expiry therefore triggers getImUserId once per live activity. That call leads on
        // to getImUsrSign and, when IM reports logged out, to imLogin.
        mImSdkListener = new V2TIMSDKListener() {
            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                getImUserId();
            }
        };
        V2TIMManager.getInstance().addIMSDKListener(mImSdkListener);

        // 根据版本号获取敏感词
        try {
            // Utils.currentTime is compared as a string with the value saved under date by the
            // last successful load; only an exact match reads the local file, while an empty saved
            // value or any difference goes to getSensitive.
            String date = Utils.currentTime();
            String oldDate = Utils.readStringData(BaseActivity.this, "date");
            if (Utils.isNotEmptyStr(oldDate) && date.equals(oldDate)) {
                sensitiveLocalData();

            } else {
                getSensitive();
            }
        } catch (Exception e) {
            // Any exception in the block, including one thrown inside sensitiveLocalData after the
            // match, falls back to the server list.
            getSensitive();

        }

        spAnrDeal();
        // getCustomerInfo sends no Authorization header, so the helper phone numbers load for
        // logged-out users as well.
        getCustomerInfo();
    }
    /**
     * Swaps QueuedWork's static sFinishers list for a ProxyFinishersList that wraps the existing
     * list, using reflection on a framework-internal class. If the class or field is missing, or
     * access is refused, the catch leaves QueuedWork untouched; what the wrapper changes is
     * defined by ProxyFinishersList. It runs on every onCreate that passes the duplicate-launch
     * check.
     */
    public void spAnrDeal(){
        try {
            Class activityThreadClass = Class.forName("android.app.QueuedWork");
            Field field = activityThreadClass.getDeclaredField("sFinishers");
            field.setAccessible(true);
            LinkedList<Runnable> oldFinishers = (LinkedList<Runnable>) field.get(null);
            field.set(null, new ProxyFinishersList<Runnable>(oldFinishers));
        } catch (Exception e) {
        }
    }
    /**
     * Drops the brackets that the saved set's toString put around the local file, splits it on
     * commas, trims each word and adds it to mSensitiveList, a set, so
     * duplicates collapse. If reading throws, the date is not written, and the onCreate caller
     * falls back to the server.
     */
    public void sensitiveLocalData() {
        //读取本地敏感词汇库
        String sensitiveWords = FileSaveUtils.loadDataFromPrivateFile(BaseActivity.this, "sensitiveWords.json");
        // The file holds the toString of a set, e.g. [foo, bar]: the regex strips the leading [
        // and the trailing ], split gives foo and bar with a leading space, and trim below removes
        // the space. A word that itself contains a comma comes back as two words, and an empty
        // file adds one empty string.
        List<String> sensitiveWordsList = Arrays.asList(sensitiveWords.replaceAll("^\\[|\\]$", "").split(","));
        for (int i = 0; i < sensitiveWordsList.size(); i++) {
            mSensitiveList.add(sensitiveWordsList.get(i).toString().trim());
        }
        //添加广告式信息关键词信息
        SensitiveWordsUtils.init(mSensitiveList);
        // Written only after the set was filled and passed to SensitiveWordsUtils, so a later
        // onCreate with the same currentTime reads the file instead of asking the server.
        Utils.writeStringData(BaseActivity.this, "date", Utils.currentTime());
    }


    /**
     * Bottom-sheet date picker bound to an EditText. The picker starts where Utils.setCurrentDate
     * puts it; on confirm the picked date is compared with Utils.currentTimeAdd3 and written as
     * yyyy-MM-dd only when the comparison passes, otherwise a toast explains the limit and the
     * field keeps its text.
     */
    public void dailyDateChose(EditText tvDailyDate) {
        mDateDialog = new Dialog(BaseActivity.this, R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = View.inflate(this, R.layout.layout_chose_date_dialog, null);
        // 将布局设置给Dialog
        mDateDialog.setContentView(inflate);
        // 获取当前Activity所在的窗体
        Window dialogWindow = mDateDialog.getWindow();
        // Bottom gravity together with the full display width below makes the dialog a sheet along
        // the bottom edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = getWindowManager().getDefaultDisplay().getWidth();
        // 将属性设置给窗体
        dialogWindow.setAttributes(attributes);
        DatePicker dpDate = inflate.findViewById(R.id.dpDailyDate);
        Utils.setCurrentDate(dpDate);
        Utils.setDatePickerDividerColor(dpDate);
        TextView tvTimeChoseTip = inflate.findViewById(R.id.tvTimeChoseTip);
        tvTimeChoseTip.setVisibility(View.VISIBLE);
        //取消
        TextView tvTimeCancel = inflate.findViewById(R.id.tvTimeCancel);
        tvTimeCancel.setOnClickListener(v -> mDateDialog.dismiss());
        TextView tvTimeSure = inflate.findViewById(R.id.tvTimeSure);
        //确定
        tvTimeSure.setOnClickListener(v -> {
            // DatePicker months are zero-based, hence the +1; the string has no zero padding, so
            // parsing it and formatting it again gives a two-digit month and day.
            String time = dpDate.getYear() + "-" + (dpDate.getMonth() + 1) + "-" + dpDate.getDayOfMonth();
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date choseDate = format.parse(time);
                format = new SimpleDateFormat("yyyy-MM-dd");
                String choseTime = format.format(choseDate);
                @SuppressLint("SimpleDateFormat") String choseLog = "choseTime==" + choseTime;
                //限制日期不能在当前日期3天之前
                String currentTime = Utils.currentTimeAdd3();
                // Only a result of 1 rejects the pick; any other value from
                // Utils.getTimeCompareSize writes the date into the field.
                int timeCompareSize = Utils.getTimeCompareSize(currentTime, choseTime);
                if (timeCompareSize == 1) {
                    ToastUtils.showShort(BaseActivity.this, getString(R.string.inq_home_time_tip1));
                } else {
                    tvDailyDate.setText(choseTime);
                }
            } catch (Exception e) {
            }
            // Runs whether the date was accepted, rejected or failed to parse, so one tap on
            // confirm always closes the sheet.
            mDateDialog.dismiss();
        });
        mDateDialog.setCancelable(true);
        mDateDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isNetWork is refreshed each time the screen comes back to the front, not only when it is
        // created.
        isOnNetWork();
    }

    /**
     * Opens cls with the URL, title and order id as extras; order_type is always 1 from this
     * overload.
     */
    public void toActivity(Class<?> cls, String intentUrl, String title, String shopOrderId) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("intent_url", intentUrl);
        intent.putExtra("intent_title", title);
        intent.putExtra("order_id", shopOrderId);
        intent.putExtra("order_type", 1);
        startActivity(intent);
    }

    public void isOnNetWork() {
        isNetWork = Utils.netWorkCheck(this);
    }

    public void toNoNetWork() {
        Intent intent = new Intent(this, NoNetWorkActivity.class);
        startActivity(intent);
    }

    public void toNetWorkSet() {
        // Opens the system Wi-Fi network picker rather than a screen of this app.
        Intent intent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // cancel runs in a try so a screen whose mTimer was never set still reaches the listener
        // removal and super.onDestroy.
        try {
            mTimer.cancel();
        } catch (Exception e) {
        }
        // Removes the listener registered in onCreate, so a destroyed screen no longer reacts to
        // signature expiry.
        V2TIMManager.getInstance().removeIMSDKListener(mImSdkListener);
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // Only the view with id tv_back is handled here, and it closes the screen; clicks from
        // other ids pass through without effect unless a subclass overrides this method.
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    /**
     * Fetches the instrument dictionary and flattens it into insMap and the static insData. There
     * is no status check, so any reply body is parsed; only a network failure leaves both
     * untouched. Parsing reads only the children of the second element of data, then up to two
     * further levels.
     */
    public void purInsType() {
        //请求仪器种类
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.service.example/api/system/pub/dict/instrument").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // body().string() reads the whole body here on the OkHttp thread, since network
                // reads are not allowed on the UI thread; only the resulting string crosses to
                // runOnUiThread.
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Cleared before parsing, so a reply that fails part-way leaves only
                            // the entries added before the failure.
                            insData.clear();
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            // getJSONObject(1) needs at least two elements in data; with fewer it
                            // throws, the catch prints it and insData stays empty.
                            JSONArray jsonArray = object.getJSONArray("data").getJSONObject(1).getJSONArray("children");
                            // A new map per reply; every insData entry added below points at this
                            // same object.
                            insMap = new HashMap<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String insName = jsonObject.getString("name");
                                String insCode = jsonObject.getString("id");
                                insMap.put(insCode, insName);//把id和名称放入map
                                insData.add(insMap);
                                // getJSONArray requires a children array on every node of the
                                // outer loop, and one missing array aborts the rest of the parse;
                                // the third level is optional, guarded by has.
                                JSONArray childrenArray = jsonObject.getJSONArray("children");
                                for (int j = 0; j < childrenArray.length(); j++) {
                                    JSONObject object1 = childrenArray.getJSONObject(j);
                                    String insName_ = object1.getString("name");
                                    String insCode_ = object1.getString("id");
                                    insMap.put(insCode_, insName_);//把id和名称放入map
                                    insData.add(insMap);
                                    if (object1.has("children")) {
                                        JSONArray jsonArray2 = object1.getJSONArray("children");
                                        for (int z = 0; z < jsonArray2.length(); z++) {
                                            JSONObject object2 = jsonArray2.getJSONObject(z);
                                            String insName__ = object2.getString("name");
                                            String insCode__ = object2.getString("id");
                                            insMap.put(insCode__, insName__);//把id和名称放入map
                                            insData.add(insMap);
                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Centered confirm dialog whose texts and actions depend on type (1 to 8): the switch below
     * styles it and the two listeners act on it. orderNumber is used only by type 2 (ending a
     * live) and type 6 (deleting one), as a string. A type outside 1 to 8 shows the layout's
     * default texts and both buttons only close the dialog.
     */
    @SuppressLint({"ResourceType", "SetTextI18n"})
    public void exitView(int type, int orderNumber) {
        mExitDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        // 将布局设置给Dialog
        mExitDialog.setContentView(inflate);
        // 获取当前Activity所在的窗体
        Window dialogWindow = mExitDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        // Width is a fixed dimension resource rather than the screen width, so the dialog keeps
        // the same size on every screen.
        attributes.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        // 将属性设置给窗体
        dialogWindow.setAttributes(attributes);

        //确认弹框
        TextView tvTitle = inflate.findViewById(R.id.tv_title_tip);
        TextView tvTitle1 = inflate.findViewById(R.id.tv_title_tip1);
        //确认
        TextView tvActionSure = inflate.findViewById(R.id.tv_confirm_sure);
        //取消
        TextView tvActionCancel = inflate.findViewById(R.id.tv_confirm_cancel);
        TextView tvTipLine = inflate.findViewById(R.id.tvTipLine);

        switch (type) {
            case 1:
                tvTitle.setText(getString(R.string.login_out_tip));
                break;
            case 2:
                //结束直播
                tvTitle.setText(getString(R.string.live_close_tip));
                tvTitle.setTextColor(getColor(R.color.order_copy));
                tvTitle.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_20), getResources().getDimensionPixelSize(R.dimen.margin_20), getResources().getDimensionPixelSize(R.dimen.margin_20), getResources().getDimensionPixelSize(R.dimen.margin_20));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                tvActionSure.setText(getString(R.string.live_close_tip2));
                tvActionSure.setTextColor(getColor(R.color.home_top_blue));
                tvActionSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                tvActionCancel.setText(getString(R.string.live_close_tip1));
                tvActionCancel.setTextColor(getColor(R.color.order_num));
                tvActionCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                break;
            case 3:
                tvTitle.setText(getString(R.string.live_notice_tip));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // These 40s are raw pixels, unlike the dimension-based padding of type 2, so the
                // gap looks smaller on denser screens.
                tvTitle.setPadding(40, 40, 40, 40);
                tvActionCancel.setVisibility(View.GONE);
                tvTipLine.setVisibility(View.GONE);
                tvActionSure.setTextColor(getColor(R.color.home_top_blue));
                break;
            case 4:
                tvTitle.setText(getString(R.string.live_author_exit_tip));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                tvActionSure.setTextColor(getColor(R.color.home_top_blue));
                tvActionSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                break;
            case 5:
                tvTitle.setText(getString(R.string.news_detail_tip3));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                tvActionSure.setText(getString(R.string.live_goods_confirm3));
                tvActionSure.setTextColor(getColor(R.color.home_top_blue));
                tvActionSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                tvActionCancel.setVisibility(View.GONE);
                tvTipLine.setVisibility(View.GONE);
                tvTitle1.setVisibility(View.VISIBLE);
                tvTitle1.setText(getString(R.string.news_detail_copyright_notice));
                break;
            case 6:
                //删除直播
                tvTitle.setText(getString(R.string.live_delete_tip));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                tvActionSure.setTextColor(getColor(R.color.home_top_blue));
                tvActionSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                tvTitle1.setVisibility(View.VISIBLE);
                tvTitle1.setText(getString(R.string.live_delete_tip1));
                break;
            case 7:
                tvTitle.setText(getString(R.string.mec_detail_position_hint3));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                tvActionSure.setTextColor(getColor(R.color.home_top_blue));
                tvActionSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                break;
            case 8:
                //更换手机号提示
                tvTitle.setText(getString(R.string.phone_num_update_tip));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                tvActionSure.setText(getString(R.string.phone_num_update_tip2));
                tvActionSure.setTextColor(getColor(R.color.home_top_blue));
                tvActionSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.login_size_16));
                tvTitle1.setVisibility(View.VISIBLE);
                // The second line appends GlobalVar.user_name to the tip text.
                tvTitle1.setText(getString(R.string.phone_num_update_tip1) + GlobalVar.user_name);
                break;
            default:
                break;
        }
        //确认
        tvActionSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sure-button actions by type: 1 sends an empty androidCid through updateCid,
                // which then logs out; 4 and 7 close the screen; 6 deletes live notice
                // orderNumber; 8 opens AccountUpdateActivity; 2, 3 and 5 only close the dialog.
                switch (type) {
                    case 1:
                        updateCid("");
                        break;
                    case 4:
                        finish();
                        break;
                    case 5:
                        break;
                    case 6:
                        liveDelete(String.valueOf(orderNumber));
                        break;
                    case 7:
                        finish();
                        break;
                    case 8:
                        startActivity(new Intent(BaseActivity.this, AccountUpdateActivity.class));
                        break;
                }
                mExitDialog.dismiss();
            }
        });
        //取消
        tvActionCancel.setOnClickListener(v -> {
            mExitDialog.dismiss();
            switch (type) {
                case 2:
                    liveEnd(String.valueOf(orderNumber));
                    finish();
                    break;
                case 5:
                    break;
            }
        });
        mExitDialog.setCancelable(true);//点击空白处取消对话框
        mExitDialog.show();
    }

    /**
     * Builds on the shared JCBApplication.client, with 10 s connect, 10 s write and 15 s read
     * timeouts. Local logout happens only for a 2xx reply whose code is 200. It resets the
     * badges, clears login info, logs out of IM, unregisters push and closes SettingActivity. Any
     * other reply leaves the user logged in locally.
     */
    public void loginOut() {
        OkHttpClient okHttpClient = JCBApplication.client.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(15, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/auth/oauth/logout").post(formBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Utils.dismissDialog is called only on the code-200 path below; that is where the
                // loading dialog opened by updateCid closes.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    // Order on success: close the loading dialog, reset the
                                    // launcher badges, toast, clear the stored login, then sign
                                    // out of IM and push and close SettingActivity if it is open.
                                    Utils.dismissDialog();
                                    XGPushConfig.resetBadgeNum(BaseActivity.this);
                                    XGPushConfig.resetHuaweiBadgeNum(BaseActivity.this);
                                    ToastUtils.showShort(BaseActivity.this,getString(R.string.logout_success));
                                    Utils.clearLoginInfo(BaseActivity.this, 2);
                                    //退出im 登录
                                    V2TIMManager.getInstance().logout(new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError(int code, String desc) {
                                            String error = "IM退出失败===" + code + "sss====" + desc;
                                        }
                                    });

                                    //登出信鸽
                                    XGPushManager.unregisterPush(getApplicationContext(), new XGIOperateCallback() {
                                        @Override
                                        public void onSuccess(Object o, int i) {
                                            String success = "反注册推送--s-" + i;
                                        }

                                        @Override
                                        public void onFail(Object o, int i, String s) {
                                            String fail = "反注册推送--f-" + i + "s===" + s;
                                        }
                                    });

                                    // SettingActivity.instance is static, so the settings screen
                                    // is closed even when logout started from another screen.
                                    if (SettingActivity.instance != null) {
                                        SettingActivity.instance.finish();
                                    }


                                } else {
                                    ToastUtils.showShort(BaseActivity.this,getString(R.string.loading_exception));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Looks up the user's certified organization. Code 200 sets GlobalVar.org_id, org_name and
     * isVip in that order; a missing key throws at its step and leaves the earlier ones set. A
     * non-2xx reply clears only org_id; any other code or a network failure leaves all three
     * unchanged.
     */
    public void isSelfShop() {
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder().url("https://www.service.example/api/user/org/certified").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {

                            try {
                                JSONObject object = new JSONObject(result);
                                if (object.getInt("code") == 200) {
                                    JSONObject dataObj = object.getJSONObject("data");
                                    GlobalVar.org_id = dataObj.getString("orgId");
                                    GlobalVar.org_name = dataObj.getString("orgName");
                                    GlobalVar.isVip = dataObj.getBoolean("memberStatus");

                                }

                            } catch (Exception e) {

                            }

                        }
                    });

                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GlobalVar.org_id = "";
                        }
                    });

                }
            }
        });
    }

    /**
     * Shows the cart count in the given view. The view is made visible for a non-zero count but is
     * not hidden here, so a view already visible stays visible and shows 0 when the count drops to
     * zero.
     */
    public void getShopCartCount(TextView tvShopCartCount) {
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder().url("https://www.service.example/api/goods/instrument/cart/count").addHeader("Accept-Encoding", "*").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                shopCartCount = object.optInt("data");
                                if (shopCartCount != 0) {
                                    tvShopCartCount.setVisibility(View.VISIBLE);
                                }
                                tvShopCartCount.setText(String.valueOf(shopCartCount));

                            } catch (Exception e) {
                            }

                        }
                    });

                } else {

                    response.close();

                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                }
            }
        }
    }

    /**
     * With READ_PHONE_STATE granted, shows a bottom sheet with customerNum and a call button.
     * Without it, only the permission request runs, preceded by an explanatory snackbar while no
     * denial is recorded; granting does not open the sheet, so the user must trigger customerView
     * again.
     */
    public void customerView(String customerNum) {
        //检测是否获取设备授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //未曾被拒绝过时显示权限说明
            if (!TencentMmkvUtil.newInstance().getBoolean("isRequestReadPhoneState")) {
                // isRequestReadPhoneState in the TencentMmkvUtil store records an earlier denial
                // and suppresses the snackbar. shouldShowRequestPermissionRationale is false both
                // before the first request and after a permanent denial, so with the flag unset
                // this shows the explanation ahead of the first system prompt; the system request
                // below is made either way.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    snackbar = Snackbar.make(getWindow().getDecorView(), "", Snackbar.LENGTH_INDEFINITE);
                    String content = "设备信息权限使用说明\n示例应用申请设备信息权限，用于读取手机状态和身份。";
                    showRightTip(snackbar, content);
                }
            }
            // RxPermissions delivers one Boolean for the single permission; the snackbar is closed
            // whichever way the user answers.
            new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE).
                    subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (snackbar != null) {
                                snackbar.dismiss();
                            }
                            // When Build.MANUFACTURER matches the string tested here, any denial
                            // sets the flag. On other devices the flag is set only when the system
                            // would still show a rationale, that is after a plain denial without
                            // the don't-ask-again choice.
                            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                                if (!granted) {
                                    TencentMmkvUtil.newInstance().setBoolean("isRequestReadPhoneState", true);
                                }
                            } else {
                                if (!granted) {
                                    boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, Manifest.permission.READ_PHONE_STATE);
                                    if (shouldShowRequestPermissionRationale) {
                                        TencentMmkvUtil.newInstance().setBoolean("isRequestReadPhoneState", true);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        } else {
            mCustomerDialog = new Dialog(BaseActivity.this, R.style.ActionSheetDialogStyle);
            // 填充对话框的布局
            View inflate = View.inflate(this, R.layout.ser_detail_customer_dialog, null);
            // 将布局设置给Dialog
            mCustomerDialog.setContentView(inflate);
            // 获取当前Activity所在的窗体
            Window dialogWindow = mCustomerDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            // 获得窗体的属性
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.width = getWindowManager().getDefaultDisplay().getWidth();
            // 将属性设置给窗体
            dialogWindow.setAttributes(attributes);

            RelativeLayout rl_customer_rz = inflate.findViewById(R.id.rl_customer_rz);
            RelativeLayout rl_bg = inflate.findViewById(R.id.rl_bg);
            TextView tv_un_rz_name = inflate.findViewById(R.id.tv_un_rz_name);
            TextView tv_rz_name = inflate.findViewById(R.id.tv_rz_name);
            TextView tv_rz_address = inflate.findViewById(R.id.tv_rz_address);
            //拨打电话
            TextView tv_call = inflate.findViewById(R.id.tv_call);

            {
                // This block always takes the uncertified layout: the certified row is hidden, the
                // plain name line shows customerNum, and the background gets a fixed height from
                // margin_116.
                rl_customer_rz.setVisibility(View.GONE);
                tv_un_rz_name.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.height = (int) getResources().getDimension(R.dimen.margin_116);
                rl_bg.setLayoutParams(layoutParams1);

                tv_un_rz_name.setText(customerNum);
            }

            // Utils.callPhone receives the same number the sheet displays; the sheet closes after
            // the number is handed over.
            tv_call.setOnClickListener(v -> {
                Utils.callPhone(BaseActivity.this, customerNum);
                if (mCustomerDialog != null) {
                    mCustomerDialog.dismiss();
                }
            });

            mCustomerDialog.setCancelable(true);//点击空白处取消对话框
            mCustomerDialog.show();

        }

    }

    /**
     * Restyles a snackbar as a card near the top: the built-in text is hidden, the background made
     * transparent, a my_snackbar view showing content goes in at index 0, and the layout is set to
     * the screen width minus 15dp, centred, 50dp below the top. content must be at least 10
     * characters long, because the first 10 are coloured and setSpan throws
     * IndexOutOfBoundsException past the end of the text.
     */
    public final void showRightTip(Snackbar snackbar, String content) {
        //获取snackbar的View(其实是SnackbarLayout)
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView tvSnackbarText = snackbarLayout.findViewById(R.id.snackbar_text);
        tvSnackbarText.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(getColor(R.color.transparent));
        View inflate = View.inflate(this, R.layout.my_snackbar, null);
        TextView contentTv = inflate.findViewById(R.id.content);
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(
                        getColor(R.color.color_333333)),
                0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(ss);
        snackbarLayout.addView(inflate, 0);
        // FrameLayout params assume the snackbar's parent is a FrameLayout; the height is copied
        // from the snackbar's current params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(15), snackbar.getView().getLayoutParams().height);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.topMargin = ScreenUtil.dip2px(50);
        snackbarLayout.setLayoutParams(layoutParams);
        snackbar.show();
    }

    /**
     * Centered dialog showing a duty position and its content, closed by the close icon or the
     * back key.
     */
    public void tradeRecordView(String dutyPosition, String dutyContent) {
        mRecordDialog = new Dialog(BaseActivity.this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_trade_record_dialog, null);
        // 将布局设置给Dialog
        mRecordDialog.setContentView(inflate);
        mRecordDialog.setCanceledOnTouchOutside(false);
        // 获取当前Activity所在的窗体
        Window dialogWindow = mRecordDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // The content block is sized to the display width minus 50dp rather than filling the
        // screen.
        int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout llContent = inflate.findViewById(R.id.llContent);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width - Utils.dip2px(this, 50);
        llContent.setLayoutParams(layoutParams);
        TextView tvDutyPosition = inflate.findViewById(R.id.tv_duty_position);
        tvDutyPosition.setText(dutyPosition);
        TextView tvDutyContent = inflate.findViewById(R.id.tv_duty_content);
        tvDutyContent.setText(dutyContent);
        //关闭
        ImageView imgClose = inflate.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecordDialog.dismiss();

            }
        });
        // setCancelable(true) only lets the back key cancel; taps outside still do nothing,
        // because setCanceledOnTouchOutside(false) above stays in force.
        mRecordDialog.setCancelable(true);//点击空白处取消对话框
        mRecordDialog.show();
    }

    /**
     * Bottom sheet listing mTypeList. Picking a row stores its id in liveType and, by type, writes
     * its title into textView: 1 shows the title in the order_copy colour, 2 prefixes it with
     * live_type_chose2, and any other type only stores the id.
     */
    @SuppressLint("SetTextI18n")
    public void liveTypeChose(final TextView textView, final int type) {
        mLiveTypeDialog = new Dialog(BaseActivity.this, R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = View.inflate(this, R.layout.layout_purchase_setting_dialog, null);
        // 将布局设置给Dialog
        mLiveTypeDialog.setContentView(inflate);
        // 获取当前Activity所在的窗体
        Window dialogWindow = mLiveTypeDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // 将属性设置给窗体
        attributes.y = 10;
        // With bottom gravity, the y of 10 set just above lifts the sheet 10 pixels off the bottom
        // edge; the width is the full display.
        attributes.width = getWindowManager().getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(attributes);
        LinearLayout llPurType = inflate.findViewById(R.id.llPurType);
        //取消
        TextView tvCancel = inflate.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLiveTypeDialog.dismiss();

            }
        });
        for (int i = 0; i < mTypeList.size(); i++) {
            // Copied into an effectively final local so the listener can capture this row's index.
            int finalI = i;
            View view = LayoutInflater.from(this).inflate(R.layout.layout_purchase_setting_item, null);
            TextView tvContent = view.findViewById(R.id.tvContent);
            tvContent.setText(mTypeList.get(i).getTitle());
            llPurType.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveType = mTypeList.get(finalI).getId();
                    switch (type) {
                        case 1:
                            textView.setText(mTypeList.get(finalI).getTitle());
                            textView.setTextColor(getColor(R.color.order_copy));
                            break;
                        case 2:
                            textView.setText(getString(R.string.live_type_chose2) + mTypeList.get(finalI).getTitle());
                            break;

                    }

                    mLiveTypeDialog.dismiss();
                }
            });
        }
        mLiveTypeDialog.setCancelable(true);//点击空白处取消对话框
        mLiveTypeDialog.show();
    }

    /**
     * Loads the live types into mTypeList: the list is cleared on the UI thread before parsing,
     * and each element's value becomes the id and its label the title, with optString giving an
     * empty string for a missing key. Network failures and non-2xx replies keep the previous list.
     */
    public void getLiveType() {
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/live/broadcast/type/list").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                mTypeList.clear();
                                JSONObject object = new JSONObject(result);
                                JSONArray dataArray = object.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jsonObject = dataArray.getJSONObject(i);
                                    TypeBean typeBean = new TypeBean();
                                    typeBean.setId(jsonObject.optString("value"));
                                    typeBean.setTitle(jsonObject.optString("label"));
                                    mTypeList.add(typeBean);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        });
    }

    //直播结束
    public void liveEnd(String orderId) {
        // liveTimes is the fixed string 36000 on every call, whatever the broadcast's length; only
        // liveNoticeId varies.
        FormBody formBody = new FormBody.Builder().add("liveNoticeId", orderId).add("liveTimes", "36000").build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/live/broadcast/end").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                String endLiveLog = "结束直播===" + code;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        });
    }

    //直播商品新增
    public void liveGoodsAdd(String jsonArray) {
        //body参数
        RequestBody body = RequestBody.create(JSON, jsonArray);
        // The caller's string is sent unchanged as the JSON body. Only code 200 gives feedback, a
        // toast; other codes, non-2xx replies and network failures are silent.
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/live/goods/add").post(body).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                String msg = object.getString("msg");
                                if (code == 200) {
                                    ToastUtils.showShort(BaseActivity.this,getString(R.string.address_add_success));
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
     * Fetches the IM signature for GlobalVar.user_im_id, which getImUserId sets just before
     * calling this. Code 200 stores it in GlobalVar and the TencentMmkvUtil store and calls
     * imLogin only when IM is logged out; while a login is in progress or already done, the new
     * signature is just stored.
     */
    public void getImUsrSign() {
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/live/tim/usersig").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                //获取im标识
                                if (code == 200) {
                                    GlobalVar.imUserSig = object.optString("data");
                                    TencentMmkvUtil.newInstance().setString("im_user_sig", GlobalVar.imUserSig);
                                    mImLoginStatus = V2TIMManager.getInstance().getLoginStatus();
                                    if (mImLoginStatus == V2TIMManager.V2TIM_STATUS_UNLOGINED) {
                                        imLogin();
                                    }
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


    /**
     * On each finger-down, a touch outside the focused EditText hides the soft keyboard. The event
     * is still passed on through super, so the touched view reacts as usual.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否需要隐藏键盘
     */
    public final boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) { // 判断得到焦点的View是否为EditText
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges are exclusive. Example: an EditText at left 100, top 200, 300 wide and 50 high
            // keeps the keyboard only for 100 < x < 400 and 200 < y < 250; a touch exactly on its
            // border hides it. The event's coordinates are in the same window space as
            // getLocationInWindow.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A focused view that is not an EditText, or no focused view at all, never hides the
        // keyboard.
        return false;
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up when the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public String buildTransaction(String type) {
        // A prefix followed by the current millisecond count: webpage at 1234 ms gives
        // webpage1234, and null gives the number alone. Two calls in the same millisecond with the
        // same prefix return equal strings.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /** A failed request: closes the loading dialog and shows msgRes, from any thread. */
    protected void onRequestFailed(int msgRes) {
        Utils.requestFailed(this, msgRes);
    }

    /**
     * Opens the page that matches a live notice. Status 0 opens the appointment page and status 2
     * the statistics page. Status 1 opens the live room unless the viewer's own organization runs
     * it or isLiving is 1, in which case only a toast shows. Code 901 opens the undo page. Any
     * other code or status leaves intent null, addFlags throws and the catch drops it, so nothing
     * opens. The loading dialog is closed on any outcome; a network failure also shows a toast.
     */
    public void getNoticeInfo(String orderId) {
        //显示加载框
        Utils.showDialog(this);
        // A null orderId is sent as an empty liveNoticeId.
        FormBody formBody = new FormBody.Builder().add("liveNoticeId", orderId != null ? orderId : "").build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/live/pub/user/view").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                runOnUiThread(() -> ToastUtils.showShort(BaseActivity.this, getString(R.string.loading_exception)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed before the body is read, so it closes even when parsing
                // later fails.
                if (response.isSuccessful()) {
                    //关闭网络加载弹框
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                Intent intent = null;
                                switch (code) {
                                    case 200:
                                        JSONObject data = object.optJSONObject("data");
                                        Gson gson = new Gson();
                                        // Gson maps the whole data object into the LiveItemBean
                                        // that the live room receives as live_bean.
                                        LiveItemBean bean = gson.fromJson(data.toString(), LiveItemBean.class);
                                        String frontCover = data.optString("frontCover");
                                        String orgIcon = data.optString("orgLogo");
                                        String orgName = data.optString("orgName");
                                        String orgId = data.optString("orgId");
                                        int orgType = data.optInt("orgType");
                                        int receiveCount = data.optInt("onlineMemberNum");
                                        String periodTime = data.optString("liveStartTime");
                                        String title = data.optString("theme");
                                        boolean attentionStatus = data.optBoolean("doesFollow");
                                        int typeStatus = data.optInt("watchType");
                                        int liveStatus = data.optInt("status");
                                        switch (liveStatus) {
                                            case 0:
                                                intent = new Intent(BaseActivity.this, ShopHomeAppointActivity.class);
                                                intent.putExtra("live_notice_id", orderId);
                                                break;
                                            case 1:
                                                if (orgId.equals(GlobalVar.org_id)) {
                                                    ToastUtils.showShort(BaseActivity.this,getString(R.string.live_auth_intent_tip));
                                                } else if (GlobalVar.org_id.equals(orgId)) {
                                                    //自己在直播
                                                    ToastUtils.showShort(BaseActivity.this,getString(R.string.living_tip));
                                                    return;
                                                } else if (isLiving == 1) {
                                                    //正在直播中
                                                    ToastUtils.showShort(BaseActivity.this,getString(R.string.living_tip2));
                                                    return;
                                                } else {
                                                    //直播中
                                                    intent = new Intent(BaseActivity.this, LiveListActivity.class);
                                                    intent.putExtra("live_bean", bean);
                                                }
                                                break;
                                            case 2:
                                                intent = new Intent(BaseActivity.this, LiveStatisticsActivity.class);
                                                // The statistics page receives the organization id
                                                // as live_room_id, along with the cover and the
                                                // organization type.
                                                intent.putExtra("live_room_id", orgId);
                                                intent.putExtra("live_cover", frontCover);
                                                intent.putExtra("live_role", 2);
                                                intent.putExtra("org_type", orgType);

                                                break;

                                        }
                                        break;
                                    case 901:
                                        intent = new Intent(BaseActivity.this, LiveNoticeUndoActivity.class);
                                        break;
                                }
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    Utils.dismissDialog();
                    response.close();
                }
            }
        });
    }

    /**
     * First step of the IM sign-in chain, also run when IM reports an expired signature, when the
     * user confirms the kicked-offline dialog and when a user lookup for chat fails. Code 200
     * stores the IM id in GlobalVar and the TencentMmkvUtil store and then calls getImUsrSign; any
     * other outcome ends the chain.
     */
    public void getImUserId() {
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/live/tim/userid").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                if (code == 200) {
                                    GlobalVar.user_im_id = object.optString("data");
                                    TencentMmkvUtil.newInstance().setString("user_im_id", GlobalVar.user_im_id);
                                    getImUsrSign();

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

    /**
     * Loads the helper phone numbers and e-mail into GlobalVar. data and helper are read before
     * the code check, so a reply without them throws, the catch prints it and every value keeps
     * its previous content. With code 200, each key missing from helper becomes an empty string.
     */
    public void getCustomerInfo() {
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*").url("https://www.service.example/api/system/pub/dict/helper").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                JSONObject data = object.getJSONObject("data");
                                JSONObject helper = data.getJSONObject("helper");
                                if (code == 200) {
                                    //机构
                                    GlobalVar.orgPhoneNum = helper.optString("organization");
                                    //实验室
                                    GlobalVar.labPhoneNum = helper.optString("laboratory");
                                    //试验室检测电话
                                    GlobalVar.labAdvisoryNum = helper.optString("labAdvisory");
                                    //试验室检测需求电话
                                    GlobalVar.labLabDemandNum = helper.optString("labDemand");
                                    //服务
                                    GlobalVar.serPhoneNum = helper.optString("proPhone");
                                    //仪器
                                    GlobalVar.insPhoneNum = helper.optString("insPhone");
                                    //大数据
                                    GlobalVar.reportPhoneNum = helper.optString("bigdata");
                                    //大数据--报告电话
                                    GlobalVar.reportNum = helper.optString("fieldReport");
                                    //能力认证呼叫
                                    GlobalVar.powerPhoneNum = helper.optString("abilitycert");
                                    //新闻电话
                                    GlobalVar.newsPhoneNum = helper.optString("artWechat");
                                    //新闻邮箱
                                    GlobalVar.newsEmail = helper.optString("artEmail");
                                    //广告电话
                                    GlobalVar.advPhoneNum = helper.optString("ad");
                                    //客服电话
                                    GlobalVar.jcbPhoneNum = helper.optString("jcb");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Opens a one-to-one chat about a product with userId. The checks run in order: IM logged out
     * shows the kicked-offline dialog, the app logged out opens LoginActivity, and a chat with the
     * viewer's own organization (org_id equal to orgUserId) only shows a toast. Any exception in
     * the method ends in the im_customer_exception toast.
     */
    public void toTuiChatActivity(String userId,String orgUserId,String goodsId, String goodsName, int goodsType,int isFrom,String goodsIcon,double goodsPrice) {
        try {
            int loginStatus = V2TIMManager.getInstance().getLoginStatus();
            if (loginStatus != V2TIMManager.V2TIM_STATUS_UNLOGINED) {
                // The chat fragment reads its context from these statics, so they are set before
                // any chat page opens; the next call overwrites them.
                TUIC2CChatFragment.token = GlobalVar.login_token;
                TUIC2CChatFragment.goodsId = goodsId;
                TUIC2CChatFragment.goodsName = goodsName;
                TUIC2CChatFragment.goodsType = goodsType;
                TUIC2CChatFragment.goodsIcon = goodsIcon;
                TUIC2CChatFragment.isFrom = isFrom;
                TUIC2CChatFragment.goodsPrice = goodsPrice;
                if (GlobalVar.isLogin) {
                    if (GlobalVar.org_id.equals(orgUserId)) {
                        ToastUtils.showShort(BaseActivity.this,getString(R.string.custom_msg1));
                    } else {
                        //设置推送标识
                        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(0, GlobalVar.tx_push_token, true);
                        // Push config, friend request and user lookup start together without
                        // waiting on each other; only the lookup's success opens the chat, so it
                        // can open before the friend request finishes.
                        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                String error = "setOfflinePushToken err code = " + code;
                            }

                            @Override
                            public void onSuccess() {
                                Utils.bindUserID(userId);
                            }
                        });
                        //加好友
                        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userId);
                        application.setAddType(V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH);
                        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                            @Override
                            public void onSuccess(V2TIMFriendOperationResult result) {

                            }

                            @Override
                            public void onError(int code, String desc) {
                                String error = "加好友失败" + code + "des===" + desc;
                            }
                        });
                        //获取用户名后打开聊天页
                        List<String> userIdList = new ArrayList<>(1);
                        userIdList.add(userId);
                        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> userInfoList) {
                                try {
                                    String nickName = userInfoList.get(0).getNickName();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("chatType", 1);
                                    bundle.putString("chatId", userId);
                                    bundle.putString("chatName", nickName);
                                    // The chat page is requested before mOrgId and mOrgType are
                                    // set from the user's custom fields, and getOrgRemarks runs
                                    // only if both parse. A missing field or a non-numeric OrgType
                                    // lands in the catch, which resets mOrgId to empty and leaves
                                    // mOrgType as it was.
                                    TUICore.startActivity("TUIC2CChatActivity", bundle);
                                    TUIC2CChatFragment.mOrgId = new String(userInfoList.get(0).getCustomInfo().get("OrgId"));
                                    TUIC2CChatFragment.mOrgType = Integer.parseInt(new String(userInfoList.get(0).getCustomInfo().get("OrgType")));
                                    getOrgRemarks(1, orgUserId, goodsId);
                                } catch (Exception e) {
                                    TUIC2CChatFragment.mOrgId = "";
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {
                                // A failed lookup restarts the IM sign-in chain instead of opening
                                // the chat, so a later tap can succeed once it completes.
                                getImUserId();
                                String error = "i--------------" + code + "s===" + desc;
                            }
                        });
                    }
                } else {
                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            } else {
                imKickedOffLineDialog();
            }
        }catch (Exception e){
            ToastUtils.showShort(BaseActivity.this,getString(R.string.im_customer_exception));
        }
    }

    //右上角菜单
    public void rightMenu(View view, int type) {
        // Builds and shows the top-right popup. Message and home are always present; type 7 puts
        // my inquiries first, plus the inquiry hall when GlobalVar.org_id is non-empty, and the
        // type then adds its extras after home. Example: type 7 with an org id gives my inquiries,
        // hall, message, home, mine and feedback; without one, five entries. A type with no branch
        // shows only message and home.
        menu = new Menu(this, view);
        PopActionClickListener listener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                PopMenuAction action = (PopMenuAction) data;
                // Actions are matched by their displayed label, not by position, so each branch
                // compares the tapped name with a string resource; every branch is tested and the
                // menu hides at the end.
                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.notice_message))) {
                    if (GlobalVar.isLogin) {
                        startActivity(new Intent(BaseActivity.this, NoticeActivity.class));
                    } else {
                        // A logged-out user goes through oneKeyLogin with a tag naming the
                        // destination instead of opening it.
                        oneKeyLoginUtil.oneKeyLogin("msg");
                    }
                }

                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_home))) {
                    Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so MainActivity
                    // becomes the only screen; the mine action does the same with home_tag 4.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.news_detail_menu_tip))) {
                    startActivity(new Intent(BaseActivity.this, NewsReleaseActivity.class));
                }

                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.news_detail_menu_tip1))) {
                    //意见反馈
                    String url = "https://mobile.service.example/#/question/submit";
                    if (GlobalVar.isLogin) {
                        toActivity(getString(R.string.setting_feedback), url);

                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("title",getString(R.string.setting_feedback));
                            jsonObject.put("url", url);
                            String s = jsonObject.toString();
                            // For a logged-out user the tag is feedback followed by a JSON object
                            // holding title and url, so both travel with the login request.
                            oneKeyLoginUtil.oneKeyLogin("feedback"+s);
                        } catch (Exception e) {
                        }
                    }
                }
                if (TextUtils.equals(action.getActionName(),getResources().getString(R.string.live_shop_home))){
                    //商家主页 -- 直播间

                    Intent intent;
                    // LiveManageActivity.mOrgType and mOrgId are statics, so this uses the values
                    // last set by the live screen; mOrgType 1 opens the organization home, any
                    // other value the shop home.
                    if (LiveManageActivity.mOrgType == 1) {
                        intent = new Intent(BaseActivity.this, ShopOrgHomeActivity.class);
                    } else {
                        intent = new Intent(BaseActivity.this, ShopHomeActivity.class);
                    }
                    intent.putExtra("mec_id",LiveManageActivity.mOrgId);
                    startActivity(intent);

                }

                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.live_author_auth))){
                    //直播间 --- 认证
                    Intent intent = new Intent(BaseActivity.this,LiveAuthorRAuthActivity.class);
                    intent.putExtra("live_auth_status",LiveManageActivity.mIsAuth);
                    startActivity(intent);
                }

                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.top_menu_position))){
                    //招聘
                    if (GlobalVar.isLogin) {
                        // The organization id comes from the static ShopOrgHomeActivity.mShopId.
                        String url = "https://mobile.service.example/#/pages/position/CompanyHome?orgId="+ShopOrgHomeActivity.mShopId;
                        toActivity(getString(R.string.mec_detail_zp), url);

                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("title",getString(R.string.top_menu_position));
                            jsonObject.put("url", "https://mobile.service.example/#/pages/position/CompanyHome?orgId="+ShopOrgHomeActivity.mShopId);
                            String s = jsonObject.toString();
                            oneKeyLoginUtil.oneKeyLogin("position"+s);
                        } catch (Exception e) {
                        }
                    }
                }

                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_mine))) {
                    Intent intent1 = new Intent(BaseActivity.this, MainActivity.class);
                    intent1.putExtra("home_tag", 4);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);
                }

                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.home_mine_inq))) {
                    //我的询价
                    if (GlobalVar.isLogin) {
                        Intent intent = new Intent(BaseActivity.this, MyInquiryActivity.class);
                        startActivity(intent);
                    } else {
                        oneKeyLoginUtil.oneKeyLogin("inqOrder");
                    }
                }
                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.inquiry_hall_title1))) {
                    //询价大厅
                    if (GlobalVar.isLogin) {
                        Intent intent = new Intent(BaseActivity.this, InquiryHallActivity.class);
                        intent.putExtra("intent_title", "delivery/bussiness/list");
                        startActivity(intent);
                    } else {
                        oneKeyLoginUtil.oneKeyLogin("inqOrder");
                    }
                }

                menu.hide();
            }
        };
        List<PopMenuAction> actions = new ArrayList<>();
        if (type == 7) {
            //询价
            PopMenuAction action2 = new PopMenuAction();
            action2.setActionName(getResources().getString(R.string.home_mine_inq));
            action2.setActionClickListener(listener);
            action2.setIconResId(R.mipmap.top_menu_ins_inq);
            actions.add(action2);
            if (Utils.isNotEmptyStr(GlobalVar.org_id)) {
                PopMenuAction action2_ = new PopMenuAction();
                action2_.setActionName(getResources().getString(R.string.inquiry_hall_title1));
                action2_.setActionClickListener(listener);
                action2_.setIconResId(R.mipmap.top_menu_ins_inq_received);
                actions.add(action2_);
            }
        }
        //消息
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.notice_message));
        action.setActionClickListener(listener);
        action.setIconResId(R.mipmap.top_menu_msg);
        actions.add(action);
        //主页
        PopMenuAction action1 = new PopMenuAction();
        action1.setActionName(getResources().getString(R.string.title_home));
        action1.setIconResId(R.mipmap.top_menu_home);
        action1.setActionClickListener(listener);
        actions.add(action1);

        // Type 1 adds release, mine and feedback; type 2 only feedback; type 3 the shop home and
        // author auth entries; types 4 to 7 each add mine then feedback.
        if (type == 1) {
            PopMenuAction action2 = new PopMenuAction();
            action2.setActionName(getResources().getString(R.string.news_detail_menu_tip));
            action2.setIconResId(R.mipmap.top_menu_send);
            action2.setActionClickListener(listener);
            actions.add(action2);
            //我的
            PopMenuAction action3 = new PopMenuAction();
            action3.setActionName(getResources().getString(R.string.title_mine));
            action3.setIconResId(R.mipmap.top_menu_mine);
            action3.setActionClickListener(listener);
            actions.add(action3);

            PopMenuAction action4 = new PopMenuAction();
            action4.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
            action4.setIconResId(R.mipmap.top_menu_feedback);
            action4.setActionClickListener(listener);
            actions.add(action4);
        }

        if (type == 2) {
            PopMenuAction action4 = new PopMenuAction();
            action4.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
            action4.setIconResId(R.mipmap.top_menu_feedback);
            action4.setActionClickListener(listener);
            actions.add(action4);
        }

        if(type == 3){
            PopMenuAction action2 = new PopMenuAction();
            action2.setActionName(getResources().getString(R.string.live_shop_home));
            action2.setIconResId(R.mipmap.top_menu_shop_home);
            action2.setActionClickListener(listener);
            actions.add(action2);

            PopMenuAction action3 = new PopMenuAction();
            action3.setActionName(getResources().getString(R.string.live_author_auth));
            action3.setIconResId(R.mipmap.top_menu_auth);
            action3.setActionClickListener(listener);
            actions.add(action3);

        }

        if (type == 4) {
            //我的
            PopMenuAction action3 = new PopMenuAction();
            action3.setActionName(getResources().getString(R.string.title_mine));
            action3.setIconResId(R.mipmap.top_menu_mine);
            action3.setActionClickListener(listener);
            actions.add(action3);

            PopMenuAction action4 = new PopMenuAction();
            action4.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
            action4.setIconResId(R.mipmap.top_menu_feedback);
            action4.setActionClickListener(listener);
            actions.add(action4);
        }

        if (type == 5) {
            //我的
            PopMenuAction action3 = new PopMenuAction();
            action3.setActionName(getResources().getString(R.string.title_mine));
            action3.setIconResId(R.mipmap.top_menu_mine);
            action3.setActionClickListener(listener);
            actions.add(action3);

            PopMenuAction action4 = new PopMenuAction();
            action4.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
            action4.setIconResId(R.mipmap.top_menu_feedback);
            action4.setActionClickListener(listener);
            actions.add(action4);
        }

        if (type == 6) {
            //我的
            PopMenuAction action3 = new PopMenuAction();
            action3.setActionName(getResources().getString(R.string.title_mine));
            action3.setIconResId(R.mipmap.top_menu_mine);
            action3.setActionClickListener(listener);
            actions.add(action3);

            PopMenuAction action4 = new PopMenuAction();
            action4.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
            action4.setIconResId(R.mipmap.top_menu_feedback);
            action4.setActionClickListener(listener);
            actions.add(action4);
        }

        if (type == 7) {
            //我的
            PopMenuAction action3 = new PopMenuAction();
            action3.setActionName(getResources().getString(R.string.title_mine));
            action3.setIconResId(R.mipmap.top_menu_mine);
            action3.setActionClickListener(listener);
            actions.add(action3);

            PopMenuAction action4 = new PopMenuAction();
            action4.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
            action4.setIconResId(R.mipmap.top_menu_feedback);
            action4.setActionClickListener(listener);
            actions.add(action4);
        }
        menu.setMenuAction(actions);
        menu.show();
    }

    /**
     * Opens LoadUrlActivity with the title and URL, under the same extra keys the four-argument
     * toActivity uses.
     */
    public void toActivity(String title, String url) {
        Intent intent = new Intent(this, LoadUrlActivity.class);
        //传入参数
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_url", url);
        startActivity(intent);
    }

    //直播间删除
    public void liveDelete(String liveNoticeId) {
        // Success is judged by the boolean data field, not by code: true shows the delete toast
        // and closes the open statistics screen, false toasts the server's msg, which may be
        // empty.
        FormBody formBody = new FormBody.Builder().add("liveNoticeId", liveNoticeId).build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/live/broadcast/delete").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                if (object.optBoolean("data")) {
                                    ToastUtils.showShort(BaseActivity.this,getString(R.string.bus_man_delete_success));
                                    if (LiveStatisticsActivity.instance != null) {
                                        LiveStatisticsActivity.instance.finish();
                                    }
                                } else {
                                    ToastUtils.showShort(BaseActivity.this,msg);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        });
    }

    //获取店铺详情
    public void getMecDetail(String orgId) {
        // No loading dialog is shown and the caller gets no callback, so orgImUserId is filled
        // some time after this returns.
        FormBody formBody = new FormBody.Builder().add("orgId", orgId).build();
        Request request = new Request.Builder().url("https://www.service.example/api/user/pub/org/shop/detail").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject dataObj = object.getJSONObject("data");

                                orgImUserId = dataObj.optString("userId");


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }
            }
        });
    }

    /**
     * Shows the loading dialog and sends cId as androidCid. loginOut then runs whatever the reply's
     * status or code (a 2xx body must parse as JSON); a network failure first closes the dialog.
     */
    public void updateCid(String cId) {
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder().add("androidCid", cId).build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).addHeader("Accept-Encoding", "*").url("https://www.service.example/api/user/member/update/cid").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                // loginOut is started on the UI thread even when this request failed, so logout
                // does not depend on the push id being cleared; a non-2xx reply below takes the
                // same route.
                runOnUiThread(() -> loginOut());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);

                                loginOut();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    response.close();
                    runOnUiThread(() -> loginOut());
                }
            }
        });
    }

    public void getOrgRemarks(int type, String orgId, String goodId) {
        FormBody formBody;
        String urlPath;
        // Type 1 asks for the organization's remarks with orgId only; any other type asks for
        // goods remarks and also sends goodId.
        if (type == 1) {
            formBody = new FormBody.Builder().add("orgId", orgId).build();
            urlPath = "https://www.service.example/api/live/tim/org/remarks";
        } else {
            formBody = new FormBody.Builder().add("orgId", orgId).add("goodsId", goodId).build();
            urlPath = "https://www.service.example/api/live/tim/good/remarks";
        }
        Request request = new Request.Builder().url(urlPath).addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    //验证码
    public void getSmsCode(String mobile) {
        // Sends a verification code to mobile without an Authorization header. Code 200 toasts
        // success; otherwise the server's msg is shown if non-empty, else sms_code_fail, which is
        // also shown on a network failure. A non-2xx reply is closed without any toast.
        FormBody formBody = new FormBody.Builder().add("mobile", mobile).build();
        Request request = new Request.Builder().url("https://www.service.example/api/user/pub/member/code").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(BaseActivity.this, getString(R.string.sms_code_fail));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                String msg = object.optString("msg");
                                if (code == 200) {
                                    ToastUtils.showShort(BaseActivity.this,getString(R.string.sms_code_success));
                                } else if (Utils.isNotEmptyStr(msg)) {
                                    ToastUtils.showShort(BaseActivity.this,msg);
                                } else {
                                    ToastUtils.showShort(BaseActivity.this,getString(R.string.sms_code_fail));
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

    //获取联系方式
    public void getOrgContacts(String orgId) {
        //显示加载框
        Utils.showDialog(this);
        // Shows the loading dialog; a 2xx reply closes it and fills orgContactsNum.
        FormBody formBody = new FormBody.Builder().add("orgId", orgId).build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/user/pub/org/shop/contact").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //关闭网络加载弹框
                    Utils.dismissDialog();
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);

                                JSONObject data = object.getJSONObject("data");
                                // getJSONArray throws when contactInformationList is missing, and
                                // the catch keeps the old value; only the first contact is read,
                                // and an empty list leaves orgContactsNum as it was.
                                JSONArray contactList = data.getJSONArray("contactInformationList");
                                if (contactList != null && contactList.length() > 0) {
                                    JSONObject listObj = contactList.getJSONObject(0);
                                    orgContactsNum = listObj.optString("contactNumber");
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
     * Non-cancelable notice that the account is banned: the back key and outside taps do nothing,
     * and the only way out is the I-know button, which clears the stored login and closes the
     * dialog.
     */
    @SuppressLint("SetTextI18n")
    public void isBannedDialog() {
        mBannedDialog = new Dialog(BaseActivity.this, R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = View.inflate(this, R.layout.layout_account_banned_dialog, null);
        // 将布局设置给Dialog
        mBannedDialog.setContentView(inflate);
        // 获取当前Activity所在的窗体
        Window dialogWindow = mBannedDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        int width = getResources().getDimensionPixelOffset(R.dimen.margin_280);
        int height = getResources().getDimensionPixelOffset(R.dimen.margin_267);
        attributes.width = width;
        attributes.height = height;
        // 将属性设置给窗体
        dialogWindow.setAttributes(attributes);
        ImageView imgClose = inflate.findViewById(R.id.imgClose);
        imgClose.bringToFront();
        TextView tvBanCustomer = inflate.findViewById(R.id.tvBanCustomer);
        try {
            // An empty service number is replaced by a fixed fallback written back to
            // GlobalVar.jcbPhoneNum, so later reads see the fallback too.
            if (!Utils.isNotEmptyStr(GlobalVar.jcbPhoneNum)) {
                GlobalVar.jcbPhoneNum ="13800000000";
            }
            tvBanCustomer.setText(getString(R.string.account_banned_tip1)+GlobalVar.jcbPhoneNum);
        } catch (Exception e) {
        }
        TextView tvIKnow = inflate.findViewById(R.id.tvIKnow);
        tvIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.clearLoginInfo(BaseActivity.this, 2);
                mBannedDialog.dismiss();

            }
        });
        mBannedDialog.setCancelable(false);
        mBannedDialog.show();

    }

    //公共分享弹框
    public void shareView(int shareType, String shareLink, String shareTitle, String shareContent, Bitmap bitmap) {

        // Bottom share sheet. The two messaging buttons pass 1 or 2 to Utils.shareToWeChat, copy
        // puts the link on the clipboard when it is non-empty, and each of these three calls
        // addVideoShareCount. shareType 1 hides the picture button and shows the circle button;
        // other values keep the layout's defaults.
        mShareDialog = new Dialog(BaseActivity.this, R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = View.inflate(this, R.layout.ser_detail_share_dialog, null);
        // 将布局设置给Dialog
        mShareDialog.setContentView(inflate);
        // 获取当前Activity所在的窗体
        Window dialogWindow = mShareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = getWindowManager().getDefaultDisplay().getWidth();
        // 将属性设置给窗体
        dialogWindow.setAttributes(attributes);
        TextView tv_ser_detail_share_wechat = inflate.findViewById(R.id.tv_ser_detail_share_wechat);
        tv_ser_detail_share_wechat.setOnClickListener(v -> {
            Utils.shareToWeChat(1, shareLink, shareTitle, shareContent, bitmap);
            // addVideoShareCount posts VideoDetailActivity.mVideoId, a static, whichever screen
            // opened this sheet.
            addVideoShareCount();
            if (mShareDialog != null) {
                mShareDialog.dismiss();
            }
        });

        TextView tv_ser_detail_share_wechat_circle = inflate.findViewById(R.id.tv_ser_detail_share_wechat_circle);
        tv_ser_detail_share_wechat_circle.setOnClickListener(v -> {
            Utils.shareToWeChat(2, shareLink, shareTitle, shareContent, bitmap);
            addVideoShareCount();
            if (mShareDialog != null) {
                mShareDialog.dismiss();
            }
        });
        TextView tv_ser_detail_share_link = inflate.findViewById(R.id.tv_ser_detail_share_link);
        //复制地址
        tv_ser_detail_share_link.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(shareLink)) {
                Utils.copyContentToClipboard(shareLink, BaseActivity.this);
                // An empty link copies nothing and is not counted, but the sheet still closes.
                addVideoShareCount();
            }
            if (mShareDialog != null) {
                mShareDialog.dismiss();
            }
        });

        TextView tv_ser_detail_share_pic = inflate.findViewById(R.id.tv_ser_detail_share_pic);
        tv_ser_detail_share_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        TextView tv_ser_share_cancel = inflate.findViewById(R.id.tv_ser_share_cancel);
        tv_ser_share_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });
        if (shareType == 1) {
            tv_ser_detail_share_pic.setVisibility(View.GONE);
            tv_ser_detail_share_wechat_circle.setVisibility(View.VISIBLE);
        }

        mShareDialog.setCancelable(true);//点击空白处取消对话框
        mShareDialog.show();

    }


    //视频新增一个浏览量
    public void addVideoViewCount() {
        // Posts one view for the static VideoDetailActivity.mVideoId; callers get no result, and
        // nothing here changes on failure.
        FormBody formBody = new FormBody.Builder().add("videoId", VideoDetailActivity.mVideoId).build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/live/pub/video/view").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        });
    }

    //视频新增一次分享
    public void addVideoShareCount() {
        // Posts one share for the static VideoDetailActivity.mVideoId; shareView calls it after
        // each share or copy.
        FormBody formBody = new FormBody.Builder().add("videoId", VideoDetailActivity.mVideoId).build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/live/pub/video/share").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        });
    }


    //im登录
    public void imLogin() {
        // Signs in to IM with GlobalVar.user_im_id and imUserSig, which getImUserId and
        // getImUsrSign fill first. On success it registers offline push, sends an empty self-info
        // update, picks an offline push config by device brand and, once that config is accepted,
        // binds the IM id through Utils.bindUserID. Any exception while starting the login is
        // swallowed.
        try {
            V2TIMManager.getInstance().login(GlobalVar.user_im_id, GlobalVar.imUserSig, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    try {
                        TUIOfflinePushManager.getInstance().registerPush(BaseActivity.this);
                    } catch (Exception e) {

                    }

                    V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                    V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                    //区分厂家设置标识
                    String brand = Utils.getSystemBrand();
                    String model = Utils.getSystemModel();
                    // A switch on a String is case-sensitive: the brand must equal one of these
                    // upper-case names exactly, and any other string, including one in different
                    // case, takes the default config.
                    switch (brand) {
                        case "HUAWEI":
                            //华为
                            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(24422, GlobalVar.tx_push_token);
                            break;
                        case "XIAOMI":
                            //小米
                            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(24421, GlobalVar.tx_push_token);
                            break;
                        case "OPPO":
                            //oppo
                            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(24424, GlobalVar.tx_push_token);
                            break;
                        case "VIVO":
                            //vivo
                            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(24423, GlobalVar.tx_push_token);
                            break;
                        default:
                            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(24422, GlobalVar.tx_push_token);
                            break;
                    }

                    V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            String error = "setOfflinePushToken err code = " + code;

                        }

                        @Override
                        public void onSuccess() {
                            //绑定用户id
                            Utils.bindUserID(GlobalVar.user_im_id);
                        }

                    });
                }

                @Override
                public void onError(int code, String desc) {
                    String error = "IM登录失败===" + code + "s===" + desc;
                }
            });
        } catch (Exception e) {

        }
    }

    public void imKickedOffLineDialog() {
        // The dialog object is created once and reused; every call inflates a fresh layout into
        // it, so listeners from earlier calls are replaced.
        if (ImOffLineDialog == null) {
            ImOffLineDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        // 填充对话框的布局
        View inflate = View.inflate(this, R.layout.layout_confirm_receipt_dialog, null);
        // 将布局设置给Dialog
        ImOffLineDialog.setContentView(inflate);
        // 获取当前Activity所在的窗体
        Window dialogWindow = ImOffLineDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        attributes.width = getResources().getDimensionPixelOffset(R.dimen.margin_280);

        // 将属性设置给窗体
        dialogWindow.setAttributes(attributes);
        //im离线提示弹框
        TextView tvTitle = inflate.findViewById(R.id.tv_title_tip);
        TextView tvTitle1 = inflate.findViewById(R.id.tv_title_tip1);
        //确认
        TextView tvActionSure = inflate.findViewById(R.id.tv_confirm_sure);
        //取消
        TextView tvActionCancel = inflate.findViewById(R.id.tv_confirm_cancel);
        TextView tvTipLine = inflate.findViewById(R.id.tvTipLine);
        {
            tvTitle.setText(getString(R.string.im_logout_tip));
            tvTitle1.setVisibility(View.VISIBLE);
            tvTitle1.setText(getString(R.string.im_logout_tip1));
            tvActionCancel.setText(getString(R.string.dialog_cancel));
            tvActionCancel.setTextColor(getResources().getColor(R.color.order_num));
            tvActionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ImOffLineDialog != null) {
                        ImOffLineDialog.dismiss();
                    }
                }
            });
            tvActionSure.setTextColor(getResources().getColor(R.color.home_top_blue));
            tvActionSure.setText(getString(R.string.im_logout_tip2));
            tvActionSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Confirming restarts the IM sign-in chain through getImUserId; the dialog
                        // closes without waiting for it.
                        getImUserId();
                    } catch (Exception e) {

                    }
                    if (ImOffLineDialog != null) {
                        ImOffLineDialog.dismiss();
                    }
                }
            });
        }
        ImOffLineDialog.setCancelable(true);//点击空白处取消对话框
        ImOffLineDialog.show();

    }

    /**
     * Posts GlobalVar.org_id and sets isLiving from each returned notice's status: 0 sets it to 0,
     * 1 to 1, other values leave it, so the last such entry wins. Example: statuses 1, 2, 0 end
     * with isLiving 0. Empty or missing data, a non-2xx reply or a network failure keeps the old
     * value.
     */
    public void getNoticeLiving() {
        FormBody formBody = new FormBody.Builder().add("orgId", GlobalVar.org_id).build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/live/pub/home/view").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    int code = object.getInt("code");
                                    JSONArray dataArray = object.optJSONArray("data");
                                    if (dataArray != null && dataArray.length() > 0) {
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject jsonObject = dataArray.getJSONObject(i);
                                            int status = jsonObject.optInt("status");
                                            switch (status) {
                                                case 0:
                                                    isLiving = 0;
                                                    break;
                                                case 1:
                                                    isLiving = 1;
                                                    //直播中
                                                    break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Sends sensitiveVersion as version. If the server's version equals it, the local file is read
     * instead; otherwise every word in wordList is added, the set is applied, the currentTime
     * stamp is written and the set is saved with toString, the [a, b] form sensitiveLocalData
     * parses. An empty or missing wordList changes nothing and writes no stamp, so the next
     * onCreate asks again.
     */
    public void getSensitive() {
        FormBody formBody = new FormBody.Builder().add("version", String.valueOf(sensitiveVersion)).build();
        Request request = new Request.Builder().url("https://www.service.example/api/system/pub/sensitive/list").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    JSONObject data = object.getJSONObject("data");
                                    int version = data.optInt("version");
                                    String al = "version======" + version + "sensitiveVersion===" + sensitiveVersion;
                                    if (version == sensitiveVersion) {
                                        //读取本地敏感词汇库
                                        sensitiveLocalData();
                                    } else {
                                        JSONArray wordList = data.optJSONArray("wordList");
                                        if (wordList != null && wordList.length() > 0) {
                                            for (int i = 0; i < wordList.length(); i++) {
                                                String wordItem = wordList.get(i).toString();
                                                // Words from the server are added untrimmed, while
                                                // sensitiveLocalData trims what it reads back.
                                                mSensitiveList.add(wordItem);

                                            }
                                            //添加广告式信息关键词信息
                                            SensitiveWordsUtils.init(mSensitiveList);
                                            Utils.writeStringData(BaseActivity.this, "date", Utils.currentTime());
                                            //存储本地敏感词汇库
                                            FileSaveUtils.saveDataToPrivateFile(BaseActivity.this, "sensitiveWords.json", mSensitiveList.toString());
                                        }
                                    }
                                } catch (Exception e) {
                                    // When parsing fails part-way, the words added so far are
                                    // still applied.
                                    try {
                                        SensitiveWordsUtils.init(mSensitiveList);
                                    } catch (Exception e1) {

                                    }
                                    String error = "e==========" + e.getMessage();
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    //更新用户设备信息
    public void appUserInfo() {
        //获取当前版本号
        String versionCode = String.valueOf(Utils.getVersionCode(BaseActivity.this));

        //获取当前操作系统型号
        String model = Utils.getSystemModel();
        String brand = Utils.getSystemBrand();
        // equipmentModel joins brand and model with one space, so brand X and model Y give X Y.
        String phoneModel = brand + " " + model;
        String phone = "brand------------" + brand + "model----------------" + model + "equipmentModel===" + phoneModel;
        // appVersion is the numeric version code from Utils.getVersionCode, sent as a string.
        FormBody formBody = new FormBody.Builder().add("appVersion", versionCode).add("equipmentModel", phoneModel).build();
        Request request = new Request.Builder().url("https://www.service.example/api/user/app/version/update").addHeader("Accept-Encoding", "*").addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // Written on the OkHttp thread for any 2xx reply, whatever the body says; it
                    // records in milliseconds when the last update request succeeded.
                    Utils.writeLongData(BaseActivity.this, "appUpDate", System.currentTimeMillis());

                } else {
                    response.close();
                }
            }
        });
    }
    //推送回调请求
    public void pushCallbackInfo(String msgId){
        // cId is the push token from GlobalVar, clientType is the fixed 2, and msgId is the
        // parameter, which hides the field of the same name.
        String xgToken = GlobalVar.tx_push_token;
        FormBody formBody = new FormBody.Builder().add("cId",xgToken)
                .add("clientType","2")
                .add("msgId",msgId).build();
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.service.example/api/user/pub/manager/push/callback").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

}
