// Replacement of the mall's backend: auctions in the day's time slots, deposits, bids, and the orders won at auction.
package mallserver;

import com.google.gson.JsonObject;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.bidders.BiddersBean;
import com.torritro.phonemall.bean.bidders.BiddersCategoryBean;
import com.torritro.phonemall.bean.bidders.BiddersDetailBean;
import com.torritro.phonemall.bean.bidders.BiddersInfoBean;
import com.torritro.phonemall.bean.bidders.BiddersOrderBean;
import com.torritro.phonemall.bean.bidders.BiddersOrderChildBean;
import com.torritro.phonemall.bean.net.DarenListData;
import com.torritro.phonemall.bean.net.ListData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.*;

class Auction {
    static void routes(MallServer s) {
        Db d = s.db;
        for (Db.Auction a : d.auctions) slot(a, find(d.timeSlots, t -> status(slotStart(t), slotEnd(t)) == 1));
        s.on("ProductAuction/getTimeQuantum", q -> list(d.timeSlots));
        s.on("ProductAuction/getMemory", q -> list(d.memories));
        s.on("ProductAuction/edition", q -> list(d.editions));
        s.on("ProductAuction/getAuctionCurrent", q -> {
            List<BiddersCategoryBean> l = new ArrayList<>();
            for (Map<String, String> t : d.timeSlots) {
                BiddersCategoryBean b = new BiddersCategoryBean();
                b.start_time = t.get("name").substring(0, 5);
                b.end_time = t.get("name").substring(6);
                int st = status(slotStart(t), slotEnd(t));
                b.status_txt = st == 0 ? "即将开始" : st == 1 ? "抢购进行中" : "已结束";
                l.add(b);
            }
            return list(l);
        });
        s.on("ProductAuction/getProductAuctionList", q -> {
            List<BiddersBean> l = new ArrayList<>();
            String start = today() + " " + q.p("auction_start_time");
            for (Db.Auction a : d.auctions) if (a.auction_start_time.equals(start)) l.add(GSON.fromJson(GSON.toJson(view(s, a)), BiddersBean.class));
            DarenListData<BiddersBean> r = new DarenListData<>();
            r.lists = l;
            r.totalPages = 1;
            r.advlists = d.videoAdvs;
            return r;
        });
        s.on("ProductAuction/getProductAuctionInfo", q -> {
            Db.Auction a = view(s, auction(s, q, false));
            a.view_count = String.valueOf((int) num(a.view_count) + 1);
            JsonObject j = GSON.toJsonTree(a).getAsJsonObject();
            j.entrySet().removeIf(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty()); // "" can't be read as the app's ints
            BiddersInfoBean i = GSON.fromJson(j, BiddersInfoBean.class);
            i.name = a.goods_name;
            i.current_price = a.current;
            i.is_deposit = q.u != null && a.deposits.contains(q.u.id) ? 1 : 2;
            i.type_id = a.typeId;
            BiddersDetailBean r = new BiddersDetailBean();
            r.info = i;
            r.lists = a.logs;
            r.bidCount = String.valueOf(a.logs.size());
            r.totalPages = "1";
            return r;
        });
        s.on("ProductAuction/getShopDeposit", q -> d.shopDeposit);
        s.on("Pay/addShopDeposit", q -> {
            Db.User u = q.me();
            if (u.info.is_shop_deposit == 1) throw fail("您已缴纳保证金");
            if ("alipay".equals(q.p("pay_type"))) return Shopping.alipay(Shopping.payNo(s), num(d.shopDeposit), "竞拍保证金").info;
            if ("wechat".equals(q.p("pay_type"))) return Shopping.wechat(Shopping.payNo(s), num(d.shopDeposit)).info;
            Shopping.pay(u, num(d.shopDeposit));
            u.info.is_shop_deposit = 1;
            q.info = "支付成功";
            return null;
        });
        Shopping.fee(s, "addDeposit", "竞拍押金", q -> {
            Db.Auction a = auction(s, q, false);
            if (a.deposits.contains(q.me().id)) throw fail("您已缴纳押金");
            return num(d.auctionDeposit);
        }, q -> auction(s, q, false).deposits.add(q.me().id));
        s.routes.put("Pay/addDepositAlipay", s.routes.remove("Pay/addDepositAlipayPay"));
        s.routes.put("Pay/addDepositWechat", s.routes.remove("Pay/addDepositWechatPay"));
        s.on("ProductAuction/addProductAuction", q -> {
            Db.User u = q.me();
            if (u.info.is_shop_deposit != 1) throw fail("请先缴纳竞拍保证金");
            Map<String, String> t = find(d.timeSlots, x -> x.get("id").equals(q.p("time_bucket")));
            if (t == null || status(slotStart(t), slotEnd(t)) == 2) throw new Fail(999, "该时段已结束，请重新选择");
            if (empty(q.p("goods_name")) || empty(q.p("model"))) throw fail("请填写宝贝名称和型号");
            if (find(d.brands, b -> b.id.equals(q.p("brand_id"))) == null || find(d.memories, m -> m.id.equals(q.p("memory_id"))) == null) throw fail("请选择品牌和内存");
            if (num(q.p("bottom_price")) <= 0) throw fail("请填写起拍价");
            if (num(q.p("fixed_price")) != 0 && num(q.p("fixed_price")) <= num(q.p("bottom_price"))) throw fail("一口价须大于起拍价");
            if (empty(q.p("image_list"))) throw fail("请上传宝贝图片");
            Db.Auction a = new Db.Auction();
            a.id = s.id();
            a.mid = u.id;
            a.shop_id = d.shopOf(u.id).id;
            a.name = q.p("name");
            a.tel = q.p("tel");
            a.goods_name = q.p("goods_name");
            a.brand = find(d.brands, b -> b.id.equals(q.p("brand_id"))).name;
            a.memory = find(d.memories, m -> m.id.equals(q.p("memory_id"))).name;
            a.typeId = a.category_id = q.p("type_id");
            a.model = q.p("model");
            a.colour = q.p("colour");
            a.condition = q.p("condition");
            a.guarantee = q.p("guarantee");
            a.imei_result = q.p("imei_result");
            Map<String, String> edition = find(d.editions, x -> x.get("id").equals(q.p("edition")));
            a.edition = edition == null ? q.p("edition") : edition.get("name");
            a.logout = q.p("logout");
            a.product_grade = (int) num(q.p("product_grade"));
            a.bottom_price = money(num(q.p("bottom_price")));
            a.fixed_price = money(num(q.p("fixed_price")));
            a.add_price = q.p("add_price");
            a.details = q.p("details");
            a.image_list = s.urls(q.p("image_list"));
            a.goods_intro = s.urls(q.p("goods_intro"));
            if (a.goods_intro.isEmpty()) a.goods_intro = a.image_list;
            a.number = "A" + a.id;
            a.view_count = "0";
            a.create_time = now();
            slot(a, t);
            d.auctions.add(0, a);
            q.info = "发布成功";
            return null;
        });
        s.on("ProductAuction/addPhotoAuction", q -> { q.me(); return null; });
        s.on("ProductAuction/addAuctionLog", q -> {
            Db.User u = q.me();
            Db.Auction a = view(s, auction(s, q, false));
            if (a.mid.equals(u.id)) throw fail("不能竞拍自己的宝贝");
            if (a.auction_status != 1) throw fail("竞拍未开始或已结束");
            if (!a.deposits.contains(u.id)) throw fail("请先缴纳押金");
            double price;
            if (q.p.containsKey("add_price")) {
                if (num(q.p("price")) != num(a.current)) throw fail("当前价已变化，请刷新后再出价");
                if (num(q.p("add_price")) < 1) throw fail("加价金额不能小于1元");
                price = num(a.current) + num(q.p("add_price"));
                q.info = "出价成功";
            } else {
                if (num(a.fixed_price) <= 0) throw fail("该宝贝不支持一口价");
                price = num(a.fixed_price);
                a.sold = true;
                q.info = "一口价购买成功，请提交订单";
            }
            a.current = money(price);
            a.winner = u.id;
            BiddersDetailBean.Lists l = new BiddersDetailBean.Lists();
            l.id = s.id();
            l.mid = u.id;
            l.nickname = u.info.nickname;
            l.price = a.current;
            l.product_id = a.id;
            l.time = now();
            l.status = a.sold ? "一口价" : "领先";
            for (BiddersDetailBean.Lists x : a.logs) x.status = "出局";
            a.logs.add(0, l);
            return null;
        });
        s.on("ProductAuction/addProductAuctionOrder", q -> {
            Db.User u = q.me();
            Db.Auction a = view(s, auction(s, q, false));
            if (!u.id.equals(a.winner) || a.auction_status < 3) throw fail("您没有可下单的竞拍");
            if (a.ordered) throw fail("该竞拍已下单");
            AddressBean addr = find(d.addresses, x -> x.id.equals(q.p("address_id")) && u.id.equals(x.mid));
            if (addr == null) throw fail("请选择收货地址");
            q.info = "下单成功";
            return order(s, u, a, addr);
        });
        Shopping.orderPay(s, "auctionOrder", "BalancePay", "竞拍订单");
        s.on("ProductAuction/myAuctionOrder", q -> orders(s, q, false));
        s.on("ProductAuction/shopAuctionOrder", q -> orders(s, q, true));
        s.on("ProductAuction/getMyProductAuctionList", q -> {
            List<Db.Auction> l = new ArrayList<>();
            for (Db.Auction a : d.auctions) {
                String st = view(s, a).auction_status < 3 ? "1" : "3"; // the tabs: "" all, "1" not ended (0, 1), "3" ended (3, 4)
                if (q.me().id.equals(a.mid) && (empty(q.p("auction_status")) || q.p("auction_status").equals(st))) l.add(a);
            }
            return page(l, q.i("p"));
        });
        s.on("ProductAuction/cancelAuctionOrder", q -> {
            Db.Order o = Shopping.buyerOrder(s, q, 1);
            Shopping.setStatus(o, 5);
            q.info = "取消成功";
            return null;
        });
        s.on("ProductAuction/auctionAgreeRefund", q -> s.routes.get("MyShop/agreeRefund").on(q));
        s.on("ProductAuction/auctionRefuseRefund", q -> s.routes.get("MyShop/refuseRefund").on(q));
        s.on("ProductAuction/updateShopAuctionOrderPrice", q -> s.routes.get("Order/updateShopOrderPrice").on(q));
    }

