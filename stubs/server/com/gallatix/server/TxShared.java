package com.gallatix.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Transactions of part Shared in the stand-in bank server (see README-server.txt): the goods of
 * centralised collection (集中收款) and the orders placed for them. Each server state has its own
 * goods catalogue; an order placed is a ServerState.Order that the payment transactions pay.
 */
class TxShared {

    /** One goods item of the catalogue; prices in fen. */
    static class Goods {
        String goodsId;
        String goodsName;
        long price;
        long priceLow;
        long priceTall;
        String detailType = "02";
        String goodsDetail;
        String goodsImgUrl = "";
        String tips;
        String releasedTime;
    }

    private static final Map<ServerState, List<Goods>> CATALOGUES = new WeakHashMap<ServerState, List<Goods>>();

    static synchronized List<Goods> goods(ServerState state) {
        List<Goods> list = CATALOGUES.get(state);
        if (list == null) {
            list = new ArrayList<Goods>();
            CATALOGUES.put(state, list);
            addGoods(state, "蓝牙刷卡器", 29900, 0, 0, "支持磁条卡与IC卡，蓝牙连接手机即可收款");
            addGoods(state, "收款二维码立牌", 3000, 0, 0, "亚克力立牌，印有店铺专属收款二维码");
            Goods fee = addGoods(state, "年度服务费", 36000, 10000, 36000, null);
            fee.detailType = "01";
            fee.goodsDetail = state.putFile(("<html><head><meta charset=\"utf-8\"><title>年度服务费</title></head>"
                    + "<body><h3>年度服务费</h3><p>按月计费，每月30元，可在100元至360元之间自选缴费金额。</p></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8), "html");
        }
        return list;
    }

    /** Adds a goods item; priceLow/priceTall 0 means the price is fixed. */
    static synchronized Goods addGoods(ServerState state, String name, long price, long low, long tall, String detail) {
        List<Goods> list = CATALOGUES.get(state);
        if (list == null) {
            list = goods(state);
        }
        Goods g = new Goods();
        g.goodsId = state.nextId("G");
        g.goodsName = name;
        g.price = price;
        g.priceLow = low;
        g.priceTall = tall;
        g.goodsDetail = detail;
        g.releasedTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(state.now()));
        list.add(g);
        return g;
    }

    static Goods find(ServerState state, String goodsId) {
        for (Goods g : goods(state)) {
            if (g.goodsId.equals(goodsId)) return g;
        }
        return null;
    }

    static void register(BankServer s) {
        s.on("getGoodsList", r -> {
            ServerState.Member m = r.member();
            if (!m.loginID.equals(r.need("loginID"))) throw TxFail.fail("登录账号不一致");
            List<Object> list = new ArrayList<Object>();
            for (Goods g : goods(r.state())) {
                list.add(Json.obj("goodsId", g.goodsId, "goodsName", g.goodsName,
                        "goodsPrice", String.valueOf(g.price),
                        "priceLow", String.valueOf(g.priceLow == 0 ? g.price : g.priceLow),
                        "priceTall", String.valueOf(g.priceTall == 0 ? g.price : g.priceTall),
                        "goodsImgUrl", g.goodsImgUrl, "releasedTime", g.releasedTime,
                        "detailType", g.detailType, "goodsDetail", g.goodsDetail, "tips", g.tips));
            }
            return Json.obj("goodsList", list);
        });
        s.on("shopGoods", r -> {
            ServerState.Member m = r.member();
            String loginID = r.need("loginID");
            String goodsId = r.need("goodsId");
            String totalPrice = r.need("totalPrice");
            r.checkMac(loginID, goodsId, totalPrice);
            if (!m.loginID.equals(loginID)) throw TxFail.fail("登录账号不一致");
            Goods g = find(r.state(), goodsId);
            if (g == null) throw TxFail.fail("商品不存在");
            long amount;
            try {
                amount = Long.parseLong(totalPrice);
            } catch (NumberFormatException e) {
                throw TxFail.fail("金额格式错误");
            }
            long low = g.priceLow == 0 ? g.price : g.priceLow;
            long tall = g.priceTall == 0 ? g.price : g.priceTall;
            if (amount <= 0 || amount < low || amount > tall) {
                throw TxFail.fail(low == tall ? "付款金额须为" + Json.fen(low) + "元"
                        : "付款金额须在" + Json.fen(low) + "元至" + Json.fen(tall) + "元之间");
            }
            ServerState.Order order = new ServerState.Order();
            order.orderNo = r.state().nextId("O");
            order.billNo = r.state().nextId("B");
            order.payer = m.loginID;
            order.transType = "10";
            order.desc = g.goodsName;
            order.createTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(r.state().now()));
            order.amount = amount;
            order.details.add(Json.obj("productId", g.goodsId, "productName", g.goodsName, "price", Json.fen(amount),
                    "count", "1", "productAmount", Json.fen(amount)));
            r.state().orders.add(order);
            return Json.obj("billNo", order.billNo, "orderNo", order.orderNo);
        });
    }
}
