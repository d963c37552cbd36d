/*
 * Connects the four views of the note editor layout to the matching fields of an AddNoteActivity
 * by id. Utils.findRequiredViewAsType throws when a view is absent or has another type, so every
 * id used here must exist in the layout with the type shown.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddNoteActivity_ViewBinding implements Unbinder {

    @UiThread
    public AddNoteActivity_ViewBinding(AddNoteActivity target, View source) {
        // The quoted field name is only used in the error message when the lookup fails.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.addimg = Utils.findRequiredViewAsType(source, R.id.addimg, "field 'addimg'", QMUIAlphaImageButton.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
