/*
 * Shows one programme's details, chosen by the id passed as the "broatcastId" extra, and lets the
 * user mark it. initView builds the horizontal episode list and the checkbox listener; initData
 * then presets the checkbox from the stored id list and fetches the details, filling the header,
 * synopsis and list. Tapping an episode opens VideoActivity with that episode's url. Marked ids
 * are kept as a Gson-serialised HistoryRecordBean string under SPUtil "history"/"history_key",
 * which both the preset and the listener read.
 */
package com.gartadex.wallpaper.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gartadex.lib_base.funinterfaces.IBaseRequestImp;
import com.gartadex.lib_base.utils.SPUtil;
import com.gartadex.wallpaper.R;
import com.gartadex.wallpaper.beans.HistoryRecordBean;
import com.gartadex.wallpaper.beans.PlayDetailBean;
import com.gartadex.wallpaper.net.Api;
import com.gartadex.wallpaper.utils.RecyUtils;
import com.gartadex.wallpaper.utils.baserecycler.GlideUtils;
import com.gartadex.wallpaper.utils.baserecycler.RecyclerAdapter;
import com.gartadex.wallpaper.utils.baserecycler.RecyclerViewHolder;

import java.util.ArrayList;

public class VideoDetailActivity extends BaseActivity {


    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.synopsis_tv)
    TextView synopsisTv;
    @BindView(R.id.collect_cb)
    CheckBox collectCb;

    private RecyclerAdapter<PlayDetailBean.MaterialsBean> playAdapter;

    /**
     * Filled only by the playDetail callback; it starts empty, so the list shows nothing until the
     * details arrive.
     */
    private ArrayList<PlayDetailBean.MaterialsBean> videoTeachingBeans = new ArrayList<>();

    private String broatcastId;

    @Override
    public int getLayoutId() {
        return R.layout.act_video_detail_layout;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    public static void startActivity(Context context,String broatcastId){
        Intent intent = new Intent(context,VideoDetailActivity.class);
        intent.putExtra("broatcastId",broatcastId);
        context.startActivity(intent);
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // initView runs first so the adapter exists before the detail callback notifies it; the
        // checkbox listener is therefore already set when initData presets the box.
        initView();
        initData();

    }

    private void initData() {
        broatcastId = getIntent().getStringExtra("broatcastId");
        String history = SPUtil.getString(mContext,"history","history_key");
        if (!TextUtils.isEmpty(history)){
            HistoryRecordBean  historyRecordBean = new Gson().fromJson(history,HistoryRecordBean.class);
            for (String str:historyRecordBean.getHistoryIdList()){
                // Presetting the box fires the listener set in initView; its checked branch then
                // finds this id already stored and saves nothing.
                if (broatcastId.equals(str)){
                    collectCb.setChecked(true);
                }
            }
        }

        api.playDetail(broatcastId, new IBaseRequestImp<PlayDetailBean>() {
            @Override
            public void onRequestSuccess(PlayDetailBean bean) {
                titleTv.setText(bean.getName());
                synopsisTv.setText(bean.getInfo());
                videoTeachingBeans.addAll(bean.getMaterials());

                // The cover url is the fixed media base plus the returned pic path, with 5 passed
                // as the rounding argument.
                GlideUtils.loadRoundCenterImage(headImg,5,"https://media.example/"+bean.getPic());

                // Marks only the first material as playing: with three items the flags become
                // true, false, false.
                for (int i = 0; i<videoTeachingBeans.size();i++){
                    videoTeachingBeans.get(i).setCheckPlay(false);
                    if (i ==0){videoTeachingBeans.get(i).setCheckPlay(true);}

                }
                playAdapter.notifyDataSetChanged();

            }
        });
    }

    private void initView() {
        playAdapter = new RecyclerAdapter<PlayDetailBean.MaterialsBean>(videoTeachingBeans) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.video_adapter;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, PlayDetailBean.MaterialsBean data, int position) {
                TextView titleTv = holder.findViewById(R.id.title_tv);
                LinearLayout simpleShadow = holder.findViewById(R.id.sel_ll);
                // Elevation and translation Z exist only from API 21, hence the checks; both are
                // set to 3 pixels.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    simpleShadow.setElevation(3);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    simpleShadow.setTranslationZ(3);
                }
                // Episode labels count from one: position 0 reads "第1集".
                titleTv.setText("第"+(position + 1)+"集");
                holder.setText(R.id.content_tv, data.getName());
                LinearLayout bgLl = holder.findViewById(R.id.bg_ll);
                // Every row is bound unselected with no background, so recycled rows carry no
                // earlier state.
                titleTv.setSelected(false);
                bgLl.setBackgroundResource(0);
            }
        };

        RecyUtils.setRyLayoutManagerHor(recyclerView, mContext);
        recyclerView.setAdapter(playAdapter);

        playAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The url is read from the same list the adapter shows, at the tapped position.
                VideoActivity.startActivity(mContext, videoTeachingBeans.get(position).getUrl());
            }
        });

        collectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored string is read afresh on each toggle, so it reflects saves made by
                // earlier toggles.
                String history = SPUtil.getString(mContext,"history","history_key");
                if (isChecked){
                    // Nothing stored yet: a new record holding only this id is written.
                    if (TextUtils.isEmpty(history)){
                        HistoryRecordBean historyRecordBean = new HistoryRecordBean();

                        ArrayList<String> list = new ArrayList<>();
                        list.add(broatcastId);
                        historyRecordBean.setHistoryIdList(list);
                        String s = new Gson().toJson(historyRecordBean);
                        SPUtil.save(mContext,"history","history_key",s);
                    }else {
                        HistoryRecordBean historyRecordBean = new Gson().fromJson(history, HistoryRecordBean.class);
                        // Counts how often this id is already stored; it is appended only when the
                        // count is zero, so this path never adds a duplicate. E.g. with [a, b]
                        // stored, id c saves [a, b, c] and id b saves nothing.
                        int matches=0;
                        // start from the stored ids so earlier entries are kept
                        ArrayList<String> historyList = new ArrayList<>();
                        if (historyRecordBean.getHistoryIdList() != null) {
                            historyList.addAll(historyRecordBean.getHistoryIdList());
                        }
                        for (String str : historyList){
                            if (broatcastId.equals(str)){
                                matches++;
                            }
                        }
                        if (matches == 0){
                            historyList.add(broatcastId);
                            historyRecordBean.setHistoryIdList(historyList);
                            String s = new Gson().toJson(historyRecordBean);
                            SPUtil.save(mContext, "history", "history_key", s);

                        }




                    }
                }else {
                    HistoryRecordBean historyRecordBean = new Gson().fromJson(history, HistoryRecordBean.class);
                    // remove drops the first matching id; storage is rewritten only when something
                    // was removed.
                    boolean remove = historyRecordBean.getHistoryIdList().remove(broatcastId);
                    if (remove){
                        String s = new Gson().toJson(historyRecordBean);
                        SPUtil.save(mContext, "history", "history_key", s);

                    }


                }


            }
        });
    }


    @OnClick({R.id.back_click})
    public void onViewClicked() {

        finish();
    }
}
