/*
 * Test helpers: next and main build activities from the intents the app itself produces, newGame
 * resets the process-wide Model, and db and drawn open the song database the same way the app
 * does.
 */
package com.rallafen.ntou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

/** Follows the app from screen to screen, as the system would, and starts the game from fresh. */
class Screens {

    /** Checks that the screen that from started last is the given one, and starts it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // Robolectric hands each started intent out once, so a screen can be checked only once; if
        // nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup drives the screen through create, start and resume, and the intent carries any
        // extras the app attached.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Starts the app as the launcher does, from the manifest's launcher intent. */
    static MainActivity main() {
        // Also proves that the manifest names MainActivity as the launcher screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.rallafen.ntou");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Model outlives a test, so each one sets the game it plays. */
    static void newGame(int teams, int rounds) {
        // The time is set to one minute, so the timed tests can count in seconds.
        Model.m().setTeamNumber(teams);
        Model.m().setRoundNumber(rounds);
        Model.m().setTimeOfRound(1);
        Model.m().setShowInternational(false);
        Model.m().clearItems();
        // Teams are rebuilt last, so they use the team count set above.
        Model.m().setTeamNames();
    }

    /**
     * Returns the database already opened, and created first when needed, as MainActivity does
     * before reading songs.
     */
    static DataSource db() {
        DataSource db = new DataSource(RuntimeEnvironment.getApplication());
        db.createDatabase();
        db.open();
        return db;
    }

    /** The titles that a turn draws from, as ReadyActivity loads them; its count agrees. */
    static Set<String> drawn() {
        DataSource db = db();
        Set<String> names = new HashSet<>();
        for (Object item : db.getAllSongs()) {
            names.add(((Item) item).getName());
        }
        // Titles are gathered into a set, so this also fails if two songs that are drawn share a
        // title.
        assertEquals(names.size(), db.getSongsCount());
        return names;
    }
}
