/*
 * Holds one background entry: its id, image, name, expiry time and preview address, plus a flag
 * for whether it is in use. It is a Serializable bean with plain getters and setters.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

/**
 * As a Serializable with no declared serialVersionUID, its serialized form depends on the class's
 * shape.
 */
public class RoomBackground implements Serializable {
  public int backgroundId;
  public String backgroundImage;
  public String backgroundName;
  //背景过期时间
  public long expireTime;
  //预览地址
  public String previewUrl;
  /**
   * The getter isUsing and setter setUsing use bean names for "using" rather than the field name.
   */
  public boolean isUsing;


  public int getBackgroundId() {
    return backgroundId;
  }

  public String getBackgroundImage() {
    return backgroundImage;
  }

  public String getBackgroundName() {
    return backgroundName;
  }

  public long getExpireTime() {
    return expireTime;
  }

  public String getPreviewUrl() {
    return previewUrl;
  }

  public boolean isUsing() {
    return isUsing;
  }

  public void setBackgroundId(int backgroundId) {
    this.backgroundId = backgroundId;
  }

  public void setBackgroundImage(String backgroundImage) {
    this.backgroundImage = backgroundImage;
  }

  public void setBackgroundName(String backgroundName) {
    this.backgroundName = backgroundName;
  }

  public void setExpireTime(long expireTime) {
    this.expireTime = expireTime;
  }

  public void setPreviewUrl(String previewUrl) {
    this.previewUrl = previewUrl;
  }

  public void setUsing(boolean using) {
    isUsing = using;
  }
}
