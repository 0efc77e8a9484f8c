/*
 * Request for the coin_getoutcoinparas protocol that sends only a user id and a session id.
 * getRepVO supplies a WithdrawParamsRepVO to receive the per-currency withdrawal limits.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

public class WithdrawParamsReqVO extends ReqVO
{
  private String U;
  private String S_I;
  
  public void setUserId(String userId)
  {
    U = userId;
  }
  
  public void setSessionId(String sessionId)
  {
    S_I = sessionId;
  }
  
  protected void setProtocolName()
  {
    protocolName = "coin_getoutcoinparas";
  }
  
  public RepVO getRepVO()
  {
    return new WithdrawParamsRepVO();
  }
}
