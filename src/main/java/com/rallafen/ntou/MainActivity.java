/*
 * Start screen that sends each of its four buttons to another screen; the two game buttons first
 * rebuild the teams in Model, so a game always begins at score zero with the first team.
 */
package com.rallafen.ntou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

/**
 * The start: a new game, a single-song game, the settings and your own songs.
 */
public class MainActivity extends ActionBarActivity {
    Button newGame, singleSong, settings, mySongs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        newGame = (Button) findViewById(R.id.newGame);
        singleSong = (Button) findViewById(R.id.singleSong);
        settings = (Button) findViewById(R.id.settings);
        mySongs = (Button) findViewById(R.id.mySongs);

        newGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the teams from the current team count, so a count changed in settings
                // since the last game takes effect and old scores are dropped.
                Model.m().setTeamNames();
                startActivity(new Intent(MainActivity.this, TeamPrompt.class));
            }
        });

        singleSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same reset as a new game, so the single-song turns also start from the first
                // team at zero.
                Model.m().setTeamNames();
                // PlayActivity draws from the list that getAllSongs stores in Model.
                DataSource db = new DataSource(MainActivity.this);
                // The database is created if needed and opened before reading, as Screens.db does
                // in the tests; it is closed before the screen changes, while the songs it read
                // stay in Model.
                db.createDatabase();
                db.open();
                db.getAllSongs();
                db.close();
                startActivity(new Intent(MainActivity.this, PlayActivity.class));
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings and own songs leave the teams and the song list in Model untouched.
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });

        mySongs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AddSongsActivity.class));
            }
        });
    }
}
