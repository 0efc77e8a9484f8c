// Stands in for the exchange trade server's holding transfers, locks and out-money of the issue
// module, on the seed's "transfer" section:
//   COMMODITIES  [{CID, CM, PV price hint, QV quantity hint, CF unit factor, UN unit, P price, SP system price, FEE per unit}]
//   HOLDINGS     {trader id -> {commodity id -> quantity}}
//   APPLICATIONS [{ID, CID, UN, CM, FIAP, FNAP, FIAC, FNAC, HP, QT, PM, ST, CP, APF, ACF, SP, CRD, CKD, NT, RR}]
//                ST: 0 waiting for the receiver, 1 cancelled, 6 rejected, 7 accepted (3 audited: seed only);
//                CKD is set when the application is cancelled, accepted or rejected
//   NEXT_ID      next application number
//   LOCKS        [{USER_ID, COMMODITY_ID, QTY, PRICE, UNF_DATE, CONDITION, NOTE, TIME}]
//   FLOWS        {trader id -> [{B_ID, QTY, MONEY, FEE, TYPE, R_D}]}, NEXT_FLOW_ID
// An application takes its quantity out of the applicant's holding; cancel and reject give it
// back, accept adds it to the receiver's. A lock takes its quantity out of the holding. Out-money
// (order) lowers the account's FUNDS and adds a flow record. lock_add checks the code that the
// wallet's send_message handler keeps in wallet.CODES[trader id].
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

public class IssueTransferHandlers {

