/*
 * Checks that the application Robolectric builds from the manifest is BKApplication, that its
 * onCreate has registered the static instance, and that it has made a tracker.
 */
package bk.androidreader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BKApplicationTest {

    @Test
    public void manifestApplicationRunsItsOnCreate() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BKApplication);
        // getInstance() must return the very object Robolectric created, which is set during
        // onCreate.
        assertSame(app, BKApplication.getInstance());
        assertNotNull(BKApplication.tracker());
    }
}
