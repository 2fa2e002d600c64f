/*
 * Parses server JSON replies into an id or a board, throwing JSONException on bad input.
 */
package com.jm.leaderboard;

import org.json.JSONException;

public interface SlotMachineJsonAdapter {
    int GetId(String jsonString) throws JSONException;

    LeaderboardInfo GetBoardInfo(String jsonString) throws JSONException;
}
