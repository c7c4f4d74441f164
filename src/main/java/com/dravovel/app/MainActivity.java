/*
 * Hosts the three product tabs in one container and swaps them from the bottom navigation. Each
 * selection builds a fresh fragment that replaces whatever the container held, and the Brand tab
 * is shown on first creation.
 */
package com.dravovel.app;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dravovel.app.ui.main.BrandTabFragment;
import com.dravovel.app.ui.main.CheapTabFragment;
import com.dravovel.app.ui.main.HotTabFragment;
import com.dravovel.kdyhq.R;

/**
 * Launcher: the bottom navigation switches the container between the three product tabs, the
 * Brand tab first. Each tab sets the title itself.
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        // Only on a fresh start: after a recreation the fragment manager restores the tab that was
        // shown, and adding Brand here would replace it.
        if (savedInstanceState == null) {
            showTab(R.id.tab_brand);
        }
    }

    private void showTab(int itemId) {
        Fragment tab;
        if (itemId == R.id.tab_cheap) {
            tab = new CheapTabFragment();
        } else if (itemId == R.id.tab_hot) {
            tab = new HotTabFragment();
        } else {
            tab = new BrandTabFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, tab).commit();
    }
}
