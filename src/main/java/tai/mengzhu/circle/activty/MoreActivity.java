/*
 * Shows a vertical list of DataModel rows and opens the detail screen of whichever row is tapped.
 * init sets the title and back button, attaches a MoreAdapter and registers the click handler, and
 * only then fills the list.
 */
package tai.mengzhu.circle.activty;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.bz.ziti.diy.activity.ArticleDetailActivity;
import com.bz.ziti.diy.ad.AdActivity;
import com.bz.ziti.diy.util.MoreItemProvider;

import tai.mengzhu.circle.adapter.MoreAdapter;

/**
 * News list screen. Rows come from MoreItemProvider, not from the database.
 */
public class MoreActivity extends AdActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void init() {
        topbar.setTitle("资讯");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        list.setLayoutManager(new LinearLayoutManager(mContext));
        MoreAdapter adapter = new MoreAdapter();
        list.setAdapter(adapter);
        // The handler reads from the outer adapter, not adapter1; getItem(position) hands the
        // tapped DataModel to ArticleDetailActivity.start.
        adapter.setOnItemClickListener((adapter1, view, position) -> ArticleDetailActivity.start(mContext, adapter.getItem(position)));
        // setList replaces the adapter's data with the provider's items.
        adapter.setList(MoreItemProvider.getItems());
    }


}
