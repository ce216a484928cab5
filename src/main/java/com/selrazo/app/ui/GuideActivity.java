/*
 * Shows swipeable full-screen guide images; from the last image or from the skip label, it opens
 * MainActivity and stores the isGuide flag. addView builds one ImageView per entry of guideImages
 * and hands them to GuideViewAdapter. The page listener set up in initViewPager calls
 * monitorPoint, which shows the enter button only on the last page and the skip label on the
 * others. A static instance points to the live activity from onCreate until that activity's own
 * onDestroy.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.selrazo.app.R;
import com.selrazo.app.adapter.GuideViewAdapter;
import com.selrazo.app.utils.StatusBarUtil;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导界面
 */
public class GuideActivity extends BaseActivity {

	@BindView(R.id.llPoint)
	public LinearLayout llPoint;

	@BindView(R.id.imgGuideTo)
	public TextView imgGuideTo;

	@BindView(R.id.vpGuide)
	public ViewPager vpGuide;

	@BindView(R.id.tvSkip)
	public TextView tvSkip;

	/**
	 * The page order and count come from this array. monitorPoint treats its last index as the
	 * final page, so adding an image moves the enter button with it.
	 */
	public int[] guideImages = {R.mipmap.iv_guide_01, R.mipmap.iv_guide_02, R.mipmap.iv_guide_03};

	public List<View> list;
	/**
	 * Cleared in onDestroy only if it still refers to this activity, so an older instance
	 * finishing does not wipe out a newer one.
	 */
	@SuppressLint("StaticFieldLeak")
	public static GuideActivity instance;

	/**
	 * The enter button and tvSkip both call saveIsGuide; any exception it throws is swallowed
	 * here.
	 */
	@OnClick(R.id.imgGuideTo)
	public void imgGuideTo() {
		try {
			saveIsGuide();
		} catch (Exception e) {

		}
	}

	@OnClick(R.id.tvSkip)
	public void tvSkip() {
		try {
			saveIsGuide();
		} catch (Exception e) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// Must come after setContentView so the bound ids exist in the inflated layout.
		unbinder = ButterKnife.bind(this);
		instance = this;
		// Raises tvSkip above the ViewPager so it stays visible and tappable over the images.
		tvSkip.bringToFront();
		//设置状态栏透明
		ImmersionBar mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.fitsSystemWindows(false).init();
		StatusBarUtil.setDrawable(this, R.color.transparent);
		// Asks for dark status-bar icons over the transparent bar; this call replaces any system
		// UI flags set before it.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		initViewPager();
		addView();
	}

	@Override
	public void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}


	/**
	 * 初始化viewpage
	 */
	public final void initViewPager() {
		// Only onPageSelected is used. It is not called for the first page when the adapter is
		// set, so the starting button visibility comes from the layout.
		vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				monitorPoint(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 添加引导页图片
	 */
	public final void addView() {
		list = new ArrayList<>();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < guideImages.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(guideImages[i]);
			list.add(iv);
		}
		GuideViewAdapter adapter = new GuideViewAdapter(list);
		vpGuide.setAdapter(adapter);
	}

	/**
	 * 监听引导页选项卡位置
	 *
	 * @param index int
	 */
	public final void monitorPoint(int index) {
		// With three images, index 2 shows imgGuideTo and hides tvSkip, and indexes 0 and 1 do the
		// reverse.
		if (index == guideImages.length - 1) {
			imgGuideTo.setVisibility(View.VISIBLE);
			tvSkip.setVisibility(View.GONE);
		} else {
			imgGuideTo.setVisibility(View.GONE);
			tvSkip.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 如果点击立即进入跳转并保存
	 */
	public void saveIsGuide() throws Exception{
		// MainActivity is started before the flag is written, and this activity is not finished
		// here.
		startActivity(new Intent(this, MainActivity.class));
		Utils.writeBooleanData(this, "isGuide", true);
	}

}
