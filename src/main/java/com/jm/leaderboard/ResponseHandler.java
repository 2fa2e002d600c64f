/*
 * Consumes the raw text of a server response.
 */
package com.jm.leaderboard;

public interface ResponseHandler {
    void HandleResponse(String responseContent);
}
