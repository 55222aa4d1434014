/*
 * Process-wide singleton that every screen reads and changes directly through m(): the setting
 * choices and chosen values, the team list with a rotating current team and a turn counter, the
 * international filter and the song list drawn at random. Changing the team count alters nothing
 * until setTeamNames rebuilds the teams, and scores live only in those Team objects, so each
 * rebuild starts at zero.
 */
package com.rallafen.ntou;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The game held in memory: settings, teams, turns and the song list. Reached by Model.m().
 */
public class Model {
    /**
     * Made on the first m() call and kept for the whole process, which is why each test resets it
     * through Screens.newGame.
     */
    private static Model model;

    /**
     * Choices offered for team count, minutes per turn and rounds; the index fields point into
     * these lists.
     */
    private final List<Integer> teamNoVariants = Arrays.asList(2, 3, 4, 5, 6);
    private final List<Integer> timeNoVariants = Arrays.asList(1, 2, 3, 4, 5);
    private final List<Integer> roundNoVariants = Arrays.asList(1, 2, 3, 4, 5);
    // Each index starts at the position of its starting value in the lists above.
    private int teamIndex = 0, timeIndex = 0, roundIndex = 2;
    /**
     * The values and the indices have separate setters, and nothing here keeps them in step, so
     * callers set both.
     */
    private int teamNumber = 2, timeOfRound = 1, roundNumber = 3;

    private List<Team> teams;
    /**
     * current indexes teams, turnsPlayed counts finished turns across all teams, and currentRound
     * is a 1-based turn number over the whole game, not a per-team round.
     */
    private int current, turnsPlayed, currentRound;
    private boolean showInternational = false;
    private List<Item> items = new ArrayList<>();

    private Model() {
        // Teams exist from the start, so getCurrentTeam works before any game is begun.
        setTeamNames();
    }

    public static Model m() {
        if (model == null) {
            model = new Model();
        }
        return model;
    }

    public List<Integer> getTeamNoVariants() { return teamNoVariants; }
    public List<Integer> getTimeNoVariants() { return timeNoVariants; }
    public List<Integer> getRoundNoVariants() { return roundNoVariants; }

    public int getTeamIndex() { return teamIndex; }
    public void setTeamIndex(int teamIndex) { this.teamIndex = teamIndex; }
    public int getTimeIndex() { return timeIndex; }
    public void setTimeIndex(int timeIndex) { this.timeIndex = timeIndex; }
    public int getRoundIndex() { return roundIndex; }
    public void setRoundIndex(int roundIndex) { this.roundIndex = roundIndex; }

    public int getTeamNumber() { return teamNumber; }
    public void setTeamNumber(int teamNumber) { this.teamNumber = teamNumber; }
    /** Minutes a turn lasts. */
    public int getTimeOfRound() { return timeOfRound; }
    public void setTimeOfRound(int timeOfRound) { this.timeOfRound = timeOfRound; }
    public void setRoundNumber(int roundNumber) { this.roundNumber = roundNumber; }

    /** New teams at score 0, and the turn order starts again from the first team. */
    public void setTeamNames() {
        teams = new ArrayList<>();
        for (int i = 1; i <= teamNumber; i++) {
            teams.add(new Team("Ομάδα " + i));
        }
        current = 0;
        turnsPlayed = 0;
    }

    public List<Team> getTeams() { return teams; }

    public Team getCurrentTeam() { return teams.get(current); }

    /** The turn that was played is counted, and the next team plays; after the last, the first. */
    public void updateCurrent() {
        // With 3 teams, current goes 0, 1, 2, 0; turnsPlayed keeps counting past the wrap.
        current = (current + 1) % teams.size();
        turnsPlayed++;
    }

    /**
     * Takes a snapshot: calling it twice with no updateCurrent in between gives the same number,
     * and after three turns it gives 4.
     */
    public void setCurrentRound() { currentRound = turnsPlayed + 1; }
    public int getCurrentRound() { return currentRound; }
    /** Turns in a game: each team plays as many turns as the round setting says. */
    public int getMaxRounds() { return roundNumber * teamNumber; }

    public boolean isShowInternational() { return showInternational; }
    public void setShowInternational(boolean showInternational) { this.showInternational = showInternational; }

    public void setItems(List<Item> items) { this.items = items; }
    public List<Item> getItems() { return items; }
    /**
     * Empties the very list held here, which is the one passed to setItems, not a copy.
     */
    public void clearItems() { items.clear(); }
    /**
     * Draws with replacement using a new Random each call, so a song can come up twice in a row;
     * an empty list makes nextInt throw IllegalArgumentException.
     */
    public Item getCurrentItem() { return items.get(new Random().nextInt(items.size())); }

    /** Whether the pro songs were bought; nothing in the app sets this preference. */
    public boolean canUserSee(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pro", false);
    }
}
