package com.selrazo.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.selrazo.app.R;
import com.selrazo.app.adapter.HotSerAdapter;
import com.selrazo.app.adapter.PositionAdapter;
import com.selrazo.app.adapter.RecManAdapter;
import com.selrazo.app.bean.HotSerBean;
import com.selrazo.app.bean.InsConBean;
import com.selrazo.app.bean.PositionBean;
import com.selrazo.app.bean.RecManBean;
import com.selrazo.app.bean.TestOrgBean;
import com.selrazo.app.recycleview.PagingScrollHelper;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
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
 *      实验室
 *      检测机构
 *      商家和制造商的公司主页
 */
public class ShopOrgHomeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener{
    @BindView(R.id.rv_ins_recommend_list)
    public RecyclerView rvRecMan;
    @BindView(R.id.rl_shop_rec_goods)
    public RelativeLayout rlShopRec;
    @BindView(R.id.rv_hot_service_list)
    public RecyclerView rvSerInfo;
    @BindView(R.id.ll_shop_rec_manufacturer)
    public LinearLayout llRecMan;
    @BindView(R.id.ll_hot_service_list)
    public LinearLayout llSerInfo;
    public PositionBean mPosBean;
    @BindView(R.id.no_rec_goods)
    public TextView tvNoRecSer;
    @BindView(R.id.no_hot_service)
    public TextView tvNoSer;
    @BindView(R.id.no_position)
    public TextView tvNoPosition;
    @BindView(R.id.rv_goods_position)
    public RecyclerView rvPosition;
    //推荐商品列表
    public List<InsConBean> mICData = new ArrayList<>();
    /**
     * Reused as the current item while parsing. Each item gets a new bean before it is added to
     * mICData.
     */
    public InsConBean mICBean;
    public RecManAdapter mRecAdapter;
    /**
     * Reused as the current organisation while parsing. Each one gets a new bean before it is
     * added to mShopData.
     */
    public RecManBean mRecBean;
    public List<TestOrgBean> mRecManData;
    public TestOrgBean mTOBean;
    /**
     * Static, so every instance of this activity shares one shop id, including the one started
     * from onShopDetailClick.
     */
    public static String mShopId = "";
    public List<RecManBean> mShopData = new ArrayList<>();
    public HotSerBean mSerBean;
    public int mSerFieldType;
    public String mKeyWords = "";
    public int mSerSortType;
    public int mSerTotal;
    /**
     * Items requested per page of services.
     */
    public int mSerPageSize = 20;
    /**
     * 1 is the page that clears mSerData on load.
     */
    public int mSerPageNum = 1;
    //自定义分类Id
    public String mSerCateGoryId = "";
    //自定义分类状态
    public String mSerCateGoryStatus = "";
    //判断是商家还是制造商
    public int mOrgType = 1;
    public HotSerAdapter mSerAdapter;
    public List<HotSerBean> mSerData = new ArrayList<>();
    public int mPosTotal;
    /**
     * Items requested per page of positions.
     */
    public int mPosPageSize = 20;
    /**
     * 1 is the page that clears mPosData on load.
     */
    public int mPosPageNum = 1;
    //职位信息
    public List<PositionBean> mPosData=new ArrayList<>();
    public PositionAdapter mPosAdapter;
    /**
     * -1 keeps getPosition from showing the loading dialog.
     */
    public int isPos=-1;
    @BindView(R.id.tv_main_record)
    public TextView tvMainShop;

    /**
     * Filled by getBrandInfo with the "all" entry first, followed by brand names in server order.
     */
    public List<String> mBrandList=new ArrayList<>();

