/*
 * Fetches and shows the leaderboard. It raises a spinner the user can't cancel, makes sure the
 * player is registered, then requests the board with the id, the requested row count, the current
 * credits and the name. The reply goes through GetBoardInfoResponseHandler, which parses it and
 * opens the board dialog. A connection error reported by the request maker closes the spinner and
 * shows an error dialog instead.
 */
package com.jm.leaderboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LeaderboardTriggerer {
    private final Activity context;
    /**
     * One spinner is shared by both request paths and by the error handler.
     */
    ProgressDialog dialog;
    private PersistentStateManager manager;
    private RequestMaker requestMaker;
    private ResponseHandler boardInfoResponseHandler;
    private IdRequester idRequester;

    public LeaderboardTriggerer(PersistentStateManager manager, Activity context) {
        this.manager = manager;
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setMessage("Fetching scores.");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        this.idRequester = new DefaultIdRequester(manager, context);
        this.requestMaker = new RequestTask(new ExceptionHandler() {
            @Override
            public void HandleException(Exception ex) {
                // Dismissed before the error dialog appears, so the spinner doesn't stay up behind
                // it.
                dialog.dismiss();
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setTitle("Conexion Error!!!")
                        .setMessage("An error has ocurred")
                        .create();
                alertDialog.show();
            }
        });
        boardInfoResponseHandler = new GetBoardInfoResponseHandler(
                new DefaultJsonAdapter(),
                new DefaultLeaderboardPresenter(
                        context));

    }

    /**
     * boardLength is passed through unchanged as the count of rows to request.
     */
    public void TriggerLeaderBoard(final int boardLength) {
        // Only before any identifier has been saved does the fetch wait for registration, which
        // may first open the name dialog.
        if (DefaultIdRequester.FirstTimeID(context)) {
            dialog.show();
            this.idRequester.RequestId(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Built inside the continuation so it reads the name that
                                // registration may have just stored; reading it earlier could miss
                                // that name.
                                requestMaker.MakeRequest("http://leaderboard.example/apacheflight/getBoardInfo.php?&id=" +
                                                URLEncoder.encode(DefaultIdRequester.id(context), "UTF-8") +
                                                "&count=" +
                                                boardLength +
                                                "&score=" +
                                                manager.GetCredits() +
                                                "&name=" +
                                                URLEncoder.encode(manager.GetName(), "UTF-8")
                                        ,
                                        new RequestCallback() {
                                            @Override
                                            public void Execute(String response) {
                                                // The spinner is closed before the reply is parsed,
                                                // so the board dialog doesn't open under it.
                                                dialog.dismiss();
                                                boardInfoResponseHandler.HandleResponse(response);
                                            }
                                        }
                                );
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );

        } else {
            dialog.show();

            try {
                // Same board request as above, sent directly because an identifier is already
                // saved.
                requestMaker.MakeRequest("http://leaderboard.example/apacheflight/getBoardInfo.php?&id=" +
                                URLEncoder.encode(DefaultIdRequester.id(context), "UTF-8") +
                                "&count=" +
                                boardLength +
                                "&score=" +
                                manager.GetCredits() +
                                "&name=" +
                                URLEncoder.encode(manager.GetName(), "UTF-8")
                        ,
                        new RequestCallback() {
                            @Override
                            public void Execute(String response) {
                                dialog.dismiss();
                                boardInfoResponseHandler.HandleResponse(response);
                            }
                        }
                );
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always available, so this catch exists only for the checked exception.
                e.printStackTrace();
            }
        }


    }
}
