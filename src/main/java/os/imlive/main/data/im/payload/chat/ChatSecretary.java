/*
 * Carries a text and a ChatUser read from the JSON keys text and user. There is a getter but no
 * setter for the user, so it is set only by Gson or by direct field access.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.ChatUser;

public class ChatSecretary {
    @SerializedName("text")
    public String mText;

    @SerializedName("user")
    public ChatUser chatUser;

    public ChatUser getChatUser() {
        return chatUser;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
