/*
 * Models the reply that lists commodities for transfer out. It is laid out like the transfer-in
 * reply, but RESULT adds a PHONE field and each WalletCommodity adds paid-quantity, out-fee and
 * used-out amounts. Rows come through RESULTLIST. getTransferableQuantity combines a row's held
 * quantity with its remaining money limits to give a whole number of units.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class WalletOutCommodityRepVO extends RepVO {
  private WalletCommodityRepResult RESULT;

  private WalletCommodityResultList RESULTLIST;

  public WalletCommodityRepResult getResult() {
    return this.RESULT;
  }

  public WalletCommodityResultList getResultList() {
    return this.RESULTLIST;
  }

  public class WalletCommodityRepResult {
    private String TTLREC;
    private String RETCODE;
    private String MESSAGE;
    private String PHONE;

    public WalletCommodityRepResult() {
    }

    public long getRetcode() {
      return StrConvertTool.strToLong(this.RETCODE);
    }

    public String getRetMessage() {
      return this.MESSAGE;
    }

    public int getTotalRecord() {
      return StrConvertTool.strToInt(this.TTLREC);
    }

    public String getPhone() {
      return this.PHONE;
    }
  }

  public class WalletCommodityResultList {
    private ArrayList<WalletOutCommodityRepVO.WalletCommodity> REC;

    public WalletCommodityResultList() {}

    public ArrayList<WalletOutCommodityRepVO.WalletCommodity> getHoldingInfoList() { 
      return this.REC;
    }
  }

  public class WalletCommodity {
    private String C_N;
    private String C_ID;
    private String C_F;
    private String UNIT;
    private String Q;
    private String Q_PAY;
    private String NUM;
    private String DAY_NUM;
    private String P;
    private String F_ALGR;
    private String F_B;
    private String F_ALGR_INOUT;
    private String F_OUT;
    private String F_S;
    private String ALL_OUT;
    private String DAY_OUT;
    private String MAX_OUT;
    private String MIN_OUT;
    private String MAX_DAY;
    private String MAX_ALL;
    private String F_IN;

    public WalletCommodity() {
    }

    public String getCommodityID() {
      return this.C_ID;
    }

    public String getCommodityName() {
      return this.C_N;
    }

    public double getPrice() {
      return StrConvertTool.strToDouble(this.P, 0.0D);
    }

    public String getPayFeeFlag() {
      return this.F_ALGR;
    }

    public double getPayFee() {
      return StrConvertTool.strToDouble(this.F_B, 0.0D);
    }

    public String getTransferFeeFlag() {
      return this.F_ALGR_INOUT;
    }

    /**
     * Reads F_OUT, while getPayFee reads F_B.
     */
    public double getOutFee() {
      return StrConvertTool.strToDouble(this.F_OUT, 0.0D);
    }

    public double getContract() {
      return StrConvertTool.strToDouble(this.C_F, 0.0D);
    }

    public String getQuantity() {
      return this.Q;
    }

    public String getMaxOut() {
      return this.MAX_OUT;
    }

    public String getMinOut() {
      return this.MIN_OUT;
    }

    public String getDayOut() {
      return this.DAY_OUT;
    }

    public String getDayLimit() {
      return this.MAX_DAY;
    }

    public String getTotalLimit() {
      return this.MAX_ALL;
    }

    public String getUnit() {
      return this.UNIT;
    }

    public String getCountLimit() {
      return this.NUM;
    }

    public String getDayCount() {
      return this.DAY_NUM;
    }

    public String getPayQuantity() {
      return this.Q_PAY;
    }

    public String getAllOut() {
      return this.ALL_OUT;
    }

    @Override
    public String toString() {
      return this.C_ID + " " + this.C_N;
    }

    // Held quantity capped by the remaining daily and total transfer-out amounts
    public int getTransferableQuantity() {
      // The remaining total allowance (MAX_ALL minus ALL_OUT) is a money amount, so dividing by
      // price and then by contract size turns it into units, e.g. (10000 - 4000) / 20 / 10 = 30. A
      // price or contract of 0 makes the quotient infinite, or NaN if the remainder is also 0. Any
      // comparison with NaN is false, so that cap is then skipped.
      double maxQty = (StrConvertTool.strToDouble(this.MAX_ALL) - StrConvertTool.strToDouble(this.ALL_OUT)) / 
        getPrice() / getContract();
      // The same conversion applies to today's remaining allowance: (3000 - 1000) / 20 / 10 = 10.
      double maxQtyPerDay = (StrConvertTool.strToDouble(this.MAX_DAY) - StrConvertTool.strToDouble(this.DAY_OUT)) / 
        getPrice() / getContract();

      double tQty = StrConvertTool.strToDouble(this.Q);
      // The two caps give the minimum in either order. With Q = 25, the daily cap drops it to 10
      // and the total cap of 30 leaves it there.
      if (tQty > maxQtyPerDay)
        tQty = maxQtyPerDay; 
      if (tQty > maxQty)
        tQty = maxQty; 
      // A limit that is already overdrawn gives a negative cap, so the result is clamped to 0
      // rather than returning a negative count.
      if (tQty < 0.0D)
        tQty = 0.0D; 
      // The cast truncates toward zero, so 9.7 units becomes 9.
      return (int)tQty;
    }
  }
}
