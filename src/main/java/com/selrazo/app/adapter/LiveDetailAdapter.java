/*
 * Shows each live room as a full-height page and plays its stream through one V2TXLivePlayer
 * shared by all pages. Binding builds a play URL from the room id, the current user id and
 * mStreamType. The id set through setLiveId, when not empty, is used for every page in place of
 * each item's own id. startPlay then points the shared player at that page's video view and starts
 * it, so the page bound last holds the picture. Player statistics are copied into the public
 * fields mIsLeave and mIsShow.
 */
package com.selrazo.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrazo.app.R;
import com.selrazo.app.bean.LiveMallBean;
import com.selrazo.app.utils.GlobalVar;
import com.selrazo.app.utils.ToastUtils;
import com.selrazo.app.utils.URLUtils;
import com.selrazo.app.utils.Utils;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public class LiveDetailAdapter extends RecyclerView.Adapter<LiveDetailAdapter.TypeHolder> {
    public static String TAG = "LiveDetailAdapter";
    public Context mContext;
    /**
     * Created on the first startPlay and reused for every later call.
     */
    public V2TXLivePlayer mLivePlayer;
    public int mIsLeave;
    public List<LiveMallBean> mData;
    public String mLiveId;
    /**
     * Passed unchanged to URLUtils.generatePlayUrl; defaults to 1.
     */
    public int mStreamType = 1;

    public LiveDetailAdapter(Context context, List<LiveMallBean> mallBeans) {
        this.mContext = context;
        this.mData = mallBeans;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_live_play, parent, false);
        TypeHolder holder = new TypeHolder(itemView);
        // Forces each item to fill the RecyclerView, so one room takes up a whole screen of the
        // list.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(TypeHolder holder, int position) {
        // Holders are not reused, so each position inflates its own video view.
        holder.setIsRecyclable(false);
        String orgId = mData.get(position).getLiveId();
        // A non-empty mLiveId replaces every item's own id, so after setLiveId all pages play the
        // same room.
        if (Utils.isNotEmptyStr(mLiveId)) {
            orgId = mLiveId;
        }
        String playUrl = URLUtils.generatePlayUrl(orgId, GlobalVar.user_id, mStreamType);
        startPlay(playUrl, holder.txVideoView);
    }

    @Override
    public int getItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    public class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TXCloudVideoView txVideoView;

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            txVideoView = itemView.findViewById(R.id.play_tx_cloud_view);
        }


        @Override
        public void onClick(View v) {
            if (onRecycleViewItemClick != null) {
                onRecycleViewItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface onRecycleViewItemClick {
        void onItemClick(View view, int position);

    }

    public onRecycleViewItemClick onRecycleViewItemClick;

    public final void startPlay(String playUrl, TXCloudVideoView txCloudVideoView) {
        if (null == mLivePlayer) {
            mLivePlayer = new V2TXLivePlayerImpl(mContext);
        }

        mLivePlayer.setRenderView(txCloudVideoView);
        // Sets both the minimum and the maximum cache time to 1 before playback starts.
        mLivePlayer.setCacheParams(1, 1);
        mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        // A new observer is set on each call, so the retry in onError uses the URL of the latest
        // startPlay.
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer v2TXLivePlayer, int i, String s, Bundle bundle) {
                // Codes 2105, 1101 and -1314 only show a tip, and -8 shows a tip and restarts the
                // same URL; any other code is ignored.
                switch (i) {
                    case 2105:
                    case 1101:
                        ToastUtils.showShort1(mContext, mContext.getString(R.string.living_network_tip));
                        break;
                    case -8:
                        ToastUtils.showShort1(mContext, mContext.getString(R.string.living_network_tip2));
                        mLivePlayer.startPlay(playUrl);
                        break;
                    case -1314:
                        ToastUtils.showShort1(mContext, mContext.getString(R.string.living_playing_tip));
                        break;
                }
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer v2TXLivePlayer, Bundle bundle) {
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer v2TXLivePlayer, boolean b, Bundle bundle) {
            }

            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer v2TXLivePlayer, int i, int i1) {
            }

            @Override
            public void onWarning(V2TXLivePlayer v2TXLivePlayer, int i, String s, Bundle bundle) {
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame v2TXLiveVideoFrame) {
                super.onRenderVideoFrame(player, v2TXLiveVideoFrame);
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
                // mIsLeave holds the last reported video bitrate. A bitrate of 0 or 1 sets mIsShow
                // to 1, and any other value resets it to -1.
                mIsLeave = statistics.videoBitrate;
                if (mIsLeave == 1 || mIsLeave == 0) {
                    mIsShow = mIsShow != 1 ? 1 : mIsShow;
                } else {
                    mIsShow = -1;
                }
            }
        });

        int ret = mLivePlayer.startPlay(playUrl);
        // A non-zero return only shows a fixed message; the player stays assigned and is reused on
        // the next call.
        if (ret != 0) {
            ToastUtils.showShort(mContext, "主播未开播");
        }
    }

    /**
     * Starts at -1 and changes only in onStatisticsUpdate.
     */
    public int mIsShow = -1;

    /**
     * Rebinds every position, so each page restarts playback with the new id; mData must not be
     * null here.
     */
    public void setLiveId(String orgId) {
        mLiveId = orgId;
        notifyItemRangeChanged(0, mData.size());
    }
}
