package com.galvotor.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.galvotor.AppHost;
import com.galvotor.config.Config;
import com.galvotor.syncadapters.StandInFixture;
import com.galvotor.util.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// J18: Grace's status (post 1) with its comments, as Ada sees it after a sync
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
    public void thePostShowsWithItsComments() throws Exception {
        Config ada = standIn.login("ada@example.com", "secret123");
        standIn.sync(ada, new Bundle());

        Activity page = AppHost.start(new Router(standIn.app).getPostIntent(1L, "status", false));

        List<String> texts = AppHost.visibleTexts(page);
        assertEquals("Post", AppHost.title(page).toString());
        int post = texts.indexOf("Demo day at booth B04: come say hi!");
        assertTrue(texts.toString(), post >= 0);
        assertEquals(post + 1, texts.indexOf("See you there at noon."));
        assertEquals(post + 2, texts.indexOf("Bring your badge for a demo kit."));
    }
}
