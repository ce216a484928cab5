/*
 * Shows end-of-broadcast statistics that arrive as Intent extras. onCreate inflates the layout and
 * binds the views, then staInit reads every extra into fields and fills the views. The live_role
 * extra chooses between the anchor panel (role 1, which also shows a delete button) and the
 * audience panel. A blurred cover fills the background, and the org icon is either the logo image
 * or a text header built from the org name. The static instance points at the latest activity to
 * run staInit, and the click handlers close the screen, open an org home page chosen by org type,
 * or hand the notice id to exitView.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.selrazo.app.R;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.BlurTransformation;

/**开播统计类
 */
public class LiveStatisticsActivity extends BaseActivity {


    /**
     * Assigned in staInit rather than here, so it stays null until binding and setup have run.
     */
    @SuppressLint("StaticFieldLeak")
    public static LiveStatisticsActivity instance = null;

    @Override
    public void onDestroy() {
        // Compares before clearing, so destroying an older copy cannot wipe out a newer instance
        // that has already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.imgStaBg)
    public ImageView imgStaBg;
    @BindView(R.id.llLiveData)
    public LinearLayout llLiveData;
    @BindView(R.id.llAnchor)
    public LinearLayout llAnchor;
    @BindView(R.id.llAudience)
    public LinearLayout llAudience;
    @BindView(R.id.tvLiveDuration)
    public TextView tvLiveDuration;
    @BindView(R.id.tvAudCount)
    public TextView tvAudCount;
    @BindView(R.id.tvFansCount)
    public TextView tvFansCount;
    @BindView(R.id.tvOrderCount)
    public TextView tvOrderCount;
    @BindView(R.id.tvPraiseCount)
    public TextView tvPraiseCount;
    @BindView(R.id.tvCommentCount)
    public TextView tvCommentCount;
    @BindView(R.id.tvOrderTotal)
    public TextView tvOrderTotal;
    @BindView(R.id.tvOrgName)
    public TextView tvOrgName;
    @BindView(R.id.imgOrgICon)
    public ImageView imgOrgICon;
    @BindView(R.id.rlStaBg)
    public RelativeLayout rlStaBg;
    @BindView(R.id.tvLiveDelete)
    public TextView tvLiveDelete;
    @BindView(R.id.tvLiveHead)
    public TextView tvLiveHead;

    /**
     * Only mLiveLength has an initializer; it stays empty when live_time is empty, while mOrgId
     * stays null until staInit reads live_room_id.
     */
    public String mOrgId, mLiveLength = "";
    public int mLiveRole;
    public String mOrgName, mOrgLogo, mLiveCover;
    public String mLiveNoticeId;
    public int mOrgType, mNewFans, mTotalPer, mOrderCount, mPraiseCount, mCommentCount;
    public double mOrderAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_statistics);
        // Binding must come before staInit, because staInit touches the bound views immediately;
        // unbinder is an inherited field.
        unbinder = ButterKnife.bind(this);
        Utils.setTopBar(this);
        staInit();
    }

    /**
     * 下播统计
     */
    @SuppressLint("SetTextI18n")
    public final void staInit() {
        instance = this;
        // Alpha runs 0 to 255, so 127 makes both panel backgrounds about half transparent, and the
        // 51 used below is about 20%.
        llAnchor.getBackground().setAlpha(127);
        llAudience.getBackground().setAlpha(127);
        mLiveNoticeId = getIntent().getStringExtra("live_notice_id");
        mOrgId = getIntent().getStringExtra("live_room_id");
        // A missing live_role gives 0, which falls to the audience branch; only the exact value 1
        // shows the anchor panel and the delete button.
        mLiveRole = getIntent().getIntExtra("live_role", 0);
        if (mLiveRole == 1) {
            tvLiveDelete.setVisibility(View.VISIBLE);
            // bringToFront raises the delete button above overlapping siblings, so it draws on top
            // and receives the touch.
            tvLiveDelete.bringToFront();
            llAnchor.setVisibility(View.VISIBLE);
        } else {
            llAudience.setVisibility(View.VISIBLE);
        }
        imgBack.bringToFront();
        llLiveData.getBackground().setAlpha(51);
        mLiveCover = getIntent().getStringExtra("live_cover");
        // Defaults to 1 when absent, which routes tvToOrgHome to ShopOrgHomeActivity.
        mOrgType = getIntent().getIntExtra("org_type", 1);
        Glide.with(this).load(mLiveCover)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 18, 3))).into(imgStaBg);
        // The org icon shows the logo when present, else a text header built from the org name.
        // Every other optional extra is read and shown only when Utils.isNotEmptyStr returns true for it.
        // Otherwise the field keeps its default and the view is left untouched.
        mOrgLogo = getIntent().getStringExtra("org_icon");
        if (Utils.isNotEmptyStr(mOrgLogo)) {
            imgOrgICon.setVisibility(View.VISIBLE);
            Glide.with(this).load(mOrgLogo).placeholder(R.mipmap.default_round_org_logo)
                    .transform(new CircleCrop()).into(imgOrgICon);
        } else {
            tvLiveHead.setVisibility(View.VISIBLE);
            Utils.setOrgIcon(this, getIntent().getStringExtra("org_name"), tvLiveHead, 20, 1);
        }
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("live_time"))) {
            mLiveLength = getIntent().getStringExtra("live_time");
            tvLiveDuration.setText(getString(R.string.live_duration) + " " + mLiveLength);
        }
        if (Utils.isNotEmptyStr(getIntent().getStringExtra("org_name"))) {
            mOrgName = getIntent().getStringExtra("org_name");
            tvOrgName.setText(mOrgName);
        }
        mTotalPer = getIntent().getIntExtra("live_total_view_count", 0);
        // Each count defaults to 0 when its extra is missing, and Utils.numToW writes the
        // formatted value into the matching view.
        Utils.numToW(mTotalPer, tvAudCount);
        mNewFans = getIntent().getIntExtra("live_new_fans_count", 0);
        Utils.numToW(mNewFans, tvFansCount);
        mOrderCount = getIntent().getIntExtra("live_order_count", 0);
        Utils.numToW(mOrderCount, tvOrderCount);
        mPraiseCount = getIntent().getIntExtra("live_praise_count", 0);
        Utils.numToW(mPraiseCount, tvPraiseCount);
        mCommentCount = getIntent().getIntExtra("live_comment_count", 0);
        Utils.numToW(mCommentCount, tvCommentCount);
        // The order amount is read as a double, so this call uses the double form of numToW.
        mOrderAmount = getIntent().getDoubleExtra("live_order_amount", 0.00);
        Utils.numToW(mOrderAmount, tvOrderTotal);
    }

    @OnClick(R.id.imgBack)
    public void imgBack() {
        finish();
    }

    @OnClick(R.id.tvLiveDone)
    public void tvLiveDone() {
        finish();
    }

    @OnClick(R.id.tvToOrgHome)
    public void tvToOrgHome() {
        Intent orgHome;
        // Only org type 1 opens ShopOrgHomeActivity, and every other value opens ShopHomeActivity;
        // in both cases the org id travels as mec_id.
        if (mOrgType == 1) {
            orgHome = new Intent(LiveStatisticsActivity.this, ShopOrgHomeActivity.class);
        } else {
            orgHome = new Intent(LiveStatisticsActivity.this, ShopHomeActivity.class);
        }
        orgHome.putExtra("mec_id", mOrgId);
        startActivity(orgHome);
        // Finishing after startActivity drops the statistics screen from the back stack, so Back
        // from the org page does not return here.
        finish();
    }

    @OnClick(R.id.tvLiveDelete)
    public void tvLiveDelete() {
        try {
            // Integer.parseInt throws on a null or non-numeric notice id, and the empty catch then
            // turns the click into a no-op.
            exitView(6, Integer.parseInt(mLiveNoticeId));
        } catch (Exception ignored) {
        }
    }
}
