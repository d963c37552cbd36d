/*
 * Lists the items from MoreItemProvider and opens the tapped one in ArticleDetailActivity behind
 * an access check. A non-VIP user with the "funcZixun" allowance still available opens the item
 * directly, which uses up that allowance. In every other case the item is stored in selectedModel
 * and the pay dialog appears. openPendingArticle, which overrides a base-class hook, later opens
 * the stored item and clears the field.
 */
package com.bz.ziti.diy.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bz.ziti.diy.common.UserManager;
import com.bz.ziti.diy.ad.AdActivity;
import com.bz.ziti.diy.adapter.MoreAdapter;
import com.bz.ziti.diy.entity.DataModel;
import com.bz.ziti.diy.util.FunctionFlagStore;
import com.bz.ziti.diy.util.MoreItemProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MoreActivity extends AdActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private void setupList(){
        list.setLayoutManager(new LinearLayoutManager(mContext));
        MoreAdapter adapter = new MoreAdapter();
        list.setAdapter(adapter);
        // The lambda passes the typed MoreAdapter along so onItemClick can read DataModel items
        // from it.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(adapter, quickAdapter, view, position));
        adapter.setList(MoreItemProvider.getItems());
    }

    private void onBackClick(View view){
        finish();
    }

    /**
     * Item waiting behind the pay dialog; null when none is pending.
     */
    private DataModel selectedModel;
    private void onItemClick(MoreAdapter moreAdapter, BaseQuickAdapter adapter, View view, int position){
        if(!UserManager.getInstance().isVip() && FunctionFlagStore.isAvailable("funcZixun")) {
            ArticleDetailActivity.start(mContext, moreAdapter.getItem(position));
            FunctionFlagStore.markUsed("funcZixun");
        } else {
            selectedModel = moreAdapter.getItem(position);
            showPayDialog();
        }
    }

    @Override
    protected void openPendingArticle() {
        // Posting runs the start on the UI thread's queue. The field is read when the runnable
        // runs, not when it is posted, and is cleared after being passed to start.
        list.post(new Runnable() {
            @Override
            public void run() {
                ArticleDetailActivity.start(mContext, selectedModel);
                selectedModel = null;
            }
        });
    }

    @Override
    protected void init() {
        topbar.setTitle("资讯");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        setupList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }
}
