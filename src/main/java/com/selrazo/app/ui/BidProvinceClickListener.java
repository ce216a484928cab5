/*
 * Drives a three-level region picker on BidListActivity's screen: a province click fills the
 * second list with that province's cities, a city click fills the third with its districts, and a
 * district click ends the chain. Each level writes its label into the activity's mRegion,
 * mRegionSec or mRegionThird, overwrites mRegionId with the picked value, and hands the row
 * position to Utils.writeIntData under fpBid, spBid or tpBid. Only one of the three lists is
 * visible at a time; each click hides the current list and shows the next. The activity's
 * firstAddressList and mAddressAdapter must be set before the first click.
 */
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
public class BidProvinceClickListener implements AddressAdapter.onRecycleViewItemClick {
    /**
     * Views captured from the enclosing activity. The nested city and district listeners reach
     * them through BidProvinceClickListener.this, so all three levels share one set of header labels.
     */
    public final BidListActivity bidListActivity;
    public final TextView tvAdsPro;
    public final TextView tvAddress;
    public final TextView tvAddressTip;
    /**
     * The three levels' lists: rvFirst holds provinces, rvSecond cities, rvThird districts.
     */
    public final RecyclerView rvFirst;
    public final RecyclerView rvSecond;
    public final TextView tvAdsCity;
    public final RecyclerView rvThird;
    public final TextView tvAdsArea;

