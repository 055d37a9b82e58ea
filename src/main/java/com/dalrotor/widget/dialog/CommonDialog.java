/*
 * A two-button dialog set up through chained setters that only store values in fields. onCreate
 * applies all of them once: the plain or styled content, the button labels, the click handlers and
 * the visibility of each button. A click runs that button's listener, if one is set, and then
 * cancels the dialog when dismissOnClick is true. The back key cannot cancel it.
 */
package com.dalrotor.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.dalrotor.widget.LinkTextView;
import com.yx.push.R;

import app.util.LogUtils;
import app.util.ResourceUtils;

public class CommonDialog extends AppCompatDialog {

    /**
     * When both are set, content wins over spannedContent; see onCreate.
     */
    public String content; // 纯内容文本
    public Spanned spannedContent; // 带span样式的文本
    /**
     * Applies to both buttons; with false the dialog stays open after the listener runs.
     */
    public boolean dismissOnClick = true; // 点击按钮后是否自动消失
    public boolean firstVisible = true; // 第一个按钮是否显示
    public boolean secondVisible = true;
    public View.OnClickListener firstClickListener = null;
    public View.OnClickListener secondClickListener = null;
    public String firstText = null;
    public String secondText = null;

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * The listener runs before cancel, so it still sees the dialog open.
     */
    private void onFirstButtonClick(View view) {
        if (firstClickListener != null) {
            firstClickListener.onClick(view);
        }
        // cancel() also fires any cancel listener before dismissing.
        if (dismissOnClick)
            cancel();
    }

    private void onSecondButtonClick(View view) {
        if (secondClickListener != null) {
            secondClickListener.onClick(view);
        }
        if (dismissOnClick)
            cancel();
    }

    /**
     * The string is resolved at call time, not at show time.
     */
    public CommonDialog setFirstText(@StringRes int resId) {
        this.firstText = ResourceUtils.getString(resId);
        return this;
    }

    public CommonDialog setSecondClickListener(View.OnClickListener listener) {
        this.secondClickListener = listener;
        return this;
    }

    public CommonDialog setSecondText(@StringRes int resId) {
        this.secondText = ResourceUtils.getString(resId);
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * The resource is loaded as HTML into a Spanned.
     */
    public CommonDialog setSpannedContent(@StringRes int resId) {
        this.spannedContent = ResourceUtils.getHtml(resId);
        return this;
    }

    public CommonDialog setFirstVisible(boolean visible) {
        this.firstVisible = visible;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.print("CommonDialog", "onCreate");

        // Fields are read only here, so setters called after the dialog is created have no visible
        // effect.
        setContentView(R.layout.dialog_common);
        LinkTextView contentView = findViewById(R.id.content);
        // Plain text has priority; if both are empty the content view is left untouched.
        if (!ResourceUtils.isEmpty(content)) {
            contentView.setContent(content);
        } else if (!ResourceUtils.isEmpty(spannedContent)) {
            contentView.setContent(spannedContent);
        }

        TextView firstButton = findViewById(R.id.first);
        // A null label leaves the button without text.
        firstButton.setText(firstText);
        firstButton.setOnClickListener(v -> {
            onFirstButtonClick(v);
        });
        firstButton.setVisibility(firstVisible ? View.VISIBLE : View.GONE);

        TextView secondButton = findViewById(R.id.second);
        secondButton.setText(secondText);
        secondButton.setOnClickListener(v -> {
            onSecondButtonClick(v);
        });
        secondButton.setVisibility(secondVisible ? View.VISIBLE : View.GONE);

        // 不可取消
        setCancelable(false);
    }
}
