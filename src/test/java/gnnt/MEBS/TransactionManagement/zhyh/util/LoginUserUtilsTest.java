/*
 * Checks that LoginUserUtils stores the saved logins and the last user tag, and that loadUserMap
 * rebuilds the map keyed by each login's trade unique tag instead of the key it was saved under. A
 * second load then finds nothing and the last tag reads back as empty, so the saved data can be
 * read only once.
 */
package gnnt.MEBS.TransactionManagement.zhyh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginUserUtilsTest {

    @Test
    public void savedLoginsLoadOnceKeyedByTheirTag() {
        Context context = RuntimeEnvironment.getApplication();
        TradeMangerVO account = new TradeMangerVO();
        account.setTradeUniqueTag("1233_T1");
        TradeMangerExtVO login = new TradeMangerExtVO();
        login.setTradeVO(account);
        login.setSessonId("42");
        Map<String, TradeMangerExtVO> saved = new HashMap<String, TradeMangerExtVO>();
        // Saved under a key that differs from the tag, so the lookup by "1233_T1" after loading
        // proves the reload keys entries by the tag.
        saved.put("another key", login);
        LoginUserUtils.saveUserMap(context, saved);
        LoginUserUtils.setLastUserTag(context, "1233_T1");

        Map<String, TradeMangerExtVO> loaded = new HashMap<String, TradeMangerExtVO>();
        // loadUserMap fills the map it is given rather than returning a new one.
        LoginUserUtils.loadUserMap(context, loaded);
        assertEquals("42", loaded.get("1233_T1").getSessonId());
        assertEquals("1233_T1", LoginUserUtils.getLastUserTag(context));

        Map<String, TradeMangerExtVO> again = new HashMap<String, TradeMangerExtVO>();
        // The second load uses a fresh map, so emptiness here means nothing was left to load.
        LoginUserUtils.loadUserMap(context, again);
        assertTrue(again.isEmpty());
        assertEquals("", LoginUserUtils.getLastUserTag(context));
    }
}
