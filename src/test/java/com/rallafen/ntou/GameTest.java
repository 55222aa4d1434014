/*
 * Robolectric tests that drive the game through its screens: each one resets the shared Model with
 * Screens.newGame, clicks buttons, then builds the next screen from the intent the app started via
 * Screens.next, so a screen exists only if the one before asked for it. Time moves only by idling
 * the main looper, which runs the posted countdown callbacks without real waiting. The tests cover
 * turn order in Model, settings round-tripping, the team prompt, timed and single-song turns, the
 * result screen, and song filtering by the toggle and the purchase.
 */
package com.rallafen.ntou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock and runs every callback that falls due in that span;
     * wait(0) runs only what is already due.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void turnsPassInOrderAndEveryTeamPlaysEachRound() {
        // With 3 teams and 2 rounds, a game holds 3 × 2 = 6 turns.
        Screens.newGame(3, 2);
        Model m = Model.m();
        assertEquals(6, m.getMaxRounds());
        assertEquals("Ομάδα 1", m.getCurrentTeam().getName());
        // Called twice with no turn played in between, so the round stays turnsPlayed + 1 = 1.
        m.setCurrentRound();
        m.setCurrentRound();
        assertEquals(1, m.getCurrentRound());
        // Two advances reach the third team; the third advance wraps to the first with turnsPlayed
        // 3, so the next setCurrentRound gives 4.
        m.updateCurrent();
        m.updateCurrent();
        assertEquals("Ομάδα 3", m.getCurrentTeam().getName());
        m.updateCurrent();
        m.setCurrentRound();
        assertEquals("Ομάδα 1", m.getCurrentTeam().getName());
        assertEquals(4, m.getCurrentRound());

        m.getCurrentTeam().setScore(5);
        // Rebuilding replaces the scored team objects instead of zeroing them, and moves the turn
        // back to the first team.
        m.setTeamNames();
        assertEquals(3, m.getTeams().size());
        assertEquals(0, m.getTeams().get(0).getScore());
        assertEquals("Ομάδα 1", m.getCurrentTeam().getName());
    }

    @Test
    public void settingsWriteTheModelAndAreShownAgain() {
        Screens.newGame(2, 3);
        MainActivity main = Screens.main();
        main.findViewById(R.id.settings).performClick();
        SettingsActivity settings = Screens.next(main, SettingsActivity.class).get();

        ((Spinner) settings.findViewById(R.id.teamSpinner)).setSelection(2);
        ((Spinner) settings.findViewById(R.id.timeSpinner)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.roundSpinner)).setSelection(0);
        // Spinner selection listeners are posted to the looper, so it is idled before Model is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // A non-empty song list, so the assertion below can show that toggling international
        // empties it.
        Model.m().setItems(new ArrayList<>(List.of(new Item())));
        settings.findViewById(R.id.intSwitch).performClick();

        // Position 2 gives 4 teams, position 1 gives 2 minutes, and position 0 gives 1 round, so
        // the game holds 1 × 4 = 4 turns.
        assertEquals(4, Model.m().getTeams().size());
        assertEquals(2, Model.m().getTimeOfRound());
        assertEquals(4, Model.m().getMaxRounds());
        assertTrue(Model.m().isShowInternational());
        assertTrue(Model.m().getItems().isEmpty());

        main.findViewById(R.id.settings).performClick();
        // A new settings screen must show the earlier choices again, read back from the indices in
        // Model.
        settings = Screens.next(main, SettingsActivity.class).get();
        assertEquals(2, ((Spinner) settings.findViewById(R.id.teamSpinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) settings.findViewById(R.id.timeSpinner)).getSelectedItemPosition());
        assertTrue(((ToggleButton) settings.findViewById(R.id.intSwitch)).isChecked());
    }

    @Test
    public void teamPromptShowsTheTurnAndScoresAndGoes() {
        Screens.newGame(2, 1);
        MainActivity main = Screens.main();
        main.findViewById(R.id.newGame).performClick();
        // Set after the click but before the prompt is built, so the prompt finds the second team
        // current with 3 points.
        Model.m().getTeams().get(1).setScore(3);
        Model.m().updateCurrent();
        TeamPrompt prompt = Screens.next(main, TeamPrompt.class).get();

        assertEquals("Ομάδα 2", text(prompt, R.id.teamName));
        GridView grid = (GridView) prompt.findViewById(R.id.scoreGrid);
        // The second cell of the grid belongs to the second team and shows its score.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Ομάδα 2", ((TextView) cell.findViewById(R.id.teamName)).getText().toString());
        assertEquals("3", ((TextView) cell.findViewById(R.id.pointsText)).getText().toString());

        prompt.findViewById(R.id.go).performClick();
        Screens.next(prompt, ReadyActivity.class);
    }

    @Test
    public void timedTurnCountsPointsAndPassesTheTurnUntilTheLast() {
        Screens.newGame(2, 1);
        MainActivity main = Screens.main();
        main.findViewById(R.id.newGame).performClick();
        TeamPrompt prompt = Screens.next(main, TeamPrompt.class).get();
        prompt.findViewById(R.id.go).performClick();
        ActivityController<ReadyActivity> turn = Screens.next(prompt, ReadyActivity.class);
        ReadyActivity ready = turn.get();

        assertEquals("Ομάδα 1", text(ready, R.id.teamName));
        Set<String> titles = new HashSet<>();
        // Each go shows a drawn song, and the title and singer on screen match the field current
        // in ReadyActivity.
        for (int i = 0; i < 10; i++) {
            ready.findViewById(R.id.go).performClick();
            assertEquals(ready.current.getName(), text(ready, R.id.title));
            assertEquals(ready.current.getStar(), text(ready, R.id.star));
            titles.add(text(ready, R.id.title));
        }
        // More than one title over ten draws shows that the songs are drawn at random rather than
        // fixed.
        assertTrue(titles.size() > 1);
        // Ten go clicks and one no leave the score at 10, so here go adds a point and no adds
        // none.
        ready.findViewById(R.id.no).performClick();
        assertEquals("10", text(ready, R.id.score));

        int start = Integer.parseInt(text(ready, R.id.time));
        wait(20);
        String left = text(ready, R.id.time);
        assertEquals(start - 20, Integer.parseInt(left));
        // The clock must not move while the screen is paused: after 30 s paused and a resume, the
        // time shown is still what it was before.
        turn.pause();
        wait(30);
        turn.resume();
        wait(0);
        assertEquals(left, text(ready, R.id.time));

        // Another 45 s, with 20 already run, passes the one-minute turn, so the turn's 10 points
        // go to the first team and the prompt for the second team opens.
        wait(45);
        assertEquals(10, Model.m().getTeams().get(0).getScore());
        prompt = Screens.next(ready, TeamPrompt.class).get();
        assertEquals("Ομάδα 2", text(prompt, R.id.teamName));

        prompt.findViewById(R.id.go).performClick();
        ready = Screens.next(prompt, ReadyActivity.class).get();
        ready.findViewById(R.id.go).performClick();
        // 62 s passes the one-minute turn; the single go gives the second team 1 point, and with 2
        // of 2 × 1 turns played the result screen opens.
        wait(62);
        assertEquals(1, Model.m().getTeams().get(1).getScore());
        Screens.next(ready, FinishActivity.class);
    }

    @Test
    public void singleSongYesScoresOnEveryTurnUpToTheLast() {
        Screens.newGame(2, 1);
        MainActivity main = Screens.main();
        main.findViewById(R.id.singleSong).performClick();
        PlayActivity play = Screens.next(main, PlayActivity.class).get();
        assertFalse(text(play, R.id.title).isEmpty());
        play.findViewById(R.id.yes).performClick();
        // Yes gives the current team one point and ends its turn at once.
        assertEquals(1, Model.m().getTeams().get(0).getScore());
        Screens.next(play, TeamPrompt.class);

        // Built with no intent, since PlayActivity works from Model, where the second team is now
        // current.
        play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        play.findViewById(R.id.yes).performClick();
        assertEquals(1, Model.m().getTeams().get(1).getScore());
        Screens.next(play, FinishActivity.class);
    }

    @Test
    public void singleSongTurnGivesNothingForNoOrTimeOutAndEndsOnBack() {
        Screens.newGame(2, 1);
        MainActivity main = Screens.main();
        main.findViewById(R.id.singleSong).performClick();
        ActivityController<PlayActivity> left = Screens.next(main, PlayActivity.class);
        // Leaving by back and destroying the screen stops its timer: 62 s later nothing has
        // started and the turn has not passed.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        wait(62);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        assertEquals("Ομάδα 1", Model.m().getCurrentTeam().getName());

        main.findViewById(R.id.singleSong).performClick();
        PlayActivity play = Screens.next(main, PlayActivity.class).get();
        // Letting the time run out ends the turn with no point and opens the prompt for the next
        // team.
        wait(62);
        Screens.next(play, TeamPrompt.class);

        play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        play.findViewById(R.id.no).performClick();
        Screens.next(play, FinishActivity.class);
        assertEquals(0, Model.m().getTeams().get(0).getScore());
        assertEquals(0, Model.m().getTeams().get(1).getScore());
    }

    @Test
    public void finishShowsScoresAndTheWinnerOrADraw() {
        Screens.newGame(2, 1);
        Model.m().getTeams().get(0).setScore(1);
        Model.m().getTeams().get(1).setScore(3);
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class).setup().get();
        // One "name: score" line per team, in team order, each ending in a newline.
        assertEquals("Ομάδα 1: 1\nΟμάδα 2: 3\n", text(finish, R.id.scores));
        assertEquals("Νίκησε η Ομάδα 2!", text(finish, R.id.winner));

        // Both teams now have 3, so the top score is shared and the result is a draw.
        Model.m().getTeams().get(0).setScore(3);
        finish = Robolectric.buildActivity(FinishActivity.class).setup().get();
        assertEquals("Ισοπαλία!", text(finish, R.id.winner));
    }

    @Test
    public void songsAreFilteredByTheToggleAndThePurchase() {
        Screens.newGame(2, 1);
        // By default Greek songs are drawn, while international songs and songs that need the
        // purchase are not.
        Set<String> names = Screens.drawn();
        assertTrue(names.contains("Υπάρχω"));
        assertFalse(names.contains("Imagine"));
        assertFalse(names.contains("Ρόζα"));

        Model.m().setShowInternational(true);
        names = Screens.drawn();
        assertTrue(names.contains("Imagine"));
        // The toggle adds international songs, but an international song that needs the purchase
        // still stays out.
        assertFalse(names.contains("Smells Like Teen Spirit"));
        assertFalse(names.contains("Ρόζα"));

        // Setting the preference that canUserSee reads stands in for the purchase.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("pro", true).commit();
        names = Screens.drawn();
        assertTrue(names.contains("Ρόζα"));
        assertTrue(names.contains("Smells Like Teen Spirit"));
        Model.m().setShowInternational(false);
        names = Screens.drawn();
        // With the purchase but the toggle off, purchased Greek songs are in and purchased
        // international ones are out.
        assertTrue(names.contains("Ρόζα"));
        assertFalse(names.contains("Smells Like Teen Spirit"));
    }
}
