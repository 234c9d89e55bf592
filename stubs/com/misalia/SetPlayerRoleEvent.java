// Stand-in for the web-game SDK's SetPlayerRoleEvent (outside code): sets the user's role in the game page.
package com.misalia;

public class SetPlayerRoleEvent {
    public final int role;

    public SetPlayerRoleEvent(int role) {
        this.role = role;
    }
}
