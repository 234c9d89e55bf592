/*
 * Tells whether a comment was written by the author of its moment by comparing the two user ids.
 */
package os.imlive.main.ui.dynamic.entity;

import os.imlive.main.data.model.UserBase;

import kotlin.jvm.internal.Intrinsics;

public final class CommentKt {

	/**
	 * 判断评论的用户是否是发帖的用户
	 */
	public static final boolean isPostUser(Comment comment, Moment moment) {
		Intrinsics.checkNotNullParameter(comment, "<this>");
		Intrinsics.checkNotNullParameter(moment, "moment");
		UserBase commentUser = comment.getUserInfo();
		// Missing user info maps to a null id. Two nulls compare equal, so a comment and a moment
		// that both lack users count as a match.
		Long commentUserId = commentUser != null ? Long.valueOf(commentUser.getUid()) : null;
		UserBase postUser = moment.getUserInfo();
		Long postUserId = postUser != null ? Long.valueOf(postUser.getUid()) : null;
		return Intrinsics.areEqual(commentUserId, postUserId);
	}
	
}
