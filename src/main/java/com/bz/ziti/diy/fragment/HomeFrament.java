/*
 * Lists each type with its done and total counts, and routes taps on the list and on four menu
 * views either straight to a screen or through an ad. loadStats gathers the counts on a new thread
 * and posts them back to the adapter, and a refresh event repeats that. Taps that go through
 * showAd store their target in pendingType or clickedView. onFragmentShow later posts
 * handlePendingAction, which runs the stored action once and clears both fields.
 */
package com.bz.ziti.diy.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bz.ziti.diy.common.UserManager;
import com.bz.ziti.diy.activity.ExamActivity;
import com.bz.ziti.diy.activity.MoreActivity;
import com.bz.ziti.diy.ad.AdFragment;
import com.bz.ziti.diy.adapter.HomeAdapter;
import com.bz.ziti.diy.entity.HomeModel;
import com.bz.ziti.diy.util.ExamRecorder;
import com.bz.ziti.diy.util.FunctionFlagStore;
import com.bz.ziti.diy.util.MoreItemProvider;
import com.bz.ziti.diy.util.RefreshEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okaiu.tzbij.aio.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFrament extends AdFragment {
    private HomeAdapter homeAdapter;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Set by a list tap on the ad path; it takes priority over clickedView in handlePendingAction.
     */
    private String pendingType;
    private View clickedView;

    private void initRecyclerView() {
        list.setLayoutManager(new LinearLayoutManager(mContext));
        homeAdapter = new HomeAdapter();
        list.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        loadDataAsync();
    }

    private void handlePendingAction() {
        if (pendingType != null) {
            ExamActivity.launcher.launchType(mActivity, 4, pendingType, 0);
        } else if (clickedView != null) {
            int id = clickedView.getId();
            if (id == R.id.menu0) {
                ExamActivity.launcher.launch(mActivity, 5, "模拟测试");
            } else if (id == R.id.menu1) {
                ExamActivity.launcher.launch(mActivity, 6, "每日一练");
            } else if (id == R.id.menu2) {
                ExamActivity.launcher.launch(mActivity, 5, "历年真题");
            } else if (id == R.id.menu3) {
                startActivity(new Intent(mContext, MoreActivity.class));
            }
        }
        // Clearing both fields keeps a later onFragmentShow from repeating the same launch.
        pendingType = null;
        clickedView = null;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        boolean isVip = UserManager.getInstance().isVip();
        // A non-VIP user with EditPractice still available launches at once; VIP users, and users
        // without that flag, go through the ad and the pending type.
        if (!isVip && FunctionFlagStore.isAvailable("EditPractice")) {
            // The position indexes TYPES directly; this holds because loadStats builds the adapter
            // list in TYPES order.
            ExamActivity.launcher.launchType(mActivity, 4, MoreItemProvider.TYPES[position], 0);
        } else {
            pendingType = MoreItemProvider.TYPES[position];
            showAd();
        }
    }

    private void updateList(List list) {
        homeAdapter.setList(list);
    }

    /**
     * Runs off the main thread and hands the finished list to the UI thread, through the activity
     * kept at attach, so a fragment detached before the counts finish does not throw.
     */
    private void loadStats() {
        final List<HomeModel> list = new ArrayList<>();
        for (String type : MoreItemProvider.TYPES) {
            HomeModel item = new HomeModel();
            item.type = type;
            item.totalCount = ExamRecorder.getTotalCount(type);
            item.doneCount = ExamRecorder.getDoneCount(type);
            list.add(item);
        }
        // The list is complete before the post, so the UI thread receives every item at once.
        mActivity.runOnUiThread(() -> updateList(list));
    }

    @SuppressLint("DefaultLocale")
    private void loadDataAsync() {
        new Thread(() -> loadStats()).start();
    }

    @Override
    protected void onInitData() {
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void onFragmentShow() {
        // Posting runs the stored action on the main thread after onFragmentShow returns.
        list.post(() -> handlePendingAction());
    }

    @OnClick
    public void onClick(View view) {
        // Only menu3 has a direct path, gated by funcZixun for non-VIP users; the other menus
        // always store the view and show an ad.
        if (view.getId() == R.id.menu3) {
            boolean isVip = UserManager.getInstance().isVip();
            if (!isVip && FunctionFlagStore.isAvailable("funcZixun")) {
                startActivity(new Intent(mContext, MoreActivity.class));
            } else {
                clickedView = view;
                showAd();
            }
        } else {
            clickedView = view;
            showAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event != null) {
            loadDataAsync();
        }
    }
}
