// Sets the user's role in the game page.
package com.misalia;

public class SetPlayerRoleEvent {
    public final int role;

    public SetPlayerRoleEvent(int role) {
        this.role = role;
    }
}
