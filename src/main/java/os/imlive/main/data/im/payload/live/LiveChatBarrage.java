/*
 * Holds one chat barrage message as Gson reads it from JSON: the text, the sending user, a content
 * style and a popo URL, each bound to the key in its annotation and reached through plain getters
 * and setters.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveChatBarrage {

  @SerializedName("text")
  public String mText;
  @SerializedName("user")
  public LiveUser mUser;
  @SerializedName("contentStyle")
  public ContentStyle contentStyle;
  @SerializedName("popoUrl")
  public String popoUrl;

  public ContentStyle getContentStyle() {
    return contentStyle;
  }

  public String getPopoUrl() {
    return popoUrl;
  }

  public String getText() {
    return mText;
  }

  public LiveUser getUser() {
    return mUser;
  }

  public void setContentStyle(ContentStyle contentStyle) {
    this.contentStyle = contentStyle;
  }

  public void setPopoUrl(String popoUrl) {
    this.popoUrl = popoUrl;
  }

  public void setText(String text) {
    mText = text;
  }

  public void setUser(LiveUser user) {
    mUser = user;
  }
}
