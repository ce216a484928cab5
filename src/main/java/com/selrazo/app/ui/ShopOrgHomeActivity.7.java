package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.selrazo.app.R;
import com.selrazo.app.adapter.LiveOrAppointAdapter;
import com.selrazo.app.bean.LiveAppointBean;
import com.selrazo.app.bean.ShopTypeBean;
import com.selrazo.app.liveutil.LiveItemBean;
import com.selrazo.app.recycleview.PagingScrollHelper;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyLinearLayoutManager;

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

public class ShopOrgHomeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener {

    /**
     * Sent as the "org_icon" extra when an item with status 0 is opened.
     */
    public String mShopLogo;
    @BindView(R.id.llLivePoint)
    public LinearLayout llLivePoint;
    @BindView(R.id.rvLiveOrNotice)
    public RecyclerView rvLiveOrNotice;
    /**
     * Read by the scroll listener in getLiveNoticeInfo. It must be non-null before the list
     * scrolls.
     */
    public MyLinearLayoutManager mLiveManager;
    public LiveOrAppointAdapter mNoticeAdapter;
    public List<LiveAppointBean> mNoticeData = new ArrayList<>();
    /**
     * This field is static, so the value set most recently is shared by all instances and is sent
     * as orgId by both category requests.
     */
    public static String mShopId = "";

    /**
     * Passed unchanged as "live_bean" for every item with status 1.
     */
    public LiveItemBean mLiveItemBean;

