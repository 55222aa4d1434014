/*
 * Shows a form for a song name and its author over a greyscale triangle background, with the
 * action bar hidden. The save button opens the song database, inserts the two fields as a
 * user-added song and shows a toast. The list button starts YourSongsActivity.
 */
package com.rallafen.ntou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.manolovn.colorbrewer.ColorBrewer;
import com.manolovn.trianglify.TrianglifyView;

public class AddSongsActivity extends ActionBarActivity {


    EditText songName, authorName;
    Button saveButton, listButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_songs);
        getSupportActionBar().hide();

        // The drawing cache is switched off around setColor so the view is not drawn from a cache
        // made with the earlier colours.
        final TrianglifyView trianglifyView = (TrianglifyView) findViewById(R.id.trianglify);
        trianglifyView.setDrawingCacheEnabled(false);
        trianglifyView.getDrawable().setColor(ColorBrewer.Greys);
        trianglifyView.setDrawingCacheEnabled(true);

        songName = (EditText) findViewById(R.id.song_name);
        authorName = (EditText) findViewById(R.id.author_name);

        saveButton = (Button) findViewById(R.id.save);
        listButton = (Button) findViewById(R.id.list);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds its own DataSource. createDatabase must run before open, since
                // open reads the file at the database path, which createDatabase copies in from
                // assets when it is absent. Empty fields are still inserted, as empty strings.
                DataSource db = new DataSource(AddSongsActivity.this);
                db.createDatabase();
                db.open();
                db.addSong(songName.getText().toString(), authorName.getText().toString());
                db.close();
                Toast.makeText(AddSongsActivity.this, "Προστέθηκε στην λίστα σας", Toast.LENGTH_LONG).show();
            }
        });

        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent j = new Intent(AddSongsActivity.this, YourSongsActivity.class);
                startActivity(j);
            }
        });

    }
}
