/*
 * Adapter for a list where each item is a full video-detail page with a player, counters, a linked
 * project card, and share and comment controls. onBindViewHolder only prepares the player and its
 * cover, and records the holder in mVHMap under its position. The host later calls setStartVideo
 * with the fetched detail bean to fill that item's views and start playback, and calls
 * setSupportList to show an auto-scrolling supporter list. Both methods look the holder up in
 * mVHMap, so they must follow the bind for that position. Most taps go to the
 * onRecycleViewItemClick listener, while the project card opens a screen chosen by project status.
 */
package com.selrazo.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrazo.app.R;
import com.selrazo.app.bean.CrowdfundingVideoBean;
import com.selrazo.app.bean.CrowdfundingVideoDetailBean;
import com.selrazo.app.bean.SupportUserBean;
import com.selrazo.app.ui.ConfirmReleaseCrowdfundingActivity;
import com.selrazo.app.ui.CrowdfundingDetail2Activity;
import com.selrazo.app.ui.CrowdfundingDetailsActivity;
import com.selrazo.app.ui.ProjectReviewDetailsActivity;
import com.selrazo.app.utils.Constants;
import com.selrazo.app.utils.ListUtils;
import com.selrazo.app.utils.Utils;
import com.selrazo.app.video.NormalGSYVideoPlayer;
import com.selrazo.app.view.GlideRoundTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayListAdapter extends RecyclerView.Adapter<VideoPlayListAdapter.NormalViewHolder> {

    /**
     * The list the adapter reads from. The constructor replaces this initial empty list with the
     * caller's reference, which may be null because getItemCount allows for it.
     */
    public List<CrowdfundingVideoBean.CrowdfundingVideoDataBean> mData = new ArrayList<>();
    public Context mContext;
    /**
     * Maps each adapter position to the holder last bound there. setStartVideo and setSupportList
     * fetch holders only through this map, so they can reach only positions that have been bound.
     * A later bind of the same position replaces the entry.
     */
    public SparseArray<RecyclerView.ViewHolder> mVHMap = new SparseArray<>();
    /**
     * Shared by every item and overwritten by each setStartVideo call. The project-card click
     * reads the project from its own item's bean instead.
     */
    public CrowdfundingVideoDetailBean.CrowdfundingProjectDataBean mProjectBean;

    /**
     * Keeps the caller's list reference rather than a copy, so the caller's later changes show up
     * once it notifies the adapter.
     */
    public VideoPlayListAdapter(Context mContext, List<CrowdfundingVideoBean.CrowdfundingVideoDataBean> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Each row inflates the whole detail layout. Passing the parent with attachToRoot false
        // gives correct layout params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_crowdfunding_video_detail, viewGroup, false);
        return new NormalViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final NormalViewHolder holder, final int position) {
        // Records the holder before anything else so that later setStartVideo or setSupportList
        // calls for this position can find it.
        mVHMap.append(position, holder);

        CrowdfundingVideoBean.CrowdfundingVideoDataBean dataBean = mData.get(position);
        // Binding only gives the player this item's video URL. Playback starts later, when
        // setStartVideo clicks the start button.
        holder.standardGSYVideoPlayer.setUp(
                dataBean.getVideoFile(), true, null);

        // The player's own back button is hidden because the item has its own iv_back, which
        // reports through onBackClick.
        holder.standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);

        holder.standardGSYVideoPlayer.setNeedShowWifiTip(false);
        // Cover image shown before playback starts
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(dataBean.getThumbnail()).into(imageView);
        holder.standardGSYVideoPlayer.setThumbImageView(imageView);

        holder.standardGSYVideoPlayer.setNeedShowWifiTip(false);
        // The progress listener is left empty, so progress updates have no effect here.
        holder.standardGSYVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            }
        });
        // The position goes into the tag so the click handler reads the position from the latest
        // bind, not one captured by an older lambda.
        holder.iv_back.setTag(position);
        holder.iv_back.setOnClickListener(v1 -> {
            final int mPosition = (int) holder.iv_back.getTag();
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onBackClick(holder.iv_back, mPosition);
            }

        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty one, so the list shows no items.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }

    }

    /**
     * Finds every view once, when the holder is created. Binding and setStartVideo then reach them
     * through these public fields.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public NormalGSYVideoPlayer standardGSYVideoPlayer;

        public ImageView iv_back;
        public TextView tv_video_title;

        public CheckBox cb_like, cb_attention;
        public TextView tv_like_number, tv_comment_number,tv_attention_number;

        public TextView tv_btn_bottom;
        public LinearLayout layout_content_left;

        public TextView tv_state,tv_title;
        public ImageView iv_head;
        public TextView  tv_head_tip,tv_title_comment_number;
        public ImageView iv_search_project;

        public RecyclerView support_recycler_view;

        public LinearLayout layout_project_content, layout_bottom;

        public ImageView iv_share, iv_comment;

        public RelativeLayout layout_input_comment, layout_comment;
        public EditText et_comment;
        public LinearLayout layout_empty;
        public NestedScrollView comment_nestedScrollView;
        public SmartRefreshLayout smartRefreshLayout;

        public NormalViewHolder(View itemView) {
            super(itemView);

            // A tap anywhere on the item that no child consumes reaches onClick below.
            itemView.setOnClickListener(this);

            standardGSYVideoPlayer = itemView.findViewById(R.id.standardGSYVideoPlayer);
            iv_back = itemView.findViewById(R.id.iv_back);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            cb_like = itemView.findViewById(R.id.cb_like);
            cb_attention = itemView.findViewById(R.id.cb_attention);
            tv_like_number = itemView.findViewById(R.id.tv_like_number);
            tv_comment_number = itemView.findViewById(R.id.tv_comment_number);
            tv_attention_number = itemView.findViewById(R.id.tv_attention_number);
            tv_btn_bottom = itemView.findViewById(R.id.tv_btn_bottom);

            layout_content_left = itemView.findViewById(R.id.layout_content_left);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_head_tip = itemView.findViewById(R.id.tv_head_tip);
            iv_search_project = itemView.findViewById(R.id.iv_search_project);
            tv_title_comment_number = itemView.findViewById(R.id.tv_title_comment_number);
            support_recycler_view = itemView.findViewById(R.id.support_recycler_view);
            layout_project_content = itemView.findViewById(R.id.layout_project_content);

            iv_share = itemView.findViewById(R.id.iv_share);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            layout_comment = itemView.findViewById(R.id.layout_comment);
            et_comment = itemView.findViewById(R.id.et_comment);
            layout_empty = itemView.findViewById(R.id.layout_empty);
            comment_nestedScrollView = itemView.findViewById(R.id.comment_nestedScrollView);
            smartRefreshLayout = itemView.findViewById(R.id.smartRefreshLayout);
            layout_input_comment = itemView.findViewById(R.id.layout_input_comment);

            // The field name differs from its view id, which is layout_et_bottom.
            layout_bottom = itemView.findViewById(R.id.layout_et_bottom);

        }

        /**
         * Reports getAdapterPosition, which is RecyclerView.NO_POSITION (-1) if the item has left
         * the adapter. Nothing happens when no listener is set.
         */
        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }

    }

    /**
     * Fills the item at the given position with the video details and starts playback.
     *
     * @param bean
     * @param position
     */
    public void setStartVideo(CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean bean, int position) {
        // Precondition: this position must already be bound, because the holder comes only from
        // mVHMap.
        NormalViewHolder holder = (NormalViewHolder) mVHMap.get(position);

        // Any exception inside this block stops the rest of the filling, including the later
        // listener set-up. Examples are a count that Long.parseLong cannot read, or a missing
        // holder. Playback below still starts, because it sits outside the try.
        try{
            holder.tv_video_title.setText(bean.getTitle());

            holder.cb_like.setChecked(bean.isLikeStatus());
            holder.cb_attention.setChecked(bean.isFollowStatus());

            // A count of "0" or an empty count clears the text, so a recycled view does not keep
            // an older count. The same applies to the other two counts.
            if (!TextUtils.isEmpty(bean.getLikeCount()) && !"0".equals(bean.getLikeCount())) {
                // A count such as 25000 goes through formatNumber and shows as 2.50 plus the unit
                // suffix. A count of 950 shows unchanged.
                long likeNumber = Long.parseLong(bean.getLikeCount());
                holder.tv_like_number.setText(formatNumber(likeNumber));
            } else {
                holder.tv_like_number.setText("");
            }
            if (!TextUtils.isEmpty(bean.getCommentCount()) && !"0".equals(bean.getCommentCount())) {
                long commentCount = Long.parseLong(bean.getCommentCount());
                holder.tv_comment_number.setText(formatNumber(commentCount));
            } else {
                holder.tv_comment_number.setText("");
            }

            if(!TextUtils.isEmpty(bean.getFollowCount()) && !"0".equals(bean.getFollowCount())){
                long attentionNumber = Long.parseLong(bean.getFollowCount());
                holder.tv_attention_number.setText(formatNumber(attentionNumber));
            } else {
                holder.tv_attention_number.setText("");
            }

            // Picks the bottom button by status. Statuses 3 and 6 each get their own two-line
            // label, and 4, 5 and 7 hide the button. Any other status gets a third label. With no
            // project, the button keeps its earlier visibility and text.
            mProjectBean = bean.getUserTestListVo();
            if (mProjectBean != null) {
                if (3 == mProjectBean.getStatus()) {
                    holder.tv_btn_bottom.setVisibility(View.VISIBLE);
                    holder.tv_btn_bottom.setText("\u7acb\u5373\n\u652f\u6301");
                } else if (6 == mProjectBean.getStatus()) {
                    holder.tv_btn_bottom.setVisibility(View.VISIBLE);
                    holder.tv_btn_bottom.setText("\u7d22\u8d54\n\u767b\u8bb0");
                } else if (4 == mProjectBean.getStatus() || 5 == mProjectBean.getStatus() || 7 == mProjectBean.getStatus()) {
                    holder.tv_btn_bottom.setVisibility(View.GONE);
                } else {
                    holder.tv_btn_bottom.setVisibility(View.VISIBLE);
                    holder.tv_btn_bottom.setText("\u516c\u76ca\n\u53d1\u8d77");
                }
            }

            // Linked project card
            if(mProjectBean!=null){
                holder.layout_content_left.setVisibility(View.VISIBLE);
                holder.tv_state.setText(Constants.getStateStringContent(mProjectBean.getStatus()));

                // Statuses with no case here, such as 0 or 2, keep whatever background the view
                // already had.
                switch (mProjectBean.getStatus()){
                    case 3:
                        holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_ff8934_fc4821));
                        break;
                    case 4:
                        holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_3ad0ff_316bff));
                        break;
                    case -4:
                    case -2:
                        holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_b0d1e3_98bad2));
                        break;
                    case 5:
                    case 6:
                    case 7:
                        holder.tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gradient_btn_97d372_14cbaa));
                        break;
                    default:
                        break;
                }

                holder.tv_title.setText(mProjectBean.getProjectTitle());
                Glide.with(mContext).load(mProjectBean.getUsernameAvatar()).placeholder(R.mipmap.user_default).circleCrop().into(holder.iv_head);
                holder.tv_head_tip.setText(String.format("%s \u53d1\u8d77",mProjectBean.getNickname()));
                // Only the first picture is shown. With no pictures, the image view keeps its
                // previous content.
                if(!ListUtils.isEmpty(mProjectBean.getProjectPictureAttachment())){
                    Glide.with(mContext).load(mProjectBean.getProjectPictureAttachment().get(0)).placeholder(R.mipmap.iv_my_launch_default).transform(new GlideRoundTransform(5)).into(holder.iv_search_project);
                }

            }else{
                holder.layout_content_left.setVisibility(View.GONE);
            }

            // This check decides the card's final visibility and overrides the one set just above.
            // The card shows only when a project exists and its testId is non-empty.
            if(mProjectBean!=null && !TextUtils.isEmpty(mProjectBean.getTestId())){
                holder.layout_content_left.setVisibility(View.VISIBLE);
            }else{
                holder.layout_content_left.setVisibility(View.GONE);
            }

            // Bitmap used when sharing
            // Each call keeps its own bitmap, the default image until the download finishes. The
            // result is stored on the main thread. mShareBm holds the most recent one.
            final Bitmap[] shareBm = {BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ser_detail_default)};
            // The download runs on a new thread and is posted back to the main looper, so both
            // fields are written on the UI thread. If getBitmapFromURL throws, the error is
            // swallowed, shareBm keeps the default image and mShareBm is not updated.
            if (!TextUtils.isEmpty(bean.getThumbnail())){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Bitmap bm = Utils.getBitmapFromURL(bean.getThumbnail());
                            new Handler(Looper.getMainLooper()).post(() -> {
                                shareBm[0] = bm;
                                mShareBm = bm;
                            });
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }else{
                // With no thumbnail, the shared bitmap is set to the default image at once, since
                // no download will replace it.
                mShareBm = shareBm[0];
            }

            // An empty count leaves this header's earlier text. A count of "0" does show, unlike
            // the counters above, which clear it.
            if (!TextUtils.isEmpty(bean.getCommentCount())) {
                long number = Long.parseLong(bean.getCommentCount());
                holder.tv_title_comment_number.setText(String.format("\u8bc4\u8bba %s", formatNumber(number)));
            }

            // The listener reads the project again from this call's bean, so the tap opens the
            // item it belongs to even if mProjectBean has since changed.
            holder.layout_project_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CrowdfundingVideoDetailBean.CrowdfundingProjectDataBean mProjectBean = bean.getUserTestListVo();
                    if(mProjectBean ==null) return;
                    Bundle bundle = new Bundle();

                    if (!TextUtils.isEmpty(mProjectBean.getTestId())) {
                        // Every branch passes testId and the status as strings. Status 0 opens
                        // review details, 2 opens release confirmation, 3 opens the details
                        // screen, and 4 to 7 open the second details screen. Any other status does
                        // nothing.
                        switch (mProjectBean.getStatus()) {
                            case 0:
                                bundle.putString("testId", mProjectBean.getTestId());
                                bundle.putString("status", String.valueOf(mProjectBean.getStatus()));
                                ProjectReviewDetailsActivity.openActivity(mContext, bundle);
                                break;
                            case 2:
                                bundle.putString("testId", mProjectBean.getTestId());
                                bundle.putString("status", String.valueOf(mProjectBean.getStatus()));
                                ConfirmReleaseCrowdfundingActivity.openActivity(mContext, bundle);
                                break;
                            case 3:
                                bundle.putString("testId", mProjectBean.getTestId());
                                bundle.putString("status", String.valueOf(mProjectBean.getStatus()));
                                CrowdfundingDetailsActivity.openActivity(mContext, bundle);
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                bundle.putString("testId", mProjectBean.getTestId());
                                bundle.putString("status", String.valueOf(mProjectBean.getStatus()));
                                CrowdfundingDetail2Activity.openActivity(mContext, bundle);
                                break;
                            default:
                                break;
                        }
                    }

                }
            });

            // Cleared first so that a failure below leaves null rather than the path of the item
            // shown before.
            mShareMiniProgramUrl = null;
            try {
                // Builds {"video":{"videoId":…}} and URL-encodes it as UTF-8. If getVideoId gave
                // the number 42, extinfo would be %7B%22video%22%3A%7B%22videoId%22%3A42%7D%7D.
                JSONObject objectVideo = new JSONObject();
                JSONObject rObject = new JSONObject();
                rObject.put("videoId", bean.getVideoId());
                objectVideo.put("video", rObject);

                String extinfo = objectVideo.toString();
                final String extInfo = URLEncoder.encode(extinfo, "UTF-8");

                String shareUrl = " https://www.app.example/m1/pages/video/videoDetail?videoId=" + bean.getVideoId() + "&extinfo=" + extInfo;

                // Stored in a shared field, and captured for this item's share click below. If
                // JSON building or encoding fails, the path stays null.
                mShareMiniProgramUrl = "/pages/video/videoDetail?videoId=" + bean.getVideoId() + "&extinfo=" + extInfo;

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Passes this item's path and bitmap. The bitmap is the default image until its
            // download finishes.
            final String shareMiniProgramUrl = mShareMiniProgramUrl;
            // The listener uses the position given to this call. It reads shareBm[0] when tapped,
            // so it picks up a finished download.
            holder.iv_share.setOnClickListener(v1 -> {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onShareClick(v1, position, shareMiniProgramUrl, bean, shareBm[0]);
                }
            });


            // The bottom button, like, follow and comment taps only forward this item's position
            // and bean. The caller updates the views and does any network work.
            holder.tv_btn_bottom.setOnClickListener(v -> {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onBottomBtnClick(v, position, bean);
                }
            });

            holder.cb_like.setOnClickListener(v -> {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onLikeClick(v, position, bean);
                }

            });

            holder.cb_attention.setOnClickListener(v -> {
                if (onRecycleViewItemClick != null) {
                    onRecycleViewItemClick.onAttentionClick(v, position, bean);
                }

            });

            holder.iv_comment.setOnClickListener(v -> {
                if (onRecycleViewItemClick != null) {
                    // The last argument is always 1 for comment requests made from this icon.
                    onRecycleViewItemClick.onGetCommentList(v, position, bean,1);
                }

            });

        }catch (Exception e){

        }

        // Start playback automatically
        holder.standardGSYVideoPlayer.getStartButton().performClick();

        // The callback is set after the start click, and every method is empty except
        // onAutoComplete.
        holder.standardGSYVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
            }

            @Override
            public void onPrepared(String url, Object... objects) {
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            // Once a video finishes, the player is released and reset after 500 ms, posted on the
            // looper of the thread running this callback. The item then goes back to its cover and
            // start state, and the video does not loop.
            @Override
            public void onAutoComplete(String url, final Object... objects) {
                // Reset the player shortly after playback has finished
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checks for null because the holder field is read again when the delayed
                        // task runs.
                        if (holder.standardGSYVideoPlayer != null) {
                            holder.standardGSYVideoPlayer.initFastForwardView();
                            holder.standardGSYVideoPlayer.release();
                            holder.standardGSYVideoPlayer.onVideoReset();
                        }

                    }
                }, 500);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
            }
        });


    }

    /**
     * Shared by all items and overwritten by each setStartVideo call. It holds the last item's
     * mini-program path, or null if building it failed.
     */
    public String mShareMiniProgramUrl;

    /**
     * Shared by all items. It holds the default image or the latest downloaded thumbnail from any
     * setStartVideo call, in the order the downloads finish.
     */
    public Bitmap mShareBm;

    /**
     * Fixes the supporter list to 80dp tall and gives it a new vertical adapter on each call.
     * After 2 seconds it starts scrolling the list by 2 px every 20 ms, about 100 px per second.
     * This is a precondition: the holder must already be in mVHMap, and data must not be null.
     */
    public void setSupportList(List<SupportUserBean.SupportUserDataBean> data, int position) {
        NormalViewHolder holder = (NormalViewHolder) mVHMap.get(position);

        ViewGroup.LayoutParams layoutParams = holder.support_recycler_view.getLayoutParams();
        layoutParams.height = DensityUtil.dp2px(80f);
        holder.support_recycler_view.setLayoutParams(layoutParams);

        holder.support_recycler_view.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        SupportUserAdapter adapter = new SupportUserAdapter(mContext);
        adapter.setData(data);
        holder.support_recycler_view.setAdapter(adapter);

        // Pixels scrolled per step
        final int speed = 2;
        // Delay between steps in milliseconds
        final int individual = 20;

        // Keeps scrolling the supporter list
        Runnable runnable = new Runnable() {
            // The runnable posts itself again each time, so scrolling runs until handlerList's
            // callbacks are removed.
            @Override
            public void run() {

                holder.support_recycler_view.scrollBy(0, speed);
                handlerList.postDelayed(this, individual);
            }
        };
        handlerList.postDelayed(runnable, 2000);

        // With three or fewer supporters the list presumably fits, so scrolling is cancelled
        // before it starts. removeCallbacksAndMessages(null) clears everything on the shared
        // handler, including scrolling started for other items.
        if (data.size() <= 3) {
            handlerList.removeCallbacksAndMessages(null);
        }

    }

    /**
     * A single handler, bound to the looper of the thread that builds the adapter. It carries the
     * scroll runnables of every item, so one clear stops them all.
     */
    public final Handler handlerList = new Handler();

    /**
     * Stops all supporter-list scrolling. Without this call the self-posting runnables keep
     * running and keep the holders reachable.
     */
    public void clearHandler() {
        handlerList.removeCallbacksAndMessages(null);
    }

    /**
     * Numbers up to 9999, including negative ones, are returned as plain digits. Larger numbers
     * are split into ten-thousands plus two truncated decimals and a unit suffix. For example,
     * 123456 gives 12 and 3456/100 = 34, so 12.34; 10000 gives 1.00, and 19999 gives 1.99 because
     * it truncates rather than rounds.
     */
    public static String formatNumber(long number) {
        long field1;
        long field2;
        if (number > 9999) {
            field1 = number / 10000;
            field2 = number % 10000 / 100;
            return String.format("%d.%02d\u4e07", field1, field2);
        } else {
            return String.valueOf(number);
        }

    }

    /**
     * Callbacks the host implements. Each one fires only after setOnItemClickListener has set a
     * listener, and none returns a value.
     */
    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

        void onBackClick(View view, int position);

        void onAttentionClick(View view, int position, CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean bean);

        void onLikeClick(View view, int position, CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean bean);

        void onBottomBtnClick(View view, int position, CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean bean);

        /**
         * Receives the path built in setStartVideo, which may be null, and the bitmap as it stood
         * at the time of the tap.
         */
        void onShareClick(View view, int position, String shareMiniProgramUrl, CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean bean, Bitmap bm);

        /**
         * The last parameter tells the host what kind of comment request this is. The share icon's
         * sibling, the comment icon, always passes 1.
         */
        void onGetCommentList(View view, int position, CrowdfundingVideoDetailBean.CrowdfundingVideoDetailDataBean bean,int type);

    }

    /**
     * Null until setOnItemClickListener is called. Every click path checks it first, so taps do
     * nothing without a listener.
     */
    public onRecycleViewItemClick onRecycleViewItemClick;

    /**
     * Replaces any earlier listener. Items already bound read the field at click time, so they
     * pick up the new one.
     */
    public void setOnItemClickListener(onRecycleViewItemClick itemClickListener) {
        onRecycleViewItemClick = itemClickListener;
    }

    /**
     * Returns the live map, not a copy, so the caller sees later binds and any changes it makes
     * affect this adapter.
     */
    public SparseArray<RecyclerView.ViewHolder> getVHMap() {
        return mVHMap;
    }
}
