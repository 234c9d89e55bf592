package os.imlive.main.ui.widget.dialog;

import androidx.annotation.NonNull;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.chat.ChatRecommendAnchor;

/**
 * A recommended anchor pushed over chat: the anchor's picture, name and the recommendation; the
 * button hands the anchor's room address to the listener.
 */
public class RecommendAnchorDialog extends ChatNoticeDialog<ChatRecommendAnchor> {
    private OnRecommendAnchorListener listener;

    public void setOnRecommendAnchorListener(OnRecommendAnchorListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(@NonNull ChatRecommendAnchor data) {
        setImage(data.getUrl());
        setTexts(data.getName(), data.getContent());
        setButton(getString(R.string.go_see), v -> {
            if (listener != null) {
                listener.onEnter(data.getPopoUrl());
            }
        });
    }

    public interface OnRecommendAnchorListener {
        void onEnter(String url);
    }
}