    //店铺仪器分类
    public List<ShopTypeBean> mShopTypeData = new ArrayList<>();
    /**
     * This field is reassigned for each entry while the list is built. After parsing, it refers to
     * the last entry added.
     */
    public ShopTypeBean mSBean;
    //店铺服务分类
    public List<ShopTypeBean> mShopSerTypeData = new ArrayList<>();
    public ShopTypeBean mSerSBean;
    public void getLiveNoticeInfo() {
        if (llLivePoint != null) {
            llLivePoint.removeAllViews();
        }
        //有几个数据，添加几个点
        for (int i = 0; i < mNoticeData.size(); i++) {
            View point = LayoutInflater.from(this).inflate(R.layout.layout_shop_home_point, null);
            ImageView imgPoint = (ImageView) point.findViewById(R.id.imgPoint);
            //默认第一张图片选中
            if (i == 0) {
                imgPoint.setBackgroundResource(R.mipmap.item_pro);
            }
            //容器中添加对应个数的点
            llLivePoint.addView(point);
        }

        // The adapter is built only on the first call. Later calls reuse it and set it on the
        // RecyclerView again.
        if(mNoticeAdapter == null){
            mNoticeAdapter = new LiveOrAppointAdapter(this, mNoticeData);
        }
        rvLiveOrNotice.setAdapter(mNoticeAdapter);

        // A new listener is added on every call, alongside any added earlier, and each of them
        // rebuilds the dots on every scroll state change.
        rvLiveOrNotice.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                //获取当前显示的最后一个的item的position
                int lastVisibleItem = mLiveManager.findLastVisibleItemPosition() % mNoticeData.size();
                //根据条目切换点的背景
                if (llLivePoint != null) {
                    llLivePoint.removeAllViews();
                }
                //有几个数据，添加几个点
                for (int i = 0; i < mNoticeData.size(); i++) {
                    View point = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_point, null);
                    ImageView imgPoint = (ImageView) point.findViewById(R.id.imgPoint);
                    //容器中添加对应个数的点
                    llLivePoint.addView(point);
                    // This runs after each dot is added and resets every dot added so far. After
                    // the last pass, only the dot whose index equals lastVisibleItem shows
                    // item_pro and all others show item_normal.
                    for (int index = 0; index < llLivePoint.getChildCount(); index++) {
                        //拿到对应位置的点
                        ImageView imageView = (ImageView) llLivePoint.getChildAt(index).findViewById(R.id.imgPoint);
                        //判断当前条目的位置是否和点的位置一样，一样选中
                        if (lastVisibleItem == index) {
                            imageView.setBackgroundResource(R.mipmap.item_pro);
                        } else {
                            imageView.setBackgroundResource(R.mipmap.item_normal);
                        }
                    }

                }
            }
        });

        mNoticeAdapter.setOnItemClickListener(new LiveOrAppointAdapter.onRecycleViewItemClick() {

            @Override
            public void onItemClick(View v, int position) {
                String mContent;
                // This stays null for status 2 and for unmatched values, so the check below skips
                // startActivity.
                Intent i = null;
                String anchorId = mNoticeData.get(position).getId();
                int aStatus = mNoticeData.get(position).getaStatus();
                String liveNoticeId = mNoticeData.get(position).getLiveNoticeId();
                String liveCover = mNoticeData.get(position).getLiveCover();
                String anchorName = mNoticeData.get(position).getAnchorName();
                int aCount = mNoticeData.get(position).getaCount();
                String liveTime = mNoticeData.get(position).getLiveTime();
                String liveSubject = mNoticeData.get(position).getLiveSubject();
                boolean isAppointment = mNoticeData.get(position).isAppointment();
                boolean isFollow = mNoticeData.get(position).isFollow();
                int watchType = mNoticeData.get(position).getWatchType();
                // Status 0 opens ShopHomeAppointActivity with the item's details. Status 1 opens
                // LiveListActivity unless the item's id is the user's org_id. Status 2 only shows
                // a toast. Any other value does nothing.
                switch (aStatus) {
                    case 0:
                        i = new Intent(ShopOrgHomeActivity.this, ShopHomeAppointActivity.class);
                        i.putExtra("live_notice_id", liveNoticeId);
                        i.putExtra("mec_id", mShopId);
                        i.putExtra("live_cover", liveCover);
                        i.putExtra("org_icon", mShopLogo);
                        i.putExtra("org_name", anchorName);
                        i.putExtra("live_appointment_count", aCount);
                        i.putExtra("live_time", liveTime);
                        i.putExtra("live_subject", liveSubject);
                        i.putExtra("live_is_appointment", isAppointment);
                        break;
                    case 1:
                        // GlobalVar.org_id must be non-null here. When the item's id matches it,
                        // the user gets a toast and no screen opens.
                        if(GlobalVar.org_id.equals(anchorId)){
                            mContent = getString(R.string.living_tip);
                            ToastUtils.showShort(ShopOrgHomeActivity.this, mContent);
                            return;
                        }
                        i = new Intent(ShopOrgHomeActivity.this, LiveListActivity.class);
                        // Every item with status 1 passes the same mLiveItemBean field, not data
                        // read from the clicked position.
                        i.putExtra("live_bean", mLiveItemBean);
                        break;
                    case 2:
                        mContent = getString(R.string.live_end_tip);
                        ToastUtils.showShort(ShopOrgHomeActivity.this, mContent);
                        break;
                }
                if (i != null) {
                    startActivity(i);
                }
            }

            @Override
            public void onAppointClick(View v, int position) {
                String mContent;
                TextView tvAppointLive = v.findViewById(R.id.tvAppointLive);
                //游客进来
                if (!GlobalVar.isLogin) {
                    /**
                     * 点击出现选择登录界面
                     */
                    oneKeyLoginUtil.oneKeyLogin("noticeLive");
                    return;
                }else {
                    String anchorId = mNoticeData.get(position).getId();
                    // Same org_id check as for status 1 in onItemClick, but it shows living_tip1
                    // instead.
                    if(GlobalVar.org_id.equals(anchorId)){
                        mContent = getString(R.string.living_tip1);
                        ToastUtils.showShort(ShopOrgHomeActivity.this, mContent);
                        return;
                    }
                    // Reached only by logged-in users whose org_id differs from the item's id.
                    orgFollow(position, tvAppointLive);
                }
            }
        });
    }

    public void getShopType() {
        FormBody body = new FormBody.Builder()
                .add("orgId",mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/pub/instrument/custom")
                .post(body)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The dialog is dismissed only for a successful response. onFailure does
                    // nothing.
                    Utils.dismissDialog();
                    // The body is read on OkHttp's callback thread before switching to the UI
                    // thread. It can be read only once.
                    String result = response.body().string();
                    // mShopTypeData is changed only on the UI thread.
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(result);
                                JSONArray ja = jo.getJSONArray("data");
                                // If "data" is missing or is not an array, getJSONArray throws,
                                // the empty catch swallows it and the list stays as it was. An
                                // empty array takes the else branch, which adds only the header
                                // entry.
                                if (ja != null && ja.length() > 0) {
                                    //设置所有分类
                                    mSBean = new ShopTypeBean();
                                    //设置id
                                    mSBean.setId("first");
                                    //设置className
                                    mSBean.setName(getString(R.string.con_bg_type6));

                                    List<ShopTypeBean> children = new ArrayList<>();

                                    ShopTypeBean mCBean = new ShopTypeBean();
                                    mCBean.setId("second");
                                    mCBean.setName(getString(R.string.type_all));
                                    children.add(mCBean);

                                    mSBean.setChildList(children);
                                    // Results are appended and the list is not cleared here, so
                                    // each successful call adds another full set.
                                    mShopTypeData.add(mSBean);

                                    // A JSON error partway through ends the loop in the catch, and
                                    // the entries added before it remain in the list.
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo_instrumentType = ja.getJSONObject(i);
                                        mSBean = new ShopTypeBean();
                                        mSBean.setId(jo_instrumentType.getString("instrumentCustomId"));
                                        mSBean.setName(jo_instrumentType.getString("customName"));

                                        //如果有子分类，则进行解析
                                        List<ShopTypeBean> children1 = new ArrayList<>();
                                        if (jo_instrumentType.has("children")) {
                                            JSONArray ja_children = jo_instrumentType.getJSONArray("children");
                                            //设置所有分类
                                            ShopTypeBean cBean = new ShopTypeBean();
                                            //设置id
                                            cBean.setId("childSecond");
                                            //设置className
                                            cBean.setName(getString(R.string.type_all));
                                            children1.add(cBean);
                                            mSBean.setChildList(children1);
                                            for (int j = 0; j < ja_children.length(); j++) {
                                                JSONObject jo_children = ja_children.getJSONObject(j);
                                                ShopTypeBean mCBean1 = new ShopTypeBean();
                                                mCBean1.setId(jo_children.getString("instrumentCustomId"));
                                                mCBean1.setName(jo_children.getString("customName"));
                                                children1.add(mCBean1);
                                            }
                                            mSBean.setChildList(children1);
                                        }else{
                                            // A category without "children" still gets a single
                                            // "all" entry, so every category has at least one
                                            // child.
                                            ShopTypeBean cBean = new ShopTypeBean();
                                            //设置id
                                            cBean.setId("childSecond");
                                            //设置className
                                            cBean.setName(getString(R.string.type_all));
                                            children1.add(cBean);
                                            mSBean.setChildList(children1);
                                        }
                                        mShopTypeData.add(mSBean);
                                    }
                                } else {
                                    //设置所有分类
                                    mSBean = new ShopTypeBean();
                                    //设置id
                                    mSBean.setId("first");
                                    //设置className
                                    mSBean.setName(getString(R.string.con_bg_type6));

                                    List<ShopTypeBean> children = new ArrayList<>();

                                    ShopTypeBean mCBean = new ShopTypeBean();
                                    mCBean.setId("second");
                                    mCBean.setName(getString(R.string.type_all));
                                    children.add(mCBean);
                                    mSBean.setChildList(children);
                                    mShopTypeData.add(mSBean);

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
     * This works the same way as getShopType, but it fills mShopSerTypeData, reads
     * "productCustomId" and uses the ids "ser_first", "ser_second" and "ser_child_second".
     */
    public void getShopSerType() {
        FormBody body = new FormBody.Builder()
                .add("orgId",mShopId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.shop.example/api/goods/pub/product/custom")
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
                    String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(result);
                                JSONArray ja = jo.getJSONArray("data");
                                if (ja != null && ja.length() > 0) {
                                    //设置所有分类
                                    mSerSBean = new ShopTypeBean();
                                    //设置id
                                    mSerSBean.setId("ser_first");
                                    //设置className
                                    mSerSBean.setName(getString(R.string.con_bg_type6));

                                    List<ShopTypeBean> children = new ArrayList<>();

                                    ShopTypeBean mCBean = new ShopTypeBean();
                                    mCBean.setId("ser_second");
                                    mCBean.setName(getString(R.string.type_all));
                                    children.add(mCBean);

                                    mSerSBean.setChildList(children);
                                    mShopSerTypeData.add(mSerSBean);

                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo_instrumentType = ja.getJSONObject(i);
                                        mSerSBean = new ShopTypeBean();
                                        mSerSBean.setId(jo_instrumentType.getString("productCustomId"));
                                        mSerSBean.setName(jo_instrumentType.getString("customName"));

                                        //如果有子分类，则进行解析
                                        List<ShopTypeBean> children1 = new ArrayList<>();
                                        if (jo_instrumentType.has("children")) {
                                            JSONArray ja_children = jo_instrumentType.getJSONArray("children");
                                            //设置所有分类
                                            ShopTypeBean cBean = new ShopTypeBean();
                                            //设置id
                                            cBean.setId("ser_child_second");
                                            //设置className
                                            cBean.setName(getString(R.string.type_all));
                                            children1.add(cBean);
                                            mSerSBean.setChildList(children1);
                                            for (int j = 0; j < ja_children.length(); j++) {
                                                JSONObject jo_children = ja_children.getJSONObject(j);
                                                ShopTypeBean mCBean1 = new ShopTypeBean();
                                                mCBean1.setId(jo_children.getString("productCustomId"));
                                                mCBean1.setName(jo_children.getString("customName"));
                                                children1.add(mCBean1);
                                            }
                                            mSerSBean.setChildList(children1);
                                        }else{
                                            ShopTypeBean cBean = new ShopTypeBean();
                                            //设置id
                                            cBean.setId("ser_child_second");
                                            //设置className
                                            cBean.setName(getString(R.string.type_all));
                                            children1.add(cBean);
                                            mSerSBean.setChildList(children1);
                                        }
                                        // Appended without clearing, so repeated calls add further
                                        // sets.
                                        mShopSerTypeData.add(mSerSBean);
                                    }
                                } else {
                                    //设置所有分类
                                    mSerSBean = new ShopTypeBean();
                                    //设置id
                                    mSerSBean.setId("ser_first");
                                    //设置className
                                    mSerSBean.setName(getString(R.string.con_bg_type6));

                                    List<ShopTypeBean> children = new ArrayList<>();

                                    ShopTypeBean mCBean = new ShopTypeBean();
                                    mCBean.setId("ser_second");
                                    mCBean.setName(getString(R.string.type_all));
                                    children.add(mCBean);
                                    mSerSBean.setChildList(children);
                                    mShopSerTypeData.add(mSerSBean);

                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        });
    }

}
