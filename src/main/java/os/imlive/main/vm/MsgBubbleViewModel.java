/*
 * Fetches the chat bubble styles offered for a module and target, and records the one the user
 * picks, through MsgBubbleService. Both methods reject a null string argument through Kotlin's
 * Intrinsics before building the request. Each returns the request's LiveData without keeping
 * state.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CheckMsgBubblePram;
import os.imlive.main.data.http.param.MsgBubble;
import os.imlive.main.data.http.param.MsgBubbleListParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.MsgBubbleService;

import kotlin.jvm.internal.Intrinsics;

public final class MsgBubbleViewModel extends BaseVM {
    /**
     * 获取发言气泡列表
     */
    public final LiveData<BaseResponse<List<MsgBubble>>> getBubbleList(String module, long targetId) {
        Intrinsics.checkNotNullParameter(module, "module");
        MsgBubbleService service = ServiceFactory.create(MsgBubbleService.class);
        return service.getBubbleList(new BaseParam<>(new MsgBubbleListParam(module, targetId)));
    }

    /**
     * 选择气泡
     */
    public final LiveData<BaseResponse<Object>> selectBubble(String bubbleKey, String module, long targetId) {
        Intrinsics.checkNotNullParameter(bubbleKey, "bubbleKey");
        Intrinsics.checkNotNullParameter(module, "module");
        MsgBubbleService service = ServiceFactory.create(MsgBubbleService.class);
        // targetId is a primitive and is not checked. bubbleKey, module and targetId go into
        // CheckMsgBubblePram in that order.
        return service.selectBubble(new BaseParam<>(new CheckMsgBubblePram(bubbleKey, module, targetId)));
    }
}
