/*
 * Receives the response body of a completed request as a string.
 */
package com.jm.leaderboard;

public interface RequestCallback {
    public void Execute(String response);
}
