package com.jalbeto.android.slmemes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start (`mvn -q test -Dtest=StartApp`): Robolectric hosts the app. It serves the sample
 * images from the stand-in feed server on this machine, as the tests do, launches MainActivity
 * and prints what its main screen shows once the first page has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public FeedTestHelper feed = new FeedTestHelper();

    @Test
    public void start() throws Exception {
        MainActivity mainActivity = FeedTestHelper.startMainActivity();
        List<String> labels = FeedTestHelper.getGridLabels(mainActivity);
        Intent startedIntent = shadowOf(mainActivity).getNextStartedActivity();

        System.out.println("Feed: " + System.getProperty("AppJsonFeedUrl"));
        System.out.println("Grid: " + labels.size() + " posts " + labels);
        System.out.println("Previous (older page) arrow: " + describe(mainActivity.findViewById(R.id.postNavigationPreviousImageButton)));
        System.out.println("Next (newer page) arrow: " + describe(mainActivity.findViewById(R.id.postNavigationNextImageButton)));
        System.out.println("Watermark: " + describe(mainActivity.findViewById(R.id.watermarkImageView)));
        System.out.println("Welcome screen started: " + (startedIntent != null && startedIntent.getComponent().getClassName().equals(WelcomeActivity.class.getName())));
    }

    private static String describe(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
