/*
 * Handles a tap on a top-level entry of a three-level address picker and moves the picker on to
 * the second level. It stores the tapped index through TencentMmkvUtil, writes the entry's label
 * and value into fields of SerMenActivity, and updates the header and row views. It then swaps
 * rv_first for rv_second, which it fills from the entry's second-level list. The type field picks
 * which activity fields and storage keys are written: 0 uses the plain mRegion fields and
 * "first_pos_region", and any other value uses the Mec fields and "mec_first_pos_region". It
 * installs a SecondAddressClickListener holding this instance, so the next level reaches the same
 * views through it.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.AddressAdapter;
import com.selrazo.app.utils.TencentMmkvUtil;

public class FirstAddressClickListener implements AddressAdapter.onRecycleViewItemClick{

    /**
     * Holds the picker state that every level shares: firstAddressList, secList, mSecAdapter and
     * the region fields are all read and written on this activity.
     */
    public final SerMenActivity serMenActivity;

    /**
     * 0 selects the plain region fields and keys; any other value selects the Mec fields and keys,
     * both here and in the two later levels.
     */
    public final int type;


    public final TextView tvAdsPro;

    public final TextView tv_address;

    public final TextView tv_address_tip;

    public final RecyclerView rv_first;

    public final RecyclerView rv_second;

    public final TextView tvAdsCity;

    public final RecyclerView rv_third;

    public final TextView tvAdsArea;



    public FirstAddressClickListener(SerMenActivity serMenActivity, int type, TextView tvAdsPro, TextView tv_address, TextView tv_address_tip, RecyclerView rv_first, RecyclerView rv_second, TextView tvAdsCity, RecyclerView rv_third, TextView tvAdsArea) {
        this.serMenActivity = serMenActivity;
        this.type = type;
        this.tvAdsPro = tvAdsPro;
        this.tv_address = tv_address;
        this.tv_address_tip = tv_address_tip;
        this.rv_first = rv_first;
        this.rv_second = rv_second;
        this.tvAdsCity = tvAdsCity;
        this.rv_third = rv_third;
        this.tvAdsArea = tvAdsArea;
    }

    @Override
    public void onItemClick(View view, int position) {

        serMenActivity.mAddressAdapter.setDefSelect(position);
        //保存省市区
        if (type == 0) {
            TencentMmkvUtil.newInstance().setInt("first_pos_region", position);
        }else{
            TencentMmkvUtil.newInstance().setInt("mec_first_pos_region", position);
        }
        tvAdsPro.setVisibility(View.VISIBLE);
        tvAdsPro.setTextColor(serMenActivity.getColor(R.color.find_test_jgtj));
        tv_address.setVisibility(View.GONE);
        tv_address_tip.setVisibility(View.VISIBLE);
        TextView tvCompType = view.findViewById(R.id.tv_comp_type);
        TextView tvCompCheck = view.findViewById(R.id.tv_comp_check);
        //选择或取消
        if (tvCompCheck.getVisibility() == View.GONE) {
            tvCompCheck.setVisibility(View.VISIBLE);
            tvCompType.setTextColor(serMenActivity.getColor(R.color.ins_con_top_bg));
        }else{

            tvCompCheck.setVisibility(View.GONE);
            tvCompType.setTextColor(serMenActivity.getColor(R.color.find_test_jgtj));
        }
        if(type == 0) {
            serMenActivity.mRegion = serMenActivity.firstAddressList.get(position).getLabel();
            serMenActivity.mRegionId = serMenActivity.firstAddressList.get(position).getValue();

            // Clears the lower-level labels so text from an earlier pick does not stay in the
            // headers after the top level changes.
            serMenActivity.mRegionSec = "";
            serMenActivity.mRegionThird = "";
            tvAdsPro.setText(serMenActivity.mRegion);
        }else {
            serMenActivity.mRegionMec = serMenActivity.firstAddressList.get(position).getLabel();
            serMenActivity.mRegionMecId = serMenActivity.firstAddressList.get(position).getValue();

            serMenActivity.mRegionMecSec = "";
            serMenActivity.mRegionMecThird = "";
            tvAdsPro.setText(serMenActivity.mRegionMec);
        }
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rv_first.setVisibility(View.GONE);
        rv_second.setVisibility(View.VISIBLE);
        // secList and mSecAdapter must be set on the activity before any second-level tap, because
        // SecondAddressClickListener reads both from there.
        serMenActivity.secList = serMenActivity.firstAddressList.get(position).getSecondList();
        serMenActivity.mSecAdapter = new AddressAdapter(serMenActivity, serMenActivity.secList);
        rv_second.setAdapter(serMenActivity.mSecAdapter);
        serMenActivity.mSecAdapter.setOnItemClickListener(new SecondAddressClickListener(this));

    }


}
