package com.selrazo.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.AddressAdapter;
import com.selrazo.app.bean.CityBean;
import com.selrazo.app.utils.Utils;

import java.util.List;

// Province picker listener; a selection opens the city list, and a city selection opens the district list.
public class BidListActivity$22 implements AddressAdapter.onRecycleViewItemClick {
    /**
     * Views captured from the enclosing activity. The nested city and district listeners reach
     * them through BidListActivity$22.this, so all three levels share one set of header labels.
     */
    public final BidListActivity bidListActivity;
    public final TextView tvAdsPro;
    public final TextView tvAddress;
    public final TextView tvAddressTip;
    public final RecyclerView rvFirst;
    public final RecyclerView rvSecond;
    public final TextView tvAdsCity;
    public final RecyclerView rvThird;
    public final TextView tvAdsArea;

    public BidListActivity$22(BidListActivity bidListActivity, TextView tvAdsPro, TextView tvAddress, TextView tvAddressTip, RecyclerView rvFirst, RecyclerView rvSecond, TextView tvAdsCity, RecyclerView rvThird, TextView tvAdsArea) {
        this.bidListActivity = bidListActivity;
        this.tvAdsPro = tvAdsPro;
        this.tvAddress = tvAddress;
        this.tvAddressTip = tvAddressTip;
        this.rvFirst = rvFirst;
        this.rvSecond = rvSecond;
        this.tvAdsCity = tvAdsCity;
        this.rvThird = rvThird;
        this.tvAdsArea = tvAdsArea;
    }

