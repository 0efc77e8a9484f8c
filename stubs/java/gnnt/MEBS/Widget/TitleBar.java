// Stand-in for the maker's Widget library (not served by any registry): a title bar of a left
// button, the title and a right button. The buttons carry the ids R.id.title_left_button and
// R.id.title_right_button, which click handlers compare. Layout attributes: titleText, leftText
// (default "返回") and rightText (the right button shows only when it has a text).
package gnnt.MEBS.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.R;

public class TitleBar extends LinearLayout {
    private Button mLeftButton;
    private TextView mTitleView;
    private Button mRightButton;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.title_bar_background);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_bar_height));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String titleText = a.getString(R.styleable.TitleBar_titleText);
        String leftText = a.getString(R.styleable.TitleBar_leftText);
        String rightText = a.getString(R.styleable.TitleBar_rightText);
        a.recycle();

        mLeftButton = newButton(context, R.id.title_left_button);
        mLeftButton.setText(leftText != null ? leftText : context.getString(R.string.title_bar_back));
        addView(mLeftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setText(titleText);
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightButton = newButton(context, R.id.title_right_button);
        mRightButton.setText(rightText);
        mRightButton.setVisibility(TextUtils.isEmpty(rightText) ? INVISIBLE : VISIBLE);
        addView(mRightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static Button newButton(Context context, int id) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setId(id);
        button.setTextColor(Color.WHITE);
        return button;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setOnLeftButtonClickListener(OnClickListener listener) {
        mLeftButton.setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }
}
