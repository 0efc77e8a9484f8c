/*
 * Tears down app state. cancelTrade shuts down the member news database, news notices, the
 * quotation manager and trade management. destroy runs that first and then clears the MemoryData
 * singleton.
 */
package gnnt.MEBS.FrameWork.zhyh;

import android.app.Activity;
import android.content.Context;

import gnnt.MEBS.FrameWork.zhyh.db.MemberNewsDBManager;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.tradeManager.TradeManagementInterface;
import gnnt.MEBS.newsprodamation.zhyh.NewsNoticeManager;

public class DestoryManager
{
  public void destroy(Activity activity)
  {
    cancelTrade(activity);
    MemoryData.getInstance().destroy();
  }
  
  /**
   * Leaves MemoryData untouched, so cached URLs and market lists are still there after this call.
   */
  public void cancelTrade(Context context)
  {
    MemberNewsDBManager.getInstance(context).destory();
    NewsNoticeManager.destroy(context);
    QuotationManager.getInstance().destory();
    TradeManagementInterface.getInstance().onDestroy(context);
  }
}
