/*
 * Receives the exception a request maker reports for a failed request.
 */
package com.jm.leaderboard;

public interface ExceptionHandler {
    public void HandleException(Exception ex);
}
