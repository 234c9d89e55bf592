/*
 * Shows content text cut to mMaxLine lines, with a button that switches between the full and the
 * cut text. The text can be measured only once the content view has a width. setText removes the
 * line limit, sets the text and compares getLineCount to mMaxLine. It then either clips the text
 * and shows the button with expandText, or hides the button. init reads styled attributes,
 * inflates view_expandable and adds a one-time layout listener that calls setText again once a
 * width exists. Clicking the button flips mIsExpansion and switches the label and the line limit.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import os.imlive.main.R;

public final class ExpandableTextView extends LinearLayout {

    public TextView mContentTextView;
    public TextView mExpansionButton;

    /**
     * Defaults to 6 and can be replaced by a styled attribute in init.
     */
    public int mMaxLine = 6;
    /**
     * Default button labels, also used in init when the attributes are missing.
     */
    public String expandText = "展开全部";
    public String collapseText = "收起";
    public CharSequence mContent;
    /**
     * True while the full text is shown; setText resets it to false whenever it clips.
     */
    public boolean mIsExpansion;

    public final TextView getMExpansionButton() {
        return this.mExpansionButton;
    }

    public final void setMExpansionButton(TextView mExpansionButton) {
        this.mExpansionButton = mExpansionButton;
    }

    public final TextView getMContentTextView() {
        return this.mContentTextView;
    }

    public final void setMContentTextView(TextView mContentTextView) {
        this.mContentTextView = mContentTextView;
    }

    /**
     * Calls setText again with the stored content, so the new limit applies immediately if the
     * view is already laid out.
     */
    public final void setMaxLine(int maxLine) {
        this.mMaxLine = maxLine;
        this.setText(this.mContent);
    }

    public final String getExpandText() {
        return this.expandText;
    }

    /**
     * Only the field changes; the new label appears at the next clip in setText or the next
     * toggle.
     */
    public final void setExpandText(String expandText) {
        this.expandText = expandText;
    }

    public final String getCollapseText() {
        return this.collapseText;
    }

    public final void setCollapseText(String collapseText) {
        this.collapseText = collapseText;
    }

    public final void setText(CharSequence content) {
        // The content is stored even when it cannot be measured yet, so the layout listener in
        // init can apply it later.
        this.mContent = content;
        TextView contentTextView = this.mContentTextView;
        // Text is laid out once the view has a width
        if (contentTextView.getWidth() != 0) {
            contentTextView = mContentTextView;
            // Removing the limit first makes getLineCount return the full line count rather than
            // an earlier clipped one. For example, with mMaxLine 6 and text wrapping to 9 lines, 9
            // > 6 clips to 6 and shows the button, while exactly 6 lines hides it.
            contentTextView.setMaxLines(Integer.MAX_VALUE);
            contentTextView = mContentTextView;
            contentTextView.setText(mContent);
            TextView textView = mContentTextView;
            if (textView.getLineCount() > mMaxLine) {
                textView = mExpansionButton;
                textView.setVisibility(android.view.View.VISIBLE);
                textView = mExpansionButton;
                textView.setText(expandText);
                textView = mContentTextView;
                textView.setMaxLines(mMaxLine);
                mIsExpansion = false;
            } else {
                textView = mExpansionButton;
                // Here maxLines stays at Integer.MAX_VALUE, so all lines are shown.
                textView.setVisibility(android.view.View.GONE);
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // The numeric indices are positions within the R.styleable.ExpandableText array.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableText);

        // The orientation comes from the attributes, with vertical as the fallback, and is set
        // before the child views are inflated.
        this.setOrientation(array.getInt(7, LinearLayout.VERTICAL));
        LayoutInflater.from(context).inflate(R.layout.view_expandable, this);
        this.mContentTextView = (TextView) this.findViewById(R.id.tv_content);
        this.mExpansionButton = (TextView) this.findViewById(R.id.v_expansion);
        // The button gravity comes from the attributes (default left|bottom) and is applied
        // through new WRAP_CONTENT LayoutParams that replace the ones from the layout XML.
        int buttonGravity = array.getInt(5, Gravity.LEFT | Gravity.BOTTOM);
        if (this.mExpansionButton != null) {
            TextView expansionButton = this.mExpansionButton;
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = buttonGravity;
            expansionButton.setLayoutParams(params);
        }

        TextView contentTextView = this.mContentTextView;
        if (contentTextView != null) {
            ViewTreeObserver viewTreeObserver = contentTextView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Runs after each layout pass until the content view has a non-zero width. It then
                // removes itself, so the first measurement happens once, through setText with
                // mContent.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        TextView textView = ExpandableTextView.this.getMContentTextView();
                        boolean hasNoWidth;
                        // A missing content view counts as having a width, so the listener removes
                        // itself.
                        if (textView != null && textView.getWidth() == 0) {
                            hasNoWidth = true;
                        } else {
                            hasNoWidth = false;
                        }

                        if (!hasNoWidth) {
                            textView = ExpandableTextView.this.getMContentTextView();
                            if (textView != null) {
                                ViewTreeObserver observer = textView.getViewTreeObserver();
                                if (observer != null) {
                                    observer.removeOnGlobalLayoutListener(this);
                                }
                            }

                            ExpandableTextView.this.setText(mContent);
                        }
                    }
                });
            }
        }

        TextView textView = this.mExpansionButton;
        if (textView != null) {
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ExpandableTextView.this.toggleExpansionStatus();
                }
            });
        }

        // The button stays hidden until setText finds more lines than the limit.
        textView = this.mExpansionButton;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }

        // These values are read after the listener is registered, which is fine because the
        // listener runs only after a later layout pass. The content from the attributes is first
        // shown by that listener's setText call.
        this.mMaxLine = array.getInt(6, this.mMaxLine);
        this.mContent = array.getString(1);
        int contentColor = array.getColor(2, ContextCompat.getColor(context, R.color.color_text_common));
        if (this.mContentTextView != null) {
            textView = this.mContentTextView;
            textView.setTextColor(contentColor);
        }

        String text = array.getString(3);
        this.expandText = text != null ? text : "展开全部";
        text = array.getString(0);
        this.collapseText = text != null ? text : "收起";
        int buttonColor = array.getColor(4, ContextCompat.getColor(context, R.color.color_text_common));
        if (this.mExpansionButton != null) {
            textView = this.mExpansionButton;
            textView.setText(this.expandText);
        }

        if (this.mExpansionButton != null) {
            textView = this.mExpansionButton;
            textView.setTextColor(buttonColor);
        }

        // The TypedArray must not be read after it is recycled, so this comes last.
        array.recycle();
    }

    /**
     * Each click flips the state. When expanding, it shows collapseText and all lines; when
     * collapsing, it shows expandText and mMaxLine lines.
     */
    private void toggleExpansionStatus() {
        this.mIsExpansion = !this.mIsExpansion;
        if (this.mIsExpansion) {
            TextView textView = this.mExpansionButton;
            textView.setText(this.collapseText);
            textView = this.mContentTextView;
            textView.setMaxLines(Integer.MAX_VALUE);
        } else {
            TextView textView = this.mExpansionButton;
            textView.setText(this.expandText);
            textView = this.mContentTextView;
            textView.setMaxLines(this.mMaxLine);
        }
    }

    /**
     * With null attrs, obtainStyledAttributes returns no values, so every read in init falls back
     * to its default.
     */
    public ExpandableTextView(Context context) {
        super(context);
        this.init(context, (AttributeSet) null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

}
