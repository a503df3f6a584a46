/*
 * Robolectric tests that open both browse screens the way callers do: a plain host activity calls
 * start(), and open() builds the screen from the intent that Robolectric recorded. They check the
 * start page and each page's drawable, that a page change updates position and refreshes the
 * adapter, and that a tap finishes the screen. They also check that a file path and an http url
 * both load on two screens in a row, and that a two-finger spread scales the image without closing
 * it.
 */
package com.base.utils.ui.image.pinch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.base.utils.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImageBrowseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity host = Robolectric.setupActivity(Activity.class);

    /**
     * Takes the next recorded intent and fails if it names another class. It then builds the
     * screen from that intent and runs it through create, start and resume.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void drawableIdsArePagedAndATapCloses() throws Exception {
        int camera = android.R.drawable.ic_menu_camera;
        int delete = android.R.drawable.ic_menu_delete;
        // Two pages with page 1 given first, so the start position has to reach the pager.
        ActivityImageBrowseInt.start(host, new ArrayList<>(Arrays.asList(camera, delete)), 1);
        ActivityImageBrowseInt activity = open(ActivityImageBrowseInt.class).get();
        ViewPager pager = activity.findViewById(R.id.image_browse_view_pager);
        FragmentImageBrowseAdapter adapter = ActivityImageBrowseInt.access$100(activity);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(delete, shadowOf(page(adapter, 1).getDrawable()).getCreatedFromResId());

        boolean[] refreshed = {false};
        // Hooks an extra observer onto the adapter by reflection, so the test can see whether a
        // page change makes the adapter notify its observers.
        Method register = PagerAdapter.class.getDeclaredMethod("registerDataSetObserver", DataSetObserver.class);
        register.setAccessible(true);
        register.invoke(adapter, new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        // The asserts below expect the screen's page listener to store 0 in the shared position
        // and to refresh the adapter.
        pager.setCurrentItem(0);
        assertEquals(0, ActivityImageBrowseInt.position);
        assertTrue(refreshed[0]);
        assertEquals(camera, shadowOf(page(adapter, 0).getDrawable()).getCreatedFromResId());

        View image = page(adapter, 0);
        // A down and an up at one point make a tap. View posts the click on the up, so idle must
        // run it before isFinishing is read.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pathsAndUrlsAreLoadedWithGlide() throws Exception {
        File file = new File(app.getCacheDir(), "image.png");
        // An 8 by 8 PNG on disk and a 6 by 6 PNG served over HTTP give one file-path page and one
        // url page.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(6, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        server.start();
        try {
            String url = server.url("/image.png").toString();
            // A second screen, opened after the first was closed, loads its images too.
            for (int opened = 0; opened < 2; opened++) {
                ActivityImageBrowseUrl.start(host, new ArrayList<>(Arrays.asList(file.getPath(), url)), 0);
                ActivityController<ActivityImageBrowseUrl> screen = open(ActivityImageBrowseUrl.class);
                FragmentImageBrowseAdapter adapter = ActivityImageBrowseUrl.access$100(screen.get());
                // Glide decodes off the main thread and delivers on it. The loop therefore idles
                // the main looper and sleeps until both pages have a drawable or 10 s pass.
                long end = System.currentTimeMillis() + 10_000;
                while ((page(adapter, 0).getDrawable() == null || page(adapter, 1).getDrawable() == null)
                        && System.currentTimeMillis() < end) {
                    shadowOf(getMainLooper()).idle();
                    Thread.sleep(20);
                }
                assertNotNull(page(adapter, 0).getDrawable());
                assertNotNull(page(adapter, 1).getDrawable());
                screen.pause().stop().destroy();
            }
            // Only one response was queued; this checks the path of the first request that the
            // server recorded.
            assertEquals("/image.png", server.takeRequest().getPath());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void twoFingersScaleTheImageWithoutClosing() {
        ActivityImageBrowseInt.start(host, new ArrayList<>(Arrays.asList(android.R.drawable.ic_menu_camera)), 0);
        ActivityImageBrowseInt activity = open(ActivityImageBrowseInt.class).get();
        PinchImageView image = page(ActivityImageBrowseInt.access$100(activity), 0);
        // The fitted scale the image starts with; the pinch must multiply it, not replace it.
        float before = scale(image.getImageMatrix());

        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger goes down 50 px right of and below the first; its pointer index 1 sits
        // in the action's upper bits.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 150));
        // The first move starts the gesture with the fingers 200 px apart on each axis, giving
        // factor 1. The next move spreads them to 300 px, giving factor 300 / 200 = 1.5.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 50, 250, 250));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 300, 300));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 300, 300));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0, 0));
        shadowOf(getMainLooper()).idle();

        assertEquals(before * 1.5f, scale(image.getImageMatrix()), 0.01f);
        // The cancels sent while two fingers were down keep the last one-finger up from counting
        // as a click.
        assertFalse(activity.isFinishing());
    }

    private static PinchImageView page(FragmentImageBrowseAdapter adapter, int position) {
        return ((FragmentImageBrowse) adapter.getItem(position)).pinchImageView;
    }

    private static float scale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X is the horizontal scale, which equals the zoom while there is no rotation.
        return values[Matrix.MSCALE_X];
    }

    /** A finger event; each pair of numbers is one finger's x and y. */
    private static MotionEvent touch(int action, float... xy) {
        // count rounds down, so an odd last number is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
