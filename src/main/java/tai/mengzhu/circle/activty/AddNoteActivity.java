/*
 * Creates a note or edits an existing one, with an optional picture, and stores it through
 * LitePal. init wires the top bar, the picker launcher and the add-image button, then calls
 * loadNote, which picks the mode from the "id" extra. saveNote later uses the isNew flag and id
 * that loadNote set. After a save it posts a RefreshEvent so that a subscribed list can reload,
 * then it closes.
 */
package tai.mengzhu.circle.activty;

import android.content.ContentValues;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.a.c;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import com.bz.ziti.diy.ad.AdActivity;
import com.bz.ziti.diy.util.RefreshEvent;

import tai.mengzhu.circle.entity.NoteModel;

public class AddNoteActivity extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.addimg)
    QMUIAlphaImageButton addimg;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.content)
    EditText content;
    /**
     * Row id taken from the "id" extra; 0 means no extra was given, so a new note is made.
     */
    private long id;
    private boolean isNew = true;
    /**
     * Picture path; it stays "" when nothing is picked, and that empty string is what gets stored.
     */
    private String path = "";

    private ActivityResultLauncher<c> launcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_note;
    }

    @Override
    protected void init() {
        topbar.setTitle("笔记");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> saveNote());
        // The launcher is registered inside init, so it exists before any tap on addimg. When
        // result.d() is true, result.b() replaces path and is previewed at once.
        launcher = registerForActivityResult(new MediaPickerContract(), result -> {
            if (result.d()) {
                path = result.b();
                Glide.with(mContext).load(path).into(img);
            }
        });
        addimg.setOnClickListener(v -> {
            c options = new c();
            options.Q();
            launcher.launch(options);
        });
        loadNote();
    }


    private void loadNote() {
        id = getIntent().getLongExtra("id", 0);
        // Example: NoteActivity passes id 7, so row 7 is loaded and isNew becomes false, which
        // makes saveNote update row 7 instead of inserting.
        if (id != 0) {
            NoteModel noteModel = LitePal.find(NoteModel.class, id);
            content.setText(noteModel.getContent());
            path = noteModel.getImg();
            if (!TextUtils.isEmpty(path))
                Glide.with(mContext).load(path).error(R.mipmap.ic_launcher).into(img);
            isNew = false;
        }
    }

    private void saveNote() {
        String s = content.getText().toString();
        // Only zero-length text is rejected; text made only of spaces is saved.
        if (s.isEmpty()) {
            showNormalTip(topbar, "请输入内容");
            return;
        }
        if (isNew) {
            NoteModel noteModel = new NoteModel();
            noteModel.setImg(path);
            noteModel.setContent(content.getText().toString());
            noteModel.save();
        } else {
            // The update writes only the img and content columns of the row whose id was loaded.
            ContentValues values = new ContentValues();
            values.put("img", path);
            values.put("content", s);
            LitePal.update(NoteModel.class, values, id);
        }
        // Posted before finish so that the list screen reloads with the saved note.
        EventBus.getDefault().post(new RefreshEvent());
        finish();
    }
}
