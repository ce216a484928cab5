/*
 * Shows one instrument's details and lets the user collect it, share it, contact the seller and
 * pick a model to buy or rent. insInit reads the launch extras and posts the detail request. That
 * request's callback fills mBannerData and mTestItemsData, then starts the organisation,
 * similar-items and banner steps. Those lists are later read by the model dialog, the share
 * actions and insDetailClick. Every network callback moves to the UI thread with runOnUiThread
 * before touching views, and a single onClick routes taps from the screen and from its bottom
 * dialogs by view id.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsConAdapter;
import com.selrazo.app.adapter.ModelDialogAdapter;
import com.selrazo.app.bean.BannerBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.TestItemsBean;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.AmountView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setting listeners to this relies on the click handling inherited from BaseActivity and
 * overridden in onClick; OnBannerListener is implemented so the banner can report taps to
 * OnBannerClick.
 */
public class InsDetailActivity extends BaseActivity implements OnBannerListener {

    public TextView mTvQh;
    public RecyclerView mRvRecommend;
    /**
     * Order id from the launch extras; when it is non-empty, insInit switches the screen to a
     * read-only snapshot that hides the buying bar, the recommendations and both share buttons.
     */
    public String mOrderId;
    public RelativeLayout mRlTop;
    public Banner mBanInsDetail;
    public LinearLayout mLiSnapshot;
    /**
     * Dialogs are held in fields so onClick can dismiss the one whose button was tapped; each
     * field is replaced every time its builder method creates a new dialog.
     */
    public Dialog mModelDialog, mCustomerDialog, mSharePicDialog;
    public Dialog mShareDialog;
    public ModelDialogAdapter mTIDAdapter;
    public TextView mTvInsName, mTvBuyOutPrice, mTvMdZy, mTvStand;
    public TextView mTvOrgName, mTvMdTip;
    public TextView mTvRent;
    public TextView mTvBuyOut;
    public TextView mTvBack;
    public TextView mTvNoInsBack;
    public TextView mTvSelf, mTvXj;
    public TextView mTvShare, mTvToTop;
    public TextView mTvBanBack;
    public TextView mTvBanShare, mTvModelTip, mTvModel;
    public LinearLayout mLiBottom, mLiRec, mLiBtmRight;

    /**
     * Seller contact data filled by getCusInfo and shown by customerView; these stay null until
     * that response is parsed.
     */
    public String mCusName;
    public String mCusPhoneNum;
    public String mCusAddress;

    public RecyclerView mRvSimilar;
    public TestItemsBean mTIBean;

    public ImageView mImgSecondHead, mImgMd;

    public ImageView mImgOrgLogo;
    public ImageView mImgOrgRz;

    public TextView mTvCol;

    public List<BannerBean> mBannerData = new ArrayList<>();
    public BannerBean mBannerBean;
    public WebView mWvIntro;

    /**
     * Instrument id sent as the id or instrumentId form field in the detail, contact and
     * collection requests, and appended to the share link.
     */
    public String mInsId = "";
    public String mOrgId = "";
    /**
     * Listing status from the detail response; 0 shows mTvXj, hides mTvSelf and greys out the
     * confirm button in the model dialog.
     */
    public int mStatus;
    /**
     * Set from authStatus by getOrgInfo and false until then; it decides the badge over the logo
     * and which layout customerView uses.
     */
    public boolean mAuthStatus;
    /**
     * Stock of the first model only; 0 shows mTvQh in place of the bottom-right buttons.
     */
    public int mStockCount;
    /**
     * Price times quantity in the model dialog; modelChoseView resets it to 0, and it stays 0
     * until the quantity or the model changes, which the confirm button uses to choose what it
     * sends as order_price.
     */
    public double totalPrice;
    /**
     * Unit price of the selected model for the dialog's mode: price or transferPrice when buying,
     * leasePrice (stored as secondprice) when renting.
     */
    public double modelPrice;
    /**
     * Stock of the selected model, used as the quantity cap and for the final stock check on
     * confirm.
     */
    public int stockCount;
    public NestedScrollView mMslIns;

    public List<InsConBean> mICData = new ArrayList<>();
    public InsConBean mICBean;
    public InsConAdapter mICAdapter;


    /**
     * Category derived from the detail's type field and sent by getInsCon to fetch similar items.
     */
    public String mCategory = "";

    public List<TestItemsBean> mTestItemsData = new ArrayList<>();
    /**
     * Price passed in by the launching screen, -1.0 when the extra is absent; it is shown in the
     * rent dialog and the share picture, and insDetailClick replaces it with the lowest model
     * price.
     */
    public double mPrice;
    /**
     * Organisation type, "1" until getOrgInfo stores orgType; passed to MecDetailActivity as the
     * manufacturer extra.
     */
    public String mOrgType = "1";

