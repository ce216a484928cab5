/*
 * Shows a bottom-sheet picker for choosing up to ten regions from a two-level list read from the
 * app's private file city.json, then writes the result into the tvChoseArea label. Tapping the
 * label parses the file into mLeftData, where each left entry carries its right-hand list, and
 * builds a dialog with a left column of entries and a right column of the selected entry's rows.
 * Row taps add beans to or remove them from choseItemIdList. Submit copies that list into
 * choseAllIdList and builds the label text and mArea.
 */
package com.selrazo.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrazo.app.R;
import com.selrazo.app.bean.AddressBean;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the picker's working state in fields so the nested click listeners built in choseArea()
 * can read and change it after that method has returned.
 */
public class AreaTestActivity extends BaseActivity {


    @BindView(R.id.tvChoseArea)
    public TextView tvChoseArea;

    /**
     * Left-column entries, rebuilt from city.json on every opening; each bean carries its
     * right-hand rows via setRightList.
     */
    public List<AddressBean> mLeftData = new ArrayList<>();
    /**
     * Rows of the left entry now shown on the right. Row listeners read this list when tapped, not
     * when built, so it must always match the rows on screen; each rebuild of the right column
     * sets it before adding rows.
     */
    public List<AddressBean> mRightData = new ArrayList<>();

    /**
     * Scratch beans used only while parsing; afterwards they still hold the last parsed values.
     */
    public AddressBean mLBean;
    public List<AddressBean> childList;
    public AddressBean mRBean;

    /**
     * Comma-joined regions of the last submitted selection, without a leading comma; submit sets
     * it only when the selection is non-empty.
     */
    public String mArea;

    public Dialog mAreaDialog;
    /**
     * Working selection edited by row taps, kept at ten or fewer by the add checks. Cancel doesn't
     * roll it back, so changes made before cancelling remain on the next opening.
     */
    public List<AddressBean> choseItemIdList = new ArrayList<>();
    /**
     * Snapshot of choseItemIdList taken on submit, used to build the label and mArea.
     */
    public List<AddressBean> choseAllIdList = new ArrayList<>();

    /**
     * Each flag is -1 (nothing marked) or 1. While the rows of an entry picked by a left tap are
     * shown, row 0 can be checked only when mIsOtherVisible is -1, and rows 1 and up only when
     * mIsFirstVisible is -1. Each left tap resets both flags, then sets them again from rows
     * already chosen.
     */
    public int mIsFirstVisible = -1;
    public int mIsOtherVisible = -1;


    /**
     * Called through the debouncing listener that AreaTestActivity_ViewBinding attaches to
     * tvChoseArea.
     */
    @OnClick(R.id.tvChoseArea)
    public void tvChoseArea() {
        choseArea();
    }

