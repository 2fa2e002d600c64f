/*
 * Turns a board reply into a LeaderboardInfo with the JSON adapter and passes it to the presenter
 * to show.
 */
package com.jm.leaderboard;

public class GetBoardInfoResponseHandler implements ResponseHandler {
    private SlotMachineJsonAdapter jsonAdapter;
    private LeaderboardPresenter presenter;

    public GetBoardInfoResponseHandler(SlotMachineJsonAdapter jsonAdapter, LeaderboardPresenter presenter) {
        this.jsonAdapter = jsonAdapter;
        this.presenter = presenter;
    }

    @Override
    public void HandleResponse(String responseContent) {
        try {
            LeaderboardInfo info = jsonAdapter.GetBoardInfo(responseContent);
            presenter.ShowLeaderboard(info);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
