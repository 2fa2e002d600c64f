/*
 * Sends a request to a URL and hands its response to a callback.
 */
package com.jm.leaderboard;

public interface RequestMaker {
    public void MakeRequest(String url, RequestCallback callback);
}
