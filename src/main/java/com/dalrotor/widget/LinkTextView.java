/*
 * Shows HTML or styled text and replaces every link in it with a clickable span that opens the URL
 * in the app's web page and is drawn in the app color with no underline. The String overload
 * parses HTML and passes the result to the Spanned overload; if parsing throws, the raw string is
 * shown. If rewriting the spans throws, the text is shown as given.
 */
package com.dalrotor.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixleria.zhenxuan.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.navigation.PageNavigator;
import app.util.LogUtils;
import app.util.ResourceUtils;

public class LinkTextView extends AppCompatTextView {

    public String TAG = "linkTextView";

    public LinkTextView(@NonNull Context context) {
        super(context);
    }

    public LinkTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content) {
        try {
            Spanned spanned = ResourceUtils.fromHtml(content);
            setContent(spanned);
        } catch (Exception e) {
            setText(content);
        }
    }


    public void setContent(Spanned spanned) {
        try {
            // Without the link movement method, clickable spans receive no taps.
            setMovementMethod(LinkMovementMethod.getInstance());
            URLSpan[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);

            // Each link is swapped for a LinkSpan; styling spans stay in the copy.
            for (URLSpan span : spans) {
                spannableStringBuilder.removeSpan(span);
                LogUtils.print(TAG, span.getURL() + "," + span);
                // Positions are read from the original text because the span was already removed
                // from the copy; a negative start means it is not attached and it is dropped.
                int start = spanned.getSpanStart(span);
                if (start >= 0) {
                    int end = spanned.getSpanEnd(span);
                    // With EXCLUSIVE_INCLUSIVE, text inserted at the end of the range joins the
                    // link, while text inserted at its start does not.
                    spannableStringBuilder.setSpan(new LinkSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            setText(spannableStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
            setText(spanned);
        }
    }


    @NBSInstrumented
    public class LinkSpan extends ClickableSpan {

        public String url;


        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            PageNavigator.openWebPage(getContext(), url);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.appColor));
            ds.setUnderlineText(false);
        }
    }
}
