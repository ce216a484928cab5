/*
 * Handles a tap on a second-level entry and continues the flow started by
 * FirstAddressClickListener, whose views and type it reads through firstClickListener. It stores
 * the index under "sp" or "msp" and sets the city header to " > " plus the label. It overwrites
 * the region id with this entry's value. It then replaces rv_second with rv_third, filled from the
 * entry's third-level list. It relies on the first-level tap having already set secList and
 * mSecAdapter on the activity.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.AddressAdapter;
import com.selrazo.app.utils.TencentMmkvUtil;

public class SecondAddressClickListener implements AddressAdapter.onRecycleViewItemClick{

    /**
     * Source of the activity, the type flag and every picker view; it is fixed at construction.
     */
    public final FirstAddressClickListener firstClickListener;

    public SecondAddressClickListener(FirstAddressClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
    }
    @Override
    public void onItemClick(View view, int position) {
        firstClickListener.serMenActivity.mSecAdapter.setDefSelect(position);
        //保存省市区
        if (firstClickListener.type == 0) {
            TencentMmkvUtil.newInstance().setInt("sp", position);
        }else{
            TencentMmkvUtil.newInstance().setInt("msp", position);
        }
        firstClickListener.tvAdsCity.setVisibility(View.VISIBLE);
        firstClickListener.tvAdsCity.setTextColor(firstClickListener.serMenActivity.getColor(R.color.find_test_jgtj));
        firstClickListener.tv_address.setVisibility(View.GONE);
        firstClickListener.tv_address_tip.setVisibility(View.VISIBLE);
        try {
            TextView tvCompType = view.findViewById(R.id.tv_comp_type);
            TextView tvCompCheck = view.findViewById(R.id.tv_comp_check);
            //选择或取消
            if (tvCompCheck.getVisibility() == View.GONE) {
                tvCompCheck.setVisibility(View.VISIBLE);
                tvCompType.setTextColor(firstClickListener.serMenActivity.getColor(R.color.ins_con_top_bg));
            } else {
                tvCompCheck.setVisibility(View.GONE);
                tvCompType.setTextColor(firstClickListener.serMenActivity.getColor(R.color.find_test_jgtj));
            }

            if(firstClickListener.type == 0) {
                // The " > " prefix makes tvAdsPro and tvAdsCity read as a path; with labels A and
                // B the headers show "A" and " > B".
                firstClickListener.serMenActivity.mRegionSec = " > " + firstClickListener.serMenActivity.secList.get(position).getLabel();
                // Replaces the top-level value that FirstAddressClickListener wrote, so the id
                // field holds the value of the deepest level picked so far.
                firstClickListener.serMenActivity.mRegionId = firstClickListener.serMenActivity.secList.get(position).getValue();
                firstClickListener.tvAdsCity.setText(firstClickListener.serMenActivity.mRegionSec);
            }else{
                firstClickListener.serMenActivity.mRegionMecSec = " > " + firstClickListener.serMenActivity.secList.get(position).getLabel();
                firstClickListener.serMenActivity.mRegionMecId = firstClickListener.serMenActivity.secList.get(position).getValue();
                firstClickListener.tvAdsCity.setText(firstClickListener.serMenActivity.mRegionMecSec);
            }

            firstClickListener.tv_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            firstClickListener.rv_second.setVisibility(View.GONE);
            firstClickListener.rv_third.setVisibility(View.VISIBLE);
            // thirdList and mThirdAdapter are set here because ThirdAddressClickListener reads
            // both from the activity when its rows are tapped.
            firstClickListener.serMenActivity.thirdList = firstClickListener.serMenActivity.secList.get(position).getThirdList();
            firstClickListener.serMenActivity.mThirdAdapter = new AddressAdapter(firstClickListener.serMenActivity, firstClickListener.serMenActivity.thirdList);
            firstClickListener.rv_third.setAdapter(firstClickListener.serMenActivity.mThirdAdapter);
            // Passes this instance so the third level can reach the first-level listener's views
            // and type through secondClickListener.
            firstClickListener.serMenActivity.mThirdAdapter.setOnItemClickListener(new ThirdAddressClickListener(this));

        }catch (Exception e){

        }

    }


}
