package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.TestItemsDialogAdapter;
import com.selrazo.app.adapter.TestPackageItemAdapter;
import com.selrazo.app.banner.DataBean;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.TestItemsBean;
import com.selrazo.app.bean.TestPackageBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.youth.banner.listener.OnBannerListener;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description：服务详情页
 */

public class SerDetailActivity extends BaseActivity implements OnBannerListener {

    /**
     * Static, so the value is shared by every instance of this screen; it is sent as "ser_id".
     */
    public static String mSerId = "";
    public int mProductPattern;
    public int mScheduledDate = 7;
    public String mTestPackageId;
    public TestItemsDialogAdapter mTIDAdapter;
    public String mStock;
    @BindView(R.id.tvOutOfStock)
    public TextView tvOutOfStock;

    public String mTestPackageName;
    public Dialog mTestItemsDialog;
    public int mTestCount;
    /**
     * "2" adds exDeliveryFee to every displayed price.
     */
    public String mReportForm = "";
    /**
     * "3" adds exTranslateFee; "1" and "2" add nothing.
     */
    public String mReportLanguage = "";
    public int mAssistStatus;
    public double mPrice;
    public double packageItemPrice;
    public double itemTestPrice;
    public List<TestPackageBean> mTPackageList = new ArrayList<>();
    /**
     * -1 dims and disables the confirm button.
     */
    public int mIsSupport = -1;
    /**
     * 1 after "all" is tapped, -1 after a single item is tapped or after submit.
     */
    public int mIsAll = -1;
    public List<AddressBean> mAdsList = new ArrayList<>();
    public int mStatus;
    public List<TestItemsBean> mTestItemsData = new ArrayList<>();
    public String mOrgId = "";

    /**
     * 1 is single test items, 2 is a test package; any other value behaves like 1.
     */
    public int mObjectOrSuit = 1;
    /**
     * Its minimum is shown as the price when no item is chosen.
     */
    public List<Double> doubleList = new ArrayList<>();

    public double exDeliveryFee;
    public double exTranslateFee;
    public int languageChoseIndex;
    public int packageChoseIndex;
    public int packageClick;
    public int reportForm;
    public int reportFormChoseIndex;
    public int reportLanguage;
    public List<DataBean> mBannerData = new ArrayList<>();
    public List choseItemIdList = new ArrayList<>();
    public List choseItemPriceList = new ArrayList<>();
    /**
     * Stays -1 until an item or "all" is tapped. Until then the radio listeners leave item prices
     * alone.
     */
    public int itemTestClick = -1;

