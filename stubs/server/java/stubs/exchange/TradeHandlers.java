// Stands in for the exchange trade server's login: user_login against the seed's "accounts"
// (trader id -> PASSWORD, NAME, PHONE, BID, UT, IS_USDT, HAS_P, LAST_TIME, LAST_IP, FUNDS).
package stubs.exchange;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TradeHandlers {

    static void register(ExchangeServer server) {
        server.handle("user_login", (req, state) -> {
            String userId = req.get("U");
            JsonObject account = userId == null ? null : state.getAsJsonObject("accounts").getAsJsonObject(userId);
            if (account == null || !account.get("PASSWORD").getAsString().equals(req.get("PASSWORD"))) {
                return Reply.error(-2, "用户名或密码错误");
            }
            Reply reply = Reply.ok().result("RETCODE", Sessions.open(state, userId))
                    .result("NAME", account.get("NAME")).result("U", userId)
                    .result("PHONE", account.get("PHONE")).result("BID", account.get("BID"))
                    .result("UT", account.get("UT")).result("IS_USDT", account.get("IS_USDT"))
                    .result("MODULE_ID", "1").result("LAST_TIME", account.get("LAST_TIME"))
                    .result("LAST_IP", account.get("LAST_IP")).result("CHG_PWD", "0").result("CFP", "0")
                    .result("HAS_P", account.get("HAS_P"));
            account.addProperty("LAST_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            account.addProperty("LAST_IP", "127.0.0.1");
            return reply;
        });
    }
}
