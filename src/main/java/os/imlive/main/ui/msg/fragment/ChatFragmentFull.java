/*
 * Full-screen variant of the chat fragment: it differs from ChatFragmentBase only in its layout
 * and in the static factories that pack launch options into the argument Bundle.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.chat.ChatShareInfo;
import os.imlive.main.data.model.ChatUser;

public class ChatFragmentFull extends ChatFragmentBase {

    /**
     * Stores the three flags under plain string keys; a reader of these arguments must use the
     * same spelling, such as fromUser rather than isFromUserInfo.
     */
    public static ChatFragmentFull newInstance(boolean fromLive, ChatUser chatUser, boolean isFromUserInfo) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        args.putParcelable("chatUser", chatUser);
        args.putBoolean("fromUser", isFromUserInfo);
        ChatFragmentFull fragment = new ChatFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The showGiftTip parameter is stored under the key sendPoke, and chatShareInfo under
     * shareInfo; both are absent from the Bundle when the three-argument factory is used.
     */
    public static ChatFragmentFull newInstance(boolean fromLive, ChatUser chatUser, boolean isFromUserInfo, boolean showGiftTip, ChatShareInfo chatShareInfo) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        args.putParcelable("chatUser", chatUser);
        args.putBoolean("fromUser", isFromUserInfo);
        args.putBoolean("sendPoke", showGiftTip);
        args.putParcelable("shareInfo", chatShareInfo);
        ChatFragmentFull fragment = new ChatFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_personal_chat_full;
    }

}
