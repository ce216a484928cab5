/*
 * Drives a three-level region picker inside InsManActivity. A tap on a first-level row fills and
 * shows the second-level list, and a tap there builds the third-level list. Each level writes its
 * label and id into the activity's fields, fills a header TextView, toggles the tapped row's check
 * mark, and saves the tapped index to MMKV under a level-specific key. The type value chooses
 * between two independent sets of activity fields and keys. The activity's firstAddressList and
 * mAddressAdapter must be set before the first tap, since both are dereferenced on it.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.AddressAdapter;
import com.selrazo.app.bean.CityBean;
import com.selrazo.app.utils.TencentMmkvUtil;

import java.util.List;

// 一级地址选择
public class ProvinceItemClickListener implements AddressAdapter.onRecycleViewItemClick {
    /**
     * Header and hint views supplied by the activity. tvAdsPro, tvAdsCity and tvAdsArea receive
     * the chosen labels, while tv_address and tv_address_tip are shown or hidden as the picker
     * moves down the levels.
     */
    private TextView tvAdsPro;
    private TextView tv_address;
    private TextView tv_address_tip;
    private RecyclerView rv_first;
    private RecyclerView rv_second;
    private TextView tvAdsCity;
    private RecyclerView rv_third;
    private TextView tvAdsArea;
    /**
     * A value of 0 selects the mRegion fields and the plain position keys. Any other value selects
     * the mRegionMan fields and the man-prefixed keys. The value is fixed for the life of this
     * listener.
     */
    private int type;
    private InsManActivity insManActivity;

    public ProvinceItemClickListener(InsManActivity insManActivity, TextView tvAdsPro, TextView tv_address,
                                     TextView tv_address_tip, int type, RecyclerView rv_first, RecyclerView rv_second,
                                     TextView tvAdsCity, RecyclerView rv_third, TextView tvAdsArea) {
        this.insManActivity = insManActivity;
        this.tvAdsPro = tvAdsPro;
        this.tv_address = tv_address;
        this.tv_address_tip = tv_address_tip;
        this.type = type;
        this.rv_first = rv_first;
        this.rv_second = rv_second;
        this.tvAdsCity = tvAdsCity;
        this.rv_third = rv_third;
        this.tvAdsArea = tvAdsArea;
    }

    @Override
    public void onItemClick(final View v, int position) {
        // position indexes both the adapter's rows and insManActivity.firstAddressList, so the
        // adapter must be showing that same list.
        insManActivity.mAddressAdapter.setDefSelect(position);
        tvAdsPro.setVisibility(View.VISIBLE);
        tvAdsPro.setTextColor(insManActivity.getColor(R.color.find_test_jgtj));
        tv_address.setVisibility(View.GONE);
        tv_address_tip.setVisibility(View.VISIBLE);

        TextView tvCompType = v.findViewById(R.id.tv_comp_type);
        final TextView tvCompCheck = v.findViewById(R.id.tv_comp_check);
        // The check mark's visibility is the row's selected look. A GONE mark becomes VISIBLE with
        // home_top_blue text, and a visible mark is hidden again with find_test_jgtj text. The
        // region fields below are written either way, so a second tap on a row only changes its
        // look.
        if (tvCompCheck.getVisibility() == View.GONE) {
            tvCompCheck.setVisibility(View.VISIBLE);
            tvCompType.setTextColor(insManActivity.getColor(R.color.home_top_blue));
        } else {
            tvCompCheck.setVisibility(View.GONE);
            tvCompType.setTextColor(insManActivity.getColor(R.color.find_test_jgtj));
        }

        if (type == 0) {
            insManActivity.mRegion = insManActivity.firstAddressList.get(position).getLabel();
            // For type 0 the id field receives the label, the same as mRegion. The deeper levels
            // overwrite it with their own labels, so it ends up holding the deepest label picked.
            insManActivity.mRegionInsId = insManActivity.firstAddressList.get(position).getLabel();
            // Lower levels are reset so a new first-level pick never shows a second- or
            // third-level label left from an earlier row. Until the next taps refill them,
            // mRegionSec and mRegionThird stay empty.
            insManActivity.mRegionSec = "";
            insManActivity.mRegionThird = "";
            tvAdsPro.setText(insManActivity.mRegion);
            insManActivity.firstPosition = position;
            // The index is written under a type-specific key, firstPosition here and
            // manFirstPosition below, so the two pickers' saved rows do not overwrite each other.
            TencentMmkvUtil.newInstance().setInt("firstPosition", insManActivity.firstPosition);
        } else {
            insManActivity.mRegionMan = insManActivity.firstAddressList.get(position).getLabel();
            insManActivity.mRegionManId = insManActivity.firstAddressList.get(position).getValue();
            insManActivity.mRegionManSec = "";
            insManActivity.mRegionManThird = "";
            tvAdsPro.setText(insManActivity.mRegionMan);
            insManActivity.manFirstPosition = position;
            TencentMmkvUtil.newInstance().setInt("manFirstPosition", insManActivity.manFirstPosition);
        }

        rv_first.setVisibility(View.GONE);
        rv_second.setVisibility(View.VISIBLE);
        // A new second-level adapter is built on every first-level tap. secondList is captured as
        // a final local, so the nested listener reads the entries of the row tapped now, not of an
        // earlier one.
        final List<CityBean> secondList = insManActivity.firstAddressList.get(position).getSecondList();
        insManActivity.mSecAdapter = new AddressAdapter(insManActivity, secondList);
        rv_second.setAdapter(insManActivity.mSecAdapter);
        // 二级地址事件
        insManActivity.mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(final View v, final int position) {
                insManActivity.mSecAdapter.setDefSelect(position);
                tvAdsCity.setVisibility(View.VISIBLE);
                tv_address.setVisibility(View.GONE);

                TextView tvCompType1 = v.findViewById(R.id.tv_comp_type);
                final TextView tvCompCheck1 = v.findViewById(R.id.tv_comp_check);
                if (tvCompCheck1.getVisibility() == View.GONE) {
                    tvCompCheck1.setVisibility(View.VISIBLE);
                    tvCompType1.setTextColor(insManActivity.getColor(R.color.home_top_blue));
                } else {
                    tvCompCheck1.setVisibility(View.GONE);
                    tvCompType1.setTextColor(insManActivity.getColor(R.color.find_test_jgtj));
                }

                // For type 0 the second list stays on screen and rv_third is not made visible
                // here. Only the else branch hides rv_second and shows rv_third to continue to the
                // third level.
                if (type == 0) {
                    // The ' > ' prefix makes tvAdsCity read as a continuation of tvAdsPro. For
                    // example, a second-level label B is stored and shown as " > B".
                    insManActivity.mRegionSec = " > " + secondList.get(position).getLabel();
                    insManActivity.mRegionInsId = secondList.get(position).getLabel();
                    tvAdsCity.setText(insManActivity.mRegionSec);
                    tv_address_tip.setVisibility(View.GONE);
                    tvAdsCity.setTextColor(insManActivity.getColor(R.color.home_top_blue));
                    insManActivity.secondPosition = position;
                    TencentMmkvUtil.newInstance().setInt("secondPosition", insManActivity.secondPosition);
                } else {
                    insManActivity.mRegionManSec = " > " + secondList.get(position).getLabel();
                    insManActivity.mRegionManId = secondList.get(position).getValue();
                    tvAdsCity.setText(insManActivity.mRegionManSec);
                    tvAdsCity.setTextColor(insManActivity.getColor(R.color.find_test_jgtj));
                    tv_address_tip.setVisibility(View.VISIBLE);
                    rv_second.setVisibility(View.GONE);
                    rv_third.setVisibility(View.VISIBLE);
                    insManActivity.manSecondPosition = position;
                    TencentMmkvUtil.newInstance().setInt("manSecondPosition", insManActivity.manSecondPosition);
                }

                // 三级地址
                final List<CityBean> thirdList = secondList.get(position).getThirdList();
                // The third-level adapter is built and attached for both types, even though only
                // the else branch above makes rv_third visible. thirdList is captured per
                // second-level tap, in the same way as secondList.
                insManActivity.mThirdAdapter = new AddressAdapter(insManActivity, thirdList);
                rv_third.setAdapter(insManActivity.mThirdAdapter);
                insManActivity.mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // This is the last level: no deeper list is opened, and tv_address_tip is
                        // hidden whichever type is active.
                        insManActivity.mThirdAdapter.setDefSelect(position);
                        tvAdsArea.setVisibility(View.VISIBLE);
                        tv_address_tip.setVisibility(View.GONE);

                        TextView tvCompType2 = v.findViewById(R.id.tv_comp_type);
                        TextView tvCompCheck2 = v.findViewById(R.id.tv_comp_check);
                        if (tvCompCheck2.getVisibility() == View.GONE) {
                            tvCompCheck2.setVisibility(View.VISIBLE);
                            tvCompType2.setTextColor(insManActivity.getColor(R.color.home_top_blue));
                        } else {
                            tvCompCheck2.setVisibility(View.GONE);
                            tvCompType2.setTextColor(insManActivity.getColor(R.color.find_test_jgtj));
                        }

                        if (type == 0) {
                            insManActivity.mRegionThird = " > " + thirdList.get(position).getLabel();
                            // Type 0 again stores the label as its id, while the else branch
                            // stores getValue(). Since each level replaces the id, after all three
                            // taps it refers to the third-level entry.
                            insManActivity.mRegionInsId = thirdList.get(position).getLabel();
                            tvAdsArea.setText(insManActivity.mRegionThird);
                            insManActivity.thirdPosition = position;
                            TencentMmkvUtil.newInstance().setInt("thirdPosition", insManActivity.thirdPosition);
                        } else {
                            insManActivity.mRegionManThird = " > " + thirdList.get(position).getLabel();
                            insManActivity.mRegionManId = thirdList.get(position).getValue();
                            tvAdsArea.setText(insManActivity.mRegionManThird);
                            insManActivity.manThirdPosition = position;
                            TencentMmkvUtil.newInstance().setInt("manThirdPosition", insManActivity.manThirdPosition);
                        }
                    }
                });
            }
        });
    }
}
