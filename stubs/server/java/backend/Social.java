/*
 * Backend stand-in routes for the workspace and the user's wallet: advisors, finance talk posts
 * with comments and likes, financial needs and bids, messages and contacts, membership tasks,
 * check-in, coins, bank cards and withdrawals (recorded, never paid), push and chat notices
 * (recorded, never sent), feedback, and the lookup lists of the seed file.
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class Social {
    private Social() {
    }

    static void register(Api a) {
        advisors(a);
        posts(a);
        needs(a);
        messages(a);
        membership(a);
        wallet(a);
        lookups(a);
    }

    // ---------------------------------------------------------------- advisors

    /** An advisor as PlanDetailInfoEntity, with the distance from the caller's position when it is given. */
    static JsonObject advisor(Api a, Api.Req q, JsonObject u) {
        JsonObject v = Auth.profile(u);
        v.remove("token");
        v.remove("easemobPassword");
        long id = num(u.get("id"));
        v.addProperty("clientNum", a.store.find("clients", eq("userId", id)).size());
        v.addProperty("appointmentCount", a.store.find("appointments", eq("userId", id)).size());
        v.addProperty("consultCount", a.store.find("contacts", eq("toUserId", id)).size());
        v.addProperty("attentionCount", a.store.find("attentions", eq("advisorId", id)).size());
        v.addProperty("individualModelPortfolioCount", a.store.find("portfolios", eq("userId", id)).size());
        v.add("financialCase", Api.json(published(a, id)));
        v.add("recommendProduct", Api.json(Products.recommendsOf(a, q, id)));
        v.add("modelPortfolio", Planning.portfoliosOf(a, u));
        v.addProperty("isAttention", String.valueOf(a.store.first("attentions", r -> Api.same(r.get("clientId"), q.uid())
                && Api.same(r.get("advisorId"), id)) != null));
        v.addProperty("isMyExclusiveAdvisor", a.store.first("attentions", r -> Api.same(r.get("clientId"), q.uid())
                && Api.same(r.get("advisorId"), id) && Boolean.TRUE.toString().equals(str(r.get("exclusive")))) != null);
        v.addProperty("starLevel", Math.min(5, 1 + v.get("clientNum").getAsInt() / 5));
        v.addProperty("isVip", Api.same(u.get("isVerfied"), 1));
        v.add("agencyID", u.get("agencyId"));
        v.addProperty("shareUrl", "http://share.example/advisor/" + id + ".html");
        v.addProperty("shareTitle", String.valueOf(str(u.get("fullName"))));
        double lat = q.d("currentLatitude", 0);
        double lng = q.d("currentLongitude", 0);
        if (lat != 0 && dbl(u.get("officeLatitude")) != 0) {
            double km = 111.2 * Math.hypot(dbl(u.get("officeLatitude")) - lat,
                    (dbl(u.get("officeLongitude")) - lng) * Math.cos(Math.toRadians(lat)));
            v.addProperty("distance", round(km));
        }
        return v;
    }

    static List<JsonObject> advisorList(Api a, Api.Req q, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Api.search(Auth.advisors(a), key, "fullName", "agencyName", "cityName", "goodAt")) {
            out.add(advisor(a, q, u));
        }
        out.sort((x, y) -> q.d("currentLatitude", 0) != 0 && x.has("distance") && y.has("distance")
                ? Double.compare(dbl(x.get("distance")), dbl(y.get("distance")))
                : Integer.compare(y.get("clientNum").getAsInt(), x.get("clientNum").getAsInt()));
        return out;
    }

    private static void advisors(Api a) {
        a.openRoute("BestAdvisors/GetBestAdvisors", 'L', q -> page(q, advisorList(a, q, null)));
        // the app names the advisor shown as userId (its common sender also puts the caller in advisorId and clientId)
        a.openRoute("FindAdvisor/GetPlanDetailInfo", 'O', q -> advisor(a, q, userOf(a, q.s("userId", "advisorId", "id"))));
        a.openRoute("FindAdvisor/GetAdvisorInfo", 'O', q -> advisor(a, q, userOf(a, q.s("userId", "advisorId", "id"))));
        a.openRoute("FindAdvisor/GetPlanInfoList", 'L', q -> page(q, advisorList(a, q, q.s("searchKey"))));
        a.openRoute("FindAdvisor/GetSearchAdvisors", 'L', q -> page(q, advisorList(a, q, q.s("searchKey"))));
        Api.Handler attend = q -> {
            long advisorId = q.l("advisorId", q.l("userId", 0));
            userOf(a, String.valueOf(advisorId));
            JsonObject client = q.user != null ? q.user : a.me(q);
            a.store.remove("attentions", r -> Api.same(r.get("clientId"), client.get("id")) && Api.same(r.get("advisorId"), advisorId));
            a.store.add("attentions", "id", obj("clientId", client.get("id"), "advisorId", advisorId, "sourceType", q.s("sourceType"),
                    "exclusive", "1".equals(q.s("sourceType")), "createdDate", now()));
            // the client becomes the advisor's customer, linked to the client's user by mobile
            if (a.store.first("clients", r -> Api.same(r.get("userId"), advisorId) && Api.same(r.get("mobile"), client.get("mobile"))) == null) {
                a.store.add("clients", "id", obj("userId", advisorId, "fullName", client.get("fullName"), "mobile", client.get("mobile"),
                        "gender", client.get("gender"), "clientPicUrl", client.get("headImageUrl"), "prospect", People.PROSPECT,
                        "accessedDate", now(), "createdDate", now()));
            }
            return People.client(a, obj("id", client.get("id"), "fullName", client.get("fullName"), "mobile", client.get("mobile"),
                    "easemobId", client.get("easemobId"), "clientPicUrl", client.get("headImageUrl")));
        };
        a.onRoute("FindAdvisor/ClientAddAdvisor", 'O', attend);
        a.onRoute("FindAdvisor/AddAdvisorAndReturnInfo", 'O', attend);
        a.onRoute("FindAdvisor/DeleteAdvisor", 'O', q -> {
            JsonObject me = a.me(q);
            long advisorId = q.l("advisorId", q.l("userId", 0));
            // the advisor the client cancels gets the notice, push type "7" (客户取消专属理财师), the client its sender
            if (a.store.remove("attentions", r -> Api.same(r.get("clientId"), me.get("id")) && Api.same(r.get("advisorId"), advisorId)) > 0) {
                a.message(advisorId, "客户取消专属理财师", str(me.get("fullName")) + "取消了您的专属理财师", "7",
                        "sendUserId", me.get("id"), "sendUserName", me.get("fullName"), "sendEasemobId", me.get("easemobId"));
            }
            return new JsonObject();
        });
        a.openRoute("FindAdvisor/GetAttentionAdvisor", 'O', q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : a.store.find("attentions", eq("clientId", q.uid()))) {
                JsonObject u = a.user(num(r.get("advisorId")));
                if (u != null) {
                    out.add(advisor(a, q, u));
                }
            }
            return obj("advisors", out, "count", out.size());
        });
    }

    private static JsonObject userOf(Api a, String id) {
        JsonObject u = id == null ? null : a.store.first("users", eq("id", id));
        if (u == null) {
            throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "理财师不存在");
        }
        return u;
    }

    // ---------------------------------------------------------------- finance talk posts, comments and likes

    /** A post with its reply and like counts and the caller's like. */
    static JsonObject post(Api a, Api.Req q, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("likes", a.store.find("likes", r -> Api.same(r.get("recordId"), c.get("id"))).size());
        v.addProperty("replys", a.store.find("replies", r -> Api.same(r.get("recordId"), c.get("id"))).size());
        v.addProperty("isLike", a.store.first("likes", r -> Api.same(r.get("recordId"), c.get("id")) && Api.same(r.get("userId"), q.uid())) != null);
        v.addProperty("shareUrl", "http://share.example/case/" + str(c.get("id")) + ".html");
        v.add("shareTitle", c.get("title"));
        v.addProperty("shareDescription", String.valueOf(str(c.get("content"))).substring(0, Math.min(30, String.valueOf(str(c.get("content"))).length())));
        v.addProperty("createdDateFormat", String.valueOf(str(c.get("createdDate"))).substring(0, 10));
        JsonObject replies = replies(a, q, str(c.get("id")));
        v.add("replyLevel1", replies.get("replyLevel1"));
        v.add("replyLevel2", replies.get("replyLevel2"));
        return v;
    }

    static List<JsonObject> published(Api a, long userId) {
        return Api.newestFirst(a.store.find("cases", r -> Api.same(r.get("userId"), userId) && Api.same(r.get("status"), 1)), "sortKey");
    }

    private static List<JsonObject> posts(Api a, Api.Req q, List<JsonObject> cases) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Api.newestFirst(cases, "sortKey")) {
            out.add(post(a, q, c));
        }
        return out;
    }

    private static void posts(Api a) {
        Api.Handler save = q -> {
            String title = q.need("title", "标题");
            String content = q.need("content", "内容");
            JsonObject c = a.upsert("cases", "id", q, obj("title", title, "content", content, "tags", q.p.get("tags")));
            if (!Api.same(c.get("userId"), q.uid())) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "案例不存在");
            }
            // The review, at once: a post that promises a return (保本, 稳赚) is refused (2) with the reason, any other is published (1).
            // the editor sends the text's characters as HTML codes (&#NNNNN;): the review reads them as characters
            String text = java.util.regex.Pattern.compile("&#(\\d+);").matcher(title + content)
                    .replaceAll(m -> new String(Character.toChars(Integer.parseInt(m.group(1)))));
            boolean promise = text.matches("(?s).*(保本|稳赚).*");
            c.addProperty("status", promise ? 2 : 1);
            c.addProperty("reason", promise ? "含有承诺收益的内容" : "");
            c.addProperty("readCount", 0);
            c.addProperty("sortKey", now());
            a.store.save();
            if (!promise) {
                taskDone(a, q.uid(), "FinancialCase");
            }
            return str(c.get("id"));
        };
        a.onRoute("Users/AddFinancialCase", 'S', save);
        a.onRoute("Users/ModifyFinancialcCase", 'S', save);
        a.onRoute("Users/DeleteFinancialCase", 'S', q -> String.valueOf(a.store.remove("cases",
                r -> Api.same(r.get("id"), q.need("id", "案例")) && Api.same(r.get("userId"), q.uid()))));
        a.onRoute("Users/SetTopFinancialCase", 'S', q -> {
            JsonObject c = a.must("cases", "id", q.need("id", "案例"), "案例");
            c.addProperty("sortKey", "9" + now());
            a.store.save();
            return "1";
        });
        a.onRoute("Users/SaveFinancialCaseImg", 'S', q -> {
            List<String> urls = a.saveFiles(q);
            if (urls.isEmpty()) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "图片不能为空");
            }
            return urls.get(0);
        });
        // The posts of the user the param names (a planner's shared list names another), else the caller's.
        a.openRoute("Users/GetFinancialCase", 'L', q -> page(q, posts(a, q, a.store.find("cases", eq("userId", q.l("userId", q.l("advisorId", q.uid())))))));
        a.openRoute("Users/GetFinancialCaseDetail", 'O', q -> {
            JsonObject c = a.must("cases", "id", q.need("id", "案例"), "案例");
            c.addProperty("readCount", num(c.get("readCount")) + 1);
            a.store.save();
            return post(a, q, c);
        });
        a.openRoute("Users/SearchFinancialCase", 'L', q -> page(q, posts(a, q,
                Api.search(a.store.find("cases", eq("userId", q.l("userId", q.uid()))), q.s("keyword", "searchKey"), "title", "content"))));
        a.onRoute("Users/GetFinancialCaseTags", 'O', q -> {
            JsonObject c = q.s("id") == null ? null : a.store.first("cases", eq("id", q.s("id")));
            List<JsonObject> selected = new ArrayList<>();
            List<String> names = new ArrayList<>();
            if (c != null && c.get("tags") != null && !c.get("tags").isJsonNull()) {
                for (String t : str(c.get("tags")).replaceAll("[\\[\\]\"]", "").split(",")) {
                    if (!t.trim().isEmpty()) {
                        names.add(t.trim());
                        selected.add(obj("code", t.trim(), "text", t.trim(), "checked", true));
                    }
                }
            }
            List<JsonObject> defaults = new ArrayList<>();
            for (JsonElement t : a.seed.getAsJsonArray("caseTags")) {
                defaults.add(obj("code", t, "text", t, "checked", names.contains(t.getAsString())));
            }
            return obj("selectTagsList", selected, "defaultTagsList", defaults);
        });
        a.onRoute("Users/GetFinanceStudio", 'O', q -> obj("appointment", Api.json(a.store.find("appointments", eq("userId", q.uid()))),
                "financialCase", posts(a, q, a.store.find("cases", eq("userId", q.uid())))));
        a.onRoute("CommonInfo/AddLike", 'S', q -> {
            String record = q.need("recordId", "记录");
            a.store.remove("likes", r -> Api.same(r.get("recordId"), record) && Api.same(r.get("userId"), q.uid()));
            a.store.add("likes", "id", obj("recordId", record, "recordType", q.s("recordType"), "userId", q.uid(), "createdDate", now()));
            return String.valueOf(a.store.find("likes", eq("recordId", record)).size());
        });
        Api.Handler unlike = q -> {
            String record = q.s("recordId", "id");
            a.store.remove("likes", r -> Api.same(r.get("recordId"), record) && Api.same(r.get("userId"), q.uid()));
            return String.valueOf(a.store.find("likes", eq("recordId", record)).size());
        };
        a.onRoute("CommonInfo/DeleteLike", 'S', unlike);
        a.onRoute("Users/DeleteFinancialCaseLike", 'S', unlike);
        a.onRoute("CommonInfo/AddReply", 'S', q -> {
            JsonObject me = a.me(q);
            String replyTo = q.s("replyId");
            JsonObject to = replyTo == null ? null : a.store.first("replies", eq("id", replyTo));
            JsonObject r = a.store.add("replies", "id", obj("recordId", q.need("recordId", "记录"), "recordType", q.s("recordType"),
                    "content", q.need("content", "回复内容"), "userId", me.get("id"), "userName", me.get("fullName"), "userPic", me.get("headImageUrl"),
                    "toReplyId", replyTo, "topReplyId", to == null ? null : to.has("topReplyId") && !to.get("topReplyId").isJsonNull()
                            ? to.get("topReplyId") : to.get("id"),
                    "toReplyUserId", to == null ? null : to.get("userId"), "toReplyUserName", to == null ? null : to.get("userName"),
                    "createdDate", now()));
            if (to != null) {
                a.message(num(to.get("userId")), "回复", me.get("fullName").getAsString() + "回复了你：" + str(r.get("content")), "reply");
            }
            return str(r.get("id"));
        });
        a.onRoute("CommonInfo/DeleteReply", 'S', q -> String.valueOf(a.store.remove("replies",
                r -> (Api.same(r.get("id"), q.s("replyId", "id")) || Api.same(r.get("topReplyId"), q.s("replyId", "id")))
                        && (Api.same(r.get("userId"), q.uid()) || Api.same(r.get("topReplyId"), q.s("replyId", "id"))))));
        a.openRoute("CommonInfo/GetReplyList", 'O', q -> replies(a, q, q.need("recordId", "记录")));
    }

    /** Replies to a record: the first level, and the answers to them with who answered whom. */
    static JsonObject replies(Api a, Api.Req q, String recordId) {
        List<JsonObject> level1 = new ArrayList<>();
        List<JsonObject> level2 = new ArrayList<>();
        for (JsonObject r : a.store.find("replies", eq("recordId", recordId))) {
            JsonObject v = r.deepCopy();
            v.add("replyId", r.get("id"));
            v.add("replyContent", r.get("content"));
            v.add("replyUserId", r.get("userId"));
            v.add("replyUserName", r.get("userName"));
            v.addProperty("createdDateFormat", String.valueOf(str(r.get("createdDate"))));
            (r.get("topReplyId") == null || r.get("topReplyId").isJsonNull() ? level1 : level2).add(v);
        }
        return obj("likes", a.store.find("likes", eq("recordId", recordId)).size(), "replys", level1.size() + level2.size(),
                "isLike", a.store.first("likes", r -> Api.same(r.get("recordId"), recordId) && Api.same(r.get("userId"), q.uid())) != null,
                "replyLevel1", level1, "replyLevel2", level2);
    }

    // ---------------------------------------------------------------- financial needs and bids

    static List<JsonObject> openNeeds(Api a) {
        return a.store.find("needs", r -> !Api.same(r.get("status"), 4));
    }

    static List<JsonObject> latestNeeds(Api a, Api.Req q, int count) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : Api.newestFirst(openNeeds(a), "updatedDate")) {
            if (out.size() < count) {
                out.add(need(a, q, n));
            }
        }
        return out;
    }

    private static JsonObject need(Api a, Api.Req q, JsonObject n) {
        JsonObject v = n.deepCopy();
        JsonObject client = a.user(num(n.get("clientId")));
        v.add("clientName", client == null ? null : client.get("fullName"));
        v.add("clientPicUrl", client == null ? null : client.get("headImageUrl"));
        v.add("clientEasemobId", client == null ? null : client.get("easemobId"));
        v.addProperty("clientId", str(n.get("clientId")));
        List<JsonObject> bids = a.store.find("bids", eq("needId", n.get("id")));
        v.addProperty("bidders", bids.size());
        v.addProperty("isWinBid", bids.stream().anyMatch(b -> Api.same(b.get("advisorId"), q.uid()) && Boolean.TRUE.equals(b.get("chosen").getAsBoolean())));
        v.addProperty("typeName", typeName(a, str(n.get("type"))));
        v.addProperty("updatedDateFormat", String.valueOf(str(n.get("updatedDate"))).substring(0, 10));
        JsonObject replies = replies(a, q, str(n.get("id")));
        v.add("replyLevel1", replies.get("replyLevel1"));
        v.add("replyLevel2", replies.get("replyLevel2"));
        v.add("likes", replies.get("likes"));
        v.add("replys", replies.get("replys"));
        v.add("isLike", replies.get("isLike"));
        List<JsonObject> solutions = new ArrayList<>();
        for (JsonObject b : bids) {
            JsonObject s = b.deepCopy();
            s.add("needId", n.get("id"));
            s.addProperty("currentLoginedAdviserId", q.uid());
            s.addProperty("isChoocedSomeOne", bids.stream().anyMatch(x -> x.get("chosen").getAsBoolean()));
            s.addProperty("isPlannerPlatform", true);
            solutions.add(s);
        }
        v.add("solution", Api.json(solutions));
        return v;
    }

    private static String typeName(Api a, String type) {
        for (JsonObject t : a.seedList("needTypes")) {
            if (Api.same(t.get("type"), type)) {
                return str(t.get("typeName"));
            }
        }
        return "理财需求";
    }

    private static void needs(Api a) {
        a.onRoute("FinancialNeeds/ReleaseFinancialNeeds", 'O', q -> {
            String description = q.need("description", "需求描述");
            long coins = q.l("coins", 0);
            if (coins > coins(a, q.uid())) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "金币不足");
            }
            JsonObject n = a.upsert("needs", "id", q, obj("type", q.s("type"), "planId", q.s("planId"), "description", description, "coins", coins));
            n.addProperty("clientId", q.uid());
            n.addProperty("status", 1);
            a.store.save();
            if (coins > 0) {
                ledger(a, q.uid(), -coins, 0, "发布理财需求");
            }
            return current(a, q.uid());
        });
        a.openRoute("FinancialNeeds/CloseNeeds", 'S', q -> {
            JsonObject n = a.must("needs", "id", q.need("id", "需求"), "需求");
            n.addProperty("status", 4);
            n.addProperty("stars", q.l("stars", 0));
            n.addProperty("updatedDate", now());
            a.store.save();
            return "1";
        });
        a.openRoute("FinancialNeeds/GetFinancialNeedsList", 'L', q -> {
            String type = String.valueOf(q.s("listType"));
            List<JsonObject> list = type.equals("1") || type.equalsIgnoreCase("mine") ? a.store.find("needs", eq("clientId", q.uid())) : openNeeds(a);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : Api.newestFirst(list, "updatedDate")) {
                out.add(need(a, q, n));
            }
            return page(q, out);
        });
        a.onRoute("FinancialNeeds/GetFinancialNeedsDetail", 'O', q -> need(a, q, a.must("needs", "id", q.need("id", "需求"), "需求")));
        a.onRoute("FinancialNeeds/BidFinancialNeeds", '-', q -> {
            JsonObject n = a.must("needs", "id", q.need("id", "需求"), "需求");
            if (Api.same(n.get("status"), 4)) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "需求已关闭");
            }
            a.store.remove("bids", r -> Api.same(r.get("needId"), n.get("id")) && Api.same(r.get("advisorId"), q.uid()));
            a.store.add("bids", "id", obj("needId", n.get("id"), "advisorId", q.uid(), "planId", q.s("planId"), "type", q.s("type"),
                    "planName", q.s("planName"), "description", q.s("description"), "planDate", now(), "chosen", false));
            a.store.save();
            a.message(num(n.get("clientId")), "理财需求", "有理财师响应了你的需求", "need");
            return null;
        });
        a.onRoute("FinancialNeeds/FinanceNeedsChoiceAdvisor", '-', q -> {
            JsonObject bid = a.must("bids", "id", q.need("id", "方案"), "方案");
            JsonObject n = a.must("needs", "id", bid.get("needId").getAsString(), "需求");
            bid.addProperty("chosen", true);
            n.addProperty("status", 3);
            if (num(n.get("coins")) > 0) {
                ledger(a, num(bid.get("advisorId")), num(n.get("coins")), 0, "理财需求中标");
            }
            a.store.save();
            return null;
        });
        a.onRoute("FinancialNeeds/GetAdvisorBidList", 'L', q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : a.store.find("bids", eq("advisorId", q.uid()))) {
                JsonObject n = a.store.first("needs", eq("id", b.get("needId")));
                if (n != null) {
                    out.add(need(a, q, n));
                }
            }
            return page(q, out);
        });
    }

    // ---------------------------------------------------------------- messages and contacts

    private static List<JsonObject> contacts(Api a, Api.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Api.newestFirst(a.store.find("contacts", r -> Api.same(r.get("fromUserId"), q.uid())
                || Api.same(r.get("toUserId"), q.uid())), "createTime")) {
            JsonObject other = a.user(Api.same(c.get("fromUserId"), q.uid()) ? num(c.get("toUserId")) : num(c.get("fromUserId")));
            if (other != null) {
                out.add(obj("createTime", c.get("createTime"), "easemobId", other.get("easemobId"), "userType", other.get("userType"),
                        "isRegistered", "Y", "mobile", other.get("mobile"), "userId", other.get("id"), "userName", other.get("fullName"),
                        "userPic", other.get("headImageUrl")));
            }
        }
        return out;
    }

    private static List<JsonObject> messagesOf(Api a, Api.Req q, boolean unread) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Api.newestFirst(a.store.find("messages", eq("userId", q.uid())), "createTime")) {
            if (!unread || !m.get("hasRead").getAsBoolean()) {
                JsonObject v = m.deepCopy();
                v.add("messageId", m.get("id"));
                out.add(v);
            }
        }
        return out;
    }

    private static void messages(Api a) {
        a.openRoute("CommonInfo/SaveContacts", 'L', q -> {
            JsonObject me = a.me(q);
            String to = q.s("toEasemobId", "easemobId", "toUserId");
            JsonObject other = to == null ? null : a.store.first("users", r -> Api.same(r.get("easemobId"), to) || Api.same(r.get("id"), to));
            if (other == null) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "联系人不存在");
            }
            a.store.remove("contacts", r -> Api.same(r.get("fromUserId"), me.get("id")) && Api.same(r.get("toUserId"), other.get("id")));
            a.store.add("contacts", "id", obj("fromUserId", me.get("id"), "toUserId", other.get("id"), "createTime", now()));
            return contacts(a, q);
        });
        a.openRoute("CommonInfo/GetContactMsgList", 'L', q -> page(q, contacts(a, q)));
        a.openRoute("CommonInfo/GetMyMessageList", 'O', q -> obj("consultationMsg", contacts(a, q), "sysMessage", messagesOf(a, q, false)));
        a.openRoute("CommonInfo/GetNotReadSystemMsgList", 'O', q -> {
            // A client who added this advisor (FindAdvisor/ClientAddAdvisor) is a new customer: push type "4", told once.
            for (JsonObject t : a.store.find("attentions", eq("advisorId", q.uid()))) {
                JsonObject c = a.user(num(t.get("clientId")));
                if (c != null && !t.has("noticed")) {
                    t.addProperty("noticed", true);
                    a.message(q.uid(), "新客户", str(c.get("fullName")) + "添加您为专属理财师", "4", "relatedId", t.get("id"),
                            "sendUserId", c.get("id"), "sendUserName", c.get("fullName"), "sendEasemobId", c.get("easemobId"));
                }
            }
            List<JsonObject> unread = messagesOf(a, q, true);
            for (JsonObject m : unread) { // as NotReadSystemMsgEntity
                m.add("messageTypeName", m.get("title"));
                m.add("messageContent", m.get("content"));
            }
            return obj("sysMessage", unread);
        });
        a.onRoute("CommonInfo/GetNotReadSystemCount", 'O', q -> {
            List<JsonObject> unread = messagesOf(a, q, true);
            JsonObject last = unread.isEmpty() ? new JsonObject() : unread.get(0);
            return obj("messageTypeName", last.get("title"), "messageId", last.get("id"), "messageContent", last.get("content"),
                    "createTime", last.get("createTime"), "messageType", last.get("messageType"), "systemMsgCount", unread.size());
        });
        a.openRoute("CommonInfo/GetSystemMessageList", 'L', q -> page(q, messagesOf(a, q, false)));
        a.onRoute("CommonInfo/ReadMessage", '-', q -> {
            for (JsonObject m : a.store.find("messages", r -> Api.same(r.get("userId"), q.uid()) && Api.same(r.get("id"), q.s("messageId")))) {
                m.addProperty("hasRead", true);
            }
            a.store.save();
            return null;
        });
        a.onRoute("CommonInfo/DeleteMessage", '-', q -> {
            if (a.store.remove("messages", r -> Api.same(r.get("userId"), q.uid()) && Api.same(r.get("id"), q.need("messageId", "消息"))) == 0) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "消息不存在");
            }
            return null;
        });
        a.onRoute("CommonInfo/DeleteAllMessage", '-', q -> {
            // deleteType is the message centre's group the user deletes, each with its push types: 1 新客户, 2 新预约, 3 系统通知
            String type = q.s("deleteType");
            List<String> group = Arrays.asList(new String[][] {{}, {"1", "4", "5", "6"}, {"3"}, {"2", "7", "8", "9", "10"}}[
                    Arrays.asList("1", "2", "3").indexOf(type) + 1]);
            a.store.remove("messages", r -> Api.same(r.get("userId"), q.uid()) && (type == null || "0".equals(type)
                    || group.contains(str(r.get("messageType")))));
            return null;
        });
        // Chat goes through the IM SDK; these notices are recorded as messages to the other side.
        a.onRoute("CommonInfo/SendEaseMobMessage", '-', q -> {
            a.message(q.l("toUserId", 0), "消息", q.s("message"), "chat");
            return null;
        });
        a.openRoute("CommonInfo/SendNoticeToAdmin", 'S', q -> {
            BackendServer.log("notice to admin: " + q.s("fromEasemobId") + " -> " + q.s("toEasemobId"));
            JsonObject to = a.store.first("users", eq("easemobId", q.s("toEasemobId")));
            if (to != null) {
                a.message(num(to.get("id")), "咨询", "有新的咨询消息", "chat");
            }
            return "1";
        });
        // Push is a stand-in: channels and messages are recorded, nothing is pushed.
        a.onRoute("BaiDuPush/GetSavePushChannelInfo", '-', q -> {
            a.store.remove("pushChannels", eq("userId", q.uid()));
            a.store.add("pushChannels", "id", obj("userId", q.uid(), "channelId", q.s("pushChannelId"), "createdDate", now()));
            return null;
        });
        a.onRoute("BaiDuPush/DeleteChannelInfo", '-', q -> {
            a.store.remove("pushChannels", eq("userId", q.uid()));
            return null;
        });
        // The receiver: the user with the mobile given, else the investor of the customer record reseiveUserId names, else that user.
        Api.Handler push = q -> {
            JsonObject c = a.store.first("clients", eq("id", q.s("reseiveUserId")));
            JsonObject to = q.s("mobile") != null ? a.store.first("users", eq("mobile", q.s("mobile")))
                    : c != null ? People.investor(a, c) : a.user(q.l("reseiveUserId", 0));
            if (to != null && !Api.same(to.get("id"), q.uid())) {
                a.message(num(to.get("id")), "理财师申请", q.s("userName") + "申请成为您的专属理财师", q.s("type"),
                        "sendUserId", q.uid(), "sendUserName", q.s("userName"));
            }
            return null;
        };
        a.onRoute("BaiDuPush/GetGeneralPushMessage", '-', push);
        a.onRoute("BaiDuPush/GetMobliePushMessage", '-', push);
        a.onRoute("BaiDuPush/DeleteGeneralPushMessage", '-', q -> null);
        a.onRoute("UserCommonts/GetSaveUserComment", '-', q -> {
            a.store.add("feedback", "id", obj("userId", q.uid(), "content", q.need("comments", "意见内容"), "createdDate", now()));
            taskDone(a, q.uid(), "Feedback");
            return null;
        });
        a.onRoute("UserCommonts/GetUserCommentList", 'L', q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Api.newestFirst(a.store.find("feedback", eq("userId", q.uid())), "createdDate")) {
                out.add(obj("comments", f.get("content"), "createDate", f.get("createdDate"), "reply", f.get("reply")));
            }
            return page(q, out);
        });
    }

    /**
     * The IM server of the chat SDK stand-in (stubs/java/com/hyphenate): an account, by its chat id and password, hands
     * in a message (an image's or voice's file beside it) that is kept for the receiver's chat id, and takes, once,
     * what is kept for it.
     */
    static void chat(Api a) {
        a.openRoute("EaseMob/Messages", 'L', q -> {
            String me = q.need("easemobId", "环信账号");
            if (a.store.first("users", r -> me.equals(str(r.get("easemobId"))) && Api.same(r.get("easemobPassword"), q.s("easemobPassword"))) == null) {
                throw new Api.Fail(BackendServer.STATUS_LOGINED_ERROR, "环信账号或密码错误");
            }
            if (q.p.has("message") && q.p.get("message").isJsonObject()) {
                JsonObject m = q.p.getAsJsonObject("message");
                m.addProperty("from", me);
                if (!q.files.isEmpty()) {
                    m.addProperty("remoteUrl", a.saveFiles(q).get(0));
                }
                a.store.add("chats", "id", m);
            }
            List<JsonObject> kept = a.store.find("chats", eq("to", me));
            if (!kept.isEmpty()) {
                a.store.remove("chats", kept::contains);
            }
            return kept;
        });
    }

    // ---------------------------------------------------------------- membership, check-in and coins

    static long coins(Api a, long userId) {
        long sum = 0;
        for (JsonObject r : a.store.find("coins", eq("userId", userId))) {
            sum += num(r.get("coins"));
        }
        return sum;
    }

    static double hongbao(Api a, long userId) {
        double sum = 0;
        for (JsonObject r : a.store.find("coins", eq("userId", userId))) {
            sum += dbl(r.get("hongbao"));
        }
        return round(sum);
    }

    static void ledger(Api a, long userId, long coins, double hongbao, String what) {
        a.store.add("coins", "id", obj("userId", userId, "coins", coins, "hongbao", hongbao, "operationDesc", what,
                "isAcquire", coins > 0 || hongbao > 0, "createdDate", now()));
    }

    static JsonObject current(Api a, long userId) {
        long got = 0;
        long spent = 0;
        double gotMoney = 0;
        double spentMoney = 0;
        for (JsonObject r : a.store.find("coins", eq("userId", userId))) {
            long c = num(r.get("coins"));
            double h = dbl(r.get("hongbao"));
            got += Math.max(0, c);
            spent -= Math.min(0, c);
            gotMoney += Math.max(0, h);
            spentMoney -= Math.min(0, h);
        }
        JsonObject rules = a.seed.getAsJsonObject("coinRules");
        return obj("currentCoins", got - spent, "accumulatedCoins", got, "exchangedCoins", spent, "currentHongbao", round(gotMoney - spentMoney),
                "accumulatedHongbao", round(gotMoney), "exchangedHongbao", round(spentMoney), "coinToMoney", rules.get("coinToMoney"),
                "minExchangeCoins", rules.get("minExchangeCoins"), "coinSwitch", true);
    }

    /** The member level, 0 to 5: how many of the seed's level thresholds the coins ever earned have passed. */
    static int level(Api a, long userId) {
        long accumulated = num(current(a, userId).get("accumulatedCoins"));
        int level = 0;
        for (JsonElement e : a.seed.getAsJsonObject("coinRules").getAsJsonArray("levelCoins")) {
            level += accumulated >= e.getAsLong() ? 1 : 0;
        }
        return level;
    }

    private static JsonObject checkinStatus(Api a, long userId) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        List<JsonObject> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String day = Api.day(c.getTime());
            week.add(obj("checkinDate", day, "isDone", a.store.first("checkins", r -> Api.same(r.get("userId"), userId) && day.equals(str(r.get("date")))) != null));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        String today = Api.day(new Date());
        return obj("currentCoins", String.valueOf(coins(a, userId)), "checkinDateList", week,
                "isTodayChecked", a.store.first("checkins", r -> Api.same(r.get("userId"), userId) && today.equals(str(r.get("date")))) != null);
    }

    /** A task's state for the user: 0 to do, 1 done and its award waiting, 2 awarded. */
    private static int taskStatus(Api a, long userId, String category) {
        JsonObject s = a.store.first("taskStates", r -> Api.same(r.get("userId"), userId) && category.equals(str(r.get("category"))));
        return s == null ? 0 : (int) num(s.get("status"));
    }

    private static void setTask(Api a, long userId, String category, int status) {
        a.store.remove("taskStates", r -> Api.same(r.get("userId"), userId) && category.equals(str(r.get("category"))));
        a.store.add("taskStates", "id", obj("userId", userId, "category", category, "status", status, "date", now()));
    }

    /** Marks the user's task of that category done, its award waiting, unless it was done before. */
    static void taskDone(Api a, long userId, String category) {
        if (taskStatus(a, userId, category) == 0) {
            setTask(a, userId, category, 1);
        }
    }

    private static List<JsonObject> tasks(Api a, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : a.seedList("tasks")) {
            int status = taskStatus(a, userId, str(t.get("category")));
            t.addProperty("status", status);
            if (status > 0) { // the seed's btnText is for a task to do; a done task's says what it now is
                t.addProperty("btnText", status == 1 ? "领奖励" : "已完成");
            }
            out.add(t);
        }
        return out;
    }

    private static void membership(Api a) {
        a.onRoute("MemberCenter/GetTaskList", 'L', q -> tasks(a, q.uid()));
        a.onRoute("MemberCenter/GetMemberCenter", 'O', q -> {
            long accumulated = num(current(a, q.uid()).get("accumulatedCoins"));
            List<JsonObject> rights = a.seedList("rights");
            for (JsonObject r : rights) {
                r.addProperty("isLock", accumulated < num(r.get("needCoins")));
                r.addProperty("lock", accumulated < num(r.get("needCoins")));
            }
            return obj("userTasks", tasks(a, q.uid()), "userRights", rights, "currentCoins", coins(a, q.uid()), "accumulatedCoins", accumulated);
        });
        a.onRoute("MemberCenter/UserTaskDone", 'S', q -> {
            String category = q.need("taskCategory", "任务");
            taskDone(a, q.uid(), category);
            return String.valueOf(taskStatus(a, q.uid(), category));
        });
        a.onRoute("MemberCenter/UserTaskAward", 'S', q -> {
            String category = q.need("taskCategory", "任务");
            if (taskStatus(a, q.uid(), category) != 1) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "任务未完成或奖励已领取");
            }
            long award = 0;
            for (JsonObject t : a.seedList("tasks")) {
                award += category.equals(str(t.get("category"))) ? num(t.get("coins")) : 0;
            }
            ledger(a, q.uid(), award, 0, "完成任务奖励");
            setTask(a, q.uid(), category, 2);
            return String.valueOf(award);
        });
        a.onRoute("MemberCenter/ReceiveUserRights", 'O', q -> {
            long accumulated = num(current(a, q.uid()).get("accumulatedCoins"));
            for (JsonObject r : a.seedList("rights")) {
                if (Api.same(r.get("id"), q.s("id", "rightsId")) || q.s("id", "rightsId") == null && accumulated >= num(r.get("needCoins"))) {
                    if (accumulated < num(r.get("needCoins"))) {
                        throw new Api.Fail(BackendServer.STATUS_FAILURE, "金币不足，未解锁该权益");
                    }
                    a.store.add("rightsReceived", "id", obj("userId", q.uid(), "rightsId", r.get("id"), "createdDate", now()));
                    r.addProperty("isLock", false);
                    return r;
                }
            }
            throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "权益不存在");
        });
        a.onRoute("MemberCenter/UserRightsUpgraded", 'S', q -> level(a, q.uid()));
        a.onRoute("Checkin/GetCheckinStatusByUser", 'O', q -> checkinStatus(a, q.uid()));
        a.onRoute("Checkin/SaveCheckin", 'O', q -> {
            String today = Api.day(new Date());
            if (a.store.first("checkins", r -> Api.same(r.get("userId"), q.uid()) && today.equals(str(r.get("date")))) != null) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "今天已经签到");
            }
            long award = a.seed.getAsJsonObject("coinRules").get("checkin").getAsLong();
            a.store.add("checkins", "id", obj("userId", q.uid(), "date", today));
            ledger(a, q.uid(), award, 0, "签到");
            JsonObject s = checkinStatus(a, q.uid());
            s.addProperty("coins", award);
            return s;
        });
        a.onRoute("Checkin/GetCheckinRule", 'O', q -> {
            JsonObject rules = a.seed.getAsJsonObject("coinRules");
            return obj("ruleDescription", rules.get("ruleDescription"), "checkinRuleList", rules.get("checkinRuleList"));
        });
        a.onRoute("Coin/GetCurrentCoins", 'O', q -> current(a, q.uid()));
        a.onRoute("Coin/GetUserStars", 'S', q -> level(a, q.uid()));
        a.onRoute("Coin/GetCoinsHistory", 'L', q -> {
            // the app shows each amount after its own sign (isAcquire): coins spent, or else money, with no sign of their own
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : page(q, Api.newestFirst(a.store.find("coins", eq("userId", q.uid())), "createdDate"))) {
                JsonObject v = r.deepCopy();
                v.addProperty("isAcquire", num(r.get("coins")) != 0 ? num(r.get("coins")) > 0 : dbl(r.get("hongbao")) > 0);
                v.addProperty("coins", Math.abs(num(r.get("coins"))));
                v.addProperty("hongbao", Math.abs(dbl(r.get("hongbao"))));
                out.add(v);
            }
            return out;
        });
        a.onRoute("Coin/ExchangeCoins", '-', q -> {
            long quantity = q.l("quantity", 0);
            JsonObject rules = a.seed.getAsJsonObject("coinRules");
            if (quantity < rules.get("minExchangeCoins").getAsLong() || quantity > coins(a, q.uid())) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "兑换数量不正确或金币不足");
            }
            ledger(a, q.uid(), -quantity, round(quantity / rules.get("coinToMoney").getAsDouble()), "金币兑换红包");
            return null;
        });
    }

    // ---------------------------------------------------------------- real name, bank cards and withdrawals

    /** The card's bank from its first digits (the seed's card BINs). */
    private static JsonObject cardInfo(Api a, Api.Req q, String cardNo) {
        if (cardNo == null || !cardNo.replace(" ", "").matches("\\d{12,19}")) {
            throw new Api.Fail(BackendServer.STATUS_FAILURE, "请输入正确的银行卡号");
        }
        String no = cardNo.replace(" ", "");
        for (JsonObject ag : a.seedList("agencies")) {
            for (JsonElement bin : ag.getAsJsonArray("cardBins")) {
                if (no.startsWith(bin.getAsString())) {
                    JsonObject me = a.me(q);
                    return obj("cardNo", no, "cardType", "借记卡", "bankName", ag.get("agencyName"), "bankLogo", ag.get("agencyLogoPic"),
                            "bankTel", ag.get("tel"), "bankWebsite", ag.get("website"), "province", ag.get("province"), "city", ag.get("city"),
                            "isRealName", me.get("isRealName"), "validated", true, "msg", "", "actualName", me.get("actualName"),
                            "idCardNo", me.get("idCardNo"), "mobile", me.get("mobile"));
                }
            }
        }
        throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "暂不支持该银行卡");
    }

    private static void wallet(Api a) {
        a.onRoute("Coin/ValidateCardInfo", 'O', q -> cardInfo(a, q, q.s("cardNo")));
        a.onRoute("Coin/BankCardVerification", 'L', q -> {
            JsonObject me = a.me(q);
            if (q.s("authCode") != null) { // the app's add-card form sends no code
                Auth.checkCode(a, q, q.s("mobile") != null ? q.s("mobile") : str(me.get("mobile")), true);
            }
            JsonObject card = cardInfo(a, q, q.s("cardNo"));
            a.store.remove("cards", r -> Api.same(r.get("userId"), q.uid()) && Api.same(r.get("cardNo"), card.get("cardNo")));
            card.addProperty("userId", q.uid());
            a.store.add("cards", "id", card);
            return a.store.find("cards", eq("userId", q.uid()));
        });
        a.onRoute("Coin/UnbindBankCard", 'S', q -> {
            if (a.store.remove("cards", r -> Api.same(r.get("userId"), q.uid()) && Api.same(r.get("cardNo"), q.need("cardNo", "银行卡号"))) == 0) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "银行卡不存在");
            }
            return "1";
        });
        a.onRoute("Coin/UpdateRealNameInfo", 'O', q -> {
            JsonObject me = a.me(q);
            String name = q.need("actualName", "真实姓名");
            String id = q.need("idCardNo", "身份证号");
            if (!id.matches("\\d{17}[\\dXx]")) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "身份证号不正确");
            }
            Auth.checkCode(a, q, q.s("mobile") != null ? q.s("mobile") : str(me.get("mobile")), true);
            me.addProperty("actualName", name);
            me.addProperty("idCardNo", id);
            me.addProperty("realNameMobile", q.s("mobile") != null ? q.s("mobile") : str(me.get("mobile")));
            me.addProperty("isRealName", true);
            a.store.save();
            return obj("status", true, "msg", "实名认证成功");
        });
        a.onRoute("Coin/GetRealNameInfo", 'O', q -> {
            JsonObject me = a.me(q);
            List<JsonObject> cards = a.store.find("cards", eq("userId", q.uid()));
            JsonObject v = cards.isEmpty() ? new JsonObject() : cards.get(0).deepCopy();
            v.add("actualName", me.get("actualName"));
            v.add("idCardNo", me.get("idCardNo"));
            v.add("isRealName", me.get("isRealName"));
            v.add("mobile", me.has("realNameMobile") ? me.get("realNameMobile") : me.get("mobile"));
            return v;
        });
        a.onRoute("Coin/GetAccessStatus", 'O', q -> {
            JsonObject wechat = a.store.first("wechat", eq("userId", q.uid()));
            // Always there: the app asks to authorize while no nickname is bound, and to earn more below the least withdrawal.
            JsonObject info = wechat == null ? new JsonObject() : wechat.deepCopy();
            info.addProperty("enoughMoney", available(a, q.uid())
                    >= a.seed.getAsJsonObject("coinRules").getAsJsonArray("withdrawOptions").get(0).getAsDouble());
            return obj("bankCardInfoList", a.store.find("cards", eq("userId", q.uid())), "wechatInfo", info);
        });
        a.onRoute("Coin/GetWechatInfo", 'O', q -> a.store.first("wechat", eq("userId", q.uid())));
        a.onRoute("Coin/SaveWechatInfo", 'N', q -> {
            a.store.remove("wechat", eq("userId", q.uid()));
            a.store.add("wechat", "id", obj("userId", q.uid(), "wechatNickName", q.s("wechatNickName", "nickName"),
                    "wechatHeaderImg", q.s("wechatHeaderImg", "headImgUrl"), "openId", q.s("openId", "openid")));
            return available(a, q.uid());
        });
        a.onRoute("Coin/GetWeChatWithDrawSwitchStatus", 'P', q -> a.store.first("wechat", eq("userId", q.uid())) != null);
        a.onRoute("Coin/GetWithdrawAvailabeMoney", 'N', q -> available(a, q.uid()));
        // The options offered for cash-out; the app itself lets only an affordable one be chosen.
        a.onRoute("Coin/GetOptionalWithdrawalAmount", 'O', q -> obj("allowWithdrawalAmount",
                a.seed.getAsJsonObject("coinRules").getAsJsonArray("withdrawOptions")));
        a.onRoute("Coin/ApplyWithdraw", 'S', q -> {
            double amount = q.d("amount", 0);
            if (amount <= 0 || amount > available(a, q.uid())) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "提现金额不正确或余额不足");
            }
            if (a.store.find("cards", eq("userId", q.uid())).isEmpty() && a.store.first("wechat", eq("userId", q.uid())) == null) {
                throw new Api.Fail(BackendServer.STATUS_FAILURE, "请先绑定银行卡或微信");
            }
            // Recorded only: the stand-in pays nothing out.
            JsonObject w = a.store.add("withdrawals", "id", obj("userId", q.uid(), "amount", amount, "status", 0, "createdDate", now()));
            ledger(a, q.uid(), 0, -amount, "提现申请");
            BackendServer.log("withdrawal recorded, not paid: user " + q.uid() + " amount " + amount);
            return str(w.get("id"));
        });
        Api.Handler reason = q -> {
            List<JsonObject> mine = Api.newestFirst(a.store.find("withdrawals", eq("userId", q.uid())), "createdDate");
            JsonObject w = q.s("id") != null ? a.store.first("withdrawals", eq("id", q.s("id"))) : mine.isEmpty() ? null : mine.get(0);
            if (w == null) {
                return null; // no withdrawal yet: nothing to report
            }
            return obj("id", w.get("id"), "status", w.get("status"), "failCode", w.get("status"), "reason", Api.same(w.get("status"), 0) ? "提现处理中" : "");
        };
        a.onRoute("Coin/CheckFailReason", 'S', q -> {
            JsonObject w = (JsonObject) reason.run(q);
            return w == null ? "" : str(w.get("reason"));
        });
        a.onRoute("Coin/GetWithdrawFailReason", 'O', reason);
    }

    private static double available(Api a, long userId) {
        return Math.max(0, hongbao(a, userId));
    }

    // ---------------------------------------------------------------- lookups, invitation

    private static void lookups(Api a) {
        a.openRoute("Citys/GetCityInfo", 'L', q -> hot(q, a.seedList("cities")));
        a.openRoute("Agency/GetAgencyInfo", 'L', q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ag : hot(q, a.seedList("agencies"))) {
                ag.remove("branches");
                ag.remove("cardBins");
                out.add(ag);
            }
            return out;
        });
        a.openRoute("CommonInfo/GetAgencyLastModifyDate", 'O', q -> obj("lastModifyDate", a.seed.get("agencyLastModifyDate")));
        a.openRoute("Agency/GetSubBankList", 'L', q -> {
            for (JsonObject ag : a.seedList("agencies")) {
                if (Api.same(ag.get("agencyId"), q.need("parentBranchID", "机构"))) {
                    List<JsonObject> out = new ArrayList<>();
                    for (JsonElement b : ag.getAsJsonArray("branches")) {
                        JsonObject br = b.getAsJsonObject();
                        out.add(obj("id", br.get("id"), "subBranchID", br.get("id"), "name", br.get("name"), "subBranchName", br.get("name"),
                                "parentBranchID", ag.get("agencyId"), "address", br.get("address"), "isSelect", false));
                    }
                    return out;
                }
            }
            throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "机构不存在");
        });
        a.openRoute("CommonInfo/GetOptionList", 'L', q -> {
            JsonElement list = a.seed.getAsJsonObject("options").get(q.need("typeName", "选项类型"));
            if (list == null) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "选项不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement o : list.getAsJsonArray()) {
                out.add(obj("code", o.getAsJsonArray().get(0), "text", o.getAsJsonArray().get(1), "type", out.size(), "checked", false));
            }
            return out;
        });
        a.openRoute("CommonInfo/GetOptionListByType", 'L', q -> {
            JsonElement list = a.seed.getAsJsonObject("options").get(q.need("optionListType", "选项类型"));
            if (list == null) {
                throw new Api.Fail(BackendServer.STATUS_NOT_FINDED, "选项不存在");
            }
            List<String> out = new ArrayList<>();
            for (JsonElement o : list.getAsJsonArray()) {
                out.add(o.getAsJsonArray().get(1).getAsString());
            }
            return out;
        });
        a.onRoute("Users/GetOccupationList", 'L', q -> a.seedList("occupations"));
        a.onRoute("CommonInfo/GetQRCode", 'S', q -> "http://share.example/invite/" + inviteCode(a.me(q)) + ".png");
        a.onRoute("MemberCenter/GetInviteCode", 'O', q -> obj("inviteCode", inviteCode(a.me(q))));
        a.onRoute("MemberCenter/GetInvitedUsers", 'L', q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : a.store.find("users", eq("invitedBy", inviteCode(a.me(q))))) {
                out.add(obj("imgSrc", u.get("headImageUrl"), "nickName", u.get("fullName"), "inviteProfit", "0", "isUser", true,
                        "inviteDate", u.get("registerDate"), "isVip", Api.same(u.get("isVerfied"), 1), "coins", "0", "hongbao", "0"));
            }
            return out;
        });
        a.onRoute("MemberCenter/GetInviteRelatedInfo", 'O', q -> {
            String code = inviteCode(a.me(q));
            int invited = a.store.find("users", eq("invitedBy", code)).size();
            return obj("inviteCode", code, "successfulInviteNum", String.valueOf(invited), "inviteProfit", "0",
                    "inviteProfitRuleDescription", "邀请好友注册", "deductProfitRuleDescription", "好友注册成功",
                    "shareInviteAdvisorUrl", "http://share.example/invite/" + code + ".html",
                    "shareInviteClientUrl", "http://share.example/invite/" + code + ".html?client=1");
        });
    }

    private static String inviteCode(JsonObject u) {
        return Long.toString(num(u.get("id")) * 7919 + 100000, 36).toUpperCase();
    }

    private static List<JsonObject> hot(Api.Req q, List<JsonObject> list) {
        String hot = q.s("isHot");
        if (hot == null || !(hot.equals("1") || hot.equalsIgnoreCase("true") || hot.equalsIgnoreCase("Y"))) {
            return list;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if ("Y".equals(str(o.get("isHot")))) {
                out.add(o);
            }
        }
        return out;
    }
}
