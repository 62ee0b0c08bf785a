/*
 * Tests the status form opened by the Router's post creator intent. setUp signs in, syncs and
 * starts the form, then settles up to 100 times until isShown reports the form loaded; the save
 * tests rely on that. Valid content closes the form and stores a status post owned by the account.
 * Blank content shows a toast and stores nothing, and a save before the form has loaded is
 * ignored.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.config.Config;
import com.galvotor.syncadapters.StandInFixture;
import com.galvotor.util.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galvotor.syncadapters.StandInFixture.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The status form, signed in as Ada on conference 1
@RunWith(RobolectricTestRunner.class)
public class PostFormFragmentTest {
    private StandInFixture standIn;
    private Config ada;
    private Activity form;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
        ada = standIn.login("ada@example.com", "secret123");
        standIn.sync(ada, new Bundle());
        form = AppHost.start(new Router(standIn.app).getPostCreatorIntent("status", new Bundle()));
        // the form shows once PostFormDataLoader has delivered its post
        for (int i = 0; i < 100 && !isShown(form); i++) {
            AppHost.settle();
        }
        assertTrue(isShown(form));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aStatusIsSavedOnTheServerAndTheFormCloses() {
        save("Great keynote!");

        assertNotSame(form, AppHost.resumedActivity());
        // The post id is looked up locally by its content, then the server row is checked for type
        // and owner.
        long id = Long.parseLong(standIn.string(ada, "posts", "id", params("content", "Great keynote!")));
        assertEquals("status", standIn.server.getRow(1, "posts", id).get("post_type").getAsString());
        assertEquals(1001, standIn.server.getRow(1, "posts", id).get("user_id").getAsLong());
    }

    @Test
    public void aBlankStatusIsRefusedAndTheFormStays() {
        // Comparing counts over all posts, taken before and after, keeps the posts from the sync
        // out of the result.
        int posts = standIn.count(ada, "posts", params());
        // Spaces alone count as blank, so the content is trimmed before the check.
        save("   ");

        assertSame(form, AppHost.resumedActivity());
        assertEquals("content can't be blank", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, standIn.count(ada, "posts", params()));  // nothing stored
    }

    @Test
    public void saveBeforeTheFormHasLoadedIsIgnored() {
        // the loader's result waits on the main looper, which nothing has run yet
        Activity early = Robolectric.buildActivity(ZFragmentActivity.class,
                new Router(standIn.app).getPostCreatorIntent("status", new Bundle())).create().start().postCreate(null).resume().get();
        assertFalse(isShown(early));
        shadowOf(early).clickMenuItem(R.id.menu_post_done);
        // The activity still not finishing shows that the early click was ignored.
        assertFalse(early.isFinishing());
    }

    private void save(String content) {
        ((EditText) form.findViewById(R.id.post_content)).setText(content);
        assertFalse(form.isFinishing());
        shadowOf(form).clickMenuItem(R.id.menu_post_done);
        AppHost.settle();
    }

    private static boolean isShown(Activity activity) {
        View content = activity.findViewById(R.id.post_content);
        // isShown reads the visibility of the field's parent, not of the field itself.
        return ((View) content.getParent()).getVisibility() == View.VISIBLE;
    }
}
