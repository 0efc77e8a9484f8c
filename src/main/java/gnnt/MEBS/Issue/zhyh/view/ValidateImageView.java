/*
 * Draws a random four-digit code into a bitmap and shows it. The view keeps no copy of the code,
 * so the caller holds the returned string to check input against.
 */
package gnnt.MEBS.Issue.zhyh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * 图片验证码：每次调用getValidataAndSetImage生成新的验证码并画到图片上
 */
public class ValidateImageView extends ImageView {
    private static final int CODE_LENGTH = 4;// 验证码位数
    private static final int WIDTH = 160;
    /**
     * The bitmap is always 160 by 60 pixels, whatever the view's size.
     */
    private static final int HEIGHT = 60;

    private final Random mRandom = new Random();

    public ValidateImageView(Context context) {
        super(context);
    }

    public ValidateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws a new random code of digits and returns it, so the caller can compare it with the
     * typed text.
     */
    public String getValidataAndSetImage() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // nextInt(10) gives 0 to 9, so leading zeros occur, as in "0381", and there are 10,000
            // possible codes.
            code.append(mRandom.nextInt(10));
        }

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(235, 235, 235));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        // Text size is 60 × 0.6 = 36 px; with center alignment the text sits around x = 80, on a
        // baseline at y = 42.
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(code.toString(), WIDTH / 2f, HEIGHT * 0.7f, paint);
        setImageBitmap(bitmap);
        return code.toString();
    }
}
