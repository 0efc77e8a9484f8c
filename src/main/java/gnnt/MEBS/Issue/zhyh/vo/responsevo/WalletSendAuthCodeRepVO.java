/*
 * Models the reply to a send-auth-code request: RESULT holds a return code and a message, and the
 * code is stored as text and parsed to a long when read.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

public class WalletSendAuthCodeRepVO extends RepVO {
  private SendAuthCodeResult RESULT;

  public void setResult(SendAuthCodeResult result) {
    this.RESULT = result;
  }

  public SendAuthCodeResult getResult() {
    return this.RESULT;
  }

  public class SendAuthCodeResult {
    private String RETCODE;
    private String MESSAGE;

    public SendAuthCodeResult() {
    }

    public void setRETCODE(String retcode) {
      this.RETCODE = retcode;
    }

    /**
     * The setter takes a String but this getter returns a long, so callers compare the code as a
     * number.
     */
    public long getRETCODE() {
      return StrConvertTool.strToLong(this.RETCODE);
    }

    public void setMESSAGE(String message) {
      this.MESSAGE = message;
    }

    public String getMESSAGE() {
      return this.MESSAGE;
    }
  }
}
