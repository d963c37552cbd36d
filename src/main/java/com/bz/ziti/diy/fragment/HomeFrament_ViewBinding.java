/*
 * Binds HomeFrament's list field and forwards clicks on menu0 through menu3 to its onClick, using
 * ButterKnife's required-view lookups.
 */
package com.bz.ziti.diy.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.okaiu.tzbij.aio.R;

public class HomeFrament_ViewBinding implements Unbinder {


    @UiThread
    public HomeFrament_ViewBinding(final HomeFrament target, View source) {

        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so
        // a layout mismatch fails at bind time.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);

        // DebouncingOnClickListener drops repeat clicks until a posted re-enable runs, so a quick
        // double tap reaches onClick once.
        Utils.findRequiredView(source, R.id.menu0, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.menu1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.menu2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.menu3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears nothing, so the fragment keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
