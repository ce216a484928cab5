package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrazo.app.R;
import com.selrazo.app.adapter.InsDetailRecAdapter;
import com.selrazo.app.adapter.NewInsConAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.bean.BusDzBean;
import com.selrazo.app.bean.FareTemplateBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.utils.FinalUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.youth.banner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Detail page for a single item. It handles delivery-address choice against fare templates,
 * related and hot item lists, and sharing as a link or as a rendered picture.
 */
public class NewInsDetailActivity extends BaseActivity implements OnBannerListener {

    public int mInsType,mStatus,mFreeType;
    public InsDetailRecAdapter mInsAdapter;
    public NewInsConAdapter mHotInsAdapter;
    public List<FareTemplateBean> mFareTemData = new ArrayList<>();
    public List<InsConBean> mICData = new ArrayList<>(),mHotInsData = new ArrayList<>();
    public List<DataBean> mBannerData = new ArrayList<>();
    public String mInsId,mOrgId,mInsRecAds,mInsRegion,mInsName;
    public double mInsPrice;

    /**
     * adsSupport starts at -1 (no supported address yet) and becomes 1 once a chosen address
     * matches a fare template.
     */
    public int adsSupport = -1,mLogisticsId;

    @BindView(R.id.tv_ins_rec_ads)
    public TextView tvInsRecAds;
    @BindView(R.id.tv_not_support)
    public TextView tvNotSupport;
    @BindView(R.id.tv_buy_now)
    public TextView tvBuyNow;
    @BindView(R.id.tv_buy_now_cg)
    public TextView tvBuyNowCG;
    @BindView(R.id.tv_shopping_cart)
    public TextView tvShoppingCart;
    @BindView(R.id.tv_fare_tip)
    public TextView tvFareTip;
    @BindView(R.id.rl_free_ship)
    public RelativeLayout rlFreeShip;
    @BindView(R.id.rvInsDetailRec)
    public RecyclerView rvInsDetailRec;
    @BindView(R.id.rvHotIns)
    public RecyclerView rvHotIns;

    public Dialog mRecAdsDialog,mShareDialog,mSharePicDialog;


    public void recAdsChose() {
        List<BusDzBean> addressList = new ArrayList<>();
        String jsonStr = Utils.getJson(this,"city.json");
        // If parsing fails, the entries read before the error are kept and the dialog still opens.
        // An empty or unreadable file gives an empty address list.
        try {
            JSONArray jsonAreaArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonAreaArray.length(); i++) {
                JSONObject areaData = jsonAreaArray.getJSONObject(i);
                BusDzBean addressBean = new BusDzBean();
                addressBean.setLabel(areaData.getString("label"));
                addressBean.setValue(areaData.getString("value"));
                addressList.add(addressBean);
            }
        } catch (Exception e) {

        }

        mRecAdsDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_ins_receive_address_dialog, null);
        mRecAdsDialog.setContentView(inflate);
        Window window = mRecAdsDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // With bottom gravity, y lifts the dialog 10 px off the bottom edge.
        wlp.y = 10;
        Display d = getWindowManager().getDefaultDisplay();
        wlp.width = (int) (d.getWidth());
        // Height is set to the screen width, so the address sheet is a square as wide as the
        // screen.
        wlp.height = (int) (d.getWidth());
        window.setAttributes(wlp);

        TextView tvCloseRecAds = inflate.findViewById(R.id.tvAdsCancel);
        tvCloseRecAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecAdsDialog.dismiss();
            }
        });

        LinearLayout llRecAds = inflate.findViewById(R.id.llRecAds);
        for (int i =0;i < addressList.size();i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.bus_dz_address_item, null);
            TextView name = item.findViewById(R.id.tv_bus_address_dz_name);
            name.setText(addressList.get(i).getLabel());
            llRecAds.addView(item);
            // Java needs a final copy of the index here, because i keeps changing after the
            // listener is created.
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {

                    mInsRecAds = addressList.get(finalI).getLabel();
                    mInsRegion = addressList.get(finalI).getValue();
                    tvInsRecAds.setText(mInsRecAds);
                    for (int j =0;j < mFareTemData.size();j++){
                        // The first fare template whose region name occurs in the chosen label
                        // wins and stops the loop. A template that does not match resets the state
                        // to unsupported, but the loop goes on, so that state only stays if no
                        // template matches. If mFareTemData is empty, only the address text
                        // changes and the earlier buy state is kept.
                        if (!mInsRecAds.contains(mFareTemData.get(j).getRegionName())) {
                            adsSupport = -1;
                            mLogisticsId = -1;
                            tvFareTip.setText(getString(R.string.ins_fare_tip2));
                            rlFreeShip.setVisibility(View.GONE);
                            //自己店铺内下单,上架不会受配送地址限制
                            if (!GlobalVar.org_id.equals(mOrgId) && mStatus == 1) {
                                tvNotSupport.setVisibility(View.VISIBLE);
                                tvBuyNow.setAlpha(0.5f);
                                tvBuyNow.setClickable(false);
                                tvBuyNowCG.setAlpha(0.5f);
                                tvBuyNowCG.setClickable(false);
                                tvShoppingCart.setAlpha(0.5f);
                                tvShoppingCart.setClickable(false);
                                rlFreeShip.setVisibility(View.GONE);
                            }
                            // For mInsType 2 the buttons are disabled on an unsupported address
                            // whatever the shop, so this check also covers the own-shop case.
                            if (mInsType == 2) {
                                tvNotSupport.setVisibility(View.VISIBLE);
                                tvBuyNow.setAlpha(0.5f);
                                tvBuyNow.setClickable(false);
                                tvBuyNowCG.setAlpha(0.5f);
                                tvBuyNowCG.setClickable(false);
                                tvShoppingCart.setAlpha(0.5f);
                                tvShoppingCart.setClickable(false);
                                rlFreeShip.setVisibility(View.GONE);
                            }
                        } else {
                            adsSupport = 1;
                            int defaultNum = mFareTemData.get(j).getDefaultNum();
                            String defaultFare = mFareTemData.get(j).getDefaultFare();
                            int addNum = mFareTemData.get(j).getAddNum();
                            String addFare = mFareTemData.get(j).getAddFare();
                            // mLogisticsId is 0 when a fare template covers the address and -1
                            // when none does. adsSupport mirrors this with 1 and -1.
                            mLogisticsId = 0;
                            // Builds the fare text from the matched template in this order:
                            // defaultNum, defaultFare, addNum, addFare. For example, 1, "10", 2
                            // and "5" give the base amount for the first 1 unit, then the extra
                            // fare "5" for each further 2 units.
                            tvFareTip.setText(defaultNum+getString(R.string.ins_fare_tip3)+defaultFare+getString(R.string.bc_item_tip2)+getString(R.string.ins_fare_tip4)+addNum+getString(R.string.ins_detail_count_unit)+getString(R.string.ins_fare_tip5)+addFare+getString(R.string.bc_item_tip2));
                            tvNotSupport.setVisibility(View.GONE);
                            tvBuyNow.setAlpha(1f);
                            tvBuyNow.setClickable(true);
                            tvBuyNowCG.setAlpha(1f);
                            tvBuyNowCG.setClickable(true);
                            tvShoppingCart.setAlpha(1f);
                            tvShoppingCart.setClickable(true);
                            // The free-shipping row is only shown when mFreeType is not 0. It is
                            // hidden on every unsupported address.
                            if (mFreeType != 0) {
                                rlFreeShip.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                    mRecAdsDialog.dismiss();
                }
            });
        }

        mRecAdsDialog.setCancelable(true);
        mRecAdsDialog.show();
    }

    public void insConInfo(){
        mInsAdapter = new InsDetailRecAdapter(this,mICData);
        rvInsDetailRec.setAdapter(mInsAdapter);
        mInsAdapter.setOnItemClickListener(new InsDetailRecAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens another detail page of the same class. The current shop's mOrgId is passed
                // on because these items are listed under this shop.
                String insId = mICData.get(position).getIc_id();
                double price = mICData.get(position).getIc_price();
                Intent intent = new Intent(NewInsDetailActivity.this,NewInsDetailActivity.class);
                intent.putExtra("ins_id",insId);
                intent.putExtra("ins_item_price",price);
                intent.putExtra("mec_id",mOrgId);
                startActivity(intent);
            }
        });
    }

    public void hotInsConInfo(){
        mHotInsAdapter = new NewInsConAdapter(this,mHotInsData,1);
        rvHotIns.setAdapter(mHotInsAdapter);
        mHotInsAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                // Hot items may come from other orgs, so each one passes its own org id. Any
                // exception thrown while reading the item or starting the page is swallowed, so
                // the tap does nothing.
                try {
                    String insId = mHotInsData.get(position).getIc_id();
                    double price = mHotInsData.get(position).getIc_price();
                    String hotOrgId = mHotInsData.get(position).getIc_orgId();
                    Intent intent = new Intent(NewInsDetailActivity.this,NewInsDetailActivity.class);
                    intent.putExtra("ins_id",insId);
                    intent.putExtra("ins_item_price",price);
                    intent.putExtra("mec_id",hotOrgId);
                    startActivity(intent);
                }catch (Exception e) {

                }
            }
        });
    }

    public void shareView() {
        mShareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.ser_detail_share_dialog, null);
        mShareDialog.setContentView(inflate);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        wlp.width = (int) (d.getWidth());
        window.setAttributes(wlp);
        TextView share_wechat = (TextView) inflate.findViewById(R.id.tv_ser_detail_share_wechat);
        // Every share option except the dialog itself routes its click to this activity's onClick,
        // which tells them apart by view id.
        share_wechat.setOnClickListener(this);
        TextView share_wechat_circle = (TextView) inflate.findViewById(R.id.tv_ser_detail_share_wechat_circle);
        share_wechat_circle.setVisibility(View.VISIBLE);
        share_wechat_circle.setOnClickListener(this);
        TextView share_link = (TextView) inflate.findViewById(R.id.tv_ser_detail_share_link);
        share_link.setOnClickListener(this);
        TextView share_pic = (TextView) inflate.findViewById(R.id.tv_ser_detail_share_pic);
        share_pic.setOnClickListener(this);
        TextView share_cancel = (TextView) inflate.findViewById(R.id.tv_ser_share_cancel);
        share_cancel.setOnClickListener(this);
        mShareDialog.setCancelable(true);
        mShareDialog.show();
    }

    public void picShareView(){
        mSharePicDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = View.inflate(this, R.layout.layout_pic_share_dialog, null);
        mSharePicDialog.setContentView(inflate);
        Window window = mSharePicDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        TextView tvToFriend = (TextView) inflate.findViewById(R.id.tv_share_pic_tofriend);
        tvToFriend.setOnClickListener(this);
        ImageView imgTip = (ImageView) inflate.findViewById(R.id.img_share_pic_tip);
        ImageView imgClose = (ImageView) inflate.findViewById(R.id.img_share_pic_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSharePicDialog != null) {
                    mSharePicDialog.dismiss();
                }
            }
        });
        mSharePicDialog.setCancelable(true);
        mSharePicDialog.show();
    }

    @SuppressLint("SetTextI18n")
    public void sharePicView(){
        final View picView = View.inflate(this, R.layout.layout_share_pic_view, null);
        final ImageView imgPic = (ImageView) picView.findViewById(R.id.img_share_pic);
        final ImageView imgQrCode = (ImageView) picView.findViewById(R.id.img_share_pic_qrcord);
        final TextView tvName = (TextView) picView.findViewById(R.id.tv_share_pic_name);
        final TextView tvPrice = (TextView) picView.findViewById(R.id.tv_share_pic_price);

        tvName.setText(mInsName);
        // A price of exactly 0 shows a text label instead of a formatted amount.
        if (mInsPrice == 0) {
            tvPrice.setText(getString(R.string.ind_con_dy));
        }else {
            Utils.setPrice(tvPrice, numberF.format(mInsPrice),14);
        }

        // When called on the UI thread, this runs right away, before the dialog below is
        // dismissed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If building the JSON fails, extInfo stays empty and the link ends with
                // "extinfo=".
                String extInfo = "";
                try {
                    JSONObject extInfoAll = new JSONObject();
                    JSONObject extInfoData = new JSONObject();
                    extInfoData.put("insId",mInsId);
                    extInfoData.put("insType",mInsType);
                    extInfoData.put("orgId",mOrgId);
                    extInfoAll.put("insDetail",extInfoData);
                    extInfo = extInfoAll.toString();
                }catch (Exception e) {

                }
                String link = "https://mobile.shop.example/#/share/inst?id="+mInsId+"&type="+mInsType+"&extinfo="+extInfo;
                Bitmap mBitmap;
                if (!Utils.isEmptyStr(link)) {
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default);
                }else {
                    mBitmap = Utils.createQRCodeBitmap(NewInsDetailActivity.this, link);
                }
                //设置二维码
                imgQrCode.setImageBitmap(mBitmap);

                String url = "";
                // With no banner images, the default picture is written to the device gallery, and
                // the resulting content path is used as the image source.
                if (mBannerData != null && mBannerData.size() > 0) {
                    url = mBannerData.get(0).imageUrl;
                }else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pic_share_default);
                    //将图片转为路径
                    url = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "")).getPath();
                }
                Glide.with(NewInsDetailActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imgPic.setImageBitmap(resource);
                    }
                });

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = Utils.viewToBitmap(picView);

                        WXImageObject imageObject = new WXImageObject(bitmap);

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;
                        // The chat thumbnail is a fixed 120x150 scaled copy of the rendered share
                        // view.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,120,150, true);
                        bitmap.recycle();
                        msg.thumbData = Utils.bmpToByteArray(scaledBitmap, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("img");
                        req.message = msg;
                        // Sends to a single chat (session) scene, not to the moments feed.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        FinalUtils.wx_api.sendReq(req);

                        //保存图片到本地
                        Utils.saveImg(NewInsDetailActivity.this, picView, bitmap);
                    }
                }).start();
            }
        });
        if (mSharePicDialog != null) {
            mSharePicDialog.dismiss();
        }
    }

    @Override
    public String buildTransaction(final String type) {
        // Makes each request tag unique by appending the current time in milliseconds. For
        // example, "img" at 1234 ms gives "img1234", and a null type gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 前往店铺街
     */
    public final void toShopHome(){
        // mInsType 1 opens the org shop home page. Any other type opens the regular shop home
        // page, and both receive the same mec_id.
        if (mInsType == 1) {
            Intent intent = new Intent(this,ShopOrgHomeActivity.class);
            intent.putExtra("mec_id",mOrgId);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this,ShopHomeActivity.class);
            intent.putExtra("mec_id",mOrgId);
            startActivity(intent);
        }
    }
}
