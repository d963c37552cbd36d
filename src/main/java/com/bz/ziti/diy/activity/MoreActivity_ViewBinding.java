/*
 * Binds MoreActivity's top bar and list to the required views topbar and list, so binding fails
 * when either is missing or of the wrong type. unbind clears its target reference first, making
 * repeated calls return at once, then nulls both fields.
 */
package com.bz.ziti.diy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.topbar = null;
    target.list = null;
  }
}
