package com.rallafen.ntou;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * One timed turn that shows a single item. The turn ends on timeout, on "yes" or on "no"; each
 * starts one next screen and finishes this one. Leaving the screen cancels the timer.
 */
public class PlayActivity extends ActionBarActivity {
    MyTextView title;
    Button yes,no;
    TextView time;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        getSupportActionBar().hide();
        // This runs on every creation of this screen, before any of the round checks below read
        // the current round.
        Model.m().setCurrentRound();

        time = (TextView)findViewById(R.id.time);
        yes=(Button)findViewById(R.id.yes);
        no=(Button)findViewById(R.id.no);
        title = (MyTextView)findViewById(R.id.title);

        title.setText(Model.m().getCurrentItem().getName());

        // Length is minutes × 60000 ms plus one second. For a 1-minute round that is 61000 ms, so
        // the first tick shows 60 rather than 59.
        timer = new CountDownTimer(Model.m().getTimeOfRound() * 60000+1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 60999 ms displays as 60.
                time.setText(""+millisUntilFinished / 1000);
            }

            public void onFinish() {
                // On the last round the game ends. Otherwise updateCurrent runs before TeamPrompt
                // starts, so that screen's getCurrentTeam sees the updated state.
                if(Model.m().getCurrentRound()==Model.m().getMaxRounds()){
                    Intent intent = new Intent(PlayActivity.this,FinishActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Model.m().updateCurrent();
                    Intent intent =new Intent(PlayActivity.this,TeamPrompt.class);
                    startActivity(intent);
                    finish();
                }
            }
        }.start();

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel first so the timer's onFinish cannot also fire and start a second screen.
                timer.cancel();
                if(Model.m().getCurrentRound()==Model.m().getMaxRounds()){
                    Intent intent = new Intent(PlayActivity.this,FinishActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Model.m().updateCurrent();
                    Intent intent = new Intent(PlayActivity.this,TeamPrompt.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                // The point is added before the model moves on, so it goes to the team that just
                // played, on the final round too.
                Team t = Model.m().getCurrentTeam();
                t.setScore(t.getScore() + 1);
                if(Model.m().getCurrentRound()==Model.m().getMaxRounds()){
                    Intent intent = new Intent(PlayActivity.this,FinishActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Model.m().updateCurrent();
                    Intent intent = new Intent(PlayActivity.this,TeamPrompt.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_play, menu);
        return true;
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
