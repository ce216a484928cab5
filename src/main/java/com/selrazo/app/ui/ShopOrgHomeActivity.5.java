package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.selrazo.app.R;
import com.selrazo.app.adapter.NewInsConAdapter;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.recycleview.PagingScrollHelper;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyPopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shop home page with a paged product list (shop center) and a service list. Filter popups rewrite
 * the sort and category fields below, then reload the matching list.
 */
public class ShopOrgHomeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener{

    @BindView(R.id.tv_main_shop) public TextView tvMainShop;
    @BindView(R.id.rv_main_shop) public RecyclerView rvMainShop;
    @BindView(R.id.tv_ins_bottom_tip) public TextView tvInsBottomTip;
    @BindView(R.id.rv_shop_center) public RecyclerView rvShopCenter;
    @BindView(R.id.tv_no_shop) public TextView tvNoShop;
    @BindView(R.id.tv_shop_col) public TextView tvShopCol;
    @BindView(R.id.ll_type_view) public LinearLayout llTypeView;
    @BindView(R.id.tv_shop_com) public TextView tvShopCom;
    @BindView(R.id.tv_shop_type) public TextView tvShopType;
    @BindView(R.id.tv_ins_sales) public TextView tvInsSales;
    @BindView(R.id.ll_ser_tab) public LinearLayout llSerTab;
    @BindView(R.id.tv_ser_com) public TextView tvSerCom;
    @BindView(R.id.tv_ser_sales) public TextView tvSerSales;

    /**
     * Static, so every instance shares it. -1 picks the unauthenticated "not collected" icon in
     * mecCollection.
     */
    public static int mIsAuth = -1;
    /**
     * Static and shared across instances, so opening another shop's page replaces the id that all
     * requests here send as orgId.
     */
    public static String mShopId = "";
    /**
     * Page 1 replaces the shop center list; any higher page number appends to it.
     */
    public int mPageSize = 20, mPageNum = 1;

    public InsConBean mICBean;
    public NewInsConAdapter mICAdapter;
    public List<InsConBean> mICData = new ArrayList<>();
    public List<String> mSerTypeData  = new ArrayList<>();

    public InsConBean mICSBean;
    public NewInsConAdapter mICSAdapter;
    public MyPopupWindow mSerTypePw;
    public List<InsConBean> mShopCenterData = new ArrayList<>();
    public int mTotal, mSortType, mFieldType, mSerSortType, mSerFieldType;
    public String mKeyWords = "", mCateGory = "", mCateGoryId = "", mCateGoryStatus = "";
    /**
     * Sort options show a check mark only while mIsDistance is -1. Every sort choice resets it to
     * -1.
     */
    public int mIsClickCol = -1, mIsDistance = -1;
    public String mBrand = "";

