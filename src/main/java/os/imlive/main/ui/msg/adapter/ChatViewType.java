/*
 * Six row kinds for chat messages: text, gift and image, each split into self and others.
 */
package os.imlive.main.ui.msg.adapter;

public enum ChatViewType {

    TEXT_SELF,
    TEXT_OTHERS,
    GIFT_SELF,
    GIFT_OTHERS,
    IMG_SELF,
    IMG_OTHERS;
}
