/*
 * Shows two video lists in a scrolling page: a horizontal row of recently viewed videos and a
 * three-span list of catalogue videos. The ids of viewed videos are read from SharedPreferences as
 * JSON. Each id is fetched through the Api, and pages 1 and 2 of the play list are fetched as
 * well. Each answer is appended to a backing list that its adapter holds, and the adapter is then
 * notified. Resuming starts an automatic pull-to-refresh, which clears both lists and reloads. The
 * loadRound counter discards answers from an earlier load.
 */
package com.gartadex.wallpaper.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.activitys.VideoDetailActivity;
import com.gartadex.wallpaper.beans.HistoryRecordBean;
import com.gartadex.wallpaper.beans.PlayBean;
import com.gartadex.wallpaper.beans.PlayDetailBean;
import com.gartadex.wallpaper.net.Api;
import com.gartadex.wallpaper.utils.RecyUtils;
import com.gartadex.wallpaper.utils.baserecycler.GlideUtils;
import com.gartadex.wallpaper.utils.baserecycler.RecyclerAdapter;
import com.gartadex.wallpaper.utils.baserecycler.RecyclerViewHolder;

import java.util.ArrayList;

public class VideoTeachingFrg extends BaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.history_recy)
    RecyclerView hisRecyclerView;
    @BindView(R.id.data_recy)
    RecyclerView dataRecy;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    /**
     * Each adapter is built over the list below it, so items are added to those lists and not to
     * the adapter.
     */
    private RecyclerAdapter<PlayDetailBean> hisPlayBeanRecyclerAdapter;
    private ArrayList<PlayDetailBean> hisPlayBeans = new ArrayList<>();
    private RecyclerAdapter<PlayBean.DataBean> playBeanRecyclerAdapter;
    private ArrayList<PlayBean.DataBean> playBeans = new ArrayList<>();
    /** Counts the loads; an answer from an earlier one is dropped. */
    private int loadRound;

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public void viewCreated(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initData() {
        // Each callback keeps this round number. For example, two refreshes in a row give rounds 1
        // and 2, and any round-1 answer that arrives after round 2 starts fails the check and is
        // dropped, so the lists are not filled twice.
        final int round = ++loadRound;
        // The history is stored as a JSON string and parsed with Gson into HistoryRecordBean.
        String history = SPUtil.getString(mContext, "history", "history_key");
        if (!TextUtils.isEmpty(history)) {
            HistoryRecordBean historyRecordBean = new Gson().fromJson(history, HistoryRecordBean.class);
            if (historyRecordBean != null) {
                ArrayList<String> historyIdList = historyRecordBean.getHistoryIdList();
                // A missing, unparsable or empty history hides the history row. Any other case
                // shows it and starts one request per id.
                if (historyIdList != null && historyIdList.size() > 0) {
                    hisRecyclerView.setVisibility(View.VISIBLE);
                    // Requests run concurrently, so items are listed in the order their answers
                    // arrive, not in the order of historyIdList.
                    for (String id : historyIdList) {
                        api.playDetail(id, new IBaseRequestImp<PlayDetailBean>() {
                            @Override
                            public void onRequestSuccess(PlayDetailBean playDetailBean) {
                                if (round != loadRound) return;
                                hisPlayBeans.add(playDetailBean);
                                hisPlayBeanRecyclerAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    hisRecyclerView.setVisibility(View.GONE);
                }
            } else {
                hisRecyclerView.setVisibility(View.GONE);
            }
        } else {
            hisRecyclerView.setVisibility(View.GONE);
        }
        // Fetches exactly pages 1 and 2. Their items are appended as each answer arrives, so page
        // 2's items can come before page 1's.
        for (int i = 1; i <= 2; i++) {
            api.playList(i, new IBaseRequestImp<PlayBean>() {
                @Override
                public void onRequestSuccess(PlayBean playBean) {
                    if (round != loadRound) return;
                    playBeans.addAll(playBean.getData());
                    playBeanRecyclerAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * autoRefresh fires the OnRefreshListener set in initView, so every resume clears the lists
     * and reloads both sources.
     */
    @Override
    public void onResume() {
        super.onResume();
        scrollview.scrollTo(0, 0);
        refresh.autoRefresh();
    }

    /**
     * Showing a hidden fragment only scrolls back to the top. The data stays as last loaded,
     * because hiding and showing do not go through onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            scrollview.scrollTo(0, 0);
        }
    }

    /**
     * Must run before any load, since the request callbacks notify these adapters. viewCreated
     * calls it before onResume can trigger autoRefresh.
     */
    private void initView() {
        hisPlayBeanRecyclerAdapter = new RecyclerAdapter<PlayDetailBean>(hisPlayBeans) {
            @Override
            protected void bindData(RecyclerViewHolder recyclerViewHolder, PlayDetailBean playDetailBean, int i) {
                ImageView videoImg = recyclerViewHolder.findViewById(R.id.video_img);
                recyclerViewHolder.setText(R.id.name_tv, playDetailBean.getName());
                GlideUtils.loadRoundCenterImage(videoImg, "https://media.example/" + playDetailBean.getPic());
            }

            @Override
            protected int getLayoutIdType(int i) {
                return R.layout.adapter_video;
            }
        };
        // The history row uses a horizontal layout manager. The catalogue list below is given a
        // span count of 3.
        RecyUtils.setRyLayoutManagerHor(hisRecyclerView, mContext);
        hisRecyclerView.setAdapter(hisPlayBeanRecyclerAdapter);
        hisPlayBeanRecyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The position indexes the same list the adapter displays, so the clicked item's
                // id is sent to VideoDetailActivity as a string.
                VideoDetailActivity.startActivity(mContext, String.valueOf(hisPlayBeans.get(i).getId()));
            }
        });
        playBeanRecyclerAdapter = new RecyclerAdapter<PlayBean.DataBean>(playBeans) {
            @Override
            protected void bindData(RecyclerViewHolder recyclerViewHolder, PlayBean.DataBean dataBean, int i) {
                ImageView videoImg = recyclerViewHolder.findViewById(R.id.video_img);
                recyclerViewHolder.setText(R.id.name_tv, dataBean.getName());
                GlideUtils.loadRoundCenterImage(videoImg, "https://media.example/" + dataBean.getPic());
            }

            @Override
            protected int getLayoutIdType(int i) {
                return R.layout.data_video;
            }
        };
        RecyUtils.setRyLaSpanCount(dataRecy, mContext, 3);
        dataRecy.setAdapter(playBeanRecyclerAdapter);
        playBeanRecyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                VideoDetailActivity.startActivity(mContext, String.valueOf(playBeans.get(i).getId()));
            }
        });
        // Both lists are cleared before initData raises loadRound. finishRefresh runs right away,
        // so the refresh indicator stops before any network answer arrives.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hisPlayBeans.clear();
                playBeans.clear();
                initData();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_video_teach_layout;
    }

    @Override
    public void loadData() {

    }

    @Override
    public View getTitleView() {
        return null;
    }

    @OnClick({R.id.sel_click, R.id.history_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sel_click:
                break;
            case R.id.history_click:
                break;
        }
    }

}
