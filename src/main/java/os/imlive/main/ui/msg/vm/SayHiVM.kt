/*
 * Holds the editable list of greeting items for the screen and loads it, with the switch and
 * status flags, from the server. Edits (add, remove, edit mode) change the list in place and then
 * post it again, so observers keep getting the same instance. Saving first checks the list, then
 * uploads any local image or audio files through the given upload view model. It writes the
 * returned values into the matching items in list order, numbers the items from 1 and sends the
 * converted list. Errors and results reach the screen through the base class's message stream and
 * loading dialog.
 */
package os.imlive.main.ui.msg.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.SayHiService
import os.imlive.main.kt.deleteSafety
import os.imlive.main.kt.getString
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.ui.dynamic.entity.SayHi
import os.imlive.main.ui.dynamic.entity.SayHiConfigReq
import os.imlive.main.ui.dynamic.entity.SayHiType
import os.imlive.main.ui.dynamic.vm.MultiFileUploadVM
import os.imlive.main.ui.dynamic.vm.getFile
import os.imlive.main.vm.BaseVM

class SayHiVM : BaseVM() {

    /**
     * Created on first use, so the service is only built when the first request runs.
     */
    private val apiService: SayHiService by lazy {
        NetworkApi.INSTANCE.getApi(SayHiService::class.java, RequestConfig.BASE_URL)
    }

    //打招呼语
    private val _sayHiConfig = MutableLiveData<MutableList<SayHi>>()
    val sayHiConfig: LiveData<MutableList<SayHi>> = _sayHiConfig

    //打招呼开关
    private val _sayHiSwitch = MutableLiveData<Boolean>()
    val sayHiSwitch: LiveData<Boolean> = _sayHiSwitch

    //打招呼开关状态
    private val _sayHiStatus = MutableLiveData<Boolean>()
    val sayHiStatus: LiveData<Boolean> = _sayHiStatus

    //保存配置结果
    private val _saveConfigResult = MutableLiveData<BaseResponse<Any>>()
    val saveConfigResult: LiveData<BaseResponse<Any>> = _saveConfigResult

    //获取打招呼配置
    fun getSayHiConfig() {
        // All three LiveData values are filled from one response; the error callback is empty, so
        // failures only show the toast.
        request(
            {
                apiService.getSayHiConfig(BaseParam(Any()))
            }, true, isShowErrorToast = true, error = {}, success = {
                _sayHiConfig.value = it.list
                _sayHiSwitch.value = it.enabled
                _sayHiStatus.value = it.status == 0
            })
    }

    //切换开关状态
    fun toggleAutoSayHi(resp: (Boolean) -> Unit = {}) {
        // Changes no local state, so the caller must update the switch itself. The callback gets
        // false on failure and the response's succeed() result otherwise.
        requestOnly(
            {
                apiService.toggleAutoSayHi(BaseParam(Any()))
            }, false, isShowErrorToast = true, error = {
                resp(false)
            }, success = {
                resp(it.succeed())
            })
    }

    //保存打招呼配置
    fun saveSayHiConfig(list: List<SayHi>, resp: (BaseResponse<Any>) -> Unit = {}) {
        requestOnly(
            {
                apiService.saveSayHiConfig(BaseParam(SayHiConfigReq(list.map { it.toRemote() })))
            }, false, isShowErrorToast = true, error = {},
            success = {
                resp(it)
            })
    }

    //编辑模式控制
    fun toggleEditMode(isEdit: Boolean, models: List<SayHi>) {
        // Leaving edit mode with every index positive and unique reorders the given models by
        // index: 2,1,3 becomes 1,2,3. Indexes 1,1,2, or entering edit mode, keep the current list
        // instead.
        val list = if (!isEdit && models.all { it.index > 0 } && models.map { it.index }
                .toSet().size == models.size) {
            models.sortedBy { it.index }.toMutableList()
        } else {
            _sayHiConfig.value ?: ArrayList()
        }
        list.forEach {
            it.editMode = isEdit
        }
        _sayHiConfig.value = list
    }

    fun addSayHi(sayHi: SayHi) {
        // At most three items are allowed; a fourth add is silently ignored.
        if ((_sayHiConfig.value?.size ?: 0) < 3) {
            _sayHiConfig.value =
                (_sayHiConfig.value ?: ArrayList()).also { it.add(sayHi) }
        }
    }

    fun removeSayHi(index: Int) {
        val list = _sayHiConfig.value ?: ArrayList()
        // An out-of-range index leaves the list and LiveData untouched.
        if (index in 0 until list.size) {
            list.removeAt(index)
            _sayHiConfig.value = list
        }
    }

