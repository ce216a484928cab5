/*
 * Shows a menu screen of bidding features, where each entry opens another activity or shows a
 * toast. ButterKnife.bind in onCreate fills mTvTitle and hooks up each @OnClick method, so
 * moreInit must run after it. Each navigating handler goes through toActivity with a type code
 * that the target screen reads from the bidding_type extra.
 */
package com.selrazo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrazo.app.R;
import com.selrazo.app.utils.ToastUtils;

public class BidMoreActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_more);
        // bind must follow setContentView, since the views it looks up exist only once the layout
        // is inflated.
        this.unbinder = ButterKnife.bind(this);
        moreInit();
    }

    public final void moreInit() {
        this.mTvTitle.setText(getString(R.string.bidding_more));
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @OnClick(R.id.tvBidHeatMap)
    public void tvBidHeatMap() {
        toActivity(HeatMapActivity.class, 1);
    }

    @OnClick(R.id.tvWinHeatMap)
    public void tvWinHeatMap() {
        toActivity(HeatMapActivity.class, 2);
    }

    @OnClick(R.id.tvPurRank)
    public void tvPurRank() {
        toActivity(BidRankActivity.class, 1);
    }

    @OnClick(R.id.tvWinRank)
    public void tvWinRank() {
        toActivity(BidRankActivity.class, 2);
    }

    @OnClick(R.id.tvIndyNews)
    public void tvIndyNews() {
        toActivity(HotBusActivity.class, 1);
    }

    @OnClick(R.id.tvExc)
    public void tvExc() {
        toActivity(HotBusActivity.class, 2);
    }

    @OnClick(R.id.tvGuideCase)
    public void tvGuideCase() {
        toActivity(HotBusActivity.class, 3);
    }

    @OnClick(R.id.tvVipBuy)
    public void tvVipBuy() {
        toActivity(VipRenewActivity.class, 1);
    }

    @OnClick(R.id.tvComQuery)
    public void tvComQuery() {
        ToastUtils.showShort(this, "功能开发中···");
    }

    /**
     * BidRankActivity reads this extra with a default of 1: type 1 opens its purchase ranking and
     * any other value opens the win ranking.
     */
    public void toActivity(Class<?> cls, int type) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("bidding_type", type);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Releasing the bindings clears the view fields and click listeners; the null check covers
        // a destroy that happens before bind ran.
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
