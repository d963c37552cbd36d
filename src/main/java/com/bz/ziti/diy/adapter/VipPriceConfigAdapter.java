/*
 * Lists VIP purchase plans with name, price and an optional struck-through original price, and
 * marks one plan as selected. The selection is checkedPosition from BaseCheckPositionAdapter. It
 * is moved by selectPosition, which redraws the old and the new row so convert can update their
 * selected state.
 */
package com.bz.ziti.diy.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.bz.ziti.diy.loginAndVip.model.VipGoodsModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

public class VipPriceConfigAdapter extends BaseCheckPositionAdapter<VipGoodsModel, BaseViewHolder> {
    public VipPriceConfigAdapter() {
        super(R.layout.item_price_vip_center);
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, VipGoodsModel item) {
        holder.setText(R.id.tvVipName, item.getAccName());
        holder.setText(R.id.tvVipPrice, item.getProductPrice());
        // An empty or null original price leaves the field blank; otherwise a value such as "198"
        // shows as "¥198" with strike-through.
        if (!TextUtils.isEmpty(item.getProductOriginalPrice())) {
            holder.setText(R.id.tvOriginalPrice, "¥" + item.getProductOriginalPrice());
            ((TextView) holder.getView(R.id.tvOriginalPrice)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.setText(R.id.tvOriginalPrice, "");
        }
        // One boolean drives the selected state of the container and three text views, so all four
        // switch together.
        boolean isChecked = checkedPosition == B(item);
        holder.getView(R.id.vipLayout).setSelected(isChecked);
        holder.getView(R.id.tvVipName).setSelected(isChecked);
        holder.getView(R.id.tvVipPriceUnit).setSelected(isChecked);
        holder.getView(R.id.tvVipPrice).setSelected(isChecked);
    }


}
