/*
 * Shows a single hard-coded live-stream entry in a two-column grid. onCreate inflates the layout
 * and binds rvLiveMall through ButterKnife. It fills one LiveMallBean with fixed id, view count,
 * cover, author, icon, subject, follow and org-type values. It then adds the bean to mLivingData
 * and hands that list to a ConsultingRecyclerAdapter set on the RecyclerView.
 */
package com.selrazo.app.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrazo.app.R;
import com.selrazo.app.adapter.ConsultingRecyclerAdapter;
import com.selrazo.app.bean.LiveMallBean;

import java.util.ArrayList;
import java.util.List;

public class TestFollowActivity extends BaseActivity{

    public ConsultingRecyclerAdapter mLivingAdapter;
    @BindView(R.id.rvLiveMall)
    public RecyclerView rvLiveMall;
    public StaggeredGridLayoutManager mLivingManager;
    public List<LiveMallBean> mLivingData = new ArrayList<>();
    public LiveMallBean mLBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_follow);
        // Binding has to follow setContentView, because the lookup of rvLiveMall searches the
        // inflated layout; the returned handle is kept in unbinder.
        unbinder = ButterKnife.bind(this);

        // Two spans with vertical orientation, so items fill two columns and the list scrolls
        // downward.
        mLivingManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        rvLiveMall.setLayoutManager(mLivingManager);
        mLBean = new LiveMallBean();
        mLBean.setLiveId("68397");
        mLBean.setLiveNoticeId("155");
        mLBean.setLiveViewCount(23);
        mLBean.setLiveCover("https://media.example/live_cover/13e9f371cc964a49ba0a5a56be42bd04/1644567335486.jpg");
        mLBean.setAuthorName("示例商店");
        mLBean.setAnchorIcon("https://media.example/logo/dc46a0d7206546bda6fb655e08971294/微信截图_20210926165112.png");
        mLBean.setLiveSubject("阿");
        mLBean.setFollow(true);
        mLBean.setOrgType(1);

        // The item is added before the adapter is created and attached, so the first layout
        // already has one entry to show.
        mLivingData.add(mLBean);
        mLivingAdapter = new ConsultingRecyclerAdapter(this, mLivingData);
        rvLiveMall.setAdapter(mLivingAdapter);

    }

}