    @Override // com.selrazo.app.adapter.AddressAdapter.onRecycleViewItemClick
    public void onItemClick(View v, final int position) {
        this.bidListActivity.mAddressAdapter.setDefSelect(position);
        // The three levels write their tapped index under "fpBid", "spBid" and "tpBid" in turn.
        Utils.writeIntData(this.bidListActivity, "fpBid", position);
        this.tvAdsPro.setVisibility(View.VISIBLE);
        this.tvAdsPro.setTextColor(this.bidListActivity.getColor(R.color.find_test_jgtj));
        this.tvAddress.setVisibility(View.GONE);
        this.tvAddressTip.setVisibility(View.VISIBLE);
        TextView textView = v.findViewById(R.id.tv_comp_type);
        TextView textView2 = v.findViewById(R.id.tv_comp_check);
        // The check mark toggles on each tap. A hidden mark is shown with the highlight colour,
        // and a shown mark is hidden with the normal colour restored.
        if (textView2.getVisibility() == View.GONE) {
            textView2.setVisibility(View.VISIBLE);
            textView.setTextColor(this.bidListActivity.getColor(R.color.industry_news));
        } else {
            textView2.setVisibility(View.GONE);
            textView.setTextColor(this.bidListActivity.getColor(R.color.find_test_jgtj));
        }
        // Each level overwrites mRegionId, so after a full pick it holds the id of the deepest
        // level chosen.
        this.bidListActivity.mRegion = this.bidListActivity.firstAddressList.get(position).getLabel();
        this.bidListActivity.mRegionId = this.bidListActivity.firstAddressList.get(position).getValue();
        BidListActivity bidListActivity = this.bidListActivity;
        // Clearing the city and district parts keeps a pick made under an earlier province out of
        // the new region text.
        bidListActivity.mRegionSec = "";
        bidListActivity.mRegionThird = "";
        String st1 = "mRegion===" + this.bidListActivity.mRegion;
        this.tvAdsPro.setText(this.bidListActivity.mRegion);
        this.rvFirst.setVisibility(View.GONE);
        this.rvSecond.setVisibility(View.VISIBLE);
        // A new adapter and listener are built on every province tap. The city listener reads
        // secList from the activity at click time.
        this.bidListActivity.secList = this.bidListActivity.firstAddressList.get(position).getSecondList();
        this.bidListActivity.mSecAdapter = new AddressAdapter(this.bidListActivity, this.bidListActivity.secList);
        this.rvSecond.setAdapter(this.bidListActivity.mSecAdapter);
        this.bidListActivity.mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
            @Override // com.selrazo.app.adapter.AddressAdapter.onRecycleViewItemClick
            public void onItemClick(View v2, final int position2) {
                BidListActivity$22.this.bidListActivity.mSecAdapter.setDefSelect(position2);
                Utils.writeIntData(BidListActivity$22.this.bidListActivity, "spBid", position2);
                BidListActivity$22.this.tvAdsCity.setVisibility(View.VISIBLE);
                BidListActivity$22.this.tvAdsCity.setTextColor(BidListActivity$22.this.bidListActivity.getColor(R.color.find_test_jgtj));
                BidListActivity$22.this.tvAddress.setVisibility(View.GONE);
                BidListActivity$22.this.tvAddressTip.setVisibility(View.VISIBLE);
                TextView textView3 = v2.findViewById(R.id.tv_comp_type);
                TextView textView22 = v2.findViewById(R.id.tv_comp_check);
                if (textView22.getVisibility() == View.GONE) {
                    textView22.setVisibility(View.VISIBLE);
                    textView3.setTextColor(BidListActivity$22.this.bidListActivity.getColor(R.color.industry_news));
                } else {
                    BidListActivity$22.this.bidListActivity.secList.remove(position2);
                    textView22.setVisibility(View.GONE);
                    textView3.setTextColor(BidListActivity$22.this.bidListActivity.getColor(R.color.find_test_jgtj));
                }
                // The " > " prefix lets this label follow mRegion directly. For example, province
                // "A" and city "B" read "A > B".
                BidListActivity$22.this.bidListActivity.mRegionSec = " > " + BidListActivity$22.this.bidListActivity.secList.get(position2).getLabel();
                BidListActivity$22.this.bidListActivity.mRegionId = BidListActivity$22.this.bidListActivity.secList.get(position2).getValue();
                int containIndex = (BidListActivity$22.this.bidListActivity.mRegion + BidListActivity$22.this.bidListActivity.mRegionSec).lastIndexOf(" > ");
                BidListActivity$22.this.tvAdsCity.setText(BidListActivity$22.this.bidListActivity.mRegionSec);
                BidListActivity$22.this.rvSecond.setVisibility(View.GONE);
                BidListActivity$22.this.rvThird.setVisibility(View.VISIBLE);
                // Captured as final so the district listener keeps using this city's list, even if
                // secList is replaced later.
                final List<CityBean> thirdList = BidListActivity$22.this.bidListActivity.secList.get(position2).getThirdList();
                BidListActivity bidListActivity2 = BidListActivity$22.this.bidListActivity;
                BidListActivity bidListActivity3 = BidListActivity$22.this.bidListActivity;
                bidListActivity2.mThirdAdapter = new AddressAdapter(bidListActivity3, thirdList);
                BidListActivity$22.this.rvThird.setAdapter(BidListActivity$22.this.bidListActivity.mThirdAdapter);
                BidListActivity$22.this.bidListActivity.mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                    @Override // com.selrazo.app.adapter.AddressAdapter.onRecycleViewItemClick
                    public void onItemClick(View v3, int position3) {
                        BidListActivity$22.this.bidListActivity.mThirdAdapter.setDefSelect(position3);
                        Utils.writeIntData(BidListActivity$22.this.bidListActivity, "tpBid", position3);
                        BidListActivity$22.this.tvAdsArea.setVisibility(View.VISIBLE);
                        // The tip is hidden only once a district is picked; the two upper levels
                        // show it.
                        BidListActivity$22.this.tvAddressTip.setVisibility(View.GONE);
                        TextView textView3 = v3.findViewById(R.id.tv_comp_type);
                        TextView textView22 = v3.findViewById(R.id.tv_comp_check);
                        if (textView22.getVisibility() == View.GONE) {
                            textView22.setVisibility(View.VISIBLE);
                            textView3.setTextColor(BidListActivity$22.this.bidListActivity.getColor(R.color.industry_news));
                        } else {
                            thirdList.remove(position3);
                            textView22.setVisibility(View.GONE);
                            textView3.setTextColor(BidListActivity$22.this.bidListActivity.getColor(R.color.find_test_jgtj));
                        }
                        // Same separator rule as the city level, giving "A > B > C" once all three
                        // are chosen.
                        BidListActivity$22.this.bidListActivity.mRegionThird = " > " + ((CityBean) thirdList.get(position3)).getLabel();
                        BidListActivity$22.this.bidListActivity.mRegionId = ((CityBean) thirdList.get(position3)).getValue();
                        BidListActivity$22.this.tvAdsArea.setText(BidListActivity$22.this.bidListActivity.mRegionThird);
                    }
                });
                String st12 = "mRegionId---------" + BidListActivity$22.this.bidListActivity.mRegionId;
            }
        });
    }
}
