/*
 * Renders a read-only list of an order's items from data passed in the launching Intent and lets
 * each row open a per-item snapshot screen. onCreate binds the views, snapInit copies the extras
 * into fields, and orderSnapshot inflates one row per InsModelBean across all groups into
 * llInsSnapshot. Each row's layout depends on the item's hand value. Each row's snapshot link
 * starts InsOrderSnapActivity with that item's data plus mOrgId and mOrderId.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.InsModelBean;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.GlideRoundTransform;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderSnapshotActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.llInsSnapshot)
    public LinearLayout llInsSnapshot;
    /**
     * The outer list holds groups and each inner list holds items; each item becomes one row, and
     * groups add no views of their own.
     */
    public List<List<InsModelBean>> mInsList = new ArrayList<>();
    /**
     * Order-level flag that sets the second-hand badge only on rows whose remapped hand value is
     * neither 0 nor 1.
     */
    public boolean mIsSecondhand;
    public String mOrgId;
    public String mOrderId;

    /**
     * ButterKnife.bind must come before snapInit, which writes tvTitle and fills llInsSnapshot
     * through the bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_snapshot);
        unbinder = ButterKnife.bind(this);
        snapInit();
    }

    /**
     * The caller must put a List of List of InsModelBean under order_snapshot_list, because the
     * cast is unchecked and orderSnapshot iterates it; absent boolean and string extras become
     * false and null.
     */
    public final void snapInit() {
        tvTitle.setText(getString(R.string.order_transaction_snapshot));
        mInsList = (List<List<InsModelBean>>) getIntent().getSerializableExtra("order_snapshot_list");
        mIsSecondhand = getIntent().getBooleanExtra("order_is_secondhand", false);
        double totalAmount = getIntent().getDoubleExtra("order_total_amount", 0.00);
        mOrgId = getIntent().getStringExtra("mec_id");
        mOrderId = getIntent().getStringExtra("order_id");
        orderSnapshot();
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @SuppressLint("SetTextI18n")
    public void orderSnapshot() {
        // Clearing first keeps a repeated call from stacking a second copy of the rows; the
        // binding's unbind sets this field to null.
        if (llInsSnapshot != null) {
            llInsSnapshot.removeAllViews();
        }
        for (int group = 0; group < mInsList.size(); group++) {
            List<InsModelBean> groupBean = mInsList.get(group);
            View view;
            for (int child = 0; child < groupBean.size(); child++) {
                NumberFormat nf = NumberFormat.getInstance();
                view = LayoutInflater.from(OrderSnapshotActivity.this).inflate(R.layout.layout_ins_order_submit_item, null);
                TextView tvInsName = (TextView) view.findViewById(R.id.tv_ins_name);
                TextView tvInsModel = (TextView) view.findViewById(R.id.tv_ins_order_model);
                TextView tvInsModelTip = (TextView) view.findViewById(R.id.tv_ins_order_model_tip);
                TextView tvInsPrice = (TextView) view.findViewById(R.id.tv_ins_order_price);
                TextView tvInsCount = (TextView) view.findViewById(R.id.tv_ins_order_count);
                TextView tvInsFare = (TextView) view.findViewById(R.id.tv_ins_order_fare);
                TextView tvInsFareTip = (TextView) view.findViewById(R.id.tv_ins_order_fare_tip);
                TextView tvInsMoney = (TextView) view.findViewById(R.id.tv_ins_order_money);
                TextView tvOrderSnapshot = (TextView) view.findViewById(R.id.tvOrderSnapshot);
                // The row layout is shared with order submission, so the snapshot link is turned
                // on here and the money and fare views are turned off.
                tvOrderSnapshot.setVisibility(View.VISIBLE);
                TextView tvSpec = (TextView) view.findViewById(R.id.tvSpec);
                tvInsMoney.setVisibility(View.GONE);
                ImageView imgInsOrgLogo = (ImageView) view.findViewById(R.id.img_ins_org_logo);
                ImageView imgOrderSecondHand = (ImageView) view.findViewById(R.id.img_order_second_hand);
                RelativeLayout rlStaValues = (RelativeLayout) view.findViewById(R.id.rlStaValues);
                RelativeLayout rlModel = (RelativeLayout) view.findViewById(R.id.rlModel);
                TextView tvStaValue = (TextView) view.findViewById(R.id.tvStaValue);
                TextView tvStaCount = (TextView) view.findViewById(R.id.tvStaCount);
                // Each local is assigned once per iteration, so the click listener below captures
                // this item's own values.
                String specifications = groupBean.get(child).getSpecifications();
                String orderItemId = groupBean.get(child).getOmsInstrumentOrderId();
                String insId = groupBean.get(child).getInstrumentId();
                String insLogo = groupBean.get(child).getInsLogo();
                String insName = groupBean.get(child).getInstrumentName();
                String modelName = groupBean.get(child).getModelName();
                int oldOrNew = groupBean.get(child).getOldNew();
                int buyCount = groupBean.get(child).getNumber();
                double insPrice = groupBean.get(child).getPrice();
                if (Utils.isNotEmptyStr(specifications)) {
                    tvSpec.setText(specifications);
                }
                tvInsName.setText(insName);
                // A non-zero oldOrNew is used as a prefix: oldOrNew 9 with model M1 gives 9, then
                // the second_ins_lever2 string, then M1. Hand value 2 later overwrites this text.
                if (oldOrNew != 0) {
                    tvInsModel.setText(oldOrNew + getString(R.string.second_ins_lever2) + modelName);
                } else {
                    tvInsModel.setText(modelName);
                }
                // The image loads asynchronously into this row, and ser_detail_default shows until
                // it arrives.
                Glide.with(this).load(insLogo)
                        .transform(new GlideRoundTransform(5))
                        .placeholder(R.mipmap.ser_detail_default)
                        .into(imgInsOrgLogo);
                tvInsPrice.setText(numberF.format(insPrice));
                // Number 3 shows as x3; hand value 2 hides this view and shows the count in
                // tvStaCount instead.
                tvInsCount.setText("x" + groupBean.get(child).getNumber());
                tvInsFare.setVisibility(View.GONE);
                tvInsFareTip.setVisibility(View.GONE);
                // Cases 0 and 1 below override this badge state, so it stands only for hand value
                // 2 and for values outside 0 to 5.
                if (mIsSecondhand) {
                    imgOrderSecondHand.setVisibility(View.VISIBLE);
                } else {
                    imgOrderSecondHand.setVisibility(View.GONE);
                }
                int insType = groupBean.get(child).getHand();
                // Types 3, 4 and 5 are handled like type 0
                if (insType == 3 || insType == 4 || insType == 5) {
                    insType = 0;
                }
                // Values other than 0, 1 and 2, such as 6 or -1, match no case and keep the state
                // set above.
                switch (insType) {
                    case 0:
                        rlModel.setVisibility(View.VISIBLE);
                        imgOrderSecondHand.setVisibility(View.GONE);
                        break;
                    case 1:
                        rlModel.setVisibility(View.VISIBLE);
                        imgOrderSecondHand.setVisibility(View.VISIBLE);
                        break;
                    // The model line becomes the specification with its own tip label, and the
                    // count moves beside the standard value.
                    case 2:
                        tvInsModel.setText(groupBean.get(child).getSpecifications());
                        tvInsModelTip.setText(getString(R.string.ins_detail_spec_tip1));
                        tvInsCount.setVisibility(View.GONE);
                        rlStaValues.setVisibility(View.VISIBLE);
                        tvStaValue.setText(groupBean.get(child).getStandardValue());
                        tvStaCount.setText("x" + groupBean.get(child).getNumber());
                        // Fresh WRAP_CONTENT params replace the link's XML params, so it is pinned
                        // to the parent's bottom end with no earlier rules or margins.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        params.addRule(RelativeLayout.ALIGN_PARENT_END);
                        tvOrderSnapshot.setLayoutParams(params);
                        break;
                }
                // A copy is needed because insType is reassigned and so cannot be captured by the
                // listener; it holds the remapped value, so a bean with hand 4 is sent as ins_type
                // 0.
                final int finalInsType = insType;
                // order_is_snapshot is sent with its own key as the value.
                tvOrderSnapshot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderSnapshotActivity.this, InsOrderSnapActivity.class);
                        intent.putExtra("order_is_snapshot", "order_is_snapshot");
                        intent.putExtra("ins_id", insId);
                        intent.putExtra("order_goods_price", insPrice);
                        intent.putExtra("mec_id", mOrgId);
                        intent.putExtra("order_id", mOrderId);
                        intent.putExtra("order_item_id", orderItemId);
                        intent.putExtra("ins_type", finalInsType);
                        intent.putExtra("ins_brand_model", modelName);
                        intent.putExtra("ins_buy_count", buyCount);
                        startActivity(intent);
                    }
                });
                llInsSnapshot.addView(view);
            }
        }
    }
}
