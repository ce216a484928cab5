package com.selrazo.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ShopTypeAdapter;
import com.selrazo.app.bean.ShopTypeBean;
import com.selrazo.app.recycleview.PagingScrollHelper;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyPopupWindow;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop/organisation home screen whose category filter popup keeps a two-level choice (left
 * category, right sub-item) and persists it under keys that match the field names.
 */
public class ShopOrgHomeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener {


    @BindView(R.id.tvShopType)
    public TextView tvShopType;

    @BindView(R.id.llTypeView)
    public LinearLayout llTypeView;


    public int mFieldType;//筛选参数

    public int mSortType;//筛选参数

    public String mKeyWords="";

    /**
     * Position in mShopTypeData; it is stored under "leftChoseIndex" only when the user confirms
     * or resets.
     */
    public int leftChoseIndex;
    /**
     * Position in the selected left entry's child list; it is stored on every right-item tap.
     */
    public int rightChoseIndex;

    public List<ShopTypeBean> rightList;

    public String mCateGory="";

    public String mCateGoryId="";
    /**
     * Set to "" when the choice is con_bg_type6 or on reset, and to "2" otherwise; it is sent with
     * mCateGoryId to getShopInfo.
     */
    public String mCateGoryStatus="";


    public MyPopupWindow mTypePw;

    public List<ShopTypeBean> mShopTypeData=new ArrayList<>();


    /**
     * Rebuilds the whole popup on each call and restores the last persisted left/right selection.
     * mShopTypeData must already hold more than leftChoseIndex entries, or the get below throws.
     */
    public void allTypePop(){
        leftChoseIndex= Utils.readIntData(this,"leftChoseIndex");
        rightChoseIndex= Utils.readIntData(this,"rightChoseIndex");
        mCateGory= Utils.readStringData(this,"mCateGory");
        // The stored category is applied to the label only while the label does not already show
        // con_bg_type6.
        if(Utils.isEmptyStr(mCateGory)&&!tvShopType.getText().equals(getString(R.string.con_bg_type6))){
            tvShopType.setText(mCateGory);
            tvShopType.setTextColor(getColor(R.color.home_top_blue));
            tvShopType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_pre,0);// 设置右边图标
        }

