/*
 * Wraps like or unlike requests for a moment or for a comment in the shared BaseParam request
 * type.
 */
package os.imlive.main.ui.dynamic.entity;

import os.imlive.main.data.http.param.BaseParam;

public final class LikeMomentKt {
	public static final BaseParam<LikeMoment> ListMomentReq(boolean like, long dynamicId) {
		return new BaseParam<LikeMoment>(new LikeMoment(like, dynamicId));
	}
	
	public static final BaseParam<LikeComment> LikeCommentReq(boolean like, long commentId) {
		return new BaseParam<LikeComment>(new LikeComment(like, commentId));
	}
}