    /**
     * Loads one page of this shop's products with the given filters. Results are appended, or
     * replace the list when mPageNum is 1. The last filter that loaded is cached so that repeat
     * loads with the same filter skip the loading dialog.
     */
    public void getShopInfo(final int fieldType, final String keywords, final int sortType, final String customCategory, final String categoryStatus){
        final int saveFType = Utils.readIntData(this, "shoFType");
        final String saveCStatus = Utils.readStringData(this, "shoCStatus");
        // The dialog shows for fieldType 0, or when fieldType or categoryStatus differs from the
        // last successful load. Fetching further pages with an unchanged non-zero filter stays
        // quiet.
        if(fieldType == 0 || saveFType != fieldType
                || !categoryStatus.equals(saveCStatus)){
            Utils.showDialog(this);
        }
        // Every filter is sent as a form field, including empty strings, so the server always
        // receives the full set.
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))
                .add("pageSize", String.valueOf(mPageSize))
                .add("orgId", mShopId)
                .add("keywords", keywords)
                .add("fieldType", String.valueOf(fieldType))
                .add("sortType", String.valueOf(sortType))
                .add("customCategory",customCategory)
                .add("customCategoryStatus", categoryStatus)
                .add("brand", mBrand).build();
        Request request = new Request.Builder().addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop-service.example/api/elastic/pub/commodity/list").post(formBody).build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a successful status dismisses the dialog and touches the list. A non-2xx
                // response leaves the screen unchanged.
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // The body is read here, on the OkHttp thread, because reading it is blocking
                    // I/O. It can be read only once, so the string is captured for the UI
                    // runnable.
                    final String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The cache is written before parsing. A body that then fails to
                                // parse still counts as the last loaded filter for the dialog
                                // check.
                                Utils.writeIntData(ShopOrgHomeActivity.this, "shoFType", fieldType);
                                Utils.writeStringData(ShopOrgHomeActivity.this, "shoCStatus", categoryStatus);
                                // Cleared inside the UI runnable rather than before the request,
                                // so the adapter never sees an emptied list while the request is
                                // pending.
                                if(mPageNum == 1){
                                    mShopCenterData.clear();
                                }
                                JSONObject jsonObject = new JSONObject(string);
                                mTotal = jsonObject.getInt("total");
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // An empty data array swaps the list for the "no shop" view.
                                if(jsonArray != null && jsonArray.length() > 0){
                                    rvShopCenter.setVisibility(View.VISIBLE);
                                    tvNoShop.setVisibility(View.GONE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        mICSBean = new InsConBean();
                                        mICSBean.setIc_id(object.optString("id"));
                                        mICSBean.setIc_orgId(object.optString("orgId"));
                                        mICSBean.setIc_name(object.optString("title"));
                                        mICSBean.setIc_org_name(object.optString("manufacturer"));
                                        mICSBean.setIc_from(object.optString("brand"));
                                        // Strips the JSON array punctuation, with no separator
                                        // kept. Example: ["Beijing","Shanghai"] becomes
                                        // "BeijingShanghai" before addressRelease.
                                        String addressStr = object.optString("placeDeliveryList").replace("[", "").replace("]", "")
                                                .replace("\"", "").replace(",", "");
                                        mICSBean.setIc_region(Utils.addressRelease(addressStr));
                                        mICSBean.setIc_count(object.optString("collectCount"));
                                        mICSBean.setIc_icon(object.optString("picture"));
                                        // optInt gives 0 when activityType is absent.
                                        mICSBean.setActivityType(object.optInt("activityType"));
                                        // optDouble gives NaN when price is absent or not numeric,
                                        // and NaN is what gets stored and later passed to the
                                        // detail page.
                                        double aDouble = object.optDouble("price");
                                        mICSBean.setIc_price(aDouble);
                                        mShopCenterData.add(mICSBean);
                                    }
                                }else{
                                    tvNoShop.setVisibility(View.VISIBLE);
                                    rvShopCenter.setVisibility(View.GONE);
                                }
                                String sizeLog = "mShopCenterData=====" + mShopCenterData.size();
                                // The bottom tip shows only for 1 to 4 items. Example: 3 items
                                // shows it, 0 or 5 hides it.
                                if (mShopCenterData.size() == 0 || mShopCenterData.size() > 4) {
                                    tvInsBottomTip.setVisibility(View.GONE);
                                } else {
                                    tvInsBottomTip.setVisibility(View.VISIBLE);
                                }
                                // The adapter exists only after shopCenterInfo has run. Before
                                // that the data is kept and picked up when the adapter is created.
                                if (mICSAdapter != null) {
                                    mICSAdapter.notifyDataSetChanged();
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
     * Toggles whether the user has collected this shop. The response "data" is the new state: true
     * means collected, false means not collected.
     */
    public void mecCollection(){
        Utils.showDialog(ShopOrgHomeActivity.this);
        FormBody formBody = new FormBody.Builder().add("orgId", mShopId).build();
        Request requestIns = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop-service.example/api/user/org/collection")
                .post(formBody).build();
        JCBApplication.client.newCall(requestIns).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    final String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                // Set before parsing, so it is 1 after any successful response,
                                // even one that fails to parse.
                                mIsClickCol = 1;
                                JSONObject jsonBasic = new JSONObject(string);
                                if(jsonBasic.getBoolean("data")){
                                    tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collectioned, 0, 0);
                                    tvShopCol.setText(getString(R.string.mec_col));
                                    ToastUtils.showShort(ShopOrgHomeActivity.this, getString(R.string.col_success));
                                }else{
                                    // The "not collected" icon depends on auth state. -1 uses the
                                    // unauthenticated variant.
                                    if(mIsAuth == -1){
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.un_auth_shop_home_uncol, 0, 0);
                                    }else{
                                        tvShopCol.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shop_collection, 0, 0);
                                    }
                                    tvShopCol.setText(getString(R.string.mec_un_col));
                                    ToastUtils.showShort(ShopOrgHomeActivity.this, getString(R.string.col_cancel));
                                }
                                // Reloads the shop details after every toggle so the rest of the
                                // page follows the new state.
                                getMecDetail();
                            }catch (Exception e){

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Binds the service list to mICData. Taps open SerDetailActivity with the item id, or the
     * no-network page when offline.
     */
    public void insConInfo(){
        tvMainShop.setVisibility(View.VISIBLE);
        rvMainShop.setVisibility(View.VISIBLE);
        mICAdapter = new NewInsConAdapter(this, mICData, 3);
        rvMainShop.setAdapter(mICAdapter);
        mICAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if(!isNetWork){ toNoNetWork(); }else{
                    String ser_item_id = mICData.get(position).getIc_id();
                    Intent intent1 = new Intent(ShopOrgHomeActivity.this, SerDetailActivity.class);
                    intent1.putExtra("ser_id", ser_item_id);
                    startActivity(intent1);
                }
            }
        });
    }

    /**
     * Binds the shop center list to mShopCenterData, which getShopInfo fills. The same list object
     * must be kept, because getShopInfo only clears and refills it and then notifies this adapter.
     */
    public void shopCenterInfo(){
        mICSAdapter = new NewInsConAdapter(this, mShopCenterData, 3);
        rvShopCenter.setAdapter(mICSAdapter);
        mICSAdapter.setOnItemClickListener(new NewInsConAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if(!isNetWork){ toNoNetWork(); }else{
                    String ins_item_id = mShopCenterData.get(position).getIc_id();
                    double ins_item_price = mShopCenterData.get(position).getIc_price();
                    String mec_id = mShopCenterData.get(position).getIc_orgId();
                    // The detail page receives the product id, the price already parsed from the
                    // list, and the owning org id.
                    Intent mIntent = new Intent(ShopOrgHomeActivity.this, NewInsDetailActivity.class);
                    mIntent.putExtra("ins_id", ins_item_id);
                    mIntent.putExtra("ins_item_price", ins_item_price);
                    mIntent.putExtra("mec_id", mec_id);
                    startActivity(mIntent);
                }
            }
        });
    }

    /**
     * Shows a filter popup. Type 1 is product sort, type 2 is product category, and type 3 is
     * service sort. Types 1 and 2 drop below llTypeView; type 3 drops below llSerTab.
     */
    public void typeView(int type){
        View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mec_type_dialog, null);
        mSerTypePw = new MyPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSerTypePw.setFocusable(true);
        mSerTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayout mLLSerType = inflate.findViewById(R.id.linear_comp);
        mLLSerType.setOnClickListener(this);
        // mSerTypeData is a field reused by every popup, so it must be emptied before this type's
        // options are added. Otherwise options would pile up across openings.
        if (mSerTypeData != null) {
            mSerTypeData.clear();
            mLLSerType.removeAllViews();
        }
        if(type == 1 || type == 2){
            mSerTypePw.showAsDropDown(llTypeView);
        }else{
            mSerTypePw.showAsDropDown(llSerTab);
        }
        switch (type){
            case 1:
                tvShopCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                tvShopCom.setTextColor(getColor(R.color.ins_con_top_bg));
                tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                tvShopType.setTextColor(getColor(R.color.search_cancel_gray));
                tvInsSales.setTextColor(getColor(R.color.search_cancel_gray));
                mSerTypeData.add(getString(R.string.tv_zh));
                mSerTypeData.add(getString(R.string.tv_ser_type1));
                mSerTypeData.add(getString(R.string.tv_ser_type2));
                mSerTypeData.add(getString(R.string.tv_ser_type4));
                break;
            case 2:
                tvShopType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                tvShopType.setTextColor(getColor(R.color.ins_con_top_bg));
                tvShopCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
                tvShopCom.setTextColor(getColor(R.color.search_cancel_gray));
                tvInsSales.setTextColor(getColor(R.color.search_cancel_gray));
                mSerTypeData.add(getString(R.string.con_bg_type6));
                mSerTypeData.add(getString(R.string.shop_center_type1));
                break;
            case 3:
                tvSerCom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
                tvSerCom.setTextColor(getColor(R.color.ins_con_top_bg));
                tvSerSales.setTextColor(getColor(R.color.search_cancel_gray));
                mSerTypeData.add(getString(R.string.tv_zh));
                mSerTypeData.add(getString(R.string.tv_ser_type1));
                mSerTypeData.add(getString(R.string.tv_ser_type2));
                mSerTypeData.add(getString(R.string.tv_ser_type4));
                break;
            default:
                break;
        }
        TextView tvPow = inflate.findViewById(R.id.tv_pw_dismiss);
        tvPow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSerTypePw != null) {
                    mSerTypePw.dismiss();
                }
            }
        });

        // One row per option. The row for the current tab label gets the check mark, so what was
        // selected before shows on reopening.
        for (int i = 0; i < mSerTypeData.size(); i++) {
            View viewType = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
            TextView tvValue = viewType.findViewById(R.id.tv_comp_type);
            TextView tvCheck = viewType.findViewById(R.id.tv_comp_check);
            TextView tvMore = viewType.findViewById(R.id.tv_comp_more);
            tvValue.setText(mSerTypeData.get(i));
            mLLSerType.addView(viewType);
            switch (type){
                case 1:
                    if(tvShopCom.getText().equals(mSerTypeData.get(i)) && mIsDistance == -1){
                        tvValue.setTextColor(getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    // The second category row leads to a separate category screen, so it shows a
                    // "more" marker.
                    if (i == 1) {tvMore.setVisibility(View.VISIBLE); }
                    if(tvShopType.getText().equals(mSerTypeData.get(i))){
                        tvValue.setTextColor(getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if(tvSerCom.getText().equals(mSerTypeData.get(i)) && mIsDistance == -1){
                        tvValue.setTextColor(getColor(R.color.ins_con_top_bg));
                        tvCheck.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            final int finalI = i;
            viewType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 means the shop list is not reloaded after this choice
                    int mIsSales = -1;
                    // Only the tapped row keeps the highlight and check; every other row is reset.
                    for (int j = 0; j < mLLSerType.getChildCount(); j++) {
                        final TextView tvChangeType = mLLSerType.getChildAt(j).findViewById(R.id.tv_comp_type);
                        final TextView tvChangeCheck = mLLSerType.getChildAt(j).findViewById(R.id.tv_comp_check);
                        if (finalI == j) {
                            tvChangeType.setTextColor(getColor(R.color.ins_con_top_bg));
                            tvChangeCheck.setVisibility(View.VISIBLE);
                        } else {
                            tvChangeType.setTextColor(getColor(R.color.find_test_jgtj));
                            tvChangeCheck.setVisibility(View.GONE);
                        }
                    }
                    switch (type){
                        case 1:
                            tvShopCom.setText(mSerTypeData.get(finalI));
                            // Option index maps to (fieldType, sortType): 0 gives (0,0), 1 gives
                            // (1,1), 2 gives (1,0), 3 gives (2,1).
                            switch (finalI) {
                                case 0:
                                    mFieldType = 0;
                                    mSortType = 0;
                                    break;
                                case 1:
                                    mFieldType = 1;
                                    mSortType = 1;
                                    break;
                                case 2:
                                    mFieldType = 1;
                                    mSortType = 0;
                                    break;
                                case 3:
                                    mFieldType = 2;
                                    mSortType = 1;
                                    break;
                                case 4:
                                    mFieldType = 3;
                                    mSortType = 0;
                                    break;
                            }
                            mIsDistance = -1;
                            mIsSales = 1;
                            break;
                        case 2:
                            mIsSales = 1;
                            switch (finalI) {
                                case 0:
                                    mCateGory = "";
                                    mCateGoryStatus = "";
                                    break;
                                case 1:
                                    // Category selection continues in ShopCTypeActivity under
                                    // request code 1. The tab label and the list are left
                                    // unchanged here.
                                    Intent typeIntent = new Intent(ShopOrgHomeActivity.this, ShopCTypeActivity.class);
                                    typeIntent.putExtra("mec_id", mShopId);
                                    startActivityForResult(typeIntent, 1);
                                    mIsSales = -1;
                                    break;
                                case 2:
                                    mCateGory = "";
                                    mCateGoryStatus = "1";
                                    break;
                                default:
                                    mIsSales = -1;
                                    break;
                            }
                            // The tab label changes only when the choice applies immediately.
                            if(mIsSales != -1){tvShopType.setText(mSerTypeData.get(finalI));}
                            break;
                        case 3:
                            tvSerCom.setText(mSerTypeData.get(finalI));
                            // Same index mapping as the product sort, kept in separate fields so
                            // the two tabs sort independently.
                            switch (finalI) {
                                case 0:
                                    mSerFieldType = 0;
                                    mSerSortType = 0;
                                    break;
                                case 1:
                                    mSerFieldType = 1;
                                    mSerSortType = 1;
                                    break;
                                case 2:
                                    mSerFieldType = 1;
                                    mSerSortType = 0;
                                    break;
                                case 3:
                                    mSerFieldType = 2;
                                    mSerSortType = 1;
                                    break;
                            }
                            mIsDistance = -1;
                            break;
                        default:
                            break;
                    }
                    // Product popups reload only when mIsSales was set. The service popup always
                    // reloads the service list.
                    if(type == 1 || type == 2){
                        if (mIsSales != -1) {
                            getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);
                        }
                    }else{
                        getTestService();
                    }
                    mSerTypePw.dismiss();
                }
            });
        }
    }
}
