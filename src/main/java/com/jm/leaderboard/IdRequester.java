/*
 * Contract for registering the player, then running a given continuation.
 */
package com.jm.leaderboard;

public interface IdRequester {
    public void RequestId(final Runnable after);
}