    //保存配置
    fun saveAutoSayHiConfig(uploadVM: MultiFileUploadVM, edit: Boolean) {
        val list = _sayHiConfig.value ?: ArrayList()
        // With content false, an image or audio item passes with only a local file, because its
        // remote content only exists after upload.
        if (!checkSayHiConfigList(list, false)) return
        if (edit) {
            // In edit mode, duplicate indexes stop the save with a message before any upload
            // starts.
            if (list.map { it.index }.toSet().size != list.size) {
                _msgListData.postValue(
                    FloatingApplication.getInstance().getString(R.string.say_hi_content_empty)
                )
                return
            }
        }
        // One folder path and local file pair per pending upload, kept in list order.
        val params = list.filter {
            (it.type == SayHiType.IMG || it.type == SayHiType.AUDIO) && it.local != null
        }.map { getPath(it.type) to it.local!! }
        if (params.isEmpty()) {
            invokeApi(list)
        } else {
            loadingChange.showDialog.postValue(
                FloatingApplication.getInstance().getString(R.string.uploading)
            )
            uploadVM.uploadFileStrict(params) { getResult ->
                loadingChange.dismissDialog.postValue(false)
                if (getResult.isEmpty()) {
                    _msgListData.postValue(
                        FloatingApplication.getInstance().getString(R.string.file_no_found)
                    )
                    return@uploadFileStrict
                } else {
                    // Assumes the results come back in the same order as params. The counter moves
                    // only over items that were uploaded: for TEXT, IMG(local), AUDIO(local),
                    // result 0 goes to IMG and result 1 goes to AUDIO.
                    var index = 0
                    list.forEach {
                        if ((it.type == SayHiType.IMG || it.type == SayHiType.AUDIO) && it.local != null) {
                            it.content = getResult[index]
                            index++
                        }
                    }
                }
                // invokeApi checks again with content required, so an item whose upload left
                // content empty is rejected here.
                invokeApi(list)
            }
        }
    }

    //删除语音临时文件
    fun deleteAudioTempFile() {
        val list = _sayHiConfig.value ?: ArrayList()
        list.forEach { item ->
            if (item.type == SayHiType.AUDIO) {
                // Only audio items' local files are deleted; image files are left in place.
                deleteSafety(item.local?.let { getFile(it) })
            }
        }
    }

    /**
     * Upload folder per type. Only IMG and AUDIO items reach this method, so the empty string is
     * not used.
     */
    private fun getPath(type: SayHiType): String = when (type) {
        SayHiType.IMG -> "chat"
        SayHiType.AUDIO -> "chat/audio"
        else -> ""
    }

    private fun invokeApi(list: List<SayHi>) {
        if (!checkSayHiConfigList(list)) return
        // Renumbers items 1..n in their current order, so the positive, unique indexes that
        // toggleEditMode expects hold after a save.
        list.forEachIndexed { index, item ->
            item.index = index + 1
        }
        saveSayHiConfig(list) {
            // Stores the result and shows its message whether or not the save succeeded.
            _saveConfigResult.value = it
            _msgListData.postValue(it.msg)
        }
    }

    /**
     * Returns false at the first problem and posts one message. An empty list is always rejected.
     */
    private fun checkSayHiConfigList(
        list: List<SayHi>, content: Boolean = true
    ): Boolean {
        if (list.isEmpty()) {
            _msgListData.postValue(
                FloatingApplication.getInstance().getString(R.string.say_hi_list_empty)
            )
            return false
        }
        list.forEach {
            when (it.type) {
                SayHiType.IMG -> {
                    // When content is true, images and audio need remote content; when false, a
                    // local file is enough.
                    if (content && it.content.isEmpty()) {
                        _msgListData.postValue(getString(R.string.say_hi_content_empty))
                        return false
                    }
                    if (it.local == null && it.content.isEmpty()) {
                        _msgListData.postValue(getString(R.string.say_hi_content_empty))
                        return false
                    }
                }

                SayHiType.AUDIO -> {
                    if (content && it.content.isEmpty()) {
                        _msgListData.postValue(getString(R.string.say_hi_content_empty))
                        return false
                    }
                    if (it.local == null && it.content.isEmpty()) {
                        _msgListData.postValue(getString(R.string.say_hi_content_empty))
                        return false
                    }
                }

                // Text items need content no matter what the content flag says.
                SayHiType.TEXT -> {
                    if (it.content.isEmpty()) {
                        _msgListData.postValue(getString(R.string.say_hi_content_empty))
                        return false
                    }
                }

                else -> {}
            }
        }
        return true
    }
}