    /**
     * Only stores the references; nothing is read from the activity until a click.
     */
    public BidProvinceClickListener(BidListActivity bidListActivity, TextView tvAdsPro, TextView tvAddress, TextView tvAddressTip, RecyclerView rvFirst, RecyclerView rvSecond, TextView tvAdsCity, RecyclerView rvThird, TextView tvAdsArea) {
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
        // Marks the row as selected in the province adapter and records its position under fpBid.
        this.bidListActivity.mAddressAdapter.setDefSelect(position);
        Utils.writeIntData(this.bidListActivity, "fpBid", position);
        this.tvAdsPro.setVisibility(View.VISIBLE);
        this.tvAdsPro.setTextColor(this.bidListActivity.getColor(R.color.find_test_jgtj));
        // Once a level is picked, the plain address label gives way to the tip label.
        this.tvAddress.setVisibility(View.GONE);
        this.tvAddressTip.setVisibility(View.VISIBLE);
        TextView tvType = v.findViewById(R.id.tv_comp_type);
        TextView tvCheck = v.findViewById(R.id.tv_comp_check);
        // Toggles the clicked row's check mark: hidden means it becomes shown with industry_news
        // text, shown means it is hidden and the text goes back to find_test_jgtj. Only the
        // clicked row's view changes here.
        if (tvCheck.getVisibility() == View.GONE) {
            tvCheck.setVisibility(View.VISIBLE);
            tvType.setTextColor(this.bidListActivity.getColor(R.color.industry_news));
        } else {
            tvCheck.setVisibility(View.GONE);
            tvType.setTextColor(this.bidListActivity.getColor(R.color.find_test_jgtj));
        }
        this.bidListActivity.mRegion = this.bidListActivity.firstAddressList.get(position).getLabel();
        // mRegionId is overwritten again at each deeper level, so after a district click it holds
        // the district's value, not the province's.
        this.bidListActivity.mRegionId = this.bidListActivity.firstAddressList.get(position).getValue();
        BidListActivity bidListActivity = this.bidListActivity;
        // Clears the lower levels so a city or district picked under an earlier province does not
        // stay in the path.
        bidListActivity.mRegionSec = "";
        bidListActivity.mRegionThird = "";
        String regionLog = "mRegion===" + this.bidListActivity.mRegion;
        this.tvAdsPro.setText(this.bidListActivity.mRegion);
        this.rvFirst.setVisibility(View.GONE);
        this.rvSecond.setVisibility(View.VISIBLE);
        // Kept on the activity because the city listener below reads the picked city from it by
        // position.
        this.bidListActivity.secList = this.bidListActivity.firstAddressList.get(position).getSecondList();
        // A new adapter for each province click; the city listener is attached to this fresh
        // adapter right after.
        this.bidListActivity.mSecAdapter = new AddressAdapter(this.bidListActivity, this.bidListActivity.secList);
        this.rvSecond.setAdapter(this.bidListActivity.mSecAdapter);
        this.bidListActivity.mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
            @Override // com.selrazo.app.adapter.AddressAdapter.onRecycleViewItemClick
            public void onItemClick(View v2, final int position2) {
                BidProvinceClickListener.this.bidListActivity.mSecAdapter.setDefSelect(position2);
                Utils.writeIntData(BidProvinceClickListener.this.bidListActivity, "spBid", position2);
                BidProvinceClickListener.this.tvAdsCity.setVisibility(View.VISIBLE);
                BidProvinceClickListener.this.tvAdsCity.setTextColor(BidProvinceClickListener.this.bidListActivity.getColor(R.color.find_test_jgtj));
                BidProvinceClickListener.this.tvAddress.setVisibility(View.GONE);
                BidProvinceClickListener.this.tvAddressTip.setVisibility(View.VISIBLE);
                TextView tvType = v2.findViewById(R.id.tv_comp_type);
                TextView tvCheck = v2.findViewById(R.id.tv_comp_check);
                // Read before the toggle so the label, the value and the district list all come
                // from the same city.
                final CityBean selectedCity = BidProvinceClickListener.this.bidListActivity.secList.get(position2);
                if (tvCheck.getVisibility() == View.GONE) {
                    tvCheck.setVisibility(View.VISIBLE);
                    tvType.setTextColor(BidProvinceClickListener.this.bidListActivity.getColor(R.color.industry_news));
                } else {
                    tvCheck.setVisibility(View.GONE);
                    tvType.setTextColor(BidProvinceClickListener.this.bidListActivity.getColor(R.color.find_test_jgtj));
                }
                // The leading " > " lets mRegion + mRegionSec + mRegionThird read as one path:
                // province P, city C and district D give "P > C > D".
                BidProvinceClickListener.this.bidListActivity.mRegionSec = " > " + selectedCity.getLabel();
                BidProvinceClickListener.this.bidListActivity.mRegionId = selectedCity.getValue();
                int containIndex = (BidProvinceClickListener.this.bidListActivity.mRegion + BidProvinceClickListener.this.bidListActivity.mRegionSec).lastIndexOf(" > ");
                BidProvinceClickListener.this.tvAdsCity.setText(BidProvinceClickListener.this.bidListActivity.mRegionSec);
                BidProvinceClickListener.this.rvSecond.setVisibility(View.GONE);
                // Second list hidden, third shown, mirroring the province step.
                BidProvinceClickListener.this.rvThird.setVisibility(View.VISIBLE);
                // Captured as final so the district listener reads districts from this city's
                // list, even after secList is replaced by a later province click.
                final List<CityBean> thirdList = selectedCity.getThirdList();
                BidListActivity bidListActivity2 = BidProvinceClickListener.this.bidListActivity;
                BidListActivity bidListActivity3 = BidProvinceClickListener.this.bidListActivity;
                // Same pattern as the city step: a fresh adapter for this city's districts, with
                // its listener attached next.
                bidListActivity2.mThirdAdapter = new AddressAdapter(bidListActivity3, thirdList);
                BidProvinceClickListener.this.rvThird.setAdapter(BidProvinceClickListener.this.bidListActivity.mThirdAdapter);
                BidProvinceClickListener.this.bidListActivity.mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                    @Override // com.selrazo.app.adapter.AddressAdapter.onRecycleViewItemClick
                    public void onItemClick(View v3, int position3) {
                        // Last level: selects the row and records its position under tpBid.
                        BidProvinceClickListener.this.bidListActivity.mThirdAdapter.setDefSelect(position3);
                        Utils.writeIntData(BidProvinceClickListener.this.bidListActivity, "tpBid", position3);
                        BidProvinceClickListener.this.tvAdsArea.setVisibility(View.VISIBLE);
                        // The tip is hidden only here, once a district completes the path;
                        // tvAddress is left as the earlier levels set it.
                        BidProvinceClickListener.this.tvAddressTip.setVisibility(View.GONE);
                        TextView tvType = v3.findViewById(R.id.tv_comp_type);
                        TextView tvCheck = v3.findViewById(R.id.tv_comp_check);
                        CityBean selectedArea = thirdList.get(position3);
                        if (tvCheck.getVisibility() == View.GONE) {
                            tvCheck.setVisibility(View.VISIBLE);
                            tvType.setTextColor(BidProvinceClickListener.this.bidListActivity.getColor(R.color.industry_news));
                        } else {
                            tvCheck.setVisibility(View.GONE);
                            tvType.setTextColor(BidProvinceClickListener.this.bidListActivity.getColor(R.color.find_test_jgtj));
                        }
                        BidProvinceClickListener.this.bidListActivity.mRegionThird = " > " + selectedArea.getLabel();
                        // mRegionId ends with the district's value; no further level follows, so
                        // no adapter is built here.
                        BidProvinceClickListener.this.bidListActivity.mRegionId = selectedArea.getValue();
                        BidProvinceClickListener.this.tvAdsArea.setText(BidProvinceClickListener.this.bidListActivity.mRegionThird);
                    }
                });
                String regionIdLog = "mRegionId---------" + BidProvinceClickListener.this.bidListActivity.mRegionId;
            }
        });
    }
}
