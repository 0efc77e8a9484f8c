// Stands in for the exchange trade server's wallet of the issue module, on the seed's "wallet"
// section (commodity names, unit factor CF, unit UN and price P come from transfer.COMMODITIES,
// holdings from transfer.HOLDINGS, funds from accounts.FUNDS):
//   COMMODITIES  {commodity id -> {F_ALGR_INOUT, F_IN, F_OUT: transfer in/out fee; F_ALGR_PAY, F_PAY:
//                payment fee; MAX_DAY, MAX_ALL, NUM: limits shown}}; a fee flag "1" means percent of
//                the money (CF x P x quantity), else a fixed amount
//   WALLETS      {trader id -> {commodity id -> wallet quantity}}
//   RECORDS      {trader id -> [{R, C_ID, C_N, C_F, UNIT, P, Q, F, TYPE, S, IS_SQC, OPP_USER_ID, TIME}]},
//                newest first; TYPE 1 in, 2 out, 3 received, 4 paid; S 1 done
//   NEXT_ID      next record number
//   CODES        {trader id -> the last auth code send_message issued}; transfer_wallet (and
//                lock_add of IssueTransferHandlers) accept only that code, once
// Transfer in moves whole units from the holding into the wallet and charges the fee to the funds,
// transfer out moves them back, a payment moves wallet quantity (up to 4 decimals) to the other
// account and charges the payer's fee.
package stubs.exchange;

