/*
 * Shows the user's collected laboratories in a paged list with swipe-to-delete, which can be
 * narrowed by a keyword, a three-level region and a field. Each filter change resets mPageNum to 1
 * and calls getLabInfo. getLabInfo posts the current page, page size, mRegionId, mFieldId and
 * keyword with the bearer token, then on the UI thread replaces or extends mLabData and notifies
 * the adapter created in labInfo. Scrolling to the bottom while idle requests the next page until
 * the server's total is reached. The region popup parses a locally saved city file each time it
 * opens, while the field popup draws on choices that getFieldInfo fetches when the view is
 * created.
 */
package com.selrazo.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.adapter.AddressAdapter;
import com.selrazo.app.adapter.LaboratoryAdapter;
import com.selrazo.app.bean.BusDzBean;
import com.selrazo.app.bean.CityBean;
import com.selrazo.app.bean.LaboratoryBean;
import com.selrazo.app.ui.JCBApplication;
import com.selrazo.app.ui.LaboratoryDetailActivity;
import com.selrazo.app.utils.FileSaveUtils;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.view.MyPopupWindow;
import com.selrazo.app.view.SlideRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick serves both filter headers, the close
 * buttons of both popups and the search clear icon.
 */
public class LabColFragment extends Fragment implements View.OnClickListener {

    public View mView;
    //筛选布局
    public LinearLayout mLiArea;
    public LinearLayout mLiField;
    public TextView mTvArea, mTvField;
    public ImageView mImgClear;
    public EditText mEtColSearch;

    //收藏实验室
    public SlideRecyclerView mRvLab;
    /**
     * The list instance shared with mLabAdapter; getLabInfo appends into it and clears it only
     * when mPageNum is 1, so the adapter keeps seeing the same list.
     */
    public List<LaboratoryBean> mLabData = new ArrayList<>();
    public LaboratoryBean mLabBean;
    public LaboratoryAdapter mLabAdapter;
    public TextView mTvNoCol;

    //筛选
    public LinearLayout mLiTab;

    //地区
    public MyPopupWindow mAddressDialog;
    /**
     * Labels of the chosen region levels; the second and third are stored with a leading " > "
     * separator so they can be joined straight onto mRegion to form the path shown in the popup.
     */
    public String mRegion, mRegionSec, mRegionThird;
    /**
     * Value of the deepest region picked so far, sent as the region parameter; empty means no
     * region is chosen.
     */
    public String mRegionId = "";
    /**
     * Value stored as the label of the chosen field entry; the first entry of mFieldData has an
     * empty label, so picking it sends an empty field parameter.
     */
    public String mFieldId = "";
    public AddressAdapter mAddressAdapter, mSecAdapter, mThirdAdapter;
    public CityBean cityBean, secondCityBean, thirdCityBean;
    /**
     * Top level of the city tree that addressDialog rebuilds; secondAddressList and
     * thirdAddressList only point at the last inner lists built during that parse.
     */
    public List<CityBean> firstAddressList = new ArrayList<>();
    public List<CityBean> secondAddressList, thirdAddressList;

    //领域下拉框
    public MyPopupWindow mFieldDialog;
    public LinearLayout mLiCompType;
    public BusDzBean mFieldBean;
    /**
     * Field choices from getFieldInfo, with the all-fields entry at index 0; fieldView builds its
     * rows from this list each time it opens.
     */
    public List<BusDzBean> mFieldData = new ArrayList<>();
    /**
     * Fixed at 20; it is also the smallest item count the scroll listener needs before it asks for
     * another page.
     */
    public int mPageSize = 20;
    /**
     * One-based page requested next; filter changes reset it to 1, and a failed page fetch steps
     * it back.
     */
    public int mPageNum = 1;

