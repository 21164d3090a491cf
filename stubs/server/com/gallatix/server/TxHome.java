package com.gallatix.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Transactions of part Home (the home pages) in the stand-in bank server (see README-server.txt):
 * refreshLoginInfo, nearbyShop, queryExp, getActiveInfoHistory (getActiveInfo is TxCore's; both
 * read state.activities).
 *
 * A member's experience points are member.extra "exp" (a number; other parts may add to it); a
 * member's shop is read from member.extra "shopName", "shopId", "shopAddress", "shopCoord"
 * ("lng:lat"), "shopCity", "shopType"; the medals from member.extra "medals" (a collection).
 */
class TxHome {

    /** Experience needed to reach level 1, 2, 3, ... */
    static final long[] LEVEL_EXP = {100, 300, 600, 1000, 1500, 2100, 2800, 3600, 4500, 5500};

    /** Shops farther than this from the caller are not "nearby". */
    static final double NEARBY_METERS = 5000;

    static void register(BankServer s) {
        s.on("refreshLoginInfo", r -> {
            ServerState.Member m = r.member();
            String loginID = r.need("loginID");
            if (!loginID.equals(m.loginID) && !loginID.equals(m.mobile)) throw TxFail.timeout();
            TxCore.visit(m);
            return loginBody(r.state(), m);
        });
        s.on("nearbyShop", r -> {
            r.member();
            double[] here = coord(r.str("coord"));
            String city = r.str("city");
            List<Object[]> found = new ArrayList<Object[]>();
            for (ServerState.Member x : r.state().members.values()) {
                if (x.extra.get("shopName") == null) continue;
                double[] at = coord(str(x.extra.get("shopCoord")));
                double d;
                if (here != null && at != null) d = distance(here, at);
                else if (city != null && city.equals(x.extra.get("shopCity"))) d = NEARBY_METERS;
                else continue;
                if (d <= NEARBY_METERS) found.add(new Object[]{d, x});
            }
            Collections.sort(found, new Comparator<Object[]>() {
                public int compare(Object[] a, Object[] b) {
                    return Double.compare((Double) a[0], (Double) b[0]);
                }
            });
            List<Object> shops = new ArrayList<Object>();
            for (Object[] f : found) {
                ServerState.Member x = (ServerState.Member) f[1];
                long exp = exp(x);
                shops.add(Json.obj("shopName", x.extra.get("shopName"),
                        "shopId", str(x.extra.get("shopId")),
                        "mobile", x.mobile, "uName", x.realName, "loginId", x.loginID,
                        "uLevel", String.valueOf(level(exp)), "expValue", String.valueOf(exp),
                        "shopAddress", str(x.extra.get("shopAddress")),
                        "shopCoord", str(x.extra.get("shopCoord")),
                        "medals", String.valueOf(medals(x)),
                        "shopType", str(x.extra.get("shopType"))));
            }
            return Json.obj("shopList", shops);
        });
        s.on("queryExp", r -> {
            ServerState.Member m = r.member();
            String loginID = r.need("loginID");
            if (!loginID.equals(m.loginID) && !loginID.equals(m.mobile)) throw TxFail.fail("用户不存在");
            long exp = exp(m);
            int level = level(exp);
            long next = level < LEVEL_EXP.length ? LEVEL_EXP[level] : LEVEL_EXP[LEVEL_EXP.length - 1];
            return Json.obj("exp", String.valueOf(exp), "percentage", String.valueOf(percentage(exp)),
                    "nextExp", String.valueOf(next), "expHisList", new ArrayList<Object>());
        });
        s.on("getActiveInfoHistory", r -> {
            ServerState.Member m = r.member();
            checkMemberCode(r, m);
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date(r.state().now()));
            List<Object> list = new ArrayList<Object>();
            for (int i = r.state().activities.size() - 1; i >= 0; i--) {
                Map<String, Object> a = r.state().activities.get(i);
                Object start = a.get("startDate"), end = a.get("endDate");
                if (start != null && today.compareTo(String.valueOf(start)) < 0) continue;
                Map<String, Object> shown = new LinkedHashMap<String, Object>(a);
                shown.put("status", end == null || today.compareTo(String.valueOf(end)) <= 0 ? "1" : "0");
                list.add(shown);
            }
            return Json.obj("activityList", list);
        });
    }

    private static void checkMemberCode(Req r, ServerState.Member m) {
        long code = r.num("memberCode", m.memberCode);
        if (code != m.memberCode) throw TxFail.fail("用户不存在");
    }

    static long exp(ServerState.Member m) {
        Object e = m.extra.get("exp");
        return e instanceof Number ? ((Number) e).longValue() : e == null ? 0 : Long.parseLong(e.toString());
    }

    /** Level reached with that experience: 0 below LEVEL_EXP[0], then one more per threshold. */
    static int level(long exp) {
        int level = 0;
        while (level < LEVEL_EXP.length && exp >= LEVEL_EXP[level]) level++;
        return level;
    }

    /** Percent of the way from the current level's threshold to the next one (100 at the top). */
    static int percentage(long exp) {
        int level = level(exp);
        if (level >= LEVEL_EXP.length) return 100;
        long from = level == 0 ? 0 : LEVEL_EXP[level - 1];
        return (int) ((exp - from) * 100 / (LEVEL_EXP[level] - from));
    }

    /** The login body of a member (TxCore's) with the level and wallet figures the home pages show. */
    static Map<String, Object> loginBody(ServerState st, ServerState.Member m) {
        Map<String, Object> body = TxCore.loginBody(st, m);
        long exp = exp(m);
        int level = level(exp);
        body.put("userLevel", String.valueOf(level));
        body.put("nowLevelValue", String.valueOf(exp));
        body.put("nowLevelGapValue", String.valueOf(level < LEVEL_EXP.length ? LEVEL_EXP[level] : exp));
        body.put("acctTotalAmount", String.valueOf(m.balance));
        body.put("acctStatus", "1");
        body.put("userHaveMedal", String.valueOf(medals(m)));
        Object raises = m.extra.get("limitApplies");
        body.put("limitApplyDesc", String.valueOf(raises instanceof java.util.Collection ? ((java.util.Collection<?>) raises).size() : 0));
        threeMonths(st, m, body);
        body.put("apkUrl", st.baseUrl + "/files/app-" + (st.apkVersion == null ? "1.0" : st.apkVersion) + ".apk");
        return body;
    }

    /**
     * The member's figures of the last three months: bills (orders between two members) unpaid by
     * the member, paid, all not deleted, their payers and payees, and the withdrawals.
     */
    static void threeMonths(ServerState st, ServerState.Member m, Map<String, Object> body) {
        String since = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(st.now() - 90L * 24 * 3600 * 1000));
        int notPaid = 0, paid = 0, all = 0;
        java.util.Set<String> payers = new java.util.HashSet<String>(), payees = new java.util.HashSet<String>();
        for (ServerState.Order o : st.orders) {
            if (o.payer == null || o.payer.equals(o.payee) || "2".equals(o.status)) continue;
            if (o.createTime == null || o.createTime.compareTo(since) < 0) continue;
            boolean payer = m.loginID.equals(o.payer), payee = m.loginID.equals(o.payee);
            if (!payer && !payee) continue;
            all++;
            if ("1".equals(o.status)) {
                paid++;
                if (payee) payers.add(o.payer);
                if (payer) payees.add(o.payee);
            } else if (payer) {
                notPaid++;
            }
        }
        int withdrawn = 0;
        for (Map<String, Object> w : TxWallet.withdraws(m))
            if (String.valueOf(w.get("createTime")).compareTo(since) >= 0) withdrawn++;
        body.put("threeMouthNotPayNum", String.valueOf(notPaid));
        body.put("threeMouthBillNum", String.valueOf(paid));
        body.put("threeMouthAllBillNum", String.valueOf(all));
        body.put("threeMouthPayerCount", String.valueOf(payers.size()));
        body.put("threeMouthPayeeCount", String.valueOf(payees.size()));
        body.put("threeMouthEncNum", String.valueOf(withdrawn));
    }

    /** How many medals the member holds (member.extra "medals", kept by the medal transactions). */
    static int medals(ServerState.Member m) {
        Object medals = m.extra.get("medals");
        return medals instanceof java.util.Collection ? ((java.util.Collection<?>) medals).size() : 0;
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    /** "lng:lat" to {lng, lat}; null when missing or not numbers. */
    static double[] coord(String s) {
        if (s == null) return null;
        String[] p = s.split(":");
        if (p.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in meters between two {lng, lat}. */
    static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
