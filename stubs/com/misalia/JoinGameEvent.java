// Stand-in for the web-game SDK's JoinGameEvent (outside code): asks the game page to seat the user.
package com.misalia;

public class JoinGameEvent {
    public final int seatID;

    public JoinGameEvent(int seatID) {
        this.seatID = seatID;
    }
}
