/*
 * Screen for composing and posting an inquiry: the user picks instrument or service type, builds a
 * list of goods entries in a bottom dialog, picks dates through dailyDateChose, picks a region
 * from a JSON file in private storage, enters contact details and attaches up to two documents.
 * Goods entries live in mGoodsData, and getGoodsInfo redraws them after every change. Attachments
 * upload as soon as they are picked, and getAnnexInfo copies each slot list into the mFileName and
 * mFileUrl fields. The phone watcher enables submit; inqRelease then validates the fields and
 * builds the request body, and inquiryRelease posts it and opens a success screen on code 200.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.AnnexBean;
import com.selrazo.app.bean.GoodsSerBean;
import com.selrazo.app.utils.ContentUriUtil;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the phone watcher can register the activity itself as the
 * submit button's listener; onClick then routes the tap by view id.
 */
public class SerInqReleaseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    public TextView   tvTitle;
    @BindView(R.id.tvIns)
    public TextView   tvIns;
    @BindView(R.id.tvSer)
    public TextView   tvSer;

    /**
     * Sent as serviceType in the request; insInquiryRel and serInquiryRel are the only writers,
     * and inrInit calls insInquiryRel so the screen starts at 1.
     */
    public int mInqType = 1;//询单类型  1：仪器  2：服务

    @BindView(R.id.etComName)
    public EditText   etComName;
    @BindView(R.id.etInqTitle)
    public TextView   etInqTitle;
    /**
     * Filled from etInqTitle when submitting; an empty title stops inqRelease at its first check.
     */
    public String     mInqTitle = "";

    //类型
    public String     mType;

    @BindView(R.id.llGoodsSer)
    public LinearLayout      llGoodsSer;
    /**
     * Ordered goods entries shown in llGoodsSer; a row's index here is the position passed back to
     * goodsSerAddView when that row is tapped.
     */
    public List<GoodsSerBean> mGoodsData= new ArrayList<>();
    public Dialog            mGoodsAddDialog;
    /**
     * Shared by every goods dialog: its two buttons and the prefill set it, and saving copies it
     * into the entry. Adding a new entry leaves it as it was, so the last chosen unit carries over
     * unless a button is tapped.
     */
    public int               mGoodsUnit = 1;    //单位
    public GoodsSerBean      mGBean;
    public String            mDeliveryTime;
    public String            mDeliveryAds;
    /**
     * Region code of the chosen child area, set only by the address picker and sent as regionCode
     * next to the address text.
     */
    public String            mDeliveryRegion;
    @BindView(R.id.etTime)
    public EditText   etTime;
    @BindView(R.id.etAddress)
    public EditText   etAddress;
    public Dialog     mAddressDialog;
    /**
     * Parsed top-level areas, each holding its child areas in its right list; rebuilt on each
     * addressChose call.
     */
    public List<AddressBean>     mLeftData   = new ArrayList<>();
    /**
     * Scratch references used while parsing; each parent gets a new child list, so earlier parents
     * keep their own.
     */
    public List<AddressBean>     childList;
    public AddressBean       mLBean;
    public AddressBean       mRBean;

    public String    mDeadline;
    @BindView(R.id.etDeadline)
    public EditText  etDeadline;

    public String    mContacts     ="";
    public String    mPhone        ="";
    @BindView(R.id.etContacts)
    public EditText  etContacts;
    @BindView(R.id.etPhone)
    public EditText  etPhone;
    public String    mCompanyName    ="";
    public String    mPriceReq     ="";
    /**
     * 1 or 0, set by the switch listener; starts at 1 and is always sent as allowViewing.
     */
    public int       isAllowViewing =1;
    @BindView(R.id.etPriceReq)
    public EditText  etPriceReq;
    @BindView(R.id.etTestItem)
    public EditText  etTestItem;
    @BindView(R.id.etTestItemTip)
    public EditText  etTestItemTip;
    @BindView(R.id.etPurpose)
    public EditText  etPurpose;
    @BindView(R.id.rlAnnex1)
    public RelativeLayout    rlAnnex1;
    @BindView(R.id.tvFileName1)
    public TextView  tvFileName1;
    @BindView(R.id.imgFile1Delete)
    public ImageView imgFile1Delete;
    @BindView(R.id.rlAnnex2)
    public RelativeLayout   rlAnnex2;
    @BindView(R.id.tvFileName2)
    public TextView   tvFileName2;
    @BindView(R.id.imgFile2Delete)
    public ImageView imgFile2Delete;

    /**
     * Each slot list holds at most one bean: the upload handler clears a list before adding to it.
     */
    public List<AnnexBean>   mAnnexList1     = new ArrayList<>();
    public List<AnnexBean>   mAnnexList2     = new ArrayList<>();
    public String    mFileName1;
    public String    mFileUrl1;
    public String    mFileName2;
    public String    mFileUrl2;
    /**
     * Size of the last picked file in whole kilobytes; the size check reads it right after the
     * file is measured.
     */
    public long    mFileSize;
    /**
     * Taken from the "mec_id" intent extra and sent as orgId when non-empty.
     */
    public String  mShopId="";   //检测机构id

    /**
     * Looked up by id rather than bound, and wired only by the phone watcher.
     */
    public TextView  mTvInqSubmit;

    /**
     * Its listener keeps isAllowViewing and the switch's background image in step.
     */
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch    mSwRec;

    @OnClick(R.id.tv_back)
    public void tv_back(){
        finish();
    }
    @OnClick(R.id.tvSer)
    public void tvSer(){
        serInquiryRel();
    }
    @OnClick(R.id.tvIns)
    public void tvIns(){
        insInquiryRel();
    }
    @OnClick(R.id.etAddSer)
    public void etAddSer(){
        // -1 and null put the dialog in add mode, so saving appends instead of replacing.
        goodsSerAddView(-1,null);
    }
    @OnClick(R.id.etTime)
    public void etTime(){
        dailyDateChose(etTime);
    }
    @OnClick(R.id.etDeadline)
    public void etDeadline(){
        dailyDateChose(etDeadline);
    }
    @OnClick(R.id.etAddress)
    public void etAddress(){
        addressChose();
    }
    @OnClick(R.id.rlAnnex)
    public void rlAnnex(){
        choseAnnex();
    }
    @OnClick(R.id.imgFile1Delete)
    public void imgFile1Delete(){
        rlAnnex1.setVisibility(View.GONE);
        // Uploading fills slot 1 while mFileName1 is empty.
        Utils.writeStringData(SerInqReleaseActivity.this,"annex1","");
        mFileName1 ="";
        mFileUrl1 ="";
        mAnnexList1.clear();
    }
    @OnClick(R.id.imgFile2Delete)
    public void imgFile2Delete(){
        rlAnnex2.setVisibility(View.GONE);
        mFileName2 ="";
        mFileUrl2 ="";
        // Clearing the slot list keeps getAnnexInfo from restoring this row and its fields on the
        // next resume.
        mAnnexList2.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ser_inquiry_release);
        // Must run before inrInit, which dereferences the bound views straight away.
        unbinder = ButterKnife.bind(this);
        inrInit();
    }

    public final void inrInit() {
        tvTitle.setText(getString(R.string.ser_inq_release_title));
        // Both extras may be absent; mShopId is then skipped in the request, while mType is passed
        // on as it is.
        mType = getIntent().getStringExtra("inquiry_type1");
        mShopId = getIntent().getStringExtra("mec_id");
        insInquiryRel();
        // Alpha 127 of 255 draws these inputs' backgrounds at about half opacity.
        etPriceReq.getBackground().setAlpha(127);
        etTestItem.getBackground().setAlpha(127);
        etTestItemTip.getBackground().setAlpha(127);
        etPurpose.getBackground().setAlpha(127);

        mTvInqSubmit = findViewById(R.id.tvInqSubmit);
        // Until the phone text first changes, this code attaches no listener to submit, so a tap
        // there does nothing.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Submit is active only when Utils.isNotEmptyStr returns true for the phone text.
                // Otherwise it is dimmed to half alpha and its click listener is removed, so
                // onClick never runs for it.
                if (Utils.isNotEmptyStr(charSequence.toString())) {
                    mPhone = charSequence.toString();
                    mTvInqSubmit.setAlpha(1.0f);
                    mTvInqSubmit.setOnClickListener(SerInqReleaseActivity.this);
                } else {
                    mPhone = "";
                    mTvInqSubmit.setAlpha(0.5f);
                    mTvInqSubmit.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mSwRec = findViewById(R.id.swRec);
        // The background image, not only the checked state, shows the choice, so both branches
        // swap it.
        mSwRec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isAllowViewing = 1;
                    mSwRec.setBackgroundResource(R.mipmap.switch_is_rec_on);
                }else {
                    isAllowViewing = 0;
                    mSwRec.setBackgroundResource(R.mipmap.switch_is_rec_off);
                }
            }
        });

        // mGoodsData is empty here, so this only clears llGoodsSer.
        getGoodsInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs both attachment rows with their slot lists each time the screen comes back,
        // such as after the file picker closes.
        getAnnexInfo();
    }

    //服务样式
    public void serInquiryRel(){
        mInqType = 2;
        tvSer.setBackgroundResource(R.drawable.orange_conner2_bg);
        tvSer.setTextColor(getColor(R.color.ins_con_top_bg));
        tvIns.setBackgroundResource(R.drawable.gray_conner2_bg);
        tvIns.setTextColor(getColor(R.color.order_num));
    }

    //仪器样式
    public void insInquiryRel(){
        mInqType = 1;
        tvIns.setBackgroundResource(R.drawable.orange_conner2_bg);
        tvIns.setTextColor(getColor(R.color.ins_con_top_bg));
        tvSer.setBackgroundResource(R.drawable.gray_conner2_bg);
        tvSer.setTextColor(getColor(R.color.order_num));
    }

    //添加服务数据
    public void goodsSerAddView(int position,GoodsSerBean goodsSerBean){

        mGoodsAddDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        final View view = View.inflate(this, R.layout.layout_goods_add_dialog, null);
        mGoodsAddDialog.setContentView(view);
        Window window = mGoodsAddDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();
        // Full display width, and display height minus 50 dp converted to pixels, anchored at the
        // bottom.
        wl.width = displayWidth;
        wl.height = displayHeight - Utils.dip2px(SerInqReleaseActivity.this, 50);
        window.setAttributes(wl);

        TextView tvGoodsAddCancel = view.findViewById(R.id.tvGoodsAddCancel);
        tvGoodsAddCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsAddDialog.dismiss();
            }
        });


        TextView tvRemarkTip = view.findViewById(R.id.tvRemarkTip);


        EditText etName = view.findViewById(R.id.etGoodsName);
        EditText etCount = view.findViewById(R.id.etGoodsCount);
        EditText etRemark = view.findViewById(R.id.etRemark);
        // Unit 1 pairs with tvSer and unit 2 with tvIns, the dialog's buttons.
        TextView tvSer = view.findViewById(R.id.tvSer);
        TextView tvIns = view.findViewById(R.id.tvIns);

        // When editing, the fields are prefilled with the cursor at the end of each. The remark is
        // prefilled only when Utils.isNotEmptyStr returns true for it.
        if (goodsSerBean!=null){
            etName.setText(goodsSerBean.getName());
            etName.setSelection(goodsSerBean.getName().length());
            String count = String.valueOf(goodsSerBean.getCount());
            etCount.setText(count);
            etCount.setSelection(count.length());
            if (Utils.isNotEmptyStr(goodsSerBean.getRemark())){
                etRemark.setText(goodsSerBean.getRemark());
                etRemark.setSelection(goodsSerBean.getRemark().length());
            }

            // A prefilled unit of 1 highlights tvSer and any other unit highlights tvIns.
            if (goodsSerBean.getUnit()==1){
                mGoodsUnit = 1;
                tvSer.setBackgroundResource(R.drawable.orange_conner2_bg);
                tvSer.setTextColor(getColor(R.color.ins_con_top_bg));
                tvIns.setBackgroundResource(R.drawable.gray_conner2_bg);
                tvIns.setTextColor(getColor(R.color.order_num));
            }else {
                mGoodsUnit =2;
                tvIns.setBackgroundResource(R.drawable.orange_conner2_bg);
                tvIns.setTextColor(getColor(R.color.ins_con_top_bg));
                tvSer.setBackgroundResource(R.drawable.gray_conner2_bg);
                tvSer.setTextColor(getColor(R.color.order_num));
            }
        }

        tvSer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsUnit = 1;
                tvSer.setBackgroundResource(R.drawable.orange_conner2_bg);
                tvSer.setTextColor(getColor(R.color.ins_con_top_bg));
                tvIns.setBackgroundResource(R.drawable.gray_conner2_bg);
                tvIns.setTextColor(getColor(R.color.order_num));
            }
        });

        tvIns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsUnit = 2;
                tvIns.setBackgroundResource(R.drawable.orange_conner2_bg);
                tvIns.setTextColor(getColor(R.color.ins_con_top_bg));
                tvSer.setBackgroundResource(R.drawable.gray_conner2_bg);
                tvSer.setTextColor(getColor(R.color.order_num));
            }
        });

        TextView tvGoodsAddSub = view.findViewById(R.id.tvGoodsAddSub);
        tvGoodsAddSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws for non-numeric text or values above Integer.MAX_VALUE.
                // That keeps the dialog open with the count tip.
                try {
                    String goodsName = etName.getText().toString().trim();
                    String goodsCount = etCount.getText().toString().trim();
                    String goodsRemark = etRemark.getText().toString().trim();

                    // an invalid entry keeps the dialog open
                    if (TextUtils.isEmpty(goodsName)){
                        ToastUtils.showShort(SerInqReleaseActivity.this,getString(R.string.goods_name_tip));
                        return;
                    }
                    if (TextUtils.isEmpty(goodsCount)){
                        ToastUtils.showShort(SerInqReleaseActivity.this,getString(R.string.goods_count_tip));
                        return;
                    }
                    mGBean = new GoodsSerBean();
                    // The id records the position the dialog opened with, so new entries carry
                    // "-1".
                    mGBean.setId(String.valueOf(position));
                    mGBean.setName(goodsName);
                    mGBean.setCount(Integer.parseInt(goodsCount));
                    // Captures the unit at save time, so taps on the unit buttons after opening
                    // are what count.
                    mGBean.setUnit(mGoodsUnit);
                    mGBean.setRemark(goodsRemark);
                    // Removing and re-adding at the same index replaces the entry in place and
                    // keeps the list order. position must be a valid index taken from a row built by
                    // getGoodsInfo.
                    if (position!=-1){
                        // Example: editing index 1 of [A, B, C] removes B and inserts the new bean
                        // at 1, giving [A, B', C].
                        mGoodsData.remove(position);
                        mGoodsData.add(position,mGBean);
                    }else {
                        mGoodsData.add(mGBean);
                    }

                    // Rebuilds the rows before the dialog closes, so each row's index stays
                    // matched to mGoodsData.
                    getGoodsInfo();
                }catch (NumberFormatException e){
                    ToastUtils.showShort(SerInqReleaseActivity.this,getString(R.string.goods_count_tip));
                    return;
                }catch (Exception e){
                }

                // Reached after a save and also when any exception other than
                // NumberFormatException is swallowed; the early returns for empty fields skip it
                // and leave the dialog open.
                mGoodsAddDialog.dismiss();
            }
        });

        mGoodsAddDialog.setCancelable(true);
        mGoodsAddDialog.show();
    }


    //填报服务
    @SuppressLint("SetTextI18n")
    public void getGoodsInfo() {

        // Clearing first makes each call a full rebuild; without it every change would append a
        // second copy of all rows.
        llGoodsSer.removeAllViews();

        if (mGoodsData.size()>0&&mGoodsData!=null){
            for (int i = 0; i < mGoodsData.size(); i++) {
                View servicesProjectView = LayoutInflater.from(this).inflate(R.layout.layout_goods_add_item, null);
                TextView tvGoodsName = servicesProjectView.findViewById(R.id.tvGoodsName);

                TextView tvRemarkTip = servicesProjectView.findViewById(R.id.tvRemarkTip);
                TextView tvRemark = servicesProjectView.findViewById(R.id.tvRemark);


                ImageView imgGoodsDelete = servicesProjectView.findViewById(R.id.imgGoodsDelete);
                // The captured index is safe because every delete redraws all rows. Example:
                // deleting B from [A, B, C] leaves [A, C], and the rebuild gives C index 1.
                int finalI = i;
                imgGoodsDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGoodsData.remove(finalI);
                        getGoodsInfo();
                    }
                });

                String goodsName = mGoodsData.get(i).getName();
                int goodsCount = mGoodsData.get(i).getCount();
                int goodsUnit = mGoodsData.get(i).getUnit();
                // The row text joins name, count and a unit string with no spaces. Example: name
                // "Kit", count 3, unit 1 gives "Kit3" followed by the ins_detail_count_unit text.
                // Units other than 1 or 2 leave the name text unset.
                switch (goodsUnit){
                    case 1:
                        tvGoodsName.setText(goodsName + goodsCount +getString(R.string.ins_detail_count_unit));
                        break;
                    case 2:
                        tvGoodsName.setText(goodsName + goodsCount + getString(R.string.order_submit_test_count));
                        break;
                }

                String goodsRemark = mGoodsData.get(i).getRemark();
                // The remark label is shown only when Utils.isNotEmptyStr returns true for the
                // remark, and hidden otherwise.
                if (Utils.isNotEmptyStr(goodsRemark)){
                    tvRemarkTip.setVisibility(View.VISIBLE);
                    tvRemark.setText(goodsRemark);
                }else {
                    tvRemarkTip.setVisibility(View.GONE);
                }

                llGoodsSer.addView(servicesProjectView);
                int finalI1 = i;
                servicesProjectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes both index and entry, which puts the dialog in edit mode with its
                        // fields prefilled.
                        goodsSerAddView(finalI1,mGoodsData.get(finalI1));
                    }
                });
            }
        }

    }

    //设置地区
    @SuppressLint("SetTextI18n")
    public void addressChose() {
        try {
            // Clearing first keeps repeated openings from stacking duplicate areas.
            mLeftData.clear();

            String addressJson = FileSaveUtils.loadDataFromPrivateFile(this,"city.json");
            // Each array element must carry "value" and "label"; "children" is optional, and a
            // parent without it gets an empty child list.
            JSONArray jsonArray = new JSONArray(addressJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectCity = jsonArray.getJSONObject(i);
                mLBean = new AddressBean();

                String value = jsonObjectCity.getString("value");
                mLBean.setRegion(value);
                String label = jsonObjectCity.getString("label");
                mLBean.setAddress(label);

                
                childList = new ArrayList<>();
                if (jsonObjectCity.has("children")) {//数据中有没有子数组
                    JSONArray jsonArrayChildren = jsonObjectCity.getJSONArray("children");
                    for (int j = 0; j < jsonArrayChildren.length(); j++) {
                        JSONObject jsonDataChildren = jsonArrayChildren.getJSONObject(j);
                        mRBean = new AddressBean();
                        mRBean.setAddress(jsonDataChildren.getString("label"));
                        mRBean.setRegion(jsonDataChildren.getString("value"));
                        childList.add(mRBean);
                    }
                }
                mLBean.setRightList(childList);
                mLeftData.add(mLBean);
            }
        } catch (Exception e) {
        }
        mAddressDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        final View view = View.inflate(this, R.layout.bus_dz_dialog, null);
        mAddressDialog.setContentView(view);
        Window window = mAddressDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // With bottom gravity this lifts the dialog 10 pixels above the bottom edge.
        wl.y = 10;
        Display display = getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();
        int displayHeight = display.getWidth();
        wl.width = displayWidth;
        wl.height = displayHeight;
        window.setAttributes(wl);

        TextView tvAddressTitle = view.findViewById(R.id.tv_bus_dz_title);
        tvAddressTitle.setText(getString(R.string.address_chose_tip));


        TextView tv_bus_dz_cancel = view.findViewById(R.id.tv_bus_dz_cancel);
        tv_bus_dz_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressDialog.dismiss();
            }
        });

        TextView tv_bus_dz_submit = view.findViewById(R.id.tv_bus_dz_submit);
        // Hidden because tapping a child area both fills the address and closes the dialog.
        tv_bus_dz_submit.setVisibility(View.GONE);

        LinearLayout liDz = view.findViewById(R.id.li_bus_dz);
        liDz.setBackgroundColor(getColor(R.color.common_bg));
        LinearLayout liAddress = view.findViewById(R.id.li_bus_address);
        NestedScrollView nsAddress = view.findViewById(R.id.ns_address);
        nsAddress.setVisibility(View.VISIBLE);

        for (int i = 0; i < mLeftData.size(); i++) {

            View addressChoseView = LayoutInflater.from(this).inflate(R.layout.bus_dz_item, null);
            TextView tvName = addressChoseView.findViewById(R.id.tv_bus_dz_name);
            TextView tvChosePoint = addressChoseView.findViewById(R.id.tv_chose_point);
            tvName.setText(mLeftData.get(i).getAddress());
            liDz.addView(addressChoseView);

            // The first parent is drawn selected, matching the child list filled for index 0
            // further down.
            if (i == 0) {
                addressChoseView.setBackgroundColor(getColor(R.color.white));
                tvName.setTextColor(getColor(R.color.home_top_blue));
            }

            int finalI = i;
            addressChoseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every left row is recoloured on each tap, so exactly the tapped row looks
                    // selected.
                    for (int j = 0; j < liDz.getChildCount(); j++) {
                        View view = liDz.getChildAt(j);
                        TextView tvLDzName = liDz.getChildAt(j).findViewById(R.id.tv_bus_dz_name);
                        if (finalI == j) {
                            tvLDzName.setTextColor(getColor(R.color.home_top_blue));
                            view.setBackgroundColor(getColor(R.color.white));
                        } else {
                            tvLDzName.setTextColor(getColor(R.color.find_test_jgtj));
                            view.setBackgroundColor(getColor(R.color.search_line));
                        }
                    }

                    if (liAddress != null) {
                        liAddress.removeAllViews();
                    }
                    // The child list is rebuilt from scratch for the tapped parent, replacing the
                    // default list shown for index 0.
                    List<AddressBean> rightList = mLeftData.get(finalI).getRightList();

                    for (int k = 0; k < rightList.size(); k++) {
                        View addressItemView = LayoutInflater.from(SerInqReleaseActivity.this).inflate(R.layout.bus_dz_address_item, null);
                        CheckBox cbAddressDz = addressItemView.findViewById(R.id.cb_bus_address_dz);
                        TextView tvAddressName = addressItemView.findViewById(R.id.tv_bus_address_dz_name);
                        tvAddressName.setText(rightList.get(k).getAddress());
                        liAddress.addView(addressItemView);

                        int finalK = k;
                        addressItemView.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onClick(View v) {
                                // The address text is parent label plus child label with no
                                // separator. Example: parent "North" and child "Bay" give
                                // "NorthBay"; the child's value becomes mDeliveryRegion.
                                etAddress.setText(mLeftData.get(finalI).getAddress() + rightList.get(finalK).getAddress());
                                mDeliveryRegion = rightList.get(finalK).getRegion();

                                mAddressDialog.dismiss();
                            }
                        });
                    }
                }
            });
        }

        // Fills the right pane for the first parent when the dialog opens, so a child can be
        // picked without tapping a parent first.
        List<AddressBean> rightData = mLeftData.get(0).getRightList();
        for (int i = 0; i < rightData.size(); i++) {
            View addressItemView = LayoutInflater.from(this).inflate(R.layout.bus_dz_address_item, null);
            CheckBox cbAddressDz = addressItemView.findViewById(R.id.cb_bus_address_dz);
            TextView tvAddressName = addressItemView.findViewById(R.id.tv_bus_address_dz_name);
            tvAddressName.setText(rightData.get(i).getAddress());
            liAddress.addView(addressItemView);

            int finalI = i;
            addressItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etAddress.setText(mLeftData.get(0).getAddress() + rightData.get(finalI).getAddress());
                    mDeliveryRegion = rightData.get(finalI).getRegion();

                    mAddressDialog.dismiss();
                }
            });
        }
        mAddressDialog.setCancelable(true);
        mAddressDialog.show();
    }

    //发布询单
    public void inqRelease(){
        // All inputs are read fresh here, so this method takes no values from the text watchers.
        mInqTitle = etInqTitle.getText().toString().trim();
        mContacts = etContacts.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mDeliveryTime = etTime.getText().toString().trim();
        mDeliveryAds = etAddress.getText().toString().trim();
        mDeadline = etDeadline.getText().toString().trim();
        mCompanyName = etComName.getText().toString().trim();
        mPriceReq = etPriceReq.getText().toString().trim();

        // Checks run in a fixed order and only the first failure is shown; nothing is sent unless
        // every check passes.
        if (TextUtils.isEmpty(mInqTitle)){
            ToastUtils.showShort(this,getString(R.string.inq_rel_title1));
        }else if (mGoodsData == null|| mGoodsData.size()==0){
            ToastUtils.showShort(this,getString(R.string.inq_rel_pro_ser_add_tip));
        }else if (TextUtils.isEmpty(mDeliveryTime)){
            ToastUtils.showShort(this,getString(R.string.inq_rel_time1));
        }else if (TextUtils.isEmpty(mDeadline)){
            ToastUtils.showShort(this,getString(R.string.inq_rel_deadline1));
        }else if (TextUtils.isEmpty(mContacts)){
            ToastUtils.showShort(this,getString(R.string.inq_rel_chose_contacts));
        }else if (TextUtils.isEmpty(mPhone)){
            ToastUtils.showShort(this,getString(R.string.inq_rel_chose_phone));
        }else if (Utils.isMobileNO(mPhone)){
            try {
                JSONObject jsonObject = new JSONObject();
                JSONObject delivery = new JSONObject();

                // Fields go into a nested "delivery" object; the body is {"delivery": {...},
                // "goodsList": [...]}.
                delivery.put("serviceType",mInqType);
                delivery.put("type",mType);
                // orgId and the optional fields below are added only when Utils.isNotEmptyStr returns
                // true for their value.
                if (Utils.isNotEmptyStr(mShopId)){
                    delivery.put("orgId",mShopId);
                }
                delivery.put("title", mInqTitle);
                delivery.put("userName", mContacts);
                delivery.put("userPhone", mPhone);
                if (Utils.isNotEmptyStr(mDeliveryTime)){
                    delivery.put("deliveryDate", mDeliveryTime);
                }
                if (Utils.isNotEmptyStr(mDeliveryAds)){
                    delivery.put("deliveryAddress", mDeliveryAds);
                    // regionCode is added only together with a non-empty address.
                    delivery.put("regionCode", mDeliveryRegion);
                }
                if (Utils.isNotEmptyStr(mDeadline)){
                    delivery.put("endDate", mDeadline);
                }
                if (Utils.isNotEmptyStr(mCompanyName)){
                    delivery.put("companyName", mCompanyName);
                }
                if (Utils.isNotEmptyStr(mPriceReq)){
                    delivery.put("requirement", mPriceReq);
                }
                if (Utils.isNotEmptyStr(mFileName1)){
                    delivery.put("fileName1", mFileName1);
                }
                if (Utils.isNotEmptyStr(mFileName2)){
                    delivery.put("fileName2", mFileName2);
                }
                if (Utils.isNotEmptyStr(mFileUrl1)){
                    delivery.put("fileUrl1", mFileUrl1);
                }
                if (Utils.isNotEmptyStr(mFileUrl2)){
                    delivery.put("fileUrl2", mFileUrl2);
                }

                delivery.put("allowViewing", isAllowViewing);

                jsonObject.put("delivery",delivery);

                JSONArray jsonArray =new JSONArray();
                // Each entry becomes {"goodsName", "number", "unit"}, plus "remarks" when a remark
                // is present, and keeps its list order.
                for (int i = 0; i < mGoodsData.size(); i++) {
                    JSONObject goodsObject = new JSONObject();
                    goodsObject.put("goodsName", mGoodsData.get(i).getName());
                    goodsObject.put("number", mGoodsData.get(i).getCount());
                    goodsObject.put("unit", mGoodsData.get(i).getUnit());
                    if (Utils.isNotEmptyStr(mGoodsData.get(i).getRemark())){
                        goodsObject.put("remarks", mGoodsData.get(i).getRemark());
                    }
                    jsonArray.put(i,goodsObject);
                }
                jsonObject.put("goodsList", jsonArray);

                // A JSON error while building is swallowed by the catch below, and nothing is
                // sent.
                inquiryRelease(jsonObject.toString());

            }catch (Exception e){

            }
        }else {

            ToastUtils.showShort(this,getString(R.string.error_phone));
        }
    }

    /**
     * 发布询单
     * @param json
     */
    public void inquiryRelease(String json){
        Utils.showDialog(this);
        // The body is the JSON string built by inqRelease, and the Authorization header joins
        // GlobalVar.bearer and GlobalVar.login_token.
        RequestBody requestBody = RequestBody.create(JSON,json);
        Request request = new Request.Builder()
                .addHeader("Authorization",GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.inquiry-service.example/api/goods/delivery/order/save")
                .post(requestBody)
                .build();

        // OkHttp runs these callbacks on a background thread, so UI work inside them goes through
        // runOnUiThread.
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.no_network_tip2);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read on the background thread and handed to the UI thread as a
                    // final string.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // Only code 200 opens the success screen and closes this one; any
                                // other code shows the server's msg text.
                                if (code == 200) {
                                    ToastUtils.showShort(SerInqReleaseActivity.this,getString(R.string.bus_dz_release_success));
                                    startActivity(new Intent(SerInqReleaseActivity.this,InqRelSuccessActivity.class));
                                    finish();
                                } else {
                                    ToastUtils.showShort(SerInqReleaseActivity.this,msg);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });

                } else {
                    // A non-2xx response is closed here because its body is never read.
                    response.close();
                    onRequestFailed(R.string.order_tip20);
                }
            }
        });
    }


    /**
     * annex 上传
     * @param file
     * @param fileName
     */
    public void uploading(File file,String fileName){
        Utils.showDialog(this);
        // Sends the file as a multipart form with a single "file" part that carries the picked
        // file name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody)
                .build();
        Request request = new Request.Builder()
                .url("https://www.inquiry-service.example/api/goods/delivery/upload")
                .addHeader("Authorization",GlobalVar.bearer+GlobalVar.login_token)
                .post(requestBody)
                .build();

        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(R.string.upload_fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    String res = response.body().string();
                    try {

                        JSONObject jsonObject = new JSONObject(res);
                        // code and fileUrl are read before switching threads and captured as
                        // effectively final locals by the Runnable.
                        int code = jsonObject.getInt("code");
                        // getString throws if "data" is absent. The catch then shows the
                        // failure toast.
                        String fileUrl = jsonObject.getString("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Slot choice depends on mFileName1, which getAnnexInfo sets from
                                // mAnnexList1. Example: with slot 1 empty, the first upload fills
                                // it, and a second upload goes to slot 2.
                                if (code==200){
                                    // Slot 1 while it holds no file (mFileName1 empty), else
                                    // slot 2; the upload replaces that slot's entry. Each success
                                    // also writes this file's name to the "annex1" key.
                                    if (!Utils.isNotEmptyStr(mFileName1)){
                                        AnnexBean annexBean1 = new AnnexBean();
                                        annexBean1.setFileName1(fileName);
                                        annexBean1.setFileUrl1(fileUrl);
                                        mAnnexList1.clear();
                                        mAnnexList1.add(annexBean1);
                                    }else {
                                        AnnexBean annexBean1 = new AnnexBean();
                                        annexBean1.setFileName2(fileName);
                                        annexBean1.setFileUrl2(fileUrl);
                                        mAnnexList2.clear();
                                        mAnnexList2.add(annexBean1);
                                    }

                                    Utils.writeStringData(SerInqReleaseActivity.this,"annex1",fileName);
                                    // Copies the updated slot into its fields and makes its row
                                    // visible.
                                    getAnnexInfo();
                                    ToastUtils.showShort(SerInqReleaseActivity.this,getString(R.string.upload_succeeded));
                                }else {
                                    ToastUtils.showShort(SerInqReleaseActivity.this,getString(R.string.upload_fail));
                                }
                            }
                        });
                    } catch (Exception e) {
                        onRequestFailed(R.string.upload_fail);
                    }
                } else {
                    response.close();
                    onRequestFailed(R.string.upload_fail);
                }
            }
        });
    }

    /**
     * 选择上传文件
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data, and this method then does nothing.
        if (data != null) {
            switch (requestCode) {
                // 102 is the request code choseAnnex uses.
                case 102:
                    Uri uri = data.getData();
                    if (uri != null) {
                        String path = ContentUriUtil.getPath(this, uri);
                        File file = new File(path);
                        // Name is the text after the last '/'. The extension is the text after the
                        // last '.'; with no '.', lastIndexOf gives -1 and the whole path is taken,
                        // which fails the type check.
                        String fileName = path.substring(path.lastIndexOf("/") + 1);
                        String end = path.substring(path.lastIndexOf(".") + 1);
                        try {
                            FileInputStream fis = new FileInputStream(file);
                            // Integer division truncates to whole kilobytes. Example: 5,000,000
                            // available bytes gives 4882 KB, under 30720, so the file uploads. If
                            // opening fails, mFileSize keeps its previous value.
                            mFileSize = fis.available() / 1024;
                            fis.close();
                        }catch (Exception e){

                        }

                        // The comparison is case-sensitive, so "PDF" or "DOCX" is rejected as a
                        // wrong file type.
                        if (end.equals("doc")||end.equals("docx")||end.equals("word")||end.equals("pdf")){
                            if (mFileSize <=30*1024){
                                //mFileSize is in KB, limit 30 MB
                                uploading(file,fileName);
                            }else {
                                ToastUtils.showShort(this,getString(R.string.file_size_more));
                            }
                        }else {
                            ToastUtils.showShort(this,getString(R.string.file_type));
                        }
                    }
                    break;
            }

        }
    }


    /**
     * 选择文件
     */
    public void choseAnnex(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //代表所有的文件类型都可以选择上传
        intent.setType("*/*");
        startActivityForResult(intent,102);
    }

    /**
     * Only shows and fills rows; hiding a row and clearing its fields is left to the delete
     * handlers.
     */
    public void getAnnexInfo(){
        // Each slot reads only its own getter pair, since slot 1 beans set FileName1/FileUrl1 and
        // slot 2 beans set FileName2/FileUrl2.
        if (mAnnexList1.size() > 0){
            rlAnnex1.setVisibility(View.VISIBLE);
            mFileName1 = mAnnexList1.get(0).getFileName1();
            mFileUrl1 = mAnnexList1.get(0).getFileUrl1();
            tvFileName1.setText(mFileName1);
        }
        if (mAnnexList2.size() > 0){
            rlAnnex2.setVisibility(View.VISIBLE);
            mFileName2 = mAnnexList2.get(0).getFileName2();
            mFileUrl2 = mAnnexList2.get(0).getFileUrl2();
            tvFileName2.setText(mFileName2);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the submit id is handled here; other ids are left to super.onClick.
        switch (v.getId()){
            case R.id.tvInqSubmit:
                // isNetWork is checked before validation, so offline taps show the network toast
                // without reading any field.
                if (!isNetWork){
                    ToastUtils.showShort(this,getString(R.string.no_network_tip2));
                }else {
                    inqRelease();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate; the null check covers a bind that
        // never ran.
        if (unbinder!=null){
            unbinder.unbind();
        }
    }
}