    static void register(ExchangeServer server) {
        server.handle("query_commodityinfo", (req, state) -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (JsonElement e : transfer(state).getAsJsonArray("COMMODITIES")) {
                rows.add(row(e.getAsJsonObject(), "CID", "CM", "PV", "QV", "CF"));
            }
            return Reply.ok().list("RESULTLIST", "REC", rows);
        });
        server.handle("query_firmname", (req, state) -> {
            JsonObject account = account(state, req.get("FI"));
            if (account == null) {
                return Reply.error(-1, "账户不存在");
            }
            return Reply.ok().result("FN", account.get("NAME"));
        });
        server.handle("calculatefee", (req, state) -> {
            JsonObject commodity = commodity(state, req.get("CID"));
            long quantity = number(req.get("QT")).longValue();
            if (commodity == null || quantity <= 0) {
                return Reply.error(-1, "商品或数量不正确");
            }
            String fee = fee(commodity, quantity);
            return Reply.ok().result("APF", fee).result("ACF", fee);
        });
        server.handle("applyholdtransfer_submit", (req, state) -> {
            String user = req.get("U");
            JsonObject commodity = commodity(state, req.get("CID"));
            long quantity = number(req.get("QT")).longValue();
            JsonObject receiver = account(state, req.get("FIAC"));
            if (commodity == null) {
                return Reply.error(-1, "商品不存在");
            }
            if (quantity <= 0) {
                return Reply.error(-1, "转让数量必须大于0");
            }
            if (receiver == null || user.equals(req.get("FIAC"))) {
                return Reply.error(-1, "受让账户不正确");
            }
            String cid = commodity.get("CID").getAsString();
            if (holding(state, user, cid) < quantity) {
                return Reply.error(-1, "可转让持仓不足");
            }
            addHolding(state, user, cid, -quantity);
            JsonObject t = transfer(state);
            int id = t.get("NEXT_ID").getAsInt();
            t.addProperty("NEXT_ID", id + 1);
            BigDecimal amount = number(req.get("HP")).multiply(BigDecimal.valueOf(quantity))
                    .multiply(number(commodity.get("CF").getAsString()));
            String fee = fee(commodity, quantity);
            JsonObject a = new JsonObject();
            a.addProperty("ID", String.valueOf(id));
            a.addProperty("CID", cid);
            a.add("UN", commodity.get("UN"));
            a.add("CM", commodity.get("CM"));
            a.addProperty("FIAP", user);
            a.add("FNAP", account(state, user).get("NAME"));
            a.addProperty("FIAC", req.get("FIAC"));
            a.add("FNAC", receiver.get("NAME"));
            a.addProperty("HP", req.get("HP"));
            a.addProperty("QT", String.valueOf(quantity));
            a.addProperty("PM", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            a.addProperty("ST", "0");
            a.addProperty("CP", req.get("CP"));
            a.addProperty("APF", fee);
            a.addProperty("ACF", fee);
            a.add("SP", commodity.get("SP"));
            a.addProperty("CRD", now());
            a.addProperty("CKD", "");
            a.addProperty("NT", req.get("NT") == null ? "" : req.get("NT"));
            a.addProperty("RR", "");
            t.getAsJsonArray("APPLICATIONS").add(a);
            return Reply.ok();
        });
        server.handle("confirmholdtransfer_submit", (req, state) -> {
            String user = req.get("U");
            JsonObject a = null;
            for (JsonElement e : transfer(state).getAsJsonArray("APPLICATIONS")) {
                if (e.getAsJsonObject().get("ID").getAsString().equals(req.get("AI"))) {
                    a = e.getAsJsonObject();
                }
            }
            String st = req.get("ST");
            // cancel by the applicant; accept or reject by the receiver; only while waiting
            String party = "1".equals(st) ? "FIAP" : "FIAC";
            if (a == null || !user.equals(a.get(party).getAsString())
                    || !("1".equals(st) || "6".equals(st) || "7".equals(st))) {
                return Reply.error(-1, "转让申请不存在");
            }
            if (!"0".equals(a.get("ST").getAsString())) {
                return Reply.error(-1, "该申请已处理");
            }
            long quantity = a.get("QT").getAsLong();
            String owner = "7".equals(st) ? a.get("FIAC").getAsString() : a.get("FIAP").getAsString();
            addHolding(state, owner, a.get("CID").getAsString(), quantity);
            a.addProperty("ST", st);
            a.addProperty("CKD", now());
            return Reply.ok();
        });
        server.handle("query_applyholdtransfer", (req, state) ->
                applications(req, state, "FIAP", new String[]{"AI", "CID", "FIAC", "ST"}, null));
        server.handle("query_confirmholdtransfer", (req, state) ->
                applications(req, state, "FIAC", new String[]{"AI", "CID", "FIAP"}, "0"));
        server.handle("query_historyholdtransfer", (req, state) ->
                applications(req, state, null, new String[]{"AI", "CID", "FIAP", "FIAC"}, null));

        server.handle("firm_holding_commodity_query", (req, state) -> {
            String user = req.get("U");
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (JsonElement e : transfer(state).getAsJsonArray("COMMODITIES")) {
                JsonObject c = e.getAsJsonObject();
                long quantity = holding(state, user, c.get("CID").getAsString());
                if (quantity > 0) {
                    Map<String, Object> r = new LinkedHashMap<String, Object>();
                    r.put("CO_I", c.get("CID"));
                    r.put("CO_N", c.get("CM"));
                    r.put("QTY", quantity);
                    r.put("UNIT", c.get("UN"));
                    rows.add(r);
                }
            }
            return Reply.ok().list("RESULTLIST", "REC", rows);
        });
        server.handle("lock_add", (req, state) -> {
            String user = req.get("USER_ID");
            String cid = req.get("COMMODITY_ID");
            long quantity = number(req.get("QTY")).longValue();
            if (quantity <= 0) {
                return Reply.error(-1, "锁定数量必须大于0");
            }
            if (holding(state, user, cid) < quantity) {
                return Reply.error(-1, "可锁定数量不足");
            }
            JsonObject codes = state.has("wallet") ? state.getAsJsonObject("wallet").getAsJsonObject("CODES") : null;
            JsonElement code = codes == null ? null : codes.get(user);
            if (code == null || !code.getAsString().equals(req.get("MESSAGE"))) {
                return Reply.error(-1, "验证码错误");
            }
            codes.remove(user);
            addHolding(state, user, cid, -quantity);
            JsonObject lock = new JsonObject();
            for (String f : new String[]{"USER_ID", "COMMODITY_ID", "QTY", "PRICE", "UNF_DATE", "CONDITION", "NOTE"}) {
                lock.addProperty(f, req.get(f));
            }
            lock.addProperty("TIME", now());
            transfer(state).getAsJsonArray("LOCKS").add(lock);
            return Reply.ok();
        });

        server.handle("firm_info", (req, state) -> {
            String user = req.get("U");
            BigDecimal funds = number(account(state, user).get("FUNDS").getAsString());
            BigDecimal value = BigDecimal.ZERO;
            for (JsonElement e : transfer(state).getAsJsonArray("COMMODITIES")) {
                JsonObject c = e.getAsJsonObject();
                value = value.add(number(c.get("P").getAsString())
                        .multiply(BigDecimal.valueOf(holding(state, user, c.get("CID").getAsString()))));
            }
            return Reply.ok().result("RF", money(funds)).result("JYSQY", money(funds.add(value)))
                    .result("MV", money(value)).result("DQ", money(funds));
        });
        server.handle("order", (req, state) -> {
            String user = req.get("U");
            long quantity = number(req.get("QTY")).longValue();
            BigDecimal amount = number(req.get("PRI")).multiply(BigDecimal.valueOf(quantity));
            JsonObject account = account(state, user);
            BigDecimal funds = number(account.get("FUNDS").getAsString());
            if (quantity <= 0) {
                return Reply.error(-1, "委托数量必须大于0");
            }
            if (amount.compareTo(funds) > 0) {
                return Reply.error(-1, "可用资金不足");
            }
            account.addProperty("FUNDS", money(funds.subtract(amount)));
            JsonObject t = transfer(state);
            int id = t.get("NEXT_FLOW_ID").getAsInt();
            t.addProperty("NEXT_FLOW_ID", id + 1);
            JsonObject flow = new JsonObject();
            flow.addProperty("B_ID", String.valueOf(id));
            flow.addProperty("QTY", String.valueOf(quantity));
            flow.addProperty("MONEY", money(amount));
            flow.addProperty("FEE", "2.00");
            flow.addProperty("TYPE", "1");
            flow.addProperty("R_D", now().substring(0, 10));
            JsonObject flows = t.getAsJsonObject("FLOWS");
            if (!flows.has(user)) {
                flows.add(user, new JsonArray());
            }
            flows.getAsJsonArray(user).add(flow);
            return Reply.ok();
        });
        server.handle("bill_transfer_io", (req, state) -> {
            String user = req.get("U");
            List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
            JsonArray flows = transfer(state).getAsJsonObject("FLOWS").getAsJsonArray(user);
            for (int i = flows == null ? -1 : flows.size() - 1; i >= 0; i--) {
                JsonObject f = flows.get(i).getAsJsonObject();
                if (inRange(f.get("R_D").getAsString(), req.get("S_D"), req.get("E_D"))) {
                    all.add(row(f, "B_ID", "QTY", "MONEY", "FEE", "TYPE", "R_D"));
                }
            }
            int count = Math.max(1, number(req.get("COUNT")).intValue());
            int from = Math.min(all.size(), (Math.max(1, number(req.get("PAGE")).intValue()) - 1) * count);
            return Reply.ok().result("TTLREC", all.size())
                    .list("RESULTLIST", "REC", all.subList(from, Math.min(all.size(), from + count)));
        });
    }

