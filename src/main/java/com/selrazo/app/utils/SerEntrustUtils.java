/*
 * Loads one service's details, then its test items or its packages, and shows a bottom-sheet
 * dialog. In the dialog the user picks items or a package, a report language and a report form,
 * and sees a live price; the confirm button then opens OrderSubmitActivity with the choice.
 * Control runs from testItemsView to getSerDetail (POST product/info), then to getTestItems or
 * getTestPackage depending on objectOrSuit, then serDefaultShowPrice and finally serItemDialog.
 * Each request posts its parsing to the UI thread, so the shown code changes the shared fields on
 * that thread. The dialog's listeners share the selection fields and reset them on dismiss or
 * after an order starts, so the same instance can open the dialog again.
 */
package com.selrazo.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.adapter.TestItemsDialogAdapter;
import com.selrazo.app.adapter.TestPackageItemAdapter;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.bean.BannerBean;
import com.selrazo.app.bean.TestItemsBean;
import com.selrazo.app.bean.TestPackageBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.OrderSubmitActivity;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps all of its state in public mutable fields. One instance works on one service id at a time,
 * because each request reads mSerId and clears the list it fills before parsing.
 */
public class SerEntrustUtils {
    /**
     * Status read from product/info; a value of 0 disables the order button in serItemDialog.
     */
    public int mStatus;
    /**
     * Raw language mode from product/info. Modes 1, 2 and 3 each make one language button visible,
     * mode 4 makes buttons 1 and 2 visible, and any other value makes none visible here.
     */
    public int reportLanguage;
    /**
     * Raw report form mode. Modes 1 and 2 each show one form button, mode 3 shows both, and any
     * other value hides the form row and uses code "1".
     */
    public int reportForm;

    /**
     * getSerDetail sets this to 1 when an area code matches the region, when the area list is
     * empty, or when the product pattern is non-zero. The shown code never sets it back to 0.
     */
    public int mIsSupport;//1说明支持

    /**
     * Price shown when the dialog opens. serDefaultShowPrice sets it to the lowest listed price;
     * in item mode, serItemDialog may replace it with the sum of the chosen items plus fees.
     */
    public double mPrice;
    public List<TestPackageBean> mTPackageList = new ArrayList<>();
    public int mProductPattern;

    public TextView tv_price;
    public Dialog mTestItemsDialog;
    public TestItemsDialogAdapter mTIDAdapter;
    /**
     * Overwritten from product/info before any list is fetched. It picks which request runs, which
     * dialog section is visible and which pricing branch is used.
     */
    public int mObjectOrSuit = 1;

    /**
     * Raw list holding the chosen item ids as Strings. It is passed to OrderSubmitActivity cast to
     * ArrayList<String>, which works because it is created as an ArrayList.
     */
    public List choseItemIdList = new ArrayList();
    /**
     * Prices (boxed Doubles) of the chosen items, added and removed together with their ids by the
     * item click listener; the item total is their sum.
     */
    public List choseItemPriceList = new ArrayList();

    /**
     * Stays -1 until the user taps an item or the all-items chip; the language and form listeners
     * refresh an item price only after that.
     */
    public int itemTestClick = -1;
    public int packageClick;
    /**
     * Last item subtotal and selected package price, both without fees. They are reused when only
     * the language or the form changes, so the fees can be added again from a base amount.
     */
    public double itemTestPrice, packageItemPrice;

    public Activity mActivity;
    public List<BannerBean> mBannerData = new ArrayList();
    public ArrayList<String> mPicStrList = new ArrayList<>();

    public List<TestItemsBean> mTestItemsData = new ArrayList<>();

    /**
     * 1 while the all-items chip is selected and -1 otherwise; it lets an order go ahead with no
     * individual ids chosen.
     */
    public int mIsAll = -1;
    /**
     * Selected report form code, "1" or "2". It is empty until serItemDialog sets it and is
     * emptied again after an order starts.
     */
    public String mReportForm = "";
    /**
     * Selected language code: "1" for button 1, "3" for button 2 (the one that adds the translate
     * fee) and "2" for button 3.
     */
    public String mReportLanguage = "";
    /**
     * Non-zero prices appended by serDefaultShowPrice, each wrapped in a one-element array.
     */
    public List<double[]> priceList = new ArrayList<>();
    /**
     * Every listed price, zeros included. Its minimum is the fallback price shown when nothing is
     * selected.
     */
    public List<Double> doubleList = new ArrayList<>();
    public BannerBean mBannerBean;
    public TestItemsBean mTIBean;

    public String mOrgId = "";
    public String mSerId = "";

    public int mTestCount;
    public int mScheduledDate = 7;

    public List<AddressBean> mAdsList = new ArrayList<>();
    public List<String> mAreaList = new ArrayList<>();
    public AddressBean mAdsBean;
    //采样地区
    public String mSerAreaRegion;
    /**
     * Rebuilt on every serItemDialog call with exactly two fraction digits, so 170 is formatted as
     * the yuan sign followed by 170.00.
     */
    public NumberFormat numberF;//人民币货币格式
    /**
     * Read with optDouble, so a key missing from the reply gives NaN. The price code checks for
     * the string "NaN" before adding these fees.
     */
    public double exTranslateFee, exDeliveryFee;
    /**
     * Index of the selected form button, 0 or 1; the dismiss listener resets it to 0.
     */
    public int reportFormChoseIndex;
    /**
     * Index of the selected language button, 0, 1 or 2; the dismiss listener resets it to 0.
     */
    public int languageChoseIndex;
    /**
     * Index of the selected package. Dismissing does not reset it, so it preselects the same
     * package the next time the dialog opens.
     */
    public int packageChoseIndex;
    public TestPackageBean mTPBean;
    /**
     * Id of the selected package. An empty or null value blocks the package order with a toast,
     * and the field is cleared after an order starts.
     */
    public String mTestPackageId;
    public String mTestPackageName;

    public SerEntrustUtils() {

    }

    /**
     * Entry point: stores the service id and the activity, then starts the chain of requests that
     * ends with serItemDialog opening the dialog.
     */
    public void testItemsView(Activity context, String serId) {
        mSerId = serId;
        mActivity = context;
        getSerDetail(context);
    }

