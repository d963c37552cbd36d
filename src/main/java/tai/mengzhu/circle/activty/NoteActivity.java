/*
 * Lists all saved notes, highest id first, and lets the user open, add or delete them. A tap opens
 * AddNoteActivity with the note's id, the add button opens it with no id, and a long press asks
 * before deleting. loadNotes is the one reload path; it runs at start, after a delete and when a
 * RefreshEvent arrives.
 */
package tai.mengzhu.circle.activty;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import com.bz.ziti.diy.ad.AdActivity;
import com.bz.ziti.diy.util.RefreshEvent;

import tai.mengzhu.circle.adapter.NoteAdapter;
import tai.mengzhu.circle.entity.NoteModel;

public class NoteActivity extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    private NoteAdapter adapter;
    /**
     * The last tapped note; it is only read to pass its id to the editor.
     */
    private NoteModel noteModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    protected void init() {
        topbar.setTitle("笔记");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        adapter = new NoteAdapter();
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        // The confirm action deletes the row by its id and reloads the list; cancel only closes
        // the dialog and leaves the list untouched.
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> {
            if (adapter != null) {
                new AlertDialog.Builder(mContext).setMessage("确定删除吗?")
                        .setPositiveButton("确认", (dialog, which) -> {
                            LitePal.delete(NoteModel.class, adapter.getItem(i).getId());
                            loadNotes();
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
            }
            return false;
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            noteModel = adapter.getItem(position);
            Intent intent = new Intent(mContext, AddNoteActivity.class);
            intent.putExtra("id", noteModel.getId());
            startActivity(intent);
        });
        loadNotes();
    }

    private void loadNotes() {
        // Ordered by id descending, so higher ids come first.
        List<NoteModel> all = LitePal.order("id desc").find(NoteModel.class);
        adapter.setList(all);
        // The empty layout is set again on each reload and is what the adapter shows when the
        // query returns no notes.
        adapter.setEmptyView(R.layout.empty_ui_note);
    }

    @OnClick(R.id.qib_add)
    public void onClick() {
        Intent intent = new Intent(mContext, AddNoteActivity.class);
        startActivity(intent);
    }

    /**
     * Runs on the main thread because it touches the adapter; AddNoteActivity posts this event
     * after each save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        loadNotes();
    }

}
