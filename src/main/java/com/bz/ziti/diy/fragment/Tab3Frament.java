/*
 * Shows the same per-type count list as HomeFrament, with its own four menu entries, and sends
 * every tap through an ad. List and menu taps store their target in pendingType or clickedView and
 * call showAd. onFragmentShow posts handlePendingAction, which launches ExamActivity for the
 * stored target once and clears both fields. Counts load on a new thread and reload on each
 * RefreshEvent.
 */
package com.bz.ziti.diy.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bz.ziti.diy.activity.ExamActivity;
import com.bz.ziti.diy.ad.AdFragment;
import com.bz.ziti.diy.adapter.HomeAdapter;
import com.bz.ziti.diy.entity.HomeModel;
import com.bz.ziti.diy.util.ExamRecorder;
import com.bz.ziti.diy.util.MoreItemProvider;
import com.bz.ziti.diy.util.RefreshEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okaiu.tzbij.aio.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Tab3Frament extends AdFragment {
    private HomeAdapter homeAdapter;
    @BindView(R.id.list)
    RecyclerView list;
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
            // Calls launchType with arguments 3 and 1, where HomeFrament passes 4 and 0 for a list
            // tap.
            ExamActivity.launcher.launchType(mActivity, 3, pendingType, 1);
        } else if (clickedView != null) {
            int id = clickedView.getId();
            if (id == R.id.menu0) {
                // Each menu maps to a launch mode and a title; menu2 and menu3 share mode 5 with
                // different titles.
                ExamActivity.launcher.launch(mActivity, 7, "错题本");
            } else if (id == R.id.menu1) {
                ExamActivity.launcher.launch(mActivity, 8, "收藏本");
            } else if (id == R.id.menu2) {
                ExamActivity.launcher.launch(mActivity, 5, "模拟测试");
            } else if (id == R.id.menu3) {
                ExamActivity.launcher.launch(mActivity, 5, "随机练习");
            }
        }
        // Both fields are reset after any dispatch, including an id that matches no branch, so
        // nothing replays.
        pendingType = null;
        clickedView = null;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Unlike HomeFrament, there is no VIP or flag check; the position indexes TYPES, which
        // matches the order loadStats builds.
        pendingType = MoreItemProvider.TYPES[position];
        showAd();
    }

    private void updateList(List list) {
        homeAdapter.setList(list);
    }

    /**
     * Counts are read off the main thread and posted through the activity kept at attach, so a
     * detach before the post does not throw.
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
        return R.layout.fragment_tab3;
    }

    @Override
    protected void onFragmentShow() {
        list.post(() -> handlePendingAction());
    }

    @OnClick
    public void onClick(View view) {
        // Overwrites any earlier stored view; if pendingType is also set, handlePendingAction
        // launches the type instead.
        clickedView = view;
        showAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // Null events are ignored; otherwise the counts reload off the main thread.
        if (event != null) {
            loadDataAsync();
        }
    }
}
