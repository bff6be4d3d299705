/*
 * Backend stand-in routes for planning: risk questionnaire, asset allocation, wealth formula,
 * proposals with their Monte Carlo and back-tested figures, education, retirement and insurance
 * plans, financial health, and the advisors' model portfolios. Every figure is worked out from
 * the request, the stored records and the seed's asset classes and products.
 */
package backend;

import static backend.Api.dbl;
import static backend.Api.eq;
import static backend.Api.now;
import static backend.Api.num;
import static backend.Api.obj;
import static backend.Api.page;
import static backend.Api.round;
import static backend.Api.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Planning {
    private Planning() {
    }

    static String riskName(Api a, String risk) {
        return risk == null ? null : LEVELS[levelOf(risk) - 1][1];
    }

    /** The template levels as the app names them: its code (RiskProfileType) and the level texts its screens send. */
    private static final String[][] LEVELS = {{"PRS", "保守型", "保本型"}, {"CSV", "稳健型"}, {"BLC", "平衡型"}, {"GRW", "进取型"}, {"AGS", "激进型"}};

    /** A level 1..5 from a code, a level text or a number, as the app sends it or a record keeps it; 3 when it is none of these. */
    private static int levelOf(String risk) {
        for (int i = 0; i < LEVELS.length; i++) {
            if (java.util.Arrays.asList(LEVELS[i]).contains(String.valueOf(risk).toUpperCase())) {
                return i + 1;
            }
        }
        try {
            return (int) Math.max(1, Math.min(5, Math.round(Double.parseDouble(risk))));
        } catch (RuntimeException e) {
            return 3;
        }
    }

    /** The level "1".."5" of the riskProfile the app sent. */
    private static String risk(Api.Req q) {
        return String.valueOf(levelOf(q.s("riskProfile")));
    }

    /** The asset classes of a risk profile with their share (a fraction), mean return and volatility. */
    private static List<JsonObject> classes(Api a, String risk) {
        int level = levelOf(risk);
        JsonObject shares = a.seed.getAsJsonObject("allocations").getAsJsonObject(String.valueOf(level));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : a.seedList("assetClasses")) {
            double share = shares.has(str(c.get("assetType"))) ? shares.get(str(c.get("assetType"))).getAsDouble() : 0;
            if (share > 0) {
                out.add(obj("id", out.size() + 1, "companyId", 1, "riskProfile", LEVELS[level - 1][0], "riskProfileName", LEVELS[level - 1][1],
                        "assetType", c.get("assetType"), "assetTypeName", c.get("assetTypeName"), "assetAllocPer", share,
                        "modelPortfolio", false, "useModelPortfolio", false, "annMeanRet", c.get("annMeanRet"), "annVol", c.get("annVol")));
            }
        }
        return out;
    }

    /** The asset classes closed by the "TT" row, which carries the whole portfolio's mean return and volatility (the app reads the last row so). */
    static List<JsonObject> allocation(Api a, String risk) {
        List<JsonObject> out = classes(a, risk);
        double[] mv = meanVol(a, risk);
        JsonObject total = out.get(0).deepCopy();
        total.addProperty("id", out.size() + 1);
        total.addProperty("assetType", "TT");
        total.addProperty("assetTypeName", "总和");
        total.addProperty("assetAllocPer", 1);
        total.addProperty("annMeanRet", Math.round(mv[0] * 10000) / 10000.0);
        total.addProperty("annVol", Math.round(mv[1] * 10000) / 10000.0);
        out.add(total);
        return out;
    }

    private static double correlation(Api a, String x, String y) {
        if (x.equals(y)) {
            return 1;
        }
        for (JsonObject c : a.seedList("correlations")) {
            if (x.equals(str(c.get("at1"))) && y.equals(str(c.get("at2"))) || y.equals(str(c.get("at1"))) && x.equals(str(c.get("at2")))) {
                return dbl(c.get("correl"));
            }
        }
        return 0;
    }

    /** Yearly mean and volatility of a risk profile's allocation. */
    static double[] meanVol(Api a, String risk) {
        List<JsonObject> al = classes(a, risk);
        double mean = 0;
        double var = 0;
        for (JsonObject x : al) {
            mean += dbl(x.get("assetAllocPer")) * dbl(x.get("annMeanRet"));
            for (JsonObject y : al) {
                var += dbl(x.get("assetAllocPer")) * dbl(y.get("assetAllocPer")) * dbl(x.get("annVol")) * dbl(y.get("annVol"))
                        * correlation(a, str(x.get("assetType")), str(y.get("assetType")));
            }
        }
        return new double[] {mean, Math.sqrt(var)};
    }

    /** Share of 1000 simulated monthly paths that reach the goal. */
    static double monteCarlo(Api a, String risk, double initial, double monthly, double years, double goal) {
        double[] mv = meanVol(a, risk);
        int months = (int) Math.max(1, Math.round(years * 12));
        double mMean = mv[0] / 12;
        double mVol = mv[1] / Math.sqrt(12);
        Random r = Api.random(risk + initial + monthly + years + goal);
        int hits = 0;
        for (int i = 0; i < 1000; i++) {
            double v = initial;
            for (int m = 0; m < months; m++) {
                v = v * (1 + mMean + mVol * r.nextGaussian()) + monthly;
            }
            hits += v >= goal ? 1 : 0;
        }
        return round(hits / 10.0);
    }

    /** The spread of 500 simulated paths: each year's 90th, 50th and 10th percentile value, with the goal's chance. */
    static JsonObject volatility(Api a, String risk, double initial, double monthly, double years, double goal) {
        double[] mv = meanVol(a, risk);
        int months = (int) Math.max(12, Math.round(years * 12));
        Random r = Api.random(risk + initial + monthly + years);
        double[][] paths = new double[500][months + 1];
        for (double[] path : paths) {
            path[0] = initial;
            for (int m = 1; m <= months; m++) {
                path[m] = path[m - 1] * (1 + mv[0] / 12 + mv[1] / Math.sqrt(12) * r.nextGaussian()) + monthly;
            }
        }
        List<JsonObject> max = new ArrayList<>();
        List<JsonObject> med = new ArrayList<>();
        List<JsonObject> min = new ArrayList<>();
        for (int m = 12; m <= months; m += 12) {
            double[] values = new double[paths.length];
            for (int i = 0; i < paths.length; i++) {
                values[i] = paths[i][m];
            }
            java.util.Arrays.sort(values);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, m);
            String month = new java.text.SimpleDateFormat("yyyy-MM").format(c.getTime());
            max.add(obj("returnMonth", month, "maxReturn", round(values[paths.length * 9 / 10])));
            med.add(obj("returnMonth", month, "medianReturn", round(values[paths.length / 2])));
            min.add(obj("returnMonth", month, "minReturn", round(values[paths.length / 10])));
        }
        return obj("success", (float) monteCarlo(a, risk, initial, monthly, years, goal), "annualVolatility", (float) round(mv[1] * 100),
                "goal", (float) goal, "annualMean", (float) round(mv[0] * 100), "maxReturnList", max, "medianReturnList", med, "minReturnList", min);
    }

    /** The products of a formula: the advisor's model portfolio for the risk, else the best product of each asset class. */
    static List<JsonObject> formula(Api a, Api.Req q, String risk, double amount, double monthly, JsonObject portfolio) {
        List<JsonObject> out = new ArrayList<>();
        if (portfolio != null) {
            for (JsonElement e : portfolio.getAsJsonArray("products")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = Products.product(a, str(item.get("productId")));
                if (p != null) {
                    out.add(recipe(a, p, dbl(item.get("weight")) / 100, amount, monthly, null));
                }
            }
            return out;
        }
        for (JsonObject c : classes(a, risk)) {
            JsonObject best = null;
            for (JsonObject p : Products.catalogue(a, null)) {
                if (Api.same(p.get("assetType"), c.get("assetType")) && (best == null || ret(p) > ret(best))) {
                    best = p;
                }
            }
            if (best != null) {
                out.add(recipe(a, best, dbl(c.get("assetAllocPer")), amount, monthly, c));
            }
        }
        return out;
    }

    private static double ret(JsonObject p) {
        return dbl(p.has("yearReturn") ? p.get("yearReturn") : p.get("annualRate"));
    }

    private static JsonObject recipe(Api a, JsonObject p, double share, double amount, double monthly, JsonObject assetClass) {
        return obj("id", p.get("id"), "productId", p.get("id"), "productName", p.get("name"), "assetType", p.get("assetType"),
                "assetTypeName", assetClass == null ? p.get("subTypeName") : assetClass.get("assetTypeName"), "productNum", p.get("code"),
                "parentBranchId", p.get("agencyId"), "parentBranchName", p.get("bankName"), "recommendReason", p.get("recommendReason"),
                "proportion", round(share * 100), "investmentQuota", round(share * 100), "investmentAmount", round(amount * share),
                "monthlyAmount", round(monthly * share));
    }

    /** The last 12 months of a set of holdings (productId and amount), month by month. */
    static JsonObject simulate(Api a, List<JsonObject> items, String name) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -12);
        List<JsonObject> details = new ArrayList<>();
        List<JsonObject> perProduct = new ArrayList<>();
        double startValue = 0;
        double endValue = 0;
        for (JsonObject item : items) {
            JsonObject p = Products.product(a, str(item.get("productId")));
            double amount = dbl(item.get("amount"));
            if (p == null || amount <= 0) {
                continue;
            }
            double end = amount * growth(p, start.getTime(), new Date());
            startValue += amount;
            endValue += end;
            perProduct.add(obj("id", p.get("id"), "ProductID", p.get("code"), "ProductName", p.get("name"), "StartValue", round(amount),
                    "EndValue", round(end), "Change", round(end - amount), "Return", round((end / amount - 1) * 100)));
        }
        double previous = startValue;
        for (int m = 0; m <= 12; m++) {
            Calendar c = (Calendar) start.clone();
            c.add(Calendar.MONTH, m);
            double v = 0;
            for (JsonObject item : items) {
                JsonObject p = Products.product(a, str(item.get("productId")));
                v += p == null ? 0 : dbl(item.get("amount")) * growth(p, start.getTime(), c.getTime());
            }
            details.add(obj("id", m + 1, "SerialNumber", m + 1, "YearMonth", new java.text.SimpleDateFormat("yyyy-MM").format(c.getTime()),
                    "MarketValue", (float) round(v), "ChangePercent", (float) (previous > 0 ? round((v / previous - 1) * 100) : 0)));
            previous = v;
        }
        double change = startValue > 0 ? round((endValue / startValue - 1) * 100) : 0;
        return obj("createdDate", now(), "hasRead", false, "totalProfit", round(endValue - startValue), "name", name,
                "sharedUrl", "http://share.example/simulation.html", "hasImported", false, "isAllFund", false, "sharedId", 0,
                "StartDate", Api.day(start.getTime()), "EndDate", Api.day(new Date()), "hypotheticalAnalysis", perProduct,
                "hypotheticalAnalysisDetails", details, "TotalStartValue", round(startValue), "TotalEndValue", round(endValue),
                "TotalChange", change, "AverageReturn", round(change / 12));
    }

    private static double growth(JsonObject p, Date from, Date to) {
        if ("MF".equals(str(p.get("type")))) {
            return Products.priceAt(p, to) / Products.priceAt(p, from);
        }
        return 1 + dbl(p.get("annualRate")) / 100 * Api.daysBetween(from, to) / 365.0;
    }

    /** The holdings a request names: a list (or JSON text) of items with a product id and an amount or weight. */
    private static List<JsonObject> items(Api.Req q, double total, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (String k : keys) {
            JsonElement e = q.p.get(k);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException ex) {
                    e = null;
                }
            }
            if (e == null || !e.isJsonArray()) {
                continue;
            }
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonObject()) {
                    out.add(obj("productId", str(x), "amount", 10000));
                    continue;
                }
                JsonObject o = x.getAsJsonObject();
                String id = null;
                for (String idKey : new String[] {"productId", "awbProductId", "aWBProductID", "awbId", "id", "fundId"}) {
                    id = id == null ? str(o.get(idKey)) : id;
                }
                double amount = 0;
                for (String amountKey : new String[] {"amount", "investmentAmount", "value", "money", "num"}) {
                    amount = amount == 0 ? dbl(o.get(amountKey)) : amount;
                }
                if (amount == 0) {
                    double weight = dbl(o.has("weight") ? o.get("weight") : o.get("proportion"));
                    amount = (total > 0 ? total : 100000) * weight / 100;
                }
                out.add(obj("productId", id, "amount", amount, "weight", o.get("weight")));
            }
        }
        return out;
    }

    static void register(Api a) {
        risk(a);
        proposals(a);
        plans(a);
        health(a);
        portfolios(a);
    }

    // ---------------------------------------------------------------- risk and allocation

    private static void risk(Api a) {
        a.openRoute("RiskQuestions/GetRiskQuestions", 'O', q -> {
            JsonObject last = lastReport(a, q);
            JsonObject r = last == null ? obj("riskProfile", null) : last.deepCopy();
            // As ClientReviewsQuestionEntity: questionsID, questions, selectors {label, describle}, answer (the last report's).
            JsonArray given = last == null || !last.has("answers") ? new JsonArray() : last.getAsJsonArray("answers");
            List<JsonObject> questions = new ArrayList<>();
            for (JsonObject question : a.seedList("riskQuestions")) {
                List<JsonObject> selectors = new ArrayList<>();
                for (JsonElement o : question.getAsJsonArray("answers")) {
                    selectors.add(obj("label", o.getAsJsonObject().get("code"), "describle", o.getAsJsonObject().get("text")));
                }
                int i = questions.size();
                questions.add(obj("questionsID", question.get("questionId"), "questions", question.get("question"), "selectors", selectors,
                        "answer", i < given.size() ? given.get(i) : null));
            }
            r.add("questions", Api.json(questions));
            return r;
        });
        a.openRoute("RiskQuestions/GetRiskQuestionReport", 'O', q -> {
            List<String> answers = answers(q.p.get("answers"));
            List<JsonObject> questions = a.seedList("riskQuestions");
            if (answers.size() < questions.size()) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "请回答全部问题");
            }
            double[] sum = new double[3];
            int[] count = new int[3];
            String[] dims = {"caiWu", "touZi", "xinLi"};
            for (int i = 0; i < questions.size(); i++) {
                JsonObject question = questions.get(i);
                double score = 1;
                for (JsonElement o : question.getAsJsonArray("answers")) {
                    if (answers.get(i).equals(str(o.getAsJsonObject().get("code"))) || answers.get(i).equals(str(o.getAsJsonObject().get("id")))) {
                        score = dbl(o.getAsJsonObject().get("score"));
                    }
                }
                int d = Math.max(0, java.util.Arrays.asList(dims).indexOf(str(question.get("dimension"))));
                sum[d] += score;
                count[d]++;
            }
            double total = 0;
            JsonObject report = new JsonObject();
            for (int d = 0; d < 3; d++) {
                double avg = count[d] > 0 ? sum[d] / count[d] : 3;
                total += avg;
                report.addProperty(dims[d] + "RiskProfile", LEVELS[levelOf(String.valueOf(avg)) - 1][0]);
            }
            String risk = LEVELS[levelOf(String.valueOf(total / 3)) - 1][0];
            report.addProperty("riskProfile", risk);
            report.addProperty("riskProfileName", riskName(a, risk));
            report.add("modelAllocation", Api.json(allocation(a, risk)));
            long clientId = q.l("clientId", q.uid());
            report.addProperty("clientId", clientId);
            report.addProperty("userId", q.uid());
            report.add("answers", Api.json(answers));
            report.addProperty("createdDate", now());
            a.store.add("riskReports", "id", report);
            report.addProperty("riskShareUrl", "http://share.example/risk/" + report.get("id").getAsString() + ".html");
            JsonObject c = a.store.first("clients", eq("id", clientId));
            JsonObject target = c != null ? c : a.user(clientId);
            if (target != null) {
                target.addProperty("riskProfile", risk);
                target.addProperty("riskProfileName", riskName(a, risk));
            }
            a.store.save();
            return report;
        });
        a.onRoute("Proposal/GetAssetAllocationData", 'L', q -> allocation(a, risk(q)));
        a.onRoute("Proposal/GetAssetAllocationByClientId", 'L', q -> {
            JsonObject c = a.store.first("clients", eq("id", q.s("clientId")));
            return allocation(a, c == null ? null : str(c.has("riskProfileName") ? c.get("riskProfileName") : c.get("riskProfile")));
        });
        a.onRoute("Proposal/GetAssetAndCorrelationData", 'O', q -> {
            List<JsonObject> al = classes(a, risk(q));
            List<JsonObject> corr = new ArrayList<>();
            for (JsonObject x : al) {
                for (JsonObject y : al) {
                    corr.add(obj("at1", x.get("assetType"), "at2", y.get("assetType"),
                            "correl", correlation(a, str(x.get("assetType")), str(y.get("assetType")))));
                }
            }
            return obj("assetAllocation", allocation(a, risk(q)), "correlation", corr);
        });
        a.openRoute("CommonInfo/GetRiskType", 'L', q -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < LEVELS.length; i++) {
                double[] mv = meanVol(a, String.valueOf(i + 1));
                out.add(obj("text", LEVELS[i][1], "code", LEVELS[i][0], "description",
                        "预期年化收益" + round(mv[0] * 100) + "%，波动率" + round(mv[1] * 100) + "%"));
            }
            return out;
        });
    }

    private static JsonObject lastReport(Api a, Api.Req q) {
        List<JsonObject> reports = Api.newestFirst(a.store.find("riskReports", eq("clientId", q.l("clientId", q.uid()))), "createdDate");
        return reports.isEmpty() ? null : reports.get(0);
    }

    private static List<String> answers(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonPrimitive()) {
            String text = e.getAsString().trim();
            if (text.startsWith("[")) {
                return answers(JsonParser.parseString(text));
            }
            for (String s : text.split("[,;|]")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        } else if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    String v = null;
                    for (String k : new String[] {"answer", "answerCode", "code", "option", "answerId", "value"}) {
                        v = v == null ? str(x.getAsJsonObject().get(k)) : v;
                    }
                    out.add(String.valueOf(v));
                } else {
                    out.add(str(x));
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- proposals

    private static JsonObject portfolioOf(Api a, long advisorId, String risk, String id) {
        return a.store.first("portfolios", r -> id != null ? Api.same(r.get("id"), id)
                : Api.same(r.get("userId"), advisorId) && Api.same(r.get("riskProfile"), risk));
    }

    private static void proposals(Api a) {
        a.onRoute("Proposal/GetWealthFormulaInfo", 'L', q -> formula(a, q, risk(q), q.d("investmentAmount", 0), q.d("monthlyAmount", 0), null));
        a.onRoute("Proposal/GetIndividualModelPortfolio", 'L', q -> formula(a, q, risk(q), q.d("investmentAmount", 0),
                q.d("monthlyAmount", 0), portfolioOf(a, q.uid(), risk(q), null)));
        Api.Handler byBranch = q -> {
            List<JsonObject> recipe = formula(a, q, risk(q), q.d("investmentAmount", 100000), q.d("monthlyAmount", 0),
                    portfolioOf(a, q.uid(), risk(q), q.s("modelPortfolioId")));
            for (JsonObject r : recipe) {
                r.addProperty("parentBranchId", q.s("parentBranchId"));
            }
            return recipe;
        };
        a.onRoute("Proposal/ChangeRecommendProductGroup", 'L', byBranch);
        a.onRoute("Proposal/GetRecommendProductGroupByBranch", 'L', byBranch);
        a.onRoute("Proposal/GetRecommendBranchList", 'L', q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ag : a.seedList("agencies")) {
                for (JsonElement b : ag.getAsJsonArray("branches")) {
                    out.add(obj("id", b.getAsJsonObject().get("id"), "name", str(ag.get("agencyName")) + str(b.getAsJsonObject().get("name"))));
                }
            }
            return out;
        });
        // The forecast screen sends investmentAmount, goal and periods (in months), and reads the chance as a fraction.
        a.onRoute("Proposal/GetMonteCarloSuccess", 'O', q -> obj("success", monteCarlo(a, risk(q), q.d("investmentAmount", 0),
                q.d("monthlyInvestment", 0), q.d("periods", 12) / 12, q.d("goal", 0)) / 100));
        a.onRoute("Proposal/GetHypotheticalAnalysis", 'O', q -> simulate(a, items(q, 0, "proposedProducts", "products"), "模拟组合"));
        a.openRoute("Proposal/GetProposalHypotheticalAnalysis", 'O', q -> {
            JsonObject p = proposal(a, q);
            return simulate(a, items(p), str(p.get("proposalName")));
        });
        a.onRoute("Proposal/GetSaveFinancialPlan", 'O', q -> {
            String risk = risk(q);
            double initial = q.d("initInvesment", 0);
            double monthly = q.d("monthlyInvestment", 0);
            double years = q.d("period", 0) / 12; // the app gives the period in months
            double goal = q.d("goalAmount", 0);
            if (years <= 0 || goal <= 0) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "目标金额和投资期限不能为空");
            }
            JsonObject p = Api.merge(new JsonObject(), q.p, "id", "randomNum");
            p.addProperty("userId", q.uid());
            p.addProperty("riskProfile", risk);
            p.addProperty("success", monteCarlo(a, risk, initial, monthly, years, goal) / 100); // a fraction, as the app sends and reads it
            List<JsonObject> recipe = items(q, initial, "awbIds").isEmpty()
                    ? formula(a, q, risk, initial, monthly, portfolioOf(a, q.uid(), risk, null)) : new ArrayList<>();
            for (JsonObject item : items(q, initial, "awbIds")) {
                JsonObject prod = Products.product(a, str(item.get("productId")));
                if (prod != null) {
                    recipe.add(recipe(a, prod, initial > 0 ? dbl(item.get("amount")) / initial : 0, initial, monthly, null));
                }
            }
            p.add("formulaInfo", Api.json(recipe));
            p.addProperty("createdDate", now());
            a.store.add("proposals", "id", p);
            return report(a, q, p);
        });
        a.onRoute("Proposal/GetFinancialReport", 'O', q -> report(a, q, proposal(a, q)));
        a.onRoute("Proposal/GetDeleteProposal", 'O', q -> {
            proposal(a, q);
            a.store.remove("proposals", eq("id", q.s("proposalId", "id")));
            return new JsonObject();
        });
        Api.Handler list = q -> page(q, Api.search(proposalInfos(a, q), q.s("searchKey"), "planName", "clientName"));
        a.onRoute("Proposal/GetFinancePlanningInfo", 'L', list);
        a.onRoute("Proposal/GetProposalListInfo", 'L', list);
        a.onRoute("Proposal/GetSearchProposalList", 'L', list);
        a.onRoute("Proposal/GetProposalAlert", 'L', q -> page(q, proposalAlerts(a, q)));
        a.onRoute("Proposal/GetProposalAlertList", 'L', q -> page(q, proposalAlerts(a, q, false)));
        a.onRoute("Proposal/GetClientCompletionInfo", 'O', q -> {
            long clientId = q.l("clientId", 0);
            return obj("id", clientId, "fundsCompletion", a.store.find("accounts", eq("clientId", clientId)).isEmpty() ? 0 : 100,
                    "riskCompletion", a.store.find("riskReports", eq("clientId", clientId)).isEmpty() ? 0 : 100,
                    "proposalCompletion", a.store.find("proposals", eq("clientId", clientId)).isEmpty() ? 0 : 100);
        });
        a.onRoute("Proposal/GetFinancialPlanCount", 'O', q -> {
            long clientId = q.l("clientId", q.uid());
            JsonObject health = latest(a, "financialData", clientId);
            JsonObject count = obj("userNumber", String.valueOf(a.store.find("clients", r -> true).size()),
                    "healthDescription", health == null ? null : health.getAsJsonObject("report").get("healthComparison"));
            String[][] kinds = {{"proposal", "proposals", "proposalId"}, {"insurance", "insurancePlans", "insurancePlanId"},
                {"education", "eduPlans", "educationPlanId"}, {"retirement", "retirePlans", "retirementPlanId"}};
            for (String[] k : kinds) {
                List<JsonObject> found = a.store.find(k[1], r -> Api.same(r.get("clientId"), clientId) || Api.same(r.get("userId"), clientId));
                count.addProperty(k[0] + "Count", String.valueOf(found.size()));
                count.addProperty(k[2], found.isEmpty() ? null : str(Api.newestFirst(found, "createdDate").get(0).get("id")));
            }
            return count;
        });
    }

    private static JsonObject proposal(Api a, Api.Req q) {
        return a.must("proposals", "id", q.s("proposalId", "id"), "理财方案");
    }

    static JsonObject latest(Api a, String coll, long clientId) {
        List<JsonObject> found = Api.newestFirst(a.store.find(coll, eq("clientId", clientId)), "createdDate");
        return found.isEmpty() ? null : found.get(0);
    }

    /** A proposal as FinanceReportInfoEntity. */
    static JsonObject info(Api a, JsonObject p) {
        Date created = Api.parse(str(p.get("createdDate")));
        JsonObject c = a.store.first("clients", eq("id", p.get("clientId")));
        JsonObject sim = simulate(a, items(p), str(p.get("proposalName")));
        return obj("id", p.get("id"), "clientId", p.get("clientId"), "createday", Api.day(created), "planName", p.get("proposalName"),
                "month", new java.text.SimpleDateFormat("MM").format(created), "day", new java.text.SimpleDateFormat("dd").format(created),
                "riskProfile", p.get("riskProfile"),
                "riskProfileName", riskName(a, str(p.get("riskProfile"))), "initialInvestment", dbl(p.get("initInvesment")),
                "monthlyInvestment", dbl(p.get("monthlyInvestment")), "goalAmount", dbl(p.get("goalAmount")), "period", dbl(p.get("period")),
                "success", p.get("success"), "companyId", 1, "imageUrl", "http://www.share.example/H5web/ShareWeb.aspx?proposalId=" + str(p.get("id")),
                "shareProposalPerformance", "http://share.example/proposal/" + str(p.get("id")) + ".html",
                "totalProfit", sim.get("totalProfit"), "createdDate", p.get("createdDate"), "hasProfit", dbl(sim.get("totalProfit")) > 0,
                "proposalId", p.get("id"), "clientName", c == null ? null : c.get("fullName"), "lastViewed", p.get("createdDate"),
                "returnRate", sim.get("TotalChange"), "targetReturn", round(dbl(p.get("investReturnRate")) * 100), "from", sim.get("StartDate"), "to", sim.get("EndDate"),
                "hasPerformanceDetail", true);
    }

    private static List<JsonObject> items(JsonObject proposal) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : proposal.getAsJsonArray("formulaInfo")) {
            out.add(obj("productId", e.getAsJsonObject().get("productId"), "amount", e.getAsJsonObject().get("investmentAmount")));
        }
        return out;
    }

    static List<JsonObject> proposalInfos(Api a, Api.Req q) {
        List<JsonObject> out = new ArrayList<>();
        String clientId = q.s("clientId");
        for (JsonObject p : Api.newestFirst(a.mine("proposals", q), "createdDate")) {
            if (clientId == null || Api.same(p.get("clientId"), clientId) || clientId.equals(String.valueOf(q.uid())) || People.isInvestor(a, p.get("clientId"), clientId)) {
                out.add(info(a, p));
            }
        }
        return out;
    }

    /** The plans whose return has left the bounds set on their alert. */
    static List<JsonObject> proposalAlerts(Api a, Api.Req q) {
        return proposalAlerts(a, q, true);
    }

    /**
     * Each plan's alert: it watches the plan's return against the bounds the advisor set on it
     * (Warning/GetUpdateAlert keeps them on the plan), until then the pickers' first values, 10% and
     * -10%; triggered asks for only those whose return is outside them.
     */
    static List<JsonObject> proposalAlerts(Api a, Api.Req q, boolean triggered) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Api.newestFirst(a.mine("proposals", q), "createdDate")) {
            JsonObject i = info(a, p);
            double value = dbl(i.get("returnRate"));
            int above = p.has("greaterThan") ? (int) dbl(p.get("greaterThan")) : 10;
            int below = p.has("lessThan") ? (int) dbl(p.get("lessThan")) : -10;
            if (!triggered || value > above || value < below) {
                i.addProperty("proposalId", num(p.get("id")));
                i.addProperty("proposalID", num(p.get("id")));
                i.add("proposalName", p.get("proposalName"));
                i.addProperty("alertDate", now());
                i.addProperty("alertType", "returnRate");
                i.addProperty("alertTypeName", "收益率");
                i.addProperty("value", value + "%");
                i.addProperty("hasRead", false);
                i.addProperty("greaterThan", above);
                i.addProperty("lessThan", below);
                i.addProperty("description", "收益率" + value + "%，预警线" + above + "%和" + below + "%");
                out.add(i);
            }
        }
        return out;
    }

    private static JsonObject report(Api a, Api.Req q, JsonObject p) {
        long clientId = num(p.get("clientId"));
        JsonObject c = a.store.first("clients", eq("id", clientId));
        JsonObject health = latest(a, "financialData", clientId);
        JsonObject risk = latest(a, "riskReports", clientId);
        return obj("modelAllocation", allocation(a, str(p.get("riskProfile"))), "clientInfo", c == null ? null : People.client(a, c),
                "financialData", health == null ? null : health.get("data"), "financialReport", health == null ? null : health.get("report"),
                "formulaInfo", p.get("formulaInfo"), "financialReportSuggestions", new JsonArray(), "proposalInfo", info(a, p),
                "simulation", simulate(a, items(p), str(p.get("proposalName"))), "riskQuesAndAns", risk,
                "wealthVolatility", volatility(a, str(p.get("riskProfile")), dbl(p.get("initInvesment")), dbl(p.get("monthlyInvestment")),
                        dbl(p.get("period")) / 12, dbl(p.get("goalAmount"))));
    }

    // ---------------------------------------------------------------- education, retirement and insurance plans

    private static double future(double present, double yearly, double rate, double years) {
        double g = Math.pow(1 + rate, years);
        return present * g + (rate == 0 ? yearly * years : yearly * (g - 1) / rate);
    }

    private static JsonObject plan(Api a, Api.Req q, String coll, String idKey, JsonObject computed) {
        JsonObject rec = Api.merge(new JsonObject(), q.p, "id", idKey);
        for (Map.Entry<String, JsonElement> e : computed.entrySet()) {
            rec.add(e.getKey(), e.getValue());
        }
        String id = q.s(idKey, "id");
        JsonObject old = id == null ? null : a.store.first(coll, eq("id", id));
        if (old != null) {
            Api.merge(old, rec, "id");
            old.addProperty("updatedDate", now());
            a.store.save();
            return planView(a, old, idKey);
        }
        rec.addProperty("userId", q.uid());
        rec.addProperty("createdDate", now());
        rec.addProperty("updatedDate", now());
        a.store.add(coll, "id", rec);
        return planView(a, rec, idKey);
    }

    static JsonObject planView(Api a, JsonObject rec, String idKey) {
        JsonObject v = rec.deepCopy();
        for (String list : new String[] {"educationPortfolioList", "retirePortfolioList", "stageCostList", "educationPlanData", "retirePlanData"}) {
            if (v.has(list) && v.get(list).isJsonPrimitive()) {
                try {
                    v.add(list, JsonParser.parseString(v.get(list).getAsString()));
                } catch (RuntimeException e) {
                    v.remove(list);
                }
            }
        }
        if (idKey.equals("educationPlanId") && !v.has("educationPlanData")) {
            v.add("educationPlanData", obj("schoolerAge", (long) dbl(rec.get("schoolerAge")), "existEducationStore", dbl(rec.get("existEducationStore")),
                    "averageInvestIncreaseRate", dbl(rec.get("averageInvestIncreaseRate")), "educationStoreOfYear", dbl(rec.get("educationStoreOfYear")),
                    "stageCostList", v.get("stageCostList"), "totalCost", rec.get("totalCost"), "fundGap", rec.get("fundGap")));
        }
        if (idKey.equals("retirementPlanId") && !v.has("retirePlanData")) {
            v.add("retirePlanData", obj("age", rec.get("age"), "gender", rec.get("gender"), "existingReserve", rec.get("existingReserve"),
                    "annualCost", rec.get("annualCost"), "totalNeed", rec.get("totalNeed"), "fundGap", rec.get("fundGap")));
        }
        v.add("name", v.has("name") ? v.get("name") : v.get("planName"));
        v.add(idKey, rec.get("id"));
        JsonObject c = a.store.first("clients", eq("id", rec.get("clientId")));
        v.add("clientName", c == null ? null : c.get("fullName"));
        v.add("clientAge", c == null ? null : People.client(a, c).get("age"));
        v.add("riskProfileName", Api.json(riskName(a, str(rec.get("riskProfile")))));
        v.addProperty("shareTitle", String.valueOf(str(v.get("planName"))));
        v.addProperty("shareDescription", "理财规划");
        v.addProperty("shareUrl", "http://share.example/plan/" + idKey + "/" + str(rec.get("id")) + ".html");
        return v;
    }

    /** The app's school stages in its order (幼儿园, 小学, 初中, 高中, 大学): the age each starts at and its years. */
    private static final int[][] SCHOOL = {{3, 3}, {6, 6}, {12, 3}, {15, 3}, {18, 4}};

    /**
     * Education: each stage's yearly cost (stageCostList, or educationStageList's learnYearExpend, in
     * the app's stage order) is paid for the years of that stage still ahead of the child
     * (schoolerAge), each year's cost grown 3% a year from today, against the savings grown at the
     * investment rate until the first paid year.
     */
    private static JsonObject education(Api.Req q) {
        double rate = q.d("averageInvestIncreaseRate", 5) / 100;
        double age = q.d("schoolerAge", 0);
        JsonElement stages = q.p.has("educationStageList") ? q.p.get("educationStageList") : q.p.get("stageCostList");
        if (stages != null && stages.isJsonPrimitive()) {
            stages = JsonParser.parseString(stages.getAsString());
        }
        double cost = 0;
        double firstStart = -1;
        for (int i = 0; stages != null && stages.isJsonArray() && i < Math.min(SCHOOL.length, stages.getAsJsonArray().size()); i++) {
            JsonElement s = stages.getAsJsonArray().get(i);
            double yearly = dbl(s.isJsonObject() ? s.getAsJsonObject().get("learnYearExpend") : s);
            for (int y = SCHOOL[i][0]; yearly > 0 && y < SCHOOL[i][0] + SCHOOL[i][1]; y++) {
                if (y >= age) {
                    cost += yearly * Math.pow(1.03, y - age);
                    firstStart = firstStart < 0 ? y - age : firstStart;
                }
            }
        }
        if (cost <= 0) {
            throw new Api.Fail(BackendServer.STATUS_FAILURE, "教育费用不能为空");
        }
        double saved = future(q.d("existEducationStore", 0), q.d("educationStoreOfYear", 0), rate, firstStart);
        return obj("totalCost", round(cost), "totalSaving", round(saved), "fundGap", round(Math.max(0, cost - saved)),
                "yearlyNeed", round(firstStart > 0 ? Math.max(0, cost - saved) / firstStart : Math.max(0, cost - saved)), "calculatedDate", now());
    }

    private static JsonObject retirement(Api.Req q) {
        double age = q.d("age", 30);
        double retireAge = java.util.Arrays.asList("女", "0", "false").contains(q.s("gender")) ? 55 : 60; // the app sends male true or false
        double before = Math.max(0, retireAge - age);
        double after = Math.max(0, 85 - Math.max(age, retireAge));
        double saved = future(q.d("existingReserve", 0), q.d("annualDepositBeforeRetired", 0), 0.04, before);
        double need = (q.d("annualCost", 0) - q.d("annualDepositAfterRetired", 0)) * after * Math.pow(1.03, before);
        return obj("retireAge", retireAge, "yearsToRetire", before, "yearsInRetirement", after, "totalSaving", round(saved),
                "totalNeed", round(Math.max(0, need)), "fundGap", round(Math.max(0, need - saved)),
                "yearlyNeed", round(before > 0 ? Math.max(0, need - saved) / before : 0), "calculatedDate", now());
    }

    /** Insurance: life cover of debts plus ten years of spending, accident cover of five years' income, illness of three years' spending. */
    private static JsonObject insurance(Api.Req q) {
        double life = q.d("totalLiabilities", 0) + q.d("annualExpenditure", 0) * (q.s("hasKids") != null && !"0".equals(q.s("hasKids"))
                && !"false".equals(q.s("hasKids")) ? 15 : 10);
        double accident = q.d("familyIncome", 0) * 5;
        double illness = Math.max(30, q.d("annualExpenditure", 0) * 3); // the amounts are in 万元
        double age = q.d("age", 30);
        return obj("lifeRecommendAmount", round(life), "accidentRecommendAmount", round(accident), "criticalIllnessRecommendAmount", round(illness),
                "lifeCoverRate", life > 0 ? round(Math.min(100, q.d("lifeInsuranceAmount", 0) / life * 100)) : 100,
                "accidentCoverRate", accident > 0 ? round(Math.min(100, q.d("accidentInsuranceAmount", 0) / accident * 100)) : 100,
                "criticalIllnessCoverRate", round(Math.min(100, q.d("criticalIllnessInsuranceAmount", 0) / illness * 100)),
                "familyStage", age < 30 ? "单身期" : q.s("hasKids") != null && !"0".equals(q.s("hasKids")) ? "家庭成长期" : age < 55 ? "家庭形成期" : "退休期",
                "insuranceRecommend", java.util.Arrays.asList(
                        obj("insuranceType", "寿险", "importance", q.d("lifeInsuranceAmount", 0) < life ? "高" : "低", "suitable", round(life) + "万元"),
                        obj("insuranceType", "意外险", "importance", q.d("accidentInsuranceAmount", 0) < accident ? "高" : "低", "suitable", round(accident) + "万元"),
                        obj("insuranceType", "重疾险", "importance", q.d("criticalIllnessInsuranceAmount", 0) < illness ? "高" : "低", "suitable", round(illness) + "万元")),
                "conclusion", q.d("lifeInsuranceAmount", 0) >= life ? "寿险保障充足" : "寿险保障缺口" + round(life - q.d("lifeInsuranceAmount", 0)) + "万元",
                "name", q.s("name", "planName"));
    }

    private static void plans(Api a) {
        a.onRoute("Education/CalculateEducationPlan", 'O', q -> plan(a, q, "eduPlans", "educationPlanId", education(q)));
        a.onRoute("Education/SaveEducationPlan", 'O', q -> plan(a, q, "eduPlans", "educationPlanId", obj("saved", true)));
        a.onRoute("RetireRetirement/CalculateRetirementPlan", 'O', q -> plan(a, q, "retirePlans", "retirementPlanId", retirement(q)));
        a.onRoute("RetireRetirement/SaveRetirePlan", 'O', q -> plan(a, q, "retirePlans", "retirementPlanId", obj("saved", true)));
        a.onRoute("Insurance/CalculateInsurance", 'O', q -> plan(a, q, "insurancePlans", "id", insurance(q)));
        a.onRoute("Insurance/SaveInsurancePlan", 'O', q -> plan(a, q, "insurancePlans", "id", obj("saved", true)));
        String[][] kinds = {{"Education", "eduPlans", "educationPlanId"}, {"RetireRetirement", "retirePlans", "retirementPlanId"},
            {"Insurance", "insurancePlans", "id"}, {"FinancialData", "financialData", "financialId"}};
        for (String[] k : kinds) {
            a.onRoute(k[0] + "/SaveRecommendInfo", 'S', q -> {
                JsonObject r = a.must(k[1], "id", q.s(k[2], "id"), "规划");
                r.add("recAdvisorId", q.p.get("recAdvisorId"));
                r.add("recModelPortfolioId", q.p.get("recModelPortfolioId"));
                a.store.save();
                return "1";
            });
        }
        Api.Handler deletePlan = q -> {
            String coll = q.route.toLowerCase().startsWith("education") ? "eduPlans" : q.route.toLowerCase().startsWith("insurance") ? "insurancePlans" : "retirePlans";
            a.store.remove(coll, eq("id", q.s("educationPlanId", "retirementPlanId", "id")));
            return new JsonObject();
        };
        a.onRoute("Education/DeleteEducationPlan", 'O', deletePlan);
        a.onRoute("RetireRetirement/DeleteRetirePlan", 'O', deletePlan);
        a.onRoute("Insurance/DeleteInsurancePlan", 'O', deletePlan);
        a.openRoute("Education/GetEducationPlanList", 'L', q -> page(q, plans(a, q, "eduPlans", "educationPlanId")));
        a.onRoute("Insurance/GetInsurancePlanningList", 'L', q -> page(q, plans(a, q, "insurancePlans", "id")));
        a.onRoute("RetireRetirement/GetLivePlanningList", 'L', q -> page(q, plans(a, q, "retirePlans", "retirementPlanId")));
        a.onRoute("Education/GetPlanDetailEdu", 'O', q -> planView(a, a.must("eduPlans", "id", q.s("educationPlanId", "id"), "教育规划"), "educationPlanId"));
        a.onRoute("RetireRetirement/GetPlanDetailLive", 'O', q -> planView(a, a.must("retirePlans", "id", q.s("retirementPlanId", "id"), "养老规划"), "retirementPlanId"));
        a.onRoute("Insurance/GetPlanDetailInsurance", 'O', q -> planView(a, a.must("insurancePlans", "id", q.s("id"), "保险规划"), "id"));
    }

    private static List<JsonObject> plans(Api a, Api.Req q, String coll, String idKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Api.newestFirst(a.mine(coll, q), "updatedDate")) {
            JsonObject v = planView(a, r, idKey);
            JsonElement data = r.get("educationPlanData");
            if (data != null && data.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                    if (!v.has(e.getKey())) {
                        v.add(e.getKey(), e.getValue());
                    }
                }
            }
            out.add(People.planRow(r, v, idKey));
        }
        return out;
    }

    // ---------------------------------------------------------------- financial health

    private static final String[] ASSETS = {"dptAssets", "sopAssets", "fnaAssets", "pptAssets", "oasAssets"};
    private static final String[] LIABILITIES = {"olnLiability", "omlLiability"};
    private static final String[] INCOME = {"slrIncome", "oicIncome"};
    private static final String[] EXPENSES = {"hepExpense", "resExpense", "mpmExpense", "rexExpense", "lieExpense", "olrExpense", "oexExpense"};

    private static double sum(JsonObject d, String[] keys) {
        double s = 0;
        for (String k : keys) {
            s += dbl(d.get(k));
        }
        return s;
    }

    private static String pct(double x) {
        return round(x * 100) + "%";
    }

    /**
     * Puts one ratio in the report with its state as the report pages read it (0 healthy, 1 too
     * high, 2 too low, 3 no data), its normal range (the description) and a suggestion.
     */
    private static int ratio(JsonObject r, String key, String name, Double value, double low, double high, String unit) {
        int state = value == null ? 3 : value > high ? 1 : value < low ? 2 : 0;
        String range = "%".equals(unit) ? pct(low) + "-" + pct(high) : round(low) + "-" + round(high) + unit;
        r.addProperty(key + "Ratio", value == null ? "--" : "%".equals(unit) ? pct(value) : String.valueOf(round(value)));
        r.addProperty("is" + Character.toUpperCase(key.charAt(0)) + key.substring(1) + "Normal", state);
        r.addProperty(key + "Low", low);
        r.addProperty(key + "High", high);
        r.addProperty(key + "Description", name + "合理范围：" + range);
        r.addProperty(key + "Suggest", new String[] {name + "处于合理范围，请保持", name + "偏高，建议降到" + range,
            name + "偏低，建议提高到" + range, "数据不足，无法评估" + name}[state]);
        return state;
    }

    /** The health report: six ratios, each judged against its range, and a score of 20 for each of the first five that is healthy. */
    static JsonObject healthReport(Api a, JsonObject d, String clientName) {
        double assets = sum(d, ASSETS);
        double debts = sum(d, LIABILITIES);
        double income = sum(d, INCOME);
        double expenses = sum(d, EXPENSES);
        JsonObject report = obj("totalAssets", assets, "totalLiability", debts, "totalNetAssets", assets - debts, "totalMonthlyIncome", income,
                "totalMonthlyExpenses", expenses, "expensesRatio", pct(income > 0 ? expenses / income : 0), "clientName", clientName,
                "updatedDate", now(), "createdDate", now());
        int[] states = {ratio(report, "debtToIncome", "负债收入比", income > 0 ? (dbl(d.get("mpmExpense")) + dbl(d.get("olrExpense"))) / income : null, 0, 0.4, "%"),
            ratio(report, "libilities", "资产负债率", assets > 0 ? debts / assets : null, 0, 0.5, "%"),
            ratio(report, "investToNetAssets", "投资资产比", assets - debts > 0 ? (dbl(d.get("pptAssets")) + dbl(d.get("fnaAssets"))) / (assets - debts) : null, 0.5, 1, "%"),
            ratio(report, "liquidity", "流动性比率", expenses > 0 ? dbl(d.get("dptAssets")) / expenses : null, 3, 6, "倍"),
            ratio(report, "savings", "储蓄率", income > 0 ? (income - expenses) / income : null, 0.3, 1, "%"),
            ratio(report, "premium", "保费收入比", income > 0 ? dbl(d.get("lieExpense")) / income : null, 0.05, 0.15, "%")};
        int score = 0;
        for (int i = 0; i < 5; i++) {
            score += states[i] == 0 ? 20 : 0;
        }
        final int health = score;
        List<JsonObject> all = a.store.find("financialData", r -> true);
        long lower = all.stream().filter(r -> dbl(r.getAsJsonObject("report").get("financialHealth")) < health).count();
        int ratio = all.isEmpty() ? 100 : (int) Math.round(lower * 100.0 / all.size());
        report.addProperty("financialHealth", health);
        report.addProperty("healthRatio", ratio);
        report.addProperty("healthComparison", "超过了" + ratio + "%的用户");
        return report;
    }

    private static void health(Api a) {
        Api.Handler save = q -> {
            if (sum(q.p, INCOME) <= 0 && sum(q.p, ASSETS) <= 0) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "资产和收入不能都为空");
            }
            long clientId = q.l("clientId", q.uid());
            JsonObject c = a.store.first("clients", eq("id", clientId));
            JsonObject u = a.user(clientId);
            String name = c != null ? str(c.get("fullName")) : u != null ? str(u.get("fullName")) : null;
            JsonObject data = Api.merge(new JsonObject(), q.p, "id");
            JsonObject report = healthReport(a, data, name);
            JsonObject rec = obj("clientId", clientId, "userId", q.uid(), "data", data, "report", report, "createdDate", now());
            a.store.add("financialData", "id", rec);
            report.add("id", rec.get("id"));
            report.addProperty("healthReportUrl", "http://share.example/health/" + rec.get("id").getAsString() + ".html");
            a.store.save();
            return obj("financialData", data, "financialReport", report);
        };
        a.onRoute("FinancialData/GetFinancialHealthReport", 'O', save);
        a.onRoute("FinancialData/SaveFinancialData", 'O', save);
        a.onRoute("FinancialData/GetFinancialDataByClientId", 'O', q -> {
            JsonObject last = latest(a, "financialData", q.l("clientId", q.uid()));
            return last == null ? null : obj("financialData", last.get("data"), "financialReport", last.get("report"));
        });
        a.onRoute("FinancialData/GetFinancialDataByID", 'O', q -> a.must("financialData", "id", q.s("financialId", "id"), "财务数据").get("data"));
        a.onRoute("FinancialData/GetFinancialDataList", 'L', q -> {
            List<JsonObject> list = a.store.find("financialData", eq("clientId", q.l("clientId", q.uid())));
            list.sort(Comparator.comparing((JsonObject r) -> String.valueOf(str(r.get("createdDate")))));
            List<JsonObject> out = new ArrayList<>();
            double previous = 0;
            for (JsonObject r : list) {
                double h = dbl(r.getAsJsonObject("report").get("financialHealth"));
                out.add(0, obj("createdDate", r.get("createdDate"), "financialHealth", h, "healthChange", out.isEmpty() ? 0 : h - previous,
                        "healthText", r.getAsJsonObject("report").get("healthComparison"), "financialId", r.get("id"),
                        "reportUrl", "http://share.example/health/" + r.get("id").getAsString() + ".html"));
                previous = h;
            }
            return page(q, out);
        });
        a.openRoute("CommonInfo/GetFinancialType", 'L', q -> a.seedList("financialTypes"));
    }

    // ---------------------------------------------------------------- model portfolios

    private static List<JsonObject> ranked(Api a, String risk) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : a.store.find("portfolios", r -> risk == null || levelOf(str(r.get("riskProfile"))) == levelOf(risk))) {
            out.add(portfolioView(a, p));
        }
        out.sort(Comparator.comparingDouble((JsonObject p) -> -dbl(p.get("return_3m"))));
        for (int i = 0; i < out.size(); i++) {
            out.get(i).addProperty("currentRank", i + 1);
            out.get(i).addProperty("rankCount", out.size());
        }
        return out;
    }

    static JsonObject portfolioView(Api a, JsonObject p) {
        JsonObject adv = a.user(num(p.get("userId")));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -3);
        double start = 0;
        double end = 0;
        boolean hasFund = false;
        for (JsonElement e : p.getAsJsonArray("products")) {
            JsonObject prod = Products.product(a, str(e.getAsJsonObject().get("productId")));
            if (prod != null) {
                double w = dbl(e.getAsJsonObject().get("weight"));
                start += w;
                end += w * growth(prod, c.getTime(), new Date());
                hasFund |= "MF".equals(str(prod.get("type")));
            }
        }
        Date created = Api.parse(str(p.get("createdDate")));
        double sinceStart = 0;
        double weights = 0;
        for (JsonElement e : p.getAsJsonArray("products")) {
            JsonObject prod = Products.product(a, str(e.getAsJsonObject().get("productId")));
            if (prod != null && created != null) {
                weights += dbl(e.getAsJsonObject().get("weight"));
                sinceStart += dbl(e.getAsJsonObject().get("weight")) * growth(prod, created, new Date());
            }
        }
        return obj("id", p.get("id"), "advisorId", p.get("userId"), "riskProfile", LEVELS[levelOf(str(p.get("riskProfile"))) - 1][0],
                "riskProfileName", riskName(a, str(p.get("riskProfile"))), "return_3m", start > 0 ? round((end / start - 1) * 100) : 0,
                "return_Inception", String.valueOf(weights > 0 ? round((sinceStart / weights - 1) * 100) : 0),
                "runDays", String.valueOf(Api.daysBetween(created, new Date())), "sumWeight", start, "createdState", state(start),
                "createdDate", p.get("createdDate"), "url", "http://share.example/portfolio/" + str(p.get("id")) + ".html",
                "commonReplyInfo", obj("likes", 0, "replys", 0, "isLike", false),
                "hasFund", hasFund, "fullName", adv == null ? null : adv.get("fullName"), "agencyName", adv == null ? null : adv.get("agencyName"),
                "userPic", adv == null ? null : adv.get("headImageUrl"), "agencyId", adv == null ? null : adv.get("agencyId"),
                "shareUrl", "http://share.example/portfolio/" + str(p.get("id")) + ".html");
    }

    /** A saved template's state as the app shows and compares it (RiskProfileCreateType): done when weighed to 100%. */
    private static String state(double weight) {
        return (int) weight == 100 ? "已完成" : "创建中";
    }

    /** An advisor's model portfolios by risk (AdvisorAndProductRecommandedEntity). */
    static JsonObject portfoliosOf(Api a, JsonObject advisor) {
        JsonObject all = obj("advisorInfo", obj("userId", advisor.get("id"), "advisorName", advisor.get("fullName"),
                "userPic", advisor.get("headImageUrl"), "mobile", advisor.get("mobile"), "position", advisor.get("position"),
                "goodAt", advisor.get("goodAt")));
        String[] lists = {"prsRevenueList", "csvRevenueList", "blcRevenueList", "grwRevenueList", "agsRevenueList"};
        for (int r = 1; r <= lists.length; r++) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : a.store.find("portfolios", eq("userId", advisor.get("id")))) {
                if (Api.same(p.get("riskProfile"), r)) {
                    found.add(portfolioView(a, p));
                }
            }
            all.add(lists[r - 1], Api.json(found));
        }
        return all;
    }

    private static void portfolios(Api a) {
        a.onRoute("IndividualModelPortfolio/AddIndividualModel", 'O', q -> {
            List<JsonObject> products = items(q, 100, "product", "products");
            double weight = 0;
            for (JsonObject item : products) {
                Products.must(a, str(item.get("productId")));
                item.addProperty("weight", item.has("weight") && !item.get("weight").isJsonNull() ? dbl(item.get("weight")) : dbl(item.get("amount")));
                weight += dbl(item.get("weight"));
            }
            if (products.isEmpty() || weight > 100.001) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, products.isEmpty() ? "产品不能为空" : "权重之和不能超过100%");
            }
            String risk = risk(q);
            JsonObject old = portfolioOf(a, q.uid(), risk, q.s("id"));
            if (old != null) {
                old.add("products", Api.json(products));
                old.addProperty("updatedDate", now());
                a.store.save();
            } else {
                a.store.add("portfolios", "id", obj("userId", q.uid(), "riskProfile", risk, "products", products, "createdDate", now()));
            }
            Social.taskDone(a, q.uid(), "ModelPortfolio");
            return new JsonObject();
        });
        a.onRoute("IndividualModelPortfolio/GetIndividualModelPortfolio", 'L', q -> {
            JsonObject p = portfolioOf(a, q.uid(), risk(q), q.s("id"));
            List<JsonObject> out = new ArrayList<>();
            if (p != null) {
                for (JsonElement e : p.getAsJsonArray("products")) {
                    JsonObject prod = Products.product(a, str(e.getAsJsonObject().get("productId")));
                    if (prod != null) {
                        // the planner's template screen reads the same reply as InvestTemplateProductEntity: the product as a search row
                        JsonObject v = Products.found(a, q, prod);
                        v.getAsJsonObject("ext").addProperty("weight", str(e.getAsJsonObject().get("weight")));
                        v.addProperty("weight", dbl(e.getAsJsonObject().get("weight")));
                        out.add(v);
                    }
                }
            }
            return page(q, out);
        });
        a.onRoute("IndividualModelPortfolio/GetIndividualModelPortfolioCreatedState", 'P', q -> {
            if (q.s("userType") != null) { // the portfolio pickers send the common sender and read one object of portfolios by level
                return portfoliosOf(a, a.me(q));
            }
            List<JsonObject> out = new ArrayList<>();
            for (int r = 1; r <= 5; r++) {
                JsonObject p = portfolioOf(a, q.uid(), String.valueOf(r), null);
                double weight = 0;
                if (p != null) {
                    for (JsonElement e : p.getAsJsonArray("products")) {
                        weight += dbl(e.getAsJsonObject().get("weight"));
                    }
                }
                JsonObject v = p == null ? obj("hasFund", false) : portfolioView(a, p);
                out.add(obj("id", p == null ? r : p.get("id"), "riskProfile", LEVELS[r - 1][0], "riskProfileName", LEVELS[r - 1][1],
                        "sumWeight", weight, "createdState", p == null ? "未创建" : state(weight), "hasFund", v.get("hasFund"), "hasOtherProduct", p != null));
            }
            return out;
        });
        a.openRoute("IndividualModelPortfolio/GetBestIndividualModel", 'L', q -> page(q, ranked(a, null)));
        a.openRoute("IndividualModelPortfolio/IndividualModelPortfolioRank", 'L', q -> {
            List<JsonObject> list = ranked(a, q.s("riskProfile")); // an advisor's own, ranked among all, when userId is sent
            list.removeIf(r -> q.s("userId") != null && !Api.same(r.get("advisorId"), q.s("userId")));
            return page(q, list);
        });
        a.openRoute("IndividualModelPortfolio/GetAllIndividualModelRank", 'L', q -> {
            List<JsonObject> list = ranked(a, q.s("riskProfile"));
            if ("asc".equalsIgnoreCase(q.s("order")) || "1".equals(q.s("order"))) {
                java.util.Collections.reverse(list);
            }
            return page(q, list);
        });
        a.openRoute("IndividualModelPortfolio/ModelPortfolioProfitTrend", 'O', q -> {
            JsonObject p = a.must("portfolios", "id", q.need("id", "组合"), "组合");
            JsonObject v = portfolioView(a, p);
            for (JsonObject r : ranked(a, str(p.get("riskProfile")))) {
                if (Api.same(r.get("id"), p.get("id"))) {
                    v = r;
                }
            }
            List<JsonObject> items = new ArrayList<>();
            List<JsonObject> group = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("products")) {
                items.add(obj("productId", e.getAsJsonObject().get("productId"), "amount", dbl(e.getAsJsonObject().get("weight")) * 1000));
                JsonObject prod = Products.product(a, str(e.getAsJsonObject().get("productId")));
                if (prod != null) {
                    JsonObject share = Products.mdl(a, q, prod);
                    share.addProperty("rate", str(e.getAsJsonObject().get("weight"))); // the 组合配置 pie's share: the saved weight
                    group.add(share);
                }
            }
            v.add("profitTrend", simulate(a, items, "组合").get("hypotheticalAnalysisDetails"));
            v.addProperty("riskProfile", LEVELS[Integer.parseInt(str(p.get("riskProfile"))) - 1][0]);
            v.addProperty("riskProfileName", LEVELS[Integer.parseInt(str(p.get("riskProfile"))) - 1][1]);
            v.add("productGroup", Api.json(group));
            return v;
        });
    }
}
