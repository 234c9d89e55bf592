// Asks the game page to seat the user.
package com.misalia;

public class JoinGameEvent {
    public final int seatID;

    public JoinGameEvent(int seatID) {
        this.seatID = seatID;
    }
}
