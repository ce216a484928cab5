/*
 * Handles a tap on a third-level entry, the last step of the address picker chain. It reaches the
 * activity and the views through secondClickListener.firstClickListener. It stores the index under
 * "tp" or "mtp", shows the area header, hides the hint, and records the entry's label and value.
 * Unlike the two earlier levels, it opens no further list.
 */
package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.AddressAdapter;
import com.selrazo.app.utils.TencentMmkvUtil;

public class ThirdAddressClickListener implements AddressAdapter.onRecycleViewItemClick{


    /**
     * Link back through the second level to the first-level listener, from which every view and
     * the type flag are taken.
     */
    public final SecondAddressClickListener secondClickListener;


    public ThirdAddressClickListener(SecondAddressClickListener secondClickListener){
        this.secondClickListener = secondClickListener;
    }
    @Override
    public void onItemClick(View view, int position) {

        if (secondClickListener.firstClickListener.type == 0) {
            TencentMmkvUtil.newInstance().setInt("tp", position);
        }else{
            TencentMmkvUtil.newInstance().setInt("mtp", position);
        }
        secondClickListener.firstClickListener.serMenActivity.mThirdAdapter.setDefSelect(position);
        secondClickListener.firstClickListener.tvAdsArea.setVisibility(View.VISIBLE);
        // Only this level hides tv_address_tip; the first two levels set it visible.
        secondClickListener.firstClickListener.tv_address_tip.setVisibility(View.GONE);
        TextView tvCompType = view.findViewById(R.id.tv_comp_type);
        TextView tvCompCheck = view.findViewById(R.id.tv_comp_check);
        //选择或取消
        if (tvCompCheck.getVisibility() == View.GONE) {
            tvCompCheck.setVisibility(View.VISIBLE);
            tvCompType.setTextColor(secondClickListener.firstClickListener.serMenActivity.getColor(R.color.ins_con_top_bg));
        }else{
            tvCompCheck.setVisibility(View.GONE);
            tvCompType.setTextColor(secondClickListener.firstClickListener.serMenActivity.getColor(R.color.find_test_jgtj));
        }
        if(secondClickListener.firstClickListener.type == 0) {
            // Uses the same " > " prefix as the second level, so with labels A, B and C the three
            // headers read "A", " > B" and " > C".
            secondClickListener.firstClickListener.serMenActivity.mRegionThird = " > " + secondClickListener.firstClickListener.serMenActivity.thirdList.get(position).getLabel();
            // Overwrites the value written by the second level, so after all three taps the id
            // field holds the third-level value.
            secondClickListener.firstClickListener.serMenActivity.mRegionId = secondClickListener.firstClickListener.serMenActivity.thirdList.get(position).getValue();
            secondClickListener.firstClickListener.tvAdsArea.setText(secondClickListener.firstClickListener.serMenActivity.mRegionThird);
        }else{
            secondClickListener.firstClickListener.serMenActivity.mRegionMecThird = " > " + secondClickListener.firstClickListener.serMenActivity.thirdList.get(position).getLabel();
            secondClickListener.firstClickListener.serMenActivity.mRegionMecId = secondClickListener.firstClickListener.serMenActivity.thirdList.get(position).getValue();
            secondClickListener.firstClickListener.tvAdsArea.setText(secondClickListener.firstClickListener.serMenActivity.mRegionMecThird);
        }
    }
}
