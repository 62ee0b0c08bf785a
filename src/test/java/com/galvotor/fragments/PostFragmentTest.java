/*
 * Tests the single-post page opened by Router.getPostIntent with a post id, its type and a flag.
 * For post 1, a status, the comments follow the post text in order, and a comment form with a
 * focused field sits below them. A blank comment is refused; a filled one is stored on the server
 * with parent 1 and shown after the other comments. For a note saved on the server as post 4
 * before the sync, the page shows only its title and content. Each test signs in itself, so the
 * second can add its server row first.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.galvotor.AppHost;
import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.syncadapters.StandInFixture;
import com.galvotor.util.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.galvotor.syncadapters.StandInFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Grace's status (post 1) with its comments, as Ada sees and comments it after a sync
@RunWith(RobolectricTestRunner.class)
public class PostFragmentTest {
    private StandInFixture standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void thePostShowsWithItsCommentsAndTakesANewOne() throws Exception {
        Config ada = standIn.login("ada@example.com", "secret123");
        standIn.sync(ada, new Bundle());

        Activity page = AppHost.start(new Router(standIn.app).getPostIntent(1L, "status", true));

        List<String> texts = AppHost.visibleTexts(page);
        assertEquals("Post", AppHost.title(page).toString());
        int post = texts.indexOf("Demo day at booth B04: come say hi!");
        assertTrue(texts.toString(), post >= 0);
        // Positions relative to the post prove the order: each comment comes directly after the
        // one before it.
        assertEquals(post + 1, texts.indexOf("See you there at noon."));
        assertEquals(post + 2, texts.indexOf("Bring your badge for a demo kit."));

        // the comment form under them, focused as asked; blank is refused
        View form = page.findViewById(R.id.post_comment_form);
        EditText comment = (EditText) form.findViewById(R.id.post_content);
        assertTrue(comment.hasFocus());
        shadowOf(page).clickMenuItem(R.id.menu_post_done);
        AppHost.settle();
        assertEquals("Comment can't be blank",
                ((TextInputLayout) form.findViewById(R.id.post_content_layout)).getError().toString());
        // The new comment later gets id 4, so no row at 4 here shows that the blank comment was
        // never sent.
        assertEquals(null, standIn.server.getRow(1, "posts", 4));

        comment.setText("Count me in.");
        shadowOf(page).clickMenuItem(R.id.menu_post_done);
        AppHost.settle();
        // A comment stays on the post page instead of closing it.
        assertSame(page, AppHost.resumedActivity());
        assertEquals(1, standIn.server.getRow(1, "posts", 4).get("parent_id").getAsLong());
        // The new comment shows at post + 3 without the page being reopened, and the field is
        // cleared afterwards.
        assertEquals(post + 3, AppHost.visibleTexts(page).indexOf("Count me in."));
        assertEquals("", comment.getText().toString());
    }

    @Test
    public void aNoteHasNoCommentForm() throws Exception {
        standIn.server.saveRow(1, "posts", row("user_id", 1001, "post_type", "note", "content", "Ask about the kit."));
        Config ada = standIn.login("ada@example.com", "secret123");
        standIn.sync(ada, new Bundle());

        Activity page = AppHost.start(new Router(standIn.app).getPostIntent(4L, "note", false));

        // The whole list of visible texts is compared, so any comment form label or extra text on
        // a note would fail it.
        assertEquals(Arrays.asList("Note", "Ask about the kit."), AppHost.visibleTexts(page));
    }
}
