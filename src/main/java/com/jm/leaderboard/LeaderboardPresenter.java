/*
 * Contract for displaying a parsed board to the player.
 */
package com.jm.leaderboard;

public interface LeaderboardPresenter {
    void ShowLeaderboard(LeaderboardInfo boardInfo);
}
