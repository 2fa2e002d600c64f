/*
 * Parses the registration reply for its numeric id and stores it through PersistentStateManager.
 */
package com.jm.leaderboard;

import org.json.JSONException;

public class GetIdResponseHandler implements ResponseHandler {
    private PersistentStateManager manager;
    private SlotMachineJsonAdapter adapter;

    public GetIdResponseHandler(PersistentStateManager manager, SlotMachineJsonAdapter adapter) {
        this.manager = manager;
        this.adapter = adapter;
    }

    @Override
    public void HandleResponse(String responseContent) {
        try {
            manager.SetId(adapter.GetId(responseContent));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
