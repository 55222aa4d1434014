/*
 * Lists the songs the user has added and lets each be deleted. The list is read once from the song
 * database when the screen is created. The database stays open for deletes and is closed in
 * onDestroy. Tapping a row's delete icon removes the song from the database first and then from
 * the adapter, which refreshes the list.
 */
package com.rallafen.ntou;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.manolovn.colorbrewer.ColorBrewer;
import com.manolovn.trianglify.TrianglifyView;

public class YourSongsActivity extends ActionBarActivity {
    ListView listView;
    DataSource db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_songs);
        getSupportActionBar().hide();

        TrianglifyView trianglifyView = (TrianglifyView)findViewById(R.id.trianglify);
        trianglifyView.setDrawingCacheEnabled(false);
        trianglifyView.getDrawable().setColor(ColorBrewer.Greys);
        trianglifyView.setDrawingCacheEnabled(true);

        listView = (ListView)findViewById(R.id.listView);
        setupList();

    }

    private void setupList() {
        // It stays open while rows can still be deleted, and is closed with the screen.
        db = new DataSource(this);
        db.createDatabase();
        db.open();

        // getUserSongs is read once, so rows added elsewhere appear only when the screen is
        // created again.
        final ArrayAdapter<Item> listAdapter = new ArrayAdapter<Item>(this, R.layout.songs_cell, db.getUserSongs()) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                View cellView = convertView;

                // Cells are inflated only when none can be recycled, and their views are cached in
                // a TagHolder.
                TagHolder tag;
                // create a new "Holding Cell" for the Cell's Components
                if (convertView == null) {

                    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
                    cellView = mInflater.inflate(R.layout.songs_cell, null);

                    tag = new TagHolder();
                    tag.name = (TextView) cellView.findViewById(R.id.song_name);
                    tag.author = (TextView) cellView.findViewById(R.id.author_name);
                    tag.delete=(ImageView) cellView.findViewById(R.id.delete);
                    cellView.setTag(tag);

                } else {
                    tag = (TagHolder) cellView.getTag();
                }

                //set the Holding Cell's Text
                try {
                    final Item song = getItem(position);
                    tag.name.setText(song.getName());
                    // The second line of the cell shows the item's star field.
                    tag.author.setText(song.getStar()+"");

                    // The listener is set on every bind, replacing the one from the cell's
                    // previous row, so a recycled delete icon always acts on the song now shown.
                    tag.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The song is deleted from the database by id before its adapter entry
                            // goes. ArrayAdapter.remove then notifies the list, which rebinds the
                            // rows and gives each listener its new position.
                            db.removeSong(song.getItemID());
                            Toast.makeText(YourSongsActivity.this,"Διαγράφηκε επιτυχώς",Toast.LENGTH_LONG).show();
                            remove(getItem(position));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return cellView;
            }
        };

        listView.setAdapter(listAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in setupList.
        db.close();
    }

    /**
     * Caches the three views of a song cell.
     */
    class TagHolder {
        TextView name;
        TextView author;
        ImageView delete;
    }



}
