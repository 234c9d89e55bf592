/*
 * Holds one entry of the message-type tab strip drawn by MsgTypeAdapter: a label, the position
 * that is matched against the adapter's selected position, icons for the selected and unselected
 * states, and a count shown as a "+n" badge. Icons and count are boxed Integers, so setters can
 * clear them to null although the constructor always fills them.
 */
package os.imlive.main.ui.live.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class MsgType {
    public String text;
    /**
     * Compared with MsgTypeAdapter.position to decide selection, so it identifies the entry rather
     * than its index in a list.
     */
    public int position;
    public Integer onIcon;
    public Integer offIcon;
    public Integer count;

    public MsgType(int position, int onIcon, int offIcon,  String text,  int count) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.position = position;
        this.onIcon = onIcon;
        this.offIcon = offIcon;
        this.text = text;
        this.count = count;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final Integer getOffIcon() {
        return this.offIcon;
    }

    public final Integer getOnIcon() {
        return this.onIcon;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getText() {
        return this.text;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setOffIcon(Integer offIcon) {
        this.offIcon = offIcon;
    }

    public final void setOnIcon(Integer onIcon) {
        this.onIcon = onIcon;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Overloads the boxed setCount above; a call with a plain int argument resolves to this one.
     */
    public final void setCount(int count) {
        this.count = count;
    }

}
