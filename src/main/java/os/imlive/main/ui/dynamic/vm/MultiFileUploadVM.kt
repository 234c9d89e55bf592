/*
 * Uploads picked media files and returns their download urls, either through a callback or through
 * uploadState. Each file first gets an upload token from KtUploadService, then MultiFileUploader
 * sends the file with that token. A failed token or upload leaves an empty string in that file's
 * slot. uploadFile uploads concurrently, while uploadFileStrict uploads one file at a time.
 */
package os.imlive.main.ui.dynamic.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.LogUtil
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.FileUploadTokenParam
import os.imlive.main.data.http.service.KtUploadService
import os.imlive.main.kt.fileType
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.vm.BaseVM

/**
 * 支持多路图片并发上传
 */
class MultiFileUploadVM : BaseVM() {
    /**
     * Synchronized because the concurrent async blocks in uploadFile may first touch it at the
     * same moment.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(KtUploadService::class.java, RequestConfig.BASE_URL)
    }
    /**
     * Gets results only when no callback is given. It uses postValue because the posting coroutine
     * runs off the main thread.
     */
    val uploadState =  MutableLiveData<List<String>>()

    companion object {
        const val TAG = "MultiFileUploadVM"
    }


    /**
     * @param files  LocalMedia
     */
    fun upload(path: String, files: List<LocalMedia>) {
        // Passes no callback, so the result arrives only through uploadState.
        uploadFile(path, files)
    }

    //step1.在IO线程上并发至文件服务器获取token和downloadUrl（文件的下载地址）
    //step2.在IO线程上创建多协程来上传文件，上传完毕获取到最终url,合并后回调
    fun uploadFile(path: String, files: List<LocalMedia>, onResult: ((List<String>) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val start = System.currentTimeMillis()
            // Files with no local file are dropped before upload, so the result can be shorter
            // than files. For example, three files where the second is missing and the third's
            // token fails give [url1, ""].
            val result = files.filter { getFile(it).exists() }.map {
                async {
                    val file = getFile(it)
                    val data = runCatching {
                        apiService.fetchUploadToken(BaseParam(FileUploadTokenParam(file.name, path,
                            it.fileType())
                        )).data
                    }.getOrNull()
                    LogUtil.logInfoTagged(
                        TAG,
                        "token=$data, path=$path, downloadUrl=${data?.downloadUrl ?: ""}."
                    )
                    if (data == null) return@async ""
                    MultiFileUploader.upload(data, file) ?: ""
                }
            }.map { it.await() }
            if (onResult != null) {
                // Runs on an IO thread, not the main thread.
                onResult(result)
            } else {
                uploadState.postValue(result)
            }
            LogUtil.logInfoTagged(TAG, "file upload time=${System.currentTimeMillis() - start}")
        }
    }


    //多个文件是顺序上传
    fun uploadFileStrict(
        files: List<Pair<String, LocalMedia>>,
        onResult: ((List<String>) -> Unit)? = null
    ) {
        // Every file is checked before any upload. One missing file ends the call with an empty
        // list for the callback, and nothing is posted to uploadState.
        files.forEach {
            if (!getFile(it.second).exists()) {
                if(onResult!=null){
                    onResult.invoke(emptyList())
                }
                return
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            val start = System.currentTimeMillis()
            // withContext suspends until each block returns, so the next file starts only after
            // the previous one finishes. Each pair's first value is the upload path.
            val result = files.map { withContext(Dispatchers.Default) {
                val file = getFile(it.second)
                val data = runCatching {
                    apiService.fetchUploadToken(BaseParam(FileUploadTokenParam(file.name ?: "",
                        it.first, it.second.fileType()))).data
                }.getOrNull()
                LogUtil.logInfoTagged(TAG,"${it.first} download  url : ${data?.downloadUrl ?: ""}.")
                if (data == null) return@withContext ""
                MultiFileUploader.upload(data, getFile(it.second))?:""
            } }
            if (onResult != null) {
                // Unlike uploadFile, this moves the callback to the main thread.
                withContext(Dispatchers.Main){
                    onResult(result)
                }
            } else {
                uploadState.postValue(result)
            }
            LogUtil.logInfoTagged(TAG, "file upload time=${System.currentTimeMillis() - start}")
        }
    }

}

/**
 * The file of a picked media: the cropped copy, else the compressed one, else the file itself
 * (its real path where the path is a content:// uri).
 */
fun getFile(media: LocalMedia): java.io.File {
    // The first branch that matches, in order, decides the path.
    val path = when {
        media.isCut && !media.cutPath.isNullOrEmpty() -> media.cutPath
        media.isCompressed && !media.compressPath.isNullOrEmpty() -> media.compressPath
        !media.realPath.isNullOrEmpty() -> media.realPath
        else -> media.path ?: ""
    }
    return java.io.File(path)
}
