/*
 * Tests AddNoteActivity, the note editor, reached from NoteActivity. Saving new text with a picked
 * image stores a NoteModel through LitePal and the list shows it. Empty text is refused with a
 * dialog, and opening a note by id edits that note in place. The pick helper plays the system
 * picker by answering the editor's GET_CONTENT request with a result.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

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
public class AddNoteActivityTest {

    @Before
    public void setUp() {
        AppDriver.newProcess();
    }

    /**
     * Taps the add-image button and answers the picker: a picked image, or a cancel.
     */
    private static void pick(Activity screen, String uri) {
        // The button must start a GET_CONTENT request for any image type. The request is taken
        // from the application's queue of started activities, so nothing else may be started
        // before it.
        AppDriver.click(screen, "添加图片");
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        // A null uri answers RESULT_CANCELED with no data. Any other uri is returned as the data
        // of a RESULT_OK intent.
        if (uri == null) {
            shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null);
        } else {
            shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        }
        // Settling after the result lets the caller see the screen once it has handled the pick.
        AppDriver.settle();
    }

    @Test
    public void newNoteWithAPickedImageIsSavedAndTheListShowsIt() {
        NoteActivity list = AppDriver.start(NoteActivity.class, new Intent());
        AppDriver.click(list, "添加笔记");
        // startNext picks up the editor that the list's add button started.
        AddNoteActivity screen = AppDriver.startNext(AddNoteActivity.class);
        ((EditText) screen.findViewById(R.id.content)).setText("复习职业理念");
        pick(screen, "file:///sdcard/new.png");
        AppDriver.click(screen, "保存");

        // The note is stored as typed, with the picked uri as its image text. The list behind it,
        // still open, shows the note without a restart.
        assertTrue(screen.isFinishing());
        NoteModel saved = LitePal.findAll(NoteModel.class).get(0);
        assertEquals("复习职业理念", saved.getContent());
        assertEquals("file:///sdcard/new.png", saved.getImg());
        assertEquals(List.of("复习职业理念"), AppDriver.texts(list.findViewById(R.id.list)));
    }

    @Test
    public void emptyTextIsRefusedWithATip() {
        AddNoteActivity screen = AppDriver.start(AddNoteActivity.class, new Intent());
        AppDriver.click(screen, "保存");
        // The tip appears in a dialog, the screen stays open and no row is written.
        assertTrue(AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()).contains("请输入内容"));
        assertFalse(screen.isFinishing());
        assertEquals(0, LitePal.count(NoteModel.class));
    }

    @Test
    public void savingAnOpenedNoteUpdatesItAndACancelledPickKeepsItsImage() {
        // The note comes from NoteActivityTest's helper, which saves it so that it has an id to
        // pass in.
        NoteModel note = NoteActivityTest.note("旧的笔记", "file:///sdcard/old.png");
        AddNoteActivity screen = AppDriver.start(AddNoteActivity.class,
                new Intent().putExtra("id", note.getId()));
        EditText content = screen.findViewById(R.id.content);
        assertEquals("旧的笔记", content.getText().toString());
        content.setText("改过的笔记");
        // A cancelled pick must leave the old image uri in place.
        pick(screen, null);
        AppDriver.click(screen, "保存");

        List<NoteModel> notes = LitePal.findAll(NoteModel.class);
        // Saving an opened note updates that row: the table still holds one note, not two.
        assertEquals(1, notes.size());
        assertEquals("改过的笔记", notes.get(0).getContent());
        assertEquals("file:///sdcard/old.png", notes.get(0).getImg());
    }
}
