/*
 * Request for the coin_sendverifycode protocol. It carries a user id, a session id and a type, and
 * getRepVO pairs it with a SendVerifyRepVO for the reply.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class SendVerifyReqVO extends ReqVO
{
  private String S_I;
  private String U;
  private String type;
  
  public void setUserId(String userId)
  {
    U = userId;
  }
  
  public void setSessionId(String sessionId)
  {
    S_I = sessionId;
  }
  
  public void setType(String type)
  {
    this.type = type;
  }
  
  protected void setProtocolName()
  {
    protocolName = "coin_sendverifycode";
  }
  
  public RepVO getRepVO()
  {
    return new SendVerifyRepVO();
  }
}
