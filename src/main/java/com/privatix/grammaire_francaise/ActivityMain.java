/*
 * Runs the home screen: a toolbar with a settings menu, a tab strip over a two-page pager, and a
 * banner ad. onCreate inflates the view binding first because setupWindow, setupTabs and the
 * banner load all reach views through it. Banner visibility is rechecked in both onStart and
 * onResume, so a change in AppUtils.shouldShowAds shows up when the user returns. Choosing
 * settings finishes this screen, and back needs two presses within two seconds to close it.
 */
package com.privatix.grammaire_francaise;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privatix.grammaire_francaise.activity.staticAct.ActivitySettings;

import databinding.ActivityMainBinding;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import fragment.LessonsFragment;
import fragment.TestsFragment;

import util.AdManager;
import util.AppStartHelper;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityMain extends AppCompatActivity {

    public ActivityMainBinding binding;
    public AdManager adManager;
    public long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupWindow();
        setupTabs();

        adManager = new AdManager(this);
        // Fills the container whose visibility updateBannerVisibility later switches between
        // VISIBLE and GONE.
        AdManager.loadBanner(this, binding.adLayout.adContainer);
        
    }

    public final void setupTabs() {
        setupPagerAdapter(binding.viewPager);
        // Must run after setupPagerAdapter has set the adapter, since the tab strip takes its tabs
        // and titles from the pager's adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public final void updateBannerVisibility() {
        binding.adLayout.adContainer.setVisibility(
                AppUtils.shouldShowAds(this) ? View.VISIBLE : View.GONE
        );
    }

    public final void setupWindow() {
        // Full-screen is used only on API 22 and below; later versions keep the status bar.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        binding.toolbar.setTitleTextColor(Color.WHITE);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        AppUtils.styleWindow(this);
        AppUtils.initMainScreen(this);
    }

    // A second back press within two seconds closes the app.
    public void confirmExit() {
        // Example: lastBackPressTime starts at 0, so the first press shows the toast and stores
        // the time; a press 1500 ms later finishes, while one 2500 ms later shows the toast again
        // and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            AppUtils.showToast(
                    this,
                    getResources().getString(R.string.double_exit)
            );
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    public final void openSettings() {
        Intent intent = new Intent(
                ActivityMain.this,
                ActivitySettings.class
        );
        // Combined with finishAffinity below, settings starts while this activity and the
        // same-affinity ones beneath it in the task are finished, so back from settings does not
        // land here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finishAffinity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The click still falls through to super, whose return value is passed back; openSettings
        // does not consume the event itself.
        if (id == R.id.action_settings) {
            openSettings();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBannerVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppStartHelper.onAppStart(this);
        updateBannerVisibility();
    }

    public final void setupPagerAdapter(ViewPager viewPager) {
        // Tabs follow the order of the addPage calls: tests at index 0, lessons at index 1, and
        // setCurrentItem(0) opens on tests.
        SectionsAdapter adapter = new SectionsAdapter(getSupportFragmentManager());
        adapter.addPage(TestsFragment.newInstance(), getResources().getString(R.string.g_test));
        adapter.addPage(LessonsFragment.newInstance(), getResources().getString(R.string.g_lessons));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }


    /**
     * Holds pages in two parallel lists that addPage fills together, so getCount, getItem and
     * getPageTitle stay index-aligned; a position outside 0..size-1 throws
     * IndexOutOfBoundsException. Fragments are built before being added, and getItem hands back
     * those same instances.
     */
    public class SectionsAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SectionsAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

}
