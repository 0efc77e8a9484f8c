/*
 * Models a RepVO reply that lists wallet commodities for transfer in. RESULT carries the return
 * code, message and total record count, and RESULTLIST holds one WalletCommodity per row. Every
 * field is a private String with only getters, so the values are filled by whatever builds the
 * object. Price, fee and contract fields are parsed by StrConvertTool on each read, while the
 * limit and count fields are handed back as raw text.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class WalletInCommodityRepVO extends RepVO {
  private WalletCommodityRepResult RESULT;

  private WalletCommodityResultList RESULTLIST;

  public WalletCommodityRepResult getResult() {
    return this.RESULT;
  }

  public WalletCommodityResultList getResultList() {
    return this.RESULTLIST;
  }

  /**
   * Like the other inner classes here it is non-static, so it can only be created with an
   * enclosing WalletInCommodityRepVO.
   */
  public class WalletCommodityRepResult {
    private String TTLREC;
    private String RETCODE;
    private String MESSAGE;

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
  }

  public class WalletCommodityResultList {
    private ArrayList<WalletCommodity> REC;

    public WalletCommodityResultList() {
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this reply.
     */
    public ArrayList<WalletCommodity> getHoldingInfoList() {
      return this.REC;
    }
  }

  public class WalletCommodity {
    private String C_F;
    private String C_N;
    private String C_ID;
    private String MAX_IN;
    private String MIN_IN;
    private String DAY_IN;
    private String MAX_DAY;
    private String MAX_ALL;
    private String UNIT;
    private String NUM;
    private String DAY_NUM;
    private String TOTAL_NUM;
    private String P;
    private String F_ALGR;
    private String F_B;
    private String F_S;
    private String DAY_IN_NUM;
    private String Q;

    public WalletCommodity() {
    }

    public String getCommodityID() {
      return this.C_ID;
    }

    public String getCommodityName() {
      return this.C_N;
    }

    /**
     * The price, fee and contract getters pass 0.0 as the second argument to strToDouble, unlike
     * the limit getters below, which return unparsed strings.
     */
    public double getPrice() {
      return StrConvertTool.strToDouble(this.P, 0.0D);
    }

    public String getFeeFlag() {
      return this.F_ALGR;
    }

    public double getInFee() {
      return StrConvertTool.strToDouble(this.F_B, 0.0D);
    }

    /**
     * Reads F_S, while getInFee reads F_B.
     */
    public double getOutFee() {
      return StrConvertTool.strToDouble(this.F_S, 0.0D);
    }

    public String getQuantity() {
      return this.Q;
    }

    public double getContract() {
      return StrConvertTool.strToDouble(this.C_F, 0.0D);
    }

    public String getMaxIn() {
      return this.MAX_IN;
    }

    public String getMinIn() {
      return this.MIN_IN;
    }

    public String getDayIn() {
      return this.DAY_IN;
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

    public String getTodayQuantity() {
      return this.DAY_IN_NUM;
    }

    public String getTotalQuantity() {
      return this.TOTAL_NUM;
    }

    @Override
    public String toString() {
      // Gives the commodity ID, then one space, then the name, for example "A01 Copper".
      return this.C_ID + " " + this.C_N;
    }
  }
}
