/*
 * Shows whose turn is next and a score table between turns. The team name comes from the Model's
 * current team. A grid with one column per team lists every team's name and score through an
 * adapter that recycles cells. Tapping "go" starts ReadyActivity and finishes this screen, and an
 * ad banner is loaded on each creation.
 */
package com.rallafen.ntou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.manolovn.colorbrewer.ColorBrewer;
import com.manolovn.trianglify.TrianglifyView;

public class TeamPrompt extends ActionBarActivity {
    TextView teamName;
    GridView scoreGrid;
    ImageView go;
    int time = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_prompt);
        getSupportActionBar().hide();

        teamName = (TextView)findViewById(R.id.teamName);
        teamName.setText(Model.m().getCurrentTeam().getName());
        scoreGrid = (GridView)findViewById(R.id.scoreGrid);
        go = (ImageView)findViewById(R.id.go);
        // One column per team puts all teams side by side in one row when the team list has that
        // many entries; for example, 4 teams give 4 columns.
        scoreGrid.setNumColumns(Model.m().getTeamNumber());
        setupList();
        TrianglifyView trianglifyView = (TrianglifyView)findViewById(R.id.trianglify);
        trianglifyView.setDrawingCacheEnabled(false);
        trianglifyView.getDrawable().setColor(ColorBrewer.Oranges);
        trianglifyView.setDrawingCacheEnabled(true);

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamPrompt.this,ReadyActivity.class);
                startActivity(intent);
                // finish() removes this prompt, so each later turn gets a freshly created one
                // showing the updated scores.
                finish();
            }
        });

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        adRequestBuilder.addTestDevice("3E04484ADDA9A52622FE935F72D644E9");
        AdRequest adRequest = adRequestBuilder.build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v("MyApp", "onDestroy");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_team_prompt, menu);
        return true;
    }

    private void setupList() {
        // Adapter over the Model's team list; the scores shown are those read when each cell is
        // bound.
        final ArrayAdapter<Team> listAdapter = new ArrayAdapter<Team>(this, R.layout.team_cell, Model.m().getTeams()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View cellView = convertView;

                // A fresh cell is inflated only when none can be reused, and its found views are
                // cached in a TagHolder on the cell so recycled cells skip the lookups.
                TagHolder tag;
                // create a new "Holding Cell" for the Cell's Components
                if (convertView == null) {

                    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
                    cellView = mInflater.inflate(R.layout.team_cell, null);

                    tag = new TagHolder();
                    tag.name = (TextView) cellView.findViewById(R.id.teamName);
                    tag.score=(TextView) cellView.findViewById(R.id.pointsText);
                    cellView.setTag(tag);

                } else {
                    // Recycled cells always carry the TagHolder set when they were inflated.
                    tag = (TagHolder) cellView.getTag();
                }

                //set the Holding Cell's Text
                try {
                    // Any error while filling a cell is printed, and the cell is still returned,
                    // possibly showing its old text.
                    Team item = getItem(position);
                    tag.name.setText(item.getName());
                    tag.score.setText(item.getScore()+"");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return cellView;
            }
        };
        scoreGrid.setAdapter(listAdapter);
    }

    /**
     * Caches one cell's name and score views.
     */
    class TagHolder {
        TextView name;
        TextView score;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
