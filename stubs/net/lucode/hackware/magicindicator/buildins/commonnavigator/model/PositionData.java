// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData (MagicIndicator):
// the bounds of one title view inside the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }
}
