/*
 * Registers the player with the leaderboard server under a stable device identifier, asking for a
 * name first when none is stored. The static id method resolves that identifier once per process:
 * from the in-memory cache, then from a private preferences file, and otherwise from the device's
 * Android id or a random UUID, which it then saves. FirstTimeID tells callers whether no
 * identifier has been saved yet. RequestId sends the registration request with the identifier and
 * stored name, hands the reply to a GetIdResponseHandler that stores the server's numeric id, and
 * then runs the caller's continuation.
 */
package com.jm.leaderboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public class DefaultIdRequester implements IdRequester {

    private PersistentStateManager stateManager;
    private Activity context;
    private RequestMaker requestMaker;
    private NameRequester nameRequester;
    private ResponseHandler idResponseHandler;


    public DefaultIdRequester(PersistentStateManager stateManager, Activity context) {
        this.stateManager = stateManager;
        this.context = context;
        // Failures reported by the request maker are shown as a generic connection-error dialog on
        // the given activity.
        this.requestMaker = new RequestTask(new ExceptionHandler() {
            @Override
            public void HandleException(Exception ex) {
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setTitle("Conexion Error!!!")
                        .setMessage("An error has ocurred")
                        .create();
                alertDialog.show();
            }
        });

        this.nameRequester = new DefaultNameRequester(stateManager, context);
        this.idResponseHandler = new GetIdResponseHandler(stateManager, new DefaultJsonAdapter());
    }


    /**
     * Synchronized, so two threads resolving the id at once can't each generate and save a
     * different value.
     */
    public static synchronized String id(Context context) {
        if (uniqueID == null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            if (uniqueID == null) {
                // Prefer the device's Android id, fall back to a random UUID
                String android_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                if (android_id == null) uniqueID = UUID.randomUUID().toString();
                else uniqueID = android_id;
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(PREF_UNIQUE_ID, uniqueID);
                editor.commit();
            }
        }
        return uniqueID;
    }

    /**
     * Unlike id, this never creates or saves an identifier; it only loads a saved one into the
     * shared cache. It returns true only when the cache is empty and preferences hold none, so
     * once id has run in this process it always returns false.
     */
    public static boolean FirstTimeID(Context context){
        boolean res = false;
        if (uniqueID == null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            if (uniqueID == null) {
                res = true;
            }

        }
        return res;
    }

    /**
     * Used both as the preferences file name and as the key inside that file.
     */
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    /**
     * Process-wide cache shared by id and FirstTimeID; null means not resolved yet.
     */
    private static String uniqueID = null;

    @Override
    public void RequestId(final Runnable after) {
        String name = stateManager.GetName();

        // With no stored name the name dialog runs first, and registration is sent from its
        // continuation so the request carries the name just entered.
        if (name == null) {
            nameRequester.RequestName(new Runnable() {
                @Override
                public void run() {
                    try {
                        requestMaker.MakeRequest("http://leaderboard.example/apacheflight/registerPlayer.php?&id=" + URLEncoder.encode(id(context), "UTF-8") +
                                "&name=" + URLEncoder.encode(stateManager.GetName(), "UTF-8"), new RequestCallback() {

                            @Override
                            public void Execute(String response) {
                                // If the reply isn't valid JSON, the handler only logs it and the
                                // continuation still runs.
                                idResponseHandler.HandleResponse(response);
                                after.run();
                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is always supported on Java platforms, so this catch only
                        // satisfies the checked exception.
                        e.printStackTrace();
                    }
                }
            });
        } else {
            try {
                // Same registration request as above, sent at once because a name is already
                // stored.
                requestMaker.MakeRequest("http://leaderboard.example/apacheflight/registerPlayer.php?&id=" + URLEncoder.encode(id(context), "UTF-8") + "&name=" + URLEncoder.encode(stateManager.GetName(), "UTF-8"), new RequestCallback() {

                    @Override
                    public void Execute(String response) {
                        idResponseHandler.HandleResponse(response);
                        after.run();
                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }


    }

}
