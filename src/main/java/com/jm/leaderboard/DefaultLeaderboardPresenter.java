/*
 * Shows a LeaderboardInfo in a modal dialog. The header holds the player's rank and score and the
 * points to the next rank, with the board rows listed below it. The rows come from
 * CustomArrayAdapter, so their numbering follows the board's order.
 */
package com.jm.leaderboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.games.apacheflight.R;

public class DefaultLeaderboardPresenter implements LeaderboardPresenter {
    private Activity context;

    public DefaultLeaderboardPresenter(Activity context) {
        this.context = context;
    }

    @Override
    public void ShowLeaderboard(LeaderboardInfo boardInfo) {
        AlertDialog dialog = initializeLeaderBoardDialog(boardInfo);
        dialog.show();
    }

    private AlertDialog initializeLeaderBoardDialog(LeaderboardInfo boardInfo) {
        View view = View.inflate(context, R.layout.leaderboard, null);
        ((TextView) view
                .findViewById(R.id.rank))
                .setText(boardInfo.getRank() + " with score: "+ boardInfo.getScore());
        // A player at rank 1 has no next rank, so the whole rankLayout row is removed instead of
        // filled. The cast needs the inflated root of the leaderboard layout to be a LinearLayout.
        if (boardInfo.getRank() != 1) {
            ((TextView) view
                    .findViewById(R.id.toNextRank))
                    .setText(boardInfo.getToNextRank() + "");
        } else {
            ((LinearLayout) view).removeView(view.findViewById(R.id.rankLayout));
        }

        AlertDialog res =  new AlertDialog.Builder(context)
                .setTitle("Leaderboard")
                .setView(view)
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {

                    // An empty handler is enough here, because the dialog's own button handling
                    // closes it.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })

                .setAdapter(
                        new CustomArrayAdapter(
                                context,
                                R.layout.leaderboard_item,
                                boardInfo.getBoard()),
                        new DialogInterface.OnClickListener() {

                            // Row taps carry no action of their own.
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .create();
        // Ties the dialog to the activity that shows it.
        res.setOwnerActivity(context);
        return res;
    }
}
