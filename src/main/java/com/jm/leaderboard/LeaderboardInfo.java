/*
 * Holds one parsed board reply: the player's rank, score and gap to the next rank, plus the
 * ordered name/score rows.
 */
package com.jm.leaderboard;

import android.util.Pair;

import java.util.ArrayList;

public class LeaderboardInfo {
    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<Pair<String, Integer>> getBoard() {
        return board;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public int getToNextRank() {
        return toNextRank;
    }

    private int toNextRank;
    private int score;
    private int rank;
    private ArrayList<Pair<String, Integer>> board;

    /**
     * The argument order is toNextRank, score, rank, board, which differs from the order in which
     * the reply is read.
     */
    public LeaderboardInfo(int toNextRank, int score, int rank, ArrayList<Pair<String, Integer>> board) {
        this.toNextRank = toNextRank;
        this.score = score;
        this.rank = rank;
        this.board = board;
    }
}
