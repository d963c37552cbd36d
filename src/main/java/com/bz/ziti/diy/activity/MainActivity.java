/*
 * Builds a three-tab screen where every tab fragment is added to one container up front, and
 * switching tabs only shows one fragment and hides the others, so each tab keeps its views and
 * state. TAB_IDS and fragments are parallel arrays: index i ties a tab button to its fragment.
 */
package com.bz.ziti.diy.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bz.ziti.diy.base.BaseActivity;
import com.bz.ziti.diy.fragment.HomeFrament;
import com.bz.ziti.diy.fragment.Tab2Frament;
import com.bz.ziti.diy.fragment.Tab3Frament;
import com.okaiu.tzbij.aio.R;

/**
 * The main screen: the home, video and practice tabs.
 */
public class MainActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_video, R.id.tab_practice};
    private final Fragment[] fragments = {new HomeFrament(), new Tab2Frament(), new Tab3Frament()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.container, fragments[i]);
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
        }
        // commitNow adds the fragments synchronously, so the show/hide transaction in selectTab
        // finds them already attached.
        transaction.commitNow();
        selectTab(0);
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // The selected flag lets the tab's state drawables mark the current tab.
            findViewById(TAB_IDS[i]).setSelected(i == index);
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
