/*
 * Builds the HTML strings shown on a room's public message screen: a PK (room fight) result
 * summary, and one gift line for each of three gift payload types. Each builder appends
 * font-tagged fragments with fixed colours into a buffer. Payload values go through escapeText, so
 * names cannot inject markup, but content-style text is appended raw. The three gift builders
 * share one layout. A content style's text replaces the whole line. Otherwise a lead-in for either
 * a source gift or a plain send comes first, followed by the count, unit, gift name and an icon
 * image.
 */
package os.imlive.main.data.im.payload.live;

import android.text.TextUtils;

import java.util.List;

/**
 * @description:公屏消息文案提取
 */

public class HtmlContentUtils {
    /**
     * Needs a non-null roomFightEndIM. winTeam is compared with equals against the enum names RED,
     * BLUE and NONE, so the match is case-sensitive and a null winTeam matches none of them.
     */
    public static String buildRoomFightEndResultPubText(RoomFightEndIM roomFightEndIM) {

        String result = ""; // 红方胜利／蓝方胜利／平局
        String score = "";// 比分（系统拼接）
        // The winner's total always comes first. RED winning with red 120 and blue 80 gives
        // "120：80", and BLUE winning with blue 90 and red 60 gives "90：60".
        if (RoomFightPart.RED.name().equals(roomFightEndIM.getWinTeam())) {
            result = "红方胜利";
            score = roomFightEndIM.getRedTeamTotal() + "：" + roomFightEndIM.getBlueTeamTotal();
        } else if (RoomFightPart.BLUE.name().equals(roomFightEndIM.getWinTeam())) {
            result = "蓝方胜利";
            score = roomFightEndIM.getBlueTeamTotal() + "：" + roomFightEndIM.getRedTeamTotal();
        } else {
            // Any winTeam other than RED or BLUE gets the draw label (平局) and leaves score as an
            // empty string.
            result = "平局";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Only an exact NONE gets the short one-row layout. A draw label reached through any other
        // value still takes the long layout below, with an empty score row.
        if (RoomFightPart.NONE.name().equals(roomFightEndIM.getWinTeam())) {
            // Each row is a white (#FFFFFF) label followed by a yellow (#FFF000) value; the long
            // layout repeats the same pattern.
            stringBuilder.append("<font color='").append("#FFFFFF").append("'>")
                    .append("PK结果：")
                    .append("</font>")
                    .append("<font color='").append("#FFF000").append("'>")
                    .append(result)
                    .append("</font>");
        } else {
            // Rows are separated by <br /> in this order: result, score, winning player from
            // getPopularName, MVP from getMvpName, then a closing row of three HTML character
            // references.
            stringBuilder.append("<font color='").append("#FFFFFF").append("'>")
                    .append("PK结果：")
                    .append("</font>")
                    .append("<font color='").append("#FFF000").append("'>")
                    .append(result)
                    .append("</font><br />")
                    .append("<font color='").append("#FFFFFF").append("'>")
                    .append("分数对比：")
                    .append("</font>")
                    .append("<font color='").append("#FFF000").append("'>")
                    .append(score)
                    .append("</font><br />")
                    .append("<font color='").append("#FFFFFF").append("'>")
                    .append("获胜选手：")
                    .append("</font>")
                    .append("<font color='").append("#FFF000").append("'>")
                    .append(escapeText(roomFightEndIM.getPopularName()))
                    .append("</font><br />")
                    .append("<font color='").append("#FFFFFF").append("'>")
                    .append("MVP：")
                    .append("</font>")
                    .append("<font color='").append("#FFF000").append("'>")
                    .append(escapeText(roomFightEndIM.getMvpName()))
                    .append("</font><br />")
                    .append("<font color='").append("#FFFFFF").append("'>")
                    .append("&#x1F389;&#x1F389;&#x1F389;")
                    .append("</font>");
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the text of the content style unchanged when one is present. Otherwise it builds a
     * line for either a source gift or a plain send. liveGift and its user must be non-null. The
     * receiver must be non-null unless a content style is set.
     */
    public static String getGiftHtml(LiveGift liveGift) {
        // Reads both users up front. getLabels is then called on user, so a null user fails before
        // the content-style check even though that branch never uses it.
        LiveUser user = liveGift.getUser();
        LiveUser receiveUser = liveGift.getReceiveUser();
        user.getLabels();
        // itemColor wraps the 送给 verb and the gift part, and nameColor wraps the receiver's name.
        // The two source colours appear only in the source-gift lead-in.
        String itemColor = "#f3d79f";
        String nameColor = "#e6e6e6";

        String sourceNameColor = "#fff1a2";
        String sourceRoleNameColor = "#fff000";

        StringBuffer buffer = new StringBuffer();
        // TextUtils.isEmpty treats null and "" alike, so text1 is used only when it has at least
        // one character; otherwise getText is appended, with no escaping in either case.
        if (liveGift.getContentStyle() != null) {
            String text1 = liveGift.getContentStyle().getText1();
            buffer.append(TextUtils.isEmpty(text1) ? liveGift.getContentStyle().getText() : text1);
        } else {
            // The source-gift lead-in names the source gift, then the receiver, and ends with 开出了
            // before the shared tail.
            if (liveGift.getSourceGift() != null) {
                buffer.append("在")
                        .append("&nbsp;")
                        .append("<font color='").append(sourceNameColor).append("'>")
                        .append(escapeText(liveGift.getSourceGift().getName()))
                        .append("</font>")
                        .append("&nbsp;")
                        .append("中为")
                        .append("&nbsp;")
                        .append("<font color='").append(sourceRoleNameColor).append("'>")
                        .append(escapeText(receiveUser.getName()))
                        .append("</font>")
                        .append("&nbsp;")
                        .append("开出了");
            } else {
                //送单个
                buffer.append("<font color='").append(itemColor).append("'>")
                        .append("送给")
                        .append("</font>")
                        .append("&nbsp;")
                        .append("<font color='").append(nameColor).append("'>")
                        .append(escapeText(receiveUser.getName()))
                        .append("</font>")
                        .append("<font color='").append(itemColor).append("'>")
                        .append("&nbsp;");
            }
            // Shared tail for both lead-ins. The count is appended as is, while unit and name are
            // escaped, and all three run together without spaces: 3, "个" and "Rose" give "3个Rose".
            // The gift icon follows as an img tag.
            buffer.append(liveGift.getGiftCount())
                    .append(escapeText(liveGift.getGiftUnit()))
                    .append(escapeText(liveGift.getGiftName()))
                    .append("</font>")
                    .append("&nbsp;")
                    .append("<img src='").append(escapeText(liveGift.getIconUrl())).append("'")
                    .append("'/>");
        }
        return buffer.toString();
    }

    /**
     * Same layout as the LiveGift overload, but the receiver comes from getRecvUser and the unit
     * is always the literal 个 rather than a field. unionGift and its user must be non-null, and
     * the receiver must be non-null unless a content style is set.
     */
    public static String getGiftHtml(UnionGift unionGift) {
        LiveUser user = unionGift.getUser();
        LiveUser receiveUser = unionGift.getRecvUser();
        user.getLabels();
        String itemColor = "#f3d79f";
        String nameColor = "#e6e6e6";

        String sourceNameColor = "#fff1a2";
        String sourceRoleNameColor = "#fff000";

        StringBuffer buffer = new StringBuffer();
        if (unionGift.getContentStyle() != null) {
            String text1 = unionGift.getContentStyle().getText1();
            buffer.append(TextUtils.isEmpty(text1) ? unionGift.getContentStyle().getText() : text1);
        } else {
            if (unionGift.getSourceGift() != null) {
                buffer.append("在")
                        .append("&nbsp;")
                        .append("<font color='").append(sourceNameColor).append("'>")
                        .append(escapeText(unionGift.getSourceGift().getName()))
                        .append("</font>")
                        .append("&nbsp;")
                        .append("中为")
                        .append("&nbsp;")
                        .append("<font color='").append(sourceRoleNameColor).append("'>")
                        .append(escapeText(receiveUser.getName()))
                        .append("</font>")
                        .append("&nbsp;")
                        .append("开出了");
            } else {
                //送单个
                buffer.append("<font color='").append(itemColor).append("'>")
                        .append("送给")
                        .append("</font>")
                        .append("&nbsp;")
                        .append("<font color='").append(nameColor).append("'>")
                        .append(escapeText(receiveUser.getName()))
                        .append("</font>")
                        .append("<font color='").append(itemColor).append("'>")
                        .append("&nbsp;");
            }
            // Count, 个 and name join directly, so count 5 and name "Star" give "5个Star".
            buffer.append(unionGift.getCount())
                    .append("个")
                    .append(escapeText(unionGift.getName()))
                    .append("</font>")
                    .append("&nbsp;")
                    .append("<img src='").append(escapeText(unionGift.getIconUrl())).append("'")
                    .append("'/>");
        }
        return buffer.toString();
    }

    /**
     * Returns an empty string when unionGift or its gift is null. The receiver is picked by isAll.
     * A content style still overrides everything.
     */
    public static String getGiftHtml(RoomGift roomGift) {
        // A null gift is turned away here because the shared tail reads its count, unit, name and
        // icon URL.
        if (roomGift == null || roomGift.getGift() == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        // The user is read but never dereferenced, so unlike the other overloads a null user does
        // not stop the line.
        roomGift.getUser();
        String nameColor = "#e6e6e6";
        String itemColor = "#f3d79f";

        String sourceNameColor = "#fff1a2";
        String sourceRoleNameColor = "#fff000";

        if (roomGift.getContentStyle() != null) {
            String text1 = roomGift.getContentStyle().getText1();
            buffer.append(TextUtils.isEmpty(text1) ? roomGift.getContentStyle().getText() : text1);
        } else {
            if (roomGift.getSourceGift() != null) {
                buffer.append("在")
                        .append("&nbsp;")
                        .append("<font color='").append(sourceNameColor).append("'>")
                        .append(escapeText(roomGift.getSourceGift().getName()))
                        .append("</font>")
                        .append("&nbsp;")
                        .append("中为")
                        .append("&nbsp;");
                // isAll picks the target: 1 is all mics (全麦), 2 is the red side's all mics, 3 is
                // the blue side's, and any other value names the first entry of toUsers.
                if (roomGift.getIsAll() == 1) {
                    buffer.append("<font color='").append(sourceRoleNameColor).append("'>")
                            .append("全麦")
                            .append("</font>")
                            .append("&nbsp;");
                } else if (roomGift.getIsAll() == 2) {
                    buffer.append("<font color='").append(sourceRoleNameColor).append("'>")
                            .append("红方全麦")
                            .append("</font>")
                            .append("&nbsp;");
                } else if (roomGift.getIsAll() == 3) {
                    buffer.append("<font color='").append(sourceRoleNameColor).append("'>")
                            .append("蓝方全麦")
                            .append("</font>")
                            .append("&nbsp;");
                } else {
                    // Only the first toUser is named, so isAll 0 with toUsers [A, B] names A
                    // alone. A null or empty list, or a null first entry, names nobody, and the
                    // text runs straight on to 开出了.
                    List<RoomGift.User> users = roomGift.getToUsers();
                    if (users != null && !users.isEmpty() && users.get(0) != null) {
                        RoomGift.User toUser = users.get(0);
                        buffer.append("<font color='").append(sourceRoleNameColor).append("'>")
                                .append(escapeText(toUser.getName()))
                                .append("</font>")
                                .append("&nbsp;");
                    }
                }
                buffer.append("开出了");
            } else {
                buffer.append("<font color='").append(itemColor).append("'>")
                        .append("送给")
                        .append("</font>")
                        .append("&nbsp;");
                // Makes the same isAll choice as the source branch, but in nameColor and with no
                // trailing &nbsp; after the target.
                if (roomGift.getIsAll() == 1) {
                    buffer.append("<font color='").append(nameColor).append("'>")
                            .append("全麦")
                            .append("</font>");
                } else if (roomGift.getIsAll() == 2) {
                    buffer.append("<font color='").append(nameColor).append("'>")
                            .append("红方全麦")
                            .append("</font>");
                } else if (roomGift.getIsAll() == 3) {
                    buffer.append("<font color='").append(nameColor).append("'>")
                            .append("蓝方全麦")
                            .append("</font>");
                } else {
                    // A null, empty or null-first toUsers list leaves the receiver out, so the
                    // text goes from 送给 straight to the gift part.
                    List<RoomGift.User> users = roomGift.getToUsers();
                    if (users != null && !users.isEmpty() && users.get(0) != null) {
                        RoomGift.User toUser = users.get(0);
                        buffer.append("<font color='").append(nameColor).append("'>")
                                .append(escapeText(toUser.getName()))
                                .append("</font>");
                    }
                }
                // Opens the itemColor font that the shared tail's </font> closes.
                buffer.append("<font color='").append(itemColor).append("'>")
                        .append("&nbsp;");
            }
            // Count, unit, name and icon URL come from the nested gift, not from roomGift itself.
            buffer.append(roomGift.getGift().getCount())
                    .append(escapeText(roomGift.getGift().getGiftUnit()))
                    .append(escapeText(roomGift.getGift().getName()))
                    .append("</font>")
                    .append("&nbsp;")
                    .append("<img src='").append(escapeText(roomGift.getGift().getIconUrl())).append("'")
                    .append("'/>");
        }
        return buffer.toString();
    }

    /**
     * String.valueOf turns any value into text, so null becomes the text "null", and the result is
     * then HTML-encoded. A name like Tom & "Jo" comes out as Tom &amp; &quot;Jo&quot;.
     */
    private static String escapeText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

}
