/*
 * Backend stand-in routes for products: the catalogue of the seed file (funds, bank and other
 * financing) in each of the shapes the app reads, searches, collections, the product library,
 * the advisor's recommended and published products, market indices and news.
 */
package backend;

import static backend.Api.dbl;
import static backend.Api.eq;
import static backend.Api.now;
import static backend.Api.obj;
import static backend.Api.page;
import static backend.Api.round;
import static backend.Api.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Products {
    private Products() {
    }

    static JsonObject product(Api a, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : a.seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (Api.same(p.get("id"), id) || id.equals(str(p.get("code")))) {
                return p;
            }
        }
        JsonObject released = a.store.first("released", eq("id", id));
        return released == null ? null : released;
    }

    static JsonObject must(Api a, String id) {
        JsonObject p = product(a, id);
        if (p == null) {
            throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "产品不存在");
        }
        return p;
    }

    static String typeName(Api a, String type) {
        for (JsonObject t : a.seedList("productTypes")) {
            if (String.valueOf(type).equals(str(t.get("productType")))) {
                return str(t.get("productTypeName"));
            }
        }
        return "其他";
    }

    static List<JsonObject> catalogue(Api a, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : a.seedList("products")) {
            if (type == null || type.equals(str(p.get("type"))) || "!MF".equals(type) && !"MF".equals(str(p.get("type")))) {
                list.add(p);
            }
        }
        return list;
    }

    private static boolean flag(Api a, String coll, Api.Req q, JsonObject p) {
        return a.store.first(coll, r -> Api.same(r.get("userId"), q.uid()) && Api.same(r.get("productId"), p.get("id"))) != null;
    }

    private static boolean held(Api a, Api.Req q, JsonObject p) {
        return q.s("clientId") != null && a.store.first("accounts",
                r -> Api.same(r.get("clientId"), q.s("clientId")) && Api.same(r.get("productId"), p.get("id"))) != null;
    }

    private static String rate(JsonObject p) {
        return "MF".equals(str(p.get("type"))) ? str(p.get("yearReturn")) : str(p.get("annualRate"));
    }

    /** The common product card (MdlPdtCommonEntity): type by name, every other field as text in ext. */
    static JsonObject mdl(Api a, Api.Req q, JsonObject p) {
        JsonObject ext = new JsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                ext.addProperty(e.getKey(), e.getValue().getAsString());
            }
        }
        boolean fund = "MF".equals(str(p.get("type")));
        ext.addProperty("return_36m", str(p.get("threeYearReturn")));
        ext.addProperty("expectedYearReturn", rate(p));
        ext.addProperty("isMoneyFund", String.valueOf("CurrencyFund".equals(str(p.get("subType")))));
        JsonObject recommend = a.store.first("recommends", r -> Api.same(r.get("productId"), p.get("id")) && Api.same(r.get("userId"), q.uid()));
        String type = "IS".equals(str(p.get("type"))) ? "IS" : typeName(a, str(p.get("type"))); // the app tells insurance by its code
        return obj("id", p.get("id"), "type", type, "typeName", typeName(a, str(p.get("type"))),
                "productName", p.get("name"), "sedolNumberOrTerm", fund ? p.get("code") : str(p.get("productTerm")) + "天",
                "rate", rate(p) + "%", "rateName", fund ? "近一年收益" : "预期年化收益",
                "productSource", p.has("productUrl") ? 2 : 1, "productUrl", p.get("productUrl"), "ext", ext,
                "isCollectionProduct", flag(a, "collections", q, p), "isLibilityProduct", flag(a, "library", q, p),
                "recommendReason", recommend == null ? null : recommend.get("recommendReason"));
    }

    /** The fund kinds by the app's codes: fundType 1-4 (MdlPdtSearchConditionsMap.fundType) and AssetType (EQ, MM, FI, AA). */
    private static final String[] FUND_KINDS = {"StockFund", "CurrencyFund", "BondFund", "HybridFund"};
    private static final String[] ASSET_CODES = {"EQ", "MM", "FI", "AA"};

    private static String assetCode(JsonObject p) {
        int kind = Arrays.asList(FUND_KINDS).indexOf(str(p.get("subType")));
        return kind < 0 ? str(p.get("assetType")) : ASSET_CODES[kind];
    }

    /** A fund as ProductInfoEntity: value is a money fund's seven-day yield (七日年化); the rows show the yearly return, return_3m and its label. */
    static JsonObject fund(Api a, Api.Req q, JsonObject p) {
        return obj("id", p.get("id"), "awbFundID", p.get("id"), "mSedol", p.get("code"), "fundName", p.get("name"),
                "assetType", assetCode(p), "assetTypeName", p.get("subTypeName"), "dayUpsAndDowns", p.get("dayUpsAndDowns"),
                "oneMonthReturn", p.get("oneMonthReturn"), "threeMonthReturn", p.get("threeMonthReturn"),
                "sixMonthReturn", p.get("sixMonthReturn"), "yearReturn", p.get("yearReturn"), "threeYearReturn", p.get("threeYearReturn"),
                "latestPrice", p.get("latestPrice"), "launchDate", p.get("launchDate"), "fundSize", p.get("fundSize"),
                "fundCompanyName", p.get("company"), "fundsManager", p.get("manager"), "initialFee", p.get("initialFee"),
                "minInitInvestLS", p.get("minInitInvestLS"), "fundPinYin", p.get("pinyin"), "value", p.get("sevenDayYield"),
                "totalDistribution", p.get("totalDistribution"), "researchRatingImageUrl", (int) dbl(p.get("starRanking")),
                "isCollectionProduct", flag(a, "collections", q, p), "isLibilityProduct", flag(a, "library", q, p),
                "isAccountProduct", held(a, q, p), "ischeck", "", "mainType", p.get("type"), "subType", p.get("subType"),
                "secondSubType", p.get("subType"), "productId", p.get("id"), "productName", p.get("name"), "rate", rate(p),
                "return_3m", p.get("yearReturn"), "return_3m_text", "近一年收益");
    }

    /** A bank or other financing product as BankProductInfoEntity. */
    static JsonObject bank(Api a, Api.Req q, JsonObject p) {
        if ("MF".equals(str(p.get("type")))) {
            return fund(a, q, p);
        }
        return obj("id", p.get("id"), "awbBankProductId", p.get("id"), "productName", p.get("name"), "productTerm", p.get("productTerm"),
                "annualRate", p.get("annualRate"), "riskLevel", p.get("riskLevel"), "riskLevelName", p.get("riskLevelName"),
                "acquiredRate", p.get("annualRate"), "investmentThreshold", p.get("investmentThreshold"),
                "profitabilityType", p.get("profitabilityType"), "profitabilityTypeName", p.get("profitabilityTypeName"),
                "productType", p.get("type"), "bankPinYin", p.get("pinyin"), "bankName", p.get("bankName"),
                "saleStartTime", p.get("saleStartTime"), "saleEndTime", p.get("saleEndTime"), "investStartTime", p.get("saleEndTime"),
                "investEndTime", p.get("investEndTime"), "isBreakeven", p.get("isBreakeven"), "weight", 0,
                "isCollectionProduct", flag(a, "collections", q, p), "isLibilityProduct", flag(a, "library", q, p),
                "isAccountProduct", held(a, q, p), "mainType", p.get("type"), "subType", p.get("subType"), "secondSubType", p.get("subType"),
                "productId", p.get("id"), "rate", rate(p), "rateName", "预期年化收益", "assetType", p.get("assetType"),
                "assetTypeName", p.get("subTypeName"), "return_3m", p.get("annualRate"), "return_3m_text", "预期年化收益");
    }

    /** A list row read both as the common card (productor screens) and as ProductInfoEntity/BankProductInfoEntity (finance screens). */
    static JsonObject listed(Api a, Api.Req q, JsonObject p) {
        return with(mdl(a, q, p), bank(a, q, p));
    }

    /** A search row of a client's products (AccoutSearchProductEntity): the search row, with the holding's fields of bank(). */
    static JsonObject accountFound(Api a, Api.Req q, JsonObject p) {
        return with(found(a, q, p), bank(a, q, p));
    }

    private static JsonObject with(JsonObject v, JsonObject more) {
        for (Map.Entry<String, JsonElement> e : more.entrySet()) {
            if (!v.has(e.getKey())) {
                v.add(e.getKey(), e.getValue());
            }
        }
        return v;
    }

    /** A search row: the common product card plus the fields of SearchProductEntity (types MF or BP, the two the app knows). */
    static JsonObject found(Api a, Api.Req q, JsonObject p) {
        JsonObject v = mdl(a, q, p);
        boolean fund = "MF".equals(str(p.get("type")));
        double rate = dbl(fund ? p.get("yearReturn") : p.get("annualRate"));
        v.addProperty("productId", str(p.get("id")));
        v.addProperty("productType", fund ? "MF" : "BP");
        v.add("mSedol", p.get("code"));
        v.addProperty("annualRate", p.has("sevenDayYield") ? dbl(p.get("sevenDayYield")) : rate); // a money fund's row shows it as 七日年化
        v.add("assetType", "CurrencyFund".equals(str(p.get("subType"))) ? new JsonPrimitive("MM") : p.get("assetType"));
        v.add("assetTypeName", p.get("subTypeName"));
        v.addProperty("return_3m", rate);
        v.addProperty("return_3m_text", fund ? "近一年收益" : "预期年化收益");
        v.add("launchDate", p.get("launchDate"));
        v.addProperty("productTerm", p.has("productTerm") ? (int) dbl(p.get("productTerm")) : null);
        v.addProperty("isCollection", flag(a, "collections", q, p));
        v.addProperty("isProductLibility", flag(a, "library", q, p));
        return v;
    }

    interface View {
        JsonObject of(Api a, Api.Req q, JsonObject p);
    }

    static List<JsonObject> view(Api a, Api.Req q, List<JsonObject> products, View v) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            out.add(v.of(a, q, p));
        }
        return out;
    }

    static List<JsonObject> searchAll(Api a, Api.Req q, String type) {
        List<JsonObject> listed = category(a, String.valueOf(q.s("searchKey", "keyword")), type);
        return listed != null ? listed : Api.search(catalogue(a, type), q.s("searchKey", "keyword"), "name", "code", "pinyin", "company", "bankName");
    }

    /** The products of a category that the app searches by its label (SearchProductorsType, the hot words), best or newest first; null for any other key. */
    private static List<JsonObject> category(Api a, String key, String type) {
        List<JsonObject> list = catalogue(a, type);
        switch (key) {
            case "所有产品":
                return list;
            case "最佳基金":
            case "最新基金":
            case "货币型":
            case "非货币型":
                list.removeIf(p -> !"MF".equals(str(p.get("type")))
                        || key.endsWith("货币型") && "CurrencyFund".equals(str(p.get("subType"))) == key.startsWith("非"));
                break;
            case "保本型理财产品":
            case "高收益理财产品":
                list.removeIf(p -> "MF".equals(str(p.get("type"))) || key.startsWith("保本") && !"true".equals(str(p.get("isBreakeven"))));
                break;
            default:
                return null;
        }
        list.sort(key.equals("最新基金") ? Comparator.comparing((JsonObject p) -> String.valueOf(str(p.get("launchDate")))).reversed()
                : Comparator.comparingDouble((JsonObject p) -> -dbl(p.get("yearReturn"))));
        return list;
    }

    /** A fund's price on a day, from its latest price and yearly return; a deposit's value grown to that day. */
    static double priceAt(JsonObject p, Date d) {
        double years = (System.currentTimeMillis() - d.getTime()) / (365.0 * 86_400_000L);
        return dbl(p.get("latestPrice")) / Math.pow(1 + dbl(p.get("yearReturn")) / 100, years);
    }

    /** What a holding had gained by a day: fund units at that day's price less their cost from the day it was added, a deposit's interest from its start. */
    static double gainAt(Api a, JsonObject h, Date d) {
        JsonObject p = product(a, str(h.get("productId")));
        Date created = Api.parse(str(h.get("createdDate")));
        if (p == null) {
            return 0;
        }
        if ("MF".equals(str(p.get("type")))) {
            return created != null && d.before(created) && !Api.day(d).equals(Api.day(created)) ? 0
                    : dbl(h.get("count")) * priceAt(p, d) - People.cost(a, h);
        }
        Date start = Api.parse(str(h.get("returnStartDate")));
        return dbl(h.get("investment")) * dbl(p.get("annualRate")) / 100 * Api.daysBetween(start, d) / 365.0;
    }

    /** The fund's return (%) since the start of each period, one point a day for a month, else about sixty points (FundIncomeHistoryEntity). */
    static JsonObject incomeHistory(JsonObject p) {
        JsonObject h = new JsonObject();
        String[] names = {"oneMonthHistory", "threeMonthHistory", "halfYearHistory", "yearHistory"};
        int[] days = {30, 91, 182, 365};
        long dayMs = 86_400_000L;
        long today = System.currentTimeMillis() / dayMs * dayMs;
        for (int i = 0; i < names.length; i++) {
            double start = priceAt(p, new Date(today - days[i] * dayMs));
            JsonArray points = new JsonArray();
            for (int d = days[i], step = Math.max(1, days[i] / 60); d >= 0; d = d == 0 ? -1 : Math.max(0, d - step)) {
                Date day = new Date(today - d * dayMs);
                points.add(obj("fundDayDate", Api.date(day), "fundDayIncome", round((priceAt(p, day) / start - 1) * 100)));
            }
            h.add(names[i], points);
        }
        return h;
    }

    /** The fund's return per period and its rank among the funds of its kind (ReturnHistoryEntity). */
    static List<JsonObject> returnHistory(Api a, JsonObject p) {
        String[] fields = {"oneMonthReturn", "threeMonthReturn", "sixMonthReturn", "yearReturn", "threeYearReturn"};
        String[] periods = {"近一月", "近三月", "近半年", "近一年", "近三年"};
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < fields.length; i++) {
            int rank = 1;
            int count = 0;
            for (JsonObject other : catalogue(a, "MF")) {
                if (String.valueOf(str(other.get("subType"))).equals(str(p.get("subType")))) {
                    count++;
                    rank += dbl(other.get(fields[i])) > dbl(p.get(fields[i])) ? 1 : 0;
                }
            }
            out.add(obj("id", i + 1, "period", periods[i], "returnValue", dbl(p.get(fields[i])), "currentRank", rank, "rankCount", count));
        }
        return out;
    }

    /** The bounds of the funds' year return bands (rate 1-6: 5%以下, 5%~10%, 10%~25%, 25%~50%, 50%-100%, 100%以上). */
    private static final double[] YEAR_BANDS = {Double.NEGATIVE_INFINITY, 5, 10, 25, 50, 100, Double.POSITIVE_INFINITY};

    /** Filters of the product lists: fund type, star rating, year return band, volatility, bank, term (days) and threshold. */
    private static List<JsonObject> filtered(Api a, Api.Req q, String type) {
        List<JsonObject> out = new ArrayList<>();
        String fundType = String.valueOf(q.s("fundType"));
        for (JsonObject p : catalogue(a, type)) {
            // the app's fund type codes, one or a list such as "3,4"; 0 (all), 5 (best) and 6 (newest) pick no kind
            String kind = String.valueOf(Arrays.asList(FUND_KINDS).indexOf(str(p.get("subType"))) + 1);
            if (fundType.matches(".*[1-4].*") && !Arrays.asList(fundType.split(",")).contains(kind)) {
                continue;
            }
            int band = "MF".equals(type) ? (int) q.d("rate", 0) : 0;
            if (band >= 1 && band <= 6 && (dbl(p.get("yearReturn")) < YEAR_BANDS[band - 1] || dbl(p.get("yearReturn")) >= YEAR_BANDS[band])) {
                continue;
            }
            // volatilityRate 1-4 (高, 中高, 中低, 低) names the fund's risk level 4 to 1
            if (q.d("volatilityRate", 0) > 0 && dbl(p.get("riskLevel")) != 5 - q.d("volatilityRate", 0)) {
                continue;
            }
            if (q.d("starRanking", 0) > 0 && dbl(p.get("starRanking")) < q.d("starRanking", 0)) {
                continue;
            }
            String bank = q.s("bankType");
            if (bank != null && !"0".equals(bank) && !String.valueOf(str(p.get("bankName"))).contains(bank)) {
                continue;
            }
            if (q.d("productTerm", 0) > 0 && dbl(p.get("productTerm")) > q.d("productTerm", 0)) {
                continue;
            }
            if (q.d("investmentThreshold", 0) > 0 && dbl(p.get("investmentThreshold")) > q.d("investmentThreshold", 0)) {
                continue;
            }
            out.add(p);
        }
        Comparator<JsonObject> order = fundType.matches("New|6")
                ? Comparator.comparing((JsonObject p) -> String.valueOf(str(p.get("launchDate")))).reversed()
                : Comparator.comparingDouble((JsonObject p) -> -Double.parseDouble(String.valueOf(dbl(p.has("yearReturn") ? p.get("yearReturn") : p.get("annualRate")))));
        out.sort(order);
        return out;
    }

    private static List<JsonObject> kept(Api a, Api.Req q, String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Api.newestFirst(a.mine(coll, q), "createdDate")) {
            JsonObject p = product(a, str(r.get("productId")));
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    /** Adds the product to the user's collection or library, or takes it out when add is false. */
    private static void keep(Api a, Api.Req q, String coll, String id, boolean add) {
        JsonObject p = must(a, id);
        a.store.remove(coll, r -> Api.same(r.get("userId"), q.uid()) && Api.same(r.get("productId"), p.get("id")));
        if (add) {
            a.store.add(coll, "id", obj("userId", q.uid(), "productId", p.get("id"), "createdDate", now()));
        }
    }

    private static List<String> ids(Api.Req q, String... keys) {
        List<String> ids = new ArrayList<>();
        for (String k : keys) {
            JsonElement e = q.p.get(k);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    ids.add(x.isJsonObject() ? str(x.getAsJsonObject().get("productId")) : str(x));
                }
            } else if (q.s(k) != null) {
                for (String s : q.s(k).split(",")) {
                    if (!s.trim().isEmpty()) {
                        ids.add(s.trim());
                    }
                }
            }
        }
        return ids;
    }

    static void register(Api a) {
        a.openRoute("Funds/GetFundsInfoList", 'L', q -> page(q, view(a, q, filtered(a, q, "MF"), Products::listed)));
        a.openRoute("Funds/GetNoLoginFundsInfoList", 'L', q -> page(q, view(a, q, filtered(a, q, "MF"), Products::fund)));
        a.onRoute("Funds/GetAccountFundList", 'L', q -> page(q, view(a, q, filtered(a, q, "MF"), Products::fund)));
        a.openRoute("Funds/GetFundDetailInfo", 'O', q -> fund(a, q, must(a, q.need("fundId", "基金"))));
        a.openRoute("Funds/GetFundManagerInfo", 'O', q -> {
            JsonObject p = product(a, q.s("fundId"));
            String code = q.s("fundManagerCode") != null ? q.s("fundManagerCode") : p == null ? null : str(p.get("managerCode"));
            List<JsonObject> managed = Api.search(catalogue(a, "MF"), code, "managerCode");
            if (code == null || managed.isEmpty()) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "基金经理不存在");
            }
            JsonObject m = managed.get(0);
            Date start = Api.parse(str(m.get("managerStart")));
            long days = Api.daysBetween(start, new Date());
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject f : managed) {
                history.add(obj("fundName", f.get("name"), "fundId", f.get("id"), "startDate", f.get("managerStart"),
                        "endDate", null, "managerReturn", round((dbl(f.get("latestPrice")) / priceAt(f, Api.parse(str(f.get("managerStart")))) - 1) * 100)));
            }
            return obj("id", 1, "fundManagerCode", code, "managerName", m.get("manager"), "startDate", m.get("managerStart"), "endDate", null,
                    "managerTerm", days / 365 + "年" + days % 365 + "天", "managerDays", String.valueOf(days), "biography", m.get("managerBio"),
                    "managerHistory", history);
        });
        a.openRoute("Funds/GetFundPrompt", 'L', q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : searchAll(a, q, "MF")) {
                out.add(obj("mSedol", p.get("code"), "awbFundID", p.get("id"), "fundName", p.get("name")));
            }
            return page(q, out);
        });
        a.onRoute("Funds/GetBestOrNewFundInfo", 'L', q -> {
            List<JsonObject> funds = filtered(a, q, "MF");
            if (String.valueOf(q.s("fundType")).toLowerCase().contains("new") || "2".equals(q.s("fundType"))) {
                funds.sort(Comparator.comparing((JsonObject p) -> String.valueOf(str(p.get("launchDate")))).reversed());
            }
            return view(a, q, funds.subList(0, Math.min(10, funds.size())), Products::fund);
        });
        for (String path : new String[] {"Funds/GetSearchFund", "Funds/GetSettingSearchFund", "Funds/GetSearchAccountFund", "CommonInfo/SelectFund"}) {
            a.onRoute(path, 'L', q -> page(q, view(a, q, searchAll(a, q, "MF"), Products::fund)));
        }
        a.onRoute("Funds/GetCollectProduct", 'L', q -> view(a, q, kept(a, q, "collections"), Products::fund));
        a.openRoute("Funds/GetInvestResult", 'O', q -> invest(a, q));
        a.openRoute("Funds/GetFundStartAndEndDate", 'O', q -> {
            JsonObject p = must(a, q.need("mSedol", "基金"));
            return obj("startDate", p.get("launchDate"), "endDate", Api.day(new Date()), "investStartTime", p.get("launchDate"),
                    "investEndTime", Api.day(new Date()));
        });
        a.openRoute("BankProduct/GetBankProductList", 'L', q -> page(q, view(a, q, filtered(a, q, "!MF"), Products::listed)));
        a.openRoute("BankProduct/GetNoLoginBankProductList", 'L', q -> page(q, view(a, q, filtered(a, q, "!MF"), Products::bank)));
        a.onRoute("BankProduct/GetBankProductDetailInfo", 'O', q -> bank(a, q, must(a, q.s("id", "bankId", "awbBankProductId", "productId"))));
        for (String path : new String[] {"BankProduct/GetSearchBank", "BankProduct/GetSearchAccountBank", "BankProduct/GetAccountBankList",
            "CommonInfo/SelectBank"}) {
            a.onRoute(path, 'L', q -> page(q, view(a, q, searchAll(a, q, "!MF"), Products::bank)));
        }
        a.openRoute("CommonInfo/SearchProduct", 'L', q -> {
            List<JsonObject> all = searchAll(a, q, null); // and the insurance products on the shelf
            all.addAll(Api.search(a.store.find("released", r -> "insurance".equals(str(r.get("kind"))) && Api.same(r.get("status"), 1)),
                    q.s("searchKey", "keyword"), "name"));
            return page(q, view(a, q, all, Products::found));
        });
        a.onRoute("CommonInfo/SearchAccountProduct", 'L', q -> page(q, view(a, q, searchAll(a, q, null), Products::accountFound)));
        a.onRoute("Warning/SearchWarningProduct", 'L', q -> page(q, warn(a, q, searchAll(a, q, null))));
        a.onRoute("Warning/WarnAddProduct", 'L', q -> page(q, warn(a, q, catalogue(a, null))));
        a.openRoute("CommonInfo/GetProductDetailInfo", 'O', q -> {
            JsonObject p = must(a, q.need("id", "产品"));
            JsonObject v = mdl(a, q, p);
            for (String k : new String[] {"interestDate", "investmentThreshold", "paymentType", "productDescription", "repaymentDate",
                "riskControl", "scale"}) {
                v.add(k, p.get(k));
            }
            v.add("producttype", p.get("type"));
            if ("MF".equals(str(p.get("type")))) {
                v.add("incomeHistory", incomeHistory(p));
                v.add("returnHistory", Api.json(returnHistory(a, p)));
                // the fund's own fields (MdlPdtFundsProductEntity), as the fund list's reply names them
                JsonObject f = fund(a, q, p);
                for (String k : new String[] {"fundCompanyName", "fundsManager", "fundSize", "initialFee", "minInitInvestLS", "latestPrice",
                    "totalDistribution", "launchDate", "subType", "return_3m", "return_3m_text"}) {
                    v.add(k, f.get(k));
                }
                v.add("subTypeName", p.get("subTypeName"));
                v.add("fundManagerCode", p.get("managerCode"));
                v.add("threeYearReturn", p.get("threeYearReturn"));
                v.addProperty("starRanking", (int) dbl(p.get("starRanking")));
            }
            return v;
        });
        a.openRoute("FindAdvisor/GetBestProduct", 'L', q -> view(a, q, popular(a), Products::mdl));
        a.openRoute("ProductCollection/GetAttentionProductList", 'L', q -> page(q, view(a, q, popular(a), Products::found)));
        a.onRoute("ProductCollection/GetMyCollectionProductList", 'L', q -> page(q, view(a, q, kept(a, q, "collections"), Products::mdl)));
        a.onRoute("ProductCollection/GetProductCollection", 'L', q -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids(q, "awbProductId", "productIds", "productId")) {
                JsonObject p = must(a, id);
                keep(a, q, "collections", id, !flag(a, "collections", q, p));
                out.add(fund(a, q, p));
            }
            if (out.isEmpty()) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "产品不能为空");
            }
            return out;
        });
        Api.Handler addLibrary = q -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids(q, "awbProductId", "productIds", "productId", "ids", "id")) {
                keep(a, q, "library", id, true);
                out.add(fund(a, q, must(a, id)));
            }
            if (out.isEmpty()) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "产品不能为空");
            }
            return out;
        };
        a.onRoute("ProductLibilary/AddToProductLibilary", 'L', addLibrary);
        a.onRoute("ProductLibilary/AddLibilaryProduct", '-', addLibrary);
        a.onRoute("ProductLibilary/DeleteLibilaryProduct", '-', q -> {
            for (String id : ids(q, "awbProductId", "productIds", "productId", "ids", "id")) {
                keep(a, q, "library", id, false);
            }
            return null;
        });
        a.openRoute("ProductLibilary/GetProductLibilary", 'L', q -> page(q, view(a, q, kept(a, q, "library"), Products::mdl)));
        recommended(a);
        released(a);
        market(a);
    }

    private static List<JsonObject> warn(Api a, Api.Req q, List<JsonObject> products) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            JsonObject v = bank(a, q, p);
            v.addProperty("isCollection", a.store.first("alerts", r -> Api.same(r.get("userId"), q.uid())
                    && "product".equals(str(r.get("kind"))) && Api.same(r.get("targetId"), p.get("id"))) != null);
            out.add(v);
        }
        return out;
    }

    /** Products by how many users collected them, then by return. */
    static List<JsonObject> popular(Api a) {
        List<JsonObject> all = catalogue(a, null);
        all.sort(Comparator.comparingInt((JsonObject p) -> -a.store.find("collections", eq("productId", p.get("id"))).size())
                .thenComparingDouble(p -> -dbl(p.has("yearReturn") ? p.get("yearReturn") : p.get("annualRate"))));
        return all.subList(0, Math.min(10, all.size()));
    }

    /** Monthly investing in a fund between two days: units bought after the fee at each month's price. */
    private static JsonObject invest(Api a, Api.Req q) {
        JsonObject p = must(a, q.need("fundId", "基金"));
        Date start = Api.parse(q.need("investStartTime", "开始时间"));
        Date end = Api.parse(q.need("investEndTime", "结束时间"));
        double amount = Math.round(q.d("investNumber", 0));
        double fee = q.d("subscriptFee", 0) / 100;
        if (start == null || end == null || !start.before(end) || amount <= 0) {
            throw new Api.Fail(BackendServer.STATUS_FAILURE, "定投时间或金额不正确");
        }
        List<JsonObject> months = new ArrayList<>();
        double units = 0;
        int count = 0;
        Calendar c = Api.calendar(start);
        while (!c.getTime().after(end)) {
            double price = priceAt(p, c.getTime());
            units += amount * (1 - fee) / price;
            count++;
            double marketValue = units * price;
            months.add(obj("investDate", Api.day(c.getTime()), "investAmount", (long) amount * count, "marketValue", (float) round(marketValue),
                    "revenue", (float) round(marketValue - amount * count)));
            c.add(Calendar.MONTH, 1);
        }
        double endPrice = priceAt(p, end);
        double total = amount * count;
        double value = units * endPrice;
        double years = Math.max(1 / 12.0, Api.daysBetween(start, end) / 365.0);
        JsonObject summary = obj("monthCount", String.valueOf(count), "totalInvest", (long) total, "unitsHeld", String.valueOf(round(units)),
                "redemptionPrice", String.valueOf(round(endPrice)), "priceDate", Api.day(end), "redemptionAmount", String.valueOf(round(value)),
                "totalRevenue", round(value - total), "totalReturn", round((value / total - 1) * 100),
                "annualReturn", round((Math.pow(value / total, 1 / years) - 1) * 100));
        return obj("fundInvestSummary", summary, "fundMonthlyInvestList", months);
    }

    // ---------------------------------------------------------------- recommended and published products

    private static void recommended(Api a) {
        a.onRoute("Users/AddRecommendProduct", 'S', q -> {
            for (String id : ids(q, "productId", "productIds", "awbProductId")) {
                must(a, id);
                a.store.remove("recommends", r -> Api.same(r.get("userId"), q.uid()) && Api.same(r.get("productId"), id));
                a.store.add("recommends", "id", obj("userId", q.uid(), "productId", id, "recommendReason", q.s("recommendReason"),
                        "top", false, "createdDate", now()));
            }
            return "1";
        });
        a.onRoute("Users/DeleteRecommentProduct", 'S', q -> String.valueOf(a.store.remove("recommends",
                r -> Api.same(r.get("userId"), q.uid()) && ids(q, "productId", "productIds", "id").contains(str(r.get("productId"))))));
        a.onRoute("Users/EditRecommendReason", 'S', q -> {
            JsonObject r = a.store.first("recommends", x -> Api.same(x.get("userId"), q.uid()) && Api.same(x.get("productId"), q.s("productId")));
            if (r == null) {
                r = a.store.add("recommends", "id", obj("userId", q.uid(), "productId", must(a, q.need("productId", "产品")).get("id"),
                        "createdDate", now()));
            }
            r.addProperty("recommendReason", q.s("recommendReason"));
            a.store.save();
            return "1";
        });
        a.onRoute("Users/SetTopRecommendProduct", 'S', q -> {
            for (JsonObject r : a.store.find("recommends", eq("userId", q.uid()))) {
                r.addProperty("top", Api.same(r.get("productId"), q.need("productId", "产品")));
                r.addProperty("createdDate", Api.same(r.get("productId"), q.s("productId")) ? now() : str(r.get("createdDate")));
            }
            a.store.save();
            return "1";
        });
    }

    /** The advisor's recommended products, the topped one first, as product cards. */
    static List<JsonObject> recommendsOf(Api a, Api.Req q, long advisorId) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> recs = Api.newestFirst(a.store.find("recommends", eq("userId", advisorId)), "createdDate");
        recs.sort(Comparator.comparing((JsonObject r) -> !Boolean.TRUE.equals(r.has("top") && r.get("top").getAsBoolean())));
        for (JsonObject r : recs) {
            JsonObject p = product(a, str(r.get("productId")));
            if (p != null) {
                JsonObject v = mdl(a, q, p);
                v.add("recommendReason", r.get("recommendReason"));
                out.add(v);
            }
        }
        return out;
    }

    private static void released(Api a) {
        Api.Handler release = q -> {
            boolean insurance = q.route.toLowerCase().contains("insurance");
            if (q.s("productName", "name") == null) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "产品名称不能为空");
            }
            String id = q.s(insurance ? "productId" : "id", "id");
            JsonObject old = id == null ? null : a.store.first("released", r -> Api.same(r.get("id"), id) && Api.same(r.get("userId"), q.uid()));
            JsonObject r = old != null ? old : new JsonObject();
            Api.merge(r, q.p, "id", "userId", "clientId");
            r.addProperty("name", q.s("productName", "name"));
            r.addProperty("type", insurance ? "IS" : String.valueOf(q.s("productType")));
            r.addProperty("kind", insurance ? "insurance" : "product");
            r.addProperty("status", 1);
            r.addProperty("annualRate", q.d("returnRate", 0));
            r.addProperty("productTerm", q.d("period", 0));
            List<String> images = a.saveFiles(q);
            if (!images.isEmpty() || old == null) {
                r.addProperty("images", String.join(",", images));
                r.add("introduceImgs", Api.json(images));
            }
            r.addProperty("productStatus", "1");
            r.addProperty("productStatusDes", "已上架");
            r.addProperty("productTypeDes", insurance ? "保险" : typeName(a, q.s("productType")));
            r.addProperty("updatedDate", now());
            if (old == null) {
                r.addProperty("userId", q.uid());
                r.addProperty("createdDate", now());
                a.store.add("released", "id", r);
            }
            r.addProperty("shareUrl", "http://share.example/product/" + str(r.get("id")) + ".html");
            r.addProperty("productId", str(r.get("id")));
            a.store.save();
            return str(r.get("id"));
        };
        a.onRoute("ProductManager/ReleaseProduct", 'S', release);
        a.onRoute("ProductManager/ReleaseInsuranceProduct", 'S', release);
        a.onRoute("ProductManager/ModifyInsuranceProduct", 'S', release);
        Api.Handler remove = q -> String.valueOf(a.store.remove("released",
                r -> Api.same(r.get("userId"), q.uid()) && Api.same(r.get("id"), q.s("productId", "id"))));
        a.onRoute("ProductManager/DeleteProduct", 'S', remove);
        a.onRoute("ProductManager/DeleteInsuranceProduct", 'S', remove);
        Api.Handler offShelf = q -> {
            JsonObject r = a.must("released", "id", q.s("productId", "id"), "产品");
            r.addProperty("status", 2);
            r.addProperty("productStatus", "2");
            r.addProperty("productStatusDes", "已下架");
            a.store.save();
            return "1";
        };
        a.onRoute("ProductManager/OffShelfProduct", 'S', offShelf);
        a.onRoute("ProductManager/OffShelfInsuranceProduct", 'S', offShelf);
        Api.Handler list = q -> page(q, Api.newestFirst(a.store.find("released", r -> Api.same(r.get("userId"), q.uid())
                && (!q.route.toLowerCase().contains("insurance") || "insurance".equals(str(r.get("kind"))))), "createdDate"));
        a.onRoute("ProductManager/GetReleaseProductByPage", 'L', list);
        a.onRoute("ProductManager/GetProductManagerByPage", 'L', list);
        a.openRoute("Insurance/GetInsuranceProductByPage", 'S', q -> BackendServer.GSON.toJson(page(q,
                a.store.find("released", r -> "insurance".equals(str(r.get("kind"))) && Api.same(r.get("status"), 1)))));
        a.onRoute("ProductManager/GetReleaseInsuranceProductDetail", 'O', q -> a.must("released", "id", q.s("productId", "id"), "产品"));
        a.openRoute("ProductManager/GetInsuranceProductType", 'L', q -> a.seedList("insuranceTypes"));
        a.openRoute("ProductManager/GetInsuranceSupplier", 'L', q -> page(q, Api.search(a.seedList("insuranceSuppliers"), q.s("searchKey"), "supplierName")));
        a.openRoute("ProductManager/GetProductType", 'L', q -> a.seedList("productTypes"));
    }

    // ---------------------------------------------------------------- market and news

    private static void market(Api a) {
        a.openRoute("IndexList/GetIndies", 'L', q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : a.seedList("indices")) {
                JsonArray h = i.getAsJsonArray("history");
                JsonArray last = h.get(h.size() - 1).getAsJsonArray();
                double prev = h.size() > 1 ? h.get(h.size() - 2).getAsJsonArray().get(1).getAsDouble() : last.get(1).getAsDouble();
                out.add(obj("code", i.get("code"), "name", i.get("name"), "latestPriceDate", last.get(0), "latestPrice", last.get(1),
                        "percentChange", round((last.get(1).getAsDouble() / prev - 1) * 100)));
            }
            return out;
        });
        a.openRoute("IndexList/GetIndexHistory", 'L', q -> {
            for (JsonObject i : a.seedList("indices")) {
                if (Api.same(i.get("code"), q.s("code"))) {
                    List<JsonObject> out = new ArrayList<>();
                    for (JsonElement e : i.getAsJsonArray("history")) {
                        out.add(obj("priceDate", e.getAsJsonArray().get(0), "close", e.getAsJsonArray().get(1)));
                    }
                    return out;
                }
            }
            throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "指数不存在");
        });
        a.openRoute("News/GetHomeNews", 'O', q -> {
            List<JsonObject> news = a.seedList("news");
            return obj("isMoreNews", news.size() > 3, "news", news.subList(0, Math.min(3, news.size())));
        });
        a.openRoute("News/GetNewsList", 'L', q -> page(q, Api.search(a.seedList("news"), q.s("category"), "category")));
        a.openRoute("CompanyArticles/GetCompanyArticleList", 'L', q -> page(q, a.seedList("articles")));
    }
}
