/*
 * Runs the tasks that write to the conference server, calling run or doInBackground directly on
 * the test thread against a StandInFixture server. setUp logs in user 1001 on conference 1 and
 * syncs once, so the local tables hold that user's data before any task runs. Each test checks the
 * task's result and the row the server holds, and for posts also the local copy. Another user's
 * recommendation and an anonymous session show the cases where the server refuses or no call is
 * made.
 */
package com.galvotor.asynctasks;

import android.os.Bundle;

import com.galvotor.config.Config;
import com.galvotor.db.models.Post;
import com.galvotor.db.models.Recommendation;
import com.galvotor.syncadapters.StandInFixture;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galvotor.syncadapters.StandInFixture.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// The tasks that write to the conference server stand-in, signed in as Ada on conference 1
@RunWith(RobolectricTestRunner.class)
public class ServerWriteTasksTest {
    /**
     * Owns the server and the local store for one test; stopped in tearDown.
     */
    private StandInFixture standIn;
    /**
     * The Config returned by login is the signed-in session passed to every task.
     */
    private Config ada;

    @Before
    public void setUp() throws Exception {
        standIn = new StandInFixture();
        ada = standIn.login("ada@example.com", "secret123");
        // The sync fills the local database from the server before any task writes.
        standIn.sync(ada, new Bundle());
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void acceptingARecommendationStoresItAndReturnsIt() {
        // run does the task's work synchronously and wraps the outcome in a Result; on success
        // getResult holds the updated Recommendation.
        DataSyncTask.Result result = new UpdateRecommendationTask(ada, 1, false).run();

        assertTrue(result.isSuccess());
        Recommendation recommendation = (Recommendation) result.getResult();
        assertEquals(1, recommendation.id);
        assertEquals(1002, recommendation.targetId);
        assertEquals("accepted", recommendation.currentState);
        // The server's row in conference 1's recommendations table, id 1, holds the same new
        // state.
        assertEquals("accepted", standIn.server.getRow(1, "recommendations", 1).get("current_state").getAsString());
    }

    @Test
    public void anotherUsersRecommendationCannotBeAnswered() {
        // recommendation 5 is Grace's
        DataSyncTask.Result result = new UpdateRecommendationTask(ada, 5, true).run();

        assertFalse(result.isSuccess());
        // The failure carries the server's "Not found" message as its result, and the row keeps
        // its earlier state.
        assertEquals("Not found", result.getResult());
        assertEquals("unreviewed", standIn.server.getRow(1, "recommendations", 5).get("current_state").getAsString());
    }

    @Test
    public void aNewPostIsCreatedOnTheServerThenEdited() {
        Post post = new Post();
        post.postType = "status";
        post.content = "Great keynote!";

        // A post with no id is created on the server; on success the result is the new server id,
        // which the edit below reuses.
        DataSyncTask.Result created = new SyncPostToNetworkTask(ada, post).run();

        assertTrue(created.isSuccess());
        post.id = (Long) created.getResult();
        JsonObject row = standIn.server.getRow(1, "posts", post.id);
        assertEquals(1001, row.get("user_id").getAsLong());
        assertEquals("Great keynote!", row.get("content").getAsString());
        // params builds the lookup by id; the local posts table holds the same content, so the
        // task writes locally too.
        assertEquals("Great keynote!", standIn.string(ada, "posts", "content", params("id", post.id)));

        post.content = "Great keynote, and slides online!";
        // With its id now set, the same task edits the existing row, as the content read back at
        // that id shows.
        assertTrue(new SyncPostToNetworkTask(ada, post).run().isSuccess());
        assertEquals(post.content, standIn.server.getRow(1, "posts", post.id).get("content").getAsString());
        assertEquals(post.content, standIn.string(ada, "posts", "content", params("id", post.id)));
    }

    @Test
    public void theFcmTokenIsRegisteredForSignedInUsersOnly() throws Exception {
        // doInBackground runs on the test thread and returns true once the token has an endpoint
        // on the server.
        assertTrue(new RegisterForFCMTask(ada, "token-ada").doInBackground());
        assertTrue(standIn.server.getSnsEndpoints().containsKey("token-ada"));
        // The token is also kept in the account's user data under the key fcm_registration_id.
        assertEquals("token-ada", ada.getSessionManager().getAccountManager().getUserData("fcm_registration_id"));

        // Logging in with a null email and password gives an anonymous session.
        Config anonymous = standIn.login(null, null);
        // For the anonymous session the task returns false, and the server gets no endpoint for
        // its token.
        assertFalse(new RegisterForFCMTask(anonymous, "token-anonymous").doInBackground());
        assertFalse(standIn.server.getSnsEndpoints().containsKey("token-anonymous"));
    }
}
