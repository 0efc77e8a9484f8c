/*
 * Submission request sent under real_name_authentication, carrying name, card type and number, and
 * two image strings. Its reply holds only a code and message, so it uses CommonRepVO.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class RealNameReqVO extends ReqVO {
    //用户账号
    private String USER_ID;
    //sessionid
    private String SESSION_ID;
    //    持证照
    private String IMG_P;
    //    反面照
    private String IMG_B;
    //    证件类型
    private String CARD_TYPE;
    //    证件编号
    private String CARD_NO;
    //    姓名
    private String NAME;

    @Override
    protected void setProtocolName() {
        this.protocolName = "real_name_authentication";
    }

    @Override
    public RepVO getRepVO() {
        return new CommonRepVO();
    }

    public void setUserId(String userId) {
        USER_ID = userId;
    }

    public void setSessionId(String sessionId) {
        SESSION_ID = sessionId;
    }

    /**
     * Takes the image as text, not a Bitmap, and stores whatever string is given.
     */
    public void setFrontImage(String frontImage) {
        IMG_P = frontImage;
    }

    public void setBackImage(String backImage) {
        IMG_B = backImage;
    }

    public void setCardType(String cardType) {
        CARD_TYPE = cardType;
    }

    public void setCardNO(String cardNO) {
        CARD_NO = cardNO;
    }

    public void setName(String name) {
        NAME = name;
    }

}
