/*
 * Builds the final score list and the result line from the teams held in Model, in one pass that
 * tracks the leader and whether the top score is shared.
 */
package com.rallafen.ntou;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

/**
 * The end of the game: every team's final score and the winner, or a draw when the top scores tie.
 */
public class FinishActivity extends ActionBarActivity {
    TextView scores, winner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        getSupportActionBar().hide();

        scores = (TextView) findViewById(R.id.scores);
        winner = (TextView) findViewById(R.id.winner);

        String text = "";
        Team best = null;
        boolean draw = false;
        for (Team t : Model.m().getTeams()) {
            text += t.getName() + ": " + t.getScore() + "\n";
            // A strictly higher score takes the lead and clears any earlier tie, so only a tie at
            // the top counts: scores 3, 3, 5 set draw at the second team and clear it at the
            // third, which wins.
            if (best == null || t.getScore() > best.getScore()) {
                best = t;
                draw = false;
            } else if (t.getScore() == best.getScore()) {
                draw = true;
            }
        }
        scores.setText(text);
        winner.setText(draw ? "Ισοπαλία!" : "Νίκησε η " + best.getName() + "!");
    }
}
