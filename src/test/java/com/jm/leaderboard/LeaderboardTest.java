/*
 * Drives the game's leaderboard under Robolectric by tapping and typing on a Phone, then reading
 * back its one-line screen summary, its dialogs and its toasts. The tests also check, through
 * plain HTTP requests made with fetch, the scores the leaderboard server holds. Before each test,
 * start calls Phone.serve and then phone.start, in that order. A score that fetch seeds as another
 * player shows up later in the board the phone opens. The last test alone reads
 * PersistentStateManager straight from shared preferences, with no phone involved.
 */
package com.jm.leaderboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.games.apacheflight.Phone;
import com.games.apacheflight.R;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh Phone.
     */
    private final Phone phone = new Phone();

    @Before
    public void start() throws Exception {
        Phone.serve();
        phone.start();
    }

    /** What the leaderboard server answers to another player's request. */
    private static String fetch(String request) throws Exception {
        try (InputStream in = new URL("http://leaderboard.example/apacheflight/" + request).openStream()) {
            // The \\A delimiter matches only at the start of the input, so next returns the whole
            // body as one token; an empty body would throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void menuLeaderboardAsksANameOnceThenShowsTheBoard() throws Exception {
        // Seeds Ace at 1000, one above the 999 given to the phone's player, so that player ranks
        // second.
        fetch("getBoardInfo.php?&id=ace&count=1&score=1000&name=Ace");
        phone.activity.psm.SetCredits(999);
        phone.tap(240, 70);
        assertEquals("SCENE_MENU | dialog: Enter Name", phone.screen());
        phone.type(" ");
        assertEquals("SCENE_MENU | dialog: Enter Name | toast: You Must Enter A Name", phone.screen());
        phone.type("Bob");
        phone.waitMs(1000);
        // The toast from the refused blank name still shows in the screen line after the board
        // opens.
        assertEquals("SCENE_MENU | dialog: Leaderboard | toast: You Must Enter A Name", phone.screen());
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("2 with score: 999", ((TextView) board.findViewById(R.id.rank)).getText().toString());
        // The gap to the next rank: Ace's 1000 minus Bob's 999 gives 1.
        assertEquals("1", ((TextView) board.findViewById(R.id.toNextRank)).getText().toString());
        ListAdapter list = board.getListView().getAdapter();
        assertEquals(Pair.create("Ace", 1000), list.getItem(0));
        assertEquals(Pair.create("Bob", 999), list.getItem(1));
        phone.back();

        // The second time, no name is asked; rank 1 has no row for the next rank.
        phone.activity.psm.SetCredits(1001);
        phone.tap(240, 70);
        phone.waitMs(1000);
        board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(phone.screen().contains("dialog: Leaderboard"));
        assertEquals("1 with score: 1001", ((TextView) board.findViewById(R.id.rank)).getText().toString());
        assertNull(board.findViewById(R.id.rankLayout));
    }

    @Test
    public void gameOverLeaderboardAsksAName() throws Exception {
        // The taps are screen coordinates, so this test holds only while the menu and game buttons
        // stay where they are.
        phone.tap(240, 170);
        phone.tap(240, 400);
        phone.waitMs(2200);
        phone.tap(240, 240);
        assertEquals("SCENE_GAME | dialog: Enter Name", phone.screen());
    }

    @Test
    public void unreachableServerShowsTheConnectionError() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes when the block ends, so
        // nothing listens on that port when the request is made.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        DefaultIdRequester.id(phone.activity);
        // With a name already stored, the tap leads straight to the request, as the asserted
        // screen line shows no name dialog.
        phone.activity.psm.SetName("Eve");
        phone.tap(240, 70);
        phone.waitMs(1000);
        assertEquals("SCENE_MENU | dialog: Conexion Error!!!", phone.screen());
    }

    @Test
    public void submitScoreSendsTheScoreThenRunsAfter() throws Exception {
        phone.activity.psm.SetCredits(7);
        // A one-element array, because the anonymous Runnable can only capture an effectively
        // final local; this lets the callback report that it ran.
        final boolean[] after = { false };
        new DefaultScoreSubmiter(phone.activity.psm, phone.activity).SubmitScore(new Runnable() {
            @Override
            public void run() {
                after[0] = true;
            }
        });
        // The name typed here is the one the server later lists with the score of 7.
        phone.type("Ann");
        phone.waitMs(1000);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertTrue(after[0]);
        // Checks from the server's side, through a different player's request, that Ann's score of
        // 7 was stored.
        assertTrue(fetch("getBoardInfo.php?&id=peer&count=100&score=0&name=Peer").contains("{\"NAME\": \"Ann\", \"SCORE\": 7}"));
    }

    @Test
    public void persistentStateComesBack() {
        // Both managers read the same preferences file, so the second one sees what the first one
        // wrote.
        PersistentStateManager psm = new PersistentStateManager(
                RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE));
        // Before any write, credits read 0 and the name reads null.
        assertEquals(0, psm.GetCredits());
        assertNull(psm.GetName());
        psm.SetCredits(12);
        psm.SetName("Zed");
        psm.SetId(3);
        psm.SetPurchases(new boolean[] { false, true });
        PersistentStateManager again = new PersistentStateManager(
                RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE));
        assertEquals(12, again.GetCredits());
        assertEquals("Zed", again.GetName());
        assertEquals(3, again.GetId());
        assertArrayEquals(new boolean[] { false, true }, again.GetPurchases());
    }
}
