/*
 * Tests the own-songs screens: saving through AddSongsActivity, listing in YourSongsActivity with
 * a delete on each row, and a saved song then appearing among the songs a game draws. Results are
 * read back from the database through Screens.db, and the exact counts rely on no user songs
 * surviving from another test.
 */
package com.rallafen.ntou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {

    /**
     * Reached through the start screen's button, as a user would reach it.
     */
    private static AddSongsActivity addSongs() {
        MainActivity main = Screens.main();
        main.findViewById(R.id.mySongs).performClick();
        return Screens.next(main, AddSongsActivity.class).get();
    }

    private static void save(AddSongsActivity add, String name, String singer) {
        ((EditText) add.findViewById(R.id.song_name)).setText(name);
        ((EditText) add.findViewById(R.id.author_name)).setText(singer);
        add.findViewById(R.id.save).performClick();
    }

    @Test
    public void saveStoresTheSongAsTheUsersOwn() {
        AddSongsActivity add = addSongs();
        save(add, "Σαμιωτάκι", "Κάποιος");
        assertEquals("Προστέθηκε στην λίστα σας", ShadowToast.getTextOfLatestToast());
        // An empty title and singer are saved too; the field contents are not checked before
        // saving.
        save(add, "", "");

        // Songs come back in the order they were saved, so index 0 is the first save.
        List songs = Screens.db().getUserSongs();
        assertEquals(2, songs.size());
        assertEquals("Σαμιωτάκι", ((Item) songs.get(0)).getName());
        assertEquals("Κάποιος", ((Item) songs.get(0)).getStar());
        assertEquals("", ((Item) songs.get(1)).getName());
        assertEquals("", ((Item) songs.get(1)).getStar());
    }

    @Test
    public void listShowsOnlyYourSongsAndDeleteRemovesOne() {
        AddSongsActivity add = addSongs();
        save(add, "Πρώτο", "Α");
        save(add, "Δεύτερο", "Β");
        add.findViewById(R.id.list).performClick();
        YourSongsActivity yours = Screens.next(add, YourSongsActivity.class).get();

        ListView list = (ListView) yours.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Πρώτο", ((TextView) row.findViewById(R.id.song_name)).getText().toString());
        assertEquals("Α", ((TextView) row.findViewById(R.id.author_name)).getText().toString());

        // The delete button on a row built by getView removes the song from both the adapter and
        // the database, taking the count from 2 to 1.
        row.findViewById(R.id.delete).performClick();
        assertEquals("Διαγράφηκε επιτυχώς", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Δεύτερο", ((Item) list.getAdapter().getItem(0)).getName());
        List songs = Screens.db().getUserSongs();
        assertEquals(1, songs.size());
        assertEquals("Δεύτερο", ((Item) songs.get(0)).getName());
    }

    @Test
    public void savedSongsAreDrawnInAGame() {
        // The reset leaves the toggle off and nothing bought, so the saved song is drawn without
        // either.
        Screens.newGame(2, 1);
        save(addSongs(), "Δικό μου", "Εγώ");
        assertTrue(Screens.drawn().contains("Δικό μου"));
    }
}
