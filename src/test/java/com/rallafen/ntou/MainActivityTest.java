/*
 * Clicks each start-screen button in turn on one MainActivity and checks through Screens.next
 * which screen each click started; the single-song click must also leave songs in Model.
 */
package com.rallafen.ntou;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsScreen() {
        Screens.newGame(2, 1);
        MainActivity main = Screens.main();

        main.findViewById(R.id.newGame).performClick();
        Screens.next(main, TeamPrompt.class);

        main.findViewById(R.id.singleSong).performClick();
        assertFalse(Model.m().getItems().isEmpty());
        Screens.next(main, PlayActivity.class);

        main.findViewById(R.id.settings).performClick();
        Screens.next(main, SettingsActivity.class);

        main.findViewById(R.id.mySongs).performClick();
        Screens.next(main, AddSongsActivity.class);
    }
}
