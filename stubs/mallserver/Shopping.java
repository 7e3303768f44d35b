// Replacement of the mall's backend: goods, shops, favourites, cart, addresses, orders and their payment.
package mallserver;

import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.OrderChildBean;
import com.torritro.phonemall.bean.OrderConfirmBean;
import com.torritro.phonemall.bean.ShopProductsBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.bean.mine.collect.CollectProductBean;
import com.torritro.phonemall.bean.mine.collect.CollectShopBean;
import com.torritro.phonemall.bean.nearbyservice.ServiceFilterBean;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.OrderDetailData;
import com.torritro.phonemall.bean.product.ProductDetailBean;
import com.torritro.phonemall.bean.shopcar.CartListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import static mallserver.MallServer.*;

class Shopping {
    static final String[] NAMES = {"", "created", "payed", "shipped", "complete", "canceled"};
    static final String[] TEXTS = {"", "等待付款", "等待发货", "已发货", "交易成功", "已取消"};

    static void routes(MallServer s) {
        Db d = s.db;
        s.on("Goods/getGoodsCategory", q -> list(d.categories));
        s.on("Goods/getGoodsBrand", q -> list(d.brands));
        s.on("Goods/getAssociateWord", q -> {
            List<String> l = new ArrayList<>();
            if ("goods".equals(q.p("type")) && !q.p("keyword").isEmpty())
                for (ProductBean g : onSale(s, q)) if (g.goodsName.contains(q.p("keyword")) && l.size() < 10) l.add(g.goodsName);
            return list(l);
        });
        s.on("Goods/searchGoods", q -> page(search(s, q), q.i("p")));
        s.on("Goods/goodsInfo", q -> {
            Db.Goods g = d.goods(q.p("id"));
            if (g == null || g.off) throw fail("商品不存在或已下架");
            g.viewCount = String.valueOf((int) num(g.viewCount) + 1);
            ProductDetailBean b = new ProductDetailBean();
            b.product = show(s, g, q);
            b.shop = shopView(s, d.shop(g.shopId), q);
            b.specs = g.specs;
            b.specSkuList = g.skus;
            b.prices = new ArrayList<>();
            for (ProductDetailBean.SpecSku k : g.skus) b.prices.add(k.price);
            b.myGoods = q.u != null && q.u.id.equals(b.shop.mid);
            List<Db.Comment> cs = all(d.comments, c -> g.id.equals(c.goodsId));
            if (!cs.isEmpty()) {
                Db.Comment c = cs.get(0);
                b.comment = new ProductDetailBean.CommentBean();
                b.comment.id = c.id;
                b.comment.mid = c.mid;
                b.comment.content = c.content;
                b.comment.score = c.score;
                b.comment.time = c.time;
                b.comment.memberNickname = c.member_nickname;
                b.comment.memberAvatar = c.member_headimgurl;
                b.comment.commentCount = cs.size();
                b.comment.praise = praise(cs);
            }
            return b;
        });
        s.on("Goods/goodsComment", q -> Seller.comments(all(d.comments, c -> q.p("id").equals(c.goodsId)), q.i("p")));
        s.on("Goods/deleteGoods", q -> {
            Db.Goods g = d.goods(q.p("goods_id"));
            if (g == null || !q.me().id.equals(d.shop(g.shopId).mid)) throw fail("商品不存在");
            g.off = true;
            q.info = "商品已下架";
            return null;
        });

        s.on("Shop/getShopGoodsList", q -> {
            Db.Shop shop = d.shop(q.p("shop_id"));
            if (shop == null) throw fail("店铺不存在");
            ListData<ProductBean> pg = page(search(s, q), q.i("p"));
            ShopProductsBean b = new ShopProductsBean();
            b.shop = shopView(s, shop, q);
            b.products = pg.lists;
            b.totalPages = pg.totalPages;
            return b;
        });
        s.on("Shop/getRecommendShopList", q -> {
            List<ServiceFilterBean> l = new ArrayList<>();
            for (Db.Shop x : d.shops)
                if ("1".equals(x.preferred) && !empty(x.name)) {
                    ServiceFilterBean b = new ServiceFilterBean();
                    b.id = x.id;
                    b.name = x.name;
                    l.add(b);
                }
            return list(l);
        });

        s.on("Collect/addGoodsCollect", q -> {
            Db.User u = q.me();
            Db.Goods g = d.goods(q.p("goods_id"));
            if (g == null) throw fail("商品不存在");
            if (find(d.collects, c -> u.id.equals(c.mid) && g.id.equals(c.goodsId)) != null) throw fail("您已收藏过该商品");
            collect(s, u, g.id, null);
            q.info = "收藏成功";
            return null;
        });
        s.on("Collect/addshopCollect", q -> {
            Db.User u = q.me();
            Db.Shop shop = d.shop(q.p("shop_id"));
            if (shop == null) throw fail("店铺不存在");
            if (find(d.collects, c -> u.id.equals(c.mid) && shop.id.equals(c.shopId)) != null) throw fail("您已收藏过该店铺");
            collect(s, u, null, shop.id);
            q.info = "收藏成功";
            return null;
        });
        s.on("Collect/cancelGoodsCollect", q -> uncollect(q, d, c -> q.p("goods_id").equals(c.goodsId)));
        s.on("Collect/cancelshopCollect", q -> uncollect(q, d, c -> q.p("shop_id").equals(c.shopId)));
        s.on("Collect/deleteGoodsCollect", q -> uncollect(q, d, c -> q.p("id").equals(c.id)));
        s.on("Collect/deleteshopCollect", q -> uncollect(q, d, c -> q.p("id").equals(c.id)));
        s.on("Collect/myGoodsCollect", q -> {
            Db.User u = q.me();
            List<CollectProductBean> l = new ArrayList<>();
            for (Db.Collect c : all(d.collects, c -> u.id.equals(c.mid) && c.goodsId != null)) {
                Db.Goods g = show(s, d.goods(c.goodsId), q);
                CollectProductBean b = new CollectProductBean();
                b.id = c.id;
                b.goodsId = g.id;
                b.shopLogo = g.shopLogo;
                b.shopName = g.shopName;
                b.enterprise = g.enterprise;
                b.guarantee = g.guarantee;
                b.preferred = g.preferred;
                b.distance = g.distance;
                b.goodsInfo = new CollectProductBean.GoodsInfoBean();
                b.goodsInfo.image = g.image;
                b.goodsInfo.price = g.price;
                b.goodsInfo.goodsName = g.goodsName;
                l.add(b);
            }
            return page(l, q.i("p"));
        });
        s.on("Collect/myShopCollect", q -> {
            Db.User u = q.me();
            List<CollectShopBean> l = new ArrayList<>();
            for (Db.Collect c : all(d.collects, c -> u.id.equals(c.mid) && c.shopId != null)) {
                ShopBean x = shopView(s, d.shop(c.shopId), q);
                CollectShopBean b = new CollectShopBean();
                b.id = c.id;
                b.shopId = x.id;
                b.shopLogo = x.logo;
                b.shopName = x.name;
                b.enterprise = x.enterprise;
                b.guarantee = x.guarantee;
                b.preferred = x.preferred;
                b.distance = x.distance;
                b.address = joined(x.province, x.city, x.area, x.address);
                l.add(b);
            }
            return page(l, q.i("p"));
        });

        s.on("Cart/cartList", q -> cart(s, q.me()));
        s.on("Cart/addCart", q -> {
            Db.User u = q.me();
            Db.Cart line = lines(s, q, u).get(0);
            Db.Cart c = find(d.carts, x -> u.id.equals(x.mid) && line.goodsId.equals(x.goodsId) && line.sku.equals(x.sku));
            if (c == null) {
                d.carts.add(line);
                line.id = s.id();
                line.mid = u.id;
            } else if (c.qty + line.qty > stock(d.goods(c.goodsId), c.sku)) throw fail("库存不足");
            else c.qty += line.qty;
            q.info = "已加入购物车";
            return null;
        });
        s.on("Cart/deleteCart", q -> {
            List<String> ids = List.of(q.p("cart_id").split(","));
            if (!d.carts.removeIf(c -> q.me().id.equals(c.mid) && ids.contains(c.id))) throw fail("请选择商品");
            q.info = "删除成功";
            return null;
        });

        s.on("Address/getAddressList", q -> list(all(d.addresses, a -> q.me().id.equals(a.mid))));
        s.on("Address/getDefaultAddress", q -> { InfoData<AddressBean> r = new InfoData<>(); r.info = defaultAddress(d, q.me()); return r; });
        s.on("Address/addAddress", q -> {
            AddressBean a = new AddressBean();
            a.id = s.id();
            a.mid = q.me().id;
            address(q, a);
            d.addresses.add(a);
            d.defaultAddress.putIfAbsent(a.mid, a.id);
            q.info = "添加成功";
            return null;
        });
        s.on("Address/updateAddress", q -> { address(q, myAddress(q, d)); q.info = "修改成功"; return null; });
        s.on("Address/setDefaultAddress", q -> { AddressBean a = myAddress(q, d); d.defaultAddress.put(a.mid, a.id); q.info = "设置成功"; return null; });
        s.on("Address/deleteAddress", q -> {
            AddressBean a = myAddress(q, d);
            d.addresses.remove(a);
            d.defaultAddress.remove(a.mid, a.id);
            AddressBean next = find(d.addresses, x -> a.mid.equals(x.mid));
            if (next != null) d.defaultAddress.putIfAbsent(a.mid, next.id);
            q.info = "删除成功";
            return null;
        });

        s.on("Order/shopComfirmOrder", q -> {
            Db.User u = q.me();
            OrderConfirmBean b = new OrderConfirmBean();
            b.address = defaultAddress(d, u);
            b.confirmItems = new ArrayList<>();
            for (Db.Cart c : lines(s, q, u)) {
                Db.Goods g = d.goods(c.goodsId);
                Db.Shop shop = d.shop(g.shopId);
                OrderConfirmBean.ConfirmItem ci = find(b.confirmItems, x -> x.shopId.equals(shop.id));
                if (ci == null) {
                    ci = new OrderConfirmBean.ConfirmItem();
                    ci.shopId = shop.id;
                    ci.shopName = shop.name;
                    ci.shopLogo = shop.logo;
                    ci.shopLoginName = d.user(shop.mid).info.loginName;
                    ci.productItems = new ArrayList<>();
                    b.confirmItems.add(ci);
                }
                OrderConfirmBean.ProductItem p = new OrderConfirmBean.ProductItem();
                p.cartId = c.id;
                p.productId = g.id;
                p.productQty = String.valueOf(c.qty);
                p.price = money(price(g, c.sku));
                p.sku = c.sku;
                p.skuInfo = c.skuInfo;
                p.subTotal = money(price(g, c.sku) * c.qty);
                p.product = new OrderConfirmBean.Product();
                p.product.name = g.goodsName;
                p.product.image = g.images.isEmpty() ? null : g.images.get(0);
                ci.productItems.add(p);
                b.totalQty += c.qty;
                b.totalAmount += (float) (price(g, c.sku) * c.qty);
            }
            return b;
        });
        s.on("Order/addBuyOrder", q -> order(s, q, lines(s, q, q.me())));
        s.on("Order/addOrder", q -> order(s, q, lines(s, q, q.me())));
        s.on("Order/myOrder", q -> page(all(d.orders, o -> q.me().id.equals(o.mid) && "goods".equals(o.kind) && status(q, o)), q.i("p")));
        s.on("Order/shopOrder", q -> {
            Db.Shop shop = d.shopOf(q.me().id);
            return page(all(d.orders, o -> o.shop_id.equals(shop.id) && "goods".equals(o.kind) && status(q, o)), q.i("p"));
        });
        s.on("Order/myOrderInfo", q -> detail(s, q));
        s.on("Order/getOrderRefundInfo", q -> {
            // The refund screen reads refund_status as the refund's state in words.
            OrderDetailData r = detail(s, q);
            r.orderInfo = GSON.fromJson(GSON.toJson(r.orderInfo), Db.Order.class);
            r.orderInfo.refund_status = new String[]{"未申请退款", "申请退款中", "退款成功", "拒绝退款"}[(int) num(r.orderInfo.refund_status)];
            return r;
        });
        s.on("Order/cancelOrder", q -> {
            Db.Order o = buyerOrder(s, q, 1);
            setStatus(o, 5);
            restock(s, o);
            q.info = "取消成功";
            return null;
        });
        s.on("MyShop/confirmOrder", q -> {
            Db.Order o = buyerOrder(s, q, 3);
            setStatus(o, 4);
            o.receipt_time = o.complete_time = now();
            Db.User seller = d.user(o.shop_mid);
            seller.info.balance = money(num(seller.info.balance) + num(o.real_amount));
            for (OrderChildBean c : o.goodsList) d.goods(c.goods_id).sales += (int) num(c.goods_qty);
            q.info = "确认收货成功";
            return null;
        });
        s.on("MyShop/confirmDelivery", q -> {
            Db.Order o = sellerOrder(s, q);
            if (!"payed".equals(o.order_status_name) || "1".equals(o.refund_status)) throw fail("该订单当前不能发货");
            if (empty(q.p("shipping_no")) || empty(q.p("shipping_code"))) throw fail("请填写物流信息");
            o.shipping_no = q.p("shipping_no");
            o.shipping = express(d, q.p("shipping_code"));
            o.shipping_url = s.base + "express/" + q.p("shipping_code") + "/" + o.shipping_no;
            setStatus(o, 3);
            q.info = "发货成功";
            return null;
        });
        s.on("Order/updateShopOrderPrice", q -> {
            Db.Order o = sellerOrder(s, q);
            if (!"created".equals(o.order_status_name)) throw fail("只能修改待付款订单的价格");
            if (num(q.p("price")) <= 0) throw fail("请输入正确的金额");
            o.real_amount = money(num(q.p("price")));
            q.info = "修改成功";
            return null;
        });
        s.on("Order/getExpressCompany", q -> d.expresses);
        s.on("Order/getRefundReason", q -> d.refundReasons);
        s.on("Order/applyRefund", q -> {
            Db.Order o = buyerOrder(s, q, 0);
            if (!"payed".equals(o.order_status_name) && !"shipped".equals(o.order_status_name)) throw fail("该订单当前不能申请退款");
            if ("1".equals(o.refund_status)) throw fail("退款申请处理中");
            Map<String, String> r = find(d.refundReasons, x -> x.get("id").equals(q.p("refund_reason")));
            if (r == null) throw fail("请选择退款原因");
            o.refund_status = "1";
            o.order_status = "申请退款中";
            o.refund_reason = r.get("name");
            o.refund_explain = q.p("refund_explain");
            o.image_list = s.urls(q.p("refund_image"));
            o.refund_amount = o.refund_fee = o.real_amount;
            o.refund_time = now();
            o.receipt_refund_time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 5 * 86400_000L));
            o.out_refund_no = "R" + o.order_no;
            o.refund_shipping_no = q.p("refund_shipping_no");
            o.refund_shipping_code = q.p("refund_shipping_code");
            if (!empty(o.refund_shipping_no)) o.refund_shipping_url = s.base + "express/" + o.refund_shipping_code + "/" + o.refund_shipping_no;
            q.info = "退款申请已提交";
            return "申请成功";
        });
        s.on("My/cancelOrderRefund", q -> {
            Db.Order o = buyerOrder(s, q, 0);
            if (!"1".equals(o.refund_status)) throw fail("没有进行中的退款");
            o.refund_status = "0";
            o.order_status = TEXTS[List.of(NAMES).indexOf(o.order_status_name)];
            q.info = "已取消退款";
            return "操作成功";
        });
        s.on("MyShop/agreeRefund", q -> {
            Db.Order o = sellerOrder(s, q);
            if (!"1".equals(o.refund_status)) throw fail("没有待处理的退款");
            Db.User buyer = d.user(o.mid);
            buyer.info.balance = money(num(buyer.info.balance) + num(o.real_amount));
            o.refund_status = "2";
            setStatus(o, 5);
            o.order_status = "商家已退款";
            o.receipt_refund_time = now();
            restock(s, o);
            q.info = "已同意退款";
            return "操作成功";
        });
        s.on("MyShop/refuseRefund", q -> {
            Db.Order o = sellerOrder(s, q);
            if (!"1".equals(o.refund_status)) throw fail("没有待处理的退款");
            o.refund_status = "3";
            o.order_status = TEXTS[List.of(NAMES).indexOf(o.order_status_name)];
            q.info = "已拒绝退款";
            return "操作成功";
        });
        s.on("My/addGoodsComment", q -> {
            Db.Order o = buyerOrder(s, q, 4);
            // An empty goods_id (the order's own 评价 button) reviews every goods of the order not yet reviewed.
            List<OrderChildBean> lines = all(o.goodsList, c -> !"1".equals(c.is_comment) && (empty(q.p("goods_id")) || c.goods_id.equals(q.p("goods_id"))));
            if (lines.isEmpty()) throw fail("您已评价过该商品");
            for (OrderChildBean line : lines) {
                Db.Comment c = Seller.comment(s, q, q.p("score"), q.p("image"));
                c.goodsId = line.goods_id;
                if ("1".equals(q.p("is_anonymous"))) c.member_nickname = "匿名用户";
                line.is_comment = "1";
            }
            if (find(o.goodsList, x -> !"1".equals(x.is_comment)) == null) o.comment = o.is_comment = "1";
            q.info = "评价成功";
            return null;
        });

        orderPay(s, "order", "Balance", "商城订单");
        s.on("Pay/rechargeOrderAlipayPay", q -> alipay(recharge(s, q), num(q.p("order_amount")), "余额充值"));
        s.on("Pay/rechargeOrderWechatPay", q -> wechat(recharge(s, q), num(q.p("order_amount"))));
        s.on("My/getRechargeOrder", q -> page(all(d.recharges, r -> q.me().id.equals(r.mid) && r.pay_time != null), q.i("p")));
    }

    // ---- goods ----

    /** Goods on sale in a set-up shop, with their shop's fields and the distance from the request's lng/lat. */
    static List<ProductBean> onSale(MallServer s, Req q) {
        List<ProductBean> l = new ArrayList<>();
        for (Db.Goods g : s.db.goods) {
            Db.Shop shop = s.db.shop(g.shopId);
            if (!g.off && shop != null && !empty(shop.name)) l.add(show(s, g, q));
        }
        return l;
    }

    static Db.Goods show(MallServer s, Db.Goods g, Req q) {
        Db.Shop shop = s.db.shop(g.shopId);
        Db.User owner = s.db.user(shop.mid);
        g.shopName = shop.name;
        g.shopLogo = g.logo = shop.logo;
        g.preferred = shop.preferred;
        g.enterprise = shop.enterprise;
        g.guarantee = shop.guarantee;
        g.identity = shop.identity;
        g.isVip = owner != null && owner.info.isVip;
        g.isRepair = owner != null && owner.info.isRepair;
        g.province = shop.province;
        g.city = shop.city;
        g.area = shop.area;
        g.address = shop.address;
        g.shoplat = shop.lat;
        g.shoplng = shop.lng;
        g.distance = distance(q, shop.lat, shop.lng);
        g.shipping_pay = (int) num(shop.shipping_pay);
        g.shipping_pay_txt = g.shipping_pay == 1 ? "包邮" : "到付";
        g.isCollect = q.u != null && find(s.db.collects, c -> q.u.id.equals(c.mid) && g.id.equals(c.goodsId)) != null;
        g.image = g.images.isEmpty() ? null : g.images.get(0);
        return g;
    }

    /** Goods on sale matching the search fields the app sends (keyword, type, category, brand, area, price, nearby, sort, shop). */
    static List<ProductBean> search(MallServer s, Req q) {
        Db.Region area = find(s.db.regions, r -> r.id.equals(q.p("area")));
        String[] price = (q.p("price_section") + "-").split("-", -1);
        String near = q.p("nearby");
        List<ProductBean> l = all(onSale(s, q), g -> g.goodsName.contains(q.p("keyword"))
                && any(q.p("category_id"), g.categoryId) && any(q.p("brand_id"), g.brandId) && any(q.p("shop_id"), g.shopId)
                && (area == null || area.name.equals(g.area))
                && (price[0].isEmpty() || num(g.price) >= num(price[0])) && (price[1].isEmpty() || num(g.price) <= num(price[1]))
                && (empty(near) || "0".equals(near) || !g.distance.isEmpty() && num(g.distance.replace("km", "")) * 1000 <= num(near))
                && (!"preferred".equals(q.p("type")) || "1".equals(g.preferred)));
        Comparator<ProductBean> newest = Comparator.comparing((ProductBean g) -> ((Db.Goods) g).created).reversed();
        switch (empty(q.p("comprehensive")) ? q.p("type") : q.p("comprehensive")) {
            case "highest": l.sort(Comparator.comparing((ProductBean g) -> -num(g.price))); break;
            case "lowest": l.sort(Comparator.comparing((ProductBean g) -> num(g.price))); break;
            case "recommend": l.sort(Comparator.comparing((ProductBean g) -> -((Db.Goods) g).sales)); break;
            case "new": case "news": l.sort(newest); break;
            case "preferred": l.sort(Comparator.comparing((ProductBean g) -> !"1".equals(g.preferred)).thenComparing(newest)); break;
            default: l.sort(Comparator.comparing((ProductBean g) -> !"1".equals(g.isTop)).thenComparing(newest));
        }
        return l;
    }

    static boolean any(String want, String have) { return empty(want) || "0".equals(want) || want.equals(have); }

    static Db.Shop shopView(MallServer s, Db.Shop shop, Req q) {
        Db.User owner = s.db.user(shop.mid);
        shop.nickname = owner.info.nickname;
        shop.headimgurl = owner.info.headimgurl;
        shop.loginName = owner.info.loginName;
        shop.distance = distance(q, shop.lat, shop.lng);
        shop.favourited = q.u != null && find(s.db.collects, c -> q.u.id.equals(c.mid) && shop.id.equals(c.shopId)) != null ? "1" : "0";
        return shop;
    }

    static ProductDetailBean.SpecSku sku(Db.Goods g, String sku) { return find(g.skus, k -> k.specIds.equals(sku)); }

    static double price(Db.Goods g, String sku) { return g.skus.isEmpty() ? num(g.price) : num(sku(g, sku).price); }

    static int stock(Db.Goods g, String sku) { return g.skus.isEmpty() ? g.number : (int) num(sku(g, sku).number); }

    static void addStock(Db.Goods g, String sku, int n) {
        if (g.skus.isEmpty()) g.number += n;
        else sku(g, sku).number = String.valueOf((int) num(sku(g, sku).number) + n);
    }

    static String praise(List<Db.Comment> cs) {
        return cs.isEmpty() ? "0%" : all(cs, c -> num(c.score) >= 4).size() * 100 / cs.size() + "%";
    }

    /** Kilometres from the request's lng/lat to a point, as "1.2km"; empty without a position. */
    static String distance(Req q, String lat, String lng) {
        if (empty(q.p("lat")) || empty(q.p("lng")) || empty(lat) || empty(lng)) return "";
        double la1 = Math.toRadians(num(q.p("lat"))), la2 = Math.toRadians(num(lat));
        double dl = Math.toRadians(num(lng) - num(q.p("lng")));
        double c = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl);
        return String.format("%.1fkm", 6371 * Math.acos(Math.min(1, c)));
    }

    // ---- favourites, cart, addresses ----

    static void collect(MallServer s, Db.User u, String goodsId, String shopId) {
        Db.Collect c = new Db.Collect();
        c.id = s.id();
        c.mid = u.id;
        c.goodsId = goodsId;
        c.shopId = shopId;
        s.db.collects.add(0, c);
    }

    static Object uncollect(Req q, Db d, java.util.function.Predicate<Db.Collect> which) {
        if (!d.collects.removeIf(c -> q.me().id.equals(c.mid) && which.test(c))) throw fail("收藏不存在");
        q.info = "已取消收藏";
        return null;
    }

    static CartListBean cart(MallServer s, Db.User u) {
        CartListBean b = new CartListBean();
        b.cartShops = new ArrayList<>();
        for (Db.Cart c : all(s.db.carts, c -> u.id.equals(c.mid))) {
            Db.Goods g = s.db.goods(c.goodsId);
            Db.Shop shop = s.db.shop(g.shopId);
            CartListBean.CartShop cs = find(b.cartShops, x -> x.shopId.equals(shop.id));
            if (cs == null) {
                cs = new CartListBean.CartShop();
                cs.shopId = shop.id;
                cs.shopName = shop.name;
                cs.shopLogo = shop.logo;
                cs.shopLoginName = s.db.user(shop.mid).info.loginName;
                cs.cartCars = new ArrayList<>();
                b.cartShops.add(cs);
            }
            CartListBean.CartCar car = new CartListBean.CartCar();
            car.id = c.id;
            car.goodsId = g.id;
            car.price = money(price(g, c.sku));
            car.goodsQty = String.valueOf(c.qty);
            car.subtotal = money(price(g, c.sku) * c.qty);
            car.cartProduct = new CartListBean.CartProduct();
            car.cartProduct.goodsName = g.goodsName;
            car.cartProduct.image = g.images.isEmpty() ? null : g.images.get(0);
            car.cartProduct.goodsIntro = empty(c.skuInfo) ? g.textarea : c.skuInfo;
            cs.cartCars.add(car);
            b.goodsQty += c.qty;
            b.goodsAmount += Math.round(price(g, c.sku) * c.qty);
        }
        b.settleAccounts = b.goodsQty > 0;
        return b;
    }

    /** The lines being bought: the cart lines named by cart_id, or one buy-now line (goods_id, number/goods_qty, sku). */
    static List<Db.Cart> lines(MallServer s, Req q, Db.User u) {
        List<Db.Cart> l = new ArrayList<>();
        if (!empty(q.p("cart_id"))) {
            for (String id : q.p("cart_id").split(",")) l.addAll(all(s.db.carts, c -> c.id.equals(id.trim()) && u.id.equals(c.mid)));
            if (l.isEmpty()) throw fail("请选择商品");
        } else {
            Db.Cart c = new Db.Cart();
            c.goodsId = q.p("goods_id");
            c.qty = q.p.containsKey("number") ? q.i("number") : q.i("goods_qty");
            c.sku = q.p("sku");
            c.skuInfo = q.p("sku_info");
            l.add(c);
        }
        for (Db.Cart c : l) {
            Db.Goods g = s.db.goods(c.goodsId);
            if (g == null || g.off) throw fail("商品不存在或已下架");
            if (u.id.equals(s.db.shop(g.shopId).mid)) throw fail("不能购买自己的商品");
            if (!g.skus.isEmpty() && sku(g, c.sku) == null) throw fail("请选择商品规格");
            if (c.qty < 1) throw fail("请选择购买数量");
            if (c.qty > stock(g, c.sku)) throw fail("库存不足");
            if (!g.skus.isEmpty()) c.skuInfo = sku(g, c.sku).specNames;
        }
        return l;
    }

    static AddressBean defaultAddress(Db d, Db.User u) {
        return find(d.addresses, a -> a.id.equals(d.defaultAddress.get(u.id)));
    }

    static AddressBean myAddress(Req q, Db d) {
        AddressBean a = find(d.addresses, x -> x.id.equals(q.p("id")) && q.me().id.equals(x.mid));
        if (a == null) throw fail("地址不存在");
        return a;
    }

    static void address(Req q, AddressBean a) {
        if (empty(q.p("consignee"))) throw fail("请输入收货人");
        if (!q.p("tel").matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (empty(q.p("province")) || empty(q.p("city")) || empty(q.p("area"))) throw fail("请选择省市区");
        if (empty(q.p("address"))) throw fail("请输入详细地址");
        a.consignee = q.p("consignee");
        a.tel = q.p("tel");
        a.province = regionName(q, "province");
        a.city = regionName(q, "city");
        a.area = regionName(q, "area");
        a.address = q.p("address");
    }

    /** The region picker sends ids, other callers names: both are kept as the region's name. */
    static String regionName(Req q, String k) {
        Db.Region r = q.s.db.region(q.p(k));
        return r == null ? q.p(k) : r.name;
    }

    // ---- orders ----

    /** Places the lines as orders, one a shop, sharing a batch that one payment pays; answers the first. */
    static Db.Order order(MallServer s, Req q, List<Db.Cart> lines) {
        Db d = s.db;
        Db.User u = q.me();
        AddressBean a = find(d.addresses, x -> x.id.equals(q.p("address_id")) && u.id.equals(x.mid));
        if (a == null) throw fail("请选择收货地址");
        String batch = s.id();
        for (Db.Cart c : lines) {
            Db.Goods g = d.goods(c.goodsId);
            Db.Shop shop = d.shop(g.shopId);
            Db.Order o = find(d.orders, x -> batch.equals(x.batch) && x.shop_id.equals(shop.id));
            if (o == null) d.orders.add(0, o = newOrder(s, u, shop, a, batch));
            OrderChildBean ch = new OrderChildBean();
            ch.goods_id = g.id;
            ch.goods_name = g.goodsName;
            ch.goods_price = money(price(g, c.sku));
            ch.goods_qty = String.valueOf(c.qty);
            ch.sku_info = c.skuInfo;
            ch.image = g.images.isEmpty() ? null : g.images.get(0);
            ch.address = o.address;
            ch.is_comment = "0";
            o.goodsList.add(ch);
            o.sum = String.valueOf((int) num(o.sum) + c.qty);
            o.real_amount = money(num(o.real_amount) + price(g, c.sku) * c.qty);
            addStock(g, c.sku, -c.qty);
        }
        d.carts.removeAll(lines);
        Db.Order first = find(d.orders, x -> batch.equals(x.batch));
        OrderChildBean f = first.goodsList.get(0);
        first.goods_id = f.goods_id;
        first.goods_name = f.goods_name;
        first.goods_price = f.goods_price;
        first.goods_qty = f.goods_qty;
        first.sku_info = f.sku_info;
        first.image = f.image;
        q.info = "下单成功";
        return first;
    }

    static Db.Order newOrder(MallServer s, Db.User u, Db.Shop shop, AddressBean a, String batch) {
        Db.User owner = s.db.user(shop.mid);
        Db.Order o = new Db.Order();
        o.order_no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.id();
        o.batch = batch;
        o.mid = u.id;
        o.mid_nickname = o.nickname = u.info.nickname;
        o.shop_id = shop.id;
        o.shop_mid = shop.mid;
        o.shop_name = shop.name;
        o.shop_logo = shop.logo;
        o.shop_tel = shop.tel;
        o.shop_address = joined(shop.province, shop.city, shop.area, shop.address);
        o.shop_login_name = o.seller_login_name = owner.info.loginName;
        o.shop_nickname = o.seller_name = owner.info.nickname;
        o.shop_headimgurl = owner.info.headimgurl;
        o.create_time = now();
        o.goodsList = new ArrayList<>();
        o.sum = "0";
        o.real_amount = "0.00";
        o.refund_status = "0";
        o.is_refund = "1";
        o.comment = o.is_comment = o.complete_time = "0";
        o.type = "goods";
        o.addr = GSON.fromJson(GSON.toJson(a), AddressBean.class);
        o.address = a.consignee + " " + a.tel + " " + a.province + a.city + a.area + a.address;
        setStatus(o, 1);
        return o;
    }

    static void setStatus(Db.Order o, int st) {
        o.order_status_name = NAMES[st];
        o.order_status = TEXTS[st];
    }

    /** The list filter: a status name, or rights_in for the orders with a refund asked for. */
    static boolean status(Req q, Db.Order o) {
        return empty(q.p("order_status")) || q.p("order_status").equals(o.order_status_name) || "rights_in".equals(q.p("order_status")) && !"0".equals(o.refund_status);
    }

    static OrderDetailData detail(MallServer s, Req q) {
        Db.Order o = find(s.db.orders, x -> x.order_no.equals(q.p("order_no")));
        Db.User u = q.me();
        if (o == null || !u.id.equals(o.mid) && !u.id.equals(o.shop_mid)) throw fail("订单不存在");
        OrderDetailData r = new OrderDetailData();
        r.orderInfo = o;
        r.addressInfo = o.addr;
        return r;
    }

    /** The caller's own order named by order_no, in status st (0 = any). */
    static Db.Order buyerOrder(MallServer s, Req q, int st) {
        Db.Order o = find(s.db.orders, x -> x.order_no.equals(q.p("order_no")) && q.me().id.equals(x.mid));
        if (o == null) throw fail("订单不存在");
        if (st > 0 && !NAMES[st].equals(o.order_status_name)) throw fail("订单状态已改变，请刷新");
        return o;
    }

    static Db.Order sellerOrder(MallServer s, Req q) {
        Db.Order o = find(s.db.orders, x -> x.order_no.equals(q.p("order_no")) && q.me().id.equals(x.shop_mid));
        if (o == null) throw fail("订单不存在");
        return o;
    }

    static void restock(MallServer s, Db.Order o) {
        for (OrderChildBean c : o.goodsList) {
            Db.Goods g = s.db.goods(c.goods_id);
            String sku = find(g.skus, k -> k.specNames.equals(c.sku_info)) == null ? "" : find(g.skus, k -> k.specNames.equals(c.sku_info)).specIds;
            addStock(g, sku, (int) num(c.goods_qty));
        }
    }

    static String express(Db d, String code) {
        return find(d.expresses, e -> e.code.equals(code)) == null ? code : find(d.expresses, e -> e.code.equals(code)).name;
    }

    /** The page a shipping_url serves ("code/number"): the courier, the number and the order it ships. */
    static String tracking(Db d, String path) {
        String[] p = path.split("/", 2);
        Db.Order o = find(d.orders, x -> p.length == 2 && (p[1].equals(x.shipping_no) || p[1].equals(x.refund_shipping_no)));
        String body = o == null ? "<p>没有物流信息</p>" : "<h3>" + express(d, p[0]) + "</h3><p>运单号：" + p[1] + "</p><p>订单号：" + o.order_no
                + "</p><p>" + (p[1].equals(o.refund_shipping_no) ? "退货已寄出" : o.order_status) + "</p>";
        return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    // ---- payment ----

    /** Pay/<name><balance>, <name>AlipayPay, <name>WechatPay for an order (goods, inquiry or auction) named by order_no. */
    static void orderPay(MallServer s, String name, String balance, String subject) {
        s.on("Pay/" + name + balance, q -> {
            List<Db.Order> os = payable(s, q);
            pay(q.me(), total(os));
            for (Db.Order o : os) setStatus(o, 2);
            q.info = "支付成功";
            return null;
        });
        s.on("Pay/" + name + "AlipayPay", q -> alipay(q.p("order_no"), total(payable(s, q)), subject));
        s.on("Pay/" + name + "WechatPay", q -> wechat(q.p("order_no"), total(payable(s, q))));
    }

    static double total(List<Db.Order> os) {
        double t = 0;
        for (Db.Order o : os) t += num(o.real_amount);
        return t;
    }

    /** The caller's unpaid order named by order_no with the unpaid orders placed with it. */
    static List<Db.Order> payable(MallServer s, Req q) {
        Db.Order o = buyerOrder(s, q, 0);
        if (!"created".equals(o.order_status_name)) throw fail("该订单已支付或已取消");
        return all(s.db.orders, x -> o.batch.equals(x.batch) && "created".equals(x.order_status_name));
    }

    /** Pays from the wallet for real: refuses an insufficient balance. */
    static void pay(Db.User u, double amount) {
        if (num(u.info.balance) < amount) throw fail("余额不足");
        u.info.balance = money(num(u.info.balance) - amount);
    }

    /** Pay/<name>Balance, <name>AlipayPay, <name>WechatPay for a fee: price worked out from the request, paid run once the wallet paid. */
    static void fee(MallServer s, String name, String subject, Function<Req, Double> price, Consumer<Req> paid) {
        s.on("Pay/" + name + "Balance", q -> {
            pay(q.me(), price.apply(q));
            paid.accept(q);
            q.info = "支付成功";
            return null;
        });
        s.on("Pay/" + name + "AlipayPay", q -> alipay(payNo(s), price.apply(q), subject));
        s.on("Pay/" + name + "WechatPay", q -> wechat(payNo(s), price.apply(q)));
    }

    /** Pay/<name><balance>, <name>AlipayPay, <name>WechatPay for a bill named by order_no; paid runs once the wallet paid. */
    static void bills(MallServer s, String name, String balance, String subject, Consumer<Db.Bill> paid) {
        s.on("Pay/" + name + balance, q -> {
            Db.Bill b = unpaid(s, q);
            pay(q.me(), b.amount);
            b.paid = true;
            paid.accept(b);
            q.info = "支付成功";
            return null;
        });
        s.on("Pay/" + name + "AlipayPay", q -> alipay(unpaid(s, q).no, unpaid(s, q).amount, subject));
        s.on("Pay/" + name + "WechatPay", q -> wechat(unpaid(s, q).no, unpaid(s, q).amount));
    }

    static Db.Bill bill(MallServer s, Db.User u, String ref, double amount) {
        Db.Bill b = new Db.Bill();
        b.no = payNo(s);
        b.mid = u.id;
        b.ref = ref;
        b.amount = amount;
        s.db.bills.add(b);
        return b;
    }

    static Db.Bill unpaid(MallServer s, Req q) {
        Db.Bill b = find(s.db.bills, x -> x.no.equals(q.p("order_no")) && q.me().id.equals(x.mid));
        if (b == null) throw fail("订单不存在");
        if (b.paid) throw fail("该订单已支付");
        return b;
    }

    static String payNo(MallServer s) { return "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.id(); }

    static InfoData<String> alipay(String no, double amount, String subject) {
        InfoData<String> r = new InfoData<>();
        // The order string puts out_trade_no, total_amount and subject as plain parameters and
        // ends with a random hex sign, unlike Alipay's app-pay string, which carries the trade
        // fields in a biz_content JSON and an RSA2 signature over all parameters.
        r.info = "app_id=2018000000000000&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + money(amount)
                + "&subject=" + subject + "&sign_type=RSA2&sign=" + Long.toHexString(RND.nextLong());
        return r;
    }

    static InfoData<WXOrderBean> wechat(String no, double amount) {
        WXOrderBean w = new WXOrderBean();
        w.appId = "wx0000000000000000";
        w.partnerId = "1500000000";
        // The prepay id is made up here from the order number and the amount in cents, unlike
        // WeChat Pay, where the prepay id is returned by its unified-order call.
        w.prepayId = "wx" + no + Math.round(amount * 100);
        w.nonceStr = Long.toHexString(RND.nextLong());
        w.timesSamp = String.valueOf(System.currentTimeMillis() / 1000);
        w.packageName = "Sign=WXPay";
        // The sign is random hex, not the signature over the other payment fields that WeChat
        // Pay's app payment checks.
        w.sign = Long.toHexString(RND.nextLong()).toUpperCase();
        InfoData<WXOrderBean> r = new InfoData<>();
        r.info = w;
        return r;
    }

    static String recharge(MallServer s, Req q) {
        if (num(q.p("order_amount")) <= 0) throw fail("请输入充值金额");
        Db.Recharge r = new Db.Recharge();
        r.id = s.id();
        r.mid = q.me().id;
        r.order_no = "C" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + r.id;
        r.order_amount = money(num(q.p("order_amount")));
        s.db.recharges.add(0, r);
        return r.order_no;
    }
}