    static Db.Auction auction(MallServer s, Req q, boolean mine) {
        Db.Auction a = find(s.db.auctions, x -> x.id.equals(q.p("product_id").isEmpty() ? q.p("id") : q.p("product_id")) && (!mine || q.me().id.equals(x.mid)));
        if (a == null) throw fail("竞拍宝贝不存在");
        return a;
    }

    /** The auction's status now: 0 not started, 1 under way, 3 ended with a buyer, 4 ended unsold. */
    static Db.Auction view(MallServer s, Db.Auction a) {
        int st = a.sold ? 2 : status(a.auction_start_time, a.auction_end_time);
        a.auction_status = st < 2 ? st : a.winner != null ? 3 : 4;
        a.status = a.auction_status == 1 ? "5" : a.auction_status == 3 ? "7" : "13";
        a.bidCount = String.valueOf(a.logs.size());
        a.deposit = s.db.auctionDeposit;
        if (a.current == null) a.current = a.bottom_price;
        Db.User w = s.db.user(a.winner); // a won auction becomes the winner's order to his default address, once he has one
        if (a.auction_status == 3 && !a.sold && !a.ordered && Shopping.defaultAddress(s.db, w) != null) order(s, w, a, Shopping.defaultAddress(s.db, w));
        return a;
    }

