/*
 * Sends the player's current credits to the leaderboard server as their score, behind a spinner
 * the user can't cancel. If no device identifier has been saved yet, it first registers through
 * DefaultIdRequester, which may ask for a name, and submits from that continuation. Otherwise it
 * submits at once. The spinner closes on success or on a reported connection error.
 */
package com.jm.leaderboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DefaultScoreSubmiter implements ScoreSubmiter {

    private final Activity context;
    private ProgressDialog dialog;
    private PersistentStateManager manager;
    private RequestMaker requestMaker;
    private IdRequester idRequester;

    public DefaultScoreSubmiter(PersistentStateManager manager, Activity context) {
        this.manager = manager;
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setMessage("Connecting to Server");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        // The error path dismisses the shared spinner first, so it doesn't stay up behind the
        // error dialog.
        this.requestMaker = new RequestTask(new ExceptionHandler() {
            @Override
            public void HandleException(Exception ex) {
                dialog.dismiss();
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setTitle("Conexion Error!!!")
                        .setMessage("An error has ocurred")
                        .create();
                alertDialog.show();
            }
        });
        this.idRequester = new DefaultIdRequester(manager, context);
    }

    @Override
    public void SubmitScore(final Runnable after) {
        dialog.show();
        // True only until an identifier has been saved, so registration happens once rather than
        // on every submission.
        if (DefaultIdRequester.FirstTimeID(context)) {
            this.idRequester.RequestId(new Runnable() {
                @Override
                public void run() {
                    ExecuteSubmission(after);
                }
            });
        } else {
            ExecuteSubmission(after);
        }
    }

    public void ExecuteSubmission(final Runnable after) {
        try {
            // The score comes from GetCredits, which is never negative because a missing or
            // negative value is reset to 0.
            requestMaker.MakeRequest("http://leaderboard.example/apacheflight/submitScore.php?&id="+
                            URLEncoder.encode(DefaultIdRequester.id(context),"UTF-8") +
                            "&name=" +
                            URLEncoder.encode(manager.GetName(),"UTF-8") +
                            "&score=" +
                            manager.GetCredits()
                    ,
                    new RequestCallback() {
                        @Override
                        public void Execute(String response) {
                            dialog.dismiss();
                            Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
                            // The caller's continuation runs only from this success callback.
                            after.run();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch only satisfies the checked exception.
            e.printStackTrace();
        }
    }
}
