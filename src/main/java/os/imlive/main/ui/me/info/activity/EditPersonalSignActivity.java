/*
 * Edits either a nickname or a personal sign, chosen by the "type" extra, and returns the text to
 * the caller. initVariables reads the extras. initViews then binds the views, sets the title, hint
 * and length cap by type, adds a watcher for the counter and line limit, and only then fills in
 * the starting text. The done view returns the type and text with RESULT_OK, while back closes
 * without setting a result.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ktx.ImmersionBarKt;

import os.imlive.main.R;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.util.SoftInputUtil;

/**
 * nickname,Personal sign modification
 **/
public class EditPersonalSignActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.done_tv)
    public AppCompatTextView doneTv;
    @BindView(R.id.content_et)
    public AppCompatEditText contentEt;
    @BindView(R.id.limit_tv)
    public AppCompatTextView limitTv;

    /**
     * Character cap set in initViews: 16 for type 0 and 100 otherwise. It feeds both the length
     * filter and the counter label.
     */
    public int maxLength;
    // 0: nickname，1：personal sign
    public int type;
    public String content;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 0, the nickname mode. Any other value takes the sign branch.
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        if (type == 0) {
            titleTv.setText(R.string.nick);
            maxLength = 16;
            contentEt.setHint(R.string.name_hint);
        } else {
            titleTv.setText(R.string.bio);
            maxLength = 100;
            contentEt.setHint(R.string.bio_hint);
        }

        // The filter rejects input beyond maxLength, and setText below also passes through it, so
        // a longer starting text is cut. The counter therefore tops out at, for example, 16/16.
        InputFilter filter = new InputFilter.LengthFilter(maxLength);
        contentEt.setFilters(new InputFilter[]{filter});
        limitTv.setText("0/" + maxLength);
        contentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Beyond five lines, the last character of the whole text is dropped, the cursor
                // moves to the end and a toast is shown. getLineCount counts wrapped lines as well
                // as line breaks.
                if (contentEt.getLineCount() > 5) {
                    String msg = contentEt.getText().toString();
                    msg = msg.substring(0, msg.length() - 1);
                    contentEt.setText(msg);
                    contentEt.setSelection(contentEt.getText().length());
                    ExtKt.toast("超过最大行数");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only nickname mode disables done on blank input. For example, "   " trims to
                // empty and disables it, but an empty sign can still be saved.
                if (type == 0) {
                    doneTv.setEnabled(!contentEt.getText().toString().trim().equals(""));
                }
                // The count uses the untrimmed text. For example, "ab " in nickname mode shows
                // 3/16.
                limitTv.setText(contentEt.getText().toString().length() + "/" + maxLength);
            }
        });
        // Set after the watcher is added so the counter and done state already reflect the
        // starting text.
        contentEt.setText(content);
        Editable etext = contentEt.getText();
        // Cursor at the end so typing appends to the existing text.
        Selection.setSelection(etext, etext.length());
        SoftInputUtil.show(this, contentEt);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.back_img, R.id.done_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.done_tv:
                Intent intent = new Intent();
                intent.putExtra("type", type);
                // The text is returned untrimmed, together with the type the screen was opened
                // with.
                intent.putExtra("content", contentEt.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void setStatusBar(int color, boolean light) {
        // Ignores color and light and applies the library's default immersive bar.
        ImmersionBarKt.immersionBar(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info_edit_personal_sign;
    }
}
