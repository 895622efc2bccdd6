/*
 * Wraps an EditText, a trailing image button and an underline in one FrameLayout, configured from
 * styleable attributes when it is built. init inflates the layout, reads the attributes, sets the
 * input type and hint, and wires a text watcher and a focus listener that toggle the button and
 * restyle the underline. Callers then reach the field through the accessors and listeners below.
 */
package com.chat.vt.vidtalk.view.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chat.baselib.utils.L;
import com.chat.baselib.utils.SizeUtils;
import com.chat.vt.vidtalk.R;

public class MyEditText extends FrameLayout {
    private ImageView my_del_btn;
    private View my_line;
    private EditText my_edit;
    @SuppressLint("ResourceAsColor")
    private int clickColor;
    private int unclickColor;
    /**
     * When true, the button's visibility follows the text and focus, and the text watcher that
     * feeds onChangeListener is installed at all.
     */
    private boolean showDel;
    /**
     * Notified on each text change, but only when showDel was true during init, since the watcher
     * is registered only in that case.
     */
    private OnChangeListener onChangeListener;

    public MyEditText(@NonNull Context context) {
        this(context, null);
    }

    public MyEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("ResourceAsColor")
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflated without attaching so its children can be looked up and configured first; it is
        // added to this layout at the end of init.
        View inflate = LayoutInflater.from(context).inflate(R.layout.my_edit_text_layout, this, false);
        my_del_btn = inflate.findViewById(R.id.my_del_btn);
        my_edit = inflate.findViewById(R.id.my_edit);
        my_line = inflate.findViewById(R.id.my_line);
        // Attributes are read by index into the MyEditText styleable array, so the numbers below
        // follow that array's order; a null attrs gives every default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);
        String hint = typedArray.getString(1);
        // getColor's second argument is the fallback color value, so when the attribute is absent
        // clickColor gets the resource id itself as a raw ARGB int; unclickColor falls back to the
        // resolved gray_ccc color.
        clickColor = typedArray.getColor(0, R.color.orange_f90);
        unclickColor = typedArray.getColor(6, context.getResources().getColor(R.color.gray_ccc));

        showDel = typedArray.getBoolean(4, false);
        // A value of 0, or any value not listed in the switch, leaves the layout's own input type
        // untouched.
        int inputType = typedArray.getInt(2, 0);
        int rightImgId = typedArray.getResourceId(3, R.drawable.clear);
        L.e(MyEditText.class, "inputType  =  " + inputType);
        my_del_btn.setImageResource(rightImgId);
        switch (inputType) {
            case 1:
                my_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                my_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 3:
                my_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Setting a password input type switches the field to a monospace typeface, so
                // this case restores the default one while case 2 keeps monospace.
                my_edit.setTypeface(Typeface.DEFAULT);
                break;
            default:
                break;
        }

        // The size span is only applied when the attribute is present, because a SpannableString
        // cannot wrap null.
        if (hint != null) {
            setEditTextHintSize(my_edit, hint, 16);
        }
        if (showDel) {
            my_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every edit regardless of focus, so typing into the field or setting
                    // its text shows the button whenever the text is non-empty.
                    if (!TextUtils.isEmpty(s)) {
                        my_del_btn.setVisibility(VISIBLE);
                    } else {
                        my_del_btn.setVisibility(GONE);
                    }
                    if (onChangeListener != null)
                        onChangeListener.onChangeListener(s);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        my_edit.setOnFocusChangeListener((v, hasFocus) -> {
            // The params object is edited in place and re-applied after the branch so that the new
            // height takes effect in a relayout.
            ViewGroup.LayoutParams layoutParams = my_line.getLayoutParams();
            if (hasFocus) {
                my_line.setBackgroundResource(R.drawable.register_btn_shape);
                // The focused state draws a 1.5dp line from the drawable, while the unfocused
                // state draws a 0.5dp line.
                layoutParams.height = SizeUtils.dp2px(1.5f);
                if (showDel && !TextUtils.isEmpty(my_edit.getText().toString()))
                    my_del_btn.setVisibility(VISIBLE);
            } else {
                // unclickColor holds a color value from getColor and is applied as the background
                // color.
                my_line.setBackgroundColor(unclickColor);
                layoutParams.height = SizeUtils.dp2px(0.5f);
                if (showDel)
                    my_del_btn.setVisibility(GONE);
            }
            my_line.setLayoutParams(layoutParams);
        });
        addView(inflate);
    }

    public void setRightImgId(@DrawableRes int imgId) {
        // Replaces the image taken from the attribute, or the clear drawable used when the
        // attribute is absent.
        my_del_btn.setImageResource(imgId);
    }

    public void setRightBtnListener(View.OnClickListener clickListener) {
        // The button has no click behaviour of its own, so clearing the text or any other action
        // has to come from this listener.
        my_del_btn.setOnClickListener(clickListener);
    }

    public String getText(){
        // Returns a snapshot of the text as a String, so later edits do not change it.
        return my_edit.getText().toString();
    }

    public void setTest(String text) {
        my_edit.setText(text);
    }


    public void setShowPwd(boolean showPwd) {
        // True shows plain text and false masks it; either way the cursor then moves to the end,
        // for example to index 3 for "abc".
        if (showPwd)
            my_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            my_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        my_edit.setSelection(my_edit.getText().length());
    }

    public void setHint(String hint) {
        // The plain hint is set first and is then replaced by the 16dp spanned version.
        my_edit.setHint(hint);
        setEditTextHintSize(my_edit, hint, 16);
    }


    public EditText getMy_edit() {
        return my_edit;
    }


    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * 修改edittext 的hint内容大小
     */
    public void setEditTextHintSize(EditText edittext, String text, int size) {
        // The span covers the whole hint with its size in dp because the second argument is true,
        // so a size of 16 means 16dp whatever the field's text size.
        SpannableString ss = new SpannableString(text);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edittext.setHint(new SpannedString(ss));
    }

    /**
     * Receives the field's current text after each change reported by the watcher.
     */
    public interface OnChangeListener {
        void onChangeListener(CharSequence s);
    }
}
