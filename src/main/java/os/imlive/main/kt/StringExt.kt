/*
 * Small string helpers: null-tolerant truncation, a suffix check for video, splitting at the last
 * separator and random alphanumeric generation.
 */
package os.imlive.main.kt

import java.util.Random

//判断是否是视频
fun String?.isVideo(): Boolean {
    // The check is case-sensitive, so ".MP4" is false; null is false.
    return this?.run { endsWith(".mp4") }?:false
}


//限制展示最大长度
fun String?.maxLength(limit: Int, truncated: CharSequence = "..."): String {
    if (null == this) {
        return ""
    }
    if (this.length <= limit) {
        return this
    }
    // The result can exceed limit: "abcdef".maxLength(3) gives "abc...".
    return "${substring(0, limit)}${truncated}"
}

//按最后一个分隔符拆分为两段
fun String.splitLast(limit: Char): MutableList<String> {
    val index = lastIndexOf(limit)
    val list = mutableListOf<String>()
    // With no separator lastIndexOf is -1 and the list stays empty; "a/b/c" split on '/' gives
    // "a/b" and "c".
    if (index in 0 until length) {
        list.add(substring(0, index))
        list.add(substring(index + 1, length))
    }
    return list
}



//随机生成指定长度的字符串
fun randomString(length: Int): String {
    val str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    val random = Random()
    val sb = StringBuffer()
    for (i in 0 until length) {
        // 62 is the alphabet's length; a length of zero or less yields an empty string.
        val number = random.nextInt(62)
        sb.append(str[number])
    }
    return sb.toString()
}

//限制展示最大长度
fun String?.limitString(limit: Int): String {
    if (null == this) {
        return ""
    }
    if (this.length <= limit) {
        return this
    }
    return "${substring(0, limit)}..."
}
