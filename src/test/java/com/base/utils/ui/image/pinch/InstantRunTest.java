/*
 * Plain JUnit tests of the $change and access$super hooks on the page listeners and BuildConfig.
 * With a recorder installed as $change, a page selection and a BuildConfig construction must reach
 * it with their method descriptors and receivers. access$super must reach Object's hashCode and
 * must throw InstantReloadException for a listener method.
 */
package com.base.utils.ui.image.pinch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.android.tools.ir.runtime.InstantReloadException;
import com.selvonix.framebase.BuildConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class InstantRunTest {

    @Test
    public void hooksReceivePageEventsAndConstructors() {
        List<String> signatures = new ArrayList<>();
        List<Object[]> arguments = new ArrayList<>();
        // One recorder serves both classes, and the calls are indexed in order: 0 for the page
        // selection, 1 and 2 for the constructor, whose body call is expected at 2.
        ActivityImageBrowseInt$1.$change = BuildConfig.$change = (signature, args) -> {
            signatures.add(signature);
            arguments.add(args);
            return new Object[] {new Object[] {null}, "java/lang/Object.()V"};
        };
        try {
            ActivityImageBrowseInt$1 listener = new ActivityImageBrowseInt$1(null);
            listener.onPageSelected(2);
            assertEquals("onPageSelected.(I)V", signatures.get(0));
            assertArrayEquals(new Object[] {listener, 2}, arguments.get(0));

            BuildConfig config = new BuildConfig();
            assertEquals("init$body.(Lcom/selvonix/framebase/BuildConfig;[Ljava/lang/Object;)V", signatures.get(2));
            assertSame(config, arguments.get(2)[0]);
        } finally {
            // Cleared in finally, so a failed assert leaves no hook behind for other tests.
            ActivityImageBrowseInt$1.$change = BuildConfig.$change = null;
        }
    }

    @Test
    public void accessSuperReachesObjectMethodsOnly() {
        ActivityImageBrowseUrl$1 listener = new ActivityImageBrowseUrl$1(null);
        assertEquals(listener.hashCode(), ActivityImageBrowseUrl$1.access$super(listener, "hashCode.()I"));
        try {
            ActivityImageBrowseUrl$1.access$super(listener, "onPageSelected.(I)V", 1);
            fail();
        } catch (InstantReloadException expected) {
        }
    }
}
