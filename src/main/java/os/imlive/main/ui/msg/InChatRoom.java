/*
 * Holds one global flag, sInChatRoom, which starts as false.
 */
package os.imlive.main.ui.msg;

public class InChatRoom {

    public static boolean sInChatRoom = false;
}
