package com.gallatix.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Transactions of part Home (the home pages) in the stand-in bank server (see README-server.txt):
 * refreshLoginInfo, nearbyShop, queryExp, getActiveInfo, getActiveInfoHistory.
 *
 * State kept here: the bank's activities (adverts). A member's experience points are
 * member.extra "exp" (a number; other parts may add to it); a member's shop is read from
 * member.extra "shopName", "shopId", "shopAddress", "shopCoord" ("lng:lat"), "shopType".
 */
class TxHome {

    /** One activity (advert) of the bank; dates are "yyyyMMdd". */
    static class Activity {
        String activeType;
        String activeTitle;
        String activeLocation;
        String activeImage;
        String activeDesc;
        String status;
        String startDate;
        String endDate;
    }

    /** The bank's activities, in the order they were published. */
    static final List<Activity> ACTIVITIES = new ArrayList<Activity>();

    /** Experience needed to reach level 1, 2, 3, ... */
    static final long[] LEVEL_EXP = {100, 300, 600, 1000, 1500, 2100, 2800, 3600, 4500, 5500};

    /** Shops farther than this from the caller are not "nearby". */
    static final double NEARBY_METERS = 5000;

    /** Publishes an activity; fid-like activeType selects the function it jumps to. */
    static Activity addActivity(String activeType, String title, String imageUrl, String startDate, String endDate) {
        Activity a = new Activity();
        a.activeType = activeType;
        a.activeTitle = title;
        a.activeImage = imageUrl;
        a.activeLocation = "";
        a.activeDesc = title;
        a.startDate = startDate;
        a.endDate = endDate;
        a.status = "1";
        ACTIVITIES.add(a);
        return a;
    }

    static void register(BankServer s) {
        s.on("refreshLoginInfo", r -> {
            ServerState.Member m = r.member();
            String loginID = r.need("loginID");
            if (!loginID.equals(m.loginID) && !loginID.equals(m.mobile)) throw TxFail.timeout();
            return loginBody(m);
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
                        "medals", str(x.extra.get("medals")),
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
        s.on("getActiveInfo", r -> {
            ServerState.Member m = r.member();
            checkMemberCode(r, m);
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date(r.state().now()));
            List<Object> list = new ArrayList<Object>();
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity a = ACTIVITIES.get(i);
                if (a.startDate.compareTo(today) <= 0 && a.endDate.compareTo(today) >= 0) list.add(a);
            }
            return Json.obj("activityList", list);
        });
        s.on("getActiveInfoHistory", r -> {
            ServerState.Member m = r.member();
            checkMemberCode(r, m);
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date(r.state().now()));
            List<Object> list = new ArrayList<Object>();
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity a = ACTIVITIES.get(i);
                if (a.startDate.compareTo(today) > 0) continue;
                Activity shown = new Activity();
                shown.activeType = a.activeType;
                shown.activeTitle = a.activeTitle;
                shown.activeLocation = a.activeLocation;
                shown.activeImage = a.activeImage;
                shown.activeDesc = a.activeDesc;
                shown.startDate = a.startDate;
                shown.endDate = a.endDate;
                shown.status = a.endDate.compareTo(today) >= 0 ? "1" : "0";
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

    /** The login body of a member, as refreshLoginInfo answers it (the app keeps it as its user). */
    static Map<String, Object> loginBody(ServerState.Member m) {
        long exp = exp(m);
        int level = level(exp);
        int cards = m.bankCards.size();
        return Json.obj("loginID", m.loginID, "memberCode", m.memberCode, "mobile", m.mobile,
                "realName", m.realName, "email", m.email, "userHeadUrl", m.userHeadUrl,
                "certStatus", m.certStatus, "superCertStatus", m.superCertStatus,
                "ifCertification", m.certStatus, "ifHaveStore", m.ifHaveStore,
                "storeName", str(m.extra.get("shopName")), "storeNumber", str(m.extra.get("shopId")),
                "storeAddr", str(m.extra.get("shopAddress")), "storeType", str(m.extra.get("shopType")),
                "userLevel", String.valueOf(level), "nowLevelValue", String.valueOf(exp),
                "nowLevelGapValue", String.valueOf(level < LEVEL_EXP.length ? LEVEL_EXP[level] - exp : 0),
                "bindingBankCardNum", String.valueOf(cards),
                "acctTotalAmount", Json.fen(m.balance), "accBalance", Json.fen(m.balance),
                "confirmAgreement", m.confirmAgreement, "acctStatus", "0");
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
