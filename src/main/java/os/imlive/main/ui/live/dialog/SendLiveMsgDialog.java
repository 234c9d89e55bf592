/*
 * Lets a viewer type a room message and send it as chat or as a barrage, with quick phrases and a
 * bubble style picker around the input. The arguments built by buildArguments are read into fields
 * in onCreate, and initView then fills the input, builds the three horizontal lists and starts
 * watching the layout for the soft keyboard. send reads the trimmed input and, by mChatType, calls
 * sendChatMsg or sendBarrage; those two, getModule and getFreeBarrageKey are the hooks a room
 * subclass overrides. Bubbles load on demand through MsgBubbleViewModel, and the chosen one is
 * marked locally once the server accepts it. onDestroyView removes the layout watcher and releases
 * the bindings.
 */
package os.imlive.main.ui.live.dialog;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.MsgBubble;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.topic.live.LivePubSendTopic;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.MsgBubbleAdapter;
import os.imlive.main.ui.live.adapter.MsgType;
import os.imlive.main.ui.live.adapter.MsgTypeAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.vm.MsgBubbleViewModel;

/**
 * The chat input of a video live room, and the base of the room dialogs (RoomSendLiveMsgDialog,
 * ULiveSendLiveMsgDialog): an
 * input box with a send button, a row of quick phrases, the chat/barrage type tabs and the
 * message bubble picker. The views are bound by the _ViewBinding of the concrete class. A chat
 * message is published over IM, a barrage goes through the room's view model; the subclass says
 * where each goes. The draft, the chosen type and the keyboard state are reported back through
 * InputDialogListener. In a live room, mId is the anchor's uid.
 */
public class SendLiveMsgDialog extends BaseDialog {

    /**
     * Argument keys shared by buildArguments and onCreate; a subclass factory has to go through
     * buildArguments so that onCreate finds every key.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CHAT_TYPE = "chatType";
    public static final String KEY_AT_UID = "atUid";
    public static final String KEY_AT_CONTENT = "atContent";
    public static final String KEY_HIDE_HOT_KEY = "hideHotKey";
    public static final String KEY_HINT = "hint";

    /** chatType 0 publishes a chat message, 1 sends a global barrage. */
    public static final int CHAT_TYPE_CHAT = 0;
    /**
     * setChatType and send compare against these two values; initView shows any other value read
     * from the arguments as chat.
     */
    public static final int CHAT_TYPE_BARRAGE = 1;

    /**
     * These view fields stay null until the binder sets them in onCreateView, so initView and
     * setChatType cannot run before that.
     */
    public EditText mInputEdt;
    public TextView mSendTv;
    public TextView globalBarrageNumTv;
    public RecyclerView mRvHotKey;
    public LinearLayout mLlChatMode;
    public ImageView mIconChatMode;
    public TextView mTvChatMode;
    public RecyclerView rvType;
    public ImageView imvBubble;
    public LinearLayout llMsgBubble;
    public RecyclerView rvMsgBubble;

    /**
     * Released in onDestroyView and then set to null, so unbind is not attempted a second time.
     */
    public Unbinder mUnbinder;
    public InputDialogListener mInputDialogListener;
    /**
     * Kept so that phrases handed in before the view exists still reach the adapter when initView
     * runs.
     */
    public List<String> mLiveQuickPhrases;
    public LiveHotKeyAdapter mHotKeyAdapter;
    public MsgTypeAdapter mMsgTypeAdapter;
    public MsgBubbleAdapter mMsgBubbleAdapter;
    public MsgBubbleViewModel mMsgBubbleViewModel;
    /**
     * Kept as a field so that onDestroyView can remove the same instance that initView added.
     */
    public ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    /** Room id for the subclass: the voice room's unRoomId or the union live id. */
    public long mId;
    /**
     * Draft text; when it is non-empty it wins over the @ text in initView.
     */
    public String mContent;
    public int mChatType;
    /**
     * A value above zero marks an @ reply; clearInput resets it to 0, so later sends from the same
     * instance have no target.
     */
    public long mAtUid;
    public String mAtContent;
    public boolean mHideHotKey;
    public String mHint;
    /**
     * Keyboard state as last seen by the layout watcher, so that hideKeyBord is reported once per
     * close and once more on dismiss.
     */
    public boolean mKeyBordOpen;
    /**
     * Height in pixels from the last measurement that counted as open.
     */
    public int mKeyBordHeight;

    /**
     * Callbacks to the host screen; each call is skipped while no listener is set.
     */
    public interface InputDialogListener {
        void hideKeyBord();

