/*
 * Shows a short walk-through as pager pages built from a bundle in the launching intent, with
 * Previous and Next buttons alongside swipe navigation. Leaving through Next on the last page
 * records through AppDataOperations that the user has been welcomed, then finishes the activity.
 * Any exception during setup takes the same exit. The Next button's label switches to the done
 * text whenever the last page is selected.
 */
package com.jalbeto.android.slmemes;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalbeto.android.slmemes.controls.welcomeTabFragmentPager.WelcomeTabFragmentPagerAdapter;
import com.jalbeto.android.slmemes.dataOperations.isolatedStorage.AppDataOperations;
import com.jalbeto.android.slmemes.helpers.BaseHelper;

public class WelcomeActivity extends AppCompatActivity {
    Button welcomePreviousButton, welcomeNextButton;
    private ViewPager welcomeViewPager;
    private TabLayout welcomeTabLayout;
    WelcomeTabFragmentPagerAdapter welcomeTabFragmentPagerAdapter;
    BaseHelper baseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the try block so the catch can log with it.
        baseHelper = new BaseHelper(WelcomeActivity.this,WelcomeActivity.this);

        // The layout and every lookup sit inside the try, so a failing layout still ends with the
        // flag set and the activity closed rather than a crash.
        try {
            setContentView(R.layout.activity_welcome);
            initControls();
            /*
            This method sets the WelcomeTabLayout
             */
            if (getIntent() != null && getIntent().getExtras() != null) {
                setWelcomeTabLayout(getIntent().getExtras().getBundle(MainActivity.WelcomeDataBundleKey), 0);
                welcomePreviousButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (welcomeTabLayout != null && welcomeViewPager != null) {
                            int lastIndex = welcomeTabLayout.getTabCount() - 1, index = welcomeTabLayout.getSelectedTabPosition();

                            // Index 1 is the last step back: it moves to page 0 and hides
                            // Previous, since no page lies before it. On page 0, or with no tab
                            // selected (-1), the click does nothing.
                            if (index == 1) {
                                index = index - 1;
                                welcomeViewPager.setCurrentItem(index);
                                welcomePreviousButton.setVisibility(View.INVISIBLE);
                            } else if (index > 1 && index <= lastIndex) {
                                index = index - 1;
                                welcomeViewPager.setCurrentItem(index);
                            }
                        }
                    }
                });

                welcomeNextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (welcomeTabLayout != null && welcomeViewPager != null) {
                            int lastIndex = welcomeTabLayout.getTabCount() - 1, index = welcomeTabLayout.getSelectedTabPosition();

                            // With 3 pages lastIndex is 2. Clicks on pages 0 and 1 advance and
                            // make Previous visible again; on page 2 the walk-through is marked
                            // done and closed.
                            if (index < lastIndex) {
                                welcomeViewPager.setCurrentItem(index + 1);
                                welcomePreviousButton.setVisibility(View.VISIBLE);
                            } else if (index == lastIndex) {
                                AppDataOperations appDataOperations = new AppDataOperations(WelcomeActivity.this);
                                /*
                                    Set IsWelcomed to true once the last page is done
                                 */
                                appDataOperations.setIsWelcomed(true);
                                WelcomeActivity.this.finish();
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {
            /*
                These lines allow us to escape from this welcome activity regardless of this activity has any exception
             */
            baseHelper.logExceptionInformation(ex,false);
            // Same exit as finishing on the last page, so an error here still leaves the user
            // welcomed.
            AppDataOperations appDataOperations = new AppDataOperations(WelcomeActivity.this);
            appDataOperations.setIsWelcomed(true);
            WelcomeActivity.this.finish();
        }
    }

    private void initControls() {
        welcomePreviousButton = findViewById(R.id.welcomePreviousButton);
        welcomeNextButton = findViewById(R.id.welcomeNextButton);
        welcomeViewPager = findViewById(R.id.welcomeViewPager);
        welcomeTabLayout = findViewById(R.id.welcomeTabLayout);
    }

    /*
        This method setups the WelcomeTabLayout by setting up its tabs using the WelcomeTabFragmentPagerAdapter
     */
    private void setWelcomeTabLayout(Bundle welcomeDataBundle, final int selectedPosition) {
        try {

            welcomeTabFragmentPagerAdapter = new WelcomeTabFragmentPagerAdapter(getSupportFragmentManager(), WelcomeActivity.this, welcomeDataBundle);
            welcomeViewPager.setAdapter(welcomeTabFragmentPagerAdapter);

            welcomeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Recomputed on every selection, so the label follows swipes as well as
                    // clicks: the done text on the last page and the next text on any other.
                    int lastIndex = welcomeTabLayout.getTabCount() - 1;
                    String buttonTextNext = baseHelper.getStringValue(R.string.WelcomePageButtonTextNext),
                            buttonTextDone = baseHelper.getStringValue(R.string.WelcomePageButtonTextDone);
                    String buttonText = (lastIndex == position) ? buttonTextDone : buttonTextNext;

                    welcomeNextButton.setText(buttonText);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            welcomeTabLayout.setupWithViewPager(welcomeViewPager);
            int lastIndex = welcomeTabLayout.getTabCount() - 1;
            // Called with 0 from onCreate, so the pager is moved only when at least one page
            // exists.
            if (lastIndex >= selectedPosition) {
                welcomeViewPager.setCurrentItem(selectedPosition);
            }
        }
        catch (Exception ex){
            baseHelper.logExceptionInformation(ex,false);
        }
    }
}