        //设置弹窗内容
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // The content is inflated without a parent; the popup itself supplies MATCH_PARENT for
        // both dimensions.
        View pwView = layoutInflater.inflate(R.layout.layout_shop_home_type_dialog, null);
        mTypePw = new MyPopupWindow(pwView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTypePw.setFocusable(true);
        //允许输入框使用键盘
        mTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置好参数之后再show
        mTypePw.showAsDropDown(llTypeView);
        mTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The label goes grey when it shows con_bg_type6 (no filter) and blue for any real
                // category. Cancelling keeps whatever text the taps set.
                if(tvShopType.getText().equals(getString(R.string.con_bg_type6))){
                    tvShopType.setTextColor(getColor(R.color.search_cancel_gray));
                    tvShopType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_nor,0);// 设置右边图标
                }else {
                    tvShopType.setTextColor(getColor(R.color.home_top_blue));
                    tvShopType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.item_open_pre,0);// 设置右边图标
                }

            }
        });

        //关闭筛选弹窗
        TextView tvPwDismiss=pwView.findViewById(R.id.tvPwDismiss);
        tvPwDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTypePw!=null) {
                    mTypePw.dismiss();
                }
            }
        });

        //右侧列表
        LinearLayout llOrgTypeRight=pwView.findViewById(R.id.llOrgTypeRight);
        RecyclerView recyclerView =  pwView.findViewById(R.id.rvShopType) ;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ShopTypeAdapter typeAdapter = new ShopTypeAdapter(this,mShopTypeData);
        recyclerView.setAdapter(typeAdapter);

        // The left highlight and the right list both come from the persisted leftChoseIndex. A
        // stored index past the current data size throws here.
        typeAdapter.setDefSelect(leftChoseIndex);
        rightList=mShopTypeData.get(leftChoseIndex).getChildList();
        if(rightList!=null&&rightList.size()>0){
            for (int index= 0; index < rightList.size(); index++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_shop_home_type_dialog_item, null);
                TextView tvRightName=view.findViewById(R.id.tvShopTypeRight);
                CheckBox cbRight=view.findViewById(R.id.cbType);
                tvRightName.setText(rightList.get(index).getName());
                llOrgTypeRight.addView(view);
                // Only the persisted right index starts checked; every other row keeps the item
                // layout's default look.
                if(rightChoseIndex==index){
                    cbRight.setVisibility(View.VISIBLE) ;
                    tvRightName.setTextColor(getColor(R.color.home_top_blue));
                }
                //右侧item点击后显示cbRight
                int finalIndex = index;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This tap persists the right choice and category at once, but not
                        // leftChoseIndex. Closing without confirming can therefore leave the
                        // stored left index pointing at an older category.
                        rightChoseIndex=finalIndex;
                        mCateGory=rightList.get(rightChoseIndex).getName();
                        mCateGoryId=rightList.get(finalIndex).getId();
                        // The "second" id means no category filter, so the id is cleared.
                        // "childSecond" means the parent's own id is used.
                        if(rightList.get(finalIndex).getId().equals("second")){
                            mCateGoryId="";
                        }
                        if(rightList.get(finalIndex).getId().equals("childSecond")){
                            mCateGoryId=mShopTypeData.get(leftChoseIndex).getId();
                        }
                        // For the type_all entry, the label shows the parent category's name
                        // instead of the entry's name.
                        if(rightList.get(finalIndex).getName().equals(getString(R.string.type_all))){
                            mCateGory=mShopTypeData.get(leftChoseIndex).getName();
                        }
                        //保存选择结果
                        Utils.writeIntData(ShopOrgHomeActivity.this,"rightChoseIndex",rightChoseIndex);
                        Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGory",mCateGory);
                        Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGoryId",mCateGoryId);
                        tvShopType.setText(mCateGory);
                        //遍历右侧列表，cbRight图标显示更变
                        for (int i=0;i<llOrgTypeRight.getChildCount();i++){
                            TextView tvRightName=llOrgTypeRight.getChildAt(i).findViewById(R.id.tvShopTypeRight);
                            CheckBox cbRight=llOrgTypeRight.getChildAt(i).findViewById(R.id.cbType);
                            if(i==finalIndex){
                                cbRight.setVisibility(View.VISIBLE);
                                tvRightName.setTextColor(getColor(R.color.home_top_blue));

                            }else {
                                cbRight.setVisibility(View.GONE);
                                tvRightName.setTextColor(getColor(R.color.order_copy));
                            }
                        }
                    }
                });
            }

        }
        //recycleView item的点击回调
        typeAdapter.setOnItemClickListener(new ShopTypeAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                leftChoseIndex=position;
                // A new left choice always starts at right index 0, matching the first row being
                // pre-checked below.
                rightChoseIndex=0;
                typeAdapter.setDefSelect(position);
                //删除右侧列表
                if(llOrgTypeRight!=null){
                    // Old rows must go before new ones are added, because checked-state updates
                    // walk every child by index.
                    llOrgTypeRight.removeAllViews();
                }
                //先用左侧选中项赋值
                mCateGoryId=mShopTypeData.get(leftChoseIndex).getId();
                mCateGory=mShopTypeData.get(leftChoseIndex).getName();

                rightList=mShopTypeData.get(position).getChildList();
                if(rightList!=null&&rightList.size()>0){
                    for (int index= 0; index < rightList.size(); index++) {
                        View view = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_type_dialog_item, null);
                        TextView tvRightName=view.findViewById(R.id.tvShopTypeRight);
                        CheckBox cbRight=view.findViewById(R.id.cbType);
                        tvRightName.setText(rightList.get(index).getName());
                        llOrgTypeRight.addView(view);
                        //默认选中右侧首项
                        if(index==0){
                            cbRight.setVisibility(View.VISIBLE);
                            tvRightName.setTextColor(getColor(R.color.home_top_blue));
                        }
                        //右侧item点击后显示cbRight
                        int finalIndex = index;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rightChoseIndex=finalIndex;
                                mCateGory=rightList.get(rightChoseIndex).getName();
                                mCateGoryId=rightList.get(finalIndex).getId();
                                if(rightList.get(finalIndex).getId().equals("second")){
                                    mCateGoryId="";
                                }
                                if(rightList.get(finalIndex).getId().equals("childSecond")){
                                    // Here `position` equals leftChoseIndex, because the rows are
                                    // rebuilt on every left tap.
                                    mCateGoryId=mShopTypeData.get(position).getId();
                                }
                                if(rightList.get(finalIndex).getName().equals(getString(R.string.type_all))){
                                    mCateGory=mShopTypeData.get(position).getName();
                                }
                                //保存选择结果
                                Utils.writeIntData(ShopOrgHomeActivity.this,"rightChoseIndex",rightChoseIndex);
                                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGory",mCateGory);
                                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGoryId",mCateGoryId);
                                tvShopType.setText(mCateGory);
                                //遍历右侧列表，cbRight图标显示更变
                                for (int i=0;i<llOrgTypeRight.getChildCount();i++){
                                    TextView tvRightName=llOrgTypeRight.getChildAt(i).findViewById(R.id.tvShopTypeRight);
                                    CheckBox cbRight=llOrgTypeRight.getChildAt(i).findViewById(R.id.cbType);
                                    if(i==finalIndex){
                                        cbRight.setVisibility(View.VISIBLE);
                                        tvRightName.setTextColor(getColor(R.color.home_top_blue));

                                    }else {
                                        cbRight.setVisibility(View.GONE);
                                        tvRightName.setTextColor(getColor(R.color.order_copy));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });


        //确定
        TextView tvTypeSure=pwView.findViewById(R.id.tvTypeSure);
        tvTypeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypePw.dismiss();
                // con_bg_type6 means no limit, so neither an id nor a status is sent.
                if(mCateGory.equals(getString(R.string.con_bg_type6))){//选择的是不限，不让传过去ID
                    mCateGoryId="";
                    mCateGoryStatus="";
                }else {
                    mCateGoryStatus="2";
                }
                tvShopType.setText(mCateGory);

                //保存选择结果
                Utils.writeIntData(ShopOrgHomeActivity.this,"leftChoseIndex",leftChoseIndex);
                Utils.writeIntData(ShopOrgHomeActivity.this,"rightChoseIndex",rightChoseIndex);
                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGory",mCateGory);
                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGoryId",mCateGoryId);

                // Persist first, then reload, so the next popup shows the same selection the
                // request used.
                getShopInfo(mFieldType,mKeyWords,mSortType,mCateGoryId,mCateGoryStatus);

            }
        });

        //重置
        TextView tvTypeReset=pwView.findViewById(R.id.tvTypeReset);
        tvTypeReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypePw.dismiss();
                //数据回到初始状态
                mCateGory="";
                mCateGoryId="";
                mCateGoryStatus="";
                leftChoseIndex=0;
                rightChoseIndex=0;
                tvShopType.setText(getString(R.string.con_bg_type6));

                //保存选择结果
                Utils.writeIntData(ShopOrgHomeActivity.this,"leftChoseIndex",leftChoseIndex);
                Utils.writeIntData(ShopOrgHomeActivity.this,"rightChoseIndex",rightChoseIndex);
                // The field becomes "" but the stored category is con_bg_type6. The next open
                // therefore reads con_bg_type6 back into mCateGory.
                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGory",getString(R.string.con_bg_type6));
                Utils.writeStringData(ShopOrgHomeActivity.this,"mCateGoryId",mCateGoryId);

                getShopInfo(mFieldType,mKeyWords,mSortType,mCateGoryId,mCateGoryStatus);
            }
        });
    }

}
