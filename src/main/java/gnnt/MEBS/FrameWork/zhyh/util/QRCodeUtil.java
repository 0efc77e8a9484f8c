package gnnt.MEBS.FrameWork.zhyh.util;

import android.graphics.Bitmap;

/**
 * 生成二维码图片（由 shareSDK 的 QRCodeUtil 绘制）
 */
public class QRCodeUtil {

    private static final int SIZE = 400;

    /**
     * @return 内容的二维码，编码失败时为 null
     */
    public static Bitmap createQRCode(String content) {
        return gnnt.MEBS.shareSDK.utils.QRCodeUtil.createQRCode(content, SIZE, SIZE);
    }
}
