/*
 * Lays out a row of single-character EditText boxes for entering a code and reports the joined
 * code once every box is filled. The constructor reads attributes and sizes square boxes to share
 * the screen width, then initViews creates the boxes with shared text, key and focus listeners.
 * Typing a character moves focus to the first empty box and tries submitCode; delete clears the
 * last filled box; text of exactly boxCount characters is spread over the boxes. currentBox and
 * copyMode are shared by these listeners, and submitCode disables the whole input before calling
 * the listener.
 */
package com.dalrotor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixleria.zhenxuan.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import app.mall.util.KeyboardUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能：验证码输入控件,可以设置输入框数目
 */
public class VerificationCodeInput extends ViewGroup {

    public int boxCount = 4;//输入框数目,默认4个
    public int paddingLeft = 14;//默认左右:14px
    public int paddingTop = 14;//默认上下:14px
    public int boxHeight;
    public int boxWidth;
    public CodeCompleteListener completeListener;//回调监听
    public String inputType = "password";//输入框内容类型: number/phone /password /text
    public Drawable emptyBackground = null;//初始状态背景
    public Drawable normalBackground = null;//普通获得焦点状态背景
    public Drawable filledBackground = null;//已输入状态背景

    public EditText currentBox;//当前正在输入的框
    public List<EditText> boxes = new ArrayList<>();//输入框列表
    public String content;//输入内容
    public String hint; //输入提示
    public int hintColor; //提示字体颜色
    public boolean copyMode;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.T1);
        boxCount = a.getInt(R.styleable.T1_vci_box_count, boxCount);
        paddingLeft = (int) a.getDimension(R.styleable.T1_vci_child_h_padding, paddingLeft);
        paddingTop = (int) a.getDimension(R.styleable.T1_vci_child_v_padding, paddingTop);
        emptyBackground = a.getDrawable(R.styleable.T1_vci_child_bg_empty);
        normalBackground = a.getDrawable(R.styleable.T1_vci_child_bg_normal);
        filledBackground = a.getDrawable(R.styleable.T1_vci_child_bg_complete);
        // If the attribute is absent this is null, no branch in initViews matches, and boxes keep
        // the default input type.
        inputType = a.getString(R.styleable.T1_vci_input_type);
        int width = (int) (ScreenUtils.getScreenWidth(context) - getResources().getDimension(R.dimen.px144));
        // Boxes are square and, with paddingLeft gaps between them, fill the available width;
        // integer division drops the remainder. Example: 936 px available, paddingLeft 14 and 4
        // boxes give (936 - 42) / 4 = 223 px per side.
        boxWidth = boxHeight = (width - paddingLeft * (boxCount - 1)) / boxCount;
        a.recycle();
        // Must follow the attribute reads, since every box takes its size, text size and
        // background from them.
        initViews(context);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children use LinearLayout params so the margins and gravity set in initViews are kept.
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    public void setOnCompleteListener(CodeCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * 主要功能：让第一个空白输入框获得焦点
     */
    public void requestFocusEmpty() {
        focusFirstEmptyBox();
        // Moves focus into a box first, then asks for focus on the group itself.
        requestFocus();
    }

    /**
     * 主要功能：让第一个空白输入框获得焦点
     */
    public final void focusFirstEmptyBox() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            EditText box = (EditText) getChildAt(i);
            final int length = box.getText().length();
            if (length < 1) {
                box.requestFocus();
                currentBox = box;
                return;
            }
            // Filled boxes passed on the way take the isEmpty path of updateBackground, which can
            // pick the filled background. If every box is filled, no box is focused and currentBox
            // keeps its previous value.
            updateBackground(box, true);
        }
    }

    /**
     * 主要功能：删除键时，将焦点移到最后一个已输入的输入框
     */
    public final void moveFocusBackward() {
        final int count = getChildCount();
        // Walks back from the last box to the last one holding exactly one character; empty boxes
        // after it get the non-empty background path. If no box holds a character, currentBox is
        // not changed.
        for (int i = count - 1; i >= 0; i--) {
            EditText box = (EditText) getChildAt(i);
            if (box.getText().length() == 1) {
                box.requestFocus();
                box.setSelection(1);//将光标放在后面
                currentBox = box;
                return;
            }
            updateBackground(box, false);
        }
    }


    /**
     * 主要功能：提交验证码
     */
    public final void submitCode() {
        boolean isComplete = true;
        StringBuilder content = new StringBuilder();
        // Reads the first boxCount children in order and stops at the first empty one, so a partly
        // filled input never reaches the listener.
        for (int x = 0; x < boxCount; x++) {
            EditText editText = (EditText) getChildAt(x);
            String str = editText.getText().toString();
            if (str.length() == 0) {
                isComplete = false;
                break;
            }
            content.append(str);
        }

        Log.d("VerificationCodeInput", "checkAndCommit:" + content.toString());
        if (isComplete && completeListener != null) {
            // The input stays disabled after completing; a caller has to call setEnabled(true)
            // before another code can be entered.
            setEnabled(false);
            completeListener.onComplete(content.toString());
        }
    }

    /**
     * 初始化输入框
     */
    public final void initViews(final Context context) {
        /**
         * 输入事件
         */
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // When a box already holds more than one character before an edit, its last
                // character is moved into the first empty box.
                if (s.length() > 1) {
                    focusFirstEmptyBox();
                    currentBox.setText(String.valueOf(s.charAt(s.length() - 1)));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text comes from deletions and from the clearing below and needs no action.
                if (s.length() == 0) {
                    return;
                } else if (s.length() > 1) {
                    // Example: pasting 1234 into four boxes fills them in turn; submitCode finds
                    // an empty box in the first three passes and completes with 1234 on the
                    // fourth.
                    if (s.length() == boxes.size()) {
                        // Set before filling, so the nested single-character callbacks skip their
                        // own submit, and cleared after, so later typing submits again.
                        copyMode = true;
                        for (int i = 0; i < boxes.size(); i++) {
                            boxes.get(i).setText(String.valueOf(s.toString().charAt(i)));
                            focusFirstEmptyBox();
                            submitCode();
                        }
                        copyMode = false;
                    } else {
                        // Text of any other length clears all boxes and shows an invalid-length
                        // message; each clear falls into the empty-text branch above.
                        for (int i = 0; i < boxes.size(); i++) {
                            boxes.get(i).setText("");
                        }
                        focusFirstEmptyBox();
                        ToastUtils.showShortText("验证码位数不合法");
                    }

                } else {
                    // One typed character: move to the next empty box, and submit if that was the
                    // last one.
                    if (!copyMode) {
                        focusFirstEmptyBox();
                        submitCode();
                    }
                }
            }

        };

        /**
         * 点击删除键事件
         */
        OnKeyListener keyListener = new OnKeyListener() {

            @Override
            public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
                // 删除按键被按下: handled on key down, before the box's own delete, so one press
                // clears one box.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    moveFocusBackward();
                    // If no box held a character, this clears whichever box was current before.
                    if (currentBox != null) {
                        currentBox.setText("");
                        updateBackground(currentBox, false);
                    }
                }

                // Returning false lets the box process the key as well.
                return false;
            }
        };

        /**
         * 输入框获取焦点事件
         */
        OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //延迟后让第一个空白输入框获得焦点
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            focusFirstEmptyBox();
                        }
                    }, 10);
                }
            }
        };

        boxes.clear();
        for (int i = 0; i < boxCount; i++) {
            final EditText box = new EditText(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(boxWidth, boxHeight);
            Log.d("VerificationCodeInput", "initViews() screenW = " + ScreenUtils.getScreenWidth(context) + " ,boxW = " + boxWidth + ", boxH = " + boxHeight + ", paddingLeft = " + paddingLeft);
            // Half the gap on each side; onLayout, however, places boxes by paddingLeft directly.
            params.leftMargin = paddingLeft / 2;
            params.rightMargin = paddingLeft / 2;
            params.gravity = Gravity.CENTER;
            box.setLongClickable(true);
            box.setTextIsSelectable(true);
            box.setOnKeyListener(keyListener);
            box.setOnFocusChangeListener(focusChangeListener);

            updateBackground(box, false);
            // Text height is half the box side in pixels, so 223 px boxes get 111 px text.
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, boxHeight / 2);
            box.setTextColor(Color.parseColor("#3d3142"));
            box.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            box.setLayoutParams(params);
            box.setGravity(Gravity.CENTER);
            // password keeps the EditText's default input type and only masks characters; any
            // other value, or none, leaves the input type unchanged.
            if ("number".equals(inputType)) {
                box.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("password".equals(inputType)) {
                box.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if ("text".equals(inputType)) {
                box.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if ("phone".equals(inputType)) {
                box.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            // Ids run from 0 to boxCount - 1, matching each box's child index.
            box.setId(i);
            box.setEms(1);
            box.addTextChangedListener(textWatcher);
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The keyboard is shown shortly after the click, once focus handling has run.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            KeyboardUtils.showSoftInput(box);
                        }

                    }, 10);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Added at index i so child order matches the boxes list, which focusFirstEmptyBox,
            // moveFocusBackward and submitCode rely on through getChildAt.
            addView(box, i);
            boxes.add(box);
        }
    }

    /**
     * With isEmpty false, normalBackground is used when set. With isEmpty true and emptyBackground
     * set, filledBackground is used when a hint exists, a filled drawable exists and the text
     * differs from the hint; otherwise emptyBackground is used. Any other case leaves the
     * background unchanged.
     */
    public final void updateBackground(EditText box, boolean isEmpty) {
        if (normalBackground != null && !isEmpty) {//普通焦点状态背景
            box.setBackground(normalBackground);
        } else if (emptyBackground != null && isEmpty) {
            if (box.getHint() == null) {
                box.setBackground(emptyBackground);
            } else if (filledBackground != null && !box.getText().toString().equals(box.getHint().toString())) {//非hint输入
                box.setBackground(filledBackground);
            } else {
                box.setBackground(emptyBackground);//获得焦点空白状态背景
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d(getClass().getName(), "onLayout");
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            v.setVisibility(View.VISIBLE);
            int width = v.getMeasuredWidth();
            int height = v.getMeasuredHeight();
            // Boxes go left to right with paddingLeft between them. Example: 223 px boxes and a 14
            // px gap start at x = 0, 237, 474 and 711.
            int childLeft = i * (width + paddingLeft);//设置子布局对齐ui
            int childTop = paddingTop;
            v.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(getClass().getName(), "onMeasure");
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            measureChild(v, widthMeasureSpec, heightMeasureSpec);
        }

        // Size comes from the first box alone, since every box gets the same params. Example: 223
        // px boxes, paddingLeft 14, paddingTop 14 and 4 boxes give 934 by 251 px before
        // resolveSize applies the parent's limits.
        if (count > 0) {
            View v = getChildAt(0);
            int cHeight = v.getMeasuredHeight();
            int cWidth = v.getMeasuredWidth();
            int maxHeight = cHeight + paddingTop * 2;//高度 = 子控件高度 +上下内边距
            //宽 = （子控件宽度+ 左右内边距） * 几个子控件 - 左右内边距
            int maxWidth = (cWidth + paddingLeft) * boxCount - paddingLeft;
            Log.i("VerificationCodeInput", "onMeasure: count = " + count + ", cHeight =" + cHeight + ",cWidth = " + cWidth + ",maxH = " + maxHeight + ",maxW = " + maxWidth);
            setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
        }
    }


    public void setContent(String content) {
        this.content = content;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            EditText editText = (EditText) getChildAt(i);
            // content needs at least one character per box, or charAt throws. Each setText runs
            // the text watcher, so with copyMode off the listener fires when the last box is
            // filled.
            editText.setText(String.valueOf(content.charAt(i)));
        }
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            EditText box = (EditText) getChildAt(i);
            box.setHintTextColor(hintColor);
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            EditText editText = (EditText) getChildAt(i);
            // hint needs at least one character per box; each box shows its own character of it.
            editText.setHint(String.valueOf(hint.charAt(i)));
        }
    }

    public void setCopy(boolean copy) {
        // While true, one-character input skips the focus move and submit in afterTextChanged.
        copyMode = copy;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View box = getChildAt(i);
            // Passed on to the boxes because disabling a ViewGroup does not disable its children;
            // submitCode relies on this to lock the boxes.
            box.setEnabled(enabled);
        }
    }


    public interface CodeCompleteListener {
        void onComplete(String code);
    }


}
