// Replacement of the mall's backend: purchase requests ("want to buy"), sellers' bids and the orders placed on a bid.
package mallserver;

import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.AskOrderBean;
import com.torritro.phonemall.bean.OrderProductBean;
import com.torritro.phonemall.bean.inquiry.InquiryConfirmBean;
import com.torritro.phonemall.bean.inquiry.InquiryDetailBean;
import com.torritro.phonemall.bean.net.AskOrderDetailData;
import com.torritro.phonemall.bean.net.ListData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static mallserver.MallServer.*;

class Trade {
    static void routes(MallServer s) {
        Db d = s.db;
        s.on("ProductBuy/getColour", q -> list(d.colours));
        s.on("ProductBuy/getMemory", q -> list(d.memories));
        s.on("ProductBuy/addProductBuy", q -> {
            Db.User u = q.me();
            String[] price = (q.p("price") + "-").split("-", -1);
            if (d.brands.stream().noneMatch(b -> b.id.equals(q.p("brand_id"))) || d.categories.stream().noneMatch(c -> c.id.equals(q.p("type_id")))) throw fail("请选择品牌和类别");
            if (d.memories.stream().noneMatch(m -> m.id.equals(q.p("memory_id"))) || empty(q.p("colour"))) throw fail("请选择内存和颜色");
            if (empty(q.p("model")) || num(q.p("number")) < 1) throw fail("请填写型号和数量");
            if (num(price[0]) <= 0 || num(price[1]) < num(price[0])) throw fail("请填写正确的价格区间");
            if (empty(q.p("name")) || !q.p("tel").matches("1\\d{10}")) throw fail("请填写联系人和正确的手机号");
            Db.Inquiry i = new Db.Inquiry();
            i.id = s.id();
            i.mid = u.id;
            i.name = q.p("name");
            i.tel = q.p("tel");
            i.categoryId = q.p("type_id");
            i.brandId = q.p("brand_id");
            i.brand = find(d.brands, b -> b.id.equals(i.brandId)).name;
            i.memory = find(d.memories, m -> m.id.equals(q.p("memory_id"))).name;
            i.model = q.p("model");
            i.number = String.valueOf((int) num(q.p("number")));
            i.colour = q.p("colour");
            i.lowest_price = money(num(price[0]));
            i.highest_price = money(num(price[1]));
            i.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 3600_000L * Math.max(1, q.i("time"))));
            i.condition = q.p("condition");
            i.remarks = q.p("remarks");
            i.status = "求购中";
            i.isSelected = "0";
            d.inquiries.add(0, i);
            q.info = "发布成功";
            return null;
        });
        s.on("ProductBuy/getProductBuyList", q -> {
            String[] price = (q.p("price_section") + "-").split("-", -1);
            List<Db.Inquiry> l = all(d.inquiries, i -> "0".equals(i.isSelected)
                    && (i.model.contains(q.p("keyword")) || i.brand.contains(q.p("keyword")) || i.remarks.contains(q.p("keyword")))
                    && Shopping.any(q.p("type_id"), i.categoryId) && Shopping.any(q.p("brand_id"), i.brandId)
                    && (price[0].isEmpty() || num(i.highest_price) >= num(price[0])) && (price[1].isEmpty() || num(i.lowest_price) <= num(price[1])));
            if ("highest".equals(q.p("comprehensive"))) l.sort(Comparator.comparing((Db.Inquiry i) -> -num(i.highest_price)));
            if ("lowest".equals(q.p("comprehensive"))) l.sort(Comparator.comparing((Db.Inquiry i) -> num(i.lowest_price)));
            for (Db.Inquiry i : l) inquiry(s, i, q);
            return page(l, q.i("p"));
        });
        MallServer.Handler words = s.routes.get("Goods/getAssociateWord");
        s.on("Goods/getAssociateWord", q -> {
            if (!"productBuy".equals(q.p("type"))) return words.on(q);
            List<String> l = new ArrayList<>();
            for (Db.Inquiry i : d.inquiries)
                if ("0".equals(i.isSelected) && !q.p("keyword").isEmpty() && i.model.contains(q.p("keyword")) && !l.contains(i.model) && l.size() < 10) l.add(i.model);
            return list(l);
        });
        s.on("ProductBuy/getMyProductBuyList", q -> {
            String ended = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            List<Db.Inquiry> l = all(d.inquiries, i -> q.me().id.equals(i.mid) && (empty(q.p("status"))
                    || q.p("status").equals("0".equals(i.isSelected) && i.time.compareTo(ended) > 0 ? "1" : "2")));
            for (Db.Inquiry i : l) inquiry(s, i, q);
            return page(l, q.i("p"));
        });
        s.on("ProductBuy/getProductBuyInfo", q -> {
            Db.Inquiry i = inquiry(s, myInquiry(s, q, "id", false), q);
            ListData<Db.Bid> pg = page(bids(s, i, q), q.i("p"));
            InquiryDetailBean r = new InquiryDetailBean();
            r.info = i;
            r.bids = new ArrayList<>(pg.lists);
            r.totalPages = pg.totalPages;
            return r;
        });
        s.on("ProductBuy/addBid", q -> {
            Db.Inquiry i = inquiry(s, myInquiry(s, q, "product_id", false), q);
            Db.Shop x = d.shopOf(q.me().id);
            if (i.isOneself) throw fail("不能对自己的求购出价");
            if (i.isBid) throw fail("您已参与过竞价");
            if (!"0".equals(i.isSelected)) throw fail("该求购已成交");
            if (empty(x.name)) throw fail("请先完善店铺资料");
            if (num(q.p("price")) <= 0) throw fail("请输入报价");
            Db.Bid b = new Db.Bid();
            b.id = s.id();
            b.inquiryId = i.id;
            b.shopId = x.id;
            b.price = money(num(q.p("price")));
            b.remarks = q.p("remarks");
            b.images = s.urls(q.p("image_list"));
            b.isSelected = "0";
            b.time = now();
            d.bids.add(0, b);
            q.info = "出价成功";
            return null;
        });
        s.on("ProductBuy/productBuyOrderCheck", q -> {
            Db.Inquiry i = inquiry(s, myInquiry(s, q, "product_id", true), q);
            Db.Bid b = myBid(s, q, i);
            InquiryConfirmBean r = new InquiryConfirmBean();
            r.address = Shopping.defaultAddress(d, q.me());
            r.inquiry = i;
            r.bid = b;
            r.goodsQty = i.number;
            r.goodsAmount = money(num(b.price) * num(i.number));
            return r;
        });
        s.on("ProductBuy/addProductBuyOrder", q -> {
            Db.User u = q.me();
            Db.Inquiry i = inquiry(s, myInquiry(s, q, "product_id", true), q);
            Db.Bid b = myBid(s, q, i);
            if (!"0".equals(i.isSelected)) throw fail("该求购已成交");
            AddressBean a = find(d.addresses, x -> x.id.equals(q.p("address_id")) && u.id.equals(x.mid));
            if (a == null) throw fail("请选择收货地址");
            Db.Order o = Shopping.newOrder(s, u, d.shop(b.shopId), a, s.id());
            o.kind = "product";
            o.type = "product";
            o.ref = i.id;
            o.bidId = b.id;
            o.real_amount = money(num(b.price) * num(i.number));
            o.sum = i.number;
            o.goods_name = i.brand + i.model;
            d.orders.add(0, o);
            i.isSelected = b.isSelected = "1";
            i.status = "已成交";
            q.info = "下单成功";
            return o;
        });
        Shopping.orderPay(s, "productBuyOrder", "Balance", "求购订单");
        s.on("ProductBuy/getMyProductBuyOrderList", q -> {
            String me = q.me().id;
            boolean seller = "bid".equals(q.p("type"));
            List<AskOrderBean> l = new ArrayList<>();
            for (Db.Order o : d.orders)
                if ("product".equals(o.kind) && me.equals(seller ? o.shop_mid : o.mid)
                        && ("rights_in".equals(q.p("order_status")) ? "1".equals(o.refund_status) : Shopping.status(q, o))) l.add(ask(s, o));
            return page(l, q.i("p"));
        });
        s.on("ProductBuy/getMyProductBuyOrderInfo", q -> askDetail(s, q));
        s.on("ProductBuy/getProductBuyOrderRefundInfo", q -> {
            AskOrderDetailData r = askDetail(s, q);
            r.myorderInfo = GSON.fromJson(GSON.toJson(r.orderInfo), AskOrderBean.class);
            r.myorderInfo.refund_status = new String[]{"", "退款中", "退款成功", "拒绝退款"}[(int) num(r.orderInfo.refund_status)];
            return r;
        });
        s.on("ProductBuy/canceledProductBuyOrder", q -> {
            Db.Order o = Shopping.buyerOrder(s, q, 1);
            Shopping.setStatus(o, 5);
            reopen(s, o);
            q.info = "取消成功";
            return null;
        });
        s.on("My/cancelProductBuyOrderRefund", q -> s.routes.get("My/cancelOrderRefund").on(q));
        s.on("MyShop/productBuyOrderAgreeRefund", q -> {
            Object r = s.routes.get("MyShop/agreeRefund").on(q);
            reopen(s, Shopping.sellerOrder(s, q));
            return r;
        });
        s.on("MyShop/productBuyOrderRefuseRefund", q -> s.routes.get("MyShop/refuseRefund").on(q));
    }

    static Db.Inquiry myInquiry(MallServer s, Req q, String key, boolean mine) {
        Db.Inquiry i = find(s.db.inquiries, x -> x.id.equals(q.p(key)) && (!mine || q.me().id.equals(x.mid)));
        if (i == null) throw fail("求购不存在");
        return i;
    }

    static Db.Bid myBid(MallServer s, Req q, Db.Inquiry i) {
        Db.Bid b = find(bids(s, i, q), x -> x.id.equals(q.p("bid_id")));
        if (b == null) throw fail("报价不存在");
        return b;
    }

    static Db.Inquiry inquiry(MallServer s, Db.Inquiry i, Req q) {
        Db.User u = s.db.user(i.mid);
        i.nickname = u.info.nickname;
        i.avatar = u.info.headimgurl;
        i.isIdentity = "2".equals(u.info.identityStatus);
        i.isOneself = q.u != null && q.u.id.equals(i.mid);
        Db.Shop mine = q.u == null ? null : s.db.shopOf(q.u.id);
        i.isBid = mine != null && find(s.db.bids, b -> b.inquiryId.equals(i.id) && b.shopId.equals(mine.id)) != null;
        i.bidCount = all(s.db.bids, b -> b.inquiryId.equals(i.id)).size();
        return i;
    }

    static List<Db.Bid> bids(MallServer s, Db.Inquiry i, Req q) {
        List<Db.Bid> l = all(s.db.bids, b -> b.inquiryId.equals(i.id));
        for (Db.Bid b : l) b.shop = Shopping.shopView(s, s.db.shop(b.shopId), q);
        return l;
    }

    static AskOrderBean ask(MallServer s, Db.Order o) {
        AskOrderBean a = GSON.fromJson(GSON.toJson(o), AskOrderBean.class);
        Db.Inquiry i = find(s.db.inquiries, x -> x.id.equals(o.ref));
        Db.Bid b = find(s.db.bids, x -> x.id.equals(o.bidId));
        a.subtotal = o.real_amount;
        a.mid_tel = s.db.user(o.mid).info.tel;
        a.bid_id = o.bidId;
        a.product_buy_id = o.ref;
        a.shop_info = s.db.shop(o.shop_id);
        a.product_info = new OrderProductBean();
        a.product_info.brand = i.brand;
        a.product_info.model = a.product_info.name = i.model;
        a.product_info.memory = i.memory;
        a.product_info.colour = i.colour;
        a.product_info.number = i.number;
        a.product_info.condition = i.condition;
        a.product_info.type = find(s.db.categories, c -> c.id.equals(i.categoryId)).name;
        a.product_info.bid_price = b.price;
        a.product_info.bid_time = b.time;
        return a;
    }

    static AskOrderDetailData askDetail(MallServer s, Req q) {
        Db.Order o = find(s.db.orders, x -> "product".equals(x.kind) && x.order_no.equals(q.p("order_no")) && (q.me().id.equals(x.mid) || q.me().id.equals(x.shop_mid)));
        if (o == null) throw fail("订单不存在");
        AskOrderDetailData r = new AskOrderDetailData();
        r.orderInfo = r.myorderInfo = ask(s, o);
        r.addressInfo = o.addr;
        return r;
    }

    /** A cancelled or refunded inquiry order frees its request for other bids. */
    static void reopen(MallServer s, Db.Order o) {
        Db.Inquiry i = find(s.db.inquiries, x -> x.id.equals(o.ref));
        Db.Bid b = find(s.db.bids, x -> x.id.equals(o.bidId));
        if (i != null) {
            i.isSelected = b.isSelected = "0";
            i.status = "求购中";
        }
    }
}
