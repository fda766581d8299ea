/*
 * Builds a labelled input field from an inflated layout: a hint label, an EditText and a divider
 * line beneath them. The constructor reads the label text, input hint, input type and label width
 * from XML attributes, and then init inflates the layout, wires a focus listener that recolors the
 * divider, and applies those values. Callers write and read the entered text through setText and
 * getText, and focus and error requests go to the inner EditText.
 */
package com.torronex.pudong.compound.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.utils.ContentUtils;

/**
 * 自定义组合控件
 * 下划线的edittext
 */
public class UnderLineEditText extends RelativeLayout {

    private Context context;

    private TextView tv_hint;//提示语

    private EditText et_content;//输入内容

    private View view_divide;//分割线

    private String headHint;//提示语

    private String contentHint;//输入的提示语

    private String contentText;//输入的内容

    private int inputType;//输入的格式 是字符还是 数字，是否输入密码形式，等

    private int headHintWidth;//提示语的宽度


    public UnderLineEditText(Context context) {
        this(context, null);
    }

    public UnderLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Attributes are read by their position in the styleable array, so reordering the
        // attribute declaration would shift these indices.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderLineEditText);

        headHint = a.getString(4);//前面的提示语
        contentHint = a.getString(1);//输入的提示语
        contentHint = a.getString(1);//输入的提示语
        // Falls back to plain text input when the attribute is absent.
        inputType = a.getInt(0, EditorInfo.TYPE_CLASS_TEXT);//输入的格式
        // Zero means no width was given, so init leaves the label at the width its layout sets.
        headHintWidth = a.getDimensionPixelSize(5, 0);//提示语的宽度

        // Recycled before init runs, so init works only from the values already copied into
        // fields.
        a.recycle();
        init();
    }

    private void init() {
        // Inflated without a parent and then added as the single child of this RelativeLayout.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_under_edittest, null);
        addView(view);

        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        et_content = (EditText) view.findViewById(R.id.et_content);
        view_divide = (View) view.findViewById(R.id.view_divide);

        // The divider takes the main color while the field has focus and the divider color when it
        // loses focus.
        et_content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    view_divide.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMain));
                else
                    view_divide.setBackgroundColor(ContextCompat.getColor(context, R.color.colorEditDivide));
            }
        });

        if (headHintWidth != 0)
            tv_hint.setWidth(headHintWidth);

        et_content.setInputType(inputType);
        //子类内容为空，不覆盖
        if (!StringUtils.isBlank(headHint))
            tv_hint.setText(headHint);//前面提示语
        if (!StringUtils.isBlank(contentHint))
            et_content.setHint(contentHint);//输入内容的提示语
        if (!StringUtils.isBlank(contentText))
            et_content.setText(contentText);//输入的内容
    }

    /**
     * 设置内容
     */
    public void setText(String text) {
        // The text goes through ContentUtils with an empty default before it reaches the field.
        String content = ContentUtils.getStringContent(text, "");
        et_content.setText(content);
    }

    /**
     * 获取内容
     */
    public String getText() {
        return et_content.getText().toString();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Any focus request on the container goes to the inner EditText, and direction and rect
        // are ignored, so the field becomes the focused view.
        return et_content.requestFocus();
    }

    public void setError(String error){
        et_content.setError(error);
    }

}
