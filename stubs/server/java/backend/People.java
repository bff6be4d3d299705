/*
 * Backend stand-in routes for people: the user's profile, customers, reservations, alerts,
 * customer accounts and assets, the advisor's summary and the home screens.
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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class People {
    static final String FORMAL = "正式客户";
    static final String PROSPECT = "潜在客户";

    private People() {
    }

    static void register(Api a) {
        profile(a);
        clients(a);
        appointments(a);
        alerts(a);
        accounts(a);
        home(a);
    }

    // ---------------------------------------------------------------- the user's own profile

    private static void profile(Api a) {
        Api.Handler update = q -> {
            JsonObject u = a.me(q);
            Api.merge(u, q.p, "id", "userId", "clientId", "token", "loginName", "loginPassword", "mobile", "isVerfied", "isRealName");
            if (q.s("userPic") != null) {
                u.add("headImageUrl", q.p.get("userPic"));
            }
            a.store.save();
            return null;
        };
        for (String path : new String[] {"CommonInfo/GetUpdateCommonInfo", "CommonInfo/SaveUserGender", "CommonInfo/SaveUserName",
            "CommonInfo/SaveUserTitle", "CommonInfo/SaveUserInCome", "CommonInfo/SaveUserInvestExperience",
            "CommonInfo/SaveUserInvestPeriod", "CommonInfo/SaveUserProductInterest", "Users/SaveAdvisorIntroduction",
            "Users/SaveAdvisorOfficeAddress", "Users/SavePersonalSignature", "Users/SavePosition",
            "Users/SaveGoodAt", "Users/GetUpdateUserInfo", "CommonInfo/UpLoadUserLocations"}) {
            char shape = path.contains("Invest") || path.contains("ProductInterest") || path.contains("SavePosition")
                    || path.contains("SaveGoodAt") ? 'S' : '-';
            a.onRoute(path, shape, update);
        }
        // An agency with sub-branches comes as {hasSubBranch, agencyId: <sub-branch>}; another institution as otherBranch.
        a.onRoute("Users/SaveAdvisorAgency", '-', q -> {
            JsonObject u = a.me(q);
            boolean sub = "true".equals(q.s("hasSubBranch"));
            u.addProperty("hasSubBranch", sub);
            u.add("agencyId", q.p.get("agencyId"));
            u.addProperty("agencyName", q.s("agencyName", "otherBranch"));
            u.remove("subBranchID");
            u.remove("subBranchName");
            for (JsonObject ag : a.seedList("agencies")) {
                for (JsonElement b : ag.getAsJsonArray("branches")) {
                    if (sub && Api.same(b.getAsJsonObject().get("id"), q.s("agencyId"))) {
                        u.add("agencyId", ag.get("agencyId"));
                        u.add("agencyName", ag.get("agencyName"));
                        u.add("subBranchID", b.getAsJsonObject().get("id"));
                        u.add("subBranchName", b.getAsJsonObject().get("name"));
                    }
                }
            }
            a.store.save();
            return null;
        });
        a.onRoute("Users/AuthenticateUser", '-', q -> {
            update.run(q);
            Auth.verify(a.me(q));
            a.store.save();
            if (Api.same(a.me(q).get("isVerfied"), 1)) {
                Social.taskDone(a, q.uid(), "AdvisorAuthentication");
            }
            a.message(q.uid(), "认证结果", str(a.me(q).get("verfiedDescription")), "system");
            return null;
        });
        a.onRoute("Users/GetUserDetailsInfo", 'O', q -> Auth.profile(a.me(q)));
        a.onRoute("CommonInfo/GetUploadHeaderPic", 'O', q -> upload(a, q, "headImageUrl", "imageUrl"));
        a.onRoute("Users/GetUploadAdvisorCredentials", 'O', q -> upload(a, q, "credentialsPic", "imageUrl"));
        a.onRoute("Users/UploadBusinessCard", 'O', q -> upload(a, q, "businessCardUrl", "businessCardUrl"));
        a.onRoute("Users/AdivisorValidate", 'S', q -> upload(a, q, "credentialsPic", "headUrl").get("headUrl"));
        a.onRoute("Users/GetUserRelatedInfo", 'O', q -> {
            List<JsonObject> clients = a.mine("clients", q);
            int formal = 0;
            for (JsonObject c : clients) {
                formal += FORMAL.equals(str(c.get("prospect"))) ? 1 : 0;
            }
            return obj("id", q.uid(), "accountCount", a.mine("accounts", q).size(),
                    "securityCount", a.store.find("alerts", r -> same(r, q) && "product".equals(str(r.get("kind")))).size(),
                    "warningCount", a.mine("alerts", q).size(), "appointmentClientCount", a.mine("appointments", q).size(),
                    "potentialClientCount", clients.size() - formal, "formalClientCount", formal);
        });
    }

    private static boolean same(JsonObject r, Api.Req q) {
        return Api.same(r.get("userId"), q.uid());
    }

    private static JsonObject upload(Api a, Api.Req q, String field, String replyKey) {
        List<String> urls = a.saveFiles(q);
        if (urls.isEmpty()) {
            throw new Api.Fail(BackendServer.STATUS_FAILURE, "图片不能为空");
        }
        JsonObject u = a.me(q);
        u.addProperty(field, urls.get(0));
        a.store.save();
        return obj(replyKey, urls.get(0));
    }

    // ---------------------------------------------------------------- customers

    /** A customer as the app reads it: the stored fields with age, risk name and registration worked out. */
    static JsonObject client(Api a, JsonObject c) {
        JsonObject v = Api.withoutEmpty(c.deepCopy());
        Date birthday = Api.parse(str(c.get("birthday")));
        if (birthday != null) {
            Calendar now = Calendar.getInstance();
            Calendar b = Api.calendar(birthday);
            int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR) - (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR) ? 1 : 0);
            v.addProperty("age", age);
        }
        v.addProperty("riskProfileName", v.has("riskProfileName") ? str(v.get("riskProfileName")) : Planning.riskName(a, str(c.get("riskProfile"))));
        JsonObject investor = investor(a, c);
        v.addProperty("isRegistered", investor != null ? "Y" : "N");
        if (investor != null) { // the investor's chat id, so that the advisor can chat with the customer
            v.add("easemobId", investor.get("easemobId"));
            v.add("investorId", investor.get("id"));
        }
        v.addProperty("clientId", num(c.get("id")));
        v.addProperty("totalAssets", round(assets(a, num(c.get("id")))));
        return v;
    }

    /** The user (an investor) whose mobile the customer record holds, if any. */
    static JsonObject investor(Api a, JsonObject c) {
        String mobile = str(c.get("mobile"));
        return mobile == null ? null : a.store.first("users", eq("mobile", mobile));
    }

    /** Whether the customer record the id names is the investor with that user id (a chat names a customer so). */
    static boolean isInvestor(Api a, JsonElement clientId, String userId) {
        JsonObject c = a.store.first("clients", eq("id", clientId));
        JsonObject u = c == null ? null : investor(a, c);
        return u != null && Api.same(u.get("id"), userId);
    }

    static List<JsonObject> clientsOf(Api a, Api.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Api.newestFirst(a.mine("clients", q), "accessedDate")) {
            list.add(client(a, c));
        }
        return list;
    }

    static JsonObject myClient(Api a, Api.Req q, Object id) {
        JsonObject c = a.must("clients", "id", id, "客户");
        if (!Api.same(c.get("userId"), q.uid())) {
            throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "客户不存在");
        }
        return c;
    }

    private static void clients(Api a) {
        a.onRoute("Users/GetAddClient", 'O', q -> {
            String name = q.need("fullName", "客户姓名");
            String mobile = q.s("mobile");
            if (mobile != null && !a.store.find("clients", r -> same(r, q) && mobile.equals(str(r.get("mobile")))).isEmpty()) {
                throw new Api.Fail(BackendServer.STATUS_CUSTOMER_EXIT, "该客户已存在");
            }
            JsonObject c = Api.merge(new JsonObject(), q.p, "id", "clientId");
            c.addProperty("fullName", name);
            c.addProperty("userId", q.uid());
            if (str(c.get("prospect")) == null) {
                c.addProperty("prospect", PROSPECT);
            }
            c.addProperty("accessedDate", now());
            c.addProperty("createdDate", now());
            a.store.add("clients", "id", c);
            Social.taskDone(a, q.uid(), "AddClient");
            return client(a, c);
        });
        a.onRoute("Users/GetAllClientsList", 'L', q -> page(q, clientsByType(a, q, (int) q.l("clientType", 0))));
        a.onRoute("Clients/GetClientDetailsInfo", 'O', q -> {
            // A found investor (radar, search) is a user, not yet a customer record: its card comes from the user.
            JsonObject u = a.store.first("clients", eq("id", q.need("clientId", "客户"))) == null
                    ? a.store.first("users", eq("id", q.s("clientId"))) : null;
            if (u != null) {
                return obj("id", u.get("id"), "clientPicUrl", u.get("headImageUrl"), "fullName", u.get("fullName"), "currentCity", u.get("cityName"),
                        "age", u.get("age"), "gender", u.get("gender"), "title", u.get("title"), "yearIncome", u.get("yearIncome"),
                        "productInterest", u.get("productInterest"), "referenceAssets", u.get("referenceAssets"), "easemobId", u.get("easemobId"));
            }
            JsonObject c = myClient(a, q, q.need("clientId", "客户"));
            c.addProperty("accessedDate", now());
            a.store.save();
            return client(a, c);
        });
        a.onRoute("Clients/GetUpdateClientInfo", 'L', q -> {
            JsonObject c = myClient(a, q, q.s("id", "clientId"));
            Api.merge(c, q.p, "id", "userId", "clientId");
            c.addProperty("accessedDate", now());
            a.store.save();
            return client(a, c);
        });
        a.onRoute("Users/UpdateClientName", 'O', q -> {
            JsonObject c = myClient(a, q, q.s("id", "clientId"));
            c.addProperty("fullName", q.need("fullName", "客户姓名"));
            a.store.save();
            return new JsonObject();
        });
        a.onRoute("Clients/GetDeleteClient", 'L', q -> {
            JsonObject c = myClient(a, q, q.need("clientId", "客户"));
            a.store.remove("clients", eq("id", c.get("id")));
            a.store.remove("accounts", eq("clientId", c.get("id")));
            return clientsOf(a, q);
        });
        a.onRoute("Clients/GetChangeClientToFormal", 'L', q -> {
            JsonObject c = myClient(a, q, q.need("clientId", "客户"));
            c.addProperty("prospect", FORMAL);
            c.addProperty("convertDate", now());
            a.store.save();
            return client(a, c);
        });
        a.onRoute("Clients/GetClientInfoByEasemobId", 'O', q -> {
            String em = q.need("easemobId", "环信账号");
            JsonObject u = a.store.first("users", eq("easemobId", em));
            JsonObject c = a.store.first("clients", r -> same(r, q) && (em.equals(str(r.get("easemobId")))
                    || u != null && Api.same(r.get("mobile"), u.get("mobile"))));
            if (c == null) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "客户不存在");
            }
            return client(a, c);
        });
        a.onRoute("Users/GetClientInfoByMobile", 'L', q -> Api.search(clientsOf(a, q), q.need("mobile", "手机号"), "mobile"));
        Api.Handler search = q -> page(q, Api.search(clientsOf(a, q), q.s("searchKey"), "fullName", "mobile", "clientPinyin", "title"));
        a.onRoute("Users/GetSearchClient", 'L', search);
        a.onRoute("Users/GetSettingSearchClient", 'L', search);
        a.onRoute("Users/GetDifClientInfo", 'O', q -> obj("latestClient", first(clientsByType(a, q, 3)),
                "bestClient", first(clientsByType(a, q, 4)), "worstClient", first(clientsByType(a, q, 5))));
        // Finding new customers: the registered investors that are not yet this advisor's customers.
        Api.Handler find = q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : a.store.find("users", r -> "Client".equals(str(r.get("userType"))))) {
                if (a.store.first("clients", r -> same(r, q) && Api.same(r.get("mobile"), u.get("mobile"))) != null) {
                    continue;
                }
                JsonObject s = obj("id", u.get("id"), "clientPicUrl", u.get("headImageUrl"), "fullName", u.get("fullName"),
                        "currentCity", u.get("cityName"), "age", u.get("age"), "gender", u.get("gender"), "title", u.get("title"),
                        "yearIncome", u.get("yearIncome"), "totalAssets", u.get("totalAssets"),
                        "productInterest", u.get("productInterest"), "referenceAssets", u.get("referenceAssets"));
                if (match(q.s("city"), s.get("currentCity")) && match(q.s("referenceAssets"), s.get("referenceAssets"))
                        && match(q.s("preference"), s.get("productInterest"))) {
                    found.add(s);
                }
            }
            return page(q, found);
        };
        a.openRoute("Users/IntelligentSearchClient", 'L', find);
        a.openRoute("Users/SearchClientByCondition", 'L', find);
    }

    private static boolean match(String wanted, JsonElement value) {
        return wanted == null || wanted.equals("0") || wanted.equals("不限") || String.valueOf(str(value)).contains(wanted);
    }

    private static JsonObject first(List<JsonObject> list) {
        if (list.isEmpty()) {
            return null;
        }
        JsonObject c = list.get(0);
        return obj("clientId", c.get("id"), "id", c.get("id"), "fullName", c.get("fullName"), "clientPicUrl", c.get("clientPicUrl"),
                "accessedDate", c.get("accessedDate"), "totalAssets", c.get("totalAssets"), "revenue", c.get("revenue"));
    }

    /** 0 all, 1 formal, 2 prospects, 3 seen in the last 30 days, 4 best and 5 worst by account gain. */
    static List<JsonObject> clientsByType(Api a, Api.Req q, int type) {
        List<JsonObject> all = clientsOf(a, q);
        List<JsonObject> out = new ArrayList<>();
        long monthAgo = System.currentTimeMillis() - 30L * 86_400_000L;
        for (JsonObject c : all) {
            Date seen = Api.parse(str(c.get("accessedDate")));
            boolean keep = type == 1 ? FORMAL.equals(str(c.get("prospect")))
                    : type == 2 ? !FORMAL.equals(str(c.get("prospect")))
                    : type == 3 ? seen != null && seen.getTime() >= monthAgo
                    : type == 4 || type == 5 ? !a.store.find("accounts", eq("clientId", c.get("id"))).isEmpty() : true;
            if (keep) {
                c.addProperty("revenue", round(gain(a, num(c.get("id")))));
                out.add(c);
            }
        }
        if (type == 4 || type == 5) {
            out.sort(Comparator.comparingDouble((JsonObject c) -> dbl(c.get("revenue"))));
            if (type == 4) {
                java.util.Collections.reverse(out);
            }
        }
        return out;
    }

    private static final String[] STAGES = {"幼儿园", "小学", "初中", "高中", "大学"};

    /** A plan as the plan lists' rows read it: its name, the ages and the first stage, from what the app sent. */
    static JsonObject planRow(JsonObject r, JsonObject v, String idKey) {
        String kind = idKey.equals("educationPlanId") ? "教育规划" : idKey.equals("retirementPlanId") ? "养老规划" : "保险规划";
        if (str(v.get("planName")) == null) {
            v.addProperty("planName", (str(v.get("clientName")) == null ? "" : str(v.get("clientName")) + "的") + kind);
        }
        if (r.has("age")) {
            v.addProperty("clientAge", num(r.get("age")));
            v.addProperty("ageDesc", num(r.get("age")) + "岁");
            v.addProperty("retiredAgeDesc", num(r.get("retireAge")) + "岁退休");
        }
        if (r.has("schoolerAge")) {
            v.addProperty("schoolerAgeDesc", num(r.get("schoolerAge")) + "岁");
        }
        JsonElement stages = v.get("stageCostList");
        for (int i = 0; stages != null && stages.isJsonArray() && i < Math.min(STAGES.length, stages.getAsJsonArray().size()); i++) {
            if (dbl(stages.getAsJsonArray().get(i)) > 0) {
                v.addProperty("educationStartStage", STAGES[i]);
                break;
            }
        }
        return v;
    }

    // ---------------------------------------------------------------- reservations

    static JsonObject appointment(Api a, JsonObject r) {
        JsonObject v = r.deepCopy();
        v.add("appointmentId", r.get("id"));
        JsonObject c = a.store.first("clients", eq("id", r.get("clientId")));
        if (c != null) {
            v.add("clientName", c.get("fullName"));
            v.add("clientPicUrl", c.get("clientPicUrl"));
        }
        if (str(v.get("endTime")) == null) {
            v.add("endTime", v.get("startTime"));
        }
        return v;
    }

    private static List<JsonObject> appointmentsFrom(Api a, Api.Req q, String from, boolean sameDay) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> mine = a.mine("appointments", q);
        mine.sort(Comparator.comparing((JsonObject r) -> String.valueOf(str(r.get("startTime")))));
        for (JsonObject r : mine) {
            String start = String.valueOf(str(r.get("startTime")));
            if (from == null || (sameDay ? start.startsWith(from.substring(0, Math.min(10, from.length()))) : start.compareTo(from) >= 0)) {
                list.add(appointment(a, r));
            }
        }
        return list;
    }

    private static void appointments(Api a) {
        Api.Handler save = q -> {
            if (q.s("startTime") == null) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "预约时间不能为空");
            }
            String clientId = q.s("clientId");
            JsonObject r = a.upsert("appointments", "id", q, q.p);
            if (clientId != null && a.store.first("clients", eq("id", clientId)) != null) {
                r.addProperty("clientId", Long.parseLong(clientId.replaceAll("\\..*", "")));
            }
            if (str(r.get("status")) == null) {
                r.addProperty("status", 0);
            }
            a.store.save();
            a.message(q.uid(), "预约", "预约已保存：" + str(r.get("startTime")), "appointment");
            return r;
        };
        a.onRoute("Appointment/GetAddAppointment", '-', save);
        a.onRoute("Appointment/UpdateAppointment", '-', save);
        a.onRoute("Users/AddAppointment", 'S', save);
        a.onRoute("Users/EditAppointment", 'S', save);
        a.onRoute("Users/DeleteAppointment", 'S', q -> a.store.remove("appointments",
                r -> same(r, q) && Api.same(r.get("id"), q.need("id", "预约"))) > 0 ? "1" : "0");
        Api.Handler accept = q -> {
            JsonObject r = a.must("appointments", "id", q.s("appointmentId", "id"), "预约");
            r.addProperty("status", q.route.toLowerCase().contains("refuse") ? 2 : 1);
            a.store.save();
            return null;
        };
        a.onRoute("Appointment/AcceptAppointment", '-', accept);
        a.onRoute("Appointment/RefuseAppointment", '-', accept);
        a.onRoute("Appointment/GetAllAppointmentsList", 'L', q -> page(q, appointmentsFrom(a, q, q.s("startTime"), false)));
        a.onRoute("Appointment/GetAppointmentsList", 'L', q -> page(q, appointmentsFrom(a, q, q.s("startTime"), true)));
        a.onRoute("Appointment/GetAppointmentClientInfo", 'O', q -> appointment(a, a.must("appointments", "id", q.s("appointmentId", "id"), "预约")));
        a.onRoute("Appointment/GetAppointmentDate", 'L', q -> byDay(a, q));
        a.onRoute("Appointment/GetAppointmentList", 'L', q -> byDay(a, q));
    }

    /** The reservations grouped by day, from today on. */
    private static List<JsonObject> byDay(Api a, Api.Req q) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject r : appointmentsFrom(a, q, Api.day(new Date()), false)) {
            days.computeIfAbsent(String.valueOf(str(r.get("startTime"))).substring(0, 10), k -> new ArrayList<>()).add(r);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> d : days.entrySet()) {
            out.add(obj("startTime", d.getKey() + " 00:00:00", "appointmentDate", d.getKey(), "count", d.getValue().size(),
                    "appointmentDetailList", d.getValue()));
        }
        return out;
    }

    // ---------------------------------------------------------------- alerts

    private static void alerts(Api a) {
        Api.Handler add = q -> {
            String kind = kind(q);
            for (String id : q.need("warningIds", "预警对象").split(",")) {
                if (!id.trim().isEmpty() && a.store.first("alerts", r -> same(r, q) && kind.equals(str(r.get("kind")))
                        && Api.same(r.get("targetId"), id.trim())) == null) {
                    a.store.add("alerts", "id", obj("userId", q.uid(), "kind", kind, "targetId", id.trim(), "alertType", "3个月回报率(%)",
                            "lessThan", -5, "greaterThan", 5, "hasRead", false, "alertDate", now()));
                }
            }
            return new JsonObject();
        };
        a.onRoute("Warning/GetAddAlert", 'O', add);
        a.onRoute("Warning/GetDeleteAlert", 'O', q -> {
            String kind = kind(q);
            for (String id : q.need("warningIds", "预警对象").split(",")) {
                a.store.remove("alerts", r -> same(r, q) && kind.equals(str(r.get("kind")))
                        && (Api.same(r.get("targetId"), id.trim()) || Api.same(r.get("id"), id.trim())));
            }
            return new JsonObject();
        });
        a.onRoute("Warning/GetUpdateAlert", 'O', q -> {
            String id = q.need("warningId", "预警");
            JsonObject r = a.store.first("proposal".equals(q.s("warningType")) ? "proposals" : "alerts", x -> same(x, q) && (Api.same(x.get("id"), id) || Api.same(x.get("targetId"), id)));
            if (r == null) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "预警不存在");
            }
            for (String k : new String[] {"alertType", "lessThan", "greaterThan"}) {
                if (q.s(k) != null) {
                    r.add(k, q.p.get(k));
                }
            }
            // the app sends the type's label without the unit it offers and shows it back as given, "1周回报率(%)"
            if (q.s("alertType") != null && !q.s("alertType").endsWith("(%)")) {
                r.addProperty("alertType", q.s("alertType") + "(%)");
            }
            a.store.save();
            return new JsonObject();
        });
        a.onRoute("Warning/GetAccountAlertInfo", 'L', q -> page(q, clientAlerts(a, q, false)));
        a.onRoute("Warning/GetPromptAccountAlertInfo", 'L', q -> page(q, clientAlerts(a, q, true)));
        a.onRoute("Warning/GetPromptProductAlertInfo", 'L', q -> page(q, productAlerts(a, q, true)));
        a.onRoute("Warning/GetSecurityAlertInfo", 'L', q -> page(q, productAlerts(a, q, false)));
        a.onRoute("Warning/GetClientInfo", 'L', q -> page(q, clientsOf(a, q)));
        a.onRoute("Warning/GetAdvisorCheckAlert", 'O', q -> obj("id", q.uid(),
                "appointmentAlert", appointmentsFrom(a, q, Api.day(new Date()), true).size(),
                "accountAlert", clientAlerts(a, q, true).size(), "productAlert", productAlerts(a, q, true).size()));
        a.onRoute("Warning/GetCheckAlert", 'O', q -> {
            JsonObject info = accountInfo(a, q.l("clientId", 0));
            info.addProperty("accountAlert", clientAlerts(a, q, true).size());
            info.addProperty("productAlert", productAlerts(a, q, true).size());
            return info;
        });
    }

    /** "product" for product alerts (warningType 2 or naming a product), else "account". */
    private static String kind(Api.Req q) {
        String t = String.valueOf(q.s("warningType")).toLowerCase();
        return t.equals("2") || t.contains("product") || t.contains("security") ? "product" : "account";
    }

    /** Customer alerts with each customer's present account change; triggered ones only when asked. */
    private static List<JsonObject> clientAlerts(Api a, Api.Req q, boolean triggered) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : a.store.find("alerts", x -> same(x, q) && "account".equals(str(x.get("kind"))))) {
            JsonObject c = a.store.first("clients", eq("id", r.get("targetId")));
            if (c == null) {
                continue;
            }
            double base = assets(a, num(c.get("id"))) - gain(a, num(c.get("id")));
            double change = base > 0 ? round(gain(a, num(c.get("id"))) / base * 100) : 0;
            if (!triggered || change <= dbl(r.get("lessThan")) || change >= dbl(r.get("greaterThan"))) {
                JsonObject v = r.deepCopy();
                v.add("clientId", c.get("id"));
                v.add("fullName", c.get("fullName"));
                v.add("clientPicUrl", c.get("clientPicUrl"));
                v.addProperty("value", change);
                v.add("warningId", r.get("id"));
                out.add(v);
            }
        }
        return out;
    }

    private static List<JsonObject> productAlerts(Api a, Api.Req q, boolean triggered) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : a.store.find("alerts", x -> same(x, q) && "product".equals(str(x.get("kind"))))) {
            JsonObject p = Products.product(a, str(r.get("targetId")));
            if (p == null) {
                continue;
            }
            double change = dbl(p.get("dayUpsAndDowns"));
            if (!triggered || change <= dbl(r.get("lessThan")) || change >= dbl(r.get("greaterThan"))) {
                JsonObject v = r.deepCopy();
                v.add("productId", p.get("id"));
                v.add("productName", p.get("name"));
                v.add("productNum", p.get("code"));
                v.addProperty("value", change);
                v.add("mainType", p.get("type"));
                v.add("subType", p.get("subType"));
                v.add("secondSubType", p.get("subType"));
                v.add("warningId", r.get("id"));
                out.add(v);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- customer accounts

    /** The present value of one holding: fund units at the latest price, or a deposit grown at its yearly rate. */
    static double value(Api a, JsonObject h) {
        JsonObject p = Products.product(a, str(h.get("productId")));
        if (p == null) {
            return 0;
        }
        if ("MF".equals(str(p.get("type")))) {
            return dbl(h.get("count")) * dbl(p.get("latestPrice"));
        }
        Date start = Api.parse(str(h.get("returnStartDate")));
        return dbl(h.get("investment")) * (1 + dbl(p.get("annualRate")) / 100 * Api.daysBetween(start, new Date()) / 365.0);
    }

    /** What was paid for a holding. */
    static double cost(Api a, JsonObject h) {
        return h.has("investment") ? dbl(h.get("investment")) : dbl(h.get("cost"));
    }

    static double assets(Api a, long clientId) {
        double sum = 0;
        for (JsonObject h : a.store.find("accounts", eq("clientId", clientId))) {
            sum += value(a, h);
        }
        return sum;
    }

    static double gain(Api a, long clientId) {
        double sum = 0;
        for (JsonObject h : a.store.find("accounts", eq("clientId", clientId))) {
            sum += value(a, h) - cost(a, h);
        }
        return sum;
    }

    static JsonObject accountInfo(Api a, long clientId) {
        double total = assets(a, clientId);
        double day = 0;
        for (JsonObject h : a.store.find("accounts", eq("clientId", clientId))) {
            JsonObject p = Products.product(a, str(h.get("productId")));
            day += p == null ? 0 : value(a, h) * dbl(p.get("dayUpsAndDowns")) / 100;
        }
        return obj("value", round(day), "revenueDate", Api.day(new Date()), "allValue", round(gain(a, clientId)), "allAssets", round(total));
    }

    private static void accounts(Api a) {
        a.onRoute("Account/GetAddAccountFund", 'O', q -> {
            JsonObject p = Products.must(a, q.need("fundId", "基金"));
            double count = q.d("count", 0);
            if (count <= 0) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "份额不能为空");
            }
            hold(a, q, p, obj("count", count, "cost", count * dbl(p.get("latestPrice"))));
            return new JsonObject();
        });
        a.onRoute("Account/GetAddAccountBank", 'O', q -> {
            JsonObject p = Products.must(a, q.need("bankId", "理财产品"));
            double investment = q.d("investment", 0);
            if (investment <= 0) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "投资金额不能为空");
            }
            hold(a, q, p, obj("investment", investment, "returnStartDate", q.s("returnStartDate") == null ? Api.day(new Date()) : q.s("returnStartDate")));
            return new JsonObject();
        });
        a.onRoute("Account/GetDeleteAccount", 'O', q -> {
            a.store.remove("accounts", r -> Api.same(r.get("clientId"), q.s("clientId")) && Api.same(r.get("productId"), q.s("productId")));
            return new JsonObject();
        });
        a.onRoute("Account/ImportAccount", '-', q -> null);
        a.onRoute("Account/GetClientProductList", 'L', q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : a.store.find("accounts", eq("clientId", q.s("clientId")))) {
                JsonObject p = Products.product(a, str(h.get("productId")));
                double v = value(a, h);
                out.add(obj("productId", h.get("productId"), "productName", p == null ? "" : p.get("name"), "productType", h.get("productType"),
                        "allValue", round(v), "ytdValue", round(v - cost(a, h)), "mainType", h.get("productType"),
                        "subType", p == null ? "" : p.get("subType"), "secondSubType", p == null ? "" : p.get("subType")));
            }
            return out;
        });
        a.onRoute("Account/GetProductAssetsList", 'L', q -> {
            Map<String, Double> byType = new LinkedHashMap<>();
            for (JsonObject h : a.store.find("accounts", eq("clientId", q.s("clientId")))) {
                byType.merge(str(h.get("productType")), value(a, h), Double::sum);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Double> e : byType.entrySet()) {
                out.add(obj("productId", e.getKey(), "productName", Products.typeName(a, e.getKey()), "productAsset", round(e.getValue()),
                        "productType", e.getKey()));
            }
            return out;
        });
        a.onRoute("Account/GetClientAccountInfo", 'O', q -> accountInfo(a, q.l("clientId", 0)));
        a.onRoute("Account/GetRevenueHistory", 'L', q -> {
            // The account's earnings on each of the last days or months: its gain by then less its gain a day or month before
            // (requestType: 1 one month by days, else 6 or 12 months).
            long clientId = q.l("clientId", 0);
            int type = (int) q.l("requestType", 2);
            int points = type == 1 ? 30 : type == 3 ? 12 : 6;
            int unit = type == 1 ? Calendar.DAY_OF_MONTH : Calendar.MONTH;
            List<JsonObject> out = new ArrayList<>();
            for (int i = points - 1; i >= 0; i--) {
                Calendar c = Calendar.getInstance();
                c.add(unit, -i);
                Date day = c.getTime();
                c.add(unit, -1);
                double v = 0;
                for (JsonObject h : a.store.find("accounts", eq("clientId", clientId))) {
                    v += Products.gainAt(a, h, day) - Products.gainAt(a, h, c.getTime());
                }
                out.add(obj("clientId", clientId, "revenueDate", Api.day(day), "value", round(v)));
            }
            return out;
        });
        a.onRoute("AdvisorSummary/GetAdvisorSummary", 'O', q -> summary(a, q));
        a.onRoute("AdvisorSummary/GetAdvisorAllocation", 'L', q -> {
            Map<String, Double> byType = new LinkedHashMap<>();
            for (JsonObject c : a.mine("clients", q)) {
                for (JsonObject h : a.store.find("accounts", eq("clientId", c.get("id")))) {
                    byType.merge(str(h.get("productType")), value(a, h), Double::sum);
                }
            }
            double total = byType.values().stream().mapToDouble(Double::doubleValue).sum();
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Double> e : byType.entrySet()) {
                out.add(obj("id", out.size() + 1, "allocationType", e.getKey(), "allocationName", Products.typeName(a, e.getKey()),
                        "allocationValue", obj("value", round(e.getValue()), "percent", total > 0 ? round(e.getValue() / total * 100) : 0)));
            }
            return out;
        });
    }

    private static void hold(Api a, Api.Req q, JsonObject p, JsonObject h) {
        JsonObject c = myClient(a, q, q.need("clientId", "客户"));
        a.store.remove("accounts", r -> Api.same(r.get("clientId"), c.get("id")) && Api.same(r.get("productId"), p.get("id")));
        h.add("clientId", c.get("id"));
        h.addProperty("userId", q.uid());
        h.add("productId", p.get("id"));
        h.add("productType", p.get("type"));
        h.addProperty("createdDate", now());
        a.store.add("accounts", "id", h);
    }

    static JsonObject summary(Api a, Api.Req q) {
        List<JsonObject> clients = a.mine("clients", q);
        double total = 0;
        for (JsonObject c : clients) {
            total += assets(a, num(c.get("id")));
        }
        int n = clients.size();
        int proposals = a.mine("proposals", q).size();
        long prospects = clients.stream().filter(c -> !FORMAL.equals(str(c.get("prospect")))).count();
        return obj("id", q.uid(), "clientSum", n, "totalClients", n, "proposalSum", prospects, "proposalsCount", proposals,
                "totalAssets", round(total), "advisorAum", round(total), "aumPerClient", n > 0 ? round(total / n) : 0,
                "totalAssetsPerClient", n > 0 ? round(total / n) : 0, "coinsCount", Social.coins(a, q.uid()));
    }

    // ---------------------------------------------------------------- home screens

    private static void home(Api a) {
        a.openRoute("CommonInfo/GetAdvisorHomeData", 'O', q -> {
            // the logged-in home sends only userType and the device's fingerprint: the advisor logged in on that device
            q.user = q.user != null ? q.user : Auth.onDevice(a, q);
            JsonObject home = obj("banner", banners(a, q), "appActivity", a.seedList("appActivity"), "news", page(q, a.seedList("news")),
                    "showRegister", q.uid() <= 0, "needs", Social.latestNeeds(a, q, 3));
            home.add("dataCount", obj("registerAdvisors", Auth.advisors(a).size(),
                    "registerClients", a.store.find("users", r -> "Client".equals(str(r.get("userType")))).size(),
                    "highClients", a.store.find("clients", r -> true).size(), "totalAssets", round(allAssets(a))));
            home.add("clients", Api.json(newClients(a)));
            if (a.user(q.uid()) != null) {
                home.add("advisorSummary", summary(a, q));
                List<JsonObject> days = new ArrayList<>();
                for (JsonObject r : appointmentsFrom(a, q, Api.day(new Date()), false)) {
                    days.add(obj("startTime", r.get("startTime"), "appointmentId", r.get("id")));
                }
                home.add("appointmentDate", Api.json(days));
                List<JsonObject> recent = clientsByType(a, q, 3);
                home.add("latestClient", first(recent));
                List<JsonObject> alerts = Planning.proposalAlerts(a, q);
                home.add("proposalAlert", Api.json(alerts.subList(0, Math.min(3, alerts.size()))));
                home.addProperty("isMoreProposalAlert", alerts.size() > 3);
            }
            return home;
        });
        a.openRoute("CommonInfo/GetClientHomeData", 'O', q -> obj("banner", banners(a, q), "news", a.seedList("news"),
                "bestAdvisors", Social.advisorList(a, q, null), "appActivity", a.seedList("appActivity")));
        a.openRoute("CommonInfo/GetBanner", 'L', q -> banners(a, q));
    }

    private static List<JsonObject> banners(Api a, Api.Req q) {
        String type = q.s("userType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : a.seedList("banners")) {
            if (type == null || str(b.get("userType")) == null || type.equals(str(b.get("userType")))) {
                out.add(b);
            }
        }
        return out;
    }

    private static double allAssets(Api a) {
        double sum = 0;
        for (JsonObject h : a.store.find("accounts", r -> true)) {
            sum += value(a, h);
        }
        return sum;
    }

    /** The investors who registered in the last 30 days. */
    private static List<JsonObject> newClients(Api a) {
        List<JsonObject> out = new ArrayList<>();
        long monthAgo = System.currentTimeMillis() - 30L * 86_400_000L;
        for (JsonObject u : a.store.find("users", r -> "Client".equals(str(r.get("userType"))))) {
            if (Auth.registered(u).getTime() >= monthAgo) {
                out.add(obj("id", u.get("id"), "fullName", u.get("fullName"), "clientPicUrl", u.get("headImageUrl"),
                        "currentCity", u.get("cityName"), "registerDate", u.get("registerDate")));
            }
        }
        return out;
    }
}
