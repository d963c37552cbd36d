/*
 * Binds Tab3Frament's views once, at construction: the RecyclerView field and four click targets.
 */
package com.bz.ziti.diy.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.okaiu.tzbij.aio.R;

/**
 * Binds the list and routes clicks on menu0 to menu3 to onClick.
 */
public class Tab3Frament_ViewBinding implements Unbinder {

    @UiThread
    public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {

        // findRequiredViewAsType throws, naming "field 'list'", if the id is absent or the view is
        // not a RecyclerView; list must not be private for this assignment.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);

        for (int id : new int[]{R.id.menu0, R.id.menu1, R.id.menu2, R.id.menu3}) {
            // DebouncingOnClickListener drops clicks that arrive within the same main-loop pass as
            // one already handled, so a rapid repeat calls onClick once.
            Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
    }
}