import static stubs.exchange.IssueTransferHandlers.addHolding;
import static stubs.exchange.IssueTransferHandlers.commodity;
import static stubs.exchange.IssueTransferHandlers.holding;
import static stubs.exchange.IssueTransferHandlers.holdings;
import static stubs.exchange.IssueTransferHandlers.money;
import static stubs.exchange.IssueTransferHandlers.now;
import static stubs.exchange.IssueTransferHandlers.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class IssueWalletHandlers {

    static void register(ExchangeServer server) {
        server.handle("my_holdsum_wallet_query", (req, state) -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            JsonObject holdings = holdings(state, req.get("U"));
            for (Map.Entry<String, JsonElement> h : holdings.entrySet()) {
                JsonObject c = commodity(state, h.getKey());
                JsonObject w = walletCommodity(state, h.getKey());
                if (c == null || w == null || h.getValue().getAsLong() <= 0) {
                    continue;
                }
                Map<String, Object> row = commodityRow(c, w);
                row.put("F_ALGR", w.get("F_ALGR_INOUT"));
                row.put("F_B", w.get("F_IN"));
                row.put("Q", h.getValue());
                rows.add(row);
            }
            return Reply.ok().result("TTLREC", rows.size()).list("RESULTLIST", "REC", rows);
        });
        server.handle("my_wallet_query", (req, state) -> {
            String user = req.get("U");
            String filter = req.get("C_I");
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map.Entry<String, JsonElement> e : wallet(state, user).entrySet()) {
                JsonObject c = commodity(state, e.getKey());
                BigDecimal q = number(e.getValue().getAsString());
                if (c == null || q.signum() <= 0 || !matches(c, filter)) {
                    continue;
                }
                JsonObject w = walletCommodity(state, e.getKey());
                Map<String, Object> row = commodityRow(c, w);
                row.put("Q", plain(q));
                row.put("Q_PAY", plain(q));
                row.put("F_ALGR", w.get("F_ALGR_PAY"));
                row.put("F_B", w.get("F_PAY"));
                row.put("F_ALGR_INOUT", w.get("F_ALGR_INOUT"));
                row.put("F_OUT", w.get("F_OUT"));
                row.put("F_IN", w.get("F_IN"));
                row.put("ALL_OUT", money(outMoney(state, user, e.getKey(), null)));
                row.put("DAY_OUT", money(outMoney(state, user, e.getKey(), now().substring(0, 10))));
                rows.add(row);
            }
            return Reply.ok().result("TTLREC", rows.size())
                    .result("PHONE", state.getAsJsonObject("accounts").getAsJsonObject(user).get("PHONE"))
                    .list("RESULTLIST", "REC", rows);
        });
        server.handle("in_wallet_hold", (req, state) -> {
            String user = req.get("U");
            String cid = req.get("C_I");
            JsonObject c = commodity(state, cid);
            BigDecimal q = number(req.get("Q"));
            if (c == null || q.signum() <= 0 || q.stripTrailingZeros().scale() > 0) {
                return Reply.error(-1, "转入数量必须为正整数");
            }
            long held = holding(state, user, cid);
            if (held < q.longValue()) {
                return Reply.error(-1, "持仓数量不足");
            }
            JsonObject w = walletCommodity(state, cid);
            BigDecimal fee = fee(c, w.get("F_ALGR_INOUT").getAsString(), w.get("F_IN").getAsString(), q);
            if (!charge(state, user, fee)) {
                return Reply.error(-1, "资金不足，无法支付手续费");
            }
            addHolding(state, user, cid, -q.longValue());
            addWallet(state, user, cid, q);
            record(state, user, c, q, fee, "1", null, null);
            return Reply.ok().result("MESSAGE", "转入成功");
        });
        server.handle("out_wallet_hold", (req, state) -> {
            String user = req.get("U");
            String cid = req.get("C_I");
            JsonObject c = commodity(state, cid);
            BigDecimal q = number(req.get("Q"));
            if (c == null || q.signum() <= 0 || q.stripTrailingZeros().scale() > 0) {
                return Reply.error(-1, "转出数量必须为正整数");
            }
            if (walletQuantity(state, user, cid).compareTo(q) < 0) {
                return Reply.error(-1, "钱包数量不足");
            }
            JsonObject w = walletCommodity(state, cid);
            BigDecimal fee = fee(c, w.get("F_ALGR_INOUT").getAsString(), w.get("F_OUT").getAsString(), q);
            if (!charge(state, user, fee)) {
                return Reply.error(-1, "资金不足，无法支付手续费");
            }
            addWallet(state, user, cid, q.negate());
            addHolding(state, user, cid, q.longValue());
            record(state, user, c, q, fee, "2", null, null);
            return Reply.ok().result("MESSAGE", "转出成功");
        });
        server.handle("get_name", (req, state) -> {
            String other = req.get("OPP_USER_ID");
            JsonObject account = other == null ? null : state.getAsJsonObject("accounts").getAsJsonObject(other.trim());
            if (account == null) {
                return Reply.error(-1, "账户不存在");
            }
            return Reply.ok().result("NAME", account.get("NAME"));
        });
        server.handle("send_message", (req, state) -> {
            String user = req.get("U");
            String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
            wallet(state).getAsJsonObject("CODES").addProperty(user, code);
            // The SMS itself: printed, for whoever runs the start.
            System.out.println("[SMS " + state.getAsJsonObject("accounts").getAsJsonObject(user).get("PHONE").getAsString()
                    + "] 验证码 " + code);
            return Reply.ok().result("MESSAGE", "验证码已发送");
        });
        server.handle("transfer_wallet", (req, state) -> {
            String user = req.get("U");
            String other = req.get("OPP_USER_ID");
            if (other == null || other.equals(user) || !state.getAsJsonObject("accounts").has(other)) {
                return Reply.error(-1, "对方账户不存在");
            }
            JsonObject codes = wallet(state).getAsJsonObject("CODES");
            if (!codes.has(user) || !codes.get(user).getAsString().equals(req.get("M"))) {
                return Reply.error(-1, "验证码错误");
            }
            String cid = req.get("C_I");
            JsonObject c = commodity(state, cid);
            BigDecimal q = number(req.get("Q"));
            if (c == null || q.signum() <= 0 || q.stripTrailingZeros().scale() > 4) {
                return Reply.error(-1, "付款数量不正确");
            }
            if (walletQuantity(state, user, cid).compareTo(q) < 0) {
                return Reply.error(-1, "钱包数量不足");
            }
            JsonObject w = walletCommodity(state, cid);
            BigDecimal fee = fee(c, w.get("F_ALGR_PAY").getAsString(), w.get("F_PAY").getAsString(), q);
            if (!charge(state, user, fee)) {
                return Reply.error(-1, "资金不足，无法支付手续费");
            }
            codes.remove(user);
            addWallet(state, user, cid, q.negate());
            addWallet(state, other, cid, q);
            record(state, user, c, q, fee, "4", req.get("IS_SQC"), other);
            record(state, other, c, q, BigDecimal.ZERO, "3", req.get("IS_SQC"), user);
            return Reply.ok().result("MESSAGE", "付款成功");
        });
        server.handle("my_wallet_transfer", (req, state) -> {
            String user = req.get("U");
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (JsonElement e : records(state, user)) {
                JsonObject r = e.getAsJsonObject();
                if (matches(r, req.get("SELECT"))) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    for (Map.Entry<String, JsonElement> f : r.entrySet()) {
                        if (!f.getValue().isJsonNull()) {
                            row.put(f.getKey(), f.getValue());
                        }
                    }
                    rows.add(row);
                }
            }
            return Reply.ok().result("TTLREC", rows.size()).list("RESULTLIST", "REC", rows);
        });
    }

    private static JsonObject wallet(JsonObject state) {
        return state.getAsJsonObject("wallet");
    }

    private static JsonObject walletCommodity(JsonObject state, String cid) {
        return wallet(state).getAsJsonObject("COMMODITIES").getAsJsonObject(cid);
    }

    /** The fields both commodity queries share. */
    private static Map<String, Object> commodityRow(JsonObject c, JsonObject w) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("C_ID", c.get("CID"));
        row.put("C_N", c.get("CM"));
        row.put("C_F", c.get("CF"));
        row.put("UNIT", c.get("UN"));
        row.put("P", c.get("P"));
        row.put("MAX_DAY", w.get("MAX_DAY"));
        row.put("MAX_ALL", w.get("MAX_ALL"));
        row.put("NUM", w.get("NUM"));
        return row;
    }

    private static JsonObject wallet(JsonObject state, String user) {
        JsonObject all = wallet(state).getAsJsonObject("WALLETS");
        if (!all.has(user)) {
            all.add(user, new JsonObject());
        }
        return all.getAsJsonObject(user);
    }

    private static BigDecimal walletQuantity(JsonObject state, String user, String cid) {
        JsonObject w = wallet(state, user);
        return w.has(cid) ? number(w.get(cid).getAsString()) : BigDecimal.ZERO;
    }

    private static void addWallet(JsonObject state, String user, String cid, BigDecimal q) {
        wallet(state, user).addProperty(cid, plain(walletQuantity(state, user, cid).add(q)));
    }

    private static JsonArray records(JsonObject state, String user) {
        JsonObject all = wallet(state).getAsJsonObject("RECORDS");
        if (!all.has(user)) {
            all.add(user, new JsonArray());
        }
        return all.getAsJsonArray(user);
    }

    private static void record(JsonObject state, String user, JsonObject c, BigDecimal q, BigDecimal fee,
                               String type, String bySqc, String other) {
        long id = wallet(state).get("NEXT_ID").getAsLong();
        wallet(state).addProperty("NEXT_ID", id + 1);
        JsonObject r = new JsonObject();
        r.addProperty("R", String.valueOf(id));
        r.addProperty("C_ID", c.get("CID").getAsString());
        r.addProperty("C_N", c.get("CM").getAsString());
        r.addProperty("C_F", c.get("CF").getAsString());
        r.addProperty("UNIT", c.get("UN").getAsString());
        r.addProperty("P", c.get("P").getAsString());
        r.addProperty("Q", plain(q));
        r.addProperty("F", money(fee));
        r.addProperty("TYPE", type);
        r.addProperty("S", "1");
        r.addProperty("IS_SQC", bySqc);
        r.addProperty("OPP_USER_ID", other);
        r.addProperty("TIME", now());
        JsonArray newestFirst = new JsonArray();
        newestFirst.add(r);
        newestFirst.addAll(records(state, user));
        wallet(state).getAsJsonObject("RECORDS").add(user, newestFirst);
    }

    /** Money moved out of the wallet for the commodity, on the day (yyyy-MM-dd) or in all. */
    private static BigDecimal outMoney(JsonObject state, String user, String cid, String day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : records(state, user)) {
            JsonObject r = e.getAsJsonObject();
            if ("2".equals(r.get("TYPE").getAsString()) && cid.equals(r.get("C_ID").getAsString())
                    && (day == null || r.get("TIME").getAsString().startsWith(day))) {
                sum = sum.add(number(r.get("Q").getAsString()).multiply(number(r.get("P").getAsString()))
                        .multiply(number(r.get("C_F").getAsString())));
            }
        }
        return sum;
    }

    /** Fee as the pages show it: flag "1" is a percent of CF x P x quantity, else a fixed amount. */
    private static BigDecimal fee(JsonObject c, String flag, String rate, BigDecimal q) {
        if ("1".equals(flag)) {
            BigDecimal money = number(c.get("CF").getAsString()).multiply(number(c.get("P").getAsString())).multiply(q);
            return money.multiply(number(rate)).divide(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP);
        }
        return number(rate).setScale(2, RoundingMode.HALF_UP);
    }

    /** Takes the fee from the account's FUNDS; false when they do not cover it. */
    private static boolean charge(JsonObject state, String user, BigDecimal fee) {
        JsonObject account = state.getAsJsonObject("accounts").getAsJsonObject(user);
        BigDecimal funds = number(account.get("FUNDS").getAsString());
        if (funds.compareTo(fee) < 0) {
            return false;
        }
        account.addProperty("FUNDS", money(funds.subtract(fee)));
        return true;
    }

    /** An empty search matches all; else the commodity id (CID or C_ID) or name (CM or C_N) contains it. */
    private static boolean matches(JsonObject o, String search) {
        if (search == null || search.trim().isEmpty()) {
            return true;
        }
        String s = search.trim();
        for (String f : new String[]{"CID", "CM", "C_ID", "C_N"}) {
            if (o.has(f) && o.get(f).getAsString().contains(s)) {
                return true;
            }
        }
        return false;
    }

    private static String plain(BigDecimal q) {
        return q.signum() == 0 ? "0" : q.stripTrailingZeros().toPlainString();
    }
}
