/*
 * Uploads a file in two steps and reports the result through LiveData. First, fetchUploadToken
 * asks FileUploadService for an upload token. When the returned LiveData emits, a handler passes
 * the token and the file to FileUploader and posts a BaseResponse to one of three streams. The
 * plain upload overloads post to mUploadStateLiveData with the uploader's result string as data;
 * uploadChat posts to mUploadChatData with an UploadParams whose url is the result; the cover
 * overload posts to mUploadStateParamsLiveData with the caller's LiveCoverAuditParams holding the
 * result as its cover url. auditResource is a separate request whose LiveData the caller observes
 * directly.
 */
package os.imlive.main.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AuditResourceParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.FileUploadTokenParam;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.http.service.FileUploadService;
import os.imlive.main.data.model.FileUploadToken;
import os.imlive.main.data.model.LiveCoverAuditParams;
import os.imlive.main.data.model.UploadParams;
import os.imlive.main.loader.FileUploader;

import app.util.LogUtil;

public class FileUploadViewModel extends ViewModel {

    public static final String TAG = "FileUploadViewModel";

    /**
     * Results of the upload overloads that take no params: on success the data is the string
     * FileUploader returns, and on any failure only the code and message are set.
     */
    public MutableLiveData<BaseResponse<String>> mUploadStateLiveData = new MutableLiveData<>();

    /**
     * Results of uploadChat only; every chat upload posts here, so the type and url in the data
     * are what tell one result from another.
     */
    public MutableLiveData<BaseResponse<UploadParams>> mUploadChatData = new MutableLiveData<>();

    /**
     * Results of the cover upload overload; the data is the same LiveCoverAuditParams object the
     * caller passed in, now holding the cover url.
     */
    public MutableLiveData<BaseResponse<LiveCoverAuditParams>> mUploadStateParamsLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse<UploadParams>> getUploadChatData() {
        return mUploadChatData;
    }

    public MutableLiveData<BaseResponse<LiveCoverAuditParams>> getUploadParamsState() {
        return mUploadStateParamsLiveData;
    }

    public MutableLiveData<BaseResponse<String>> getUploadState() {
        return mUploadStateLiveData;
    }

    public void upload(FragmentActivity activity,
                       File file,
                       String uploadPath,
                       FileUploadType type) {
        // The token request uses the file name and uploadPath; the upload only starts once the
        // token LiveData emits while the activity is at least started, and it starts again on any
        // later emission this observer receives.
        fetchUploadToken(file.getName(), uploadPath, type).observe(activity, response -> handleUploadToken(file, response));
    }

    public void uploadChat(LifecycleOwner owner,
                           File file,
                           String uploadPath) {
        // The token is always requested as AUDIO, whatever the path.
        fetchUploadToken(file.getName(), uploadPath, FileUploadType.AUDIO).observe(owner, response -> {
            // Maps the path to the chat type: "/chat/audio" gives 0 and "/person/audio" gives 1;
            // any other path keeps -1, so no upload runs and nothing is posted even though the
            // token was fetched.
            int type = -1;
            switch (uploadPath) {
                case "/chat/audio":
                    type = 0;
                    break;
                case "/person/audio":
                    type = 1;
                    break;
            }

            if (-1 != type) {
                // The UploadParams starts with a null url, which handleUploadChatDateToken fills
                // in with the upload result.
                handleUploadChatDateToken(file, new UploadParams(type, null), response);
            }
        });
    }

    public void upload(Fragment fragment,
                       File file,
                       String uploadPath,
                       FileUploadType type) {
        // Same as the activity overload, but observed with the fragment itself as the lifecycle
        // owner.
        fetchUploadToken(file.getName(), uploadPath, type).observe(fragment, response -> this.handleUploadToken(file, response));
    }

    public void upload(LifecycleOwner owner,
                       File file,
                       LiveCoverAuditParams uploadParams,
                       String uploadPath,
                       FileUploadType type) {
        // The caller's uploadParams is carried into the handler and changed there on success.
        fetchUploadToken(file.getName(), uploadPath, type).observe(owner, response -> handleUploadToken(file, uploadParams, response));
    }


