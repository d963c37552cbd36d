/*
 * Shows course videos in two lists, parsed from a JSON file that HtmlFetcher reads as text by
 * name: the first four go in a two-column grid and the rest in a vertical list. Tapping either
 * list plays the video at once for a non-VIP user while funcVideo is available, and marks
 * funcVideo used. Otherwise the video is stored in selectedVideo and an ad is shown.
 * onFragmentShow then posts playSelectedVideo, which plays and clears any stored video.
 */
package com.bz.ziti.diy.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bz.ziti.diy.common.UserManager;
import com.bz.ziti.diy.activity.SimplePlayer;
import com.bz.ziti.diy.ad.AdFragment;
import com.bz.ziti.diy.adapter.Tab2Adapter;
import com.bz.ziti.diy.adapter.Tab2Adapter1;
import com.bz.ziti.diy.decoration.GridSpaceItemDecoration;
import com.bz.ziti.diy.entity.VideoModel;
import com.bz.ziti.diy.util.FunctionFlagStore;
import com.bz.ziti.diy.util.HtmlFetcher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    private List<VideoModel> videoList;
    private VideoModel selectedVideo;

    private void initGridList() {
        list1.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Both gaps are 12 dp; with two columns, each cell gets 6 dp on its inner side and none on
        // the outer edge.
        list1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 12), QMUIDisplayHelper.dp2px(mContext, 12)));
        Tab2Adapter adapter = new Tab2Adapter();
        list1.setAdapter(adapter);
        // The typed adapter is captured so getItem returns a VideoModel instead of going through
        // the raw adapter parameter.
        adapter.setOnItemClickListener((adapter1, view, position) -> onGridItemClick(adapter, adapter1, view, position));

        // subList needs at least four parsed videos or it throws IndexOutOfBoundsException, and
        // the result is a view backed by videoList.
        adapter.setList(videoList.subList(0, 4));
    }

    private void initLinearList() {
        list2.setLayoutManager(new LinearLayoutManager(mContext));
        Tab2Adapter1 adapter = new Tab2Adapter1();
        list2.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onListItemClick(adapter, adapter1, view, position));

        // Starts where the grid slice ends, so each video appears in exactly one list; with
        // exactly four videos this list is empty.
        adapter.setList(videoList.subList(4, videoList.size()));
    }

    @Override
    protected void onInitData() {
        String json = HtmlFetcher.readText("教师资格证课程.json");
        Gson gson = new Gson();
        // The TypeToken subclass keeps the generic List<VideoModel> type that erasure would drop,
        // so Gson builds VideoModel items.
        videoList = gson.fromJson(json, new TypeToken<List<VideoModel>>() {
        }.getType());

        initGridList();
        initLinearList();
    }

    /**
     * selectedVideo is set only in the ad branch of the click handlers, and cleared once it plays.
     */
    private void playSelectedVideo() {
        if (selectedVideo != null) {
            SimplePlayer.start(mContext, selectedVideo.getTitle(), selectedVideo.getUrl());
            selectedVideo = null;
        }
    }

    @Override
    protected void onFragmentShow() {
        list1.post(() -> playSelectedVideo());
    }

    private void onGridItemClick(Tab2Adapter adapterRef, BaseQuickAdapter adapter, View view, int position) {
        boolean isVip = UserManager.getInstance().isVip();
        if (!isVip && FunctionFlagStore.isAvailable("funcVideo")) {
            VideoModel videoModel = adapterRef.getItem(position);
            SimplePlayer.start(mContext, videoModel.getTitle(), videoModel.getUrl());
            // Only the direct-play path marks funcVideo used; the ad path does not.
            FunctionFlagStore.markUsed("funcVideo");
        } else {
            selectedVideo = adapterRef.getItem(position);
            showAd();
        }
    }

    private void onListItemClick(Tab2Adapter1 adapterRef, BaseQuickAdapter adapter, View view, int position) {
        boolean isVip = UserManager.getInstance().isVip();
        if (!isVip && FunctionFlagStore.isAvailable("funcVideo")) {
            VideoModel videoModel = adapterRef.getItem(position);
            SimplePlayer.start(mContext, videoModel.getTitle(), videoModel.getUrl());
            FunctionFlagStore.markUsed("funcVideo");
        } else {
            selectedVideo = adapterRef.getItem(position);
            showAd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }
}
