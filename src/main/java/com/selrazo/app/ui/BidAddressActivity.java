/*
 * Shows a two-column region picker loaded from the private file city_with_all.json: the left
 * column lists top-level entries, the right lists the children of the selected one. getAddressInfo
 * parses the JSON into AddressBean objects, each holding its child list, fills both columns and
 * gives each row a click listener. Tapping a left row moves the highlight and rebuilds the right
 * column; tapping a right row returns a label and value to the caller through setResult and
 * closes. The location passed in by the caller is only displayed.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidAddressActivity extends BaseActivity {

    @BindView(R.id.tvCurLocation)
    public TextView tvCurLocation;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tvAllLine)
    public TextView tvAllLine;

    @BindView(R.id.rlAllBg)
    public RelativeLayout rlAllBg;
    @BindView(R.id.llLeft)
    public LinearLayout llLeft;
    @BindView(R.id.llRight)
    public LinearLayout llRight;

    /**
     * One bean per top-level JSON entry, in file order; each holds its children through
     * setRightList.
     */
    public List<AddressBean> mLeftData = new ArrayList<>();
    public List<AddressBean> childList;
    public AddressBean mLBean;
    public AddressBean mRBean;
    public List<AddressBean> mRightData = new ArrayList<>();

    public String mAddress = ""; //重定位的区域地址
    public String mChoseAddress = ""; //选中的区域地址
    public String mChoseRegion = ""; //选中的区域region

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_address_chose);
        // Binding runs before bidInit because bidInit and getAddressInfo write to the bound views;
        // the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        bidInit();
    }

    @OnClick(R.id.rlAllBg)
    public void rlAllBg() {
        // Only restyles the all row as selected; it returns no result, and the left rows keep
        // their current highlight.
        rlAllBg.setBackgroundColor(getColor(R.color.white));
        tvAllLine.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    //城市Dates初始化
    public void bidInit() {
        // The caller passes its current area under the same bid_address key this screen uses for
        // its result; the extra may be absent.
        mAddress = getIntent().getStringExtra("bid_address");

        mTvTitle.setText(getString(R.string.bidding_location));
        if (Utils.isNotEmptyStr(mAddress)) {
            tvCurLocation.setText(mAddress);
        }
        getAddressInfo();
    }

    public void getAddressInfo() {
        // The file is read on the main thread; if its content is not a JSON array, parsing throws
        // and the catch at the end leaves both columns empty.
        String addressStr = FileSaveUtils.loadDataFromPrivateFile(this, "city_with_all.json");
        try {
            JSONArray jsonArray = new JSONArray(addressStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject addressList = jsonArray.getJSONObject(i);
                mLBean = new AddressBean();
                mLBean.setRegion(addressList.getString("value"));
                mLBean.setAddress(addressList.getString("label"));

                // A fresh list per entry, so an entry without children still gets an empty,
                // non-null list.
                childList = new ArrayList<>();
                if (addressList.has("children")) {
                    JSONArray childJson = addressList.getJSONArray("children");
                    for (int j = 0; j < childJson.length(); j++) {
                        JSONObject childChild = childJson.getJSONObject(j);
                        mRBean = new AddressBean();
                        mRBean.setAddress(childChild.getString("label"));
                        mRBean.setRegion(childChild.getString("value"));
                        childList.add(mRBean);
                    }
                }
                mLBean.setRightList(childList);
                mLeftData.add(mLBean);
            }

            if (llRight != null) {
                llRight.removeAllViews();
            }
            // The right column starts with the first entry's children; an empty array makes get(0)
            // throw, which ends the method before the left column is built.
            mRightData = mLeftData.get(0).getRightList();
            if (mRightData != null) {
                if (mRightData.size() > 0) {
                    for (int i = 0; i < mRightData.size(); i++) {
                        View typeRight = LayoutInflater.from(this).inflate(R.layout.layout_bid_address_item, null);
                        TextView tvItemLine = typeRight.findViewById(R.id.tvItemLine);
                        TextView tvAddress = typeRight.findViewById(R.id.tvAddress);
                        tvAddress.setText(mRightData.get(i).getAddress());
                        typeRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mChoseAddress = getString(R.string.report_item_all);
                                mChoseRegion = "";
                                Intent intent = new Intent();
                                intent.putExtra("bid_address", mChoseAddress);
                                intent.putExtra("address_region", mChoseRegion);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                        llRight.addView(typeRight);
                    }
                }
            }

            for (int i = 0; i < mLeftData.size(); i++) {
                View typeLeft = LayoutInflater.from(this).inflate(R.layout.layout_bid_address_item, null);
                TextView tvItemLine = typeLeft.findViewById(R.id.tvItemLine);
                TextView tvAddress = typeLeft.findViewById(R.id.tvAddress);
                RelativeLayout rlBg = typeLeft.findViewById(R.id.rlBg);

                tvAddress.setText(mLeftData.get(i).getAddress());
                llLeft.addView(typeLeft);

                // Row 0 starts highlighted to match the right column filled above.
                if (i == 0) {
                    rlBg.setBackgroundColor(getColor(R.color.white));
                    tvItemLine.setVisibility(View.VISIBLE);
                }
                // Copied into an effectively final local so the listener keeps this row's index.
                int finalI = i;
                typeLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvAllLine.setVisibility(View.GONE);
                        rlAllBg.setBackgroundColor(getColor(R.color.type_left_bg));
                        // mRightData is a shared field that holds the list of the last tapped left
                        // row, which is also the list the rebuilt right rows read when clicked.
                        mRightData = mLeftData.get(finalI).getRightList();
                        // Walks every left row so that only the tapped one is white with its line
                        // shown.
                        for (int j = 0; j < llLeft.getChildCount(); j++){
                            TextView tvItemLine = llLeft.getChildAt(j).findViewById(R.id.tvItemLine);
                            RelativeLayout rlBg = llLeft.getChildAt(j).findViewById(R.id.rlBg);
                            if(finalI == j){
                                rlBg.setBackgroundColor(getColor(R.color.white));
                                tvItemLine.setVisibility(View.VISIBLE);
                            }else{
                                rlBg.setBackgroundColor(getColor(R.color.type_left_bg));
                                tvItemLine.setVisibility(View.GONE);
                            }
                        }
                        if (llRight != null) {
                            llRight.removeAllViews();
                        }
                        if (mRightData != null) {
                            if (mRightData.size() > 0) {
                                for (int j = 0; j < mRightData.size(); j++) {
                                    View typeRight = LayoutInflater.from(BidAddressActivity.this).inflate(R.layout.layout_bid_address_item, null);
                                    TextView tvItemLine = typeRight.findViewById(R.id.tvItemLine);
                                    TextView tvAddress = typeRight.findViewById(R.id.tvAddress);
                                    tvAddress.setText(mRightData.get(j).getAddress());
                                    llRight.addView(typeRight);

                                    int finalJ = j;
                                    typeRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mChoseAddress = mRightData.get(finalJ).getAddress();
                                            mChoseRegion = mRightData.get(finalJ).getRegion();
                                            // A child whose label equals the type_all string
                                            // stands for its whole parent, so the parent's label
                                            // and value are returned instead.
                                            if (mChoseAddress.equals(getString(R.string.type_all))) {  //选的是全城
                                                mChoseAddress = mLeftData.get(finalI).getAddress();
                                                mChoseRegion = mLeftData.get(finalI).getRegion();
                                            }
                                            // RESULT_OK and both extras are set before finish, so
                                            // the caller receives them in its result callback.
                                            Intent intent = new Intent();
                                            intent.putExtra("bid_address", mChoseAddress);
                                            intent.putExtra("address_region", mChoseRegion);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate did not reach the bind call; unbind clears the bound fields
        // and click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
