/*
 * Binds VideoModel items to the tab2_item layout. It loads each item's image through Glide with
 * the launcher icon as placeholder and sets the title.
 */
package com.bz.ziti.diy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bz.ziti.diy.entity.VideoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

public class Tab2Adapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {
    public Tab2Adapter() {
        super(R.layout.tab2_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoModel item) {

        // The placeholder fills the view as soon as the load starts, replacing any image a
        // recycled row still holds.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title,item.getTitle());

    }
}