    /** The auction's order (unpaid) for its winner, to this address. */
    static Db.Order order(MallServer s, Db.User u, Db.Auction a, AddressBean addr) {
        Db.Order o = Shopping.newOrder(s, u, s.db.shop(a.shop_id), addr, s.id());
        o.kind = o.type = "auction";
        o.ref = a.id;
        o.real_amount = a.current;
        o.sum = "1";
        o.goods_name = a.goods_name;
        s.db.orders.add(0, o);
        a.ordered = true;
        return o;
    }

    static void slot(Db.Auction a, Map<String, String> t) {
        a.auction_start_time = slotStart(t);
        a.auction_end_time = slotEnd(t);
    }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    static String slotStart(Map<String, String> t) { return today() + " " + t.get("name").substring(0, 5); }

    static String slotEnd(Map<String, String> t) { return today() + " " + t.get("name").substring(6); }

    /** 0 before start, 1 between, 2 after end (times as "yyyy-MM-dd HH:mm"; "24:00" sorts after any time of the day). */
    static int status(String start, String end) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        return now.compareTo(start) < 0 ? 0 : now.compareTo(end) < 0 ? 1 : 2;
    }

    static ListData<BiddersOrderBean> orders(MallServer s, Req q, boolean seller) {
        List<BiddersOrderBean> l = new ArrayList<>();
        for (Db.Auction a : s.db.auctions) view(s, a); // orders of the auctions won meanwhile
        for (Db.Order o : s.db.orders)
            if ("auction".equals(o.kind) && q.me().id.equals(seller ? o.shop_mid : o.mid) && Shopping.status(q, o)) {
                Db.Auction a = find(s.db.auctions, x -> x.id.equals(o.ref));
                BiddersOrderBean b = GSON.fromJson(GSON.toJson(o), BiddersOrderBean.class);
                b.goods_info = new BiddersOrderChildBean();
                b.goods_info.id = a.id;
                b.goods_info.name = b.goods_info.goods_name = a.goods_name;
                b.goods_info.goods_qty = "1";
                b.goods_info.goods_price = o.real_amount;
                b.goods_info.image_list = a.image_list;
                b.goods_info.goods_intro = a.goods_intro;
                b.goods_info.colour = a.colour;
                b.goods_info.details = a.details;
                b.goods_info.address = o.address;
                b.goods_info.is_comment = o.comment;
                l.add(b);
            }
        return page(l, q.i("p"));
    }
}
