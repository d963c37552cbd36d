/*
 * Binds each NoteModel to a row that shows its content as text and, when an image path is stored,
 * a rounded image loaded with Glide. Notes saved without a picture carry "" as their path from
 * AddNoteActivity, and for them the image view is hidden.
 */
package tai.mengzhu.circle.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import tai.mengzhu.circle.entity.NoteModel;

public class NoteAdapter extends BaseQuickAdapter<NoteModel, BaseViewHolder> {

    public NoteAdapter() {
        super(R.layout.note_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NoteModel item) {
        QMUIRadiusImageView2 img = holder.getView(R.id.img);
        if (!TextUtils.isEmpty(item.getImg())) {
            // a recycled holder may have hidden the image for an earlier note
            img.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getImg()).into(img);
        } else
            img.setVisibility(View.GONE);
        // The text view's id comes from androidx.media.R, the same id MoreAdapter uses.
        holder.setText(androidx.media.R.id.title, item.getContent());
    }
}
