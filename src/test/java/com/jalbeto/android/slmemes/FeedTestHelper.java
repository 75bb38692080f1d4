package com.jalbeto.android.slmemes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import feedServer.FeedServer;

/**
 * A test rule that serves a copy of the sample images from the stand-in feed server, post30 newest
 * and post01 oldest, one minute apart, and points the app at it. Its static helpers wait for the
 * app's work.
 */
public class FeedTestHelper extends TemporaryFolder {
    private File imagesFolder;
    private FeedServer feedServer;

    @Override
    protected void before() throws Throwable {
        super.before();
        imagesFolder = newFolder();
        for (File sampleImage : new File("stubs/feedImages").listFiles()) {
            File image = new File(imagesFolder, sampleImage.getName());
            Files.copy(sampleImage.toPath(), image.toPath());
            image.setLastModified(1588327200000L + 60000L * Integer.parseInt(sampleImage.getName().replaceAll("\\D", "")));
        }

        feedServer = new FeedServer(imagesFolder, 0);
        System.setProperty("AppJsonFeedUrl", feedServer.getFeedUrl());
    }

    @Override
    protected void after() {
        feedServer.stop();
        super.after();
    }

    public File getImagesFolder() {
        return imagesFolder;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Launches MainActivity and waits until its first page shows. */
    public static MainActivity startMainActivity() throws InterruptedException {
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForGrid(mainActivity);

        return mainActivity;
    }

    /** Waits until MainActivity has finished loading a page and shows its grid. */
    public static void waitForGrid(MainActivity mainActivity) throws InterruptedException {
        waitFor(() -> mainActivity.findViewById(R.id.mainProgressBar).getVisibility() != View.VISIBLE
                && mainActivity.findViewById(R.id.postGridView).getVisibility() == View.VISIBLE);
    }

    /** Whether Glide has put a downloaded image in the view: the placeholder and error images come from resources. */
    public static boolean isImageLoaded(ImageView imageView) {
        return imageView.getDrawable() != null && shadowOf(imageView.getDrawable()).getCreatedFromResId() == -1;
    }

    /** The grid's labels, as the adapter makes them. */
    public static List<String> getGridLabels(MainActivity mainActivity) {
        GridView postGridView = mainActivity.findViewById(R.id.postGridView);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < postGridView.getAdapter().getCount(); i++) {
            View view = postGridView.getAdapter().getView(i, null, postGridView);
            labels.add(((TextView) view.findViewById(R.id.thumbnailImageNumberTextView)).getText().toString());
        }

        return labels;
    }
}
