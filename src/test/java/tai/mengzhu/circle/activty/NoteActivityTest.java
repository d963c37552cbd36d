/*
 * Tests NoteActivity, the notes list, over notes saved through LitePal. The list shows the newest
 * note first, with an image only where a note has one. A tap opens AddNoteActivity with the note's
 * id, a long press deletes only after confirming, and an empty table shows a hint. setUp saves two
 * notes, the first with an image uri and the second with an empty image text.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bz.ziti.diy.AppDriver;
import com.okaiu.tzbij.aio.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.entity.NoteModel;

@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {
    private NoteModel withImage;

    @Before
    public void setUp() {
        AppDriver.newProcess();
        withImage = note("第一条", "file:///sdcard/a.png");
        note("第二条", "");
    }

    /**
     * Saves a note and returns it with the id LitePal gave it on save. AddNoteActivityTest calls
     * it too, so it is static and package-visible.
     */
    static NoteModel note(String content, String img) {
        NoteModel note = new NoteModel();
        note.setContent(content);
        note.setImg(img);
        note.save();
        return note;
    }

    @Test
    public void listShowsNotesNewestFirstWithTheirImagesAndATapOpensTheNote() {
        NoteActivity screen = AppDriver.start(NoteActivity.class, new Intent());
        List<String> texts = AppDriver.texts(screen.findViewById(R.id.list));
        // 第二条 was saved last, so it comes first.
        assertEquals(List.of("第二条", "第一条"), texts);
        RecyclerView list = screen.findViewById(R.id.list);
        // The note with an empty image text hides its image view, and the note with a uri shows
        // it.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.img).getVisibility());

        AppDriver.click(screen, "第一条");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), opened.getComponent().getClassName());
        // The note is opened by its database id under the long extra id, the same extra
        // AddNoteActivityTest starts the editor with.
        assertEquals(withImage.getId(), opened.getLongExtra("id", 0));
    }

    @Test
    public void longPressDeletesTheNoteOnlyWhenConfirmed() {
        NoteActivity screen = AppDriver.start(NoteActivity.class, new Intent());
        // Cancelling the confirm dialog leaves both notes in the table.
        AppDriver.longClick(screen, "第一条");
        assertTrue(AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()).contains("确定删除吗?"));
        AppDriver.click(screen, "取消");
        assertEquals(2, LitePal.count(NoteModel.class));

        AppDriver.longClick(screen, "第一条");
        // Confirming deletes the note, and the list drops its row without a restart.
        AppDriver.click(screen, "确认");
        assertEquals(1, LitePal.count(NoteModel.class));
        assertEquals(List.of("第二条"), AppDriver.texts(screen.findViewById(R.id.list)));
    }

    @Test
    public void withoutNotesTheEmptyViewShows() {
        // Clears every row of the notemodel table directly, so the screen starts with no notes at
        // all.
        LitePal.getDatabase().delete("notemodel", null, null);
        NoteActivity screen = AppDriver.start(NoteActivity.class, new Intent());
        // With no notes the hint is the list's only text.
        assertEquals(List.of("还没有笔记，点击“添加笔记”记下第一条"), AppDriver.texts(screen.findViewById(R.id.list)));
    }
}
