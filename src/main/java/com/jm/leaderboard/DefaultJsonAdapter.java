/*
 * Parses the server's JSON replies: a registration reply into its integer id, and a board reply
 * into a LeaderboardInfo. A missing key or a value of the wrong type raises JSONException to the
 * caller.
 */
package com.jm.leaderboard;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultJsonAdapter implements SlotMachineJsonAdapter {
    @Override
    public int GetId(String jsonString) throws JSONException {
        JSONObject input =  new JSONObject(jsonString);
        return input.getInt("id");
    }

    @Override
    public LeaderboardInfo GetBoardInfo(String jsonString) throws JSONException {
        JSONObject jsonObject =  new JSONObject(jsonString);

        int score = jsonObject.getInt("score");
        int toNextRank = jsonObject.getInt("toNextRank");
        int position = jsonObject.getInt("position");
        JSONArray jsonGroups = jsonObject.getJSONArray("board");
        int length = jsonGroups.length();
        ArrayList<Pair<String,Integer>> groups = new ArrayList<Pair<String,Integer>>(length);
        for(int i = 0; i < length; i++){
            JSONObject current = jsonGroups.getJSONObject(i);
            // Board entries use the upper-case keys NAME and SCORE, unlike the top-level keys.
            // Array order is kept, and it fixes the rank numbers the list shows.
            groups.add(new Pair<String, Integer>(current.getString("NAME"),current.getInt("SCORE")));
        }

        // The reply's position becomes the rank; the constructor takes toNextRank, score, rank,
        // board in that order.
        return new LeaderboardInfo(toNextRank,score,position,groups);
    }
}
