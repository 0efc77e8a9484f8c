/*
 * Holds the reply to the withdrawal-parameters request: a result code and message, plus a list of
 * per-currency withdrawal limits, each with its own list of chains and their fees. Amounts, rates
 * and fees are stored as strings and are converted to numbers through StrConvertTool each time a
 * getter is called.
 */
package gnnt.MEBS.coin.vo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class WithdrawParamsRepVO
  extends RepVO
{
  private Result RESULT;
  private ResultList RESULTLIST;
  
  public Result getResult()
  {
    return RESULT;
  }
  
  public ResultList getResultList()
  {
    return RESULTLIST;
  }
  
  /**
   * Result, ResultList and CoinParams are inner (non-static) classes, so each instance is tied to
   * an enclosing WithdrawParamsRepVO.
   */
  public class Result
  {
    private String MESSAGE;
    private String RETCODE;
    
    /**
     * RETCODE is parsed on every call, and unlike the double getters no fallback argument is
     * passed.
     */
    public long getRetcode()
    {
      return StrConvertTool.strToLong(RETCODE);
    }
    
    public String getRetMessage()
    {
      return MESSAGE;
    }
  }
  
  public class ResultList
  {
    private ArrayList<CoinParams> REC;
    
    public ArrayList<CoinParams> getList()
    {
      return REC;
    }
  }
  
  public class CoinParams
  {
    private String CURRENCY;
    private String CURRENTMAXAMOUNT;
    private String ONEMAXAMOUNT;
    private String MINAMOUNT;
    private String EXCHANGERATE;
    private ChainList CHAINLIST;
    
    public String getCurrency()
    {
      return CURRENCY;
    }
    
    public double getCurrentMaxAmount()
    {
      return StrConvertTool.strToDouble(CURRENTMAXAMOUNT, 0.0D);
    }
    
    public double getOneMaxAmount()
    {
      return StrConvertTool.strToDouble(ONEMAXAMOUNT, 0.0D);
    }
    
    public double getMinAmount()
    {
      return StrConvertTool.strToDouble(MINAMOUNT, 0.0D);
    }
    
    public double getExchangeRate()
    {
      return StrConvertTool.strToDouble(EXCHANGERATE, 0.0D);
    }
    
    public ChainList getChainList()
    {
      return CHAINLIST;
    }
  }
  
  /**
   * ChainList and Chain are static nested classes, so they can be built without a
   * WithdrawParamsRepVO instance.
   */
  public static class ChainList
  {
    public ArrayList<Chain> LT;
    
    public ArrayList<Chain> getList()
    {
      return LT;
    }
  }
  
  public static class Chain
  {
    private String CHAIN;
    private String FEE;
    
    public String getChain()
    {
      return CHAIN;
    }
    
    public double getFee()
    {
      return StrConvertTool.strToDouble(FEE, 0.0D);
    }
  }
}
