/*
 * Same binding as Tab2Adapter, with the VideoModel image loaded through Glide using a launcher
 * placeholder plus the title. It inflates the tab2_item1 layout instead, so only the row's
 * appearance differs.
 */
package com.bz.ziti.diy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bz.ziti.diy.entity.VideoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

public class Tab2Adapter1 extends BaseQuickAdapter<VideoModel, BaseViewHolder> {
    public Tab2Adapter1() {
        super(R.layout.tab2_item1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoModel item) {

        // The placeholder is applied when the load starts, so a recycled row does not keep its
        // previous image while this one loads.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title,item.getTitle());

    }
}
