/*
 * One team: a fixed name and a score that callers overwrite with setScore rather than add to.
 */
package com.rallafen.ntou;

public class Team {
    private final String name;
    private int score;

    public Team(String name) { this.name = name; }

    public String getName() { return name; }
    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
}
