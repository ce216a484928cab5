/*
 * Static helpers shared across the app: loading dialogs, status and navigation bars, preference
 * and MMKV storage, token refresh and logout, image capture, compression, trimming and saving, QR
 * codes, date and number formatting, input filters, and the province, city and area picker data.
 * Shared state is kept in a few static fields. showDialog, showDialogMsg and dismissDialog share
 * mLoadingDialog through the activity field. isFastDoubleClick keeps lastClickTime, and
 * initJsonData fills the options lists for pickers. Login state lives in GlobalVar and MMKV:
 * readAppData loads it, refreshToken replaces it on the UI thread from the server reply, and
 * clearLoginInfo wipes it. Each of the four typed write methods calls spAnrDeal after its apply.
 */
package com.selrazo.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.os.EnvironmentCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.BrandBean;
import com.selrazo.app.bean.CityPickBean;
import com.selrazo.app.bean.SerGoodsAttrBean;
import com.selrazo.app.bean.TypeBean;
import com.selrazo.app.pinyin.PinyinUtils;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LoginActivity;
import com.selrazo.app.view.LoadingDialog;
import com.selrazo.app.view.ProgressDialogWhite;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

    /**
     * Time in milliseconds of the last click that isFastDoubleClick accepted. The field is static,
     * so a tap on one button can block a tap on a different button that comes within the window.
     */
    public static long lastClickTime;

    /**
     * Only dismissProgress reads or clears this dialog; no method here assigns it, so it has to be
     * set before dismissProgress can have any effect.
     */
    public static ProgressDialogWhite progressDialog;
    /**
     * The single loading dialog that showDialog and showDialogMsg reuse. It is set back to null
     * after a dismiss, or when its activity is found destroyed, so the next show builds a fresh
     * one on a live window.
     */
    public static LoadingDialog mLoadingDialog;
    /**
     * The activity most recently passed to showDialog or showDialogMsg. The dismiss methods check
     * that it is not destroyed before they touch a dialog, because dismissing a dialog whose
     * window is gone throws.
     */
    public static Activity activity;

    /**
     * Provinces parsed from city.json by initJsonData. The options2 and options3 lists run
     * parallel to it by index. The plain lists hold display labels and the Reg lists hold the
     * matching values, so position [i][c][l] names the same area in both.
     */
    public static ArrayList<CityPickBean> options1Items;
    public static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public static ArrayList<ArrayList<String>> options2RegItems = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> options3RegItems = new ArrayList<>();


    /**
     * 关闭等待框
     *
     */
    public static void dismissProgress() {
        // When activity is already destroyed, the dialog is neither dismissed nor set to null, so
        // a later call can try again. Any exception thrown on the way is swallowed.
        if (progressDialog != null) {
            try {
                if (!activity.isDestroyed()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 显示等待框
     */
    public static void showDialog(Activity aty) {
        // One LoadingDialog is reused while it exists. It stays bound to the activity that first
        // created it, even when a later call passes a different aty, until that activity is
        // destroyed.
        try {

            // A missing or destroyed activity means the old dialog's window is dead, so the dialog
            // is dropped here and rebuilt below instead of being shown again.
            if (activity == null || activity.isDestroyed()) {
                mLoadingDialog = null;
            }
            activity = aty;

            if (mLoadingDialog == null) {

                mLoadingDialog = new LoadingDialog(activity);

            }
            // Applied on every show, so a reused dialog and a new one behave alike: a touch
            // outside never closes it, and it stays up until dismissDialog runs.
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * 显示等待框
     */
    public static void showDialogMsg(Activity aty, String message) {
        try {
            // Follows the same reuse rule as showDialog. The message goes only into a newly built
            // dialog; a dialog still held from an earlier call is shown with whatever text it
            // already had.
            if (activity == null || activity.isDestroyed()) {
                mLoadingDialog = null;
            }
            activity = aty;
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(aty);
                mLoadingDialog.setMessage(message);
            }
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * 关闭等待框
     *
     */
    public static void dismissDialog() {
        try {
            // All four conditions must hold. If the activity is destroyed, the dialog stays
            // assigned, and the next show call discards it when it sees the destroyed activity.
            // Setting the field to null after dismiss makes the next show create a new dialog.
            if (activity !=null&&!activity.isDestroyed() && mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        } catch (Exception e) {

        }

    }

    /** A failed request: closes the loading dialog and shows msgRes on aty, from any thread. */
    public static void requestFailed(final Activity aty, final int msgRes) {
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise. Both the dialog dismiss and the toast need the main thread, so this works
        // from an OkHttp callback.
        aty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                ToastUtils.showShort(aty, aty.getString(msgRes));
            }
        });
    }

    /**
     * 设置沉浸式状态栏背景
     *
     */
    public static void setWhiteTopBg(Activity aty) {
        // ImmersionBar paints the status bar white without fitting system windows. The
        // light-status-bar flag set afterwards turns the status icons dark, so they stay visible
        // on the white background.
        ImmersionBar mImmersionBar = ImmersionBar.with(aty);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.init();
        aty.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 获取下面导航栏高度
     *
     */
    public static int getNavigationBarHeight(Context context) {
        // A device with neither a permanent menu key nor a hardware back key is taken to use an
        // on-screen bar, whose pixel height comes from the framework dimen navigation_bar_height.
        // Any device with one of those keys gets 0.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        if (!hasMenuKey && !hasBackKey) {
            Resources resources = context.getResources();
            int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            return resources.getDimensionPixelSize(id);
        } else {
            return 0;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the framework has no dimen of that name, and the method
        // then returns 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 验证是否是手机号格式
     *
     */
    public static boolean isMobileNO(String mobile) {
        // Requires exactly eleven digits: a prefix of 13, 15, 16, 17, 18 or 19, then eight more
        // digits. After 15 the class [^4,\\D] rules out 4, the comma and any non-digit, so 154
        // numbers fail while 150 and 159 pass; 13912345678 matches. A null mobile throws from
        // matcher, and the pattern is compiled again on each call.
        Pattern p = Pattern.compile("^((17[0-9])|(16[0-9])|(13[0-9])|(15[^4,\\D])|(18[0-9])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobile);

        return m.matches();
    }

    /**
     * md5签名方法
     *
     * @param string
     *
     * @return
     */
    public static String MD5(String string) {
        // Returns the lowercase hex MD5 digest: each of the 16 bytes becomes two characters, high
        // nibble first, giving 32 characters in all. getBytes uses the platform default charset,
        // which is UTF-8 on Android. null comes back only when digesting throws, which includes a
        // null string.
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            byte[] strTemp = string.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // A negative byte is sign-extended when promoted to int, and the & 0xf after the
                // shift discards those extra bits. So byte 0xA3 yields 'a' and then '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    // Boolean数据读写工具方法
    @SuppressLint("ApplySharedPref")
    public static void writeBooleanData(Context context, String name, boolean val) {
        // Writes the key to the default preference file with apply, then calls spAnrDeal, then
        // mirrors the value into SpUtils, so both stores end up holding the key. apply updates the
        // in-memory copy at once and writes to disk in the background.
        SharedPreferences dbInfo = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor shareInfoEditor = dbInfo.edit();
        shareInfoEditor.putBoolean(name, val);
        shareInfoEditor.apply();

        Utils.spAnrDeal();

        SpUtils.get().putValue(name, val);

    }

    public static boolean readBooleanData(Context context, String name) {
        SharedPreferences dbInfo = PreferenceManager.getDefaultSharedPreferences(context);
        // false when the key was never written, so a stored false and an absent key look the same
        // to callers.
        boolean val = dbInfo.getBoolean(name, false);

        SpUtils.get().getValue(name, false);

        return val;
    }

    // int数据读写工具方法
    @SuppressLint("ApplySharedPref")
    public static void writeIntData(Context context, String name, int val) {
        // Same three steps as writeBooleanData: apply, spAnrDeal, then the SpUtils copy.
        SharedPreferences dbInfo = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor shareInfoEditor = dbInfo.edit();
        shareInfoEditor.putInt(name, val);
        shareInfoEditor.apply();

        Utils.spAnrDeal();

        SpUtils.get().putValue(name, val);
    }

    // long数据写入工具方法
    @SuppressLint("ApplySharedPref")
    public static void writeLongData(Context context, String name, long val) {
        // Same three steps as the other write methods, for a long value.
        SharedPreferences dbInfo = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor shareInfoEditor = dbInfo.edit();
        shareInfoEditor.putLong(name, val);
        shareInfoEditor.apply();

        Utils.spAnrDeal();

        SpUtils.get().putValue(name, val);
    }

    public static int readIntData(Context context, String name) {
        SharedPreferences dbInfo = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 when the key is missing, so a stored 0 and an absent key read the same.
        int val = dbInfo.getInt(name, 0);

        SpUtils.get().getValue(name, 0);

        return val;
    }

    // String数据读写工具方法
    @SuppressLint("ApplySharedPref")
    public static void writeStringData(Context context, String name, String val) {
        SharedPreferences dbInfo = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor shareInfoEditor = dbInfo.edit();
        // Passing null as val removes the key, because SharedPreferences.Editor.putString treats
        // null like remove.
        shareInfoEditor.putString(name, val);
        shareInfoEditor.apply();

        Utils.spAnrDeal();

        SpUtils.get().putValue(name, val);

    }

    public static String readStringData(Context context, String name) {
        SharedPreferences dbInfo = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string, not null, when the key is absent, so a caller cannot tell an
        // empty stored value from a missing one.
        String val = dbInfo.getString(name, "");

        SpUtils.get().getValue(name, "");

        return val;
    }

    /**
     * SharedPreferences保存List数据
     *
     */
    public static void saveList(Context mContext, List<String> datas, String key) {
        // Each key gets its own preference file, named after the key, holding one entry under that
        // same key: the list as a JSON array. A null list is stored as the JSON text null, which
        // getList turns back into null.
        SharedPreferences sp = mContext.getSharedPreferences(key, Activity.MODE_PRIVATE);
        String json = new Gson().toJson(datas);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * SharedPreferences获取List数据
     *
     * @param mContext
     * @param key
     *
     * @return
     */
    public static List<String> getList(Context mContext, String key) {
        // Returns null when nothing was saved, because the empty default skips parsing. Otherwise
        // Gson rebuilds a List<String> from the JSON array. The anonymous TypeToken carries the
        // generic element type, which a plain List.class would lose.
        List<String> datas;
        SharedPreferences sp = mContext.getSharedPreferences(key, Activity.MODE_PRIVATE);
        String strJson = sp.getString(key, "");
        if (!strJson.equals("")) {
            datas = new Gson().fromJson(strJson, new TypeToken<List<String>>() {
            }.getType());
            return datas;
        }
        return null;
    }

    /**
     * 去除字符串数组当中的重复元素
     *
     * @param list
     *
     * @return
     */
    public static List<String> delRepeat(List<String> list) {
        // Keeps the first occurrence of each string, in order: [a, b, a, c] gives [a, b, c]. Each
        // contains call scans the result list, so the work grows with the square of the size. A
        // null entry is kept once.
        List<String> listTemp = new ArrayList<>();
        for (String str : list) {
            if (!listTemp.contains(str)) {
                listTemp.add(str);
            }
        }
        return listTemp;
    }

    /**
     * 去除字符串数组当中的重复元素
     *
     * @param list
     *
     * @return
     */
    public static List<String> delRepeat(Context context, List<String> list) {
        // Gives the same result as the other overload, but shows the bus_dz_add_tip1 toast once
        // for every repeated entry. So [a, a, a] shows it twice.
        List<String> listTemp = new ArrayList<>();
        for (String str : list) {
            if (!listTemp.contains(str)) {
                listTemp.add(str);
            } else {
                ToastUtils.showShort(context, context.getString(R.string.bus_dz_add_tip1));
            }
        }
        return listTemp;
    }


    /**
     * 读取本地json
     *
     * @param context
     * @param fileName
     *
     * @return
     */
    public static String getJson(Context context, String fileName) {
        // Reads an asset line by line and joins the lines with no line breaks, which does not
        // change JSON meaning. On an IOException the text read so far, possibly empty, is
        // returned. The reader is closed by try-with-resources, and InputStreamReader decodes with
        // the default charset.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 刷新token
     */
    public static void refreshToken(final Activity activity) {
        // Sends an OAuth refresh_token grant as a form POST, asynchronously on OkHttp's own
        // thread. A new client is built on every call, with 10 s connect and write timeouts, a 15
        // s read timeout and the app's base interceptor.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new JCBApplication.ApiBaseInterceptor())
                .build();

        // bearer is set from the current login flag before the header is built. When logged out,
        // the Authorization header carries the bare token with no Bearer prefix.
        if (GlobalVar.isLogin) {
            GlobalVar.bearer = "Bearer ";
        } else {
            GlobalVar.bearer = "";
        }
        String deviceId = Installation.id(activity);
        //构建请求参数（使用Form）
        FormBody body = new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", GlobalVar.refresh_token)
                .add("client_id", "app")
                .add("device_id", deviceId)
                .add("client_secret", "YOUR_CLIENT_SECRET")
                .add("user_type", "normal")
                .build();
        // The header carries the current access token and the body carries
        // GlobalVar.refresh_token, so both must already be loaded, for example by readAppData,
        // before this is called.
        Request request = new Request.Builder().addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token).url("https://www.api-host.example/api/auth/oauth/token").post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // A network failure is ignored: the stored tokens stay as they were and the caller
            // gets no signal.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @SuppressLint("UseRequireInsteadOfGet")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is only closed. For a 2xx response the body is read here on
                // the network thread, then parsed on the UI thread, where GlobalVar and the
                // activity are touched.
                if (response.isSuccessful()) {
                    try {
                        final String result = response.body().string();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    int code = json.optInt("code");
                                    // The code field in the JSON body, not the HTTP status,
                                    // decides the outcome. Code 600 while logged in counts as an
                                    // invalid session; any other non-200 code changes nothing.
                                    if (code != 200) {
                                        if (code == 600 && GlobalVar.isLogin) {
                                            // When isInvalid is false, login data is cleared with
                                            // mode 2, which by clearLoginInfo's check does not
                                            // restart the app. When it is already true, it is
                                            // written true again, the login screen opens and this
                                            // activity finishes.
                                            if (!Utils.readBooleanData(activity, "isInvalid")) {
                                                clearLoginInfo(activity, 2);
                                            } else {
                                                Utils.writeBooleanData(activity, "isInvalid", true);
                                                Intent intent = new Intent(activity, LoginActivity.class);
                                                activity.startActivity(intent);
                                                activity.finish();
                                            }
                                        }
                                    } else {
                                        // On success, data holds the user object plus the new
                                        // token and refreshToken. getJSONObject and getString
                                        // throw on a missing key. The catch below then stops the
                                        // update at that point, leaving any GlobalVar fields
                                        // already assigned.
                                        JSONObject jo = json.getJSONObject("data");
                                        JSONObject user = jo.getJSONObject("user");

                                        GlobalVar.user_name = user.optString("username");
                                        GlobalVar.login_name = user.optString("loginName");
                                        GlobalVar.user_head = user.optString("icon");
                                        GlobalVar.isWxBind = user.optBoolean("bindWechat");
                                        GlobalVar.wxName = user.getString("weChatName");
                                        GlobalVar.phoneBind = user.has("phoneBind") && user.getBoolean("phoneBind");
                                        if (user.has("org_id")) {
                                            GlobalVar.org_id = user.optString("org_id");
                                        }
                                        if (user.has("login_org")) {
                                            JSONObject login_org = user.getJSONObject("login_org");
                                            GlobalVar.org_name = login_org.optString("orgName");
                                            GlobalVar.org_type = login_org.optString("orgType");
                                        }

                                        // The new token pair replaces the old one in memory here
                                        // and in MMKV below, so later requests and the next cold
                                        // start both use it.
                                        GlobalVar.login_token = jo.getString("token");
                                        GlobalVar.refresh_token = jo.getString("refreshToken");

                                        GlobalVar.isLogin = true;
                                        GlobalVar.isReceive = true;

                                        // These are the same MMKV keys that readAppData reads
                                        // back. Note that org_id is stored under mec_id.
                                        TencentMmkvUtil.newInstance().setBoolean("is_login", GlobalVar.isLogin);
                                        TencentMmkvUtil.newInstance().setBoolean("is_wx_bind", GlobalVar.isWxBind);
                                        TencentMmkvUtil.newInstance().setBoolean("is_receive", GlobalVar.isReceive);
                                        TencentMmkvUtil.newInstance().setString("user_name", GlobalVar.user_name);
                                        TencentMmkvUtil.newInstance().setString("login_name", GlobalVar.login_name);

                                        TencentMmkvUtil.newInstance().setString("login_token", GlobalVar.login_token);
                                        TencentMmkvUtil.newInstance().setString("refresh_token", GlobalVar.refresh_token);
                                        TencentMmkvUtil.newInstance().setString("user_head_url", GlobalVar.user_head);

                                        TencentMmkvUtil.newInstance().setString("mec_id", GlobalVar.org_id);
                                        TencentMmkvUtil.newInstance().setString("org_type", GlobalVar.org_type);
                                        TencentMmkvUtil.newInstance().setString("wx_name", GlobalVar.wxName);
                                        TencentMmkvUtil.newInstance().setBoolean("is_phoneBind", GlobalVar.phoneBind);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                    } catch (Exception e) {

                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 半透明状态栏+虚拟键背景透明
     *
     */
    public static void setUnTranBg(Activity aty) {
        // Alpha 1 makes the window fully opaque again. FLAG_DIM_BEHIND dims whatever lies behind
        // the window according to the window's dimAmount.
        WindowManager.LayoutParams lp = aty.getWindow().getAttributes();
        lp.alpha = 1f;
        aty.getWindow().setAttributes(lp);
        aty.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 密度转换成像素值
     *
     * @param context 上下文
     * @param dpValue 转换的密度
     *
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 像素值转换成密度
     *
     * @param context 上下文
     * @param pxValue 转换的像素值
     *
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        // The inverse of dip2px, with the same rounding: 28 px at density 2.75 is about 10.18,
        // giving 10.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static List<BrandBean> filledData(List list) {
        // Wraps each element's toString in a BrandBean and tags it with the upper-cased first
        // letter of its pinyin, or # when that letter is not A-Z, ready for letter-grouped lists.
        // Input order is kept and nothing is sorted here. An element whose pinyin is empty makes
        // substring throw.
        List<BrandBean> mSortList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            BrandBean sortModel = new BrandBean();
            sortModel.setName(list.get(i).toString());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(list.get(i).toString());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 去除字符串数组中重复的数据
     *
     * @param arrayString
     *
     * @return
     */
    public static List<String> removeDuplicate(List<String> arrayString) {
        // Removes duplicates in place, keeping first-seen order. The list passed in is cleared and
        // refilled and is also the return value, so every holder of that reference sees the
        // change. Equality follows equals and hashCode.
        Set<String> set = new LinkedHashSet<>();
        set.addAll(arrayString);
        arrayString.clear();
        arrayString.addAll(set);
        return arrayString;
    }

    /**
     * 去除地址数组中重复的数据
     *
     * @param addresses
     *
     * @return
     */
    public static List<AddressBean> removeDuplicate1(List<AddressBean> addresses) {
        // The same in-place removal for AddressBean. Which entries count as duplicates depends on
        // AddressBean's equals and hashCode, and falls back to object identity if those are not
        // overridden.
        Set<AddressBean> set = new LinkedHashSet<>();
        set.addAll(addresses);
        addresses.clear();
        addresses.addAll(set);
        return addresses;
    }

    /**
     * 去除维修(疑难)类目中重复的数据
     *
     * @param types
     *
     * @return
     */
    public static List<TypeBean> removeDuplicate2(List<TypeBean> types) {
        // The same in-place removal for TypeBean, again decided by that class's equals and
        // hashCode.
        Set<TypeBean> set = new LinkedHashSet<>();
        set.addAll(types);
        types.clear();
        types.addAll(set);
        return types;
    }

    /**
     * 拼接属性字符串
     *
     * @param attrs
     *
     * @return
     */
    public static String returnStr(List<SerGoodsAttrBean> attrs) {
        // Each attribute adds its trimmed name, a full-width colon, its value and two spaces, and
        // the final substring drops one trailing character. The list must not be empty: for an
        // empty one the end index is -1 and substring throws.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < attrs.size(); i++) {
            buffer.append(attrs.get(i).getName().trim() + "：" + attrs.get(i).getValue() + "  ");
        }
        return buffer.substring(0, buffer.length() - 1);
    }

    /**
     * 拼接地址字符串
     *
     * @param addresses
     *
     * @return
     */
    public static String returnStr1(List<AddressBean> addresses) {
        // Joins the addresses with 、 and cuts the last separator, so A and B give A、B. The list
        // must not be empty, since an empty buffer makes substring(0, -1) throw.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < addresses.size(); i++) {
            buffer.append(addresses.get(i).getAddress() + "、");
        }
        return buffer.substring(0, buffer.length() - 1);
    }

    //  获取一条相机拍摄的图片路径
    public static File createImageFile(Context context) throws IOException{
        // Names the file after the current millisecond time, inside the app's external A_JCB/photo
        // folder, which is created first. Only the path is prepared; the file itself is not
        // created. null comes back when that storage is not mounted, and two calls in the same
        // millisecond get the same name.
        String name = System.currentTimeMillis() + ".jpg";
        String path = context.getExternalFilesDir(null).toString() + "/A_JCB/photo/";
        File dir = new File(path);
        if(!dir.exists()){
            dir.mkdirs();
        }
        File file = new File(dir,name);
        String fileStorageState = EnvironmentCompat.getStorageState(file);
        if(Environment.MEDIA_MOUNTED.equals(fileStorageState)){
            return file;
        }
        return null;
    }

    // 生成一条Uri，该Uri指向的文件位于系统相册或者其他公共存储设备中
    public static Uri createImageUri(Context context){
        // Inserts an empty image row into MediaStore and returns its content Uri, for a camera
        // intent to write into. The external volume is used when mounted, the internal one
        // otherwise. The row exists as soon as this method returns.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){ //判断存储卡是否可用
            return  context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,new ContentValues());
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI,new ContentValues());
    }


    /**
     * token失效后清除所有登录相关信息
     *
     */
    public static void clearLoginInfo(Activity activity, int isRefresh) {
        // Resets the login globals and their MMKV keys, then clearAll wipes MMKV completely. Only
        // isInternetVersionNew is read before the wipe and written back after it, so it is the one
        // MMKV entry that survives.
        GlobalVar.isLogin = false;
        GlobalVar.login_token = "";
        GlobalVar.refresh_token = "";
        GlobalVar.bearer = "";
        GlobalVar.org_id = "";
        GlobalVar.user_name = "";
        GlobalVar.login_name = "";
        GlobalVar.login_pwd = "";
        GlobalVar.user_head = "";
        GlobalVar.user_im_id = "";
        GlobalVar.tx_push_token = "";
        GlobalVar.isNewer = false;
        GlobalVar.isInternetVersionNew = TencentMmkvUtil.newInstance().getBoolean("isInternetVersionNew");

        TencentMmkvUtil.newInstance().setBoolean("is_newer", GlobalVar.isNewer);
        TencentMmkvUtil.newInstance().setBoolean("is_login", GlobalVar.isLogin);
        TencentMmkvUtil.newInstance().setString("login_token", GlobalVar.login_token);
        TencentMmkvUtil.newInstance().setString("refresh_token", GlobalVar.refresh_token);
        TencentMmkvUtil.newInstance().setString("tx_push_token", GlobalVar.tx_push_token);
        TencentMmkvUtil.newInstance().setString("mec_id", GlobalVar.org_id);
        TencentMmkvUtil.newInstance().setString("user_im_id", GlobalVar.user_im_id);
        TencentMmkvUtil.newInstance().setString("user_name", GlobalVar.user_name);
        TencentMmkvUtil.newInstance().setString("login_name", GlobalVar.login_name);
        TencentMmkvUtil.newInstance().setString("login_pwd", GlobalVar.login_pwd);
        TencentMmkvUtil.newInstance().setString("user_head_url", GlobalVar.user_head);
        TencentMmkvUtil.newInstance().setBoolean("is_first_click", false);

        TencentMmkvUtil.newInstance().clearAll();

        TencentMmkvUtil.newInstance().setBoolean("isInternetVersionNew", GlobalVar.isInternetVersionNew);

        // When that flag is true, isVersionNew is also set to true, in memory and in MMKV, after
        // the wipe.
        if (GlobalVar.isInternetVersionNew) {
            GlobalVar.isVersionNew = true;
            TencentMmkvUtil.newInstance().setBoolean("isVersionNew", GlobalVar.isVersionNew);
        }


        // Mode 1 relaunches the app: the launcher intent with CLEAR_TOP is started, the
        // application's exit runs, then this activity finishes. Any other mode only clears data
        // and leaves navigation to the caller, as refreshToken does with mode 2.
        if (isRefresh == 1) {
            Intent mStartActivity = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(mStartActivity);
            JCBApplication.getInstance().exit();
            activity.finish();
        }
    }


    /**
     * 验证身份证号（二代）
     *
     */
    public static boolean isIdCard(String id) {
        // Checks only the 18-character length and the check character. Each of the first 17 digits
        // is weighted by 2^(17-i), and the sum modulo 11 indexes valCodeArr; a remainder of 2, for
        // example, requires x, in either case. Taking the modulo of the full sum gives the same
        // remainder as reducing each weight first. A non-digit among the first 17 makes parseInt
        // throw, and the catch returns false, as it does for null.
        try {
            //判断位数
            if (id.length() != 18) {
                return false;
            }
            String[] valCodeArr = {"1", "0", "x", "9", "8", "7", "6", "5", "4", "3", "2"};
            int power = 17;
            int sum = 0;
            // 前17位按2的幂加权求和
            for (int i = 0; i < id.length() - 1; i++) {
                sum = (int) (sum + Integer.parseInt("" + id.charAt(i)) * Math.pow(2, power));
                power--;
            }
            String ver = id.charAt(id.length() - 1) + "";
            //判定最后一位是否正确
            return ver.equalsIgnoreCase(valCodeArr[sum % 11]);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 显示距离当前时间的间距
     *
     *
     * @return
     */
    public static String getTimeAgo(Date date) {
        // Picks the largest whole unit. A day or more shows the plain yyyy-MM-dd date; otherwise
        // whole hours, minutes or seconds ago are shown, truncated, so 95 minutes gives 1小时前. A
        // date in the future gives a negative duration, which reaches the last branch with
        // negative seconds.
        Date currentTime = new Date();
        long duration = currentTime.getTime() - date.getTime();
        long days = duration / (1000 * 60 * 60 * 24);
        long hours = duration / (1000 * 60 * 60);
        long minutes = duration / (1000 * 60);
        long seconds = duration / 1000;

        if (days > 0) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            return df.format(date);
        } else if (hours > 0) {
            return hours + "小时前";
        } else if (minutes > 0) {
            return minutes + "分钟前";
        } else if (seconds > 0) {
            return seconds + "秒前";
        } else {
            return seconds + "秒前";
        }
    }

    /**
     * 检测当的网络（WLAN、3G/2G）状态
     *
     * @param context Context
     *
     * @return true 表示网络可用
     */
    public static boolean netWorkCheck(Context context) {
        // Only asks whether the active network is connected, not whether it can reach the
        // internet. No active network gives false. getActiveNetworkInfo needs the
        // ACCESS_NETWORK_STATE permission.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnected();
        } else {
            return false;
        }
    }

    /**
     * @param time
     *
     * @return
     */
    public static String formatLongToTimeStr(Long time) {
        // Converts milliseconds to hours, minutes and seconds, each at least two digits, dropping
        // any sub-second remainder. Hours are not capped at 24: 90,061,000 ms gives 25:01:01.
        int hour = 0;
        int minute = 0;
        int second = time.intValue() / 1000;//毫秒转秒

        if (second >= 60) {
            minute = second / 60;          //取整
            second = second % 60;           //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        return getTwoLength(hour) + ":" + getTwoLength(minute) + ":" + getTwoLength(second);
    }

    /**
     * Pads only values below 10: 7 gives 07, while 123 stays 123.
     */
    public static String getTwoLength(final int data) {
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }

    public static void copyContentToClipboard(String content, Context context) {
        // The clip is plain text with a fixed label, and the copied toast is shown right after the
        // clip is set.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        ToastUtils.showShort(context, context.getString(R.string.order_num_copy_tip));
    }

    /**
     * 分享网页到微信
     *
     * @param shareSceneFlag 朋友圈或好友
     * @param url            分享链接地址
     * @param title          分享标题
     * @param description    分享描述
     */
    public static void shareToWeChat(int shareSceneFlag, String url, String title, String description, Bitmap bitmap) {
        //初始化信息
        WXWebpageObject webpage = new WXWebpageObject();
        // Builds a webpage share. The thumbnail is the top-left square of bitmap, JPEG-encoded by
        // bmpToByteArray1 with needRecycle false, so the caller still owns bitmap. Flag 1 targets
        // a chat and flag 2 the moments timeline; any other value leaves req.scene unset. Nothing
        // is sent when FinalUtils.wx_api is null, and the caller gets no result in either case.
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            msg.thumbData = bmpToByteArray1(bitmap, false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        switch (shareSceneFlag) {
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                break;
        }
        //向微信发送请求
        if (FinalUtils.wx_api != null) {
            FinalUtils.wx_api.sendReq(req);
        }
    }

    //根据URL生成图片
    public static Bitmap getBitmapFromURL(String src) {
        // A blocking download and decode that must run off the main thread, where network access
        // throws NetworkOnMainThreadException. The nested finally blocks close the stream and
        // disconnect even when decoding fails. Any exception, including a malformed URL, returns
        // null, and decodeStream itself returns null for data it cannot decode.
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static String buildTransaction(final String type) {
        // type followed by the current time in milliseconds, so two calls with the same type in
        // the same millisecond produce the same value.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * 比较Bitmap的大小，采取压缩的方式进行处理
     *
     * @param bmp
     *
     * @return
     */
    public static byte[] bmpToByteArr(Bitmap bmp) {
        // Aims for a JPEG of at most 120 KB. Traced: the first encode uses quality 100; while the
        // result is too large it retries at 90, then at 9 (quality /= 10), then stops because
        // quality reaches 0. So at most three encodes run, and the result can still be over 120
        // KB. bmp is recycled on success and must not be used afterwards; on an exception null is
        // returned and bmp is left as is.
        if (bmp == null) {
            return null;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 90;
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            while (baos.toByteArray().length / 1024 > 120 && quality > 0) {
                // 循环判断如果压缩后图片是否大于120kb,大于继续压缩
                baos.reset();// 重置baos即清空baos
                // 这里压缩options%，把压缩后的数据存放到baos中
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality /= 10;
            }
            byte[] buffer = baos.toByteArray();
            bmp.recycle();
            baos.close();
            return buffer;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将bmp转化为byte数组
     *
     * @param bmp
     * @param needRecycle
     *
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value 80. When needRecycle is set, bmp
        // is freed after encoding; the bytes are already in output at that point, so reading them
        // afterwards is fine.
        bmp.compress(Bitmap.CompressFormat.PNG, 80, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 截取左上角的正方形区域并转为JPEG字节数组
    public static byte[] bmpToByteArray1(Bitmap bmp, boolean needRecycle) {
        // The square's side is the shorter dimension, so w and h are always equal: an 800x600
        // bitmap gives a 600x600 crop from its left side. The copy uses RGB_565, which has no
        // alpha channel, and is encoded as JPEG at quality 100 before being recycled.
        int w = bmp.getHeight()>bmp.getWidth()? bmp.getWidth():bmp.getHeight();
        int h = bmp.getHeight()>bmp.getWidth()? bmp.getWidth():bmp.getHeight();
        Bitmap bp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas myCanvas = new Canvas(bp);
        myCanvas.drawBitmap(bmp, new Rect(0, 0, w, h), new Rect(0, 0, w, h), null);

        if (needRecycle) {
            bmp.recycle();
        }
        ByteArrayOutputStream oSteam = new ByteArrayOutputStream();
        bp.compress(Bitmap.CompressFormat.JPEG, 100, oSteam);
        bp.recycle();
        byte[] ba = oSteam.toByteArray();
        try {
            oSteam.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ba;
    }


    public static Bitmap viewToBitmap(View addViewContent) {
        // Measures the view with no size limits and lays it out 200 px larger than measured in
        // each direction, so a view that was never laid out on screen can still be captured. The
        // drawing cache is then passed to deleteNoUseWhiteSpace, which trims white borders and
        // returns a new bitmap.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth()+200, addViewContent.getMeasuredHeight()+200);

        addViewContent.buildDrawingCache();
        return deleteNoUseWhiteSpace(addViewContent.getDrawingCache());
    }

    public static Bitmap viewToBitmap2(View view) {
        // Needs a view that is already laid out, since a width or height of 0 makes createBitmap
        // throw. The view's own background is set to white before drawing, and the change stays on
        // the view. RGB_565 has no alpha. System.gc is only a hint to the runtime.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.setBackgroundColor(Color.parseColor("#ffffff"));//最好是和xml的背景色一致，如果固定了可以不用这句话
        view.draw(canvas);
        System.gc();
        return bitmap;
    }

    //去除空白区域图片
    public static  Bitmap deleteNoUseWhiteSpace(Bitmap sourceBitmap) {
        // Scans inward from each edge for the first row or column that holds a pixel other than
        // -1, which is opaque white (Color.WHITE), counting the blank lines passed. Any other
        // value, including translucent white, counts as content. Every getPixel is a separate
        // call, so large bitmaps take a while.
        int cutTopIndex = 0;
        //查找最顶部有色彩的边界
        for (int i = 0; i < sourceBitmap.getHeight(); i++) {
            boolean isHasColor = false;
            //循环遍历整行
            for (int j = 0; j < sourceBitmap.getWidth(); j++) {
                //取指定像素点的颜色值
                int pixelColor = sourceBitmap.getPixel(j, i);
                if (pixelColor != -1) {
                    isHasColor = true;
                    break;
                }
            }
            //如果有颜色则退出
            if (isHasColor) {
                break;
            } else {
                cutTopIndex += 1;
            }
        }
        // 底部多保留60像素
        int cutDownIndex = -60;
        //查找最底部有色彩的边界
        for (int i = sourceBitmap.getHeight() - 1; i >= 0; i--) {
            boolean isHasColor = false;
            for (int j = 0; j < sourceBitmap.getWidth(); j++) {
                int pixelColor = sourceBitmap.getPixel(j, i);
                if (pixelColor != -1) {
                    isHasColor = true;
                    break;
                }
            }
            if (isHasColor) {
                break;
            } else {
                cutDownIndex += 1;
            }
        }
        int cutLeftIndex = 0;
        //查找最左边有色彩的边界
        for (int i = 0; i < sourceBitmap.getWidth(); i++) {
            boolean isHasColor = false;
            for (int j = 0; j < sourceBitmap.getHeight(); j++) {
                int pixelColor = sourceBitmap.getPixel(i, j);
                if (pixelColor != -1) {
                    isHasColor = true;
                    break;
                }
            }
            if (isHasColor) {
                break;
            } else {
                cutLeftIndex += 1;
            }
        }
        int cutRightIndex = 0;
        //查找最右边有色彩的边界
        for (int i = sourceBitmap.getWidth() - 1; i >= 0; i--) {
            boolean isHasColor = false;
            for (int j = 0; j < sourceBitmap.getHeight(); j++) {
                int pixelColor = sourceBitmap.getPixel(i, j);
                if (pixelColor != -1) {
                    isHasColor = true;
                    break;
                }
            }
            if (isHasColor) {
                break;
            } else {
                cutRightIndex += 1;
            }
        }
        int newWidth=0,newHeight=0;
        int[] pixels;
        // If the trimmed size reaches past the bitmap, for example when fewer than 60 bottom rows
        // are blank, getPixel throws and the catch copies using the full width and height instead.
        try {
            newWidth = sourceBitmap.getWidth() - cutLeftIndex - cutRightIndex;
            newHeight = sourceBitmap.getHeight() - cutTopIndex - cutDownIndex;
            pixels = new int[newWidth * newHeight];
            int pixelIndex = 0;
            for (int i = cutTopIndex; i < cutTopIndex + newHeight; i++) {
                for (int j = cutLeftIndex; j < cutLeftIndex + newWidth; j++) {
                    pixels[pixelIndex] = sourceBitmap.getPixel(j, i);
                    pixelIndex += 1;
                }
            }
        }catch (Exception e){
            newWidth = sourceBitmap.getWidth() ;
            newHeight = sourceBitmap.getHeight() ;
            pixels = new int[newWidth * newHeight];
            int pixelIndex = 0;
            for (int i = cutTopIndex; i < cutTopIndex + newHeight; i++) {
                for (int j = cutLeftIndex; j < cutLeftIndex + newWidth; j++) {
                    pixels[pixelIndex] = sourceBitmap.getPixel(j, i);
                    pixelIndex += 1;
                }
            }
        }

        // Builds a new ARGB_8888 bitmap; sourceBitmap is neither changed nor recycled here.
        return Bitmap.createBitmap(pixels, newWidth, newHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * 保存图片到相册
     *
     */
    public static void saveImg(Context context, final View view, Bitmap cachebmp) {
        // Writes cachebmp as a quality-100 JPEG into the app's external A_JCB/photo folder, copies
        // it into the system gallery with insertImage, then broadcasts a media scan. Every failure
        // is swallowed and the caller is not told; saveImg2 does the same work and reports whether
        // the file was written.
        try {
            String savePos = context.getExternalFilesDir(null).toString() + "/A_JCB/photo/";
            File files = new File(savePos);
            if (!files.exists()) {
                files.mkdirs();
            }
            String name = System.currentTimeMillis() + ".jpg";
            File imageFile = new File(savePos, name);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(imageFile);
                cachebmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (java.io.FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 其次把文件插入到系统图库
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        imageFile.getAbsolutePath(), name, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String path = imageFile.getAbsolutePath();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                context.sendBroadcast(intent);
            } else {
                String relationDir = imageFile.getParent();
                File file = new File(relationDir);
                context.sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
            }
        } catch (Exception e) {

        }

    }

    /**
     * 保存图片到相册
     *
     */
    public static boolean saveImg2(Context context, Bitmap cachebmp) {
        // true only means the JPEG file was written. A failure in the gallery insert or the scan
        // broadcast after that still returns true.
        boolean isSuccess = false;
        try {
            String savePos = context.getExternalFilesDir(null).toString() + "/A_JCB/photo/";
            File files = new File(savePos);
            if (!files.exists()) {
                files.mkdirs();
            }
            String name = System.currentTimeMillis() + ".jpg";
            File imageFile = new File(savePos, name);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(imageFile);
                cachebmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                isSuccess = true;
            } catch (java.io.FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 其次把文件插入到系统图库
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        imageFile.getAbsolutePath(), name, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String path = imageFile.getAbsolutePath();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                context.sendBroadcast(intent);
            } else {
                String relationDir = imageFile.getParent();
                File file = new File(relationDir);
                context.sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
            }
        } catch (Exception e) {

        }
        return isSuccess;
    }

    /**
     * 生成二维码
     *
     */
    public static Bitmap createQRCodeBitmap(Context context, String content) {
        // Null or empty content returns null. The writer is asked for a 650x650 matrix with UTF-8
        // text, error correction level H (about 30 percent of codewords recoverable) and a
        // 2-module quiet zone. Each set module becomes an opaque black pixel and each clear one
        // opaque white.
        if (TextUtils.isEmpty(content)) return null;
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            //设置字符编码
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            //容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, String.valueOf(ErrorCorrectionLevel.H));
            //设置空白边距的宽度
            hints.put(EncodeHintType.MARGIN, "2");
            //生成二维码
            int SIZE = 650;
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // Content too long for a level-H symbol makes encode throw WriterException, which is
            // caught below and turned into null.
            BitMatrix matrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            //生成的二维码数据集合
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * SIZE + x] = 0xff000000;//设置二维码中的黑色点
                    } else {
                        pixels[y * SIZE + x] = 0xffffffff;//设置二维码中的白色点
                    }
                }
            }
            //生成二维码图片
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

    }


    // 获取数组中的最大值
    public static int findMax(int[] arr) {
        // arr must hold at least one element: arr[0] seeds the maximum, so an empty array throws
        // ArrayIndexOutOfBoundsException. Seeding from the first element instead of 0 keeps
        // all-negative input right: {-5, -2, -9} gives -2.
        int max = arr[0];
        for (int temp : arr) {
            if (temp > max) {
                max = temp;
            }
        }
        return max;
    }


    /**
     * 生成签名
     *
     * @param partnerid
     * @param prepayid
     * @param packagevlaue
     * @param noncestr
     * @param timestamp
     * @param partnerkey
     *
     * @return
     */
    public static String signNum(String partnerid, String prepayid, String packagevlaue, String noncestr, String timestamp, String partnerkey) {
        // Concatenates the six payment fields in ascending key order (appid, noncestr, package,
        // partnerid, prepayid, timestamp), appends the merchant key as &key=, and upper-cases the
        // MD5 hex of the whole string. The values must be the raw ones sent in the payment
        // request, because any difference in text changes the signature.
        String stringA = "appid=YOUR_WX_APP_ID"
                + "&noncestr=" + noncestr + "&package=" + packagevlaue + "&partnerid=" + partnerid + "&prepayid=" + prepayid + "&timestamp=" + timestamp;

        String signtype = "&key=" + partnerkey;

        return MD5(stringA + signtype).toUpperCase();
    }

    /**
     * 获取随机字符串
     *
     * @return
     */
    public static String genNonceStr() {

        // 16 bytes from SecureRandom go to MD5.getMessageDigest, and its output is the nonce, so
        // the value changes on every call.
        byte[] seed = new byte[16];
        new SecureRandom().nextBytes(seed);

        return MD5.getMessageDigest(seed);

    }

    /**
     * 获取时间戳
     *
     * @return
     */
    public static long genTimeStamp() {

        // Unix time in whole seconds, by integer division of the current milliseconds.
        return System.currentTimeMillis() / 1000;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static void setTopBar(Activity act) {
        // From Lollipop on, the navigation bar is made translucent and the status bar colour is
        // set to transparent. On KitKat, which has no setStatusBarColor, both bars use the
        // translucent flags. Below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = act.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                winParams.flags = winParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(winParams);
                act.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                winParams.flags = winParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(winParams);
            }

        }
    }

    @SuppressLint("PrivateApi")
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // Starts from the framework boolean config_showNavigationBar, then lets the system
        // property qemu.hw.mainkeys override it: 1 means hardware keys and so no bar, 0 forces a
        // bar, anything else keeps the resource value. SystemProperties is a hidden class reached
        // by reflection; if reflection fails, the resource value stands.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /**
     * 判断字符串不为空
     * inputStr 需要判断的字符
     *
     * @return true or false
     */
    public static boolean isNotEmptyStr(String inputStr) {
        // false for null, for empty text and for the literal four-letter text null.
        // Whitespace-only text returns true, unlike isNull, which treats it as empty.
        return !(TextUtils.isEmpty(inputStr) || "".equals(inputStr)
                || inputStr == null || "null".equals(inputStr));
    }

    /** A count sent as text, such as a news item's hits; one that is not a number counts as 0. */
    public static int parseCount(String count) {
        // A null count also makes parseInt throw NumberFormatException and so gives 0, as does any
        // value outside the int range.
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //调起系统拨号界面
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; it places no call and needs no
        // call permission. The dialer opens only when netWorkCheck sees a connection; otherwise a
        // no-network toast is shown. If the dialer fails to start, for example because no app
        // handles tel:, the call-failed toast is shown.
        try {
            if (Utils.netWorkCheck(activity)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                activity.startActivity(intent);
            } else {
                ToastUtils.showShort(activity, activity.getString(R.string.no_network_tip2));
            }
        } catch (Exception e) {
            ToastUtils.showShort(activity, activity.getString(R.string.ser_detail_call_fail));
        }
    }

    // 正则匹配的文字变色
    public static SpannableString highlight(Context context, String text, String highlightText, String highLightTextColor, int head, int tail) {

        // highlightText is compiled as a regular expression, so characters such as . or ( must be
        // escaped by the caller. Each match is coloured from head characters before its start to
        // tail characters after its end: text ab12cd, pattern 12, head 1 and tail 0 colour b12. A
        // span reaching outside text makes setSpan throw, and a bad colour string makes parseColor
        // throw.
        SpannableString mSpannableString = new SpannableString(text);

        Pattern pattern = Pattern.compile(highlightText);

        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor(highLightTextColor)), matcher.start() - head, matcher.end() + tail, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mSpannableString;
    }

    /**
     * 解析省市区数据
     *
     */
    public static void initJsonData(Context activity) {
        // Reads city.json from private storage, fills the code-to-label maps for provinces, cities
        // and areas in GlobalVar, and appends one row per province to the options lists. options2
        // goes province → cities and options3 goes province → city → areas. The lists are appended
        // to and never cleared here, so a second call adds every province again after the first
        // set.
        String JsonData = FileSaveUtils.loadDataFromPrivateFile(activity, "city.json");
        options1Items = parseData(JsonData);

        for (int i = 0; i < options1Items.size(); i++) {
            GlobalVar.provinceMap.put(options1Items.get(i).getValue(), options1Items.get(i).getLabel());

            ArrayList<String> options2Items_B = new ArrayList<String>();
            ArrayList<String> options2RegItems_B = new ArrayList<String>();
            ArrayList<ArrayList<String>> options3Items_C = new ArrayList<ArrayList<String>>();
            ArrayList<ArrayList<String>> options3RegItems_C = new ArrayList<ArrayList<String>>();
            for (int c = 0; c < options1Items.get(i).getChildren().size(); c++) {
                String cityLabel = options1Items.get(i).getChildren().get(c).getLabel();
                options2Items_B.add(cityLabel);
                String cityValue = options1Items.get(i).getChildren().get(c).getValue();
                options2RegItems_B.add(cityValue);
                GlobalVar.cityMap.put(cityValue, cityLabel);

                ArrayList<String> options2Items_B_C = new ArrayList<String>();
                ArrayList<String> options2RegItems_B_C = new ArrayList<String>();
                // A city with no areas still gets a one-element list holding null, so options3
                // keeps an entry at every city index and a picker indexing by city stays in range.
                if (options1Items.get(i).getChildren().get(c).getChildren() == null || options1Items.get(i).getChildren().get(c).getChildren().size() == 0) {  //该城市下面没有区域
                    options2Items_B_C.add(null);
                    options2RegItems_B_C.add(null);
                } else {
                    for (int l = 0; l < options1Items.get(i).getChildren().get(c).getChildren().size(); l++) {
                        String areaLabel = options1Items.get(i).getChildren().get(c).getChildren().get(l).getLabel();
                        options2Items_B_C.add(areaLabel);
                        String areaValue = options1Items.get(i).getChildren().get(c).getChildren().get(l).getValue();
                        options2RegItems_B_C.add(areaValue);
                        GlobalVar.areaMap.put(areaValue, areaLabel);
                    }
                }
                options3Items_C.add(options2Items_B_C);
                options3RegItems_C.add(options2RegItems_B_C);
            }
            options2Items.add(options2Items_B);
            options2RegItems.add(options2RegItems_B);
            options3Items.add(options3Items_C);
            options3RegItems.add(options3RegItems_C);
        }
    }

    /**
     * Each array element is serialized back to text and parsed by Gson into a CityPickBean. A
     * parse error stops the loop but keeps the beans read so far. Null or invalid JSON gives an
     * empty list, never null.
     */
    public static ArrayList<CityPickBean> parseData(String result) {//Gson 解析
        ArrayList<CityPickBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityPickBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityPickBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * Walks the spinner layout (the first child, then its first child). For each picker it uses
     * reflection on NumberPicker's private fields to set the divider height to 0, which hides the
     * selection lines, and the divider distance to 100 px. These field names are private to the
     * platform; when one is absent, that setting is simply not applied.
     */
    public static void setDatePickerDividerColor(DatePicker datePicker) {
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);

        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {

            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);

            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                pf.setAccessible(true);
                if (pf.getName().equals("mSelectionDividerHeight")) {
                    try { //时间分割线
                        pf.set(picker, 0);
                    } catch (Exception e) {
                    }
                }
                if (pf.getName().equals("mSelectionDividersDistance")) {
                    try { //时间列间距
                        pf.set(picker, 100);
                    } catch (Exception e) {
                    }
                }

            }

        }
    }

    public static void setTimePickerDividerColor(TimePicker tp) {
        // Takes the second child of the picker's first layout as the row of spinners. For each
        // NumberPicker it sets the private mSelectionDivider drawable to plain white, so the lines
        // blend into a white background. The inner loop stops at the first field with that name.
        LinearLayout mSpinners = (LinearLayout) ((LinearLayout) tp.getChildAt(0)).getChildAt(1);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            if (mSpinners.getChildAt(i) instanceof NumberPicker) {
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field pf : pickerFields) {
                    if ((pf.getName().equals("mSelectionDivider"))) {
                        pf.setAccessible(true);
                        try {
                            pf.set(mSpinners.getChildAt(i), new ColorDrawable(Color.parseColor("#ffffff")));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
    }


    /**
     * 比较时间大小
     *
     * @param DATE1
     * @param DATE2
     *
     * @return
     */
    public static int getTimeCompareSize(String DATE1, String DATE2) {
        // Parses both dates as yyyy-MM-dd. Returns 1 when DATE2 is earlier, 2 when equal, 3 when
        // later, and 0 when either fails to parse. parse reads only the leading pattern and
        // ignores any time after it, so two timestamps on the same day give 2.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startTime = simpleDateFormat.parse(DATE1); //查询开始日期
            Date endTime = simpleDateFormat.parse(DATE2);
            if (endTime.getTime() < startTime.getTime()) {
                return 1;  //结束时间在开始时间之前
            } else if (endTime.getTime() == startTime.getTime()) {
                return 2;//结束时间等于开始时间
            } else if (endTime.getTime() > startTime.getTime()) {
                return 3;//结束时间晚于开始时间
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 比较时间大小
     *
     * @param DATE1
     * @param DATE2
     *
     * @return
     */
    public static int getTimeCompareSize1(String DATE1, String DATE2) {
        // Gives the same 1/2/3/0 result as getTimeCompareSize, compared to the minute.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date startTime = simpleDateFormat.parse(DATE1); //查询开始日期
            Date endTime = simpleDateFormat.parse(DATE2);
            if (endTime.getTime() < startTime.getTime()) {
                return 1;  //结束时间在开始时间之前
            } else if (endTime.getTime() == startTime.getTime()) {
                return 2;//结束时间等于开始时间
            } else if (endTime.getTime() > startTime.getTime()) {
                return 3;//结束时间晚于开始时间
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 比较时间间隔
     *
     * @param DATE1
     * @param DATE2
     *
     * @return
     */
    public static double getTimeCompareSize2(String DATE1, String DATE2) { //计算的年限
        // Years from DATE2 to DATE1 as 365-day years with a fraction, positive when DATE1 is
        // later. 730 days apart gives 2.0, and a span that includes a leap day gives a little more
        // than the whole number. A parse failure returns 0.0.
        double rating = 0.00d;
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = simpleDateFormat.parse(DATE1);
            Date d2 = simpleDateFormat.parse(DATE2);
            rating = (double) (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24) / 365.00d;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rating;
    }

    public static String getTimeCompareSize3(String DATE1, String DATE2) { //计算的表连接时间
        // DATE1 minus DATE2 in whole seconds, formatted by convertSecToTimeString as hours,
        // minutes and seconds. A parse failure returns an empty string. When DATE1 is before DATE2
        // the parts come out negative.
        Long duration = 0L;
        String data = "";
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = simpleDateFormat.parse(DATE1);
            Date d2 = simpleDateFormat.parse(DATE2);
            duration = (d1.getTime() - d2.getTime()) / (1000);
            data = convertSecToTimeString(duration);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data;  //连接时间
    }

    /**
     * 比较时间间隔
     *
     * @param DATE1
     * @param DATE2
     *
     * @return
     */
    public static double getTimeCompareSize4(String DATE1, String DATE2) {
        // Same as getTimeCompareSize2, but for date-only input.
        double rating = 0.00d;
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = simpleDateFormat.parse(DATE1);
            Date d2 = simpleDateFormat.parse(DATE2);
            rating = (double) (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24) / 365.00d;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rating;
    }


    /**
     * 订单创建时间转时间戳，并且与当前的时间戳比较大小
     *
     * @param dateTime
     *
     * @return
     */

    public static long orderCountDown(String dateTime, long time_long) {

        // Seconds left in a countdown of time_long seconds that starts at dateTime, computed as
        // dateTime plus time_long minus now. An order created 600 s ago with a 900 s limit gives
        // 300, and a negative result means the time has run out. The current time goes through
        // currentDate1 and back, which drops milliseconds. 0 comes back when dateTime fails to
        // parse.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            sdr.parse(dateTime);
            sdr.parse(Utils.currentDate1());
            long time_long_long = (sdr.parse(dateTime).getTime() / 1000) + time_long - (sdr.parse(Utils.currentDate1()).getTime() / 1000);
            return time_long_long;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 把秒转换成05:23:47样式
     *
     * @param ss
     *
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String convertSecToTimeString(long ss) {//ss  总共的秒数
        // Hours are not wrapped at 24: 90061 s gives 25:01:01. %02d pads to two digits but allows
        // more.
        long hour = ss / (60 * 60);//时
        long second = ss % (60 * 60) % 60;//秒
        long minute = ss % (60 * 60) / 60;//分
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    public static String currentTime() {
        // Today's date as yyyy-MM-dd in the device time zone; adding 0 days leaves the date
        // unchanged.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 0);

        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 获取当前的时间
     *
     * @return
     */
    public static String currentDate() {
        // The current time to the minute, as yyyy-MM-dd HH:mm, in the device time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 0);

        return simpleDateFormat.format(calendar.getTime());
    }


    public static String currentDate1() {
        // The current time to the second; orderCountDown parses it back with this same pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 0);

        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 将字符串转整型数组
     *
     * @return
     */
    public static int[] stringConvertInt(String str) {
        // Splits on commas and parses each piece, so 1,2,3 gives {1, 2, 3}, and split drops
        // trailing empty pieces, so 1,2, gives {1, 2}. Blank input gives an empty array. A space
        // around a number, an inner empty piece as in 1,,2, or any non-number makes parseInt throw
        // NumberFormatException to the caller.
        if (isNull(str)) {
            return new int[0];
        }
        String[] strs = str.split(",");
        int[] list = new int[strs.length];
        for (int i = 0; i < strs.length; i++) {
            list[i] = Integer.parseInt(strs[i]);
        }

        return list;
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     *
     * @return
     */
    public static boolean isNull(String str) {
        // true for null, empty or whitespace-only text; trim strips all characters up to U+0020.
        return str == null || str.isEmpty() || str.trim().equals("");
    }

    /**
     * 获取系统型号
     *
     * @return
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取系统品牌
     *
     * @return
     */
    public static String getSystemBrand() {
        return Build.BRAND;
    }


    /**
     * 根据宽度适配图片和文字大小
     *
     * @param data
     *
     * @return
     */
    public static String getHtmlData(String data) {


        // Wraps an HTML fragment in a page with a device-width viewport, user zoom off, images
        // capped at the page width with their aspect ratio kept, justified text and no body
        // margin. data is inserted exactly as given, without escaping.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body style=\"text-align:justify;margin:0;\">";
        String foot = "</body></html>";
        return head + data + foot;
    }

    /**
     * 显示后台返回的富文本（如机构简介）的 WebView 设置，与公告页相同
     */
    public static void webViewSetting(Activity activity, WebView webView) {
        // JavaScript and DOM storage are on for the rich text, while file and content-provider
        // access and cross-origin access from file URLs are off.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(false); //是否可访问Content Provider的资源
        webSettings.setLoadWithOverviewMode(true); //是否使用预览模式加载界面。
        webSettings.setAllowFileAccess(false);    //设置WebView是否使用file协议
        webSettings.setDatabaseEnabled(true);  //设置是否开启数据库存储API权限
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);  //开启JavaScript支持
        webSettings.setSupportZoom(true); //是否支持缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //设置JS属性 生效
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);//媒体播放无需用户手势
        webSettings.setTextZoom(90);//使文字变小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        // Links open inside the WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * 获取网络图片
     *
     * @param imageUrl
     *
     * @return
     */
    public static Drawable getImageNetwork(final String imageUrl) { //核心是InputStream获取网络图片的输入流,
        // A blocking download that must run off the main thread. Any exception returns null. A
        // stream that decodes to no bitmap still produces a BitmapDrawable, one that wraps null.
        Drawable drawable = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            drawable = new BitmapDrawable(bitmap);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * 隐藏或显示键盘
     *
     * @param context
     * @param view
     * @param flag    true 隐藏键盘  false 显示键盘
     */
    public static void hideKeyBoard(Context context, View view, boolean flag) {
        // HIDE_NOT_ALWAYS does not hide a keyboard that was forced open. showSoftInput only takes
        // effect when view can take focus and currently has it.
        if (flag) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
        } else if (!flag) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, 0); //显示键盘
        }
    }

    /**
     * 获取屏幕高度
     *
     * @param activity
     *
     * @return
     */
    public static int getScreenHeight(Activity activity) {
        // getRealMetrics includes the status and navigation bars, so the result is the full
        // physical height in the current orientation. getDeviceHeight gives the smaller usable
        // height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //通过getRealMetrics获取屏幕高度（既可以适配带刘海的屏幕，也可以适配不带刘海的屏幕）
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;


    }

    /**
     * 获取程序的版本号
     *
     */
    public static String getVersion(Context context) {
        try {
            // Returns versionName from the manifest. On failure a fixed Chinese message is
            // returned instead, so callers must not parse the result as a version.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "无法获取到版本号";
    }

    /**
     * 获取程序的版本code
     *
     */
    public static int getVersionCode(Context context) {
        try {
            // Returns the manifest versionCode, or 1 on failure.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 设置首页价格前缀大小
     *
     * @param tv
     */
    public static void setPrice(TextView tv, String str, int size) {
        // Resizes only the first character, such as a currency sign; the true flag makes size a dp
        // value, not pixels. str must not be empty, or setSpan over 0..1 throws.
        SpannableString spannableString = new SpannableString(str);

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);
        spannableString.setSpan(absoluteSizeSpan, 0, 1,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * @param tv
     * @param value
     * @param size
     * @param type 1 观看率 2 以万为单位 3 直播点赞10000为单位
     */
    public static void setLiveData(TextView tv, double value, int size, int type) {
        // Type 1 divides value by 3600, then shows values above 9999 in ten-thousands truncated to
        // one decimal with 万, and smaller values with one decimal. Type 2 always shows
        // ten-thousands truncated to two decimals: 12345 gives 1.23万. Type 3 works like type 1
        // without the division, and shows whole numbers below 10000. Only the trailing 万 gets the
        // size span, and any other type leaves tv unchanged.
        switch (type) {
            case 1:
                double shown = value / 3600;
                if (shown > 9999) { //大于9999时以万为单位显示
                    String wanText = round_down(String.valueOf(shown / 10000), 1) + "万";
                    SpannableString spannableString = new SpannableString(wanText);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);
                    spannableString.setSpan(absoluteSizeSpan, wanText.length() - 1, wanText.length(),
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                } else {
                    DecimalFormat df = new DecimalFormat("#0.0");
                    tv.setText(df.format(shown));
                }
                break;
            case 2: {
                String wanText = round_down(String.valueOf(value / 10000), 2) + "万";
                SpannableString spannableString = new SpannableString(wanText);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);
                spannableString.setSpan(absoluteSizeSpan, wanText.length() - 1, wanText.length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannableString);
                break;
            }
            case 3:
                shown = value;
                if (shown > 9999) { //大于9999时以万为单位显示
                    String wanText = round_down(String.valueOf(shown / 10000), 1) + "万";
                    SpannableString spannableString = new SpannableString(wanText);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size, true);
                    spannableString.setSpan(absoluteSizeSpan, wanText.length() - 1, wanText.length(),
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                } else {
                    DecimalFormat df = new DecimalFormat("#");
                    tv.setText(df.format(shown));
                }
                break;
        }

    }


    // 按指定小数位数向下取整
    public static String round_down(String s1, int bitnum) {
        // Truncates toward zero to bitnum decimals and keeps trailing zeros: 1.239 with 1 gives
        // 1.2, and 1.0 with 2 gives 1.00. s1 must be text BigDecimal can parse, and the scientific
        // notation String.valueOf produces for very small or large doubles is accepted.
        BigDecimal bigDecimal = new BigDecimal(s1);
        return bigDecimal.setScale(bitnum, BigDecimal.ROUND_DOWN).toString();
    }


    /**
     * 设置dialog的边距和背景
     */
    @SuppressLint("RtlHardcoded")
    public static void setDialog(Activity activity, Dialog mDialog) {
        // Turns the dialog into a full-height white panel anchored on the right, with padding
        // removed, a width of the screen width minus margin_113, and the full-screen flag on. From
        // Android P on, the layout also extends into the display cutout on the short edges.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.getDecorView().setBackgroundColor(Color.WHITE);
            dialogWindow.setGravity(Gravity.RIGHT);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = activity.getWindowManager().getDefaultDisplay().getWidth() - activity.getResources().getDimensionPixelOffset(R.dimen.margin_113);
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp1 = dialogWindow.getAttributes();
                lp1.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                dialogWindow.setAttributes(lp1);
                dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            dialogWindow.setAttributes(lp);
        }
    }

    /***
     * 时间格式化
     * yyyy-MM-dd HH:mm 转 MM-dd HH:mm
     * @param time
     * @return
     */
    public static String liveDateFormat(String time) {
        // Returns null when time does not match yyyy-MM-dd HH:mm. Because parse reads only the
        // leading pattern, trailing seconds are ignored.
        String dateFormat = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
            dateFormat = new SimpleDateFormat("MM-dd HH:mm").format(date);
        } catch (Exception e) {

        }
        return dateFormat;
    }

    /***
     * 时间格式化
     * yyyy-MM-dd HH:mm 转 MM/dd HH:mm
     * @param time
     * @return
     */
    public static String liveDateFormat1(String time) {
        // Same parse and null rule, with the output as month/day and time.
        String dateFormat = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
            dateFormat = new SimpleDateFormat("MM/dd HH:mm").format(date);
        } catch (Exception e) {

        }
        return dateFormat;
    }

    /***
     * 时间格式化
     * yyyy-MM-dd HH:mm 转 yyyy-MM-dd HH:mm:ss
     * @param time
     * @return
     */
    public static String liveDateFormat2(String time) {
        // Same parse and null rule; the seconds always come out as :00, since the input has none.
        String dateFormat = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        } catch (Exception e) {

        }
        return dateFormat;
    }

    /***
     * 时间格式化
     * yyyy-MM-dd HH:mm 转 MM月dd日 HH:mm
     * @param time
     * @return
     */
    public static String liveDateFormat3(String time) {
        // Same parse and null rule, with the month and day shown using Chinese markers.
        String dateFormat = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
            dateFormat = new SimpleDateFormat("MM月dd日 HH:mm").format(date);
        } catch (Exception e) {

        }
        return dateFormat;
    }

    /***
     * 时间格式化
     * yyyy-MM-dd HH:mm 转 yyyy-MM-dd HH:mm
     * @param time
     * @return
     */
    public static String liveDateFormat4(String time) {
        // Parses and formats with the same pattern, which pads fields to two digits. The lenient
        // parser normalizes overflow, so a minute of 60 rolls into the next hour. null comes back
        // when the text does not match.
        String dateFormat = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } catch (Exception e) {

        }
        return dateFormat;
    }

    /**
     * 防止按钮或者图片重复点击
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        // true means the click should be ignored because it came within 500 ms of the last
        // accepted click. The time is updated only on accepted clicks: after an accepted tap at 0
        // ms, a tap at 300 ms is rejected and one at 600 ms is accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static int returnSecond(String orgTime) {
        // Drops any fraction after the first dot, then reads hours, minutes and seconds:
        // 01:02:03.5 gives 3723. Fewer than three colon-separated parts throw
        // ArrayIndexOutOfBoundsException, and non-numbers throw NumberFormatException.
        orgTime = orgTime.split("\\.")[0];
        String[] split = orgTime.split(":");
        int hour = Integer.valueOf(split[0]);
        int min = Integer.valueOf(split[1]);
        int sec = Integer.valueOf(split[2]);
        return hour * 60 * 60 + min * 60 + sec;
    }

    /**
     * 秒格式转成 11：22：33
     *
     * @param seconds
     *
     * @return
     */
    public static String returnHms(long seconds) {
        // Splits seconds into hour, minute and second values, joined without padding. An exact
        // number of hours keeps minutes and seconds at 0, so 7200 builds 2:0:0.
        String orgStr = "";
        long hour = 0;
        long min = 0;
        long s = 0;
        if (seconds % 3600 == 0) {
            //整点
            hour = seconds / 3600;
            s = 0;
        } else {
            if (seconds > 3600) {
                hour = seconds / 3600;
                if (seconds % 3600 != 0) {
                    long sup = seconds % 3600;
                    if (sup > 60) {
                        min = sup / 60;
                        s = sup % 60;
                        if (s == 0) {
                            s = 0;
                        }
                    } else {
                        s = sup;
                    }
                }
            } else {
                min = seconds / 60;
                s = seconds % 60;
                if (s == 0) {
                    s = 0;
                }
            }
        }

        orgStr = hour + ":" + min + ":" + s;
        try {
            // Parsing and formatting with HH:mm:ss pads each field to two digits, and the lenient
            // parser carries overflow. For example, 3660 s builds 1:0:60, which comes back as
            // 01:01:00. If parsing fails, the unpadded text is returned.
            Date date = new SimpleDateFormat("HH:mm:ss").parse(orgStr);
            orgStr = new SimpleDateFormat("HH:mm:ss").format(date);
            return orgStr;
        } catch (Exception e) {
        }
        return orgStr;
    }


    /**
     * 超过2位整数，用w单位
     *
     * @param number
     * @param textView
     */
    @SuppressLint("SetTextI18n")
    public static void numToW(double number, TextView textView) {
        // At 10000 and above, shows ten-thousands rounded half up to one decimal followed by w:
        // 12345 gives 1.2w and 100000 gives 10.0w. Below that the value is truncated to an int, so
        // 99.9 shows 99.
        try {
            if (number >= 10000) {
                double a = new BigDecimal(number / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                textView.setText(a + "w");
            } else {
                textView.setText((int) number + "");
            }
        } catch (Exception e) {

        }

    }

    /**
     * 超过2位整数且超过万，用w单位
     *
     * @param number
     * @param textView
     */
    @SuppressLint("SetTextI18n")
    public static void numToW2(double number, TextView textView) {
        // Same rounding as numToW, with the play-count suffix.
        if (number >= 10000) {
            double a = new BigDecimal(number / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            textView.setText(a + "w次播放");
        } else {
            textView.setText((int) number + "次播放");
        }
    }

    /**
     * 超过2位整数，用w单位
     *
     * @param number
     * @param textView
     */
    @SuppressLint("SetTextI18n")
    public static void numToW3(double number, TextView textView) {
        // Same rounding as numToW, with the like suffix.
        if (number >= 10000) {
            double a = new BigDecimal(number / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            textView.setText(a + "w赞");
        } else {
            textView.setText((int) number + "赞");
        }
    }

    /**
     * 超过2位整数且超过万，用万单位
     *
     * @param str
     */
    public static String numToFormat(String str) {
        // At 10000 and above, ten-thousands rounded half up to two places and printed through a
        // double, so trailing zeros drop: 123456 gives 12.35万 and 120000 gives 12.0万. Below that,
        // getDoubleString shows whole numbers bare and others with two decimals. Non-numeric text
        // throws NumberFormatException.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        double number = Double.parseDouble(str);
        String s;
        if (number >= 10000) {
            s = new BigDecimal(number / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "万";
        } else {
            s = getDoubleString(str);
        }

        return s;
    }

    /**
     * 超过2位整数且超过万，用w单位
     *
     * @param str
     */
    public static String numToFormat2(String str) {
        // Same as numToFormat, with w in place of 万.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        double number = Double.parseDouble(str);
        String s;
        if (number >= 10000) {
            s = new BigDecimal(number / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "w";
        } else {
            s = getDoubleString(str);
        }
        return s;
    }

    /**
     * @param number
     * @return
     */
    public static String formatNumber(String number) {
        // Always shows exactly two decimals with grouping in the default locale, so 1234.5 gives
        // 1,234.50 under an English locale. NumberFormat's default HALF_EVEN rounding applies, and
        // non-numeric text throws.
        double value = Double.valueOf(number);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);//保留到小数点后几位
        nf.setMaximumFractionDigits(2);
        return nf.format(value);
    }

    /**
     * 保留两位小数
     *
     * @param str
     * @return
     */
    public static String getDoubleString(String str) {
        // Empty text gives an empty string; 5.0 gives 5 and 5.5 gives 5.50.
        if (TextUtils.isEmpty(str)) return "";
        double a = Double.parseDouble(str);
        String x = "";
        if (isInteger(a)) {
            x = new DecimalFormat("#").format(a);
        } else {
            x = new DecimalFormat("######0.00").format(a);
        }
        return x;
    }

    public static boolean isInteger(double number) {
        // Compares the exact binary value of number with its truncation, so 3.0 counts as an
        // integer and 3.0000001 does not. NaN or an infinity makes new BigDecimal throw
        // NumberFormatException.
        return new BigDecimal(number).setScale(0, BigDecimal.ROUND_DOWN).doubleValue() == number;
    }

    /**
     * 转换文字显示大小
     *
     * @param num
     * @return
     */
    public static String numToW4(double num) {
        // At 10000 and above, ten-thousands rounded half up to two places, printed with grouping
        // and always two decimals, followed by 万: 12345678 gives 1,234.57万. Below that, up to two
        // decimals with trailing zeros dropped, so 12.5 stays 12.5.
        String str = "";
        try {
            DecimalFormat decimalFormat1 = new DecimalFormat("###.##"); //保留2位小数
            DecimalFormat decimalFormat2 = new DecimalFormat("#,##0.00"); //保留两位小数，并且千分位输出

            if (num == 0) {
                str = "电仪";
            }

            if (num >= 10000) {
                double a = new BigDecimal(num / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                str = decimalFormat2.format(a) + "万";
            } else {
                str = decimalFormat1.format(num);
            }
        } catch (Exception e) {

        }
        return str;
    }

    /**
     * 转换并保留两位文本大小
     *
     * @param num
     * @return
     */
    public static String numToW5(double num) {
        // Switches to 万 only from 100000 on, and both branches drop trailing zeros: 123456 gives
        // 12.35万, while 99999 stays 99999.
        String str = "";
        try {
            DecimalFormat decimalFormat1 = new DecimalFormat("###.##");
            if (num >= 100000) {
                double a = new BigDecimal(num / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                str = decimalFormat1.format(a) + "万";
            } else {
                str = decimalFormat1.format(num);
            }
        } catch (Exception e) {

        }
        return str;
    }

    /**
     * 超过2位整数，用w单位
     *
     * @param number
     * @param textView
     */
    @SuppressLint("SetTextI18n")
    public static void fansFollowCount(Activity activity, int number, TextView textView, int type) {
        // Type 1 uses the praise label as prefix and any other type uses the fans label. From
        // 10000 on, the count is shown in ten-thousands rounded half up to one decimal, so 12345
        // gives 1.2. The suffix string differs from the one used below 10000.
        String unit = "";
        if (type == 1) {
            unit = activity.getString(R.string.live_praise_count);
        } else {
            unit = activity.getString(R.string.live_fans_count);
        }
        if (number >= 10000) {
            BigDecimal a = new BigDecimal(number / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP);
            textView.setText(unit + a + activity.getString(R.string.live_praise_count_tip));
        } else {
            textView.setText(unit + number + activity.getString(R.string.living_praise_count_tip));
        }
    }

    /**
     * 有虚拟按键时隐藏导航栏
     *
     * @param mContext
     * @param view
     */
    public static void virtualKey(Context mContext, View view) {
        // Does nothing when checkDeviceHasNavigationBar reports no bar. Otherwise the navigation
        // bar is hidden in sticky immersive mode: a swipe shows it briefly over the content and it
        // hides again by itself. The layout flags keep the content laid out as if the bars were
        // absent.
        if (!checkDeviceHasNavigationBar(mContext))
            return;
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        view.setSystemUiVisibility(uiOptions);
    }

    /**
     * 动态扩大view控件的响应区域
     *
     * @param view
     * @param expendSize :扩展的的大小
     */
    public static void expendTouchArea(final View view, final int expendSize) {
        // Posting to the parent runs the task after the current layout pass, so getHitRect returns
        // the laid-out bounds in the parent's coordinates, which are then grown by expendSize on
        // every side. A parent holds only one TouchDelegate, so doing this for two children of one
        // parent leaves only the last one enlarged.
        if (view != null) {
            final View parentView = (View) view.getParent();
            parentView.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    view.getHitRect(rect);

                    rect.left -= expendSize;
                    rect.top -= expendSize;
                    rect.right += expendSize;
                    rect.bottom += expendSize;
                    parentView.setTouchDelegate(new TouchDelegate(rect, view));
                }
            });
        }
    }

    /**
     * 增加view  的触摸区域
     *
     * @param view             控件
     * @param expandTouchWidth 触摸区域增量
     */
    public static void setTouchDelegate(final View view, final int expandTouchWidth) {
        // Does the same work as expendTouchArea, without the null check on view.
        final View parentView = (View) view.getParent();
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= expandTouchWidth;
                bounds.bottom += expandTouchWidth;
                bounds.left -= expandTouchWidth;
                bounds.right += expandTouchWidth;
                parentView.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });

    }

    /**
     * 判断应用是否处于后台
     */
    public static boolean isBackground(Context context) {
        // Finds this app's process by package name and returns true for any importance other than
        // foreground, including a visible but unfocused state. When no matching process is listed,
        // false is returned.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * MMKV读取登录信息
     *
     * @param context
     */
    public static void readAppData(Context context) {
        // Copies the login state saved in MMKV into GlobalVar, so it must run before any request
        // that reads the GlobalVar tokens. bearer follows is_login, so request headers carry the
        // Bearer prefix only when logged in.
        GlobalVar.login_token = TencentMmkvUtil.newInstance().getString("login_token");
        GlobalVar.refresh_token = TencentMmkvUtil.newInstance().getString("refresh_token");
        GlobalVar.user_head = TencentMmkvUtil.newInstance().getString("user_head_url");
        GlobalVar.tx_push_token = TencentMmkvUtil.newInstance().getString("tx_push_token");
        GlobalVar.user_im_id = TencentMmkvUtil.newInstance().getString("user_im_id");
        GlobalVar.imUserSig = TencentMmkvUtil.newInstance().getString("im_user_sig");
        GlobalVar.user_name = TencentMmkvUtil.newInstance().getString("user_name");
        GlobalVar.login_name = TencentMmkvUtil.newInstance().getString("login_name");

        GlobalVar.org_id = TencentMmkvUtil.newInstance().getString("mec_id");
        GlobalVar.org_type = TencentMmkvUtil.newInstance().getString("org_type");
        GlobalVar.isVip = TencentMmkvUtil.newInstance().getBoolean("is_vip");

        GlobalVar.isLogin = TencentMmkvUtil.newInstance().getBoolean("is_login");
        GlobalVar.isWxBind = TencentMmkvUtil.newInstance().getBoolean("is_wx_bind");
        GlobalVar.isReceive = TencentMmkvUtil.newInstance().getBoolean("is_receive");

        if (GlobalVar.isLogin) {
            GlobalVar.bearer = "Bearer ";
        } else {
            GlobalVar.bearer = "";
        }
    }

    /**
     * 发布视频地址显示调整，去掉省市区字样
     *
     * @param ads
     * @return
     */
    public static String releaseAds(Context context, String ads) {
        // isNotEmptyStr is true for a non-empty value, so only real text has the province, city and
        // area words removed.
        if (Utils.isNotEmptyStr(ads)) {
            return ads
                    .replace(context.getString(R.string.address_province), "")
                    .replace(context.getString(R.string.address_city), "")
                    .replace(context.getString(R.string.address_area), "");
        } else {
            return ads;
        }

    }

    // 判断指定Activity是否处于栈顶
    public static boolean isActivityTop(Context context,Class cls) {
        // Compares the class name of the top activity in the most recent task with cls. On current
        // Android versions getRunningTasks lists only the caller's own tasks. An empty list makes
        // get(0) throw.
        ActivityManager mAm = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
       @SuppressLint("MissingPermission") List<ActivityManager.RunningTaskInfo> taskInfo = mAm.getRunningTasks(1);
        String name = taskInfo.get(0).topActivity.getClassName();
        if (name.equals(cls.getName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * edittext不容许输入空格
     *
     * @param editText
     */
    public static void setEditTextInhibitInputSpaChat(EditText editText) {
        // filter drops a chunk that is exactly one space. filter1 drops a whole chunk when any
        // character in it is in the symbol class, which also contains a space. So pasting a b is
        // rejected entirely, while typing letters one at a time passes. Returning null keeps the
        // input as typed.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = " ";
                if (source.equals(speChat)) {
                    return "";
                }
                return null;
            }
        };

        InputFilter filter1 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）—— +|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces every earlier filter on editText, including one set by
        // android:maxLength.
        editText.setFilters(new InputFilter[]{filter, filter1});
    }

    /**
     * 判断是否包含特殊字符或数字
     *
     * @param str
     * @return
     */
    public static boolean wordsFilter(String str) {
        // true when str contains at least one listed ASCII or full-width symbol, a space, or a
        // digit; find looks for any single occurrence, not a full match.
        String regEx = "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）—— +|{}【】‘；：”“’。，、？0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 判断是否包含数字、字母或汉字
     *
     * @param str
     * @return
     */
    public static boolean wordsFilter1(String str) {
        // true when at least one character is an ASCII letter or digit, a CJK ideograph in U+4E00
        // to U+9FA5, or |, which is literal inside brackets. find needs only one such character,
        // so a!! passes.
        String regEx = "[0-9a-zA-Z|\\u4e00-\\u9fa5]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 绑定账号ID
     */
    public static void bindUserID(String userID) {
        // Registers userID as an account of unknown type with the push service for this app
        // instance. The success and failure results are both ignored.
        XGPushManager.AccountInfo info = new XGPushManager.AccountInfo(XGPushManager.AccountType.UNKNOWN.getValue(), userID);
        XGPushManager.upsertAccounts(JCBApplication.getInstance(), Collections.singletonList(info), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object o, int i) {

            }

            @Override
            public void onFail(Object o, int i, String s) {

            }
        });
    }

    @SuppressWarnings("deprecation")
    public static int getDeviceHeight(Context context) {
        // Display.getHeight excludes system decorations such as the navigation bar, so the value
        // can be smaller than getScreenHeight.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight(); // 屏幕高度
    }

    public static int getViewHeight(View view) {
        // Uses measureView's specs, so the result is the height the view asks for, not the height
        // it was laid out at.
        Utils.measureView(view);
        return view.getMeasuredHeight();
    }

    /**
     * 测量View
     *
     * @param view
     * @return
     */
    public static void measureView(View view) {
        // A view without LayoutParams is treated as MATCH_PARENT wide and WRAP_CONTENT tall. Width
        // comes from getChildMeasureSpec against a zero-size unspecified parent, so only a fixed
        // width is exact. A positive fixed height is exact; any other height is unspecified, and
        // the view reports its natural height.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int mWidth = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int mHeight;
        int tempHeight = params.height;
        if (tempHeight > 0) {
            mHeight = View.MeasureSpec.makeMeasureSpec(tempHeight,
                    View.MeasureSpec.EXACTLY);
        } else {
            mHeight = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
        }

        view.measure(mWidth, mHeight);
    }

    /**
     * 设置源头机构头像
     *
     * @param context
     * @param orgName   机构名称
     * @param textView
     * @param textSize  文本大小
     * @param flag      背景样式，1 与其它值取不同的背景
     */
    public static void setOrgIcon(Context context, String orgName, TextView textView, int textSize, int flag) {
        // Removes every occurrence of each entry in JCBApplication.orgSourceList from orgName. It
        // then shows the first two characters above the next two, at most four in total, so ABCDE
        // gives AB on one line and CD on the next. The background is chosen by ColorUtils from the
        // stripped name's hash. A name shorter than two characters makes substring throw, and the
        // catch leaves textView unchanged.
        try {
            for (int a = 0; a < JCBApplication.orgSourceList.size(); a++) {
                String source = JCBApplication.orgSourceList.get(a);
                if (orgName.contains(source)) {
                    orgName = orgName.replace(source, "");
                }
            }
            String orgNewName;
            if (orgName.length() >= 4) {
                orgNewName = orgName.substring(0, 2) + "\n" + orgName.substring(2, 4);
            } else {
                orgNewName = orgName.substring(0, 2) + "\n" + orgName.substring(2);
            }

            //背景色取机构名的hashcode
            if (flag == 1) {
                textView.setBackgroundResource(ColorUtils.getRoundColorBgId(orgName.hashCode()));
            } else {
                textView.setBackgroundResource(ColorUtils.getCircleColorBgId(orgName.hashCode()));
            }

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getWidth();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setText(orgNewName);
        } catch (Exception e) {
        }


    }

    /**
     * 日期控件设置为当前日期后三天
     *
     * @param datePicker
     */
    public static void setCurrentDate(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        // Initializes the picker at today's day of month plus three, with no change listener.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 3, null);
    }

    /**
     * 获取当前时间后三天的date
     *
     * @return
     */
    public static String currentTimeAdd3() {
        // Calendar.add carries past the end of a month or year, so three days after the 30th of a
        // 31-day month is the 2nd of the next month.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, 3);

        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * android 打开浏览器
     *
     * @param context
     * @param url
     */
    public static void openBrowser(Context context, String url) {
        // Always shows a chooser titled 请选择浏览器 among the apps that can view the URL, even when
        // only one app can.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.resolveActivity(context.getPackageManager());
        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

    /**
     * 把yyyy-MM-dd HH:mm:ss格式的时间转时间戳
     *
     * @param time
     * @return
     */
    public static Long getStringTimestamp(String time) {
        // Returns Unix seconds, or null when time fails to parse, so a caller unboxing the result
        // into a long must check for null first.
        Long timestamp = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(time);
            timestamp = date.getTime();
            timestamp = timestamp / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }


    /**
     * 把秒转换成天时分秒样式
     *
     * @param type  1：以天、时、分、秒文字表示 其它：以冒号分隔表示
     * @param time  秒数
     * @return
     */
    public static String timeConversion(long time, int type) {
        // Splits seconds into days, hours, minutes and seconds, each padded to two digits. 90061
        // gives 01天01时01分01秒 with type 1 and 01天01:01:01 otherwise. The day part appears only from
        // one full day on, and under an hour the hour shows as 00.
        long day = 0;
        long hour = 0;
        long minute = 0;
        long second = 0;

        if (time >= 86400) {
            day = time / 86400;
            hour = time % 86400 / 3600;
            minute = time % 3600 / 60;
            second = time % 60;
        } else if (time >= 3600) {
            hour = time / 3600;
            minute = time % 3600 / 60;
            second = time % 60;
        } else {
            minute = time / 60;
            second = time % 60;
        }

        String day_str = day < 10 ? "0" + day : "" + day; //天
        String hour_str = hour < 10 ? "0" + hour : "" + hour;//时
        String minute_str = minute < 10 ? "0" + minute : "" + minute;//分
        String second_str = second < 10 ? "0" + second : "" + second;//秒


        if (type == 1) {
            if (day >= 1) {
                return day_str + "天" + hour_str + "时" + minute_str + "分" + second_str + "秒";
            } else {
                return hour_str + "时" + minute_str + "分" + second_str + "秒";
            }
        }
        if (day >= 1) {
            return day_str + "天" + hour_str + ":" + minute_str + ":" + second_str;
        } else {
            return hour_str + ":" + minute_str + ":" + second_str;
        }
    }

    /**
     * 把yyyy-MM-dd'T'HH:mm:ss 转yyyy-MM-dd 时间
     *
     * @param time
     * @return
     */
    public static String stampToDate(String time) {
        // Keeps the date part of an ISO-style local time. A trailing fraction or zone is ignored
        // because parse reads only the leading pattern, and null comes back when the text does not
        // match.
        String dateFormat = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(time);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception e) {

        }
        return dateFormat;
    }

    /**
     * video cache dir
     *
     * @param context
     * @return
     */
    public static File getVideoCacheDir(Context context) {
        // A folder named video-cache under the app's external cache; it is not created here. If
        // getExternalCacheDir returns null, File treats the name as a relative path.
        return new File(context.getExternalCacheDir(), "video-cache");
    }

    /**
     * 获取之后n天的日期
     *
     * @param n
     */
    public static List<String> getAfterDate(int n) {
        // Takes today's day, month and year in GMT+8. For each i it rebuilds that date, moves it i
        // days and writes it as text with the month and the day each incremented. The +1 on the
        // day makes entry i fall i+1 days after today, so the first entry is tomorrow. A day such
        // as 32 is carried into the next month by the lenient yyyy-MM-dd parse. Results use the
        // yyyy年MM月dd日 form.
        List<String> resultList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        for (int i = 0; i < n; i++) {
            calendar.clear();
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, day);
            calendar.set(Calendar.YEAR, year);

            calendar.add(Calendar.DATE, i);
            String currMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String currDay = String.valueOf(calendar.get(Calendar.DATE) + 1);
            String currDate = calendar.get(Calendar.YEAR) + "-" + currMonth + "-" + currDay;

            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(currDate);
                String dateFormat = new SimpleDateFormat("yyyy年MM月dd日").format(date);
                resultList.add(dateFormat);
            } catch (Exception e) {

            }
        }
        return resultList;
    }


    /**
     * yyyy年MM月dd日 获取周几
     *
     * @param time
     * @return
     */
    public static String getWeek(String time) {
        // Parses the yyyy年MM月dd日 form produced by getAfterDate and maps DAY_OF_WEEK, where Sunday
        // is 1, to a weekDays index by subtracting one.
        int w = 0;
        String[] weekDays = null;
        try {
            Date date = new SimpleDateFormat("yyyy年MM月dd日").parse(time);
            weekDays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (dayOfWeek >= 0) {
                w = dayOfWeek;
            }
        } catch (Exception e) {

        }
        return weekDays[w];
    }

    public static void spAnrDeal() {

        // Uses reflection on the hidden android.app.QueuedWork to replace its static sFinishers
        // list with a ProxyFinishersList built from the current list. The four typed write methods
        // call this after each apply. If the class or field is not found, the exception is ignored
        // and nothing changes.
        try {
            Class clz = Class.forName("android.app.QueuedWork");
            final Field sFinishersField = clz.getDeclaredField("sFinishers");
            sFinishersField.setAccessible(true);
            LinkedList orig = (LinkedList) sFinishersField.get(null);
            sFinishersField.set(null, new ProxyFinishersList(orig));
        } catch (Exception ignore) {
        }

    }

    /** 秒转为时分秒 */
    public static String FormatMiss(int miss){
        // Hours, minutes and seconds, each at least two digits, with hours allowed past 99: 3725
        // gives 01:02:05.
        String hh = miss/3600 > 9?miss / 3600+"":"0" + miss/3600;
        String mm = (miss % 3600) / 60 > 9?(miss % 3600) / 60 +"":"0" + (miss % 3600) / 60;
        String ss = (miss % 3600) % 60 > 9?(miss % 3600) % 60 +"":"0" + (miss % 3600) % 60;
        return hh + ":" + mm + ":" + ss;
    }

    /**
     * URL解码
     *
     * @param str
     * @return
     */
    public static String strDecode(String str) {
        // Turns %XX sequences into UTF-8 text and + into a space. A malformed escape or a null str
        // returns null.
        String decode = null;
        try {
            decode = URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decode;
    }

    /**
     * 得到应用的渠道
     *
     */
    public static String getChannelFromAndroidManifest(Activity activity) {
        // Reads the channel meta-data string from the manifest's application tag. Returns an empty
        // string when there is no meta-data at all, and null when the bundle has no channel key or
        // holds a non-string there, such as a number.
        String channel = "";
        try {
            PackageManager packageManager = activity.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    channel = applicationInfo.metaData.getString("channel");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }

    //毫秒转为天时分秒 、  1：以天、时、分、秒文字表示 其它：以冒号分隔表示
    public static String millisecondsConvertToDHMS(long millisecondstime, int type) {
        // 总秒数
        long seconds = millisecondstime / 1000;
        // 天
        long days = seconds / (60 * 60 * 24);
        // Milliseconds are truncated to whole seconds and split the same way as timeConversion:
        // 90,061,000 ms gives 01天01时01分01秒 for type 1 and 01天01:01:01 otherwise. Under one day the
        // day part is left out.
        String d = "";
        if (days < 10) {
            d = "0" + days;
        } else {
            d = days + "";
        }
        // 小时
        long hours = (seconds % (60 * 60 * 24)) / (60 * 60);
        String h = "";
        if (hours < 10) {
            h = "0" + hours;
        } else {
            h = hours + "";
        }
        // 分钟
        long minutes = ((seconds % (60 * 60 * 24)) % (60 * 60)) / 60;
        String m = "";
        if (minutes < 10) {
            m = "0" + minutes;
        } else {
            m = minutes + "";
        }
        // 秒
        long second = ((seconds % (60 * 60 * 24)) % (60 * 60)) % 60;
        String s = "";
        if (second < 10) {
            s = "0" + second;
        } else {
            s = second + "";
        }

        switch (type) {
            case 1:
                if (days >= 1) {
                    return d + "天" + h + "时" + m + "分" + s + "秒";
                } else {
                    return h + "时" + m + "分" + s + "秒";
                }
            default:
                if (days >= 1) {
                    return d + "天" + h + ":" + m + ":" + s;
                } else {
                    return h + ":" + m + ":" + s;
                }
        }

    }

    /**
     * List转逗号分隔的字符串
     *
     * @param list
     * @return
     */
    public static String listToString(List<String> list) {
        // null gives null and an empty list gives an empty string. Elements are joined with
        // commas, and a null element appears as the text null.
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接","
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * 直播地址发布预览变省市区样式
     *
     * @param address
     * @return
     */
    public static String addressRelease(String address) {
        // Removes each administrative word anywhere in the text, so a place name that itself
        // contains 市 or 区 loses that character too. An address that mentions one of the four
        // municipalities is then replaced by just that city's name, and when several appear, the
        // last check wins.
        String addressS = address.replace("省", "")
                .replace("市", "")
                .replace("区", "")
                .replace("自治", "")
                .replace("壮族", "")
                .replace("维吾尔", "")
                .replace("回族", "")
                .replace("特别行政", "");
        //直辖市只显示城市名
        if (address.contains("北京")) {
            addressS = "北京";
        }
        if (address.contains("天津")) {
            addressS = "天津";
        }
        if (address.contains("上海")) {
            addressS = "上海";
        }
        if (address.contains("重庆")) {
            addressS = "重庆";
        }

        return addressS;
    }

    public static LocalMedia parseLocalMedia(String path, String uriPath) {
        // Builds a media entry whose real path and path are both set to path.
        LocalMedia media = new LocalMedia();
        media.setRealPath(path);
        media.setPath(path);
        return media;
    }

}
