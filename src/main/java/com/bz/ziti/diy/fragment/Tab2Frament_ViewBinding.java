/*
 * Binds Tab2Frament's two RecyclerView fields from the inflated view. Each lookup throws if its id
 * is missing or has another type, and unbind releases nothing.
 */
package com.bz.ziti.diy.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.okaiu.tzbij.aio.R;

public class Tab2Frament_ViewBinding implements Unbinder {


    @UiThread
    public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {

        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