    /**
     * A new BaseResponse is built per token response; a failed token request copies its code and
     * message straight through, while a failed file upload is reported as F_UNKNOWN with the
     * uploader's message. Results go out with postValue, so the listener may run on any thread,
     * and if several are posted before the main thread runs, observers only see the last.
     */
    private void handleUploadToken(File file, BaseResponse<FileUploadToken> response) {
        BaseResponse<String> baseResponse = new BaseResponse<>();
        if (response.succeed()) {
            FileUploader.upload(response.getData(), file, new FileUploader.OnFileUploadListener() {
                @Override
                public void onFailed(String result) {
                    baseResponse.setCode(ResponseCode.F_UNKNOWN);
                    baseResponse.setMsg(result);
                    mUploadStateLiveData.postValue(baseResponse);

                    LogUtil.logInfoTagged(TAG, "upload faild:" + result);
                }

                @Override
                public void onSucceed(String result) {
                    baseResponse.setCode(ResponseCode.S_OK);
                    baseResponse.setData(result);
                    mUploadStateLiveData.postValue(baseResponse);

                    LogUtil.logInfoTagged(TAG, "upload succeed:" + result);
                }
            });
        } else {
            baseResponse.setCode(response.getCode());
            baseResponse.setMsg(response.getMsg());

            mUploadStateLiveData.postValue(baseResponse);
            LogUtil.logInfoTagged(TAG, "upload faild:" + response.getMsg());
        }
    }

    /**
     * Like the plain handler, but on success it sets the uploaded result as the url of params and
     * posts params itself as the data.
     */
    private void handleUploadChatDateToken(File file, UploadParams params, BaseResponse<FileUploadToken> response) {
        BaseResponse<UploadParams> baseResponse = new BaseResponse<>();
        if (response.succeed()) {
            FileUploader.upload(response.getData(), file, new FileUploader.OnFileUploadListener() {
                @Override
                public void onSucceed(String result) {
                    params.setUrl(result);
                    baseResponse.setCode(ResponseCode.S_OK);
                    baseResponse.setData(params);
                    mUploadChatData.postValue(baseResponse);

                    LogUtil.logInfoTagged(TAG, "upload succeed:" + result);
                }

                @Override
                public void onFailed(String result) {
                    baseResponse.setCode(ResponseCode.F_UNKNOWN);
                    baseResponse.setMsg(result);
                    mUploadChatData.postValue(baseResponse);

                    LogUtil.logInfoTagged(TAG, "upload faild:" + result);
                }
            });
        } else {
            baseResponse.setCode(response.getCode());
            baseResponse.setMsg(response.getMsg());
            mUploadChatData.postValue(baseResponse);
            LogUtil.logInfoTagged(TAG, "upload faild:" + response.getMsg());
        }
    }

    /**
     * On success writes the result into the caller's LiveCoverAuditParams via setCoverUrl, so the
     * caller's own object changes as well as being posted.
     */
    private void handleUploadToken(File file, LiveCoverAuditParams uploadParams, BaseResponse<FileUploadToken> response) {
        BaseResponse<LiveCoverAuditParams> baseResponse = new BaseResponse<>();
        if (response.succeed()) {
            FileUploader.upload(response.getData(), file, new FileUploader.OnFileUploadListener() {
                @Override
                public void onSucceed(String result) {
                    uploadParams.setCoverUrl(result);
                    baseResponse.setCode(ResponseCode.S_OK);
                    baseResponse.setData(uploadParams);
                    mUploadStateParamsLiveData.postValue(baseResponse);

                    LogUtil.logInfoTagged(TAG, "upload succeed:" + result);
                }

                @Override
                public void onFailed(String result) {
                    baseResponse.setCode(ResponseCode.F_UNKNOWN);
                    baseResponse.setMsg(result);
                    mUploadStateParamsLiveData.postValue(baseResponse);

                    LogUtil.logInfoTagged(TAG, "upload faild:" + result);
                }
            });
        } else {
            baseResponse.setCode(response.getCode());
            baseResponse.setMsg(response.getMsg());
            mUploadStateParamsLiveData.postValue(baseResponse);
            LogUtil.logInfoTagged(TAG, "upload faild:" + response.getMsg());
        }
    }


    /**
     * Builds a fresh request on each call; resourceKey is what the upload methods pass as
     * uploadPath, and the returned LiveData is what they observe.
     */
    public LiveData<BaseResponse<FileUploadToken>> fetchUploadToken(String resourceName,
                                                                    String resourceKey,
                                                                    FileUploadType type) {
        FileUploadTokenParam param = new FileUploadTokenParam(resourceName, resourceKey, type);
        return ServiceFactory.create(FileUploadService.class).fetchUploadToken(new BaseParam<>(param));
    }

    /**
     * Not part of the upload flow; the caller observes the returned LiveData itself.
     */
    public LiveData<BaseResponse> auditResource(String resourceKey,
                                                long roomId,
                                                String resourceType) {
        AuditResourceParam param = new AuditResourceParam(resourceKey, roomId, resourceType);
        return ServiceFactory.create(FileUploadService.class).auditResource(new BaseParam<>(param));
    }

}