    /**
     * The user's applications as applicant or receiver (party null: either), filtered by the
     * request's fields that are given, by commodity name (CM, part of it) and application date
     * (S_O_D, E_O_D); state only the given one when state is not null.
     */
    private static Reply applications(Request req, JsonObject state, String party, String[] filters, String onlyState) {
        String user = req.get("U");
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (JsonElement e : transfer(state).getAsJsonArray("APPLICATIONS")) {
            JsonObject a = e.getAsJsonObject();
            boolean mine = party == null ? user.equals(a.get("FIAP").getAsString()) || user.equals(a.get("FIAC").getAsString())
                    : user.equals(a.get(party).getAsString());
            boolean match = mine && (onlyState == null || onlyState.equals(a.get("ST").getAsString()))
                    && inRange(a.get("CRD").getAsString().substring(0, 10), req.get("S_O_D"), req.get("E_O_D"))
                    && (empty(req.get("CM")) || a.get("CM").getAsString().contains(req.get("CM")));
            for (String f : filters) {
                match = match && (empty(req.get(f)) || req.get(f).equals(a.get("AI".equals(f) ? "ID" : f).getAsString()));
            }
            if (match) {
                rows.add(row(a, "ID", "CID", "UN", "CM", "FIAP", "FNAP", "FIAC", "FNAC", "HP", "QT", "PM", "ST", "CP",
                        "APF", "ACF", "SP", "CRD", "CKD", "NT", "RR"));
            }
        }
        return Reply.ok().list("RESULTLIST", "REC", rows);
    }

    private static JsonObject transfer(JsonObject state) {
        return state.getAsJsonObject("transfer");
    }

    private static JsonObject account(JsonObject state, String user) {
        return user == null ? null : state.getAsJsonObject("accounts").getAsJsonObject(user);
    }

    /** The commodity of transfer.COMMODITIES (CID, CM, CF, UN, P, FEE), or null. */
    static JsonObject commodity(JsonObject state, String cid) {
        for (JsonElement e : transfer(state).getAsJsonArray("COMMODITIES")) {
            if (e.getAsJsonObject().get("CID").getAsString().equals(cid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's holdings (transfer.HOLDINGS): commodity id to quantity. */
    static JsonObject holdings(JsonObject state, String user) {
        JsonObject all = transfer(state).getAsJsonObject("HOLDINGS");
        if (!all.has(user)) {
            all.add(user, new JsonObject());
        }
        return all.getAsJsonObject(user);
    }

    static long holding(JsonObject state, String user, String cid) {
        JsonObject h = holdings(state, user);
        return h.has(cid) ? h.get(cid).getAsLong() : 0;
    }

    static void addHolding(JsonObject state, String user, String cid, long quantity) {
        holdings(state, user).addProperty(cid, holding(state, user, cid) + quantity);
    }

    /** Fee of each side: quantity times the commodity's fee per unit. */
    private static String fee(JsonObject commodity, long quantity) {
        return money(number(commodity.get("FEE").getAsString()).multiply(BigDecimal.valueOf(quantity)));
    }

    private static Map<String, Object> row(JsonObject o, String... fields) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        for (String f : fields) {
            r.put(f, o.get(f));
        }
        return r;
    }

    static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** yyyy-MM-dd texts compare as dates; an empty bound is open. */
    private static boolean inRange(String date, String start, String end) {
        return (empty(start) || date.compareTo(start) >= 0) && (empty(end) || date.compareTo(end) <= 0);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
