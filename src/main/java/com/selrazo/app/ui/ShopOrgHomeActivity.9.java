package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import com.selrazo.app.R;
import com.selrazo.app.adapter.ShopTypeAdapter;
import com.selrazo.app.bean.ShopTypeBean;
import com.selrazo.app.recycleview.PagingScrollHelper;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyPopupWindow;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop and organization home screen with a service-category popup and a brand popup. The popup
 * selections are kept in fields and, for the service category, in storage through Utils.
 */
public class ShopOrgHomeActivity extends BaseActivity implements PagingScrollHelper.onPageChangeListener {
	@BindView(R.id.ll_type_view)
	public LinearLayout llTypeView;

	@BindView(R.id.tv_shop_brand)
	public TextView tvShopBrand;
	@BindView(R.id.ll_ser_tab)
	public LinearLayout llSerTab;
	@BindView(R.id.tv_shop_ser_type)
	public TextView tvSerShopType;

	public int mFieldType;
	public String mKeyWords="";// 搜索关键字
	public int mPageNum=1;//页码
	public int mSortType;//排序类型
	public StaggeredGridLayoutManager mSGLSManager;//列表布局管理器
	public String mCateGoryId="";//分类ID
	public String mCateGoryStatus="";
	public String mNoticeUrl;

	public String mSerCateGory = "";//服务分类
	public String mSerCateGoryId = "";//服务ID
	public String mSerCateGoryStatus = "";
	public List<ShopTypeBean> mShopTypeData = new ArrayList<>();//分类数据
	public List<ShopTypeBean> mShopSerTypeData = new ArrayList<>();//服务分类数据
	public MyPopupWindow mSerAllTypePw;//服务全部分类弹窗
	public MyPopupWindow mBrandChosePw;
	public List<String> mBrandList = new ArrayList<>();
	public String mBrand="";
	/**
	 * The service indices are saved under keys with the same names as these fields.
	 */
	public int serLeftChoseIndex;// 服务分类  -- 左侧选中的索引
	public int leftChoseIndex;// 分类列表 -- 左侧选中的索引
	public int serRightChoseIndex;// 服务分类 -- 右侧选中的索引
	public List<ShopTypeBean> serRightList;// 服务分类 -- 右侧列表