    /**
     * Link used for copying, the WeChat link share and the QR code; it stays empty when no ins_id
     * was passed, and copying is then skipped.
     */
    public String mShareUrl = "";
    public int buyCount = 1;
    /**
     * Position of the model last tapped in the dialog, or -1 if none was tapped; only a tapped
     * position is sent as ins_index. modelChoseView does not reset it when the dialog is reopened.
     */
    public int index = -1;
    /**
     * 1 selects the sale endpoint and a single price per model; any other value selects the lease
     * endpoint, with transfer and lease prices per model.
     */
    public int mInsType;
    public String instrumentName;
    /**
     * 90x90 copy of the first banner picture, made on a background thread after the detail loads;
     * it is null until that thread finishes and is passed as is to the WeChat link share.
     */
    public Bitmap mShareBm;
    public String mInsModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS lets the layout extend under the status bar, so it is set before
        // the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_instrument_detail);
        insInit();
    }

    @SuppressLint("SetTextI18n")
    public void insInit() {
        mInsId = getIntent().getStringExtra("ins_id");
        mOrgId = getIntent().getStringExtra("mec_id");
        // -1.0 marks a missing price; only an exact 0 takes the ind_con_dy text elsewhere, so -1.0
        // is formatted like any other price.
        mPrice = getIntent().getDoubleExtra("ins_item_price", -1.0);
        mInsType = getIntent().getIntExtra("ins_type", 1);
        mOrderId = getIntent().getStringExtra("order_id");

        // The share URL is built only for a non-empty id, so a launch without ins_id leaves
        // mShareUrl empty.
        if (!TextUtils.isEmpty(mInsId)) {
            mShareUrl = "http://mobile.instrument-shop.example/#/share/inst?id=" + mInsId + "&type="+mInsType;
        }

        mInsModel=getIntent().getStringExtra("ins_brand_model");
        mMslIns = findViewById(R.id.sv_ins_detail);
        RelativeLayout rlDetailBottom = findViewById(R.id.rl_ser_detailBottom);
        mRlTop = findViewById(R.id.rl_ins_detail_top);
        mImgSecondHead = findViewById(R.id.img_ins_detail_second_hand);
        mImgMd = findViewById(R.id.tv_ins_detail_buy_out);
        TextView mTvTitle = findViewById(R.id.tv_ins_detail_title);
        mTvCol = findViewById(R.id.tv_ser_detail_collection);
        mTvBack = findViewById(R.id.tv_ins_detail_back);
        // The back, share, rent, buy-out, to-top and banner buttons all use this activity as
        // listener, and onClick tells them apart by id.
        mTvBack.setOnClickListener(this);
        mTvNoInsBack = findViewById(R.id.tv_no_ins_detail_back);
        mTvNoInsBack.setOnClickListener(this);
        mTvShare = findViewById(R.id.tv_ins_detail_share);
        mTvShare.setOnClickListener(this);
        mTvRent = findViewById(R.id.tv_ins_detail_rent);
        mTvRent.setOnClickListener(this);
        mTvXj = findViewById(R.id.tv_detail_goods_xj);
        mTvSelf = findViewById(R.id.tv_detail_self);
        LinearLayout mLiNoIns = findViewById(R.id.ll_detail_no_ins);
        mTvBuyOut = findViewById(R.id.tv_ins_buy_out);
        mTvBuyOut.setOnClickListener(this);
        mTvBanBack = findViewById(R.id.tv_ins_detail_banner_back);
        mTvBanBack.setOnClickListener(this);
        mTvBanShare = findViewById(R.id.tv_ins_detail_banner_share);
        mTvBanShare.setOnClickListener(this);
        mTvModelTip = findViewById(R.id.tv_ins_model_tip);
        mTvModel = findViewById(R.id.tv_ins_model);
        mLiSnapshot = findViewById(R.id.li_order_kz);
        mLiBottom = findViewById(R.id.ll_ser_detail_bottom);
        mLiRec = findViewById(R.id.ll_ser_relative);
        mBanInsDetail = findViewById(R.id.banner_ins_detail_good);

        mLiBtmRight = findViewById(R.id.ll_right);
        mTvQh = findViewById(R.id.tv_ins_detail_qh);
        mTvMdZy = findViewById(R.id.tv_ins_detail_md_zy);
        mTvInsName = findViewById(R.id.tv_ins_detail_name);
        mTvBuyOutPrice = findViewById(R.id.tv_ins_buy_out_price);
        mTvStand = findViewById(R.id.tv_ins_brand_name);
        mImgOrgLogo = findViewById(R.id.img_ins_org_logo);
        mImgOrgRz = findViewById(R.id.img_ins_rz);
        mTvOrgName = findViewById(R.id.tv_ins_detail_org_name);
        mTvMdTip = findViewById(R.id.tv_ins_but);
        mWvIntro = findViewById(R.id.wv_ins_introduction);
        mTvToTop = findViewById(R.id.tv_ins_detail_to_top);
        mTvToTop.setOnClickListener(this);
        mRvSimilar = findViewById(R.id.rv_ser_detail_relative_list);
        mRvSimilar.setLayoutManager(new LinearLayoutManager(this));
        mRvRecommend = findViewById(R.id.rv_ins_detail_recommend_list);
        mRvRecommend.setLayoutManager(new LinearLayoutManager(this));
        mMslIns.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The compact top bar appears once the scroll passes the banner's measured height:
                // with a 600px banner, scrollY 601 shows it and 600 hides it again.
                if (scrollY > mBanInsDetail.getMeasuredHeight()) {
                    mRlTop.setVisibility(View.VISIBLE);
                } else {
                    mRlTop.setVisibility(View.GONE);
                }
            }
        });
        // Contact data is requested first and on its own; it does not wait for the detail
        // response, and the two may finish in either order.
        getCusInfo();
        Log.d("data", "mInsType---" + mInsType);
        // Type 1 loads the sale detail and hides the second-hand mark, buy-out image, rent button
        // and buy-out price; other types load the lease detail and show them. The detail callback
        // may change rent and buy-out visibility again from the model flags.
        if (mInsType == 1) {
            insDetail("https://www.instrument-shop.example/api/goods/pub/instrument/info");
            mTvMdZy.setBackgroundResource(R.drawable.ins_bottom_bg);
            mImgSecondHead.setVisibility(View.GONE);
            mImgMd.setVisibility(View.GONE);
            mTvRent.setVisibility(View.GONE);
            mTvMdTip.setVisibility(View.GONE);
            mTvBuyOutPrice.setVisibility(View.GONE);
        } else {
            insDetail("https://www.instrument-shop.example/api/goods/pub/instrument/lease/info");
            mTvMdZy.setBackgroundResource(R.drawable.ins_bottom_zy_bg);
            mImgSecondHead.setVisibility(View.VISIBLE);
            mImgMd.setVisibility(View.VISIBLE);
            mTvRent.setVisibility(View.VISIBLE);
            mTvMdTip.setVisibility(View.VISIBLE);
            mTvBuyOutPrice.setVisibility(View.VISIBLE);
        }
        // With an order id the screen is a snapshot: the model name stored for the order is shown,
        // and the buy bar, recommendations, share buttons and similar list are hidden.
        if (!TextUtils.isEmpty(mOrderId)) {
            mLiSnapshot.setVisibility(View.VISIBLE);
            mTvModelTip.setVisibility(View.VISIBLE);
            mTvModel.setVisibility(View.VISIBLE);
            mLiBottom.setVisibility(View.GONE);
            mLiRec.setVisibility(View.GONE);
            mTvBanShare.setVisibility(View.GONE);
            mTvShare.setVisibility(View.GONE);
            mRvSimilar.setVisibility(View.GONE);
            mTvModel.setText(getString(R.string.tv_test_type_chose_tip1)+mInsModel);
        }
    }

    public void insDetail(String url) {
        Utils.showDialog(InsDetailActivity.this);
        // The request posts the instrument id as a form field, with the bearer token header built
        // from GlobalVar; every request in this class uses the same header.
        FormBody body = new FormBody.Builder()
                .add("id", mInsId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url(url)
                .post(body)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why all view updates
        // below are wrapped in runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The loading dialog opened in insDetail is closed here on a successful
                    // status, and by onRequestFailed otherwise.
                    Utils.dismissDialog();
                    // The body is read on the worker thread; string() consumes the body and closes
                    // it, so it can be read only once.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // Both lists are cleared before refilling so a repeated load does
                                // not duplicate pictures or models.
                                mBannerData.clear();
                                mTestItemsData.clear();
                                mMslIns.setVisibility(View.VISIBLE);
                                JSONObject object = new JSONObject(result);

                                JSONObject data = object.getJSONObject("data");
                                // orgId from the response replaces the mec_id extra, so the
                                // organisation request, the owner checks and the organisation page
                                // all use the server's value.
                                mOrgId = data.getString("orgId");

                                mStatus = data.getInt("status");

                                // Status 0 swaps mTvSelf for mTvXj; mTvXj is never hidden in this
                                // class, so for other statuses its layout default holds.
                                if (mStatus == 0) {
                                    mTvXj.setVisibility(View.VISIBLE);
                                    mTvSelf.setVisibility(View.GONE);
                                }

                                // When the logged-in organisation owns this listing and it is not
                                // status 0, mTvSelf is shown.
                                if (GlobalVar.org_id.equals(mOrgId) && mStatus != 0) {
                                    mTvSelf.setVisibility(View.VISIBLE);
                                }

                                // Each entry of pics becomes one BannerBean holding its string;
                                // with no pictures the banner stays empty and no share thumbnail
                                // is made.
                                JSONArray banner = data.getJSONArray("pics");
                                if (banner.length() > 0) {
                                    for (int i = 0; i < banner.length(); i++) {
                                        mBannerBean = new BannerBean();
                                        mBannerBean.setIcon(banner.get(i).toString());

                                        mBannerData.add(mBannerBean);
                                    }
                                    String pic = mBannerData.get(0).getIcon();
                                    // The first picture is downloaded and scaled on a plain thread
                                    // because network access is not allowed on the UI thread; any
                                    // failure is ignored and mShareBm keeps its previous value.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {

                                                Bitmap mBitmap = Utils.getBitmapFromURL(pic);
                                                mShareBm = Bitmap.createScaledBitmap(mBitmap, 90, 90, true);
                                                Thread.sleep(3000);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }).start();
                                }
                                // Each model becomes a TestItemsBean. A sale detail reads price; a
                                // lease detail reads transferPrice and leasePrice, the latter
                                // stored as secondprice. A missing required key throws and ends
                                // parsing in the catch below.
                                JSONArray modelArray = data.getJSONArray("modelList");
                                for (int i = 0; i < modelArray.length(); i++) {
                                    JSONObject modelObject = modelArray.getJSONObject(i);
                                    mTIBean = new TestItemsBean();
                                    mTIBean.setId(modelObject.getString("modelId"));
                                    mTIBean.setProjectName(modelObject.getString("modelName"));
                                    if (mInsType == 1) {
                                        mTIBean.setPrice(modelObject.getDouble("price"));
                                    } else {
                                        mTIBean.setTransferPrice(modelObject.getDouble("transferPrice"));
                                        mTIBean.setSecondprice(modelObject.getDouble("leasePrice"));
                                    }
                                    // oldNew is optional, so it is read only when present.
                                    if(modelObject.has("oldNew")){
                                        mTIBean.setOldNew(modelObject.getInt("oldNew"));
                                    }
                                    mTIBean.setStock(modelObject.getInt("stock"));
                                    mTestItemsData.add(mTIBean);
                                    if (modelObject.has("transferPrice")) {

                                      double transferPrice=  modelObject.getDouble("transferPrice");
                                        NumberFormat f = NumberFormat.getInstance();
                                        mTvBuyOutPrice.setText(numberF.format(transferPrice));
                                    }
                                    // Rent visibility follows leaseStatus of the first model, not
                                    // the current one, so every pass through the loop gives the
                                    // same result; true shows the rent button with the lease
                                    // background, false hides it.
                                    if (modelObject.has("leaseStatus")) {
                                        if (modelArray.getJSONObject(0).getBoolean("leaseStatus")) {
                                            if (mPrice == 0) {
                                                mTvMdZy.setText(getString(R.string.ind_con_dy));
                                            } else {
                                                mTvMdZy.setText(numberF.format(mPrice) + getString(R.string.ins_detail_price));
                                            }

                                            mTvRent.setVisibility(View.VISIBLE);
                                            mTvMdZy.setBackgroundResource(R.drawable.ins_bottom_zy_bg);

                                        } else {
                                            mTvRent.setVisibility(View.GONE);

                                            mTvMdZy.setBackgroundResource(R.drawable.ins_bottom_bg);
                                        }
                                    }

                                    // Buy-out visibility likewise follows transferStatus of the
                                    // first model on every pass.
                                    if (modelObject.has("transferStatus")) {
                                        if (modelArray.getJSONObject(0).getBoolean("transferStatus")) {
                                            mTvBuyOut.setVisibility(View.VISIBLE);

                                        } else {
                                            mTvBuyOut.setVisibility(View.GONE);

                                        }
                                    }
                                }
                                // Headline prices come from the first model: price for sale,
                                // transferPrice for lease. An empty modelList makes get(0) throw,
                                // which the catch below absorbs, so the name, brand, description
                                // and follow-up requests are then skipped.
                                double price;
                                if (mInsType == 1) {
                                    price = mTestItemsData.get(0).getPrice();
                                } else {
                                    price = mTestItemsData.get(0).getTransferPrice();
                                }

                                // A zero price shows ind_con_dy on both labels. Otherwise, for a
                                // lease with transferPrice 5000 and leasePrice 300, mTvMdZy shows
                                // 300 followed by ins_detail_price and the buy-out label shows
                                // 5000; with leasePrice 0 both show 5000.
                                if (price == 0) {
                                    mTvBuyOutPrice.setText(getString(R.string.ind_con_dy));
                                    mTvMdZy.setText(getString(R.string.ind_con_dy));
                                } else {
                                    NumberFormat f = NumberFormat.getInstance();
                                    if (mInsType == 1) {
                                        mTvMdZy.setText(numberF.format(price));
                                    } else {
                                        double secondprice = mTestItemsData.get(0).getSecondprice();
                                        if (secondprice == 0){
                                            mTvMdZy.setText(numberF.format(price));
                                        }else {
                                            mTvMdZy.setText(numberF.format(secondprice) + getString(R.string.ins_detail_price));
                                        }
                                    }
                                    mTvBuyOutPrice.setText(numberF.format(price));
                                }
                                // Stock is read from the first model: 0 hides the right-hand
                                // buttons and shows mTvQh instead.
                                mStockCount = modelArray.getJSONObject(0).getInt("stock");
                                if (mStockCount == 0) {
                                    mTvQh.setVisibility(View.VISIBLE);
                                    mLiBtmRight.setVisibility(View.GONE);
                                } else {
                                    mTvQh.setVisibility(View.GONE);
                                    mLiBtmRight.setVisibility(View.VISIBLE);
                                }
                                // The name is kept in a field for the WeChat share title and the
                                // share picture.
                                instrumentName =data.getString("instrumentName");
                                mTvInsName.setText(instrumentName);
                                // collection sets the starting icon and text; serCollection
                                // changes them later from its own response.
                                boolean isCollected = data.getBoolean("collection");
                                if (isCollected) {
                                    mTvCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ser_detail_col, 0, 0);
                                    mTvCol.setText(getString(R.string.mec_col));
                                } else {
                                    mTvCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ser_detail_uncol, 0, 0);
                                    mTvCol.setText(getString(R.string.mec_un_col));
                                }

                                String brand = data.getString("brand");
                                mTvStand.setText(brand);
                                String content = data.getString("introduce");
                                // org.json returns the text "null" for a JSON null, so this check
                                // skips an absent description; the replace adds an inline
                                // max-width:100% style to each img tag so pictures scale down to
                                // the WebView width.
                                if (!"null".equals(content)) {
                                    String imgTag = "<img";
                                    String body = content.replace(imgTag, "<img style=\"display:" + "        " + ";max-width:100%;\"");
                                    // With a null base URL the HTML is loaded as plain data, so
                                    // relative links inside it have no base to resolve against.
                                    mWvIntro.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
                                }
                                String type = data.getString("type");
                                // The type field is a comma-separated list, and its second entry
                                // becomes the category for the similar-items query; "a,b,c" gives
                                // "b". A type with a single entry uses that entry as the category.
                                List<String> list = new ArrayList<>(Arrays.asList(type.split(",")));

                                mCategory = list.get(list.size() > 1 ? 1 : 0).toString();
                                // The follow-up calls run only after orgId and mCategory are set,
                                // since getOrgInfo and getInsCon send them; getBannerInfo binds
                                // the banner to the pictures just collected.
                                getInsCon();
                                getBannerInfo();
                                getOrgInfo(mOrgId);
                            } catch (Exception ignored) {
                            }
                        }
                    });

                } else {
                    // On an error status the body is never read, so it is closed here to release
                    // the connection.
                    response.close();
                    onRequestFailed(R.string.loading_exception);
                }
            }
        });
    }


    /**
     * Loads the seller organisation for the logo, verified badge, name and orgType; network
     * failures are ignored and the views keep whatever they showed.
     */
    public void getOrgInfo(String orgId) {
        FormBody body = new FormBody.Builder()
                .add("orgId", orgId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.instrument-shop.example/api/user/pub/org/shop/detail")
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
                                JSONObject data = object.getJSONObject("data");
                                mAuthStatus = data.getBoolean("authStatus");
                                mOrgType = data.getString("orgType");
                                if (data.has("logo")) {
                                    String logo = data.getString("logo");
                                    // Glide refuses to start a load for a destroyed activity, so
                                    // the logo is skipped if the screen closed before the response
                                    // arrived.
                                    if (!InsDetailActivity.this.isDestroyed()) {

                                        Glide.with(InsDetailActivity.this)
                                                .load(logo)
                                                .placeholder(R.mipmap.org_default)
                                                .into(mImgOrgLogo);

                                    }
                                }

                                // bringToFront moves the badge to the end of its parent's drawing
                                // order so it is drawn over its siblings, including the logo.
                                if (mAuthStatus) {
                                    mImgOrgRz.setVisibility(View.VISIBLE);
                                    mImgOrgRz.bringToFront();
                                } else {
                                    mImgOrgRz.setVisibility(View.GONE);
                                }
                                String orgName = data.getString("orgName");
                                // A JSON null orgName reads as the text "null" and leaves the name
                                // view unchanged.
                                if (!"null".equals(orgName))
                                    mTvOrgName.setText(orgName);
                            } catch (JSONException e) {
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
     * Requests similar items in mCategory with pageSize 2 and rebuilds the list below the details
     * from the result.
     */
    public void getInsCon() {
        FormBody body = new FormBody.Builder()
                .add("pageSize", "2")
                .add("category", mCategory)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.instrument-shop.example/api/elastic/pub/commodity/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The list is cleared on the worker thread before parsing is posted, and
                    // refilled on the UI thread.
                    mICData.clear();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                JSONArray data = object.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    mICBean = new InsConBean();
                                    mICBean.setIc_id(jsonObject.getString("id"));
                                    mICBean.setIc_orgId(jsonObject.getString("orgId"));
                                    mICBean.setIc_name(jsonObject.getString("title"));

                                    mICBean.setIc_org_name(jsonObject.getString("manufacturer"));

                                    mICBean.setIc_from(jsonObject.getString("brand"));

                                    mICBean.setIc_count(jsonObject.getString("collectCount"));

                                    mICBean.setIc_icon(jsonObject.getString("picture"));

                                    // equipmentType is kept so a tap opens the item with the
                                    // matching ins_type and thus the right detail endpoint.
                                    int equipmentType = jsonObject.getInt("equipmentType");
                                    mICBean.setEquipmentType(equipmentType);
                                    double price = jsonObject.getDouble("price");
                                    mICBean.setIc_price(price);
                                    mICData.add(mICBean);
                                }
                                // The adapter is rebuilt only after the whole array is parsed; a
                                // JSONException part way leaves mICData partly filled and skips
                                // rebuilding.
                                insConInfo();
                            } catch (JSONException e) {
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
     * Fetches the seller's contact name, phone and address for customerView; on failure or a bad
     * response those fields keep their previous values.
     */
    public void getCusInfo() {
        FormBody body = new FormBody.Builder()
                .add("id", mInsId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.instrument-shop.example/api/goods/instrument/view/contacts")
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
                        @Override
                        public void run() {
                            try {

                                JSONObject object = new JSONObject(result);
                                JSONObject data = object.getJSONObject("data");

                                mCusName = data.getString("contacts");
                                mCusPhoneNum = data.getString("contactsPhone");
                                mCusAddress = data.getString("address");

                            } catch (JSONException e) {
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
     * Toggles the collection state on the server; the boolean data in the response is the new
     * state, true meaning collected, and it chooses the icon, text and toast.
     */
    public void serCollection() {
        Utils.showDialog(InsDetailActivity.this);
        FormBody body = new FormBody.Builder()
                .add("instrumentId", mInsId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.instrument-shop.example/api/goods/instrument/collection")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {

                                JSONObject object = new JSONObject(result);
                                // A data value that is not a boolean throws and is caught below,
                                // leaving the icon as it was; the loading dialog has already been
                                // dismissed above.
                                boolean data = object.getBoolean("data");

                                if (data) {
                                    mTvCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ser_detail_col, 0, 0);
                                    mTvCol.setText(getString(R.string.mec_col));
                                    ToastUtils.showShort(InsDetailActivity.this, getString(R.string.col_success));
                                } else {
                                    mTvCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ser_detail_uncol, 0, 0);
                                    mTvCol.setText(getString(R.string.mec_un_col));
                                    ToastUtils.showShort(InsDetailActivity.this, getString(R.string.col_cancel));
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

    /**
     * Binds the banner to mBannerData; it runs after each successful detail response, once the
     * pictures are parsed.
     */
    public void getBannerInfo() {
        //设置样式，里面有很多种样式可以自己都看看效果
        mBanInsDetail.setIndicator(new CircleIndicator(this));
        //设置图片加载器和图片的集合
        mBanInsDetail.setAdapter(new MyLoader(mBannerData));
        //设置轮播时间
        mBanInsDetail.setLoopTime(3000);
        //设置是否为自动轮播，默认是true
        mBanInsDetail.isAutoLoop(false);
        //设置指示器的位置，小点点，左中右。
        mBanInsDetail.setIndicatorGravity(1);
        //设置banner点击事件
        mBanInsDetail.setOnBannerListener(this);
        //启动轮播
        mBanInsDetail.start();

    }

    /**
     * Banner taps are delivered here but do nothing.
     */
    @Override
    public void OnBannerClick(Object data, int position) {

    }

    /**
     * Banner adapter that loads each BannerBean's icon string with Glide into the slide's image
     * view.
     */
    public class MyLoader extends BannerImageAdapter<BannerBean> {
        private MyLoader(List<BannerBean> data) {
            super(data);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindView(BannerImageHolder holder, BannerBean bannerBean, int position, int size) {
            // The adapter was given BannerBean objects, so each item arrives as a BannerBean, not a
            // URL.
            ImageView imageView = holder.imageView;
            // FIT_XY stretches each picture to fill the slide, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // fallback covers a null icon and placeholder shows while loading; hardware bitmaps
            // are turned off so the decoded pixels stay readable by software drawing.
            RequestOptions options = new RequestOptions()
                    .fallback(R.mipmap.ser_detail_default)
                    .placeholder(R.mipmap.ser_detail_default)
                    .disallowHardwareConfig();
            Glide.with(imageView)
                    .load(bannerBean.getIcon())
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Creates a new adapter over mICData each time similar items arrive.
     */
    public void insConInfo() {
        mICAdapter = new InsConAdapter(this, mICData);
        mRvSimilar.setAdapter(mICAdapter);
        mICAdapter.setOnItemClickListener(new InsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                String id = mICData.get(position).getIc_id();
                double price = mICData.get(position).getIc_price();
                String mecId = mICData.get(position).getIc_orgId();
                int equipmentType = mICData.get(position).getEquipmentType();
                // A tapped similar item opens a new instance of this screen with that item's id,
                // price, organisation and equipmentType as ins_type; no order id is passed, so it
                // opens in normal mode.
                Intent intent = new Intent(InsDetailActivity.this, InsDetailActivity.class);
                intent.putExtra("ins_id", id);
                intent.putExtra("ins_item_price", price);
                intent.putExtra("mec_id", mecId);
                intent.putExtra("ins_type", equipmentType);
                startActivity(intent);
            }
        });
    }

    /**
     * Full-width bottom sheet with link, WeChat, picture and cancel buttons, whose taps all go to
     * onClick.
     */
    public void shareView() {
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.ser_detail_share_dialog, null);
        //将布局设置给Dialog
        mShareDialog.setContentView(view);
        //获取Dialog所在的窗体
        Window dialogWindow = mShareDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        lp.width = width;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        TextView tvWeChat = view.findViewById(R.id.tv_ser_detail_share_wechat);
        TextView tvShareUrl= view.findViewById(R.id.tv_ser_detail_share_link);
        TextView tvShareQR= view.findViewById(R.id.tv_ser_detail_share_pic);
        TextView tvCancel = view.findViewById(R.id.tv_ser_share_cancel);
        tvWeChat.setOnClickListener(this);
        tvShareUrl.setOnClickListener(this);
        tvShareQR.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    @SuppressLint("SetTextI18n")
    public void customerView() {
        // Shows the seller's contacts as a bottom sheet; a verified organisation gets name, phone
        // and address on the taller margin_152 background, an unverified one only name and phone
        // on the margin_116 one.
        mCustomerDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.ser_detail_customer_dialog, null);
        //将布局设置给Dialog
        mCustomerDialog.setContentView(view);
        //获取Dialog所在的窗体
        Window dialogWindow = mCustomerDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        lp.width = width;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        RelativeLayout rlCustomerRz = view.findViewById(R.id.rl_customer_rz);
        RelativeLayout rlBg = view.findViewById(R.id.rl_bg);
        TextView tvUnRzName = view.findViewById(R.id.tv_un_rz_name);
        TextView tvRzName = view.findViewById(R.id.tv_rz_name);
        TextView tvRzAddress = view.findViewById(R.id.tv_rz_address);
        TextView tvCall = view.findViewById(R.id.tv_call);
        tvCall.setOnClickListener(this);
        // mAuthStatus is false until getOrgInfo answers, so opening the sheet before then shows
        // the unverified layout.
        if (mAuthStatus) {
            rlCustomerRz.setVisibility(View.VISIBLE);
            tvUnRzName.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = (int) getResources().getDimension(R.dimen.margin_152);
            rlBg.setLayoutParams(layoutParams);
            tvRzName.setText(mCusName + " " + mCusPhoneNum);
            tvRzAddress.setText(mCusAddress);
        } else {
            rlCustomerRz.setVisibility(View.GONE);
            tvUnRzName.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = (int) getResources().getDimension(R.dimen.margin_116);
            rlBg.setLayoutParams(layoutParams);
            tvUnRzName.setText(mCusName + " " + mCusPhoneNum);
        }
        mCustomerDialog.setCancelable(true);
        mCustomerDialog.show();
    }

    /**
     * Opens the organisation page with the server's org id and type; toOrgDetail does the same, so
     * either can be bound to a view.
     */
    public void insOrgClick(View view) {
        Intent intent = new Intent(this, MecDetailActivity.class);
        intent.putExtra("mec_id", mOrgId);
        intent.putExtra("manufacturer", mOrgType);
        startActivity(intent);
    }

    public void toOrgDetail(View view) {
        Intent intent = new Intent(this, MecDetailActivity.class);
        intent.putExtra("mec_id", mOrgId);
        intent.putExtra("manufacturer", mOrgType);
        startActivity(intent);
    }

    /**
     * Contacts are shown only to logged-in users; others are sent to LoginActivity.
     */
    public void customerClick(View view) {
        if (GlobalVar.isLogin) {
            customerView();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    public void callPhone(String number) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call starts until
            // the user confirms; if starting it throws, the failure toast is shown.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + number);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(InsDetailActivity.this, getString(R.string.ser_detail_call_fail));
        }

    }

    /**
     * Collecting needs a login; otherwise LoginActivity opens and nothing is sent.
     */
    public void insColClick(View view) {
        if (GlobalVar.isLogin) {
            serCollection();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 设置RecyclerView Item项的占用列数
     * 除第一项外，型号名称超过20个字符的项占2列，否则占1列
     */
    public final int setSpanSize(int position, List<TestItemsBean> mData) {
        // With the two-column grid, position 0 takes one column whatever its name; a later model
        // whose name has 21 characters fills a full row, while one with 20 shares a row.
        return position == 0 ? 1 : (mData.get(position).getProjectName().length() > 20 ? 2 : 1);
    }

    /**
     * Builds the model sheet. Type 1 comes from the buy-out button and type 2 from the rent
     * button; the type chooses which price is read and whether the quantity row and confirm button
     * are shown.
     */
    @SuppressLint("SetTextI18n")
    public void modelChoseView(int type) {
        // No models means the detail has not loaded or failed to parse, so nothing opens.
        if (mTestItemsData.isEmpty()) {
            return;
        }
        // Quantity and total start fresh on each opening, while index keeps its last value.
        buyCount = 1;
        totalPrice = 0;
        mModelDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.ins_detail_model_bottom_dialog, null);
        //将布局设置给Dialog
        mModelDialog.setContentView(view);
        mModelDialog.setCanceledOnTouchOutside(false);
        //获取Dialog所在的窗体
        Window dialogWindow = mModelDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高

        int width = d.getWidth();
        int height = d.getHeight();
        lp.width = width;


        // The sheet is as tall as the screen minus the margin_129 dimension, leaving that gap
        // above it.
        lp.height = height - (int) getResources().getDimension(R.dimen.margin_129);
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        ImageView imgClose = view.findViewById(R.id.imgInsModelClose);
        imgClose.setOnClickListener(this);
        ImageView imgLogo = view.findViewById(R.id.img_detail_org_logo);
        // The first banner picture serves as the thumbnail; with no pictures imgLogo keeps its
        // layout default.
        if (mBannerData.size() > 0) {
            Glide.with(this)
                    .load(mBannerData.get(0).getIcon())
                    .into(imgLogo);
        }
        TextView tvPrice = view.findViewById(R.id.tv_detail_model_price);
        // The first model's price for this mode starts the display until another model is tapped.
        if (type == 1) {
            if (mInsType == 1) {
                modelPrice = mTestItemsData.get(0).getPrice();
            } else {
                modelPrice = mTestItemsData.get(0).getTransferPrice();
            }
        } else {
            modelPrice = mTestItemsData.get(0).getSecondprice();
        }
        Log.d("data", "介个---" + modelPrice + "dsadui===" + type);
        // A zero price shows ind_con_dy; otherwise type 2 appends the ins_detail_price suffix.
        if (modelPrice != 0) {
            NumberFormat f = NumberFormat.getInstance();
            if (type == 1) {
                tvPrice.setText(numberF.format(modelPrice));
            } else {
                tvPrice.setText(numberF.format(modelPrice) + getString(R.string.ins_detail_price));
            }

        } else {
            tvPrice.setText(getString(R.string.ind_con_dy));
        }
        TextView tvStockCount = view.findViewById(R.id.tv_detail_model_count);
        // The first model's stock starts the stock text and the quantity cap.
        stockCount = mTestItemsData.get(0).getStock();
        tvStockCount.setText(getString(R.string.ins_detail_count) + stockCount + getString(R.string.ins_detail_count_unit));

        AmountView av_chose = view.findViewById(R.id.amount_view);
        av_chose.setGoods_storage(stockCount);
        av_chose.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                Log.d("data", "amount===========" + amount);
                buyCount = amount;
                DecimalFormat df = new DecimalFormat("#0.00");
                // The total is unit price times quantity: a unit price of 5000 with 3 chosen gives
                // 15000.
                totalPrice = modelPrice * buyCount;
                if (type == 1) {
                    tvPrice.setText(numberF.format(totalPrice));
                } else {
                    tvPrice.setText(numberF.format(totalPrice) + getString(R.string.ins_detail_price));
                }
            }
        });

        RecyclerView rvModel = view.findViewById(R.id.rv_detail_model);
        // Two columns, with per-item widths from setSpanSize.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
//设置Item的占用列数
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return setSpanSize(position, mTestItemsData);
            }
        });
        rvModel.setLayoutManager(layoutManager);
        mTIDAdapter = new ModelDialogAdapter(this, mTestItemsData);
        rvModel.setAdapter(mTIDAdapter);
        mTIDAdapter.setOnItemClickListener(new ModelDialogAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // Selecting a model updates the highlight, unit price, total, stock cap and stock
                // text; the quantity already chosen is kept, so 2 units at a new price of 400 show
                // 800.
                index = position;
                mTIDAdapter.setDefSelect(position);
                if (type == 1) {
                    if (mInsType == 1) {
                        modelPrice = mTestItemsData.get(position).getPrice();
                    } else {
                        modelPrice = mTestItemsData.get(position).getTransferPrice();
                    }
                } else {
                    modelPrice = mTestItemsData.get(position).getSecondprice();
                }
                totalPrice = modelPrice * buyCount;
                stockCount = mTestItemsData.get(position).getStock();
                av_chose.setGoods_storage(stockCount);
                if (modelPrice != 0) {
                    DecimalFormat df = new DecimalFormat("#0.00");
                    if (type == 1) {
                        tvPrice.setText(numberF.format(modelPrice * buyCount));
                    } else {
                        tvPrice.setText(numberF.format(modelPrice * buyCount) + getString(R.string.ins_detail_price));
                    }

                } else {
                    tvPrice.setText(getString(R.string.ind_con_dy));
                }
                tvStockCount.setText(getString(R.string.ins_detail_count) + stockCount + getString(R.string.ins_detail_count_unit));
            }
        });

        TextView tvSure = view.findViewById(R.id.tv_detail_model_sure);

        // The listing's own organisation and listings with status 0 get a faded confirm button
        // with no listener.
        if (mOrgId.equals(GlobalVar.org_id) || mStatus == 0) {
            tvSure.setAlpha(0.4f);
            tvSure.setClickable(false);
        } else {
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(InsDetailActivity.this, InsOrdSubActivity.class);
                    // order_price goes as a double once a total exists and as the displayed text
                    // otherwise, so the receiver may get either type under one key.
                    if (totalPrice != 0) {
                        intent.putExtra("order_price", totalPrice);
                    } else {
                        intent.putExtra("order_price", tvPrice.getText().toString());
                    }
                    intent.putExtra("mec_id", mOrgId);
                    intent.putExtra("ins_id", mInsId);
                    intent.putExtra("ins_type", mInsType);
                    intent.putExtra("ins_buy_count", buyCount);

                    if (index != -1) {
                        intent.putExtra("ins_index", index);
                    }
                    // The stock check runs after the intent is built; if the quantity exceeds
                    // stock the toast shows and neither the order screen opens nor the sheet
                    // closes.
                    if(stockCount<buyCount){
                        ToastUtils.showShort(InsDetailActivity.this, getString(R.string.ins_stock_count));
                        return;
                    }
                    startActivity(intent);
                    if (mModelDialog != null)
                        mModelDialog.dismiss();
                }
            });
        }
        RelativeLayout rlCount = view.findViewById(R.id.rl_buy_count);
        if (type == 1) {
            rlCount.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.VISIBLE);
        } else {
            // In rent mode the price is replaced by the mPrice extra with the suffix, and the
            // quantity row and confirm are hidden, so the sheet only shows models and prices.
            tvPrice.setText(numberF.format(mPrice) + getString(R.string.ins_detail_price));
            rlCount.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
        }
        mModelDialog.setCancelable(true);
        mModelDialog.show();
    }

    /**
     * Reopens this screen for the same instrument, passing as ins_item_price the lowest model
     * price for the current type.
     */
    public void insDetailClick(View view) {
        Intent intent = new Intent(InsDetailActivity.this, InsDetailActivity.class);
        intent.putExtra("ins_id", mInsId);
        intent.putExtra("ins_type", mInsType);
        List<Double> prices = new ArrayList<>();
        double maxPrice;
        try {
            if (mTestItemsData.size() > 0) {
                for (int i = 0; i < mTestItemsData.size(); i++) {
                    prices.add(mInsType == 1 ? mTestItemsData.get(i).getPrice() : mTestItemsData.get(i).getSecondprice());
                }
                // Collections.min picks the smallest value: prices 300, 250 and 400 give 250,
                // which also replaces this screen's mPrice. With no models, mPrice is sent
                // unchanged.
                maxPrice = Collections.min(prices);
                mPrice = maxPrice;
            }
        }catch (Exception ignored){

        }

        intent.putExtra("ins_item_price", mPrice);
        intent.putExtra("mec_id", mOrgId);
        startActivity(intent);
    }

    /**
     * Builds an unattached share picture with the name, price, QR code and first banner picture,
     * sends it as an image to a WeChat chat and saves it.
     */
    @SuppressLint("SetTextI18n")
    public void sharePicView(){
        final View picView=View.inflate(this,R.layout.layout_share_pic_view,null);
        final ImageView imgPic=picView.findViewById(R.id.img_share_pic);
        final ImageView imgQrCode=picView.findViewById(R.id.img_share_pic_qrcord);
        TextView tvPicName=picView.findViewById(R.id.tv_share_pic_name);
        TextView tvPicPrice=picView.findViewById(R.id.tv_share_pic_price);
        tvPicName.setText(instrumentName);
        // mPrice 1234.5 becomes "1234.50" through the #0.00 pattern, followed by share_pic_tip4.
        if (mPrice==0){
            tvPicPrice.setText(getString(R.string.ind_con_dy));
        }else {
            DecimalFormat df = new DecimalFormat("#0.00");
            tvPicPrice.setText(df.format(mPrice) + getString(R.string.share_pic_tip4));
        }
        // Called from a click, this already runs on the UI thread, where runOnUiThread executes
        // the block at once.
        InsDetailActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                final Bitmap mBitmap = Utils.createQRCodeBitmap(InsDetailActivity.this, mShareUrl);
                imgQrCode.setImageBitmap(mBitmap);
                // Without pictures only the QR code is set, and nothing is sent or saved.
                if (mBannerData.isEmpty()) {
                    return;
                }
                String pic = mBannerData.get(0).getIcon();
                Glide.with(InsDetailActivity.this)
                        .asBitmap()
                        .load(pic)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                imgPic.setImageBitmap(resource);
                                // The view is drawn to a bitmap only after Glide delivers the
                                // picture, so the picture is part of it.
                                final Bitmap mBitmap = Utils.viewToBitmap(picView);
                                new Thread(new Runnable() {
                                    public void run() {
                                        WXImageObject imgObj = new WXImageObject(mBitmap);

                                        WXMediaMessage msg = new WXMediaMessage();
                                        msg.mediaObject = imgObj;

                                        // A 120x150 thumbnail is sent with the message as bytes.
                                        Bitmap thumb = Bitmap.createScaledBitmap(mBitmap, 120, 150, true);
                                        msg.thumbData = Utils.bmpToByteArray(thumb, true);  // 设置缩略图

                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = buildTransaction("img");
                                        req.message = msg;
                                        // WXSceneSession targets a chat; the string from
                                        // buildTransaction tags this request.
                                        req.scene = SendMessageToWX.Req.WXSceneSession;

                                        FinalUtils.wx_api.sendReq(req);
                                        Utils.saveImg(InsDetailActivity.this, picView, mBitmap);
                                        // The bitmap is recycled last because both the send and
                                        // the save use it.
                                        mBitmap.recycle();
                                    }
                                }).start();
                            }
                        });
            }
        });
        // The picture dialog closes right away, while the picture is still loading in the
        // background.
        if (mSharePicDialog != null)
            mSharePicDialog.dismiss();
    }
    /**
     * Centered dialog whose share button reaches sharePicView through onClick and whose close icon
     * dismisses it.
     */
    public void picShareView(){
        mSharePicDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = View.inflate(this, R.layout.layout_pic_share_dialog, null);
        //将布局设置给Dialog
        mSharePicDialog.setContentView(view);
        //获取Dialog所在的窗体
        Window dialogWindow = mSharePicDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tvShareWx=view.findViewById(R.id.tv_share_pic_tofriend);
        tvShareWx.setOnClickListener(this);
        ImageView imgShareTip=view.findViewById(R.id.img_share_pic_tip);
        ImageView imgShareClose=view.findViewById(R.id.img_share_pic_close);
        imgShareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSharePicDialog != null)
                    mSharePicDialog.dismiss();
            }
        });
        mSharePicDialog.setCancelable(true);
        mSharePicDialog.show();
    }

    @Override
    public String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, giving "img" followed by the
        // millisecond count; a null type gives the count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, before the id switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ins_detail_back:
            case R.id.tv_ins_detail_banner_back:
            case R.id.tv_no_ins_detail_back:
                finish();
                break;
            case R.id.tv_ins_detail_share:
            case R.id.tv_ins_detail_banner_share:
                // Sharing needs a login; otherwise LoginActivity opens.
                if (GlobalVar.isLogin) {
                    shareView();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_ins_detail_to_top:
                mMslIns.smoothScrollTo(0, 0);
                break;
            // The link is copied only when it exists; the share sheet closes either way.
            case R.id.tv_ser_detail_share_link:
                if (!TextUtils.isEmpty(mShareUrl))
                    Utils.copyContentToClipboard(mShareUrl, this);
                if (mShareDialog != null)
                    mShareDialog.dismiss();
                break;
            case R.id.tv_ser_detail_share_wechat:
                // The WeChat link share uses the name as title, a fixed description and mShareBm
                // as thumbnail, which is null if the thumbnail thread has not finished.
                Utils.shareToWeChat(1, mShareUrl, instrumentName, getString(R.string.share_ins_description), mShareBm);
                if (mShareDialog != null)
                    mShareDialog.dismiss();
                break;
            case R.id.tv_ser_detail_share_pic:
                // The picture dialog opens before the share sheet is dismissed.
                picShareView();
                if (mShareDialog != null)
                    mShareDialog.dismiss();
                break;
            // Dials the seller's number from getCusInfo and closes the contact sheet.
            case R.id.tv_call:
                callPhone(mCusPhoneNum);
                if (mCustomerDialog != null)
                    mCustomerDialog.dismiss();
                break;
            // Buy-out opens the model sheet as type 1 and rent as type 2; both need a login.
            case R.id.tv_ins_buy_out:
                if (GlobalVar.isLogin) {
                    modelChoseView(1);
                } else {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_ins_detail_rent:
                if (GlobalVar.isLogin) {
                    modelChoseView(2);
                } else {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_share_pic_tofriend:
                sharePicView();
                break;
            case R.id.imgInsModelClose:
                if (mModelDialog != null)
                    mModelDialog.dismiss();
                break;
            case R.id.tv_ser_share_cancel:

                if (mShareDialog != null)
                    mShareDialog.dismiss();
                break;
        }
    }

}
