/*
 * Shows one laboratory's details. The id comes from a deep-link URI's id parameter or the
 * laboratory_id extra and is posted to the detail endpoint. The JSON reply then fills the banner,
 * counts, price, tag list and four row lists on the UI thread. The same reply sets mLabName,
 * mField, mLabPrice and mBannerData, and a background download sets mShareBm; the share handlers
 * read these later, so sharing before the reply arrives uses their empty or zero start values. A
 * popup menu, built anew on each tap, routes to sharing, releasing a demand, messages, home, the
 * mine tab and feedback. Picture sharing renders an off-screen layout with a QR code to a bitmap,
 * sends it through a SendMessageToWX request and saves it.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrazo.app.R;
import com.selrazo.app.adapter.LabFieldItemAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.banner.MultipleTypesAdapter;
import com.selrazo.app.bigpic.BigImgActivity;
import com.selrazo.app.utils.AutoLineFeedLayoutManager;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.menu.Menu;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnBannerListener so that taps on a banner page arrive at OnBannerClick. onCreate
 * binds the views first and then runs labDetailInit. Every field the share handlers read is filled
 * asynchronously by getLabDetail.
 */
public class LaboratoryDetailActivity extends BaseActivity implements OnBannerListener {

    /**
     * ButterKnife.bind in onCreate injects these views, so none of them can be used before that
     * call. llGuarantee, llLegitimacy, llDesire and llLabResource each get one inflated row per
     * entry of the matching JSON array.
     */
    @BindView(R.id.llGuarantee)
    public LinearLayout llGuarantee;
    @BindView(R.id.llLabCer)
    public LinearLayout llLabCer;
    @BindView(R.id.llLegitimacy)
    public LinearLayout llLegitimacy;
    @BindView(R.id.llDesire)
    public LinearLayout llDesire;
    /**
     * Configured by initBannerListener only when the reply has at least one image; with an empty
     * imgList the banner keeps its layout defaults.
     */
    @BindView(R.id.bannerLabDetail)
    public Banner bannerLabDetail;
    /**
     * Shows the follow count with a suffix, or one fixed string once the count reaches 999.
     */
    @BindView(R.id.tvLabColCount)
    public TextView tvLabColCount;
    /**
     * Bound as a view and also used as a click target. Its text, colour and top icon show the
     * collected state and are set by both getLabDetail and LabCollection.
     */
    @BindView(R.id.tvLabCollection)
    public TextView tvLabCollection;

