/*
 * Orders chat messages by sortIndex descending, then by time descending, so higher index and newer
 * messages come first.
 */
package os.imlive.main.util;

import java.util.Comparator;

import os.imlive.main.data.model.YoYoChatMsg;

public class MessageSort implements Comparator<YoYoChatMsg> {
    @Override
    public int compare(YoYoChatMsg self, YoYoChatMsg other) {
        if (self.getSortIndex() > other.getSortIndex()) {
            return -1;
        } else if (self.getSortIndex() < other.getSortIndex()) {
            return 1;
        } else if (self.getTime() > other.getTime()) {
            return -1;
        } else if (self.getTime() < other.getTime()) {
            return 1;
        } else {
            return 0;
        }
    }
}
