/*
 * Backs the moment feed, comments, notices, banners and the post editor by sending requests
 * through the shared request helper of BaseVM to a lazily built DynamicSquareService. Each call
 * either publishes its result to a private MutableLiveData exposed as a read-only LiveData, or
 * hands it to a callback supplied by the caller. The list fetchers read the lastId of the last
 * stored response, so repeated calls page forward from there. The editor keeps its picked media in
 * the public medias list, which always gets an empty-path placeholder added by initMedia, and can
 * save that list and the text as a draft in KV storage.
 */
package os.imlive.main.ui.dynamic.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.service.DynamicSquareService
import os.imlive.main.data.repository.KV
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.ui.dynamic.entity.CommentIdReq
import os.imlive.main.ui.dynamic.entity.CommentReq
import os.imlive.main.ui.dynamic.entity.CommentResp
import os.imlive.main.ui.dynamic.entity.DynamicBanner
import os.imlive.main.ui.dynamic.entity.LikeMomentKt.LikeCommentReq
import os.imlive.main.ui.dynamic.entity.LikeMomentKt.ListMomentReq
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.entity.MomentDetailReq
import os.imlive.main.ui.dynamic.entity.MomentReq
import os.imlive.main.ui.dynamic.entity.MomentResp
import os.imlive.main.ui.dynamic.entity.NoticeReq
import os.imlive.main.ui.dynamic.entity.NoticeResp
import os.imlive.main.ui.dynamic.entity.PublishMomentReq
import os.imlive.main.ui.dynamic.entity.ReplyCommentReq
import os.imlive.main.ui.dynamic.entity.WaterMarkResp
import os.imlive.main.util.GsonTools
import os.imlive.main.vm.BaseVM

class DynamicVM: BaseVM() {

    /**
     * Created on first use, so no service is built until a request runs.
     */
    private val apiService by lazy { NetworkApi.INSTANCE.getApi(DynamicSquareService::class.java, RequestConfig.BASE_URL) }

    private val _momentRespLiveData = MutableLiveData<MomentResp>()
    val momentResp : LiveData<MomentResp> = _momentRespLiveData

    private val _momentLiveData = MutableLiveData<Moment>()
    val momentDetail : LiveData<Moment> = _momentLiveData

    private val _commentRespLiveData =  MutableLiveData<CommentResp>()
    val commentResp : LiveData<CommentResp> = _commentRespLiveData

    private val _noticeRespLiveData = MutableLiveData<NoticeResp>()
    val noticeResp : LiveData<NoticeResp> = _noticeRespLiveData

    private val _replyComment = MutableLiveData<Boolean>()
    val replyComment : LiveData<Boolean> = _replyComment

    private val _momentPublish = MutableLiveData<Boolean>()
    val momentPublish : LiveData<Boolean> = _momentPublish

    private val _bannerList = MutableLiveData<List<DynamicBanner>>()
    val bannerList : LiveData<List<DynamicBanner>> = _bannerList

    /**
     * Holds the editor's picked media, with a placeholder entry that has an empty path. It is
     * public and mutable, so views may also set it directly.
     */
    var medias: MutableLiveData<List<LocalMedia>> = MutableLiveData()

    /**
     * 点赞评论
     * @param like Boolean false取消
     * @param commentId Long
     * @param resp Function1<Any, Unit>
     */
    fun likeComment(like:Boolean, commentId: Long, resp: (Any) -> Unit = {}) {
        request(
            { apiService.likeComment(LikeCommentReq(like,commentId)) },
            isShowDialog = true,
            isNeedResp = { resp(it) }
        )
    }
    /** 发布动态
     */
    fun publishMoment(content:String, picUrls:List<String> = emptyList(), videoHeight:Int=0, videoUrl:String = "", videoWidth:Int = 0, videoSeconds:Int=0) {
        // videoSeconds is divided by 1000 with integer division before sending, so 15500 becomes
        // 15. The Boolean result goes to momentPublish rather than to a callback.
        request({apiService.publishMoment(BaseParam(PublishMomentReq(content, picUrls, videoHeight, videoUrl, videoWidth, videoSeconds / 1000)))}, isShowDialog = true, isNeedResp = { _momentPublish.value = it})
    }

