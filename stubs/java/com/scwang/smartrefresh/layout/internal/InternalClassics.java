/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, not served by Maven Central): only the members this app calls. */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Shared look of ClassicsHeader / ClassicsFooter: a spinner and a one-line status text. */
public abstract class InternalClassics extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    protected InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextSize(14);
        textView.setTextColor(0xff666666);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(textView, textParams);
    }

    /** Text while pulling, not yet far enough. */
    protected abstract String pullText();

    /** Text once releasing would start the action. */
    protected abstract String releaseText();

    /** Text while the action runs. */
    protected abstract String activeText();

    /** Whether {@code state} is the running state this indicator stands for. */
    protected abstract boolean isActive(RefreshState state);

    public View getView() {
        return this;
    }

    public void onStateChanged(RefreshState state, float pullPercent) {
        if (isActive(state)) {
            progressBar.setVisibility(VISIBLE);
            textView.setText(activeText());
        } else {
            progressBar.setVisibility(GONE);
            textView.setText(pullPercent >= 1f ? releaseText() : pullText());
        }
    }
}
