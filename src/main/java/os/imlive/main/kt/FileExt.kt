/*
 * Helpers for copying and renaming files and for sorting a picked media item into a
 * FileUploadType. cp lets copyTo's exceptions reach the caller, while rename logs
 * IOException-based failures and returns false instead. fileType decides from the item's mimeType
 * first and falls back to its path.
 */
package os.imlive.main.kt

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureMimeType
import os.imlive.main.data.http.param.FileUploadType
import app.util.LogUtil
import java.io.File
import java.io.IOException

/**
 * Kotlin prefers this one-argument overload over the defaulted two-argument form for one-argument
 * calls, and it forwards with overwrite true.
 */
fun File.cp(dst: File) {
    return this.cp(dst, true)
}

fun File.rename(dst: File): Boolean {
    return this.rename(dst, true)
}

/**
 * 复制文件/文件夹
 */
fun File.cp(dst: File, overwrite: Boolean = true) {
    // runCatching followed by getOrThrow rethrows any failure, so errors such as
    // FileAlreadyExistsException when overwrite is false and dst exists reach the caller.
    runCatching { this.copyTo(dst, overwrite) }.getOrThrow()
}

fun fileType(media: LocalMedia?): FileUploadType {
    if (media == null) {
        return FileUploadType.IMG
    }
    // The mimeType checks take precedence. path is consulted only when none of them match, and a null or
    // empty path yields IMG.
    return if (PictureMimeType.isHasVideo(media.mimeType)) {
        FileUploadType.VIDEO
    } else if (PictureMimeType.isHasAudio(media.mimeType)) {
        FileUploadType.AUDIO
    } else if (PictureMimeType.isHasImage(media.mimeType)) {
        FileUploadType.IMG
    } else if (media.path.isNullOrEmpty()) {
        FileUploadType.IMG
    } else {
        // Path checks test audio before video, the reverse of the mimeType order above.
        if (PictureMimeType.isUrlHasAudio(media.path)) {
            FileUploadType.AUDIO
        } else if (PictureMimeType.isUrlHasVideo(media.path)) {
            FileUploadType.VIDEO
        } else {
            FileUploadType.IMG
        }
    }
}

/**
 * 重命名文件
 */
fun File.rename(dst: File, overwrite: Boolean = true) = try {
    val file = this
    // NoSuchFileException and FileAlreadyExistsException are kotlin.io subclasses of IOException,
    // so each throw below is caught at the bottom and turned into false.
    if (!file.exists()) {
        throw NoSuchFileException(file, reason = "Source file doesn't exist")
    }
    var success = true
    if (dst.exists()) {
        // With overwrite true the existing destination is deleted first; if that delete fails,
        // success becomes false and the throw below reports it.
        success = if (overwrite) {
            dst.delete()
        } else {
            throw FileAlreadyExistsException(dst, reason = "Destination file already exist")
        }
    }
    if (!success) {
        throw FileAlreadyExistsException(dst, reason = "Destination file already exist but delete failed")
    }
    success = file.renameTo(dst)
    if (success) {
        println("Renaming succeeded")
    }
    // Example: source exists, dst exists, overwrite false, so FileAlreadyExistsException is
    // thrown, caught, printed and logged, and the call returns false.
    success
} catch (e: IOException) {
    e.printStackTrace()
    LogUtil.logError(e.toString())
    false
}

@JvmName("fileTypeOf")
fun LocalMedia?.fileType(): FileUploadType = fileType(this)