        void openKeyBord(int height);

        void updateContent(int type, String content);

        void clickSend();

        void onClickKeyHot(int position);
    }

    /**
     * Puts the values under the keys that onCreate reads; the subclass factories reuse it, so only
     * the dialog class differs between them.
     */
    public static Bundle buildArguments(long id, String content, int chatType, long atUid, String atContent,
                                       boolean hideHotKey, String hint) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        bundle.putString(KEY_CONTENT, content);
        bundle.putInt(KEY_CHAT_TYPE, chatType);
        bundle.putLong(KEY_AT_UID, atUid);
        bundle.putString(KEY_AT_CONTENT, atContent);
        bundle.putBoolean(KEY_HIDE_HOT_KEY, hideHotKey);
        bundle.putString(KEY_HINT, hint);
        return bundle;
    }

    public static SendLiveMsgDialog newInstance(long anchorUid, String content, int chatType, long atUid,
                                                String atContent, boolean hideHotKey, String hint) {
        SendLiveMsgDialog dialog = new SendLiveMsgDialog();
        dialog.setArguments(buildArguments(anchorUid, content, chatType, atUid, atContent, hideHotKey, hint));
        return dialog;
    }

    /** Publishes a chat message in the room; targetUuid is the @ user or "". */
    public void sendChatMsg(String content, String targetUuid) {
        // The topic is built from the sender's uid and mId; the body carries the text and the
        // target uid string.
        IMClient.send(new LivePubSendTopic(UserManager.getInstance().getMyUid(), mId),
                new LiveSendBody(content, targetUuid).toString());
    }

    /** Sends a global barrage through the room's view model. */
    public LiveData<BaseResponse<ChatWorldModel>> sendBarrage(String content, String type) {
        // The view model comes from a provider scoped to this dialog, so it lives as long as this
        // dialog does.
        return new ViewModelProvider(this).get(LiveViewModel.class).sendBarrage(mId, content, type);
    }

    /** Module name of the room for the bubble list: "LIVE", "ROOM" or "ULIVE". */
    public String getModule() {
        // Used both when loading and when selecting bubbles, so a subclass override changes both
        // requests.
        return "LIVE";
    }

    /** Preference key under which the room keeps the free barrage count. */
    public String getFreeBarrageKey() {
        // Overridden by the union live, so that its free count is stored apart from this one.
        return AppConfigSharedPreferences.FREE_BARRAGE_NUM;
    }

    public void setLiveQuickPhrases(List<String> liveQuickPhrases) {
        mLiveQuickPhrases = liveQuickPhrases;
        // Before onCreateView the adapter does not exist yet, so the list waits in the field until
        // initView hands it over.
        if (mHotKeyAdapter != null) {
            mHotKeyAdapter.setList(liveQuickPhrases);
        }
    }

    public void setInputDialogListener(InputDialogListener inputDialogListener) {
        mInputDialogListener = inputDialogListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default: id 0, no draft, the chat type, no @
        // target, and hot keys shown.
        if (bundle != null) {
            mId = bundle.getLong(KEY_ID);
            mContent = bundle.getString(KEY_CONTENT);
            mChatType = bundle.getInt(KEY_CHAT_TYPE);
            mAtUid = bundle.getLong(KEY_AT_UID);
            mAtContent = bundle.getString(KEY_AT_CONTENT);
            mHideHotKey = bundle.getBoolean(KEY_HIDE_HOT_KEY);
            mHint = bundle.getString(KEY_HINT);
        }
        // The bubble view model is scoped to this dialog; loadBubbles and selectBubble share it.
        mMsgBubbleViewModel = new ViewModelProvider(this).get(MsgBubbleViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_live_msg, container, false);
        // Binding comes before initView because initView uses every view field.
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window fills the screen, sits at the bottom and does not dim the room behind it.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
        // ADJUST_RESIZE shrinks the window when the keyboard shows; ALWAYS_VISIBLE opens the
        // keyboard as the dialog appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void initView(View view) {
        // The layout's own hint stays unless a non-empty hint was passed in.
        if (!TextUtils.isEmpty(mHint)) {
            mInputEdt.setHint(mHint);
        }
        // An @ reply starts with the @ text unless a draft is being continued.
        String text = !TextUtils.isEmpty(mContent) ? mContent : (mAtUid > 0 && mAtContent != null ? mAtContent : "");
        // Example: with no draft, mAtUid 7 and mAtContent "@Ann " the box starts with "@Ann " and
        // the cursor after it; with the draft "hi" it starts with "hi" and the @ text is dropped.
        mInputEdt.setText(text);
        mInputEdt.setSelection(text.length());
        mInputEdt.requestFocus();

        mHotKeyAdapter = new LiveHotKeyAdapter(getContext());
        mRvHotKey.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvHotKey.setAdapter(mHotKeyAdapter);
        mHotKeyAdapter.setList(mLiveQuickPhrases);
        // A phrase tap only reports its position to the host and closes; the dialog sends nothing
        // itself.
        mHotKeyAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (mInputDialogListener != null) {
                mInputDialogListener.onClickKeyHot(position);
            }
            dismiss();
        });
        // The row is hidden when the caller asks for it or when no phrases have arrived by this
        // point.
        mRvHotKey.setVisibility(mHideHotKey || mLiveQuickPhrases == null || mLiveQuickPhrases.isEmpty()
                ? View.GONE : View.VISIBLE);

        mMsgTypeAdapter = new MsgTypeAdapter();
        rvType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvType.setAdapter(mMsgTypeAdapter);
        List<MsgType> types = new ArrayList<>();
        types.add(new MsgType(CHAT_TYPE_CHAT, 0, 0, getString(R.string.send_live_msg_type_chat), 0));
        // The barrage tab carries the free count as read from preferences when the tabs are built.
        types.add(new MsgType(CHAT_TYPE_BARRAGE, 0, 0, getString(R.string.send_live_msg_type_barrage), getFreeBarrageNum()));
        mMsgTypeAdapter.setList(types);
        // A tab change reports the current, untrimmed text under the new type, so the host learns
        // of the switch without a text edit.
        mMsgTypeAdapter.setOnItemClickListener((adapter, v, position) -> {
            MsgType type = mMsgTypeAdapter.getItem(position);
            setChatType(type.getPosition());
            if (mInputDialogListener != null) {
                mInputDialogListener.updateContent(mChatType, mInputEdt.getText().toString());
            }
        });
        // Any value other than the barrage value falls back to chat; for example, chatType 5 opens
        // on the chat tab.
        setChatType(mChatType == CHAT_TYPE_BARRAGE ? CHAT_TYPE_BARRAGE : CHAT_TYPE_CHAT);

        mMsgBubbleAdapter = new MsgBubbleAdapter();
        rvMsgBubble.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvMsgBubble.setAdapter(mMsgBubbleAdapter);
        mMsgBubbleAdapter.setOnItemClickListener((adapter, v, position) -> selectBubble(position));
        // The bubble panel starts closed, and its list is loaded only when it is opened.
        llMsgBubble.setVisibility(View.GONE);

        // The keyboard height is the part of the screen the visible frame no longer covers.
        mLayoutListener = () -> {
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            // Example: root height 2000 px and visible frame bottom 1200 give 800, which is above
            // 2000/5 = 400, so the keyboard counts as open; a gap of 100 px stays below the
            // threshold.
            int height = view.getRootView().getHeight() - rect.bottom;
            // Open is reported on every layout pass while the gap stays large, but close only
            // once, when the state flips.
            if (height > view.getRootView().getHeight() / 5) {
                mKeyBordOpen = true;
                mKeyBordHeight = height;
                if (mInputDialogListener != null) mInputDialogListener.openKeyBord(height);
            } else if (mKeyBordOpen) {
                mKeyBordOpen = false;
                if (mInputDialogListener != null) mInputDialogListener.hideKeyBord();
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public int getFreeBarrageNum() {
        // Reads the count from app preferences under the room's key; 0 when nothing has been
        // stored yet.
        return AppConfigSharedPreferences.getAppInfoInt(FloatingApplication.getInstance(), getFreeBarrageKey(), 0);
    }

    public void setChatType(int chatType) {
        // Needs the type adapter and the bound views, so it can only run after initView has built
        // them.
        mChatType = chatType;
        mMsgTypeAdapter.setPosition(chatType);
        mMsgTypeAdapter.notifyDataSetChanged();
        MsgType type = null;
        // Finds the tab by its position value; with duplicates the last match wins, and an unknown
        // value leaves the title and icon unchanged.
        for (MsgType item : mMsgTypeAdapter.getData()) {
            if (item.getPosition() == chatType) type = item;
        }
        if (type != null) {
            mTvChatMode.setText(type.getText());
            if (type.getOnIcon() != null) mIconChatMode.setImageResource(type.getOnIcon());
        }
        // The counter shows only on the barrage tab and rereads preferences on each switch, so a
        // count saved after a send appears the next time.
        if (chatType == CHAT_TYPE_BARRAGE) {
            globalBarrageNumTv.setVisibility(View.VISIBLE);
            globalBarrageNumTv.setText(getString(R.string.send_live_msg_free_barrage, getFreeBarrageNum()));
        } else {
            globalBarrageNumTv.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        // Dispatches by view id; any other id does nothing.
        int id = view.getId();
        if (id == R.id.msg_live_send_tv_send) {
            send();
        } else if (id == R.id.imv_bubble) {
            // The bubble panel toggles, and each opening reloads the list from the server.
            if (llMsgBubble.getVisibility() == View.VISIBLE) {
                llMsgBubble.setVisibility(View.GONE);
            } else {
                llMsgBubble.setVisibility(View.VISIBLE);
                loadBubbles();
            }
        } else if (id == R.id.parent_fl) {
            dismiss();
        } else if (id == R.id.msg_live_send_edt_input) {
            llMsgBubble.setVisibility(View.GONE);
        }
    }

    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // Null text counts as empty; the send button is enabled only when there is a non-blank
        // character, so "  " keeps it disabled.
        String content = s == null ? "" : s.toString();
        mSendTv.setEnabled(!TextUtils.isEmpty(content.trim()));
        if (mInputDialogListener != null) {
            mInputDialogListener.updateContent(mChatType, content);
        }
    }

    public void send() {
        // The trimmed text is what gets sent; blank input returns before the host hears clickSend.
        String content = mInputEdt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (mInputDialogListener != null) {
            // clickSend fires before the outcome is known, including for a barrage that later
            // fails.
            mInputDialogListener.clickSend();
        }
        if (mChatType == CHAT_TYPE_BARRAGE) {
            // The barrage type goes as "1". The reply is observed with this dialog's lifecycle; on
            // failure the server message is shown and the text stays for another try.
            sendBarrage(content, String.valueOf(CHAT_TYPE_BARRAGE)).observe(this, response -> {
                if (response.succeed()) {
                    ChatWorldModel data = response.getData();
                    // When the reply has no data, the stored free count is left as it was.
                    if (data != null) {
                        AppConfigSharedPreferences.setAppInfoInt(FloatingApplication.getInstance(),
                                getFreeBarrageKey(), data.getChatWorldNum());
                    }
                    clearInput();
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        } else {
            // The @ user stays the target only while the text still begins with the @ text.
            String target = mAtUid > 0 && mAtContent != null && content.startsWith(mAtContent.trim())
                    ? String.valueOf(mAtUid) : "";
            // Example: with mAtContent "@Ann " the content "@Ann hi" starts with "@Ann", so mAtUid
            // goes as the target; if the user deleted that prefix, the message goes with an empty
            // target.
            sendChatMsg(content, target);
            // Chat does not wait for a reply: the input clears and the dialog closes right after
            // publishing.
            clearInput();
        }
    }

    public void clearInput() {
        // Reset so that a later send from this instance carries no @ target.
        mAtUid = 0;
        if (mInputEdt != null) {
            // The input can be null once the views have been unbound, hence the check.
            mInputEdt.setText("");
        }
        dismiss();
    }

    public void loadBubbles() {
        // The list arrives asynchronously and is observed with this dialog's lifecycle; on failure
        // the current list stays.
        mMsgBubbleViewModel.getBubbleList(getModule(), mId).observe(this, response -> {
            if (response.succeed()) {
                mMsgBubbleAdapter.setList(response.getData());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public void selectBubble(int position) {
        MsgBubble bubble = mMsgBubbleAdapter.getItem(position);
        // Only a bubble that is owned, not already in use and has a key is sent to the server; any
        // other tap does nothing.
        if (!bubble.getOwned() || bubble.getUsing() || bubble.getBubbleKey() == null) {
            return;
        }
        mMsgBubbleViewModel.selectBubble(bubble.getBubbleKey(), getModule(), mId).observe(this, response -> {
            if (response.succeed()) {
                // Once the server accepts, only the tapped bubble is marked as in use, so at most
                // one shows as chosen.
                for (MsgBubble item : mMsgBubbleAdapter.getData()) {
                    item.setUsing(item == bubble);
                }
                mMsgBubbleAdapter.notifyDataSetChanged();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // If the keyboard was open at dismiss, the host gets one last hideKeyBord, because the
        // layout watcher may not run again.
        if (mKeyBordOpen && mInputDialogListener != null) {
            mKeyBordOpen = false;
            mInputDialogListener.hideKeyBord();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        // The watcher is removed before unbinding, since it reads the root view and calls the
        // listener.
        if (getView() != null && mLayoutListener != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
