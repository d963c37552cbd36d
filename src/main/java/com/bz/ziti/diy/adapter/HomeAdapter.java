/*
 * Shows each home category's type and a progress line of done over total questions; for example,
 * doneCount 3 and totalCount 20 render "题量：3/20". Checked-row tracking is inherited from
 * BaseCheckPositionAdapter.
 */
package com.bz.ziti.diy.adapter;

import androidx.annotation.NonNull;

import com.bz.ziti.diy.entity.HomeModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

public class HomeAdapter extends BaseCheckPositionAdapter<HomeModel, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.home_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeModel item) {
        helper.setText(R.id.tv_type, item.type);

        helper.setText(R.id.tv_count, "题量：" + item.doneCount + "/" + item.totalCount);
    }
}
