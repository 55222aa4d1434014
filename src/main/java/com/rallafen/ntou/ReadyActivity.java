/*
 * Runs one timed turn for the current team: it opens the song database, shows a random song, and
 * counts a point each time "go" is tapped, while "no" only draws another song. A CountDownTimer is
 * started in onResume and cancelled in onPause, and it keeps the remaining time in timeLeft, so a
 * paused turn resumes where it stopped. When time runs out, the counted points are added to the
 * team in the shared Model. The screen then moves to FinishActivity on the last round, or to
 * TeamPrompt after updateCurrent otherwise.
 */
package com.rallafen.ntou;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.manolovn.colorbrewer.ColorBrewer;
import com.manolovn.trianglify.TrianglifyView;

import java.util.Random;

public class ReadyActivity extends ActionBarActivity {
    ImageView go,next;
    MyTextView title,star;
    TextView time,score,teamName;
    DataSource db;
    int max = 0;
    /**
     * Milliseconds left in the turn, read from the Model when the activity is built. The round
     * length is in minutes plus one extra second, so a 1-minute round starts at 61000 ms.
     */
    long timeLeft=Model.m().getTimeOfRound()*60000+1000;
    CountDownTimer timer;
    /**
     * Points won during this turn; they are kept here and only credited to the team in onFinish.
     */
    int scoreCounter=0;
    Item current;

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is only created in startCounter. onResume always runs before onPause, so it is
        // set by now.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds a fresh timer from timeLeft, so the countdown continues from the last
        // tick rather than from the full round.
        startCounter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database opened in onCreate stays open for the draws made by the buttons and is
        // closed only here.
        db.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready);
        getSupportActionBar().hide();
        Model.m().setCurrentRound();

        TrianglifyView trianglifyView = (TrianglifyView)findViewById(R.id.trianglify);
        trianglifyView.setDrawingCacheEnabled(false);
        trianglifyView.getDrawable().setColor(ColorBrewer.Oranges);
        trianglifyView.setDrawingCacheEnabled(true);

        go = (ImageView)findViewById(R.id.go);
        next = (ImageView)findViewById(R.id.no);
        Typeface.createFromAsset(getAssets(),"db/times.ttf");

        title = (MyTextView)findViewById(R.id.title);
        star = (MyTextView)findViewById(R.id.star);
        time = (TextView)findViewById(R.id.time);
        score = (TextView)findViewById(R.id.score);
        teamName = (TextView)findViewById(R.id.teamName);
        db = new DataSource(this);
        db.createDatabase();
        db.open();
        db.getAllSongs();
        // The song count bounds the random index; nextInt needs it above zero, so the database
        // must hold at least one song.
        max = db.getSongsCount();
        score.setText("0");

        Random generator = new Random();
        int i = generator.nextInt(max);
        current = db.getSong(i);

        setStaticText();

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Random generator = new Random();
                int i = generator.nextInt(max);
                current = db.getSong(i);
                setStaticText();
                // "go" counts the shown song as guessed before the next one is drawn.
                scoreCounter++;
                score.setText(scoreCounter+"");
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Random generator = new Random();
                int i = generator.nextInt(max);
                current = db.getSong(i);
                setStaticText();
            }
        });

        Team t = Model.m().getCurrentTeam();
        teamName.setText(t.getName());

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("3E04484ADDA9A52622FE935F72D644E9");
        AdRequest adRequest = adRequestBuilder.build();
        mAdView.loadAd(adRequest);
    }

    public void startCounter(){
        timer = new CountDownTimer(timeLeft, 1000) {

            public void onTick(long millisUntilFinished) {
                time.setText(millisUntilFinished / 1000 + "");
                // Saving the remaining time on every tick is what lets onPause and onResume carry
                // the countdown over.
                timeLeft = millisUntilFinished;
            }

            public void onFinish() {
                Team t = Model.m().getCurrentTeam();
                // Points are added before updateCurrent moves the model on, so they go to the team
                // that just played.
                t.setScore(t.getScore() + scoreCounter);

                Log.i("","current round is:   "+Model.m().getCurrentRound());
                Log.i("","max round is:   "+Model.m().getMaxRounds());

                // Example: with 3 rounds, rounds 1 and 2 lead to TeamPrompt and round 3 ends the
                // game.
                if(Model.m().getCurrentRound()==Model.m().getMaxRounds()){
                    Intent intent =new Intent(ReadyActivity.this,FinishActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Model.m().updateCurrent();
                    Intent intent =new Intent(ReadyActivity.this,TeamPrompt.class);
                    startActivity(intent);
                    finish();
                }
                timer.cancel();
            }
        };
        timer.start();
    }

    public void setStaticText(){
        title.setText(current.getName());
        // The star field is parsed as HTML, so markup in it is rendered as styled text.
        star.setText(Html.fromHtml(current.getStar()), TextView.BufferType.SPANNABLE);
    }

}
