/*
 * Edits a nickname (type 0) or a bio (any other type) passed in the type and content extras, and
 * returns the text with RESULT_OK. initViews picks the title, hint and length limit by type. It
 * attaches a watcher that updates the "n/max" counter and, for nicknames, enables done only for
 * non-blank text, then sets the starting text so that the watcher runs on it. onViewClicked either
 * just finishes or returns the type and the untrimmed text.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.gyf.immersionbar.ktx.ImmersionBarKt;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.widget.MyEditText;
import os.imlive.main.util.SoftInputUtil;

/**
 * Nickname modification: the edited text goes back to the caller with the type it was opened
 * with (0 for the nickname), as EditPersonalSignActivity does for the personal sign.
 **/
public class EditNameBioActivity extends BaseActivity {
    public AppCompatTextView titleTv;
    public AppCompatTextView doneTv;
    public MyEditText contentEt;
    public AppCompatTextView limitTv;

    /**
     * 16 for the nickname and 100 otherwise; the input filter and the counter both use it.
     */
    public int maxLength;
    // 0: nickname，1：personal sign
    public int type;
    public String content;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Falls back to 0, the nickname, when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void initViews() {
        if (type == 0) {
            titleTv.setText(R.string.nick);
            maxLength = 16;
            contentEt.setHint(R.string.name_hint);
        } else {
            titleTv.setText(R.string.bio);
            maxLength = 100;
            contentEt.setHint(R.string.bio_hint);
        }
        // LengthFilter counts chars, so longer typing or pasted text is cut at maxLength.
        contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Shown before any text; the watcher overwrites it as soon as setText runs below.
        limitTv.setText("0/" + maxLength);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A nickname must not be blank.
                if (type == 0) {
                    // Spaces alone leave done off, though the counter still counts them.
                    doneTv.setEnabled(!contentEt.getText().toString().trim().isEmpty());
                }
                // Counts the untrimmed text, so " a " shows 3/16.
                limitTv.setText(contentEt.getText().toString().length() + "/" + maxLength);
            }
        });
        // Set after the watcher is attached so the counter and done state match the starting text:
        // "abc" shows 3/16.
        contentEt.setText(content);
        Editable etext = contentEt.getText();
        // Puts the cursor after the existing text.
        Selection.setSelection(etext, etext.length());
        SoftInputUtil.show(this, contentEt);
    }

    @Override
    public void loadData() {
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.done_tv) {
            Intent intent = new Intent();
            // The type it was opened with goes back, so the caller knows which field changed.
            intent.putExtra("type", type);
            // Returned as typed, without trimming.
            intent.putExtra("content", contentEt.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void setStatusBar(int color, boolean light) {
        ImmersionBarKt.immersionBar(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info_edit_name;
    }
}
