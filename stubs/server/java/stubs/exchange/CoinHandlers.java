// Stands in for the exchange's coin (USDT) service: deposit and withdrawal parameters, balance,
// address rules, SMS codes, withdrawals, the withdrawal address book, records and real-name
// verification, on the seed's "coin" section: the currency with its limits and chains (each chain
// with its fee and the address rule coin_checkaddress answers from), and per trader id the
// balance, deposit addresses by chain, address book, records, sent SMS codes by type and AUTH.
// A list query with no rows (a page past the end) replies without RESULTLIST, which the pages
// read as the end of the data.
package stubs.exchange;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class CoinHandlers {

    static void register(ExchangeServer server) {
        handle(server, "coin_getincoinparas", (req, state) -> {
            JsonObject coin = coin(state);
            JsonObject in = user(state, req.get("U")).getAsJsonObject("IN_ADDRESS");
            Map<Object, Object> chains = new LinkedHashMap<Object, Object>();
            for (JsonElement e : coin.getAsJsonArray("CHAINS")) {
                String chain = e.getAsJsonObject().get("CHAIN").getAsString();
                chains.put(new Tag("LT"), row("CHAIN", chain, "INADDRESS", in.get(chain)));
            }
            return Reply.ok().list("RESULTLIST", "REC", one(row("CURRENCY", coin.get("CURRENCY"),
                    "MININAMOUNT", coin.get("MIN_IN"), "EXCHANGERATE", coin.get("RATE"), "CHAINLIST", chains)));
        });
        handle(server, "coin_getoutcoinparas", (req, state) -> {
            JsonObject coin = coin(state);
            Map<Object, Object> chains = new LinkedHashMap<Object, Object>();
            for (JsonElement e : coin.getAsJsonArray("CHAINS")) {
                JsonObject c = e.getAsJsonObject();
                chains.put(new Tag("LT"), row("CHAIN", c.get("CHAIN"), "FEE", c.get("FEE")));
            }
            // the amount that can still go out today: the balance, at most the daily limit
            BigDecimal current = amount(user(state, req.get("U")), "BALANCE").min(new BigDecimal(coin.get("DAY_MAX").getAsString()));
            return Reply.ok().list("RESULTLIST", "REC", one(row("CURRENCY", coin.get("CURRENCY"),
                    "CURRENTMAXAMOUNT", current.toPlainString(), "ONEMAXAMOUNT", coin.get("ONE_MAX"),
                    "MINAMOUNT", coin.get("MIN_OUT"), "EXCHANGERATE", coin.get("RATE"), "CHAINLIST", chains)));
        });
        handle(server, "coin_getrealfunds", (req, state) -> {
            if (!coin(state).get("CURRENCY").getAsString().equals(req.get("currency")) || chain(state, req.get("chain")) == null) {
                return Reply.error(-1, "不支持的币种或网络");
            }
            return Reply.ok().result("CURRENCY", req.get("currency"))
                    .result("REALFUNDS", amount(user(state, req.get("U")), "BALANCE").toPlainString());
        });
        handle(server, "coin_checkaddress", (req, state) -> {
            return Reply.ok().result("STATUS", validAddress(state, req.get("chain"), req.get("address")) ? "1" : "0");
        });
        handle(server, "coin_sendverifycode", (req, state) -> {
            if (!"1".equals(req.get("type")) && !"2".equals(req.get("type"))) {
                return Reply.error(-1, "验证码类型错误");
            }
            String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
            user(state, req.get("U")).getAsJsonObject("CODES").addProperty(req.get("type"), code);
            return Reply.ok().result("MESSAGE", "验证码已发送");
        });
        handle(server, "coin_outcoin", (req, state) -> {
            JsonObject coin = coin(state);
            JsonObject user = user(state, req.get("U"));
            if (!validAddress(state, req.get("chain"), req.get("outAddress"))) {
                return Reply.error(-1, "提币地址格式不正确");
            }
            BigDecimal funds;
            try {
                funds = new BigDecimal(req.get("funds")).setScale(2, RoundingMode.DOWN);
            } catch (RuntimeException e) {
                return Reply.error(-1, "提币数量不正确");
            }
            if (funds.compareTo(new BigDecimal(coin.get("MIN_OUT").getAsString())) < 0) {
                return Reply.error(-1, "提币数量低于最小提币额");
            }
            if (funds.compareTo(new BigDecimal(coin.get("ONE_MAX").getAsString())) > 0) {
                return Reply.error(-1, "提币数量超过单笔限额");
            }
            if (funds.compareTo(amount(user, "BALANCE")) > 0) {
                return Reply.error(-1, "可用余额不足");
            }
            if (!takeCode(user, "2", req.get("verifyCode"))) {
                return Reply.error(-1, "短信验证码错误");
            }
            user.addProperty("BALANCE", amount(user, "BALANCE").subtract(funds).toPlainString());
            BigDecimal rate = new BigDecimal(coin.get("RATE").getAsString());
            JsonObject record = new JsonObject();
            record.addProperty("ID", nextNo(user));
            record.addProperty("TRANSACTIONID", "");
            record.addProperty("CURRENCY", coin.get("CURRENCY").getAsString());
            record.addProperty("CHAIN", req.get("chain"));
            record.addProperty("ADDRESS", req.get("outAddress"));
            record.addProperty("TYPE", "2");
            record.addProperty("STATUS", "1");
            record.addProperty("CURRENCYFUNDS", funds.toPlainString());
            record.addProperty("EXCHANGERATE", rate.toPlainString());
            record.addProperty("CNHFUNDS", funds.multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString());
            record.addProperty("CREATETIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JsonArray records = new JsonArray();
            records.add(record);
            records.addAll(user.getAsJsonArray("RECORDS"));
            user.add("RECORDS", records);
            return Reply.ok().result("STATUS", "1");
        });
        handle(server, "coin_queryoutaddress", (req, state) -> {
            String chain = req.get("chain");
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (JsonElement e : user(state, req.get("U")).getAsJsonArray("ADDRESSES")) {
                if (chain == null || chain.isEmpty() || chain.equals(e.getAsJsonObject().get("CHAIN").getAsString())) {
                    rows.add(fields(e.getAsJsonObject()));
                }
            }
            return rows.isEmpty() ? Reply.ok() : Reply.ok().list("RESULTLIST", "REC", rows);
        });
        handle(server, "coin_deleteoutaddress", (req, state) -> {
            JsonArray addresses = user(state, req.get("U")).getAsJsonArray("ADDRESSES");
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getAsJsonObject().get("ADDRESSNO").getAsString().equals(req.get("addressNO"))) {
                    addresses.remove(i);
                    return Reply.ok();
                }
            }
            return Reply.error(-1, "地址不存在");
        });
        handle(server, "coin_addoutaddress", (req, state) -> {
            JsonObject user = user(state, req.get("U"));
            if (!coin(state).get("CURRENCY").getAsString().equals(req.get("currency"))) {
                return Reply.error(-1, "不支持的币种");
            }
            if (!validAddress(state, req.get("chain"), req.get("address"))) {
                return Reply.error(-1, "地址格式不正确");
            }
            if (!takeCode(user, "1", req.get("verifyCode"))) {
                return Reply.error(-1, "短信验证码错误");
            }
            JsonObject address = new JsonObject();
            address.addProperty("ADDRESSNO", nextNo(user));
            address.addProperty("CURRENCY", req.get("currency"));
            address.addProperty("CHAIN", req.get("chain"));
            address.addProperty("ADDRESS", req.get("address"));
            address.addProperty("REMARK", req.get("remark") == null ? "" : req.get("remark"));
            user.getAsJsonArray("ADDRESSES").add(address);
            return Reply.ok();
        });
        handle(server, "coin_queryrecord", (req, state) -> {
            int size;
            int page;
            try {
                size = Integer.parseInt(req.get("pageSize"));
                page = Integer.parseInt(req.get("pageNum"));
            } catch (RuntimeException e) {
                return Reply.error(-1, "分页参数错误");
            }
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            int skip = (page - 1) * size;
            for (JsonElement e : user(state, req.get("U")).getAsJsonArray("RECORDS")) {
                if (e.getAsJsonObject().get("TYPE").getAsString().equals(req.get("type")) && skip-- <= 0 && rows.size() < size) {
                    rows.add(fields(e.getAsJsonObject()));
                }
            }
            return rows.isEmpty() ? Reply.ok() : Reply.ok().list("RESULTLIST", "REC", rows);
        });
        handle(server, "real_name_authentication_query", (req, state) -> {
            Reply reply = Reply.ok();
            JsonObject auth = user(state, req.get("USER_ID")).getAsJsonObject("AUTH");
            for (Map.Entry<String, Object> e : fields(auth).entrySet()) {
                reply.result(e.getKey(), e.getValue());
            }
            return reply;
        });
        handle(server, "real_name_authentication", (req, state) -> {
            JsonObject user = user(state, req.get("USER_ID"));
            String status = user.getAsJsonObject("AUTH").has("STATUS") ? user.getAsJsonObject("AUTH").get("STATUS").getAsString() : "";
            if ("0".equals(status) || "1".equals(status)) {
                return Reply.error(-1, "实名认证已提交，请勿重复提交");
            }
            JsonObject auth = new JsonObject();
            for (String field : new String[]{"NAME", "CARD_NO", "CARD_TYPE", "IMG_P", "IMG_B"}) {
                if (req.get(field) == null || req.get(field).trim().isEmpty()) {
                    return Reply.error(-1, "实名认证信息不完整");
                }
                auth.addProperty(field, req.get(field));
            }
            auth.addProperty("STATUS", "0");
            user.add("AUTH", auth);
            return Reply.ok();
        });
    }

    /** Registers the handler behind a check that the trader has a coin account. */
    private static void handle(ExchangeServer server, String protocol, ExchangeServer.Handler handler) {
        server.handle(protocol, (req, state) -> user(state, req.trader()) == null
                ? Reply.error(-1, "该账户未开通数字货币业务") : handler.handle(req, state));
    }

    private static JsonObject coin(JsonObject state) {
        return state.getAsJsonObject("coin");
    }

    private static JsonObject user(JsonObject state, String userId) {
        return userId == null ? null : coin(state).getAsJsonObject("USERS").getAsJsonObject(userId);
    }

    private static JsonObject chain(JsonObject state, String name) {
        for (JsonElement e : coin(state).getAsJsonArray("CHAINS")) {
            if (e.getAsJsonObject().get("CHAIN").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The chain's own address rule (a regular expression held in the seed). */
    private static boolean validAddress(JsonObject state, String chain, String address) {
        JsonObject c = chain(state, chain);
        return c != null && address != null && address.matches(c.get("RULE").getAsString());
    }

    /** True when the code is the one last sent for the type; it can be used once. */
    private static boolean takeCode(JsonObject user, String type, String code) {
        JsonObject codes = user.getAsJsonObject("CODES");
        if (code == null || !codes.has(type) || !codes.get(type).getAsString().equals(code)) {
            return false;
        }
        codes.remove(type);
        return true;
    }

    private static BigDecimal amount(JsonObject o, String field) {
        return new BigDecimal(o.get(field).getAsString());
    }

    private static String nextNo(JsonObject user) {
        int no = user.get("NEXT_NO").getAsInt();
        user.addProperty("NEXT_NO", no + 1);
        return String.valueOf(no);
    }

    private static Map<String, Object> fields(JsonObject o) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            map.put(e.getKey(), e.getValue());
        }
        return map;
    }

    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static List<Map<String, Object>> one(Map<String, Object> row) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        rows.add(row);
        return rows;
    }

    /** A map key written as its name, so that one map can hold repeated elements (LT, LT, ...). */
    private static final class Tag {
        private final String name;

        Tag(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
