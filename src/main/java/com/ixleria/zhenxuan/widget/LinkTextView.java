/*
 * Text view that takes spanned text and replaces each URL span with its own clickable span. That
 * span colours the link and opens its URL through Navigator. Setting the content also installs
 * LinkMovementMethod, which is what lets the spans receive taps. The inner span is a non-static
 * inner class, so it uses the enclosing view's context and resources for navigation and colour.
 */
package com.ixleria.zhenxuan.widget;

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

import com.app.core.router.Navigator;
import com.app.core.util.Logger;

public class LinkTextView extends AppCompatTextView {

    public LinkTextView(@NonNull Context context) {
        super(context);
    }

    public void setContent(Spanned spanned){
        // Without this movement method, ClickableSpan.onClick would never be called on tap.
        setMovementMethod(LinkMovementMethod.getInstance());

        // The URL spans are collected from the original text, and their positions are also read
        // from it. The copy in the builder has the same indices, so the ranges still match after
        // the spans are removed.
        URLSpan[] urlSpans = spanned.getSpans(0,spanned.length(), URLSpan.class);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
        // Each link is swapped for a LinkSpan over the same range; styling spans stay.
        for (URLSpan urlSpan : urlSpans) {
            stringBuilder.removeSpan(urlSpan);
            Logger.log(logTag,urlSpan.getURL()+","+urlSpan);
            int start = spanned.getSpanStart(urlSpan);
            // getSpanStart returns -1 for a span that is not attached to the text. Such a span is
            // dropped without any replacement.
            if(start >= 0) {
                // SPAN_EXCLUSIVE_INCLUSIVE extends the link over text inserted at its end, but not
                // over text inserted at its start.
                stringBuilder.setSpan(new LinkSpan(urlSpan.getURL()), start, spanned.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        setText(stringBuilder);
    }
     @NBSInstrumented
    public class LinkSpan extends ClickableSpan {
        public String url;
        public LinkSpan(String url){
            super();
            this.url = url;
        }
        @Override
        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            // The URL is opened in the app's web page screen through Navigator, not through the
            // system browser.
            Navigator.openWebPage(getContext(),url);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Every link is drawn in the same fixed colour resource, whatever the text's own link
            // colour is.
            ds.setColor(getResources().getColor(R.color.c_eb6100));
            ds.setUnderlineText(false); //去除超链接的下划线
        }

    }

    /**
     * Tag used when each replaced URL span is logged in setContent.
     */
    public String logTag="linkTextView";
    public LinkTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
