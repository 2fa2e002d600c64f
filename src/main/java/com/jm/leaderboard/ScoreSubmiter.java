/*
 * Contract for sending the player's score, then running a continuation.
 */
package com.jm.leaderboard;

public interface ScoreSubmiter {
    public void SubmitScore(final Runnable after);
}
