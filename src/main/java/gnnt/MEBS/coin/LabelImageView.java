package gnnt.MEBS.coin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Image view that shows its content description as a word while it holds no image: the photo
 * boxes of the verification form until a photo is chosen, and their delete buttons.
 */
public class LabelImageView extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF333333);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null && getContentDescription() != null) {
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
                    (getHeight() - metrics.ascent - metrics.descent) / 2f, mPaint);
        }
    }
}
