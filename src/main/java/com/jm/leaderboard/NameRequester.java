/*
 * Contract for asking the player for a name, then running a continuation.
 */
package com.jm.leaderboard;

public interface NameRequester {
    void RequestName(Runnable after);
}
