/*
 * Lets the player change game settings stored in the shared Model: team count, round time, round
 * count and the international toggle. Each spinner is filled from a Model list of allowed values
 * and preselected from a stored index. Its listener writes both the chosen index and the value at
 * that index back to the Model. Because the Model is shared, the values take effect when later
 * screens read them, for example the round time that ReadyActivity turns into milliseconds.
 */
package com.rallafen.ntou;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.manolovn.colorbrewer.ColorBrewer;
import com.manolovn.trianglify.TrianglifyView;

public class SettingsActivity extends ActionBarActivity {
    ToggleButton button;
    Spinner teamSpinner;
    Spinner timeSpinner;
    Spinner roundSpinner;
    /**
     * Raw adapters over the Model's variant lists, so a position in a spinner is also the index
     * into the matching list.
     */
    ArrayAdapter teamArrayAdapter;
    ArrayAdapter timeArrayAdapter;
    ArrayAdapter roundArrayAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().hide();

        TrianglifyView trianglifyView = (TrianglifyView)findViewById(R.id.trianglify);
        trianglifyView.setDrawingCacheEnabled(false);
        trianglifyView.getDrawable().setColor(ColorBrewer.Greys);
        trianglifyView.setDrawingCacheEnabled(true);

        button = (ToggleButton)findViewById(R.id.intSwitch);
        teamSpinner = (Spinner)findViewById(R.id.teamSpinner);
        timeSpinner = (Spinner)findViewById(R.id.timeSpinner);
        roundSpinner = (Spinner)findViewById(R.id.roundSpinner);

        // All three spinners use the same cell layout for the closed view and a dark layout for
        // the drop-down list.
        teamArrayAdapter = new ArrayAdapter<>(this,R.layout.spinner_layout1,R.id.spinnerTV,Model.m().getTeamNoVariants());
        timeArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout1,R.id.spinnerTV,Model.m().getTimeNoVariants());
        roundArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout1,R.id.spinnerTV,Model.m().getRoundNoVariants());

        teamArrayAdapter.setDropDownViewResource(R.layout.spinner_layout_dark);
        timeArrayAdapter.setDropDownViewResource(R.layout.spinner_layout_dark);
        roundArrayAdapter.setDropDownViewResource(R.layout.spinner_layout_dark);

        teamSpinner.setAdapter(teamArrayAdapter);
        timeSpinner.setAdapter(timeArrayAdapter);
        roundSpinner.setAdapter(roundArrayAdapter);
        // Restoring the stored indexes makes each spinner open on the value chosen last time
        // rather than on the first entry.
        teamSpinner.setSelection(Model.m().getTeamIndex());
        timeSpinner.setSelection(Model.m().getTimeIndex());
        roundSpinner.setSelection(Model.m().getRoundIndex());
        button.setChecked(Model.m().isShowInternational());
        // Listeners are attached through setSpinners only after the adapters and selections are in
        // place.
        setSpinners();
    }

    public void setSpinners(){
        teamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The index is kept only to restore the spinner, while the value itself goes
                // through setTeamNumber. The list is raw, so the element is cast to Integer.
                Model.m().setTeamIndex(position);
                Model.m().setTeamNumber((Integer)Model.m().getTeamNoVariants().get(position));
                // setTeamNames is called after the new count is stored, so it works with that
                // count.
                Model.m().setTeamNames();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Model.m().setTimeIndex(position);
                // The value is a number of minutes: choosing 2 makes ReadyActivity start its
                // countdown at 2 * 60000 + 1000 = 121000 ms.
                Model.m().setTimeOfRound((Integer)Model.m().getTimeNoVariants().get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        roundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Model.m().setRoundIndex(position);
                // The round count is what PlayActivity and ReadyActivity compare with the current
                // round to decide when the game ends.
                Model.m().setRoundNumber((Integer)Model.m().getRoundNoVariants().get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Model.m().setShowInternational(isChecked);
                // Items held by the Model are cleared whenever the toggle changes, in either
                // direction.
                Model.m().clearItems();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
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
            // The settings item is consumed here with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
