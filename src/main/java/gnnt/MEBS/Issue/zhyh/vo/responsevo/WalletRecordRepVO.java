/*
 * Models the reply that lists wallet transfer records: RESULT gives the return code, message and
 * total count, and RESULTLIST holds one WalletRecord per entry. Most record fields come back as
 * raw strings. Only the price and the derived money value are parsed to doubles.
 */
package gnnt.MEBS.Issue.zhyh.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class WalletRecordRepVO extends RepVO {
  private WalletRecordRepResult RESULT;

  private WalletRecordResultList RESULTLIST;

  public WalletRecordRepResult getResult()
  {
    return this.RESULT; }

  public WalletRecordResultList getResultList() {
    return this.RESULTLIST;
  }

  public class WalletRecordRepResult {
    private String TTLREC;
    private String RETCODE;
    private String MESSAGE;

    public WalletRecordRepResult()
    {
    }

    public long getRetcode()
    {
      return StrConvertTool.strToLong(this.RETCODE);
    }

    public String getRetMessage() {
      return this.MESSAGE;
    }

    public int getTotalRecord() {
      return StrConvertTool.strToInt(this.TTLREC);
    }
  }

  public class WalletRecordResultList
  {
    private ArrayList<WalletRecordRepVO.WalletRecord> REC;

    public WalletRecordResultList()
    {
    }

    /**
     * Returns the list field itself, so edits a caller makes to it change this reply.
     */
    public ArrayList<WalletRecordRepVO.WalletRecord> getRecordList()
    {
      return this.REC;
    }
  }

  public class WalletRecord {
    private String C_F;
    private String C_N;
    private String C_ID;
    private String Q;
    private String UNIT;
    private String R;
    private String S;
    private String TYPE;
    private String P;
    private String F;
    private String IS_SQC;
    private String OPP_USER_ID;
    private String TIME;
    /**
     * A public mutable flag that starts false. Unlike the other fields, it is plain state that any
     * holder of the record can change directly.
     */
    public boolean expand = false;

    public WalletRecord() {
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

    public String getQuantity() {
      return this.Q;
    }

    public String getUnit() {
      return this.UNIT;
    }

    public String getType() {
      return this.TYPE;
    }

    public String getIsByCode() {
      return this.IS_SQC;
    }

    public String getOtherID() {
      return this.OPP_USER_ID;
    }

    public String getFee() {
      return this.F;
    }

    public String getStatus() {
      return this.S;
    }

    public String getTime() {
      return this.TIME;
    }

    /**
     * Returns C_F unparsed, whereas getMoney parses it.
     */
    public String getContract() {
      return this.C_F;
    }

    public double getMoney() {
      // The money value is quantity times price times contract size, e.g. 5 × 12.5 × 100 = 6250.
      // C_F is passed 1.0 as the second argument, while Q and P are passed 0.0.
      return StrConvertTool.strToDouble(this.Q, 0.0D) * StrConvertTool.strToDouble(this.P, 0.0D) * StrConvertTool.strToDouble(this.C_F, 1.0D);
    }
  }
}