    //滑到底部加载更多
    public int mTotal;
    /**
     * Most recent scroll state seen by the listener; only SCROLL_STATE_IDLE lets a page load
     * start.
     */
    public int currentScrollState = -1;//当前滚动的状态
    public int lastVisibleItemPosition = -1;//屏幕上最后一个可见的item的位置
    public LinearLayoutManager mLiManager;
    /**
     * Search text kept in step with the box by the text watcher; typing alone sends nothing, and
     * only the search key, paging or a filter change uses it in a request.
     */
    public String keyword = "";

    /**
     * Finds the views and creates the adapter before the first fetch, then wires up paging and
     * search. It then starts the collection fetch with no keyword and the field-choice fetch; both
     * run asynchronously.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_collection_laboratory, container, false);
        mTvNoCol = mView.findViewById(R.id.tv_lab_no_collection);
        //筛选
        mLiTab = mView.findViewById(R.id.ll_lab_type_view);
        mLiArea = mView.findViewById(R.id.li_lab_area);
        mLiArea.setOnClickListener(this);
        mLiField = mView.findViewById(R.id.li_lab_field);
        mLiField.setOnClickListener(this);
        mTvArea = mView.findViewById(R.id.tv_ins_comprehensive);
        mTvField = mView.findViewById(R.id.tv_ins_testing_type);

        //实验室
        mRvLab = mView.findViewById(R.id.rv_lab_collection_list);
        mLiManager = new LinearLayoutManager(getActivity());
        mRvLab.setLayoutManager(mLiManager);
        // Must run before getLabInfo so that mLabAdapter exists when the first response is
        // applied; without it rows would be added but the list never notified.
        labInfo();

        //滑到底部加载更多
        mRvLab.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                int count = mLiManager.getChildCount();
                // 列表的item总数
                int screenItems = mLiManager.getItemCount();
                //获取最后一个可见的item位置
                lastVisibleItemPosition = mLiManager.findLastVisibleItemPosition();

                // Loads more only when the list has attached children, has come to rest, and its
                // last visible row is the last item; with 20 items loaded that means position 19
                // or beyond.
                if (count > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= screenItems - 1) {
                    //获取加载总页数
                    int pageNum = (int) Math.ceil(mTotal * 1.0 / mPageSize);
                    // The page count is rounded up, so mTotal 45 with mPageSize 20 gives
                    // ceil(2.25) = 3 pages. With fewer items than one page loaded there is nothing
                    // more to fetch, so neither a load nor the end-of-list toast happens.
                    if (screenItems >= mPageSize) {
                        if (mPageNum < pageNum) {
                            // The page is raised before the request; getLabInfo's failure handler
                            // lowers it again, so the same page is requested on the next attempt.
                            mPageNum++;
                            getLabInfo(keyword);
                            // Keeps the view at the row the user had reached while the new items
                            // are appended below it.
                            mLiManager.scrollToPosition(lastVisibleItemPosition);
                        } else {
                            ToastUtils.showShort(getActivity(), getString(R.string.home_bottom));
                        }
                    }
                }

            }
        });
        //搜索
        mImgClear = mView.findViewById(R.id.img_lab_col_search_clear);
        mImgClear.setOnClickListener(this);
        mEtColSearch = mView.findViewById(R.id.et_lab_col_search);
        mEtColSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is taken from the text only when Utils.isNotEmptyStr returns true, and
                // the clear icon is shown in exactly that case; otherwise the keyword is reset to
                // an empty string and the icon hidden.
                if (Utils.isNotEmptyStr(s.toString())) {
                    keyword = s.toString();
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    keyword = "";
                    mImgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //输入法搜索键
        mEtColSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a fetch; it restarts at page 1 with whatever
                // keyword the text watcher last stored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNum = 1;
                    getLabInfo(keyword);
                }
                // Returning false leaves the event unconsumed, so the editor's own handling of the
                // action still runs.
                return false;
            }
        });

        // The first load sends an empty keyword; mRegionId and mFieldId also start empty, so no
        // filter is applied.
        getLabInfo("");
        getFieldInfo();

        return mView;
    }

    //获取收藏实验室
    public void getLabInfo(String search) {
        // Requests page mPageNum of the collection with the given search text and the current
        // region and field filters, showing the loading dialog until a response or failure
        // arrives. Parsing and list changes happen on the UI thread, and only while the fragment
        // is still attached.
        Utils.showDialog(getActivity());
        FormBody formBody = new FormBody.Builder()
                .add("pageNum", String.valueOf(mPageNum))//页
                .add("pageSize", String.valueOf(mPageSize))//一页显示数据条数
                .add("region", mRegionId)//区域
                .add("field", mFieldId)//领域
                .add("keywords", search)//关键字
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.lab-service.example/api/laboratory/collection/my/collection")
                .post(formBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.dismissDialog();
                // Undoes the page increment made by the scroll listener, so a failed next-page
                // load can be retried; page 1 stays at 1.
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Utils.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read on the callback thread before the switch to the UI thread,
                    // since reading it is a blocking network operation.
                    final String result = response.body().string();
                    // A response that arrives after the fragment is detached is dropped, because
                    // getActivity would no longer return a usable activity.
                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 replaces the list and later pages append to it;
                                    // mPageNum is checked at the moment the response is applied,
                                    // not when the request was sent.
                                    if (mPageNum == 1) {
                                        mLabData.clear();
                                    }

                                    JSONObject jsonObject = new JSONObject(result);
                                    //总条数
                                    mTotal = jsonObject.getInt("total");
                                    //收藏实验室列表
                                    JSONArray dataArray = jsonObject.getJSONArray("data");

                                    // An empty data array on any page swaps the list for the
                                    // no-collection text, and mTotal has already been updated from
                                    // the same response.
                                    if (dataArray.length() > 0) {
                                        mRvLab.setVisibility(View.VISIBLE);
                                        mTvNoCol.setVisibility(View.GONE);
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject listObject = dataArray.getJSONObject(i);

                                            // If one of these keys is missing the getter throws
                                            // and the loop ends; rows added before it stay in
                                            // mLabData and are shown by the notify in the catch
                                            // below.
                                            mLabBean = new LaboratoryBean();
                                            mLabBean.setId(listObject.getString("id"));
                                            mLabBean.setName(listObject.getString("name"));
                                            mLabBean.setPrice(listObject.getString("price"));
                                            mLabBean.setField(listObject.getString("field"));
                                            mLabBean.setFieldCode(listObject.getString("fieldCode"));
                                            mLabBean.setCertificate(listObject.getString("certificate"));
                                            mLabBean.setRegionName(listObject.getString("regionName"));//区域
                                            mLabBean.setFollow(listObject.getInt("follow"));

                                            // The image key is optional, so a row without it keeps
                                            // whatever image value a new LaboratoryBean starts
                                            // with.
                                            if (listObject.has("image")) {
                                                mLabBean.setImage(listObject.getString("image"));
                                            }
                                            mLabData.add(mLabBean);
                                        }
                                        if (mLabAdapter != null) {
                                            mLabAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        mRvLab.setVisibility(View.GONE);
                                        mTvNoCol.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Notifies even when parsing fails, so rows appended before
                                    // the bad entry still appear.
                                    if (mLabAdapter != null) {
                                        mLabAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // An unsuccessful response is closed without touching the list or the page
                    // number.
                    response.close();
                }
            }
        });
    }

    //领域下拉框
    public void getFieldInfo() {
        // Fetches the field choices with an empty form body. On the UI thread it rebuilds
        // mFieldData with an all-fields entry first, then one entry per item of
        // data.sys_org_field.
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.lab-service.example/api/bidding/pub/select/list")
                .post(formBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            // A failed request leaves mFieldData as it was, which is empty on the first load, so
            // the field popup would open with no rows.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The list is emptied on the UI thread before parsing, so a response that then
                    // fails to parse leaves no field choices at all, not even the all-fields entry.
                    final String result = response.body().string();

                    if (isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mFieldData.clear();
                                    JSONObject object = new JSONObject(result);
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    JSONArray jsonArray = jsonObject.getJSONArray("sys_org_field");

                                    //第一个是全部
                                    mFieldBean = new BusDzBean();
                                    // An empty label makes this choice clear the field filter when
                                    // it is picked.
                                    mFieldBean.setLabel("");
                                    mFieldBean.setTitle(getString(R.string.mec_detail_bx));
                                    mFieldData.add(mFieldBean);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        mFieldBean = new BusDzBean();
                                        // The server's value goes into the bean's label, which
                                        // fieldView sends as mFieldId. The server's label goes
                                        // into the title, which is what the row and the header
                                        // display.
                                        mFieldBean.setLabel(jsonObject1.getString("value"));
                                        mFieldBean.setTitle(jsonObject1.getString("label"));
                                        mFieldData.add(mFieldBean);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    //取消收藏信息
    public void labUnCol(String id) {
        // Posts the laboratory id to uncollect it. Whether the request succeeds or fails, it
        // reloads page 1 with an empty keyword while keeping the region and field filters, so the
        // list catches up with the server.
        FormBody formBody = new FormBody.Builder()
                .add("labId", id)
                .build();
        Request request = new Request.Builder()
                .addHeader("Authorization", GlobalVar.bearer + GlobalVar.login_token)
                .url("https://www.lab-service.example/api/laboratory/collection/collection")
                .post(formBody)
                .build();
        Call call = JCBApplication.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request also reloads, so a row already removed locally reappears if the
                // server still holds it.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPageNum = 1;
                            getLabInfo("");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    // Returns early once detached, since the switch to the UI thread needs
                    // getActivity.
                    if (!isAdded()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The body is parsed only to confirm that it is JSON and its
                                // content is not read; invalid JSON skips both the reload and the
                                // success toast.
                                JSONObject jsonObject = new JSONObject(result);
                                mPageNum = 1;
                                getLabInfo("");
                                ToastUtils.showShort(getActivity(),getString(R.string.col_uncol_success));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // An unsuccessful response neither reloads nor shows a toast, so the locally
                    // removed row stays hidden until the next fetch.
                    response.close();
                }
            }
        });
    }

    //实验室
    public void labInfo() {
        // Binds mLabData to a new LaboratoryAdapter; tapping a row opens the detail screen, and
        // the swipe delete action uncollects that row.
        mLabAdapter = new LaboratoryAdapter(getActivity(), mLabData);
        mRvLab.setAdapter(mLabAdapter);

        mLabAdapter.setOnItemClickListener(new LaboratoryAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mLabData directly, so adapter positions must follow the
                // list order.
                String id = mLabData.get(position).getId();

                Intent intent = new Intent(getActivity(), LaboratoryDetailActivity.class);
                // The detail screen receives the id under the extra key laboratory_id.
                intent.putExtra("laboratory_id", id);
                startActivity(intent);
            }
        });

        mLabAdapter.setOnDeleteClickListener(new LaboratoryAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                String id = mLabData.get(position).getId();
                // The server call is only queued here, and the row is removed locally right away
                // without waiting for the answer; the reload that follows the answer then resets
                // the list to page 1.
                labUnCol(id);
                mLabData.remove(position);
                mLabAdapter.notifyDataSetChanged();
                // Closes the open swipe menu so it does not stay open over the row that now
                // occupies this position.
                mRvLab.closeMenu();
            }
        });

    }

    //地区弹出框
    public void addressDialog() {
        // Builds the region popup and parses the city tree afresh each time it opens.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Shows three stacked lists, only one of them visible at a time: picking a top-level entry
        // shows its children, and picking one of those shows theirs. Each pick overwrites
        // mRegionId, so the deepest pick becomes the filter; sure applies it and reset clears it,
        // and both reload page 1.
        View root = inflater.inflate(R.layout.test_ser_address_dialog, null);
        getActivity().getWindowManager().getDefaultDisplay();
        // Full-size and focusable, so it takes touches and the back key until it is dismissed.
        mAddressDialog = new MyPopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAddressDialog.setFocusable(true);

        TextView dismiss = (TextView) root.findViewById(R.id.tv_pw_address_dismiss);
        dismiss.setOnClickListener(this);

        // Anchored under the filter bar. The arrow is switched to its open state below, and the
        // dismiss listener switches it back however the popup closes.
        mAddressDialog.showAsDropDown(mLiTab);

        mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
        mAddressDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
            }
        });

        RecyclerView rv_first = (RecyclerView) root.findViewById(R.id.rv_address_first);
        rv_first.setLayoutManager(new LinearLayoutManager(getActivity()));

        RecyclerView rv_second = (RecyclerView) root.findViewById(R.id.rv_address_second);
        rv_second.setLayoutManager(new LinearLayoutManager(getActivity()));

        RecyclerView rv_third = (RecyclerView) root.findViewById(R.id.rv_address_third);
        rv_third.setLayoutManager(new LinearLayoutManager(getActivity()));

        TextView resetView = (TextView) root.findViewById(R.id.tv_address_reset);
        TextView sureView = (TextView) root.findViewById(R.id.tv_address_sure);
        final TextView tv_address = root.findViewById(R.id.tv_address_chose);
        final TextView tv_address_tip = root.findViewById(R.id.tv_address_chose_tip);

        //解析城市
        String resultJson = FileSaveUtils.loadDataFromPrivateFile(getActivity(), "city.json");
        try {
            // Cleared before parsing so that reopening does not duplicate entries. A failure
            // partway keeps the complete top-level entries read up to that point, and a file that
            // cannot be parsed at all leaves the list empty.
            firstAddressList.clear();

            // Expected shape: an array of nodes, each with label, value and children, down to
            // three levels. A node missing children makes getJSONArray throw, and the catch below
            // silently ends the parse.
            JSONArray array = new JSONArray(resultJson);
            //第一层循环
            for (int i = 0; i < array.length(); i++) {
                JSONObject cityObject = array.getJSONObject(i);
                cityBean = new CityBean();
                cityBean.setLabel(cityObject.getString("label"));
                cityBean.setValue(cityObject.getString("value"));
                //第二层集合
                JSONArray proArray = cityObject.getJSONArray("children");
                // A new list is made for each node so that every branch keeps its own children;
                // after the loop the field points only at the last one built.
                secondAddressList = new ArrayList<>();
                //第二层循环
                for (int j = 0; j < proArray.length(); j++) {
                    JSONObject proObject = proArray.getJSONObject(j);
                    secondCityBean = new CityBean();
                    secondCityBean.setValue(proObject.getString("value"));
                    secondCityBean.setLabel(proObject.getString("label"));
                    secondAddressList.add(secondCityBean);

                    //第三层集合
                    JSONArray areaArray = proObject.getJSONArray("children");
                    thirdAddressList = new ArrayList<>();
                    //第三层循环
                    for (int k = 0; k < areaArray.length(); k++) {
                        JSONObject areaObject = areaArray.getJSONObject(k);
                        thirdCityBean = new CityBean();
                        thirdCityBean.setValue(areaObject.getString("value"));
                        thirdCityBean.setLabel(areaObject.getString("label"));
                        thirdAddressList.add(thirdCityBean);
                    }
                    // Attaches the districts to their parent before moving on, so each
                    // second-level node carries its own third-level list.
                    secondCityBean.setThirdList(thirdAddressList);
                }
                cityBean.setSecondList(secondAddressList);
                firstAddressList.add(cityBean);
            }
        } catch (Exception w) {
        }

        //第一层
        mAddressAdapter = new AddressAdapter(getActivity(), firstAddressList);
        // Each open creates new adapters over the freshly parsed tree, so selection state from an
        // earlier open is not kept.
        rv_first.setAdapter(mAddressAdapter);

        mAddressAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                tv_address_tip.setVisibility(View.VISIBLE);
                // setDefSelect records the tapped position in the adapter, while the check mark
                // and colour of the tapped row are toggled directly on its views, so a second tap
                // on the same row flips them back.
                mAddressAdapter.setDefSelect(position);
                TextView tv_comp_type = view.findViewById(R.id.tv_comp_type);
                TextView tv_comp_check = view.findViewById(R.id.tv_comp_check);
                if (tv_comp_check.getVisibility() == View.GONE) {
                    tv_comp_check.setVisibility(View.VISIBLE);
                    tv_comp_type.setTextColor(getResources().getColor(R.color.home_top_blue));
                } else {
                    tv_comp_check.setVisibility(View.GONE);
                    tv_comp_type.setTextColor(getResources().getColor(R.color.find_test_jgtj));
                }

                // A top-level pick clears the lower labels and puts this entry's value in
                // mRegionId until a deeper pick replaces it.
                mRegion = firstAddressList.get(position).getLabel();
                mRegionId = firstAddressList.get(position).getValue();
                mRegionSec = "";
                mRegionThird = "";
                tv_address.setText(mRegion);

                // Within this popup only reset shows the first list again; reopening builds a new
                // popup that starts at the first list.
                rv_first.setVisibility(View.GONE);
                rv_second.setVisibility(View.VISIBLE);

                // Marked final so the nested listener can index the same child list that the
                // second adapter shows.
                final List<CityBean> secList = firstAddressList.get(position).getSecondList();
                //第二层
                mSecAdapter = new AddressAdapter(getActivity(), secList);
                rv_second.setAdapter(mSecAdapter);

                mSecAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        mSecAdapter.setDefSelect(position);
                        TextView tv_comp_type = view.findViewById(R.id.tv_comp_type);
                        TextView tv_comp_check = view.findViewById(R.id.tv_comp_check);
                        if (tv_comp_check.getVisibility() == View.GONE) {
                            tv_comp_check.setVisibility(View.VISIBLE);
                            tv_comp_type.setTextColor(getResources().getColor(R.color.home_top_blue));
                        } else {
                            tv_comp_check.setVisibility(View.GONE);
                            tv_comp_type.setTextColor(getResources().getColor(R.color.find_test_jgtj));
                        }

                        // The value of the second-level entry now replaces the top-level value in
                        // mRegionId.
                        mRegionSec = " > " + secList.get(position).getLabel();
                        mRegionId = secList.get(position).getValue();

                        String adds = mRegion + mRegionSec;
                        // For a path such as "A > B", lastIndexOf(" > ") is 1, so the blue span
                        // covers " > B" (1 to 5) and the grey span covers "A" (0 to 1),
                        // highlighting the newest level.
                        int index = adds.lastIndexOf(" > "); //查找指定字符串的最后一次索引
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(adds);
                        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.home_top_blue));
                        spannableStringBuilder.setSpan(span2, index, adds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.find_test_jgtj));
                        spannableStringBuilder.setSpan(span3, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_address.setText(spannableStringBuilder);

                        rv_second.setVisibility(View.GONE);
                        rv_third.setVisibility(View.VISIBLE);

                        // The third list shows the chosen entry's children; a new adapter and
                        // listener are made on every second-level pick.
                        final List<CityBean> thiList = secList.get(position).getThirdList();
                        //第三层
                        mThirdAdapter = new AddressAdapter(getActivity(), thiList);
                        rv_third.setAdapter(mThirdAdapter);

                        mThirdAdapter.setOnItemClickListener(new AddressAdapter.onRecycleViewItemClick() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The tip hides only after a third-level pick, and stays visible
                                // while the choice is still partial.
                                tv_address_tip.setVisibility(View.GONE);
                                mThirdAdapter.setDefSelect(position);
                                TextView tv_comp_type = view.findViewById(R.id.tv_comp_type);
                                TextView tv_comp_check = view.findViewById(R.id.tv_comp_check);
                                if (tv_comp_check.getVisibility() == View.GONE) {
                                    tv_comp_check.setVisibility(View.VISIBLE);
                                    tv_comp_type.setTextColor(getResources().getColor(R.color.home_top_blue));
                                } else {
                                    tv_comp_check.setVisibility(View.GONE);
                                    tv_comp_type.setTextColor(getResources().getColor(R.color.find_test_jgtj));
                                }

                                mRegionThird = " > " + thiList.get(position).getLabel();
                                mRegionId = thiList.get(position).getValue();

                                // With "A > B > C" the last separator is at index 5, so only " >
                                // C" turns blue and "A > B" stays grey.
                                String adds = mRegion + mRegionSec + mRegionThird;
                                int index = adds.lastIndexOf(" > "); //查找指定字符串的最后一次索引
                                SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(adds);
                                ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.home_top_blue));
                                spannableStringBuilder1.setSpan(span2, index, adds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.find_test_jgtj));
                                spannableStringBuilder1.setSpan(span3, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_address.setText(spannableStringBuilder1);
                            }
                        });
                    }
                });
            }
        });

        // Clears the path and all region state and reloads page 1 right away while the popup stays
        // open; the reload sits outside the try, so it runs even if a step inside throws.
        resetView.setOnClickListener((View v) -> {
            try {
                tv_address_tip.setVisibility(View.GONE);
                // Only the fields get new empty lists; the inner lists held by the nodes in
                // firstAddressList are untouched, so the tree can still be browsed.
                if (secondAddressList != null) {
                    secondAddressList = new ArrayList<>();
                }

                if (thirdAddressList != null) {
                    thirdAddressList = new ArrayList<>();
                }
                tv_address.setText(getString(R.string.tv_test_type_chose_tip));
                rv_first.setVisibility(View.VISIBLE);
                rv_second.setVisibility(View.GONE);
                rv_third.setVisibility(View.GONE);
                mAddressAdapter.setDefSelect(-1);
                mRegion = "";
                mRegionSec = "";
                mRegionThird = "";
                mRegionId = "";
                mTvArea.setText(getString(R.string.tv_test_address));
            } catch (Exception w) {
            }
            // The current keyword and field filter are kept; only the region is dropped from the
            // request.
            mPageNum = 1;
            getLabInfo(keyword);
        });

        // Applies the picked region to the header, closes the popup and reloads page 1 with
        // mRegionId as it stands.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // secondAddressList is null only when no top-level node has been parsed since the
                // fragment was created, because both the parse loop and reset leave it non-null
                // once set; firstAddressList is created with the fragment.
                if (firstAddressList == null || secondAddressList == null) {
                    ToastUtils.showShort(getActivity(), getString(R.string.ser_address_chose_tip));
                } else {
                    if (TextUtils.isEmpty(mRegion) == false) {
                        mTvArea.setText(mRegion);
                    }
                    // Each later level overwrites the header text, so the deepest chosen level
                    // wins. Removing ">" keeps the surrounding spaces, so " > B" is shown as "
                    // B".
                    if (TextUtils.isEmpty(mRegionSec) == false) {
                        mTvArea.setText(mRegionSec.replace(">", ""));
                    }
                    if (TextUtils.isEmpty(mRegionThird) == false) {
                        mTvArea.setText(mRegionThird.replace(">", ""));
                    }
                    //未选择
                    if (TextUtils.isEmpty(mRegion) && TextUtils.isEmpty(mRegionSec) && TextUtils.isEmpty(mRegionThird)) {
                        // With nothing picked, or just after reset, the header goes back to its
                        // default label.
                        mTvArea.setText(getString(R.string.tv_test_address));
                    }
                    // The dismiss listener restores the header arrow, and the reload then starts
                    // from page 1.
                    mAddressDialog.dismiss();
                    mPageNum = 1;
                    getLabInfo(keyword);
                }
            }
        });
    }

    //领域弹出框
    public void fieldView() {
        // Builds a fresh popup each time it opens and adds one row per entry of mFieldData. The
        // row whose title equals the field header's current text is marked as selected.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.mec_type_dialog, null);
        // Full-size and focusable like the region popup; its dismiss listener restores the field
        // header's arrow.
        mFieldDialog = new MyPopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFieldDialog.setFocusable(true);

        mLiCompType = root.findViewById(R.id.linear_comp);
        mLiCompType.setOnClickListener(this);
        TextView dismiss = (TextView) root.findViewById(R.id.tv_pw_dismiss);
        dismiss.setOnClickListener(this);
        mFieldDialog.showAsDropDown(mLiTab);
        mFieldDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_pre, 0);
            }
        });

        // Rows are built from whatever mFieldData holds at this moment, so the popup shows only
        // choices that getFieldInfo has already loaded.
        for (int i = 0; i < mFieldData.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.comp_type_item, null);
            TextView tv_comp_type = view.findViewById(R.id.tv_comp_type);
            TextView tv_comp_check = view.findViewById(R.id.tv_comp_check);
            tv_comp_type.setText(mFieldData.get(i).getTitle());
            mLiCompType.addView(view);

            // Marks the current choice by comparing the header text with each title; since the
            // header starts with its layout text, no row may be marked before the first pick.
            if (mTvField.getText().equals(mFieldData.get(i).getTitle())) {
                tv_comp_type.setTextColor(getResources().getColor(R.color.home_top_blue));
                tv_comp_check.setVisibility(View.VISIBLE);
            }
        }

        // Child index j is used as the index into mFieldData, so the rows added above must be the
        // container's only children.
        for (int j = 0; j < mLiCompType.getChildCount(); j++) {
            // Copied into a final local so each listener keeps its own row index.
            final int finalJ = j;
            View view = mLiCompType.getChildAt(j);
            TextView tv_comp_type = view.findViewById(R.id.tv_comp_type);
            tv_comp_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A pick stores the row's label as the field filter and shows its title in the
                    // header; the all-fields row sends an empty field.
                    mFieldId = mFieldData.get(finalJ).getLabel();
                    String info = mFieldData.get(finalJ).getTitle();
                    mTvField.setText(info);
                    mPageNum = 1;
                    getLabInfo(keyword);
                    if (mFieldDialog != null) {
                        mFieldDialog.dismiss();
                    }
                }
            });
        }
    }

    //区域
    public void areaInfo() {
        // Highlights the region header, dims the field header and sets both arrows to match, then
        // opens the region popup.
        mTvArea.setTextColor(getResources().getColor(R.color.home_top_blue));
        mTvField.setTextColor(getResources().getColor(R.color.search_cancel_gray));
        mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
        mTvField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        addressDialog();
    }

    //领域
    public void fieldInfo() {
        // Mirror of areaInfo: highlights the field header, dims the region header and opens the
        // field popup.
        mTvField.setTextColor(getResources().getColor(R.color.home_top_blue));
        mTvArea.setTextColor(getResources().getColor(R.color.search_cancel_gray));
        mTvField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_close_pre, 0);
        mTvArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_open_nor, 0);
        fieldView();
    }

    /**
     * The close buttons are reached through this handler because the popups register the fragment
     * as their click listener; the null checks cover a click arriving before the matching popup
     * has been built.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //区域
            case R.id.li_lab_area:
                areaInfo();
                break;
            //领域
            case R.id.li_lab_field:
                fieldInfo();
                break;
            case R.id.tv_pw_dismiss:
                if (mFieldDialog != null) {
                    mFieldDialog.dismiss();
                }
                break;
            //关闭地址弹出框
            case R.id.tv_pw_address_dismiss:
                if (mAddressDialog != null) {
                    mAddressDialog.dismiss();
                }
                break;
            case R.id.img_lab_col_search_clear:
                // Setting empty text fires the watcher, which empties keyword and hides the icon;
                // the list is not reloaded until the next search or filter change.
                mEtColSearch.setText("");
                break;
        }
    }
}