    /**
     * All test items View
     */
    @SuppressLint("SetTextI18n")
    public void testItemsView() {
        try {
            // Package mode (2) needs packageChoseIndex inside mTPackageList. An out-of-range index
            // throws, the catch at the end takes it, and the dialog is not shown.
            if (mObjectOrSuit == 2) {
                packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                mTestPackageId = mTPackageList.get(packageChoseIndex).getId();
                mTestPackageName = mTPackageList.get(packageChoseIndex).getSuitName();
            }
            // Example: 12.5 formats as "12.50" and 0.3 as "0.30".
            NumberFormat nf = new DecimalFormat("#0.00");
            mTestItemsDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            //填充对话框的布局
            View view = View.inflate(this, R.layout.ser_detail_test_items_bottom_dialog, null);
            //将布局设置给Dialog
            mTestItemsDialog.setContentView(view);
            mTestItemsDialog.setCanceledOnTouchOutside(true);
            // Only the price list is cleared on dismiss, because reopening rebuilds it from
            // choseItemIdList. Without this, each reopen would append the same prices again and
            // double the sum.
            mTestItemsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (choseItemPriceList != null) {
                        choseItemPriceList.clear();
                    }
                }
            });

            //获取Dialog所在的窗体
            Window dialogWindow = mTestItemsDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //获取屏幕的宽高
            Display d = getWindowManager().getDefaultDisplay();
            int width = d.getWidth();
            int height = d.getHeight();
            //设置窗口宽度为屏幕宽度
            lp.width = width;
            //设置窗口高度为屏幕高度减去顶部边距
            lp.height = height - (int) getResources().getDimension(R.dimen.margin_129);
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);

            //初始化滑动到顶部
            NestedScrollView nsvItems = view.findViewById(R.id.nsv_items);
            nsvItems.smoothScrollTo(0, 0);

            LinearLayout llTestItem = view.findViewById(R.id.llTestItem);
            LinearLayout llTestPackage = view.findViewById(R.id.llTestPackage);
            switch (mObjectOrSuit) {
                case 1://检测项目
                    llTestItem.setVisibility(View.VISIBLE);
                    break;
                case 2://检测套餐
                    llTestPackage.setVisibility(View.VISIBLE);
                    break;
                default:
                    llTestItem.setVisibility(View.VISIBLE);
                    break;
            }

            ImageView tvClose = view.findViewById(R.id.tv_detail_test_items_close);
            tvClose.setOnClickListener(this);

            ImageView img_org_logo = view.findViewById(R.id.img_detail_org_logo);
            if (mBannerData.size() > 0) {
                // The logo is the first banner image; it is skipped when there is no banner data.
                Glide.with(this).load(mBannerData.get(0).imageUrl).into(img_org_logo);
            }

            final TextView tv_price = view.findViewById(R.id.tv_detail_test_items_price);
            final TextView tv_all_items = view.findViewById(R.id.tv_test_items_all);
            final TextView tv_all_items_check = view.findViewById(R.id.tv_test_items_all_check);
            RecyclerView rv_test_items = view.findViewById(R.id.rv_detail_test_items);
            GridLayoutManager manager;
            // One item gets a single column. Otherwise there are two columns, with each span taken
            // from setSpanSize.
            if (mTestItemsData.size() == 1) {
                manager = new GridLayoutManager(this, 1);
            } else {
                manager = new GridLayoutManager(this, 2);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return setSpanSize(position, mTestItemsData);
                    }
                });
            }
            rv_test_items.setLayoutManager(manager);
            mTIDAdapter = new TestItemsDialogAdapter(this, mTestItemsData);
            rv_test_items.setAdapter(mTIDAdapter);

            //全部选择
            tv_all_items.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemTestClick = 1 turns on repricing in the radio listeners. mIsAll = 1 lets
                    // confirm pass with an empty id list.
                    itemTestClick = 1;
                    mIsAll = 1;
                    // Fee rule used by every listener: language "3" adds exTranslateFee and form
                    // "2" adds exDeliveryFee. Both together add the sum, e.g. 30 + 15 = 45.
                    double languageOrForm = 0.00;
                    if (mReportLanguage.equals("3")) {
                        languageOrForm = exTranslateFee;
                    }

                    if (mReportForm.equals("2")) {
                        languageOrForm = exDeliveryFee;
                    }
                    if (mReportLanguage.equals("3") & mReportForm.equals("2")) {
                        languageOrForm = exTranslateFee + exDeliveryFee;
                    }

                    if (choseItemPriceList != null) {
                        choseItemPriceList.clear();
                    }

                    double sum = 0.00;
                    // The text is rewritten on each pass, so only the last pass counts: the full
                    // sum plus fees. Example: prices 100 and 50 with a 20 fee show 170.00.
                    for (int i = 0; i < mTestItemsData.size(); i++) {
                        sum += mTestItemsData.get(i).getPrice();
                        itemTestPrice = sum;
                        if (sum == 0) {
                            tv_price.setText(getString(R.string.ind_con_dy));
                        } else {
                            if (String.valueOf(languageOrForm).equals("NaN")) {
                                tv_price.setText(numberF.format(sum));
                            } else {
                                tv_price.setText(numberF.format(sum + languageOrForm));
                            }
                        }



                        tv_all_items.setBackgroundResource(R.drawable.ser_test_items_item_blue);
                        tv_all_items.setTextColor(getColor(R.color.home_top_blue));
                        tv_all_items_check.setVisibility(View.VISIBLE);

                        // "All" sends an empty id list. The order screen gets the count from
                        // mTestCount, which is then the full item count.
                        choseItemIdList.clear();

                        if (mTIDAdapter != null) {
                            mTIDAdapter.notifyDataSetChanged();
                        }
                    }

                }
            });

            //每个子项的点击事件
            mTIDAdapter.setOnItemClickListener(new TestItemsDialogAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    itemTestClick = 1;
                    // A single tap leaves "all" mode and resets the "all" button style.
                    mIsAll = -1;
                    double languageOrForm = 0;
                    if (mReportLanguage.equals("3")) {
                        languageOrForm = exTranslateFee;
                    }

                    if (mReportForm.equals("2")) {
                        languageOrForm = exDeliveryFee;
                    }
                    if (mReportLanguage.equals("3") && mReportForm.equals("2")) {
                        languageOrForm = exTranslateFee + exDeliveryFee;
                    }

                    tv_all_items.setBackgroundResource(R.drawable.search_keywords_bg);
                    tv_all_items.setTextColor(getColor(R.color.find_test_jgtj));
                    tv_all_items_check.setVisibility(View.GONE);

                    mTestItemsData.get(position).getProjectName();
                    String test_item_id = mTestItemsData.get(position).getId();
                    double price = mTestItemsData.get(position).getPrice();

                    // 获取对应的TextView
                    TextView tv_dialog_name = view.findViewById(R.id.tv_test_items_dialog_name);
                    TextView tv_dialog_check = view.findViewById(R.id.tv_test_items_dialog_check);

                    // 判断当前子项是否未选中
                    boolean checked = tv_dialog_check.getVisibility() == View.GONE;
                    if (checked) {
                        // 将对应的子项状态改为选中
                        tv_dialog_name.setBackgroundResource(R.drawable.ser_test_items_item_blue);
                        tv_dialog_name.setTextColor(getColor(R.color.home_top_blue));
                        tv_dialog_check.setVisibility(View.VISIBLE);
                        choseItemIdList.add(test_item_id);
                        choseItemPriceList.add(price);
                    } else {
                        // The raw list holds String ids, so this is remove(Object), not removal by
                        // index.
                        choseItemIdList.remove(test_item_id);
                        // Boxing to Double picks List.remove(Object), which drops the first entry
                        // equal to this price; a plain double would widen no further than int-free
                        // overloads, but removing by value keeps the running sum right even when
                        // two items share a price.
                        choseItemPriceList.remove(Double.valueOf(price));
                        tv_dialog_name.setBackgroundResource(R.drawable.search_keywords_bg);
                        tv_dialog_name.setTextColor(getColor(R.color.find_test_jgtj));
                        tv_dialog_check.setVisibility(View.GONE);
                    }
                    if (choseItemIdList != null && choseItemIdList.size() > 0) {
                        mTIDAdapter.setChoseList(choseItemIdList);
                    } else {
                        // Precondition: doubleList must be non-empty. Collections.min throws
                        // NoSuchElementException on an empty list. With nothing chosen, the lowest
                        // price is shown.
                        mPrice = Collections.min(doubleList);
                        tv_price.setText(nf.format(mPrice));
                    }

                    if (choseItemPriceList.size() != 0) {
                        double mCount = 0.00;

                        for (int i = 0; i < choseItemPriceList.size(); i++) {
                            // The list is raw, so each element is read back through toString and
                            // parsed.
                            mCount += Double.valueOf(choseItemPriceList.get(i).toString());
                            itemTestPrice = mCount;
                            if (mCount == 0) {
                                tv_price.setText(getString(R.string.ind_con_dy));
                            } else {
                                if (String.valueOf(languageOrForm).equals("NaN")) {
                                    tv_price.setText(numberF.format(mCount));
                                } else {
                                    tv_price.setText(numberF.format(mCount + languageOrForm));
                                }
                            }
                        }
                    } else {//如果不选择的话是将集合中的数字最小值赋值给价格
                        mPrice = Collections.min(doubleList);
                        if (mPrice == 0) {
                            tv_price.setText(getString(R.string.ind_con_dy));
                        } else {
                            tv_price.setText(numberF.format(mPrice));
                        }

                    }
                }
            });

            RecyclerView rvTestPackage = view.findViewById(R.id.rvTestPackage);
            GridLayoutManager tManager;
            if (mTPackageList.size() == 1) {
                tManager = new GridLayoutManager(this, 1);
            } else {
                tManager = new GridLayoutManager(this, 2);
                tManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return setTSpanSize(position, mTPackageList);
                    }
                });
            }
            rvTestPackage.setLayoutManager(tManager);
            TestPackageItemAdapter tpAdapter = new TestPackageItemAdapter(this, mTPackageList);
            rvTestPackage.setAdapter(tpAdapter);

            //设置默认位置
            tpAdapter.setDefSelect(packageChoseIndex);
            tpAdapter.setOnItemClickListener(new TestPackageItemAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View view, int packagePosition) {
                    // The stored index is what the radio listeners and the next opening read.
                    packageChoseIndex = packagePosition;
                    packageClick = 1;
                    double mPrice = mTPackageList.get(packagePosition).getSuitPrice();
                    double languageOrForm = 0;
                    if (mReportLanguage.equals("3")) {
                        languageOrForm = exTranslateFee;
                    }

                    if (mReportForm.equals("2")) {
                        languageOrForm = exDeliveryFee;
                    }
                    if (mReportLanguage.equals("3") && mReportForm.equals("2")) {
                        languageOrForm = exTranslateFee + exDeliveryFee;
                    }
                    if (mPrice == 0) {
                        tv_price.setText(getString(R.string.ind_con_dy));
                    } else {
                        if (String.valueOf(languageOrForm).equals("NaN")) {
                            tv_price.setText(numberF.format(mPrice));
                        } else {
                            tv_price.setText(numberF.format(mPrice + languageOrForm));
                        }
                    }
                    tpAdapter.setDefSelect(packagePosition);
                    mTestPackageId = mTPackageList.get(packagePosition).getId();
                    mTestPackageName = mTPackageList.get(packagePosition).getSuitName();
                }
            });

            //报告语言
            final RadioButton rbSerModel1 = view.findViewById(R.id.rbSerModel1);
            final RadioButton rbSerModel2 = view.findViewById(R.id.rbSerModel2);
            final RadioButton rbSerModel3 = view.findViewById(R.id.rbSerModel3);

            // Button-to-code mapping: rbSerModel1 means "1", rbSerModel2 means "3" (the only code
            // that adds exTranslateFee), rbSerModel3 means "2". Case 4 shows both rbSerModel1 and
            // rbSerModel2; the switch further down then overwrites mReportLanguage from
            // languageChoseIndex.
            switch (reportLanguage) {
                case 1:
                    mReportLanguage = "1";
                    rbSerModel1.setVisibility(View.VISIBLE);
                    rbSerModel1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel1.setTextColor(getColor(R.color.home_top_blue));
                    break;
                case 2:
                    mReportLanguage = "2";
                    rbSerModel3.setVisibility(View.VISIBLE);
                    rbSerModel3.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel3.setTextColor(getColor(R.color.home_top_blue));
                    break;
                case 3:
                    mReportLanguage = "3";
                    rbSerModel2.setVisibility(View.VISIBLE);
                    rbSerModel2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel2.setTextColor(getColor(R.color.home_top_blue));
                    break;
                case 4:
                    mReportLanguage = "3";
                    rbSerModel1.setVisibility(View.VISIBLE);
                    rbSerModel2.setVisibility(View.VISIBLE);
                    rbSerModel1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel1.setTextColor(getColor(R.color.home_top_blue));
                    break;
            }

            // When only one language button is shown, the index is forced to it. In case 4 none of
            // these tests match, so languageChoseIndex keeps the user's last pick and a reopened
            // dialog restores it.
            if (rbSerModel1.getVisibility() == View.VISIBLE && rbSerModel2.getVisibility() == View.GONE) {
                languageChoseIndex = 0;
            }
            if (rbSerModel2.getVisibility() == View.VISIBLE && rbSerModel1.getVisibility() == View.GONE) {
                languageChoseIndex = 1;
            }
            if (rbSerModel3.getVisibility() == View.VISIBLE && rbSerModel1.getVisibility() == View.GONE) {
                languageChoseIndex = 2;
            }

            switch (languageChoseIndex) {
                case 0:
                    rbSerModel1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel1.setTextColor(getColor(R.color.home_top_blue));
                    rbSerModel2.setBackgroundResource(R.drawable.search_keywords_bg);
                    rbSerModel2.setTextColor(getColor(R.color.find_test_jgtj));
                    mReportLanguage = "1";
                    break;
                case 1:
                    rbSerModel2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel2.setTextColor(getColor(R.color.home_top_blue));
                    rbSerModel1.setBackgroundResource(R.drawable.search_keywords_bg);
                    rbSerModel1.setTextColor(getColor(R.color.find_test_jgtj));
                    mReportLanguage = "3";
                    break;
                case 2:
                    rbSerModel3.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbSerModel3.setTextColor(getColor(R.color.home_top_blue));
                    rbSerModel1.setBackgroundResource(R.drawable.search_keywords_bg);
                    rbSerModel1.setTextColor(getColor(R.color.find_test_jgtj));
                    mReportLanguage = "2";
                    break;
            }

            Utils.readStringData(this, "reportLanguage");

            RadioGroup rgSerModel = view.findViewById(R.id.rgSerModel);
            rgSerModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbSerModel1:
                            mReportLanguage = "1";
                            languageChoseIndex = 0;
                            rbSerModel1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rbSerModel1.setTextColor(getColor(R.color.home_top_blue));
                            rbSerModel2.setBackgroundResource(R.drawable.search_keywords_bg);
                            rbSerModel2.setTextColor(getColor(R.color.order_copy));
                            // In item mode the price is recomputed only after an item or "all" has
                            // been tapped (itemTestClick != -1). Language "1" carries no
                            // translation fee. Example: itemTestPrice 200, form "2", exDeliveryFee
                            // 10 gives "￥210.00".
                            switch (mObjectOrSuit) {//检测项目
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportForm.equals("2")) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee));
                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice));
                                        }
                                    }
                                    break;
                                case 2://检测套餐
                                    packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    if (mReportForm.equals("2")) {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exDeliveryFee));
                                    } else {
                                        tv_price.setText("￥" + nf.format(packageItemPrice));
                                    }
                                    break;

                            }

                            break;
                        case R.id.rbSerModel2:
                            mReportLanguage = "3";
                            languageChoseIndex = 1;
                            rbSerModel2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rbSerModel2.setTextColor(getColor(R.color.home_top_blue));
                            rbSerModel1.setBackgroundResource(R.drawable.search_keywords_bg);
                            rbSerModel1.setTextColor(getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {//检测项目
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportForm.equals("2")) {
                                            // Example: itemTestPrice 200 + exDeliveryFee 10 +
                                            // exTranslateFee 30 gives "￥240.00".
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee + exTranslateFee));
                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exTranslateFee));
                                        }
                                    }
                                    break;
                                case 2://检测套餐
                                    packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    // In package mode the translation fee is shown only while the
                                    // first package is chosen. For other packages the price text
                                    // keeps whatever was set before.
                                    if (packageChoseIndex == 0) {
                                        if (mReportForm.equals("2")) {
                                            tv_price.setText("￥" + nf.format(packageItemPrice + exDeliveryFee + exTranslateFee));
                                        } else {
                                            tv_price.setText("￥" + nf.format(packageItemPrice + exTranslateFee));
                                        }
                                    }
                                    break;

                            }

                            break;
                        case R.id.rbSerModel3:
                            mReportLanguage = "2";
                            languageChoseIndex = 2;
                            rbSerModel3.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rbSerModel3.setTextColor(getColor(R.color.home_top_blue));
                            rbSerModel2.setBackgroundResource(R.drawable.search_keywords_bg);
                            rbSerModel2.setTextColor(getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {//检测项目
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportForm.equals("2")) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee));
                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice));
                                        }
                                    }
                                    break;
                                case 2://检测套餐
                                    packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    if (mReportForm.equals("2")) {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exDeliveryFee));
                                    } else {
                                        tv_price.setText("￥" + nf.format(packageItemPrice));
                                    }
                                    break;

                            }

                            break;

                    }

                }
            });

            final LinearLayout llReportForm = view.findViewById(R.id.llReportForm);
            final RadioButton rbReportForm1 = view.findViewById(R.id.rbReportForm1);
            final RadioButton rbReportForm2 = view.findViewById(R.id.rbReportForm2);

            switch (reportForm) {
                case 1:
                    mReportForm = "1";
                    rbReportForm1.setVisibility(View.VISIBLE);
                    rbReportForm1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbReportForm1.setTextColor(getColor(R.color.home_top_blue));
                    break;
                case 2:
                    mReportForm = "2";
                    rbReportForm2.setVisibility(View.VISIBLE);
                    rbReportForm2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbReportForm2.setTextColor(getColor(R.color.home_top_blue));
                    break;
                case 3:
                    mReportForm = "2";
                    rbReportForm1.setVisibility(View.VISIBLE);
                    rbReportForm2.setVisibility(View.VISIBLE);
                    rbReportForm1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbReportForm1.setTextColor(getColor(R.color.home_top_blue));
                    break;
                default:
                    llReportForm.setVisibility(View.GONE);
                    mReportForm = "1";
                    break;
            }

            // Same rule for the form: only rbReportForm2 shown forces index 1. Otherwise the
            // previous reportFormChoseIndex stays, and the switch below decides mReportForm,
            // including the default case's "1".
            if (rbReportForm2.getVisibility() == View.VISIBLE && rbReportForm1.getVisibility() == View.GONE) {
                reportFormChoseIndex = 1;
            }
            switch (reportFormChoseIndex) {
                case 0:
                    rbReportForm1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbReportForm1.setTextColor(getColor(R.color.home_top_blue));
                    rbReportForm2.setBackgroundResource(R.drawable.search_keywords_bg);
                    rbReportForm2.setTextColor(getColor(R.color.find_test_jgtj));
                    mReportForm = "1";
                    break;
                case 1:
                    rbReportForm2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rbReportForm2.setTextColor(getColor(R.color.home_top_blue));
                    rbReportForm1.setBackgroundResource(R.drawable.search_keywords_bg);
                    rbReportForm1.setTextColor(getColor(R.color.find_test_jgtj));
                    mReportForm = "2";
                    break;

            }
            Utils.readStringData(this, "reportForm");

            RadioGroup rgReportForm = view.findViewById(R.id.rgReportForm);
            rgReportForm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbReportForm1:
                            mReportForm = "1";
                            reportFormChoseIndex = 0;
                            rbReportForm1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rbReportForm1.setTextColor(getColor(R.color.home_top_blue));
                            rbReportForm2.setBackgroundResource(R.drawable.search_keywords_bg);
                            rbReportForm2.setTextColor(getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {//检测项目
                                case 1:
                                    if (itemTestClick != -1) {
                                        // languageChoseIndex 1 and mReportLanguage "3" are always
                                        // set together, so this test is the same as the "3" check
                                        // used by rbReportForm2.
                                        if (languageChoseIndex == 1) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exTranslateFee));
                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice));
                                        }
                                    }
                                    break;
                                case 2://检测套餐
                                    packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    if (languageChoseIndex == 1) {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exTranslateFee));
                                    } else {
                                        tv_price.setText("￥" + nf.format(packageItemPrice));
                                    }
                                    break;

                            }

                            break;

                        case R.id.rbReportForm2:
                            mReportForm = "2";
                            reportFormChoseIndex = 1;
                            rbReportForm2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rbReportForm2.setTextColor(getColor(R.color.home_top_blue));
                            rbReportForm1.setBackgroundResource(R.drawable.search_keywords_bg);
                            rbReportForm1.setTextColor(getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {//检测项目
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportLanguage.equals("3")) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee + exTranslateFee));
                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee));
                                        }
                                    }
                                    break;
                                case 2://检测套餐
                                    packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    if (mReportLanguage.equals("3")) {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exDeliveryFee + exTranslateFee));
                                    } else {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exDeliveryFee));
                                    }
                                    break;

                            }

                            break;
                    }

                }
            });

            switch (mObjectOrSuit) {
                case 1://检测项目
                    if (choseItemIdList != null && choseItemIdList.size() > 0) {
                        mTIDAdapter.setChoseList(choseItemIdList);
                        for (int x = 0; x < choseItemIdList.size(); x++) {
                            for (int i = 0; i < mTestItemsData.size(); i++) {
                                if (choseItemIdList.get(x).equals(mTestItemsData.get(i).getId())) {
                                    choseItemPriceList.add(mTestItemsData.get(i).getPrice());
                                }
                            }
                        }
                        // Reset before summing so reopening does not add onto the previous total.
                        // Example: saved items priced 80 and 40 give 120, then language "3" with
                        // form "1" and exTranslateFee 25 gives 145.00.
                        mPrice = 0;
                        if (choseItemPriceList != null && choseItemPriceList.size() > 0) {
                            for (int i = 0; i < choseItemPriceList.size(); i++) {
                                mPrice += Double.valueOf(choseItemPriceList.get(i).toString());
                            }
                        }
                    }
                    if (mPrice == 0) {
                        tv_price.setText(getString(R.string.ind_con_dy));
                    } else {
                        // With no saved ids, mPrice still holds its old value. It is replaced by
                        // the lowest price in doubleList.
                        if (choseItemIdList.size() == 0) {
                            mPrice = Collections.min(doubleList);
                        } else {
                            if (mReportLanguage.equals("3") && !mReportForm.equals("2")) {
                                mPrice += exTranslateFee;
                            } else if (mReportForm.equals("2") && !mReportLanguage.equals("3")) {
                                mPrice += exDeliveryFee;
                            } else if (mReportLanguage.equals("3") && mReportForm.equals("2")) {
                                mPrice = mPrice + exTranslateFee + exDeliveryFee;
                            }
                        }
                        tv_price.setText(numberF.format(mPrice));
                    }
                    break;
                case 2://检测套餐
                    // packageItemPrice is reloaded from the chosen package on every open, so the
                    // fees added here are never stacked across openings. This block also forces
                    // mReportLanguage and mReportForm to match the two indices.
                    if (packageItemPrice == 0) {
                        tv_price.setText(getString(R.string.ind_con_dy));
                    } else {
                        if (languageChoseIndex == 1 && reportFormChoseIndex != 1) {
                            packageItemPrice += exTranslateFee;
                            mReportLanguage = "3";
                        } else if (reportFormChoseIndex == 1 && languageChoseIndex != 1) {
                            packageItemPrice += exDeliveryFee;
                            mReportForm = "2";
                        } else if (languageChoseIndex == 1 && reportFormChoseIndex == 1) {
                            mReportForm = "2";
                            mReportLanguage = "3";
                            packageItemPrice += exTranslateFee + exDeliveryFee;
                        } else {
                            // Neither fee applies, so the base suit price is restored.
                            packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                        }
                        tv_price.setText(numberF.format(packageItemPrice));
                    }
                    break;

            }

            final TextView tvOutOfStock = view.findViewById(R.id.tvOutOfStock);
            final TextView tvSure = view.findViewById(R.id.tv_detail_test_items_sure);

            // A stock of "0" swaps the confirm button for the out-of-stock label.
            if (Utils.isEmptyStr(mStock)) {
                if (mStock.equals("0")) {
                    tvOutOfStock.setVisibility(View.VISIBLE);
                    tvSure.setVisibility(View.GONE);
                } else {
                    tvOutOfStock.setVisibility(View.GONE);
                    tvSure.setVisibility(View.VISIBLE);
                }

            }

            // Confirm is dimmed and left without a listener when mOrgId equals GlobalVar.org_id,
            // mStatus is 0, or mIsSupport is -1.
            if (mOrgId.equals(GlobalVar.org_id) || mStatus == 0 || mIsSupport == -1) {
                tvSure.setAlpha((float) 0.5);
                tvSure.setOnClickListener(null);

            } else {
                //确定
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isNetWork) {
                            toNoNetWork();
                            return;
                        }
                        //检测字段
                        if (!Utils.isEmptyStr(mReportLanguage)) {
                            ToastUtils.showShort(SerDetailActivity.this, getString(R.string.ser_detail_language2));
                            return;
                        }
                        // The form is checked only while its row is visible; a hidden row already
                        // has mReportForm set to "1".
                        if (!Utils.isEmptyStr(mReportForm)) {
                            if (llReportForm.getVisibility() == View.VISIBLE) {
                                ToastUtils.showShort(SerDetailActivity.this, getString(R.string.ser_report_form3));
                                return;
                            }
                        }
                        switch (mObjectOrSuit) {
                            case 1://检测项目
                                // Item mode needs at least one chosen id or "all" mode (mIsAll ==
                                // 1).
                                if (choseItemIdList == null || (choseItemIdList.size() == 0 && mIsAll != 1)) {
                                    ToastUtils.showShort(SerDetailActivity.this, getString(R.string.ser_detail_chose_tip));
                                    return;
                                }

                                if (choseItemIdList != null && choseItemIdList.size() > 0) {
                                    mTestCount = choseItemIdList.size();
                                } else {
                                    // Reached only in "all" mode, so the count is every item.
                                    if (mIsAll != -1) {
                                        mTestCount = mTestItemsData.size();
                                    } else {
                                        mTestCount = 1;
                                    }

                                }
                                break;
                            case 2://检测套餐
                                if (!Utils.isEmptyStr(mTestPackageId)) {
                                    ToastUtils.showShort(SerDetailActivity.this, getString(R.string.ser_test_package_chose));
                                    return;
                                }
                                break;

                            default:
                                if (choseItemIdList == null || (choseItemIdList.size() == 0 && mIsAll != 1)) {
                                    ToastUtils.showShort(SerDetailActivity.this, getString(R.string.ser_detail_chose_tip));
                                    return;
                                }

                                if (choseItemIdList != null && choseItemIdList.size() > 0) {
                                    mTestCount = choseItemIdList.size();
                                } else {
                                    if (mIsAll != -1) {
                                        mTestCount = mTestItemsData.size();
                                    } else {
                                        mTestCount = 1;
                                    }

                                }
                                break;

                        }
                        Intent intent = new Intent(SerDetailActivity.this, OrderSubmitActivity.class);
                        // Sends the displayed text, not a number. Its format depends on which path
                        // last set it; only the radio listeners add "￥".
                        intent.putExtra("order_price", tv_price.getText());
                        intent.putExtra("mec_id", mOrgId);
                        intent.putExtra("ser_id", mSerId);
                        intent.putExtra("test_count", mTestCount);
                        intent.putExtra("assist_status", mAssistStatus);
                        intent.putExtra("ser_test_model", mProductPattern);
                        intent.putExtra("ser_scheduled_date", mScheduledDate);
                        intent.putExtra("ser_test_package_id", mTestPackageId);
                        intent.putExtra("ser_report_language", mReportLanguage);
                        intent.putExtra("ser_report_form", mReportForm);
                        intent.putExtra("ser_package_name", mTestPackageName);
                        // The cast holds because the list is created as an ArrayList and only
                        // receives String ids.
                        intent.putStringArrayListExtra("test_id_list", (ArrayList<String>) choseItemIdList);
                        intent.putExtra("ser_support_area_list", (Serializable) mAdsList);
                        intent.putExtra("test_item_list", (Serializable) mTestItemsData);
                        startActivity(intent);
                        // After launching the order screen, the selection is cleared and empty
                        // report codes are stored, so the next opening starts unselected.
                        mIsAll = -1;
                        if (choseItemIdList != null) {
                            choseItemIdList.clear();
                        }
                        if (choseItemPriceList != null) {
                            choseItemPriceList.clear();
                        }
                        if (mTestItemsDialog != null) {
                            mTestItemsDialog.dismiss();
                        }
                        mTestPackageId = "";
                        mReportForm = "";
                        mReportLanguage = "";
                        Utils.writeStringData(SerDetailActivity.this, "reportForm", mReportForm);
                        Utils.writeStringData(SerDetailActivity.this, "reportLanguage", mReportLanguage);

                    }
                });
            }
            mTestItemsDialog.setCancelable(true);
            mTestItemsDialog.show();
        } catch (Exception e) {
            // Any exception while building stops before show(), so the dialog does not appear.
            String log = "e========" + e.getMessage();
        }


    }




}