    /**
     * 推荐商品列表
     */
    public void getInsCon(){
        Utils.showDialog(this);
        FormBody formBody = new FormBody.Builder()
                .add("type",String.valueOf(2))
                .add("orgId",mShopId)
                .build();
        // Every request sends the same bearer Authorization header built from GlobalVar.
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.app-backend.example/api/elastic/pub/product/recommend/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    Utils.dismissDialog();
                    // The body is read on the OkHttp worker thread. string() can be read only
                    // once, so the text is kept in result for the UI runnable.
                    final String result = response.body().string();
                    // Views and the shared lists are touched only on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cleared before parsing. If a later getString or getDouble
                                // throws, the list keeps only the items parsed so far, and the
                                // adapter is not refilled.
                                mICData.clear();
                                JSONObject object = new JSONObject(result);
                                JSONArray data = object.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject info = data.getJSONObject(i);
                                    mICBean = new InsConBean();
                                    mICBean.setIc_id(info.getString("id"));
                                    mICBean.setIc_orgId(info.getString("orgId"));
                                    mICBean.setIc_name(info.getString("productName"));
                                    mICBean.setIc_org_name(info.getString("orgName"));
                                    mICBean.setIc_count(info.getString("collectCount"));
                                    mICBean.setIc_icon(info.getString("productPic"));
                                    // getDouble throws when itemPrice is missing or not numeric,
                                    // which stops the whole batch in the catch below.
                                    double price = info.getDouble("itemPrice");
                                    mICBean.setIc_price(price);
                                    //活动类型
                                    mICBean.setActivityType(info.optInt("activityType"));
                                    // Only a present, non-null and non-empty helpProjectIdList
                                    // marks the item as activity goods. A missing key, null or []
                                    // leaves the default.
                                    if(info.has("helpProjectIdList")){
                                        JSONArray jsonArray=info.optJSONArray("helpProjectIdList");
                                        if(jsonArray!=null){
                                            if(jsonArray.length()>0){
                                                mICBean.setIsActivityGoods(1);
                                            }
                                        }
                                    }
                                    mICData.add(mICBean);
                                }
                                // mICData is created with the field and never set to null, so only
                                // the size check decides. An empty result shows the no-goods text
                                // and hides the block.
                                if(mICData!=null&&mICData.size()>0){
                                    //填充适配器
                                    insConInfo();
                                } else {
                                    tvMainShop.setVisibility(View.VISIBLE);
                                    tvNoRecSer.setVisibility(View.VISIBLE);
                                    rlShopRec.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                String msg = "e============" + e.getMessage();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取制造商和商家公司信息
     */
    public void getManRecList() {
        FormBody body = new FormBody.Builder()
                .add("orgId", mShopId)
                .add("orgType", String.valueOf(mOrgType))
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.app-backend.example/api/user/pub/org/shop/recommend")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Body read on the worker thread and handed to the UI thread as a final
                    // string.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cleared before parsing, so the list never mixes two responses.
                                mShopData.clear();
                                JSONObject json = new JSONObject(result);
                                JSONArray data = json.getJSONArray("data");
                                // An empty data array hides the recommended-organisation block. A
                                // missing "data" key throws instead and leaves the views
                                // unchanged.
                                if (data.length() > 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject info = data.getJSONObject(i);
                                        mRecBean = new RecManBean();
                                        mRecBean.setId(info.getString("orgId"));
                                        mRecBean.setManName(info.getString("orgName"));
                                        mRecBean.setType(info.getString("orgType"));
                                        // Only logo and num are optional here (empty string and 0
                                        // when absent). Any other missing key throws and leaves
                                        // mShopData partly filled.
                                        mRecBean.setLogo(info.optString("logo"));
                                        mRecBean.setShopAddress(info.getString("regionName"));
                                        int productTotal = info.optInt("num");
                                        mRecBean.setShopCount(productTotal);
                                        //主营业务
                                        JSONArray mainSales = info.getJSONArray("mainBusinessList");
                                        // Turns the JSON array into plain comma-separated text,
                                        // e.g. ["a","b"] becomes a,b. Brackets or quotes inside a
                                        // name are removed as well.
                                        String mainSale = mainSales.toString().replace("[", "")
                                                .replace("]", "").replace("\"", "");
                                        mRecBean.setMainSale(mainSale);
                                        // A new list for each organisation, so each RecManBean
                                        // keeps its own newest items.
                                        mRecManData = new ArrayList<>();
                                        JSONArray newestList = info.getJSONArray("newestList");
                                        for (int j = 0; j < newestList.length(); j++) {
                                            JSONObject infos = newestList.getJSONObject(j);
                                            mTOBean = new TestOrgBean();
                                            mTOBean.setGoodsId(infos.getString("goodsId"));
                                            mTOBean.setLogo(infos.getString("pic"));
                                            mRecManData.add(mTOBean);
                                        }
                                        mRecBean.setShopList(mRecManData);
                                        mShopData.add(mRecBean);
                                    }
                                    //填充适配器
                                    recManInfo();
                                } else {
                                    //隐藏推荐商家layout布局
                                    llRecMan.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 制造商和商家首页热门服务接口
     */
    public void getTestService() {
        //获取上次进入时的筛选条件
        int sType = Utils.readIntData(this, "shoSerFType");
        // The loading dialog is skipped only when a field type is set and equals the one saved by
        // the last successful load at the "shoSerFType" key. The first load with field type 0
        // always shows it.
        if(mSerFieldType!=0&&sType==mSerFieldType){

        }else{
            Utils.showDialog(this);
        }
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mSerPageNum))
                .add("pageSize", String.valueOf(mSerPageSize))
                .add("orgId",mShopId)
                .add("keywords",mKeyWords)
                .add("fieldType", String.valueOf(mSerFieldType))
                .add("sortType", String.valueOf(mSerSortType))
                //自定义分类id
                .add("customCategory",mSerCateGoryId)
                //自定义分类状态
                .add("customCategoryStatus",mSerCateGoryStatus)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.app-backend.example/api/elastic/pub/service/list")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // Body read once on the worker thread, before switching to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The service block is shown before parsing, so it stays visible even
                            // if parsing fails.
                            llSerInfo.setVisibility(View.VISIBLE);
                            try {
                                //存储当前筛选框信息
                                Utils.writeIntData(ShopOrgHomeActivity.this,"shoSerFType",mSerFieldType);
                                // Page 1 replaces the list and any later page appends to it, so
                                // mSerPageNum must be set before calling.
                                if (mSerPageNum == 1) {
                                    mSerData.clear();
                                }
                                JSONObject object = new JSONObject(result);
                                int code = object.getInt("code");
                                // Total count reported by the server, kept next to the page number
                                // and size used for the request.
                                mSerTotal = object.getInt("total");
                                JSONArray array = object.getJSONArray("data");
                                // An empty array hides the list on any page, not only page 1.
                                if (array.length() > 0) {
                                    tvNoSer.setVisibility(View.GONE);
                                    rvSerInfo.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject itemObj = array.getJSONObject(i);
                                        mSerBean = new HotSerBean();
                                        mSerBean.setId(itemObj.getString("id"));
                                        mSerBean.setOrgId(itemObj.getString("orgId"));
                                        // authStatus is optional and becomes an empty string when
                                        // absent. The other keys read with getString are required.
                                        mSerBean.setAuthStatus(itemObj.optString("authStatus"));
                                        mSerBean.setProductName(itemObj.getString("productName"));
                                        mSerBean.setOrgName(itemObj.getString("orgName"));
                                        mSerBean.setProductPic(itemObj.getString("productPic"));
                                        mSerBean.setCollectCount(itemObj.getString("collectCount"));
                                        //活动类型
                                        mICBean.setActivityType(itemObj.optInt("activityType"));
                                        double price = itemObj.getDouble("itemPrice");
                                        mSerBean.setItemPrice(price);
                                        // Same activity-goods rule as in getInsCon.
                                        if(itemObj.has("helpProjectIdList")){
                                            JSONArray jsonArray=itemObj.optJSONArray("helpProjectIdList");
                                            if(jsonArray!=null){
                                                if(jsonArray.length()>0){
                                                    mSerBean.setIsActivityGoods(1);
                                                }
                                            }
                                        }
                                        mSerData.add(mSerBean);
                                    }
                                    // With no adapter attached yet, the parsed items are only
                                    // stored in mSerData.
                                    if (mSerAdapter != null) {
                                        mSerAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    rvSerInfo.setVisibility(View.GONE);
                                    tvNoSer.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                String msg = "exception----" + e.getMessage();
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * 填充适配器
     */
    public void recManInfo() {
        // A new adapter is built on every successful load over the current mShopData.
        mRecAdapter = new RecManAdapter(this, mShopData, 1);
        rvRecMan.setAdapter(mRecAdapter);
        mRecAdapter.setOnItemClickListener(new RecManAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onShopDetailClick(View view, int position) {
                // Without a network it redirects and returns, so no activity is started.
                if (!isNetWork) {
                    toNoNetWork();
                    return;
                } else {
                    // position indexes mShopData, which is the list given to the adapter in this
                    // method.
                    String mecId = mShopData.get(position).getId();
                    String manufacturer = mShopData.get(position).getType();
                    //跳转到制造商商家公司
                    Intent intent = new Intent(ShopOrgHomeActivity.this, ShopOrgHomeActivity.class);
                    intent.putExtra("mec_id", mecId);
                    intent.putExtra("manufacturer", manufacturer);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 品牌列表信息
     */
    public void getBrandInfo(){
        FormBody body = new FormBody.Builder()
                .add("orgId", mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.app-backend.example/api/goods/pub/instrument/brand/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // Body read once on the worker thread, before switching to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Cleared on every successful response, so the list never carries
                                // brands from an earlier shop.
                                mBrandList.clear();
                                JSONObject object = new JSONObject(result);
                                // The "all" entry always sits at index 0, so the list holds at
                                // least one item even when the server returns no brands.
                                mBrandList.add(getString(R.string.type_all));
                                JSONArray array = object.getJSONArray("data");
                                // getJSONArray throws rather than returning null, so a missing
                                // "data" key ends in the catch with only the "all" entry left.
                                if(array!=null&&array.length()>0){
                                    for(int i=0;i<array.length();i++){
                                        mBrandList.add(array.get(i).toString());
                                    }
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 职位列表
     */
    public void getPosition(final String keyWord) {
        // While isPos is -1, position requests run without the loading dialog.
        if(isPos!=-1){
            Utils.showDialog(this);
        }
        FormBody body = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPosPageNum))
                .add("pageSize", String.valueOf(mPosPageSize))
                .add("orgId", mShopId)
                .add("keywords",keyWord)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer+GlobalVar.login_token)
                .url("https://www.app-backend.example/api/elastic/pub/position/list")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Utils.dismissDialog();
                    // Body read once on the worker thread, before switching to the UI thread.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Same paging rule as the service list: page 1 clears mPosData and
                                // later pages append.
                                if(mPosPageNum ==1){
                                    mPosData.clear();
                                }
                                JSONObject object = new JSONObject(result);
                                // Total count reported by the server, kept next to the page number
                                // and size used for the request.
                                mPosTotal = object.getInt("total");
                                int code = object.getInt("code");
                                JSONArray array = object.getJSONArray("data");
                                // getJSONArray throws rather than returning null, so a missing
                                // "data" key ends in the catch.
                                if(array!=null){
                                    if(array.length()>0){
                                        rvPosition.setVisibility(View.VISIBLE);
                                        tvNoPosition.setVisibility(View.GONE);
                                        for(int i=0;i<array.length();i++){
                                            JSONObject itemObj=array.getJSONObject(i);
                                            mPosBean=new PositionBean();
                                            mPosBean.setId(itemObj.getString("id"));
                                            mPosBean.setName(itemObj.getString("positionName"));
                                            // Salary is kept as the server's text, with no number
                                            // parsing.
                                            String money=itemObj.getString("salary");
                                            mPosBean.setMoney(money);
                                            mPosBean.setAddress(itemObj.getString("regionName"));
                                            mPosBean.setTime(itemObj.getString("experience"));
                                            mPosBean.setEducation(itemObj.getString("education"));
                                            mPosBean.setTitle(itemObj.getString("title"));
                                            mPosBean.setCompany(itemObj.getString("orgName"));
                                            mPosBean.setOrgScale(itemObj.getString("orgScale"));
                                            //公司优势
                                            JSONArray array1=itemObj.getJSONArray("orgAdvantage");
                                            // Unlike the main business text, this stays raw JSON
                                            // array text, e.g. ["a","b"], with brackets and quotes
                                            // kept.
                                            String resultOrg=array1.toString();
                                            mPosBean.setOrgAdvantage(resultOrg);
                                            //公司福利
                                            JSONArray welfareArray=itemObj.getJSONArray("orgWelfare");
                                            String resultWel=welfareArray.toString();
                                            mPosBean.setWelfare(resultWel);
                                            mPosData.add(mPosBean);
                                        }
                                        // With no adapter attached yet, the parsed positions are
                                        // only stored in mPosData.
                                        if(mPosAdapter!=null){
                                            mPosAdapter.notifyDataSetChanged();
                                        }
                                    }else{
                                        rvPosition.setVisibility(View.GONE);
                                        tvNoPosition.setVisibility(View.VISIBLE);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
}