    /**
     * 点赞动态
     * @param like Boolean
     * @param momentId Long
     * @param resp Function1<Any, Unit>
     */
    fun likeMoment(like:Boolean, momentId: Long, resp: (Any) -> Unit = {}) {
        request(
            { apiService.likeMoment(ListMomentReq(like,momentId)) },
            isShowDialog = true,
            isNeedResp = { resp(it) }
        )
    }

    /**
     * 未读消息
     * @param resp Function1<Boolean, Unit>
     */
    fun unreadMessages(resp: (Boolean) -> Unit = {}){
        request(
            { apiService.unreadMessages(BaseParam(Any())) },
            isShowDialog = true,
            isNeedResp = { resp(it) }
        )
    }

    /**
     * 删除评论
     * @param commentId Long
     * @param resp Function1<Boolean, Unit>
     */
    fun delComment(commentId:Long, resp: (Boolean) -> Unit = {}){
        // An empty error handler is passed, so resp hears back only through the success path.
        request(
            { apiService.delComment(BaseParam(CommentIdReq(commentId))) },
            isNeedResp = { resp(it) },
            errorBlock = {}
        )
    }

    /**
     * 删除动态
     * @param momentId Long
     * @param resp Function1<Boolean, Unit>
     */
    fun delMoment(momentId: Long,resp: (Boolean) -> Unit = {}){
        request(
            { apiService.delMoment(BaseParam(MomentDetailReq(momentId))) },
            isNeedResp = { resp(it) },
            errorBlock = {}
        )
    }

    /**
     * 获取水印
     * @param momentId Long
     * @param resp Function1<WaterMarkResp, Unit>
     */
    fun obtainVideoWaterMarkUrl(momentId:Long,error: (String) -> Unit,resp: (WaterMarkResp) -> Unit = {}){
        // Unlike the other delete-style calls, failures reach the caller through error with the
        // message string.
        request(
            { apiService.obtainVideoWaterMarkUrl(BaseParam(MomentDetailReq(momentId))) },
            isNeedResp = { resp(it) },
            errorBlock = { error(it) }
        )
    }

    /**
     * 动态详情
     * @param momentId Long
     */
    fun fetchMomentDetail(momentId:Long, error: (String) -> Unit = {}){
        // The detail replaces momentDetail and is not merged with anything in the feed list.
        request(
            { apiService.getMomentDetail(BaseParam(MomentDetailReq(momentId))) },
            isNeedResp = { _momentLiveData.value =it },
            errorBlock = error
        )
    }

    /**
     * 评论列表
     * @param lastId Long?
     * @param momentId Long
     */
    fun fetchCommentList(lastId:Long? = null, momentId: Long, error: (String) -> Unit = {}) {
        request(
            {
                // The cursor resolves in order: the explicit lastId, then the lastId of the last
                // stored comment response, then 0. A first call with no stored response sends 0.
                // If the stored response has lastId 42, the next call without an argument sends
                // 42. Pass 0 explicitly to start over.
                apiService.getCommentList(
                    BaseParam(
                        CommentReq(
                            lastId = lastId ?: _commentRespLiveData.value?.lastId ?: 0L,
                            momentId = momentId
                        )
                    )
                )
            },
            errorBlock = error,
            isShowDialog = true,
            isNeedResp = { _commentRespLiveData.value =it })
    }

    /**
     * 评论二级列表
     * @param lastId Long?
     * @param momentId Long
     * @param commentId Long
     * @param pageSize Int
     */
    fun fetchCommentSubList(lastId:Long? = null, momentId: Long, commentId: Long,pageSize:Int,error: (String) -> Unit = {},resp: (CommentResp) -> Unit = {}) {
        request(
            {
                // The sub-list keeps no state here. A missing lastId always means 0, and the
                // result goes only to resp, so the caller must track the paging cursor.
                apiService.getCommentSubList(
                    BaseParam(
                        CommentReq(
                            lastId = lastId ?: 0,
                            momentId = momentId,
                            commentId = commentId,
                            pageSize = pageSize
                        )
                    )
                )
            },
            errorBlock = error,
            isShowDialog = true,
            isNeedResp = { resp(it) })
    }

