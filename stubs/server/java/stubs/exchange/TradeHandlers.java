// Stands in for the exchange trade server's login: user_login against the seed's "accounts"
// (trader id -> PASSWORD, NAME, PHONE, UT, IS_USDT, FUNDS).
package stubs.exchange;

import com.google.gson.JsonObject;

public class TradeHandlers {

    static void register(ExchangeServer server) {
        server.handle("user_login", (req, state) -> {
            String userId = req.get("U");
            JsonObject account = userId == null ? null : state.getAsJsonObject("accounts").getAsJsonObject(userId);
            if (account == null || !account.get("PASSWORD").getAsString().equals(req.get("PASSWORD"))) {
                return Reply.error(-2, "用户名或密码错误");
            }
            return Reply.ok().result("RETCODE", Sessions.open(state, userId))
                    .result("NAME", account.get("NAME")).result("PHONE", account.get("PHONE"))
                    .result("UT", account.get("UT")).result("IS_USDT", account.get("IS_USDT"));
        });
    }
}
