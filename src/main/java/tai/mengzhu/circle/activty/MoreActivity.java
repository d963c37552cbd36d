package tai.mengzhu.circle.activty;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.util.NewsDataSource;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.MoreAdapter;

/**
 * News list screen. Rows come from NewsDataSource, not from the database.
 */
public class MoreActivity extends AdActivity {

    @BindView
    RecyclerView list;
    @BindView
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        topbar.o("资讯");
        topbar.j().setOnClickListener(v -> finish());
        list.setLayoutManager(new LinearLayoutManager(activity));
        MoreAdapter adapter = new MoreAdapter();
        list.setAdapter(adapter);
        // The callback opens ArticleDetailActivity with the row's DataModel, looked up by
        // position.
        adapter.a0((adapter1, view, position) -> ArticleDetailActivity.start(activity, adapter.getItem(position)));
        // The data is set after the adapter is attached, so the list shows it on first layout.
        adapter.W(NewsDataSource.getNews());
    }


}