	/**
	 * Restores the saved service-category selection, then shows a two-pane popup. The left pane
	 * lists mShopSerTypeData and the right pane lists the chosen entry's children.
	 */
	public void allSerTypePop() {
		serLeftChoseIndex =  Utils.readIntData(this,"serLeftChoseIndex");
		serRightChoseIndex =  Utils.readIntData(this,"serRightChoseIndex");
		mSerCateGory = Utils.readStringData(this,"mSerCateGory");
		if (Utils.isEmptyStr(mSerCateGory) && !tvSerShopType.getText().equals(getString(R.string.con_bg_type6))) {
			tvSerShopType.setText(mSerCateGory);
			tvSerShopType.setTextColor(getColor(R.color.home_top_blue));
			tvSerShopType.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_pre,0);
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.layout_shop_home_type_dialog, null);
		// 创建PopupWindow对象，指定宽度和高度
		mSerAllTypePw = new MyPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mSerAllTypePw.setFocusable(true);
		mSerAllTypePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mSerAllTypePw.showAsDropDown(llSerTab);
		// This runs on every dismiss, including the outside tap, the close button, confirm and
		// reset. It highlights the label only when it differs from the default.
		mSerAllTypePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (!tvSerShopType.getText().equals(getString(R.string.con_bg_type6))) {
					tvSerShopType.setTextColor(getColor(R.color.home_top_blue));
					tvSerShopType.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_pre,0);
				} else {
					tvSerShopType.setTextColor(getColor(R.color.search_cancel_gray));
					tvSerShopType.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_nor,0);
				}
			}
		});
		TextView tvPwDismiss = layout.findViewById(R.id.tvPwDismiss);
		tvPwDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSerAllTypePw != null) {
					mSerAllTypePw.dismiss();
				}
			}
		});
		LinearLayout llOrgTypeRight = layout.findViewById(R.id.llOrgTypeRight);
		RecyclerView rvManaType = layout.findViewById(R.id.rvShopType);
		rvManaType.setLayoutManager(new LinearLayoutManager(this));
		ShopTypeAdapter typeAdapter = new ShopTypeAdapter(ShopOrgHomeActivity.this, mShopSerTypeData);
		rvManaType.setAdapter(typeAdapter);
		typeAdapter.setDefSelect(serLeftChoseIndex);//首次进来 设置默认值
		// The saved left index is used as a list index without a bounds check, so mShopSerTypeData
		// must be non-empty and the index must be in range before the popup opens.
		serRightList = mShopSerTypeData.get(serLeftChoseIndex).getChildList();//根据list集合取出需要加入右边父布局的二级tab
		if (serRightList != null && serRightList.size() > 0) {
			for (int i = 0; i < serRightList.size(); i++) {
				View viewRight = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_type_dialog_item, null);
				TextView tvShopTypeRight = viewRight.findViewById(R.id.tvShopTypeRight);
				CheckBox cbType = viewRight.findViewById(R.id.cbType);
				tvShopTypeRight.setText(serRightList.get(i).getName());
				// Rows are added in list order, so a row's child index equals its index in
				// serRightList.
				llOrgTypeRight.addView(viewRight);
				if (serRightChoseIndex == i) {
					cbType.setVisibility(View.VISIBLE);
					tvShopTypeRight.setTextColor(getColor(R.color.home_top_blue));
				}
				final int finalI = i;
				viewRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A right-side tap saves the right index, name and id at once, but the
						// left index is saved only on confirm or reset; dismissing without
						// confirming can leave a saved right index that belongs to a different
						// left entry.
						serRightChoseIndex = finalI;
						mSerCateGory = serRightList.get(serRightChoseIndex).getName();
						mSerCateGoryId = serRightList.get(finalI).getId();
						// Rows with the marker id "second" select no service id; "childSecond"
						// rows take the id from mShopTypeData at leftChoseIndex.
						if (serRightList.get(finalI).getId().equals("second")) {
							mSerCateGoryId = "";
						}
						if (serRightList.get(finalI).getId().equals("childSecond")) {
							mSerCateGoryId = mShopTypeData.get(leftChoseIndex).getId();
						}
						// The "all" row shows the parent entry's name in the label instead of its
						// own.
						if (serRightList.get(finalI).getName().equals(getString(R.string.type_all))) {
							mSerCateGory = mShopSerTypeData.get(serLeftChoseIndex).getName();
						}
						Utils.writeIntData(ShopOrgHomeActivity.this,"serRightChoseIndex" ,serRightChoseIndex);
						Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGory" ,mSerCateGory);
						Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGoryId" ,mSerCateGoryId);
						tvSerShopType.setText(mSerCateGory);
						for (int i = 0; i < llOrgTypeRight.getChildCount(); i++) {
							TextView tvShopTypeRight = llOrgTypeRight.getChildAt(i).findViewById(R.id.tvShopTypeRight);
							CheckBox cbType = llOrgTypeRight.getChildAt(i).findViewById(R.id.cbType);
							if (i == finalI) {
								cbType.setVisibility(View.VISIBLE);
								tvShopTypeRight.setTextColor(getColor(R.color.home_top_blue));
							} else {
								cbType.setVisibility(View.GONE);
								tvShopTypeRight.setTextColor(getColor(R.color.order_copy));
							}
						}
					}
				});
			}
		}
		typeAdapter.setOnItemClickListener(new ShopTypeAdapter.onRecycleViewItemClick() {
			@Override
			public void onItemClick(View view, final int position) {
				serLeftChoseIndex = position;
				// Switching the left entry resets the right choice to 0, which matches the first
				// child highlighted while the list is rebuilt.
				serRightChoseIndex = 0;
				typeAdapter.setDefSelect(position);
				if (llOrgTypeRight != null){
					// Old rows are removed first so that child index i in llOrgTypeRight lines up
					// with serRightList index i in the highlight loop.
					llOrgTypeRight.removeAllViews();
				}

				// Picking a left entry selects the parent's id and name right away, so confirming
				// without tapping a child filters by the parent.
				mSerCateGoryId = mShopSerTypeData.get(serLeftChoseIndex).getId();
				mSerCateGory = mShopSerTypeData.get(serLeftChoseIndex).getName();
				serRightList = mShopSerTypeData.get(position).getChildList();//根据list集合取出需要加入右边父布局的二级tab
				if (serRightList != null && serRightList.size() > 0) {
					for (int i = 0; i < serRightList.size(); i++) {
						final View viewRight = LayoutInflater.from(ShopOrgHomeActivity.this).inflate(R.layout.layout_shop_home_type_dialog_item, null);
						TextView tvShopTypeRight = viewRight.findViewById(R.id.tvShopTypeRight);
						CheckBox cbType = viewRight.findViewById(R.id.cbType);
						tvShopTypeRight.setText(serRightList.get(i).getName());
						llOrgTypeRight.addView(viewRight);
						if (i == 0) {
							cbType.setVisibility(View.VISIBLE);
							tvShopTypeRight.setTextColor(getColor(R.color.home_top_blue));
						}
						final int finalI = i;
						viewRight.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								serRightChoseIndex = finalI;
								mSerCateGory = serRightList.get(serRightChoseIndex).getName();
								mSerCateGoryId = serRightList.get(finalI).getId();
								// In the rebuilt list the markers are "ser_second" (no id) and
								// "ser_child_second" (the chosen left entry's id).
								if (serRightList.get(finalI).getId().equals("ser_second")) {
									mSerCateGoryId = "";
								}
								if (serRightList.get(finalI).getId().equals("ser_child_second")) {
									mSerCateGoryId = mShopSerTypeData.get(position).getId();
								}
								if (serRightList.get(finalI).getName().equals(getString(R.string.type_all))) {
									mSerCateGory = mShopSerTypeData.get(position).getName();
								}
								Utils.writeIntData(ShopOrgHomeActivity.this,"serRightChoseIndex" ,serRightChoseIndex);
								Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGory" ,mSerCateGory);
								Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGoryId" ,mSerCateGoryId);
								tvSerShopType.setText(mSerCateGory);
								for (int i = 0; i < llOrgTypeRight.getChildCount(); i++) {
									TextView tvShopTypeRight = llOrgTypeRight.getChildAt(i).findViewById(R.id.tvShopTypeRight);
									CheckBox cbType = llOrgTypeRight.getChildAt(i).findViewById(R.id.cbType);
									if (i == finalI) {
										cbType.setVisibility(View.VISIBLE);
										tvShopTypeRight.setTextColor(getColor(R.color.home_top_blue));
									} else {
										cbType.setVisibility(View.GONE);
										tvShopTypeRight.setTextColor(getColor(R.color.order_copy));
									}
								}
							}
						});
					}
				}
			}
		});

		TextView tvConfirm = layout.findViewById(R.id.tvTypeSure);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSerAllTypePw.dismiss();
				// When the chosen name is the default label, the id and status are cleared; any
				// other choice sets status "2".
				if (mSerCateGory.equals(getString(R.string.con_bg_type6))) {
					mSerCateGoryId = "";
					mSerCateGoryStatus = "";
				} else {
					mSerCateGoryStatus = "2";
				}
				tvSerShopType.setText(mSerCateGory);
				Utils.writeIntData(ShopOrgHomeActivity.this,"serLeftChoseIndex" ,serLeftChoseIndex);
				Utils.writeIntData(ShopOrgHomeActivity.this,"serRightChoseIndex" ,serRightChoseIndex);
				Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGory" ,mSerCateGory);
				Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGoryId" ,mSerCateGoryId);
				// The label is restyled here because dismiss() at the top runs before the new
				// label is set.
				if (!tvSerShopType.getText().equals(getString(R.string.con_bg_type6))) {
					tvSerShopType.setTextColor(getColor(R.color.home_top_blue));
					tvSerShopType.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_pre,0);
				} else {
					tvSerShopType.setTextColor(getColor(R.color.search_cancel_gray));
					tvSerShopType.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_nor,0);
				}
				getTestService();
			}
		});

		TextView tvTypeReset = layout.findViewById(R.id.tvTypeReset);
		tvTypeReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSerAllTypePw.dismiss();
				mSerCateGory = "";
				mSerCateGoryId = "";
				mSerCateGoryStatus = "";
				serLeftChoseIndex = 0;
				serRightChoseIndex = 0;
				tvSerShopType.setText(getString(R.string.con_bg_type6));
				Utils.writeIntData(ShopOrgHomeActivity.this,"serLeftChoseIndex" ,serLeftChoseIndex);
				Utils.writeIntData(ShopOrgHomeActivity.this,"serRightChoseIndex" ,serRightChoseIndex);
				// The default label text is saved instead of the cleared empty name, so the next
				// open reads back the default text.
				Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGory" ,getString(R.string.con_bg_type6));
				Utils.writeStringData(ShopOrgHomeActivity.this,"mSerCateGoryId" ,mCateGoryId);
				getTestService();
			}
		});
	}

	@SuppressLint("InflateParams")
	public void brandChoseView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout;
		// With fewer than 8 brands a different layout is used. Both layouts must provide
		// linear_comp and tv_pw_dismiss.
		if (mBrandList.size() < 8) {
			layout = inflater.inflate(R.layout.mec_type_dialog, null);
		} else {
			layout = inflater.inflate(R.layout.layout_brand_chose_dialog, null);
		}
		// 创建PopupWindow对象，指定宽度和高度
		mBrandChosePw = new MyPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow可获得焦点
		mBrandChosePw.setFocusable(true);
		mBrandChosePw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		final LinearLayout brandView = layout.findViewById(R.id.linear_comp);
		mBrandChosePw.showAsDropDown(llTypeView);
		TextView tvPwDismiss = layout.findViewById(R.id.tv_pw_dismiss);
		tvPwDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBrandChosePw != null) {
					mBrandChosePw.dismiss();
				}
			}
		});

		if (mBrandList!=null&&mBrandList.size()>0){
			for (int i = 0; i < mBrandList.size(); i++) {
				View view = LayoutInflater.from(this).inflate(R.layout.comp_type_item, null);
				TextView tvType = view.findViewById(R.id.tv_comp_type);
				TextView tvCheck = view.findViewById(R.id.tv_comp_check);
				TextView tvMore = view.findViewById(R.id.tv_comp_more);
				tvType.setText(mBrandList.get(i));
				brandView.addView(view);
				final int finalI = i;
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Entry 0 of mBrandList is treated as "no brand": it clears mBrand and
						// restores the default label.
						if (finalI == 0) {
							mBrand = "";
							tvShopBrand.setText(getString(R.string.shop_home_brand));
						} else {
							mBrand = mBrandList.get(finalI);
							tvShopBrand.setText(mBrand);
						}
						for (int i = 0; i < brandView.getChildCount(); i++) {
							TextView tv = brandView.getChildAt(i).findViewById(R.id.tv_comp_type);
							TextView tvCk = brandView.getChildAt(i).findViewById(R.id.tv_comp_check);
							if (finalI == i) {
								tv.setTextColor(getColor(R.color.ins_con_top_bg));
								tvCk.setVisibility(View.VISIBLE);
							} else {
								tv.setTextColor(getColor(R.color.find_test_jgtj));
								tvCk.setVisibility(View.GONE);
							}
						}
						// A brand change restarts from page 1 and scrolls to the top before
						// reloading. mSGLSManager must already be set.
						mPageNum = 1;
						mSGLSManager.scrollToPosition(0);
						if (mBrandChosePw != null) {
							mBrandChosePw.dismiss();
						}
						getShopInfo(mFieldType, mKeyWords, mSortType, mCateGoryId, mCateGoryStatus);
						if (!tvShopBrand.getText().equals(getString(R.string.shop_home_brand))) {
							tvShopBrand.setTextColor(getColor(R.color.home_top_blue));
							tvShopBrand.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_pre,0);
						} else {
							tvShopBrand.setText(getString(R.string.shop_home_brand));
							tvShopBrand.setTextColor(getColor(R.color.search_cancel_gray));
							tvShopBrand.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.item_open_nor,0);
						}
					}
				});
			}
		}
	}

	@Override
	public void onPageChange(int index) {

	}

	/**
	 * When the back key is pressed, Utils.isEmptyStr(mNoticeUrl) holds and this is the only entry
	 * in JCBApplication.mAllActivity, the welcome screen is started and this activity finishes.
	 * The super call is skipped in that case.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ){
			if (Utils.isEmptyStr(mNoticeUrl)) {
				if (JCBApplication.mAllActivity.size() == 1) {
					Intent intent = new Intent(this,WelcomeActivity.class);
					startActivity(intent);
					finish();
					return false;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
