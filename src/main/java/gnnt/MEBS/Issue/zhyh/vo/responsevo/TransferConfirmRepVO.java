/*
 * Models a transfer confirmation reply: RESULT wraps a return code and a message, and the code is
 * stored as text and parsed to a long by StrConvertTool each time it is read.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

public class TransferConfirmRepVO extends RepVO {
  private TransferConfirmResult RESULT;

  public void setResult(TransferConfirmResult result) {
    this.RESULT = result;
  }

  public TransferConfirmResult getResult() {
    return this.RESULT;
  }

  /**
   * This is a non-static inner class, so code outside it can only create one through an enclosing
   * instance, as in rep.new TransferConfirmResult().
   */
  public class TransferConfirmResult {
    private String RETCODE;
    private String MESSAGE;

    public TransferConfirmResult() {
    }

    public void setRetCode(String retcode) {
      this.RETCODE = retcode;
    }

    public long getRetCode() {
      return StrConvertTool.strToLong(this.RETCODE);
    }

    public void setMessage(String message) {
      this.MESSAGE = message;
    }

    public String getMessage() {
      return this.MESSAGE;
    }
  }
}
