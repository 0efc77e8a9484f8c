package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class SendVerifyReqVO extends ReqVO
{
  private String S_I;
  private String U;
  private String type;
  
  public void setUserId(String paramString)
  {
    U = paramString;
  }
  
  public void setSessionId(String paramString)
  {
    S_I = paramString;
  }
  
  public void setType(String paramString)
  {
    type = paramString;
  }
  
  /**
   * The protocol name and the SendVerifyRepVO returned by getRepVO belong together; change them as
   * a pair.
   */
  protected void setProtocolName()
  {
    protocolName = "coin_sendverifycode";
  }
  
  public RepVO getRepVO()
  {
    return new SendVerifyRepVO();
  }
}