    /**
     * tvPrice always gets text from the reply. tvPriceRMB is made visible only when the reply
     * carries a price key.
     */
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvAbility)
    public TextView tvAbility;
    @BindView(R.id.tvAssets)
    public TextView tvAssets;
    @BindView(R.id.tvAuthorized)
    public TextView tvAuthorized;
    @BindView(R.id.tvEquipment)
    public TextView tvEquipment;
    @BindView(R.id.tvArea)
    public TextView tvArea;
    @BindView(R.id.tvLabName)
    public TextView tvLabName;
    @BindView(R.id.tvPriceRMB)
    public TextView tvPriceRMB;
    @BindView(R.id.tvLabAddress)
    public TextView tvLabAddress;
    /**
     * Uses the AutoLineFeedLayoutManager set in labDetailInit; its adapter is replaced on every
     * successful detail load.
     */
    @BindView(R.id.rvItemField)
    public RecyclerView rvItemField;
    @BindView(R.id.tvLabField)
    public TextView tvLabField;
    @BindView(R.id.tvTesting)
    public TextView tvTesting;

    /**
     * Each of these three shows a value from the reply followed by the order_submit_test_count
     * suffix; a missing key leaves only the suffix.
     */
    @BindView(R.id.tvTrademark)
    public TextView tvTrademark;
    @BindView(R.id.tvPatent)
    public TextView tvPatent;
    @BindView(R.id.tvCopyright)
    public TextView tvCopyright;

    /**
     * Made visible only when the reply's promise value is exactly 1.
     */
    @BindView(R.id.llPromise)
    public LinearLayout llPromise;
    /**
     * llLabTopInfo and rlLabDetailBottom are shown only when the page is not opened in transfer
     * mode.
     */
    @BindView(R.id.llLabTopInfo)
    public LinearLayout llLabTopInfo;
    @BindView(R.id.rlLabDetailBottom)
    public RelativeLayout rlLabDetailBottom;

    @BindView(R.id.llLabResource)
    public LinearLayout llLabResource;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    /**
     * Anchor for the popup Menu in rightMenu. It is made visible only in normal mode, so transfer
     * mode offers no menu.
     */
    @BindView(R.id.tvMenu)
    public TextView tvMenu;
    /**
     * Gets the same name text as tvLabName.
     */
    @BindView(R.id.tvReportLabName)
    public TextView tvReportLabName;

    /**
     * Mirrors the back-key branch of onKeyDown. When this page came from a deep link and is the
     * only activity in JCBApplication.mAllActivity, a WelcomeActivity is started before finish()
     * so the app still has a screen after this one closes.
     */
    @OnClick(R.id.tv_back)
    public void tv_back() {
        if (Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The title bar's submit button only opens the popup menu.
     */
    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        rightMenu();
    }

    /**
     * A logged-out tap starts one-key login with the "labDetail" tag instead of posting. The
     * collection request runs only when GlobalVar.isLogin is true.
     */
    @OnClick(R.id.tvLabCollection)
    public void tvLabCollection() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("labDetail");
        } else {
            LabCollection();
        }
    }

    /**
     * Behind the same login gate as collection; a logged-in tap hands GlobalVar.labLabDemandNum to
     * customerView.
     */
    @OnClick(R.id.tvLabCall)
    public void tvLabCall() {
        if (!GlobalVar.isLogin) {
            oneKeyLoginUtil.oneKeyLogin("labDetail");
        } else {
            customerView(GlobalVar.labLabDemandNum);
        }
    }

    /**
     * Read from the URI's id query parameter or from the laboratory_id extra. It is null when
     * neither is present, and both requests then send an empty string in its place.
     */
    public String mLabId = "";
    /**
     * Any non-empty laboratory_transfer extra switches the page to the transfer title and hides
     * the top info, bottom bar and menu.
     */
    public String mIsFromTrans;

    /**
     * Set only when the activity was launched with a data URI. A non-empty value marks a deep-link
     * launch for the back handling.
     */
    public String mNoticeUrl;

    /**
     * setContentView must come before ButterKnife.bind, and bind before labDetailInit, because
     * labDetailInit writes to the bound views at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_detail);
        unbinder = ButterKnife.bind(this);
        labDetailInit();
    }

    /**
     * Lets the field tags wrap onto new lines inside rvItemField.
     */
    public AutoLineFeedLayoutManager mManager;
    /**
     * Still empty when labDetailInit builds mShareUrl, so the title inside that URL carries no
     * field text. The share click handlers rebuild their description after the reply has set this
     * value.
     */
    public String mField = "";
    /**
     * Stays empty if building the URL throws; the copy-link handler then does not touch the
     * clipboard.
     */
    public String mShareUrl = "";

    /**
     * Rebuilt on each load in this order: the lab_col_cma string, the field, then each certificate
     * entry.
     */
    public List<String> mFieldList = new ArrayList<>();
    /**
     * One DataBean per reply image. The first entry supplies the share thumbnail and the picture
     * shown in the share picture.
     */
    public List<DataBean> mBannerData = new ArrayList<>();
    /**
     * Holds the same URLs in the same order as mBannerData, so a banner position indexes this list
     * in OnBannerClick.
     */
    public ArrayList<String> mPicStrList = new ArrayList<>();

    public LabFieldItemAdapter mFieldItemAdapter;

    /**
     * Registers this activity in JCBApplication.mAllActivity, whose size the back handling checks.
     * It then resolves the id, sets up the title area by mode, precomputes mShareUrl and starts
     * the detail request.
     */
    public final void labDetailInit() {
        JCBApplication.mAllActivity.add(this);
        // A non-null data URI marks a deep-link launch; otherwise the id comes from the intent
        // extra.
        Uri uri = getIntent().getData();
        if (uri != null) {
            mNoticeUrl = String.valueOf(uri);
            if (Utils.isNotEmptyStr(mNoticeUrl)) {
                // Only deep-link launches call Utils.readAppData(this), and it runs before the id
                // is read.
                Utils.readAppData(this);
            }
            // getQueryParameter returns null when the URI has no id parameter.
            mLabId = uri.getQueryParameter("id");
        } else {
            mLabId = getIntent().getStringExtra("laboratory_id");
        }
        mIsFromTrans = getIntent().getStringExtra("laboratory_transfer");
        // When Utils.isNotEmptyStr returns true, only the title changes. Otherwise the top info, the
        // bottom bar and the menu button are shown, and the menu's tap area is widened through
        // Utils.setTouchDelegate.
        if (Utils.isNotEmptyStr(mIsFromTrans)) {
            tvTitle.setText(getString(R.string.lab_pur_demand_trans_tip6));
        } else {
            llLabTopInfo.setVisibility(View.VISIBLE);
            rlLabDetailBottom.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.lab_detail_title));
            tvMenu.setVisibility(View.VISIBLE);
            tvMenu.setBackgroundResource(R.mipmap.top_right_menu);
            Utils.setTouchDelegate(tvMenu, 44);
        }
        // The layout manager is attached here; the adapter arrives later from getLabDetail's
        // UI-thread callback.
        mManager = new AutoLineFeedLayoutManager();
        rvItemField.setLayoutManager(mManager);
        // Builds nested JSON of the form {"url":{"title":…,"url":…}}, URL-encodes it as UTF-8 and
        // appends it as the extinfo query value after the id. With an id of 42 the result ends in
        // id=42&extinfo= followed by the encoded JSON. Any exception leaves mShareUrl as the empty
        // string.
        try {
            String desData = getString(R.string.lab_detail_share_des) + mField + getString(R.string.lab_detail_share_des1);
            String shareUrl = "https://mobile.testplatform.example/#/labor/detail?id=" + mLabId;
            JSONObject jsonObject = new JSONObject();
            JSONObject shareJson = new JSONObject();
            shareJson.put("title", desData);
            shareJson.put("url", shareUrl);
            jsonObject.put("url", shareJson);
            String extinfo = URLEncoder.encode(jsonObject.toString(), "UTF-8");
            mShareUrl = "https://mobile.testplatform.example/#/share/labor?id=" + mLabId + "&extinfo=" + extinfo;
        } catch (Exception e) {

        }
        // Called last, after every view it fills has been bound and configured.
        getLabDetail();
    }

    /**
     * mLabPrice stays 0.0 when the reply has no price key. sharePicView treats 0 as having no
     * price and shows the ind_con_dy string instead.
     */
    public String mLabName = "";
    public double mLabPrice;

    /**
     * Posts the id as a form field, with an Authorization header made of GlobalVar.bearer and
     * GlobalVar.login_token. The OkHttp callbacks run on a background thread. The failure branch,
     * the success branch and the non-success branch each dismiss the loading dialog.
     */
    public void getLabDetail() {
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder()
                .add("id", mLabId == null ? "" : mLabId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testplatform.example/api/laboratory/pub/detail")
                .post(formBody)
                .build();
        // enqueue returns at once, and the page shows layout defaults until the reply is parsed.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure only hides the dialog; nothing is retried and no view changes.
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read here on the network thread, because string() performs I/O.
                    // Only the parsed text is passed to the UI thread.
                    String result = Objects.requireNonNull(response.body()).string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {

                                // Clearing first stops the tag list from repeating earlier entries
                                // when the method runs more than once.
                                mFieldList.clear();
                                JSONObject object = new JSONObject(result);
                                JSONObject labDetail = object.getJSONObject("data");
                                // getJSONArray throws when imgList is missing or not an array. The
                                // catch then ends the whole fill before any text view is set.
                                JSONArray imgList = labDetail.getJSONArray("imgList");

                                // Each image adds one banner bean and one viewer URL, which keeps
                                // the two lists aligned by index.
                                if (imgList != null && imgList.length() > 0) {
                                    for (int i = 0; i < imgList.length(); i++) {
                                        JSONObject imgObj = imgList.getJSONObject(i);
                                        DataBean bean = new DataBean(imgObj.optString("imgUrl"), null, 1);
                                        mBannerData.add(bean);
                                        mPicStrList.add(imgObj.optString("imgUrl"));
                                    }
                                    // The banner is configured only after mBannerData holds every
                                    // image, so the adapter gets the full list.
                                    initBannerListener();
                                    // The first image is downloaded on a new thread, because
                                    // network access is not allowed on the main thread. It is
                                    // scaled to 90×90 for the share thumbnail. Any failure leaves
                                    // mShareBm null, and it stays null until this download
                                    // finishes.
                                    String labPic = mBannerData.get(0).imageUrl;
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Bitmap bmpPic = Utils.getBitmapFromURL(labPic);
                                                mShareBm = Bitmap.createScaledBitmap(bmpPic, 90, 90, true);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }).start();
                                }

                                // getJSONObject throws if detailBean is missing, and no field
                                // after the images is then filled.
                                JSONObject detailBean = labDetail.getJSONObject("detailBean");
                                // A title key wins over name. When neither exists, optString
                                // yields an empty name.
                                if (detailBean.has("title")) {
                                    mLabName = detailBean.optString("title");
                                } else {
                                    mLabName = detailBean.optString("name");
                                }
                                tvLabName.setText(mLabName);
                                tvReportLabName.setText(mLabName);

                                // A follow count of 999 or more shows the fixed
                                // lab_detail_view_count text. For example, 1200 shows that text
                                // and 37 shows "37" followed by the mec_col_count suffix. A
                                // missing key gives 0.
                                int follow = detailBean.optInt("follow");
                                if (follow >= 999) {
                                    tvLabColCount.setText(getString(R.string.lab_detail_view_count));
                                } else {
                                    tvLabColCount.setText(follow + getString(R.string.mec_col_count));
                                }

                                // The same text, colour and icon pairs are used in LabCollection,
                                // so the two places must change together.
                                boolean collection = detailBean.optBoolean("collection");
                                if (collection) {
                                    tvLabCollection.setText(getString(R.string.lab_detail_coled));
                                    tvLabCollection.setTextColor(getColor(R.color.home_top_blue));
                                    tvLabCollection.setCompoundDrawablesWithIntrinsicBounds(0,
                                            R.mipmap.icon_news_detail_col1, 0, 0);
                                } else {
                                    tvLabCollection.setText(getString(R.string.lab_detail_col));
                                    tvLabCollection.setTextColor(getColor(R.color.order_copy));
                                    tvLabCollection.setCompoundDrawablesWithIntrinsicBounds(0,
                                            R.mipmap.icon_news_detail_col, 0, 0);
                                }

                                // Saved in a field because the share dialogs build their
                                // descriptions from it later.
                                mField = detailBean.optString("field");
                                tvLabField.setText(mField);

                                mFieldList.add(getString(R.string.lab_col_cma));
                                mFieldList.add(mField);

                                // The has and isNull checks skip both a missing key and a JSON
                                // null. When certificate is an array, optString returns its JSON
                                // text, such as ["A","B"]. Splitting on commas gives ["A" and
                                // "B"], and stripping brackets and quotes leaves A and B.
                                if (detailBean.has("certificate") && !detailBean.isNull("certificate")) {
                                    String cer = detailBean.optString("certificate");
                                    if (Utils.isNotEmptyStr(cer)) {
                                        List<String> cers = Arrays.asList(cer.split(","));
                                        int cerSize = cers.size();
                                        // Only llLabCer's existing children are removed here. The
                                        // certificate entries go into mFieldList, not into this
                                        // layout.
                                        if (llLabCer != null) {
                                            llLabCer.removeAllViews();
                                        }
                                        for (int i = 0; i < cerSize; i++) {
                                            mFieldList.add(cers.get(i).toString().replace("[", "").replace("]", "").replace("\"", ""));
                                        }
                                    }
                                }
                                // A new adapter is created on each load, so the RecyclerView
                                // always shows the freshly built mFieldList.
                                mFieldItemAdapter = new LabFieldItemAdapter(LaboratoryDetailActivity.this, mFieldList, 2);
                                rvItemField.setAdapter(mFieldItemAdapter);

                                // The pattern "#" prints the price as a whole number using
                                // DecimalFormat's default half-even rounding. For example, 12.5
                                // shows as "12" and 13.5 as "14".
                                NumberFormat numberF = new DecimalFormat("#");
                                // A present price shows the rounded number, its suffix and the
                                // tvPriceRMB label. A missing key shows the ind_con_dy string, and
                                // mLabPrice keeps its previous value.
                                if (detailBean.has("price")) {
                                    mLabPrice = detailBean.optDouble("price");
                                    tvPrice.setText(numberF.format(mLabPrice) + getString(R.string.live_praise_count_tip));
                                    tvPriceRMB.setVisibility(View.VISIBLE);
                                } else {
                                    tvPrice.setText(getString(R.string.ind_con_dy));
                                }
                                String address = detailBean.optString("regionName");
                                tvLabAddress.setText(address);

                                // optString returns an empty string for a missing key, so each of
                                // these lines then shows only its suffix.
                                String ability = detailBean.optString("ability");
                                tvAbility.setText(ability + getString(R.string.order_submit_test_count));

                                String testing = detailBean.optString("testing");
                                tvTesting.setText(testing + getString(R.string.live_appointment_tip1));

                                String authorized = detailBean.optString("authorized");
                                tvAuthorized.setText(authorized + getString(R.string.live_appointment_tip1));

                                String equipment = detailBean.optString("equipment");
                                tvEquipment.setText(equipment + getString(R.string.lab_detail_tip11));

                                // optLong gives 0 for a missing or non-numeric value, which shows
                                // as "0" plus the suffix.
                                long assets = detailBean.optLong("assets");
                                tvAssets.setText(assets + getString(R.string.lab_detail_tip12));

                                long area = detailBean.optLong("area");
                                // The area is shown in square metres as a whole number.
                                tvArea.setText(area + "㎡");

                                String trademark = detailBean.optString("trademark");
                                tvTrademark.setText(trademark + getString(R.string.order_submit_test_count));

                                String patent = detailBean.optString("patent");
                                tvPatent.setText(patent + getString(R.string.order_submit_test_count));

                                String copyright = detailBean.optString("copyright");
                                tvCopyright.setText(copyright + getString(R.string.order_submit_test_count));

                                // This reads "certificate" a second time, now as a JSONArray.
                                // optJSONArray gives null when the key is missing or holds a
                                // plain string, and then only the resource list is skipped.
                                JSONArray certificate = detailBean.optJSONArray("certificate");
                                if (certificate != null && certificate.length() > 0) {
                                    List<String> resourceList = new ArrayList<>();
                                    for (int i = 0; i < certificate.length(); i++) {
                                        resourceList.add(certificate.get(i).toString());
                                    }
                                    for (int j = 0; j < resourceList.size(); j++) {
                                        // Inflating with a null parent drops the row root's layout
                                        // params, so addView gives each row the LinearLayout's
                                        // default params.
                                        View view = LayoutInflater.from(LaboratoryDetailActivity.this).inflate(R.layout.layout_laboratory_resource_item, null);
                                        TextView tvItemName = view.findViewById(R.id.tvItemName);
                                        tvItemName.setText(resourceList.get(j));
                                        llLabResource.addView(view);
                                    }
                                }

                                // getJSONArray throws when legitimacy is missing or not an array.
                                // That ends the fill here and skips guarantee, desire and promise
                                // as well.
                                JSONArray legitimacy = detailBean.getJSONArray("legitimacy");
                                if (legitimacy != null && legitimacy.length() > 0) {
                                    List<String> legitimacyList = new ArrayList<>();

                                    for (int i = 0; i < legitimacy.length(); i++) {
                                        legitimacyList.add(legitimacy.get(i).toString());
                                    }

                                    for (int j = 0; j < legitimacyList.size(); j++) {
                                        View view = LayoutInflater.from(LaboratoryDetailActivity.this).inflate(R.layout.layout_laboratory_resource_item, null);
                                        TextView tvItemName = view.findViewById(R.id.tvItemName);
                                        tvItemName.setText(legitimacyList.get(j));
                                        llLegitimacy.addView(view);
                                    }
                                }

                                // Same row-building pattern as legitimacy, appending into
                                // llGuarantee; a missing key skips desire and promise.
                                JSONArray guarantee = detailBean.getJSONArray("guarantee");
                                if (guarantee != null && guarantee.length() > 0) {
                                    List<String> guaranteeList = new ArrayList<>();

                                    for (int i = 0; i < guarantee.length(); i++) {
                                        guaranteeList.add(guarantee.get(i).toString());
                                    }

                                    for (int j = 0; j < guaranteeList.size(); j++) {
                                        View view = LayoutInflater.from(LaboratoryDetailActivity.this).inflate(R.layout.layout_laboratory_resource_item, null);
                                        TextView tvItemName = view.findViewById(R.id.tvItemName);
                                        tvItemName.setText(guaranteeList.get(j));
                                        llGuarantee.addView(view);
                                    }
                                }

                                // Same pattern into llDesire; a missing key skips only the promise
                                // check that follows.
                                JSONArray desire = detailBean.getJSONArray("desire");
                                if (desire != null && desire.length() > 0) {
                                    List<String> desireList = new ArrayList<>();

                                    for (int i = 0; i < desire.length(); i++) {
                                        desireList.add(desire.get(i).toString());
                                    }

                                    for (int j = 0; j < desireList.size(); j++) {
                                        View view = LayoutInflater.from(LaboratoryDetailActivity.this).inflate(R.layout.layout_laboratory_resource_item, null);
                                        TextView tvItemName = view.findViewById(R.id.tvItemName);
                                        tvItemName.setText(desireList.get(j));
                                        llDesire.addView(view);
                                    }
                                }

                                // getInt throws when promise is missing. Values other than 1 leave
                                // llPromise as it was.
                                int promise = detailBean.getInt("promise");
                                if (promise == 1) {
                                    llPromise.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {

                            }
                        }
                    });
                } else {
                    // A non-success status only hides the dialog. Closing the response releases
                    // its body and connection, since this branch never reads the body.
                    Utils.dismissDialog();
                    response.close();
                }
            }
        });
    }

    /**
     * Posts the labId and sets the button from the reply's data text. The page is marked collected
     * only when that text equals the app's own col_success string; any other text, including an
     * empty one, shows the uncollected look. This method never reads the current button state
     * itself.
     */
    public void LabCollection() {
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder()
                .add("labId", mLabId == null ? "" : mLabId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testplatform.example/api/laboratory/collection/collection")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Utils.dismissDialog();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // Read on the network thread before switching threads, for the same reason as
                    // in getLabDetail.
                    String result = Objects.requireNonNull(response.body()).string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                String messageSuccess = object.optString("data");
                                // A JSON parse error is caught here and leaves the button
                                // unchanged.
                                if (messageSuccess.equals(getString(R.string.col_success))) {
                                    tvLabCollection.setText(getString(R.string.lab_detail_coled));
                                    tvLabCollection.setTextColor(getColor(R.color.home_top_blue));
                                    tvLabCollection.setCompoundDrawablesWithIntrinsicBounds(0,
                                            R.mipmap.icon_news_detail_col1, 0, 0);
                                } else {
                                    tvLabCollection.setText(getString(R.string.lab_detail_col));
                                    tvLabCollection.setTextColor(getColor(R.color.order_copy));
                                    tvLabCollection.setCompoundDrawablesWithIntrinsicBounds(0,
                                            R.mipmap.icon_news_detail_col, 0, 0);
                                }
                            } catch (Exception e) {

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
     * Attaches the adapter over mBannerData with auto-loop and a circle indicator. The page-change
     * callbacks are empty, and setOnBannerListener(this) routes page taps to OnBannerClick.
     */
    public final void initBannerListener() {
        bannerLabDetail.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new MultipleTypesAdapter(this, mBannerData), true)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(this))
                .setIndicatorGravity(1)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }
                });
        bannerLabDetail.setOnBannerListener(this);
    }

    /**
     * Passes the whole URL list and the tapped position to BigImgActivity. The position indexes
     * mPicStrList because both lists are filled in the same loop.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        try {
            Intent intent = new Intent(this, BigImgActivity.class);
            intent.putStringArrayListExtra("imgData", mPicStrList);
            intent.putExtra("clickPosition", position);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Creates a new Menu anchored to tvMenu on each call and lists six actions: share, release,
     * message, home, mine and feedback. One listener serves all six. It finds the tapped action by
     * comparing its name with the same string resources used to build it, then hides the menu.
     */
    public void rightMenu() {
        menu = new Menu(this, tvMenu);
        PopActionClickListener listener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                try {
                    PopMenuAction action = (PopMenuAction) data;
                    // Sharing needs a login; logged-out users get one-key login with the
                    // "labShare" tag.
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.home_dem_dyn_share))) {
                        if (GlobalVar.isLogin) {
                            shareView();
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("labShare");
                        }
                    }
                    // When offline this branch calls toNoNetWork and returns before menu.hide(),
                    // so the menu stays open.
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.mine_common_fun6))) {
                        if (!isNetWork) {
                            toNoNetWork();
                            return;
                        } else {
                            if (GlobalVar.isLogin) {
                                startActivity(new Intent(LaboratoryDetailActivity.this, ShoppingCartActivity.class));
                            } else {
                                oneKeyLoginUtil.oneKeyLogin("labDetail");
                            }
                        }
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.notice_message))) {
                        if (GlobalVar.isLogin) {
                            startActivity(new Intent(LaboratoryDetailActivity.this, NoticeActivity.class));
                        } else {
                            oneKeyLoginUtil.oneKeyLogin("msg");
                        }
                    }
                    // NEW_TASK together with CLEAR_TASK discards the current task, so MainActivity
                    // becomes the only activity in the new one.
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_home))) {
                        Intent intent = new Intent(LaboratoryDetailActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.news_detail_menu_tip1))) {
                        if (GlobalVar.isLogin) {
                            // Logged-in users open the feedback page through toActivity with the
                            // setting_feedback title.
                            toActivity(getString(R.string.setting_feedback), "https://mobile.testplatform.example/#/question/submit");
                        } else {
                            // The login tag is "feedback" followed by JSON holding the page title
                            // and URL, for example feedback{"title":…,"url":…}, so login can carry
                            // that destination.
                            JSONObject feedbackJson = new JSONObject();
                            feedbackJson.put("title", getString(R.string.setting_feedback));
                            feedbackJson.put("url", "https://mobile.testplatform.example/#/question/submit");
                            String oneKeyLoginJson = feedbackJson.toString();
                            oneKeyLoginUtil.oneKeyLogin("feedback" + oneKeyLoginJson);
                        }
                    }
                    // Same task clearing as the home action, with the home_tag extra set to 4 for
                    // MainActivity.
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.title_mine))) {
                        Intent intent = new Intent(LaboratoryDetailActivity.this, MainActivity.class);
                        intent.putExtra("home_tag", 4);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    // Release needs no login check here and keeps this page on the back stack.
                    if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.lab_demand_detail_rel1))) {
                        startActivity(new Intent(LaboratoryDetailActivity.this, LabDemandReleaseActivity.class));
                    }
                    menu.hide();
                } catch (Exception e) {

                }
            }
        };
        List<PopMenuAction> popActions = new ArrayList<>();

        // The order in which actions are added is the order they appear in the popup.
        PopMenuAction shareAction = new PopMenuAction();
        shareAction.setActionName(getResources().getString(R.string.home_dem_dyn_share));
        shareAction.setActionClickListener(listener);
        shareAction.setIconResId(R.mipmap.top_menu_share);
        popActions.add(shareAction);

        PopMenuAction releaseAction = new PopMenuAction();
        releaseAction.setActionName(getResources().getString(R.string.lab_demand_detail_rel1));
        releaseAction.setIconResId(R.mipmap.top_menu_send);
        releaseAction.setActionClickListener(listener);
        popActions.add(releaseAction);

        PopMenuAction messageAction = new PopMenuAction();
        messageAction.setActionName(getResources().getString(R.string.notice_message));
        messageAction.setActionClickListener(listener);
        messageAction.setIconResId(R.mipmap.top_menu_msg);
        popActions.add(messageAction);

        PopMenuAction homeAction = new PopMenuAction();
        homeAction.setActionName(getResources().getString(R.string.title_home));
        homeAction.setIconResId(R.mipmap.top_menu_home);
        homeAction.setActionClickListener(listener);
        popActions.add(homeAction);

        PopMenuAction mineAction = new PopMenuAction();
        mineAction.setActionName(getResources().getString(R.string.title_mine));
        mineAction.setIconResId(R.mipmap.top_menu_mine);
        mineAction.setActionClickListener(listener);
        popActions.add(mineAction);

        PopMenuAction feedbackAction = new PopMenuAction();
        feedbackAction.setActionName(getResources().getString(R.string.news_detail_menu_tip1));
        feedbackAction.setIconResId(R.mipmap.top_menu_feedback);
        feedbackAction.setActionClickListener(listener);
        popActions.add(feedbackAction);

        menu.setMenuAction(popActions);
        menu.show();
    }

    /**
     * Reassigned on every shareView call. Each click handler checks it for null before dismissing.
     */
    public Dialog mShareDialog;

    /**
     * Builds a full-width bottom sheet with WX session and timeline shares, link copy, picture
     * share and cancel. The share handlers rebuild the description at click time, so they use
     * mField as loaded. mShareBm is null if its download has not finished or failed.
     */
    public void shareView() {
        mShareDialog = new Dialog(LaboratoryDetailActivity.this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(LaboratoryDetailActivity.this, R.layout.ser_detail_share_dialog, null);
        mShareDialog.setContentView(view);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        params.width = width;
        window.setAttributes(params);

        TextView tvSerShareWeChat = view.findViewById(R.id.tv_ser_detail_share_wechat);
        tvSerShareWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String desData = getString(R.string.lab_detail_share_des) + mField + getString(R.string.lab_detail_share_des1);
                // The first argument selects the target; this button passes 1 and the timeline
                // button passes 2.
                Utils.shareToWeChat(1, mShareUrl, desData, mLabName, mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
            }
        });
        TextView tvSerShareWxCircle = view.findViewById(R.id.tv_ser_detail_share_wechat_circle);
        tvSerShareWxCircle.setVisibility(View.VISIBLE);
        tvSerShareWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String desData = getString(R.string.lab_detail_share_des) + mField + getString(R.string.lab_detail_share_des1);
                Utils.shareToWeChat(2, mShareUrl, desData, mLabName, mShareBm);
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
            }
        });
        TextView tvSerShareLink = view.findViewById(R.id.tv_ser_detail_share_link);
        tvSerShareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the clipboard when mShareUrl is empty, which happens if building it in
                // labDetailInit threw.
                if (!TextUtils.isEmpty(mShareUrl)) {
                    Utils.copyContentToClipboard(mShareUrl, LaboratoryDetailActivity.this);
                }
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
            }
        });
        TextView tvSerSharePic = view.findViewById(R.id.tv_ser_detail_share_pic);
        tvSerSharePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picture dialog before closing this sheet, so one dialog is always on
                // screen.
                picShareView();
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
            }
        });
        TextView tvSerShareCancel = view.findViewById(R.id.tv_ser_share_cancel);
        tvSerShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
            }
        });
        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    public Dialog mSharePicDialog;
    /**
     * Written by the download thread started in getLabDetail and read on the UI thread by the
     * share handlers; it stays null until that thread succeeds.
     */
    public Bitmap mShareBm;

    /**
     * Shows a centred dialog with a send-to-friend button and a close icon. sharePicView reads
     * mSharePicDialog, so this method must run before it.
     */
    public void picShareView() {
        mSharePicDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_pic_share_dialog, null);
        mSharePicDialog.setContentView(view);

        Window window = mSharePicDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        TextView tvSharePicToFriend = view.findViewById(R.id.tv_share_pic_tofriend);
        tvSharePicToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open here; sharePicView dismisses it itself.
                sharePicView();
            }
        });

        ImageView imgSharePicTip = view.findViewById(R.id.img_share_pic_tip);
        ImageView imgSharePicClose = view.findViewById(R.id.img_share_pic_close);
        imgSharePicClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSharePicDialog != null) {
                    mSharePicDialog.dismiss();
                }
            }
        });
        mSharePicDialog.setCancelable(true);
        mSharePicDialog.show();
    }

    /**
     * Inflates the share layout without attaching it to any window, then fills the name, price, QR
     * code and picture. After the picture loads, a background thread renders the layout to a
     * bitmap, sends it and saves it. mSharePicDialog must already exist, because its window is
     * read first.
     */
    @SuppressLint("SetTextI18n")
    public void sharePicView() {
        View picView = View.inflate(this, R.layout.layout_share_pic_view, null);

        Window window = mSharePicDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        layoutParams.width = width;
        layoutParams.height = height;

        ImageView imgPic = picView.findViewById(R.id.img_share_pic);
        ImageView imgQrCode = picView.findViewById(R.id.img_share_pic_qrcord);
        TextView tvPicName = picView.findViewById(R.id.tv_share_pic_name);
        TextView tvPicPrice = picView.findViewById(R.id.tv_share_pic_price);

        tvPicName.setText(mLabName);
        String name = "产品名称" + mLabName;

        // A price of 0 covers both a zero price and a reply with no price key. Other values go
        // through the formatter as a whole number, with 14 passed to Utils.setPrice.
        if (mLabPrice == 0) {
            tvPicPrice.setText(getString(R.string.ind_con_dy));
        } else {
            Utils.setPrice(tvPicPrice, numberF.format(mLabPrice), 14);
        }
        // This method runs from a click handler on the UI thread, so runOnUiThread executes the
        // block immediately rather than queuing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With id 42 the JSON is {"labDetail":{"labId":"42"}}, which encodes to
                // %7B%22labDetail%22%3A%7B%22labId%22%3A%2242%22%7D%7D. If encoding throws,
                // extinfo stays empty and the URL is still built.
                String extinfo = "";
                try {
                    JSONObject extInfoJson = new JSONObject();
                    JSONObject labDetailJson = new JSONObject();
                    labDetailJson.put("labId", mLabId);

                    extInfoJson.put("labDetail", labDetailJson);
                    extinfo = URLEncoder.encode(extInfoJson.toString(), "UTF-8");
                } catch (Exception e) {

                }

                String shareUrl = "https://mobile.testplatform.example/#/labor/detail?id=" + mLabId + "&extinfo=" + extinfo;
                Bitmap bmpCode;
                // When Utils.isNotEmptyStr returns true, a QR code is generated from shareUrl.
                // Otherwise a bundled default picture is used.
                if (Utils.isNotEmptyStr(shareUrl)) {
                    bmpCode = Utils.createQRCodeBitmap(LaboratoryDetailActivity.this, shareUrl);
                } else {
                    bmpCode = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default);
                }
                imgQrCode.setImageBitmap(bmpCode);

                // Holds either a URL string or a decoded Bitmap. Glide's load(Object) accepts
                // both.
                Object imgUrl;
                if (mBannerData != null && mBannerData.size() > 0) {
                    imgUrl = mBannerData.get(0).imageUrl;
                } else {
                    Bitmap defaultImg = BitmapFactory.decodeResource(getResources(), R.mipmap.ser_detail_default);
                    // With no banner images, the bundled default picture is loaded directly.
                    imgUrl = defaultImg;
                }

                // The thread is only created here. It is started from Glide's success or failure
                // callback, so rendering waits until imgPic has its picture or the load has
                // failed.
                Thread sendThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The rendered bitmap backs the image message, the 120×120 thumbnail and
                        // the saved copy.
                        Bitmap bmp = Utils.viewToBitmap(picView);
                        WXImageObject imgObj = new WXImageObject(bmp);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;
                        // The thumbnail and the saved image must be made before bmp.recycle()
                        // runs at the end. After recycle, the source bitmap can no longer be read.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        // WXSceneSession sends the image to a single chat rather than to the
                        // timeline.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        FinalUtils.wx_api.sendReq(req);

                        // Saving runs after sendReq and before recycle, because a recycled bitmap
                        // can no longer be drawn or compressed.
                        Utils.saveImg(LaboratoryDetailActivity.this, picView, bmp);
                        bmp.recycle();
                    }
                });
                // Glide delivers these callbacks on the main thread, so setting imgPic there is
                // allowed. Each callback then hands the rendering to sendThread.
                Glide.with(LaboratoryDetailActivity.this)
                        .asBitmap()
                        .load(imgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imgPic.setImageBitmap(resource);
                                sendThread.start();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                sendThread.start();
                            }
                        });
            }
        });
        // The dialog closes right away. Rendering and sending continue on a background thread
        // once the picture has loaded.
        if (mSharePicDialog != null) {
            mSharePicDialog.dismiss();
        }
    }

    /**
     * The back key repeats tv_back's deep-link check before finishing. It returns false after
     * finish(), and every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Utils.isNotEmptyStr(mNoticeUrl) && JCBApplication.mAllActivity.size() == 1) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
