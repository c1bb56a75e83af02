package org.lanrano.updatemkavach.onboarding;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import app.intro.IntroPage;
import app.intro.IntroPagerAdapter;

import org.lanrano.updatemkavach.R;

/**
 * First-run intro, started once by the home screen: a pager of IntroPage screens (intro_screen)
 * with Skip and Next. Skip, or the last page's button, opens the app's start screen again and
 * closes the intro.
 */
public class AppOnboarding extends AppCompatActivity {

    private ViewPager pager;
    private Button nextButton;
    private List<IntroPage> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_onboarding);
        pages = Arrays.asList(
                new IntroPage(getString(R.string.intro_heading_scan), getString(R.string.intro_description_scan), R.drawable.intro_scan),
                new IntroPage(getString(R.string.intro_heading_risk), getString(R.string.intro_description_risk), R.drawable.intro_risk),
                new IntroPage(getString(R.string.intro_heading_advisor), getString(R.string.intro_description_advisor), R.drawable.intro_advisor));
        pager = findViewById(R.id.onboarding_view_pager);
        pager.setAdapter(new IntroPagerAdapter(this, pages));
        nextButton = findViewById(R.id.onboarding_btn_next);
        nextButton.setOnClickListener(v -> {
            if (pager.getCurrentItem() == pages.size() - 1) {
                openApp();
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        findViewById(R.id.onboarding_btn_skip).setOnClickListener(v -> openApp());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                nextButton.setText(position == pages.size() - 1 ? R.string.intro_start : R.string.intro_next);
            }
        });
    }

    private void openApp() {
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        finish();
    }
}