    //mObjectOrSuit   1-项目,  2-套餐，其他按项目显示
    @SuppressLint("SetTextI18n")
    public void serItemDialog(Activity mContext, String serId) {
        LinearLayout llReportForm;
        // The whole dialog build runs inside one try. Any exception while building shows the
        // loading_exception message instead of the dialog.
        try {
            // Sets up a currency format for the China locale with exactly two decimals.
            numberF = NumberFormat.getCurrencyInstance(Locale.CHINA);
            Currency currency = Currency.getInstance(Locale.CHINA);
            numberF.setCurrency(currency);
            numberF.setMaximumFractionDigits(2);
            numberF.setMinimumFractionDigits(2);

            // In package mode, the selected package's price, id and name are loaded first, because
            // the price setup near the end of this method starts from packageItemPrice.
            if (mObjectOrSuit == 2) {
                packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                mTestPackageId = mTPackageList.get(packageChoseIndex).getId();
                mTestPackageName = mTPackageList.get(packageChoseIndex).getSuitName();
            }

            // Plain two-decimal format with no currency sign; the radio listeners add the yuan
            // sign themselves.
            NumberFormat nf = new DecimalFormat("#0.00");
            // The Dialog is created once and reused. Each call replaces its content view, so
            // listeners from an earlier opening stay with the old view.
            if (mTestItemsDialog == null) {
                mTestItemsDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            }

            //填充对话框的布局
            View view = View.inflate(mContext, R.layout.ser_detail_test_items_bottom_dialog, null);
            //将布局设置给Dialog
            mTestItemsDialog.setContentView(view);
            mTestItemsDialog.setCanceledOnTouchOutside(true);
            //获取Dialog所在的窗体
            Window dialogWindow = mTestItemsDialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            //控制高度
            Display d = mContext.getWindowManager().getDefaultDisplay();
            // The dialog spans the full display width and the display height minus the margin_129
            // dimension, and it is anchored at the bottom of the window.
            int width = d.getWidth();
            int height = d.getHeight();

            lp.width = width;
            lp.height = height - (int) mContext.getResources().getDimension(R.dimen.margin_129);
            dialogWindow.setAttributes(lp);

            tv_price = (TextView) view.findViewById(R.id.tv_detail_test_items_price);


            // On dismiss, the selection state is reset so the next opening starts clean.
            // packageChoseIndex is left as it is, so the last package stays preselected.
            mTestItemsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mIsAll = -1;
                    if (choseItemIdList != null) {
                        choseItemIdList.clear();
                    }
                    if (choseItemPriceList != null) {
                        choseItemPriceList.clear();
                    }
                    languageChoseIndex = 0;
                    reportFormChoseIndex = 0;
                }
            });
            NestedScrollView nsItems = view.findViewById(R.id.nsv_items);
            nsItems.smoothScrollTo(0, 0);
            LinearLayout llTestItem = view.findViewById(R.id.llTestItem);
            LinearLayout llTestPackage = view.findViewById(R.id.llTestPackage);
            // Only one section is made visible: packages for mode 2, and test items for mode 1 or
            // any other value.
            if (mObjectOrSuit == 1) {
                llTestItem.setVisibility(View.VISIBLE);
            } else if (mObjectOrSuit == 2) {
                llTestPackage.setVisibility(View.VISIBLE);
            } else {
                llTestItem.setVisibility(View.VISIBLE);
            }

            ImageView img_item_colse = (ImageView) view.findViewById(R.id.tv_detail_test_items_close);
            img_item_colse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing here also runs the dismiss listener, which clears the same lists
                    // again.
                    if (mTestItemsDialog != null) {
                        mTestItemsDialog.dismiss();
                    }
                    if (choseItemPriceList != null) {
                        choseItemPriceList.clear();
                    }
                }
            });
            ImageView img_logo = (ImageView) view.findViewById(R.id.img_detail_org_logo);
            // The first picture from product/info is used as the logo; with no pictures the image
            // view is left unset.
            if (mBannerData.size() > 0) {
                Glide.with(mContext).load(mBannerData.get(0).getIcon()).into(img_logo);
            }

            TextView tv_all_items = (TextView) view.findViewById(R.id.tv_test_items_all);
            TextView tv_all_items_check = (TextView) view.findViewById(R.id.tv_test_items_all_check);

            RecyclerView rv_test_items = (RecyclerView) view.findViewById(R.id.rv_detail_test_items);
            GridLayoutManager mgrid;
            // A single item fills the one column. Otherwise a two-column grid is used, where long
            // names span both columns (see setSpanSize).
            if (mTestItemsData.size() == 1) {

                mgrid = new GridLayoutManager(mContext, 1);
            } else {
                mgrid = new GridLayoutManager(mContext, 2);
                mgrid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        return setSpanSize(i, mTestItemsData);
                    }
                });
            }
            rv_test_items.setLayoutManager(mgrid);
            mTIDAdapter = new TestItemsDialogAdapter(mContext, mTestItemsData);
            rv_test_items.setAdapter(mTIDAdapter);

            // Selecting all items clears the individual picks, sums every item price and adds the
            // fees. Example: items at 100 and 50, language "3" with a translate fee of 20 and form
            // "1" give 170.00. A total of zero shows the ind_con_dy string instead of a price.
            tv_all_items.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemTestClick = 1;
                    mIsAll = 1;
                    // Fee rule shared by the click listeners: language "3" adds the translate fee,
                    // form "2" adds the delivery fee, and both together add both. For example,
                    // fees of 10 and 15 add 25.
                    double extraFee = 0.00;
                    if (mReportLanguage.equals("3")) {
                        extraFee = exTranslateFee;
                    }
                    if (mReportForm.equals("2")) {
                        extraFee = exDeliveryFee;
                    }
                    if (mReportLanguage.equals("3") && mReportForm.equals("2")) {
                        extraFee = exTranslateFee + exDeliveryFee;
                    }
                    if (choseItemPriceList != null) {
                        choseItemPriceList.clear();
                    }
                    double totalValue = 0.00;
                    for (int i = 0; i < mTestItemsData.size(); i++) {
                        totalValue += mTestItemsData.get(i).getPrice();
                        // The text is set on every pass of the loop, so the text left on screen
                        // comes from the last pass, which holds the full sum.
                        itemTestPrice = totalValue;
                        if (totalValue == 0.00) {
                            tv_price.setText(mContext.getString(R.string.ind_con_dy));
                        } else {
                            // A fee missing from the server is NaN, and its string form is "NaN";
                            // in that case only the bare total is shown.
                            if (!String.valueOf(extraFee).equals("NaN")) {
                                tv_price.setText(numberF.format(totalValue + extraFee));
                            } else {
                                tv_price.setText(numberF.format(totalValue));
                            }
                        }

                        tv_all_items.setBackgroundResource(R.drawable.ser_test_items_item_blue);
                        tv_all_items.setTextColor(mContext.getColor(R.color.home_top_blue));
                        tv_all_items_check.setVisibility(View.VISIBLE);

                        // Clearing the ids and refreshing the adapter drops individual selections
                        // while all items are chosen. mIsAll keeps the order button usable with an
                        // empty id list.
                        choseItemIdList.clear();
                        if (mTIDAdapter != null) {
                            mTIDAdapter.notifyDataSetChanged();
                        }
                    }
                }

            });


            mTIDAdapter.setOnItemClickListener(new TestItemsDialogAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping an item toggles it, using the row's check-mark visibility to tell
                    // whether it was already chosen. Any tap leaves all-items mode (mIsAll becomes
                    // -1) and restores the chip's unselected look.
                    itemTestClick = 1;
                    mIsAll = -1;
                    double extraFee = 0.00;
                    if (mReportLanguage.equals("3")) {
                        extraFee = exTranslateFee;
                    }
                    if (mReportForm.equals("2")) {
                        extraFee = exDeliveryFee;
                    }
                    if (mReportLanguage.equals("3") && mReportForm.equals("2")) {
                        extraFee = exTranslateFee + exDeliveryFee;
                    }
                    tv_all_items.setBackgroundResource(R.drawable.search_keywords_bg);
                    tv_all_items.setTextColor(mContext.getColor(R.color.find_test_jgtj));
                    tv_all_items_check.setVisibility(View.GONE);

                    String itemName = mTestItemsData.get(position).getProjectName();
                    String itemId = mTestItemsData.get(position).getId();
                    double itemPrice = mTestItemsData.get(position).getPrice();

                    TextView tv_items_name = view.findViewById(R.id.tv_test_items_dialog_name);
                    TextView tv_items_check = view.findViewById(R.id.tv_test_items_dialog_check);
                    if (tv_items_check.getVisibility() == View.GONE) {
                        tv_items_name.setBackgroundResource(R.drawable.ser_test_items_item_blue);
                        tv_items_name.setTextColor(mContext.getColor(R.color.home_top_blue));
                        tv_items_check.setVisibility(View.VISIBLE);
                        choseItemIdList.add(itemId);
                        choseItemPriceList.add(itemPrice);


                    } else {
                        // Unchecking removes the id and the first price equal to it, using
                        // remove(Object) on the boxed Double. Two items with the same price
                        // therefore still leave the correct sum.
                        choseItemIdList.remove(itemId);
                        choseItemPriceList.remove(itemPrice);
                        tv_items_name.setBackgroundResource(R.drawable.search_keywords_bg);
                        tv_items_name.setTextColor(mContext.getColor(R.color.find_test_jgtj));
                        tv_items_check.setVisibility(View.GONE);
                    }
                    // With no ids left, the price falls back to the lowest listed price. The else
                    // branch below then overwrites this text with the currency format or with
                    // ind_con_dy.
                    if (choseItemIdList != null && choseItemIdList.size() > 0) {
                        mTIDAdapter.setChoseList(choseItemIdList);
                    } else {
                        mPrice = Collections.min(doubleList);
                        tv_price.setText(nf.format(mPrice));
                    }
                    if (choseItemPriceList.size() != 0) {
                        // Example: picks at 30 and 70 with no fees show 100.00, and itemTestPrice
                        // keeps 100 for later language or form changes.
                        double totalValue = 0.00;
                        for (int i = 0; i < choseItemPriceList.size(); i++) {
                            totalValue += Double.valueOf(choseItemPriceList.get(i).toString());
                            itemTestPrice = totalValue;
                            if (totalValue == 0.00) {
                                tv_price.setText(mContext.getString(R.string.ind_con_dy));
                            } else {
                                if (!String.valueOf(extraFee).equals("NaN")) {
                                    tv_price.setText(numberF.format(totalValue + extraFee));
                                } else {
                                    tv_price.setText(numberF.format(totalValue));
                                }
                            }
                        }
                    } else {
                        mPrice = Collections.min(doubleList);
                        // A lowest price of 0 shows the ind_con_dy string rather than a zero
                        // amount.
                        if (mPrice == 0.0) {
                            tv_price.setText(mContext.getString(R.string.ind_con_dy));
                        } else {
                            tv_price.setText(numberF.format(mPrice));
                        }

                    }


                }
            });

            RecyclerView rvTestPackage = (RecyclerView) view.findViewById(R.id.rvTestPackage);
            GridLayoutManager mgrid1;
            // Packages use the same grid rule as items, with setTSpanSize deciding the span from
            // the name length.
            if (mTPackageList.size() == 1) {

                mgrid1 = new GridLayoutManager(mContext, 1);
            } else {
                mgrid1 = new GridLayoutManager(mContext, 2);
                mgrid1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        return setTSpanSize(i, mTPackageList);
                    }
                });
            }
            rvTestPackage.setLayoutManager(mgrid1);
            TestPackageItemAdapter mTPAdapter = new TestPackageItemAdapter(mContext, mTPackageList);
            rvTestPackage.setAdapter(mTPAdapter);
            // Highlights the package at packageChoseIndex, so the choice from an earlier opening
            // is shown again.
            mTPAdapter.setDefSelect(packageChoseIndex);

            mTPAdapter.setOnItemClickListener(new TestPackageItemAdapter.onRecycleViewItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    // Picking a package stores its index and shows its price plus the fees, using
                    // the same rule as for items. It also records the package's id and name for
                    // the order.
                    packageChoseIndex = position;
                    packageClick = 1;
                    double extraFee = 0.00;
                    double price = mTPackageList.get(position).getSuitPrice();
                    if (mReportLanguage.equals("3")) {
                        extraFee = exTranslateFee;
                    }
                    if (mReportForm.equals("2")) {
                        extraFee = exDeliveryFee;
                    }
                    if (mReportLanguage.equals("3") && mReportForm.equals("2")) {
                        extraFee = exTranslateFee + exDeliveryFee;
                    }
                    if (price == 0.00) {
                        tv_price.setText(mContext.getString(R.string.ind_con_dy));
                    } else {
                        if (!String.valueOf(extraFee).equals("NaN")) {
                            tv_price.setText(numberF.format(price + extraFee));
                        } else {
                            tv_price.setText(numberF.format(price));

                        }
                    }
                    mTPAdapter.setDefSelect(position);
                    mTestPackageId = mTPackageList.get(packageChoseIndex).getId();
                    mTestPackageName = mTPackageList.get(packageChoseIndex).getSuitName();
                }

            });


            RadioButton rb_ser_type1 = (RadioButton) view.findViewById(R.id.rbSerModel1);
            RadioButton rb_ser_type2 = (RadioButton) view.findViewById(R.id.rbSerModel2);
            RadioButton rb_ser_type3 = (RadioButton) view.findViewById(R.id.rbSerModel3);

            // Maps the server language mode onto buttons and a code. Mode 1 shows button 1 with
            // "1", mode 2 shows button 3 with "2", mode 3 shows button 2 with "3", and mode 4
            // shows buttons 1 and 2. The blocks below then settle the selection.
            switch (reportLanguage) {
                case 1:
                    mReportLanguage = "1";
                    rb_ser_type1.setVisibility(View.VISIBLE);
                    rb_ser_type1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rb_ser_type1.setTextColor(mContext.getColor(R.color.home_top_blue));
                    break;
                case 2:
                    mReportLanguage = "2";
                    rb_ser_type3.setVisibility(View.VISIBLE);
                    rb_ser_type3.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rb_ser_type3.setTextColor(mContext.getColor(R.color.home_top_blue));
                    break;
                case 3:
                    mReportLanguage = "3";
                    rb_ser_type2.setVisibility(View.VISIBLE);
                    rb_ser_type2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rb_ser_type2.setTextColor(mContext.getColor(R.color.home_top_blue));
                    break;
                case 4:
                    mReportLanguage = "3";
                    rb_ser_type1.setVisibility(View.VISIBLE);
                    rb_ser_type2.setVisibility(View.VISIBLE);
                    rb_ser_type1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rb_ser_type1.setTextColor(mContext.getColor(R.color.home_top_blue));
                    break;
            }
            // When only one of buttons 1 and 2 is visible, the index follows that button, and
            // button 3 takes the index when button 1 is hidden. In mode 4 both buttons are
            // visible, so the index keeps its value (0 after a dismiss) and the code becomes "1".
            if (rb_ser_type1.getVisibility() == View.VISIBLE && rb_ser_type2.getVisibility() == View.GONE) {
                languageChoseIndex = 0;
            }
            if (rb_ser_type2.getVisibility() == View.VISIBLE && rb_ser_type1.getVisibility() == View.GONE) {
                languageChoseIndex = 1;
            }
            if (rb_ser_type3.getVisibility() == View.VISIBLE && rb_ser_type1.getVisibility() == View.GONE) {
                languageChoseIndex = 2;
            }
            // Applies the index: highlights the chosen button, greys the other one, and sets the
            // code that pricing and the order use.
            switch (languageChoseIndex) {
                case 0:
                    rb_ser_type1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rb_ser_type1.setTextColor(mContext.getColor(R.color.home_top_blue));

                    rb_ser_type2.setBackgroundResource(R.drawable.search_keywords_bg);
                    rb_ser_type2.setTextColor(mContext.getColor(R.color.find_test_jgtj));
                    mReportLanguage = "1";

                    break;
                case 1:
                    rb_ser_type2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rb_ser_type2.setTextColor(mContext.getColor(R.color.home_top_blue));

                    rb_ser_type1.setBackgroundResource(R.drawable.search_keywords_bg);
                    rb_ser_type1.setTextColor(mContext.getColor(R.color.find_test_jgtj));
                    mReportLanguage = "3";

                    break;
                case 2:
                    rb_ser_type3.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    rb_ser_type3.setTextColor(mContext.getColor(R.color.home_top_blue));

                    rb_ser_type1.setBackgroundResource(R.drawable.search_keywords_bg);
                    rb_ser_type1.setTextColor(mContext.getColor(R.color.find_test_jgtj));
                    mReportLanguage = "2";

                    break;
            }
            Utils.readStringData(mContext, "reportLanguage");

            RadioGroup rg_ser_type = (RadioGroup) view.findViewById(R.id.rgSerModel);
            // A language change recomputes the price from the stored subtotals. Button 2 ("3")
            // adds the translate fee, and form "2" adds the delivery fee in every case. In item
            // mode the price does not change until an item or all items has been picked.
            rg_ser_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rbSerModel1:
                            mReportLanguage = "1";
                            languageChoseIndex = 0;
                            rb_ser_type1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rb_ser_type1.setTextColor(mContext.getColor(R.color.home_top_blue));

                            rb_ser_type2.setBackgroundResource(R.drawable.search_keywords_bg);
                            rb_ser_type2.setTextColor(mContext.getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportForm.equals("2")) {

                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee));

                                        } else {

                                            tv_price.setText("￥" + nf.format(itemTestPrice));

                                        }
                                    }
                                    break;
                                case 2:
                                    // The package price is read again from the list, so the fees
                                    // are added to the base price and not to an amount that
                                    // already includes them.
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
                            rb_ser_type2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rb_ser_type2.setTextColor(mContext.getColor(R.color.home_top_blue));

                            rb_ser_type1.setBackgroundResource(R.drawable.search_keywords_bg);
                            rb_ser_type1.setTextColor(mContext.getColor(R.color.order_copy));

                            switch (mObjectOrSuit) {
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportForm.equals("2")) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee + exTranslateFee));

                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exTranslateFee));


                                        }
                                    }
                                    break;
                                case 2:
                                    double price = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    packageItemPrice = price;
                                    if (mReportForm.equals("2")) {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exDeliveryFee + exTranslateFee));


                                    } else {
                                        tv_price.setText("￥" + nf.format(packageItemPrice + exTranslateFee));

                                    }
                                    break;
                            }

                            break;
                        case R.id.rbSerModel3:
                            mReportLanguage = "2";
                            languageChoseIndex = 2;
                            rb_ser_type3.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            rb_ser_type3.setTextColor(mContext.getColor(R.color.home_top_blue));

                            rb_ser_type2.setBackgroundResource(R.drawable.search_keywords_bg);
                            rb_ser_type2.setTextColor(mContext.getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportForm.equals("2")) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee));

                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice));
                                        }
                                    }
                                    break;
                                case 2:
                                    double price2 = mTPackageList.get(packageChoseIndex).getSuitPrice();
                                    packageItemPrice = price2;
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
            llReportForm = view.findViewById(R.id.llReportForm);
            RadioButton report_form1 = (RadioButton) view.findViewById(R.id.rbReportForm1);
            RadioButton report_form2 = (RadioButton) view.findViewById(R.id.rbReportForm2);

            // Maps the server form mode. Mode 1 shows button 1 with "1", mode 2 shows button 2
            // with "2", mode 3 shows both, and any other value hides the row and uses "1".
            switch (reportForm) {
                case 1:
                    mReportForm = "1";
                    report_form1.setVisibility(View.VISIBLE);
                    report_form1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    report_form1.setTextColor(mContext.getColor(R.color.home_top_blue));
                    break;
                case 2:
                    mReportForm = "2";
                    report_form2.setVisibility(View.VISIBLE);
                    report_form2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    report_form2.setTextColor(mContext.getColor(R.color.home_top_blue));
                    break;
                case 3:
                    mReportForm = "2";
                    report_form1.setVisibility(View.VISIBLE);
                    report_form2.setVisibility(View.VISIBLE);
                    report_form1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    report_form1.setTextColor(mContext.getColor(R.color.home_top_blue));
                    break;
                default:
                    mReportForm = "1";
                    llReportForm.setVisibility(View.GONE);
                    break;
            }

            // When only button 2 is visible, the index is forced to 1. In mode 3 the index keeps
            // its value, so after a dismiss it is 0 and the code becomes "1".
            if (report_form2.getVisibility() == View.VISIBLE && report_form1.getVisibility() == View.GONE) {
                reportFormChoseIndex = 1;
            }

            switch (reportFormChoseIndex) {
                case 0:
                    report_form1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    report_form1.setTextColor(mContext.getColor(R.color.home_top_blue));

                    report_form2.setBackgroundResource(R.drawable.search_keywords_bg);
                    report_form2.setTextColor(mContext.getColor(R.color.find_test_jgtj));
                    mReportForm = "1";


                    break;
                case 1:
                    report_form2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                    report_form2.setTextColor(mContext.getColor(R.color.home_top_blue));

                    report_form1.setBackgroundResource(R.drawable.search_keywords_bg);
                    report_form1.setTextColor(mContext.getColor(R.color.find_test_jgtj));
                    mReportForm = "2";


                    break;
            }

            Utils.readStringData(mContext, "reportForm");


            RadioGroup report_group = (RadioGroup) view.findViewById(R.id.rgReportForm);
            report_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // A form change to button 2 ("2") adds the delivery fee. The translate fee is
                    // added when languageChoseIndex is 1 for button 1, and when mReportLanguage is
                    // "3" for button 2. The language code above sets these two values together.
                    switch (checkedId) {
                        case R.id.rbReportForm1:
                            mReportForm = "1";
                            reportFormChoseIndex = 0;
                            report_form1.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            report_form1.setTextColor(mContext.getColor(R.color.home_top_blue));

                            report_form2.setBackgroundResource(R.drawable.search_keywords_bg);
                            report_form2.setTextColor(mContext.getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (languageChoseIndex == 1) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exTranslateFee));


                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice));

                                        }
                                    }

                                    break;
                                case 2:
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
                            report_form2.setBackgroundResource(R.drawable.mec_detail_rl_blue);
                            report_form2.setTextColor(mContext.getColor(R.color.home_top_blue));

                            report_form1.setBackgroundResource(R.drawable.search_keywords_bg);
                            report_form1.setTextColor(mContext.getColor(R.color.order_copy));
                            switch (mObjectOrSuit) {
                                case 1:
                                    if (itemTestClick != -1) {
                                        if (mReportLanguage.equals("3")) {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee + exTranslateFee));


                                        } else {
                                            tv_price.setText("￥" + nf.format(itemTestPrice + exDeliveryFee));

                                        }
                                    }
                                    break;
                                case 2:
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

            // Sets the opening price. In item mode, any ids still chosen have their prices looked
            // up by id and summed, and the fees are added by the same rule. Example: chosen items
            // at 30 and 70, language "3", form "1" and a translate fee of 20 give 120.00.
            switch (mObjectOrSuit) {
                case 1:
                    if (choseItemIdList != null && choseItemIdList.size() > 0) {
                        mTIDAdapter.setChoseList(choseItemIdList);
                        for (int i = 0; i < choseItemIdList.size(); i++) {
                            for (int j = 0; j < mTestItemsData.size(); j++) {
                                if (choseItemIdList.get(i).equals(mTestItemsData.get(j).getId())) {
                                    choseItemPriceList.add(mTestItemsData.get(j).getPrice());
                                }
                            }
                        }
                        mPrice = 0.00;
                        if (choseItemPriceList != null && choseItemPriceList.size() > 0) {
                            for (int j = 0; j < choseItemPriceList.size(); j++) {
                                mPrice += Double.valueOf(choseItemPriceList.get(j).toString());

                            }
                        }
                    }
                    // With nothing chosen, mPrice still holds the lowest price from
                    // serDefaultShowPrice. A zero shows ind_con_dy; otherwise the lowest price is
                    // shown.
                    if (mPrice == 0.0) {
                        tv_price.setText(mContext.getString(R.string.ind_con_dy));
                    } else {
                        if (choseItemIdList.size() == 0) {
                            mPrice = Collections.min(doubleList);
                        } else {
                            if (mReportLanguage.equals("3") && !mReportForm.equals("2")) {
                                mPrice += exTranslateFee;
                            }
                            if (mReportForm.equals("2") && !mReportLanguage.equals("3")) {
                                mPrice += exDeliveryFee;
                            }
                            if (mReportLanguage.equals("3") && mReportForm.equals("2")) {
                                mPrice = mPrice + exTranslateFee + exDeliveryFee;
                            }

                        }
                        tv_price.setText(numberF.format(mPrice));
                    }
                    break;


                case 2:
                    // Package mode adds fees to packageItemPrice according to the two indices and
                    // sets the codes to match. With neither fee, the price is reset to the
                    // package's own price.
                    if (packageItemPrice == 0.0) {
                        tv_price.setText(mContext.getString(R.string.ind_con_dy));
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
                            packageItemPrice = mTPackageList.get(packageChoseIndex).getSuitPrice();
                        }
                        tv_price.setText("￥" + nf.format(packageItemPrice));

                    }
                    break;
            }

            TextView tv_detail_test_items_sure = (TextView) view.findViewById(R.id.tv_detail_test_items_sure);
            // The order button is dimmed and gets no listener when the service's org id equals
            // GlobalVar.org_id or its status is 0.
            if (mOrgId.equals(GlobalVar.org_id) || mStatus == 0) {
                tv_detail_test_items_sure.setAlpha(0.4f);
                tv_detail_test_items_sure.setOnClickListener(null);
            } else {
                tv_detail_test_items_sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        //判断所填写或者选择的是否都有值
                        if (!Utils.isNotEmptyStr(mReportLanguage)) {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.ser_detail_language2));

                        } else if (!Utils.isNotEmptyStr(mReportForm) && llReportForm.getVisibility() == View.VISIBLE) {
                            // The form is required only while its row is visible; when the row is
                            // hidden, the code was already set to "1" above.
                            ToastUtils.showShort(mContext, mContext.getString(R.string.ser_report_form3));
                        } else {
                            switch (mObjectOrSuit) {
                                case 1:
                                default:

                                    // Item mode, and any other mode value, needs at least one
                                    // chosen id or all items selected. The count sent is the
                                    // number of ids, or the number of all items when all are
                                    // chosen.
                                    if (choseItemIdList == null || (choseItemIdList.size() == 0 && mIsAll != 1)) {
                                        ToastUtils.showShort(mContext, mContext.getString(R.string.ser_detail_chose_tip));

                                    } else {

                                        if (choseItemIdList != null && choseItemIdList.size() > 0) {
                                            mTestCount = choseItemIdList.size();
                                        } else if (mIsAll != -1) {
                                            mTestCount = mTestItemsData.size();

                                        } else {

                                            mTestCount = 1;
                                        }
                                        // The displayed price text, currency sign included, is
                                        // passed as the order price, so the next screen receives
                                        // exactly what the user saw.
                                        CharSequence orderPrice = tv_price.getText();
                                        // The extras carry the ids, count, codes, package data,
                                        // chosen ids, supported areas and the full item list; the
                                        // two lists are sent as Serializable.
                                        Intent intent = new Intent(mContext, OrderSubmitActivity.class);
                                        intent.putExtra("order_price", orderPrice);

                                        intent.putExtra("mec_id", mOrgId);
                                        intent.putExtra("ser_id", mSerId);
                                        intent.putExtra("test_count", mTestCount);
                                        intent.putExtra("ser_test_model", mProductPattern);
                                        intent.putExtra("ser_scheduled_date", mScheduledDate);
                                        intent.putExtra("ser_test_package_id", mTestPackageId);
                                        intent.putExtra("ser_report_language", mReportLanguage);
                                        intent.putExtra("ser_report_form", mReportForm);
                                        intent.putExtra("ser_package_name", mTestPackageName);

                                        intent.putStringArrayListExtra("test_id_list", (ArrayList<String>) choseItemIdList);
                                        intent.putExtra("ser_support_area_list", (Serializable) mAdsList);
                                        intent.putExtra("test_item_list", (Serializable) mTestItemsData);

                                        mContext.startActivity(intent);

                                        // After launching, the selection is cleared, the dialog is
                                        // closed, and empty codes are stored under reportForm and
                                        // reportLanguage.
                                        mIsAll = -1;
                                        //清空已添加项目的List
                                        if (choseItemIdList != null) {
                                            choseItemIdList.clear();
                                        }
                                        if (choseItemPriceList != null) {
                                            choseItemPriceList.clear();
                                        }
                                        //关闭对话框
                                        if (mTestItemsDialog != null) {
                                            mTestItemsDialog.dismiss();
                                        }
                                        mTestPackageId = "";
                                        mReportForm = "";
                                        mReportLanguage = "";
                                        Utils.writeStringData(mContext, "reportForm", mReportForm);
                                        Utils.writeStringData(mContext, "reportLanguage", mReportLanguage);


                                    }
                                    break;

                                case 2:
                                    // Same isNotEmptyStr convention as above: a toast shows when it
                                    // returns false for the package id.
                                    if (!Utils.isNotEmptyStr(mTestPackageId)) {

                                        ToastUtils.showShort(mContext, mContext.getString(R.string.ser_test_package_chose));
                                    } else {

                                        // Uses the same extras as the item order; test_count
                                        // carries mTestCount as the item branch last left it, or 0
                                        // on a new instance.
                                        CharSequence orderPrice = tv_price.getText();
                                        Intent intent = new Intent(mContext, OrderSubmitActivity.class);
                                        intent.putExtra("order_price", orderPrice);

                                        intent.putExtra("mec_id", mOrgId);
                                        intent.putExtra("ser_id", mSerId);
                                        intent.putExtra("test_count", mTestCount);
                                        intent.putExtra("ser_test_model", mProductPattern);
                                        intent.putExtra("ser_scheduled_date", mScheduledDate);
                                        intent.putExtra("ser_test_package_id", mTestPackageId);
                                        intent.putExtra("ser_report_language", mReportLanguage);
                                        intent.putExtra("ser_report_form", mReportForm);
                                        intent.putExtra("ser_package_name", mTestPackageName);

                                        intent.putStringArrayListExtra("test_id_list", (ArrayList<String>) choseItemIdList);
                                        intent.putExtra("ser_support_area_list", (Serializable) mAdsList);
                                        intent.putExtra("test_item_list", (Serializable) mTestItemsData);


                                        mContext.startActivity(intent);

                                        mIsAll = -1;
                                        //清空已添加项目的List
                                        if (choseItemIdList != null) {
                                            choseItemIdList.clear();
                                        }
                                        if (choseItemPriceList != null) {
                                            choseItemPriceList.clear();
                                        }
                                        //关闭对话框
                                        if (mTestItemsDialog != null) {
                                            mTestItemsDialog.dismiss();
                                        }
                                        mTestPackageId = "";
                                        mReportForm = "";
                                        mReportLanguage = "";
                                        Utils.writeStringData(mContext, "reportForm", mReportForm);
                                        Utils.writeStringData(mContext, "reportLanguage", mReportLanguage);

                                    }
                                    break;
                            }
                        }
                    }
                });

            }
            //显示弹窗
            mTestItemsDialog.setCancelable(true);
            // Shows the dialog, then calls Utils.dismissDialog, which pairs with the
            // Utils.showDialog call at the start of getSerDetail.
            mTestItemsDialog.show();
            Utils.dismissDialog();
        } catch (Exception e) {
            // Any exception while building the dialog ends here with the loading_exception
            // message, for example Collections.min on an empty list in the opening-price setup.
            Utils.requestFailed(mContext, R.string.loading_exception);
        }
    }

    /**
     * Works out the grid span for an item. The first item always takes one column; any later item
     * whose project name is longer than 20 characters takes both. Example: a 25-character name at
     * position 3 gives 2.
     */
    public final int setSpanSize(int position, List<TestItemsBean> list) {
        int str_length = list.get(position).getProjectName().length();

        if (position == 0) {
            return 1;
        } else {
            if (str_length > 20) {
                return 2;
            } else {

                return 1;
            }
        }
    }

    /**
     * Works out the grid span for a package. A name longer than 20 characters spans two columns.
     * If the name cannot be read and an exception is thrown, the length stays 1 and the package
     * takes one column.
     */
    public final int setTSpanSize(int position, List<TestPackageBean> list) {
        int str_length = 1;
        try {
            str_length = list.get(position).getSuitName().length();
        } catch (Exception e) {

        }

        if (str_length > 20) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * POSTs the service id to product/suit, then on the UI thread rebuilds mTPackageList, computes
     * the lowest price and opens the dialog. A network failure shows no_network_tip1; a reply
     * without a success code is closed with no message.
     */
    public void getTestPackage(Activity mContext) {
        FormBody formBody = new FormBody.Builder()
                .add("id", mSerId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testing-service.example/api/goods/pub/product/suit")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.requestFailed(mContext, R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on the OkHttp thread; parsing and view work run on the UI
                    // thread through runOnUiThread.
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            JSONObject jo;
                            try {
                                mTPackageList.clear();

                                jo = new JSONObject(result);
                                // 获取data对应的jsonArray
                                JSONArray ja_data = jo.getJSONArray("data");
                                for (int i = 0; i < ja_data.length(); i++) {
                                    JSONObject info = ja_data.getJSONObject(i);
                                    mTPBean = new TestPackageBean();
                                    mTPBean.setId(info.optString("id"));
                                    mTPBean.setSuitName(info.optString("suitName"));
                                    // optDouble gives NaN when suitPrice is missing or not
                                    // numeric.
                                    mTPBean.setSuitPrice(info.optDouble("suitPrice"));
                                    mTPackageList.add(mTPBean);

                                }
                                // The lowest price must be ready before the dialog opens, because
                                // the dialog's fallback price reads doubleList.
                                mPrice = serDefaultShowPrice(2, mContext);
                                // Opens the dialog on mActivity, the activity passed to
                                // testItemsView.
                                serItemDialog(mActivity, mSerId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.requestFailed(mContext, R.string.loading_exception);
                            }
                        }
                    });

                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Adds the prices of the current list (packages for type 2, items otherwise) to doubleList,
     * and the non-zero ones to priceList, then returns the minimum of doubleList. Example: prices
     * 0, 80 and 120 give 0. An empty doubleList makes Collections.min throw
     * NoSuchElementException, which the callers' try turns into loading_exception.
     */
    @SuppressLint("SetTextI18n")
    public double serDefaultShowPrice(int type, Activity context) {
        //默认显示当前机构下最低的价格
        mPrice = 0.00;
        switch (type) {
            case 1:
                for (int i = 0; i < mTestItemsData.size(); i++) {
                    doubleList.add(mTestItemsData.get(i).getPrice());
                    if (mTestItemsData.get(i).getPrice() != 0) {
                        priceList.add(new double[]{mTestItemsData.get(i).getPrice()});
                    }
                }
                break;
            case 2:
                for (int i = 0; i < mTPackageList.size(); i++) {
                    doubleList.add(mTPackageList.get(i).getSuitPrice());
                    if (mTPackageList.get(i).getSuitPrice() != 0) {
                        priceList.add(new double[]{mTPackageList.get(i).getSuitPrice()});
                    }
                }
                break;
            default:
                for (int i = 0; i < mTestItemsData.size(); i++) {

                    doubleList.add(mTestItemsData.get(i).getPrice());
                    if (mTestItemsData.get(i).getPrice() != 0) {
                        priceList.add(new double[]{mTestItemsData.get(i).getPrice()});
                    }
                }
                break;
        }
        mPrice = Collections.min(doubleList);
        return mPrice;

    }


    /**
     * Shows the loading dialog, then POSTs the service id to product/info. On success it resets
     * the lists and reads the fees, modes, status and pictures. It then starts the items or
     * packages request based on objectOrSuit and finally works out area support.
     */
    public void getSerDetail(Activity mContext) {
        Utils.showDialog(mActivity);
        FormBody formBody = new FormBody.Builder()
                .add("id", mSerId)
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testing-service.example/api/goods/pub/product/info")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.requestFailed(mContext, R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    mContext.runOnUiThread(new Runnable() {
                        @SuppressLint({"SetTextI18n", "Range"})
                        @Override
                        public void run() {
                            JSONObject jo;
                            try {
                                mAdsList.clear();
                                mBannerData.clear();
                                mPicStrList.clear();
                                // mAreaList gets a new list instead of clear(), because an earlier
                                // load may have set it to null below.
                                mAreaList = new ArrayList<>();
                                jo = new JSONObject(result);
                                // 获取data对应的JSONObject
                                JSONObject jo_data = jo.getJSONObject("data");
                                mOrgId = jo_data.optString("orgId");

                                // optInt gives 0 for a missing field. For the language mode, 0
                                // makes no button visible; for the form mode, 0 hides the form
                                // row.
                                reportLanguage = jo_data.optInt("reportLanguage");
                                exTranslateFee = jo_data.optDouble("exTranslateFee");
                                exDeliveryFee = jo_data.optDouble("exDeliveryFee");
                                reportForm = jo_data.optInt("reportForm");

                                mStatus = jo_data.optInt("status");
                                // getJSONArray and getInt throw if pics or productPattern is
                                // missing. That happens before the items or packages request
                                // starts and ends in loading_exception, while the other fields use
                                // opt methods with defaults.
                                JSONArray ja_pic = jo_data.getJSONArray("pics");
                                if (ja_pic.length() > 0) {
                                    for (int i = 0; i < ja_pic.length(); i++) {
                                        mBannerBean = new BannerBean();
                                        mBannerBean.setIcon(ja_pic.get(i).toString());
                                        mBannerData.add(mBannerBean);
                                        mPicStrList.add(ja_pic.get(i).toString());
                                    }
                                }

                                mProductPattern = jo_data.getInt("productPattern");
                                mPrice = 0.00;
                                mObjectOrSuit = jo_data.optInt("objectOrSuit");
                                // The follow-up request's result is posted to the UI thread later,
                                // so the scheduled date and area fields below are set before the
                                // dialog is built.
                                switch (mObjectOrSuit) {

                                    case 1:
                                        getTestItems(mContext);
                                        break;
                                    case 2:
                                        getTestPackage(mContext);
                                        break;
                                    default:
                                        getTestItems(mContext);
                                        break;
                                }
                                // Replaces the default of 7; optInt gives 0 when the field is
                                // absent.
                                mScheduledDate = jo_data.optInt("scheduledDate");
                                if (jo_data.has("areaList")) {
                                    // If Utils.isNotEmptyStr returns true, the global region is used;
                                    // otherwise the fixed code "11" is used.
                                    if (Utils.isNotEmptyStr(GlobalVar.region)) {
                                        mSerAreaRegion = GlobalVar.region;
                                    } else {
                                        mSerAreaRegion = "11";
                                    }

                                    if (jo_data.has("areaList") && !jo_data.isNull("areaList")) {
                                        JSONArray ja_ads = jo_data.getJSONArray("areaList");
                                        if (ja_ads != null && ja_ads.length() > 0) {
                                            for (int i = 0; i < ja_ads.length(); i++) {
                                                mAdsBean = new AddressBean();
                                                JSONObject jo_ads = ja_ads.getJSONObject(i);
                                                String areaName = jo_ads.optString("areaName");
                                                String areaCode = jo_ads.optString("areaCode");
                                                mAdsBean.setAddress(areaName);
                                                mAdsBean.setRegion(areaCode);
                                                mAdsList.add(mAdsBean);
                                                mAreaList.add(areaCode);
                                                // An area code that is a prefix of the region marks
                                                // the service as supported, so code "11" covers
                                                // region "110105". Code "0" matches any region.
                                                if (mSerAreaRegion.startsWith(areaCode) || areaCode.equals("0")) {
                                                    mIsSupport = 1;
                                                }
                                            }
                                        } else {
                                            // An empty area list counts as supported.
                                            mIsSupport = 1;
                                        }
                                    } else {
                                        // A null areaList leaves mAreaList null and does not
                                        // change mIsSupport.
                                        mAreaList = null;
                                    }
                                    // Any non-zero product pattern counts as supported, whatever
                                    // the areas are.
                                    if (mProductPattern != 0) {
                                        mIsSupport = 1;
                                    }
                                }
                            } catch (Exception e) {
                                Utils.requestFailed(mContext, R.string.loading_exception);
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * POSTs the service id with type 1 to product/project, then on the UI thread rebuilds
     * mTestItemsData, computes the lowest price and opens the dialog. Failures are handled the
     * same way as in getTestPackage.
     */
    public void getTestItems(Activity context) {
        FormBody formBody = new FormBody.Builder()
                .add("id", mSerId)
                .add("type", "1")
                .build();
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "*")
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.testing-service.example/api/goods/pub/product/project")
                .post(formBody)
                .build();
        JCBApplication.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.requestFailed(context, R.string.no_network_tip1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    context.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            JSONObject jo;
                            try {
                                mTestItemsData.clear();

                                jo = new JSONObject(result);
                                // 获取data对应的jsonArray
                                JSONArray ja_data = jo.getJSONArray("data");
                                for (int i = 0; i < ja_data.length(); i++) {
                                    JSONObject info = ja_data.getJSONObject(i);
                                    mTIBean = new TestItemsBean<>();
                                    mTIBean.setId(info.optString("id"));
                                    mTIBean.setObjectName(info.optString("objectName"));
                                    mTIBean.setProjectName(info.optString("projectName"));
                                    mTIBean.setStandardName(info.optString("standardName"));
                                    mTIBean.setStandardNo(info.optString("standardNo"));
                                    // A missing price becomes NaN through optDouble and is then
                                    // added to doubleList like any other price.
                                    mTIBean.setPrice(info.optDouble("price"));
                                    mTestItemsData.add(mTIBean);
                                }
                                mPrice = serDefaultShowPrice(1, context);
                                serItemDialog(mActivity, mSerId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.requestFailed(context, R.string.loading_exception);
                            }
                        }
                    });

                } else {
                    response.close();
                }
            }
        });
    }
}