    /**
     * 动态列表
     * @param lastId Long?
     * @param uuid Long?
     * @param contentType Int?
     */
    fun fetchMomentList(lastId:Long? = null, uuid: Long?=0,contentType: Int?=null,follow: Boolean=false,error: (String) -> Unit) {
        // This uses the same cursor fallback as the comment list, taken from momentResp. Each
        // response replaces the stored value rather than being appended, so observers must merge
        // pages themselves.
        request(
            { apiService.getMomentList(
                BaseParam(
                    MomentReq(
                        lastId =lastId ?: _momentRespLiveData.value?.lastId ?: 0L,
                        targetUuid = uuid,
                        contentType = contentType,
                        follow = follow
                    )
                )
            )},
            errorBlock = error,
            isShowDialog = true,
            isNeedResp = { _momentRespLiveData.value =it })
    }

    /**
     * 通知列表
     * @param lastId Long?
     */
    fun fetchNoticeList(lastId:Long? = null, error: (String) -> Unit) {
        // The notice cursor likewise falls back to the lastId of the previous notice response,
        // then to 0.
        request(
            { apiService.getNoticeList(BaseParam(NoticeReq(lastId = lastId ?: _noticeRespLiveData.value?.lastId ?: 0L)));},
            errorBlock = error,
            isShowDialog = true,
            isNeedResp = { _noticeRespLiveData.value =it })
    }

    /**
     * 回复评论
     * @param commentId Long?
     */
    fun replyComment(content:String,momentId: Long, commentId:Long? = null) {
        // A null commentId is forwarded unchanged in ReplyCommentReq. The Boolean result is
        // published to replyComment.
        request(
            { apiService.replayComment(BaseParam(ReplyCommentReq(commentId,content,momentId))) },
            isShowDialog = true,
            isNeedResp = { _replyComment.value = it })
    }

    /**
     * Builds the editor's placeholder entry, which is told apart from real media only by its empty
     * path.
     */
    private fun getEmptyModel(): LocalMedia {
        val localMedia = LocalMedia()
        localMedia.path = ""
        return localMedia
    }

    /**
     * Appends one placeholder to a copy of the current list, or to a new list if medias has no
     * value yet. Assigning .value means this must run on the main thread.
     */
    fun initMedia() {
        val result = medias.value?.toMutableList() ?: mutableListOf()
        result.add(getEmptyModel())
        medias.value = result
    }

    /**
     * Every entry whose path equals media.path is removed, so duplicates go together.
     */
    fun remove(media: LocalMedia) {
        val result = medias.value?.toMutableList() ?: mutableListOf()
        val iter = result.iterator()
        while (iter.hasNext()) {
            val item = iter.next()
            if (item.path == media.path) {
                iter.remove()
            }
        }
        // When the last item is removed, a placeholder is put back so the list is never left
        // empty.
        if (result.isEmpty()) {
            result.add(getEmptyModel())
        }
        medias.value = result
    }

    fun saveDraft(text: String) {
        KV.setString("dynamic_text", text)
        // The media list is stored as JSON under "medias", next to the text under "dynamic_text".
        // getDraft reads both keys back.
        KV.setString("medias", GsonTools.toJson(medias.value))
    }


    /**
     * Both keys are overwritten with empty strings rather than removed.
     */
    fun deleteDraft() {
        KV.setString("dynamic_text", "")
        KV.setString("medias", "")
    }

    fun getDraft(): String {
        // medias is restored before the text is returned, so callers get both from one call. When
        // parsing yields null, the list falls back to empty.
        medias.value = Gson().fromJson(
            KV.getString("medias", ""),
            object : TypeToken<ArrayList<LocalMedia>>() {}.type
        ) ?: arrayListOf()
        return KV.getString("dynamic_text")
    }

    fun getBanner(){
        // No loading dialog is requested here, and an empty error handler is passed, so a failed
        // banner load leaves bannerList unchanged.
        request(
            { apiService.banner(BaseParam(Any())) },
            errorBlock = {},
            isNeedResp = { _bannerList.value =it })
    }
}
