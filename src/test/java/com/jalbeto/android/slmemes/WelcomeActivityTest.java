/*
 * Checks the first-run flow: a fresh MainActivity starts WelcomeActivity, whose ViewPager is
 * driven by the Previous and Next buttons until Next, labelled Done on the last page, finishes it.
 * A second MainActivity is then expected to start nothing. The steps depend on order, because that
 * last check only holds after the Done click.
 */
package com.jalbeto.android.slmemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule
    public FeedTestHelper feed = new FeedTestHelper();

    @Test
    public void firstStartShowsTheTipsUntilDone() {
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This takes the intent that MainActivity queued during setup. Passing it to buildActivity
        // below starts the welcome screen the way the app itself would.
        Intent welcomeIntent = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        WelcomeActivity welcomeActivity = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        ViewPager welcomeViewPager = welcomeActivity.findViewById(R.id.welcomeViewPager);
        Button welcomePreviousButton = welcomeActivity.findViewById(R.id.welcomePreviousButton);
        Button welcomeNextButton = welcomeActivity.findViewById(R.id.welcomeNextButton);
        // The title is read from the pager's first child, which is the page built for item 0, so
        // it should hold the grid tip.
        TextView welcomeTitleTextView = welcomeViewPager.getChildAt(0).findViewById(R.id.welcomeTitleTextView);
        assertEquals(welcomeActivity.getString(R.string.WelcomePageGridTitle), welcomeTitleTextView.getText().toString());

        // Next moves the pager from item 0 to 1 and shows Previous. Going back to 0 hides Previous
        // again as INVISIBLE, not GONE, so the button keeps its space.
        welcomeNextButton.performClick();
        assertEquals(1, welcomeViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, welcomePreviousButton.getVisibility());
        welcomePreviousButton.performClick();
        assertEquals(0, welcomeViewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, welcomePreviousButton.getVisibility());

        // The loop starts at 1 because the pager is back on item 0, so it makes count minus one
        // clicks and lands on the last page. For example, with 4 pages it clicks 3 times and
        // reaches item 3, where Next must read Done.
        for (int page = 1; page < welcomeViewPager.getAdapter().getCount(); page++) {
            welcomeNextButton.performClick();
        }
        assertEquals(welcomeActivity.getString(R.string.WelcomePageButtonTextDone), welcomeNextButton.getText().toString());
        welcomeNextButton.performClick();
        assertTrue(welcomeActivity.isFinishing());

        // A second launch in the same test should queue no activity. This holds only if the Done
        // click above left the welcome screen marked as seen.
        MainActivity nextMainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(nextMainActivity).getNextStartedActivity());
    }
}