    /**
     * Parses the data, then builds and shows the dialog; it returns without a dialog when nothing
     * was parsed.
     */
    @SuppressLint("SetTextI18n")
    public void choseArea() {
        try {
            // Cleared first so a second opening doesn't append a duplicate copy of every entry.
            mLeftData.clear();
            // Expects a JSON array of objects with string "value" and "label" and an optional
            // "children" array of the same shape. Any exception from reading or parsing lands in
            // the empty catch below, and the entries parsed before it stay in mLeftData.
            String strJson = FileSaveUtils.loadDataFromPrivateFile(this, "city.json");
            JSONArray jsonProvinceArray = new JSONArray(strJson);
            for (int i = 0; i < jsonProvinceArray.length(); i++) {
                JSONObject province = jsonProvinceArray.getJSONObject(i);
                //市名
                mLBean = new AddressBean();
                mLBean.setRegion(province.getString("value"));
                String city_Name = province.getString("label");

                mLBean.setAddress(city_Name);

                childList = new ArrayList<>();
                if (province.has("children")) {
                    String childValue = province.getString("value");
                    mRBean = new AddressBean();
                    mRBean.setRegion(province.getString("value"));
                    mRBean.setAddress(getString(R.string.type_all));
                    // An extra "all" row, with the parent's own region and the type_all label,
                    // heads the child list except when the parent's value is one of these seven
                    // codes; for those, row 0 is the first real child.
                    if (!childValue.equals("11") && !childValue.equals("12") && !childValue.equals("31") && !childValue.equals("50") && !childValue.equals("71") && !childValue.equals("81") && !childValue.equals("82")) {
                        childList.add(mRBean);
                    }

                    mLBean.setRightList(childList);

                    JSONArray childArray = province.getJSONArray("children");
                    for (int k = 0; k < childArray.length(); k++) {
                        JSONObject childJson = childArray.getJSONObject(k);

                        //区名
                        mRBean = new AddressBean();

                        mRBean.setAddress(childJson.getString("label"));
                        mRBean.setRegion(childJson.getString("value"));
                        childList.add(mRBean);
                    }
                }
                // Assigned on both paths, so an entry without "children" still gets its empty
                // list.
                mLBean.setRightList(childList);
                mLeftData.add(mLBean);


            }

        } catch (Exception ignored) {

        }
        // Empty means the file was missing, unreadable or had no entries, so no dialog is shown.
        if (mLeftData.isEmpty()) {
            return;
        }

        mAreaDialog = new Dialog(AreaTestActivity.this, R.style.ActionSheetDialogStyle);
        @SuppressLint("InflateParams")
        View inflate_ = View.inflate(this, R.layout.bus_dz_dialog, null);
        mAreaDialog.setContentView(inflate_);
        Window window_ = mAreaDialog.getWindow();
        window_.setGravity(Gravity.BOTTOM);
        // The sheet sits at the bottom with a 10-pixel y offset.
        final WindowManager.LayoutParams atr = window_.getAttributes();
        atr.y = 10;
        Display d = getWindowManager().getDefaultDisplay();//为获取屏幕宽、高
        // Width and height are both read from the display's width.
        int layoutParamsWidth = d.getWidth();
        int layoutParamsHeight = d.getWidth();
        atr.width = layoutParamsWidth;
        atr.height = layoutParamsHeight;
        window_.setAttributes(atr);
        TextView tv_bus_dz_title = inflate_.findViewById(R.id.tv_bus_dz_title);
        tv_bus_dz_title.setText(getString(R.string.bus_dz_address1));
        TextView tv_bus_dz_cancel = inflate_.findViewById(R.id.tv_bus_dz_cancel);
        tv_bus_dz_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                // Cancel only dismisses; choseItemIdList, mArea and the label stay as they are.
                mAreaDialog.dismiss();
            }
        });

        TextView tv_bus_dz_submit = inflate_.findViewById(R.id.tv_bus_dz_submit);
        tv_bus_dz_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                // Submit takes a snapshot of the working list and builds the label and mArea from
                // it.
                choseAllIdList.clear();
                choseAllIdList.addAll(choseItemIdList);

                if (choseAllIdList != null && choseAllIdList.size() > 0) {
                    StringBuilder area = new StringBuilder();
                    StringBuilder areaId = new StringBuilder();
                    for (int i = 0; i < choseAllIdList.size(); i++) {
                        // Each pass prepends a separator, so both strings start with one, which
                        // substring(1) below drops. For chosen regions r1 and r2, areaId becomes
                        // ",r1,r2" and mArea "r1,r2". The label joins addresses the same way with
                        // "、".
                        area.append("、").append(choseAllIdList.get(i).getAddress());
                        areaId.append(",").append(choseAllIdList.get(i).getRegion());

                    }
                    if (Utils.isNotEmptyStr(areaId.toString())) {
                        mArea = areaId.toString().substring(1);
                    }
                    if (Utils.isNotEmptyStr(area.toString())) {
                        tvChoseArea.setText(area.toString().substring(1));
                    }

                } else {
                    // With nothing chosen, the label goes back to its fixed prompt and mArea keeps
                    // its earlier value.
                    tvChoseArea.setText("地区选择");

                }


                mAreaDialog.dismiss();

            }
        });

        LinearLayout li_bus_dz = inflate_.findViewById(R.id.li_bus_dz);
        li_bus_dz.setBackgroundColor(getColor(R.color.search_line));
        // Scroll container of the right column; each left tap scrolls it back to the top.
        NestedScrollView ns_address = inflate_.findViewById(R.id.ns_address);
        ns_address.setVisibility(View.VISIBLE);
        LinearLayout li_bus_address = inflate_.findViewById(R.id.li_bus_address);
        li_bus_address.setBackgroundColor(getColor(R.color.white));
        if (li_bus_dz != null) {
            // Empties the left column before the rows for mLeftData are added further down.
            li_bus_dz.removeAllViews();
        }
        //初始化右侧数据
        mRightData = mLeftData.get(0).getRightList();

        // First fill of the right column, using entry 0's rows to match the left row highlighted
        // at open. These rows get a simpler listener than the rows built on left taps: there is no
        // row-0 versus other-row exclusion, and a tap adds whatever bean the row holds.
        for (int k = 0; k < mRightData.size(); k++) {
            @SuppressLint("InflateParams")
            View itemView = LayoutInflater.from(this).inflate(R.layout.bus_dz_address_item, null);
            TextView tv_bus_address_dz_name = itemView.findViewById(R.id.tv_bus_address_dz_name);
            CheckBox cb_bus_address_dz = itemView.findViewById(R.id.cb_bus_address_dz);
            tv_bus_address_dz_name.setText(mRightData.get(k).getAddress());

            li_bus_address.addView(itemView);

            // Rows already in choseItemIdList are shown checked and blue when the dialog opens.
            if (choseItemIdList != null && choseItemIdList.size() > 0) {

                Utils.removeDuplicate1(choseItemIdList);

                for (int i = 0; i < choseItemIdList.size(); i++) {
                    if (choseItemIdList.get(i).getRegion().equals(mRightData.get(k).getRegion())) {
                        //选中了
                        cb_bus_address_dz.setVisibility(View.VISIBLE);
                        tv_bus_address_dz_name.setTextColor(getColor(R.color.home_top_blue));
                    }
                }

            }

            // Copied into an effectively final local so the listener can capture the row index.
            int finalJ = k;
            itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint({"SetTextI18n", "CutPasteId"})
                @Override
                public void onClick(View v) {

                    //可选择定制
                    View firstView = li_bus_dz.getChildAt(0);
                    // This listener serves entry 0's rows, so it updates the dot on left row 0,
                    // fetched from li_bus_dz at tap time. The left rows are added after this loop,
                    // but they exist by the time any tap happens.
                    TextView tv_chose_point = firstView.findViewById(R.id.tv_chose_point);

                    for (int i = 0; i < li_bus_address.getChildCount(); i++) {
                        TextView tv_bus_address_dz_name = li_bus_address.getChildAt(i).findViewById(R.id.tv_bus_address_dz_name);
                        CheckBox cb_bus_address_dz = li_bus_address.getChildAt(i).findViewById(R.id.cb_bus_address_dz);
                        //如子类有点击事件监听，此处可以进行响应
                        if (i == finalJ) {
                            // A hidden check box means unchecked. Once ten are chosen, checking is
                            // refused with a toast: with nine chosen a tap adds the tenth, and the
                            // next tap only shows the toast.
                            if (cb_bus_address_dz.getVisibility() == View.GONE) {
                                if (choseItemIdList.size() < 10) {
                                    //尚未选择
                                    tv_bus_address_dz_name.setTextColor(getColor(R.color.home_top_blue));
                                    cb_bus_address_dz.setVisibility(View.VISIBLE);

                                    choseItemIdList.add(mRightData.get(finalJ));

                                } else {
                                    ToastUtils.showShort(AreaTestActivity.this, getString(R.string.bus_dz_chose3));
                                }
                            } else {
                                //已经选中之 可以取消
                                tv_bus_address_dz_name.setTextColor(getColor(R.color.find_test_jgtj));
                                cb_bus_address_dz.setVisibility(View.GONE);

                                if (choseItemIdList != null && choseItemIdList.size() > 0) {
                                    for (int m = 0; m < choseItemIdList.size(); m++) {
                                        // Matching is by exact region and only the first match is
                                        // removed. The loop stops there, so removing while
                                        // iterating skips nothing.
                                        if (choseItemIdList.get(m).getRegion().equals(mRightData.get(finalJ).getRegion())) {
                                            choseItemIdList.remove(choseItemIdList.get(m));
                                            break;
                                        }
                                    }
                                }
                                String choseCountLog = "choseItemIdList==" + choseItemIdList.size();


                            }
                        }
                    }


                    // The dot shows when any chosen region begins with entry 0's region. For an
                    // entry with region P, a chosen row with region P7 shows it. The loop breaks
                    // on the first match, so a later non-match can't hide the dot again.
                    if (choseItemIdList != null && choseItemIdList.size() > 0) {
                        //去除同id
                        Utils.removeDuplicate1(choseItemIdList);

                        for (int k = 0; k < choseItemIdList.size(); k++) {

                            String chose_id = choseItemIdList.get(k).getRegion();
                            String list_id = mLeftData.get(0).getRegion();

                            String choseIdLog = "choseId---------" + chose_id + "?listId===" + list_id;
                            if (chose_id.startsWith(list_id)) {
                                tv_chose_point.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                tv_chose_point.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        tv_chose_point.setVisibility(View.GONE);
                    }

                    // Title shows the count out of ten, for example "(3/10)" after three picks.
                    tv_bus_dz_title.setText(getString(R.string.bus_dz_address) + "(" + choseItemIdList.size() + "/10)");


                }
            });
        }


        // Builds the left column, one row per entry in mLeftData order.
        for (int i = 0; i < mLeftData.size(); i++) {

            @SuppressLint("InflateParams")
            View itemView = LayoutInflater.from(this).inflate(R.layout.bus_dz_item, null);
            TextView tv_bus_dz_name = itemView.findViewById(R.id.tv_bus_dz_name);

            tv_bus_dz_name.setText(mLeftData.get(i).getAddress());
            li_bus_dz.addView(itemView);

            // Highlights the first row, whose rows are already on the right.
            if (i == 0) {
                itemView.setBackgroundColor(getColor(R.color.white));
                tv_bus_dz_name.setTextColor(getColor(R.color.home_top_blue));
            }

            //选择自定制范围前的状态判断
            TextView tv_chose_point = li_bus_dz.getChildAt(i).findViewById(R.id.tv_chose_point);
            // getChildAt(i) is the row just added, because the column was emptied above and rows
            // are added in order. The dot starts visible when a chosen region starts with this
            // entry's region. The title switches to the count form only when something is already
            // chosen; otherwise it keeps the text set at open.
            if (choseItemIdList != null && choseItemIdList.size() > 0) {
                //去除同id
                Utils.removeDuplicate1(choseItemIdList);

                tv_bus_dz_title.setText(getString(R.string.bus_dz_address) + "(" + choseItemIdList.size() + "/10)");

                for (int k = 0; k < choseItemIdList.size(); k++) {

                    String chose_id = choseItemIdList.get(k).getRegion();
                    String list_id = mLeftData.get(i).getRegion();

                    String choseIdLog = "choseId---------" + chose_id + "?listId===" + list_id;
                    if (chose_id.startsWith(list_id)) {
                        tv_chose_point.setVisibility(View.VISIBLE);
                        break;
                    }
                }

            }

            // Captures the entry index for the listener.
            int finalI = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //可选择定制
                    ns_address.smoothScrollTo(0, 0);

                    // After scrolling the right column to the top, the loop highlights the tapped
                    // left row and greys all the others.
                    for (int i = 0; i < li_bus_dz.getChildCount(); i++) {

                        View view_1 = li_bus_dz.getChildAt(i);
                        TextView tv_bus_dz_name = li_bus_dz.getChildAt(i).findViewById(R.id.tv_bus_dz_name);
                        //如子类有点击事件监听，此处可以进行响应
                        if (i == finalI) {
                            view_1.setBackgroundColor(getColor(R.color.white));
                            tv_bus_dz_name.setTextColor(getColor(R.color.home_top_blue));

                        } else {
                            view_1.setBackgroundColor(getColor(R.color.search_line));
                            tv_bus_dz_name.setTextColor(getColor(R.color.find_test_jgtj));
                        }
                    }
                    // The right column is rebuilt for the tapped entry: mRightData is pointed at
                    // its list and both flags are reset before the rows are added.
                    if (li_bus_address != null) {

                        li_bus_address.removeAllViews();
                    }
                    mRightData = mLeftData.get(finalI).getRightList();
                    mIsFirstVisible = -1;
                    mIsOtherVisible = -1;

                    for (int j = 0; j < mRightData.size(); j++) {

                        View itemView = LayoutInflater.from(AreaTestActivity.this).inflate(R.layout.bus_dz_address_item, null);
                        TextView tv_bus_address_dz_name = itemView.findViewById(R.id.tv_bus_address_dz_name);
                        CheckBox cb_bus_address_dz = itemView.findViewById(R.id.cb_bus_address_dz);
                        tv_bus_address_dz_name.setText(mRightData.get(j).getAddress());

                        li_bus_address.addView(itemView);

                        if (choseItemIdList != null && choseItemIdList.size() > 0) {
                            //去除同id
                            Utils.removeDuplicate1(choseItemIdList);

                            for (int k = 0; k < choseItemIdList.size(); k++) {

                                // Restores check marks and sets the flags from earlier picks, so
                                // the exclusion rules in the row listener know whether row 0 or
                                // another row is already chosen.
                                if (choseItemIdList.get(k).getRegion().equals(mRightData.get(j).getRegion())) {
                                    //选中了之前为止
                                    if (j == 0) {
                                        mIsFirstVisible = 1;
                                    } else {
                                        mIsOtherVisible = 1;
                                    }
                                    cb_bus_address_dz.setVisibility(View.VISIBLE);
                                    tv_bus_address_dz_name.setTextColor(getColor(R.color.home_top_blue));
                                }
                            }


                        }

                        // Captures the row index for the listener.
                        int finalK = j;
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint({"SetTextI18n", "CutPasteId"})
                            @Override
                            public void onClick(View v) {

                                //可选择定制
                                View view = li_bus_dz.getChildAt(finalI);
                                // The dot to update is on this entry's left row, captured as
                                // finalI.
                                TextView tv_chose_point = view.findViewById(R.id.tv_chose_point);

                                // Row 0 stands for the whole left entry when the "all" entry is
                                // present: checking it then adds the left bean mLeftData.get(finalI),
                                // which carries the same region. Otherwise row 0 is the first child
                                // and that child is added.
                                if (finalK == 0) {

                                    TextView tv_bus_address_dz_name = li_bus_address.getChildAt(0).findViewById(R.id.tv_bus_address_dz_name);
                                    CheckBox cb_bus_address_dz = li_bus_address.getChildAt(0).findViewById(R.id.cb_bus_address_dz);

                                    //如子类有点击事件监听，此处可以进行响应
                                    if (cb_bus_address_dz.getVisibility() == View.GONE && mIsOtherVisible == -1) {
                                        // Checking row 0 needs its box hidden and no other row
                                        // marked, and it is subject to the limit of ten. Any other
                                        // tap on row 0 falls to the uncheck branch, which hides
                                        // its box and removes picks whose region equals row 0's
                                        // region.
                                        if (choseItemIdList.size() < 10) {

                                            mIsFirstVisible = 1;

                                            //尚未选择
                                            cb_bus_address_dz.setVisibility(View.VISIBLE);
                                            tv_bus_address_dz_name.setTextColor(getColor(R.color.home_top_blue));

                                            // Whole-entry selection stores the left bean, a first
                                            // child stores itself; removal compares against row 0's region.
                                            choseItemIdList.add(mRightData.get(0).getRegion().equals(mLeftData.get(finalI).getRegion()) ? mLeftData.get(finalI) : mRightData.get(0));

                                        } else {
                                            ToastUtils.showShort(AreaTestActivity.this, getString(R.string.bus_dz_chose3));
                                        }
                                    } else {
                                        //已经选中之 可以取消
                                        mIsFirstVisible = -1;
                                        cb_bus_address_dz.setVisibility(View.GONE);
                                        tv_bus_address_dz_name.setTextColor(getColor(R.color.find_test_jgtj));

                                        // Removal here is by exact region equality, as for the
                                        // first entry's rows.
                                        for (int j = 0; j < choseItemIdList.size(); j++) {
                                            if (mRightData.get(0).getRegion().equals(choseItemIdList.get(j).getRegion())) {
                                                choseItemIdList.remove(j);

                                            }
                                        }
                                    }
                                }


                                // Row 0 is handled only by the block above. A tap on any other row
                                // checks it only when its box is hidden and row 0 isn't marked,
                                // under the same limit of ten; otherwise the tap unchecks it and
                                // removes picks with its region.
                                for (int j = 1; j < li_bus_address.getChildCount(); j++) {
                                    TextView tv_bus_address_dz_name = li_bus_address.getChildAt(j).findViewById(R.id.tv_bus_address_dz_name);
                                    CheckBox cb_bus_address_dz = li_bus_address.getChildAt(j).findViewById(R.id.cb_bus_address_dz);
                                    //如子类有点击事件监听，此处可以进行响应
                                    if (finalK == j) {
                                        if (cb_bus_address_dz.getVisibility() == View.GONE && mIsFirstVisible == -1) {
                                            mIsOtherVisible = 1;

                                            if (choseItemIdList.size() < 10) {

                                                //尚未选择
                                                cb_bus_address_dz.setVisibility(View.VISIBLE);
                                                tv_bus_address_dz_name.setTextColor(getColor(R.color.home_top_blue));

                                                if (finalK == 0) {
                                                    choseItemIdList.add(mLeftData.get(finalI));

                                                } else {
                                                    choseItemIdList.add(mRightData.get(finalK));

                                                }

                                            } else {
                                                ToastUtils.showShort(AreaTestActivity.this, getString(R.string.bus_dz_chose3));
                                            }
                                        } else {
                                            //已经选中之 可以取消
                                            mIsOtherVisible = -1;
                                            cb_bus_address_dz.setVisibility(View.GONE);
                                            tv_bus_address_dz_name.setTextColor(getColor(R.color.find_test_jgtj));

                                            for (int k = 0; k < choseItemIdList.size(); k++) {

                                                if (finalK == 0) {
                                                    if (mLeftData.get(finalI).getRegion().equals(choseItemIdList.get(k).getRegion())) {
                                                        //去除选中

                                                        choseItemIdList.remove(k);

                                                    }
                                                } else {
                                                    if (mRightData.get(finalK).getRegion().equals(choseItemIdList.get(k).getRegion())) {
                                                        //去除选中
                                                        choseItemIdList.remove(k);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }


                                // Same prefix test as for entry 0, here against the tapped entry's
                                // region.
                                if (choseItemIdList != null && choseItemIdList.size() > 0) {

                                    //去除同id
                                    Utils.removeDuplicate1(choseItemIdList);

                                    for (int k = 0; k < choseItemIdList.size(); k++) {

                                        if (choseItemIdList.get(k).getRegion().startsWith(mLeftData.get(finalI).getRegion())) {
                                            tv_chose_point.setVisibility(View.VISIBLE);
                                            break;
                                        } else {
                                            tv_chose_point.setVisibility(View.GONE);
                                        }

                                    }

                                } else {
                                    tv_chose_point.setVisibility(View.GONE);
                                }

                                // Refreshes the count in the title after every row tap.
                                tv_bus_dz_title.setText(getString(R.string.bus_dz_address) + "(" + choseItemIdList.size() + "/10)");

                            }
                        });


                    }


                }
            });


        }
        // Back or outside dismissal behaves like cancel and leaves choseItemIdList as it is.
        mAreaDialog.setCancelable(true);
        mAreaDialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_area_test);
        // Binding must follow setContentView so that tvChoseArea can be found; the returned
        // Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this);
    }
}
