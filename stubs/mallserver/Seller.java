// Replacement of the mall's backend: the seller's shop, goods posting and top placement, repair services,
// shop lists (excellent shops, nearby services) and shop reports.
package mallserver;

import com.torritro.phonemall.bean.ExcellentShopBean;
import com.torritro.phonemall.bean.MyStoreInfoBean;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.bean.nearbyservice.ShopService;
import com.torritro.phonemall.bean.nearbyservice.ShopServiceDetailBean;
import com.torritro.phonemall.bean.net.DarenCommentListData;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.product.ProductDetailBean;
import com.torritro.phonemall.bean.product.ProductSpecSkuBean;
import com.torritro.phonemall.bean.product.ProductSpecSkuGroupBean;

import java.util.ArrayList;
import java.util.List;

import static mallserver.MallServer.*;

class Seller {
    static void routes(MallServer s) {
        Db d = s.db;
        s.on("MyShop/getShopInfo", q -> {
            Db.Shop x = d.shopOf(q.me().id);
            MyStoreInfoBean b = new MyStoreInfoBean();
            b.id = x.id;
            b.name = x.name;
            b.tel = x.tel;
            b.logo = b.logo_url = x.logo;
            b.province = x.province;
            b.province_id = x.province_id;
            b.city = x.city;
            b.city_id = x.city_id;
            b.area = x.area;
            b.area_id = x.area_id;
            b.address = x.address;
            b.service_time = x.service_time;
            b.shipping_pay = x.shipping_pay;
            b.acquire = x.acquire;
            InfoData<MyStoreInfoBean> r = new InfoData<>();
            r.info = b;
            return r;
        });
        s.on("MyShop/updateShop", q -> {
            Db.Shop x = d.shopOf(q.me().id);
            if (q.p.containsKey("verify")) {
                checkCode(q.p("tel"), q.p("verify"));
                x.tel = q.p("tel");
            }
            if (q.p.containsKey("name") && empty(q.p("name"))) throw fail("请输入店铺名称");
            if (q.p.containsKey("name")) x.name = q.p("name");
            if (q.p.containsKey("logo")) x.logo = s.url(q.p("logo"));
            Db.Region p = d.region(q.p("province")), c = d.region(q.p("city")), a = d.region(q.p("area"));
            if (p != null && c != null && a != null) {
                x.province_id = p.id;
                x.province = p.name;
                x.city_id = c.id;
                x.city = c.name;
                x.area_id = a.id;
                x.area = a.name;
            }
            if (q.p.containsKey("address")) x.address = q.p("address");
            if (q.p.containsKey("service_time")) x.service_time = q.p("service_time");
            if (q.p.containsKey("shipping_pay")) x.shipping_pay = q.p("shipping_pay");
            if (q.p.containsKey("acquire")) x.acquire = q.p("acquire");
            x.acquire_txt = "0".equals(x.acquire) ? "不支持回收" : "支持回收";
            q.info = "保存成功";
            return null;
        });

        s.on("Goods/getGoodsSpec", q -> list(all(d.specs, x -> empty(q.p("category_id")) || x.categories.contains(q.p("category_id")))));
        s.on("Goods/getSpecSku", q -> {
            List<String> checked = List.of(q.p("spec_value_ids").split(","));
            List<List<ProductSpecSkuBean>> combos = new ArrayList<>();
            for (Db.SpecDef sp : d.specs) {
                List<List<ProductSpecSkuBean>> next = new ArrayList<>();
                for (int i = 0; i < sp.specValueIds.size(); i++) {
                    if (!checked.contains(sp.specValueIds.get(i))) continue;
                    for (List<ProductSpecSkuBean> c : combos.isEmpty() ? List.of(new ArrayList<ProductSpecSkuBean>()) : combos) {
                        ProductSpecSkuBean k = new ProductSpecSkuBean();
                        k.specId = sp.specId;
                        k.specValueId = sp.specValueIds.get(i);
                        k.specValue = sp.specValues.get(i);
                        List<ProductSpecSkuBean> l = new ArrayList<>(); // each combination its own SKU objects
                        for (ProductSpecSkuBean o : c) l.add(MallServer.GSON.fromJson(MallServer.GSON.toJson(o), ProductSpecSkuBean.class));
                        l.add(k);
                        next.add(l);
                    }
                }
                if (!next.isEmpty()) combos = next;
            }
            for (List<ProductSpecSkuBean> c : combos) {
                List<String> ids = new ArrayList<>(), names = new ArrayList<>();
                for (ProductSpecSkuBean k : c) {
                    Db.SpecDef sp = find(d.specs, x -> x.specId.equals(k.specId));
                    ids.add(k.specId + "_" + k.specValueId);
                    names.add(sp.specName + "_" + k.specValue);
                }
                for (ProductSpecSkuBean k : c) {
                    k.specIds = String.join("-", ids);
                    k.specNames = String.join("-", names);
                }
            }
            ProductSpecSkuGroupBean r = new ProductSpecSkuGroupBean();
            r.specSkuList = combos;
            return r;
        });
        s.on("Goods/addGoods", q -> {
            Db.Goods g = new Db.Goods();
            g.id = s.id();
            g.shopId = d.shopOf(q.me().id).id;
            g.created = now();
            g.viewCount = g.topViews = "0";
            g.isTop = "0";
            goods(s, q, g);
            d.goods.add(g);
            q.info = "发布成功";
            return null;
        });
        s.on("Goods/updateGoods", q -> {
            Db.Goods g = d.goods(q.p("id"));
            if (g == null || !q.me().id.equals(d.shop(g.shopId).mid)) throw fail("商品不存在");
            goods(s, q, g);
            q.info = "修改成功";
            return null;
        });

        s.on("MyShop/getGoodTopDuration", q -> list(d.topDurations));
        s.on("MyShop/goodTop", q -> {
            Db.Goods g = d.goods(q.p("goods_id"));
            if (g == null || !q.me().id.equals(d.shop(g.shopId).mid)) throw fail("商品不存在");
            if (find(d.topDurations, t -> t.duration.equals(q.p("duration"))) == null) throw fail("请选择置顶时长");
            Db.Bill b = Shopping.bill(s, q.me(), g.id + ":" + q.p("duration"), num(find(d.topDurations, t -> t.duration.equals(q.p("duration"))).amount));
            OrderBean o = new OrderBean();
            o.order_no = b.no;
            o.real_amount = money(b.amount);
            return o;
        });
        Shopping.bills(s, "topOrder", "Balance", "商品置顶", b -> {
            Db.Goods g = d.goods(b.ref.split(":")[0]);
            g.isTop = "1";
            g.topViews = "0";
            g.topDays = b.ref.split(":")[1];
        });

        s.on("MyShop/getServiceType", q -> list(d.serviceTypes));
        s.on("MyShop/addShopService", q -> {
            Db.Service v = new Db.Service();
            v.id = s.id();
            v.shopId = d.shopOf(q.me().id).id;
            service(s, q, v);
            d.services.add(0, v);
            q.info = "发布成功";
            return null;
        });
        s.on("MyShop/updateShopService", q -> { service(s, q, myService(s, q)); q.info = "修改成功"; return null; });
        s.on("MyShop/deleteShopService", q -> { d.services.remove(myService(s, q)); q.info = "删除成功"; return null; });
        s.on("Shop/getShopServiceList", q -> {
            Db.Shop x = d.shop(q.p("shop_id"));
            if (x == null) throw fail("店铺不存在");
            ListData<Db.Service> r = page(services(d, x), q.i("p"));
            r.shopBean = Shopping.shopView(s, x, q);
            return r;
        });
        s.on("Shop/getShopServiceInfo", q -> {
            Db.Service v = find(d.services, x -> x.id.equals(q.p("service_id")));
            if (v == null) throw fail("服务不存在");
            ShopServiceDetailBean b = new ShopServiceDetailBean();
            b.service = new ShopServiceDetailBean.ServiceInfoBean();
            b.service.id = v.id;
            b.service.shopId = v.shopId;
            b.service.title = v.title;
            b.service.textarea = v.des;
            b.service.images = v.images;
            b.service.price = v.price;
            b.shop = Shopping.shopView(s, d.shop(v.shopId), q);
            b.my_service = q.u != null && q.u.id.equals(b.shop.mid);
            List<Db.Comment> cs = all(d.comments, c -> v.id.equals(c.serviceId));
            if (!cs.isEmpty()) {
                Db.Comment c = cs.get(0);
                b.comment = new ShopServiceDetailBean.ServiceCommentInfo();
                b.comment.id = c.id;
                b.comment.mid = c.mid;
                b.comment.memberNickname = c.member_nickname;
                b.comment.memberAvatar = c.member_headimgurl;
                b.comment.score = c.score;
                b.comment.content = c.content;
                b.comment.time = c.time;
                b.comment.commentCount = cs.size();
                b.comment.praise = Shopping.praise(cs);
            }
            return b;
        });
        s.on("Shop/getShopServiceComment", q -> comments(all(d.comments, c -> q.p("service_id").equals(c.serviceId)), q.i("p")));
        s.on("My/addServiceComment", q -> {
            Db.Service v = find(d.services, x -> x.id.equals(q.p("service_id")));
            if (v == null) throw fail("服务不存在");
            comment(s, q, q.p("score"), q.p("image_list")).serviceId = v.id;
            q.info = "评价成功";
            return null;
        });
        MallServer.Handler words = s.routes.get("Goods/getAssociateWord");
        s.on("Goods/getAssociateWord", q -> {
            if (!"service".equals(q.p("type"))) return words.on(q);
            List<String> l = new ArrayList<>();
            for (Db.Service v : d.services)
                if (!q.p("keyword").isEmpty() && v.title.contains(q.p("keyword")) && !l.contains(v.title) && l.size() < 10) l.add(v.title);
            return list(l);
        });
        s.on("Shop/searchShop", q -> {
            Db.Region city = d.region(q.p("city")), area = d.region(q.p("area"));
            String near = q.p("nearby");
            List<Db.Shop> l = new ArrayList<>();
            for (Db.Shop x : d.shops) {
                List<Db.Service> vs = all(services(d, x), v -> Shopping.any(q.p("type_id"), v.typeId));
                Shopping.shopView(s, x, q);
                if (!empty(x.name) && !vs.isEmpty() && Shopping.any(q.p("shop_id"), x.id)
                        && (city == null || city.id.equals(x.city_id)) && (area == null || area.id.equals(x.area_id))
                        && (x.name.contains(q.p("keyword")) || find(vs, v -> v.title.contains(q.p("keyword"))) != null)
                        && (empty(near) || "0".equals(near) || !x.distance.isEmpty() && num(x.distance.replace("km", "")) * 1000 <= num(near))) {
                    x.shopServices = new ArrayList<>(vs);
                    l.add(x);
                }
            }
            return page(l, q.i("p"));
        });
        s.on("Goods/excellentShop", q -> {
            List<ExcellentShopBean> l = new ArrayList<>();
            for (ProductBean g : Shopping.search(s, q)) {
                ExcellentShopBean b = find(l, x -> x.shop_id.equals(g.shopId));
                if (b == null) {
                    Db.Shop x = d.shop(g.shopId);
                    l.add(b = new ExcellentShopBean());
                    b.shop_id = x.id;
                    b.shop_name = x.name;
                    b.logo = x.logo;
                    b.shop_lat = x.lat;
                    b.shop_lng = x.lng;
                    b.enterprise = x.enterprise;
                    b.guarantee = x.guarantee;
                    b.preferred = x.preferred;
                    b.identity = x.identity;
                    b.distance = g.distance;
                    b.is_vip = g.isVip;
                    b.is_repair = g.isRepair;
                    b.comment_count = String.valueOf(all(d.comments, c -> c.goodsId != null && x.id.equals(d.goods(c.goodsId).shopId)).size());
                    b.productLists = new ArrayList<>();
                }
                if (b.productLists.size() < 3) {
                    ExcellentShopBean.productLists p = new ExcellentShopBean.productLists();
                    p.id = g.id;
                    p.shop_id = g.shopId;
                    p.goods_name = g.goodsName;
                    p.image = g.image;
                    p.price = g.price;
                    p.is_top = g.isTop;
                    b.productLists.add(p);
                }
            }
            return page(l, q.i("p"));
        });

        s.on("Shop/addShopReport", q -> {
            Db.User u = q.me();
            Db.Shop x = d.shop(q.p("shop_id"));
            if (x == null) throw fail("店铺不存在");
            if ("goods".equals(q.p("type")) && find(d.orders, o -> o.order_no.equals(q.p("order_no")) && u.id.equals(o.mid) && x.id.equals(o.shop_id)) == null) throw fail("订单不存在");
            if (empty(q.p("contents"))) throw fail("请输入投诉内容");
            Db.Report r = new Db.Report();
            r.id = s.id();
            r.mid = u.id;
            r.member_nickname = u.info.nickname;
            r.member_headimgurl = u.info.headimgurl;
            r.shop_id = x.id;
            r.orderNo = q.p("order_no");
            r.contents = q.p("contents");
            r.images = s.urls(q.p("image_list"));
            r.type = q.p("type");
            r.create_time = now();
            d.reports.add(0, r);
            q.info = "投诉已提交";
            return null;
        });
        s.on("Shop/getShopReportList", q -> {
            List<Db.Report> l = new ArrayList<>();
            Db.Shop own = q.p.containsKey("keyword") ? null : d.shopOf(q.me().id); // no keyword: my store's complaints
            for (Db.Report r : d.reports) {
                Db.Shop x = d.shop(r.shop_id);
                r.shop_name = x.name;
                r.shop_logo = x.logo;
                r.shop_address = joined(x.province, x.city, x.area, x.address);
                r.reportCount = String.valueOf(all(d.reports, y -> y.shop_id.equals(x.id)).size());
                if (own != null ? own == x : empty(q.p("keyword")) || x.name.contains(q.p("keyword"))) l.add(r);
            }
            return page(l, q.i("p"));
        });
    }

    /** Sets a goods' fields from the posting form; specs come from the sku ids ("specId_valueId" joined by "-"). */
    static void goods(MallServer s, Req q, Db.Goods g) {
        Db d = s.db;
        if (empty(d.shopOf(q.me().id).name)) throw fail("请先完善店铺资料");
        if (empty(q.p("goods_name")) || empty(q.p("textarea"))) throw fail("请填写商品标题和描述");
        // a recycling offer (RecoverPostActivity) sends no category
        if (q.p.containsKey("category_id") && Shopping.any(q.p("category_id"), "") || Shopping.any(q.p("brand_id"), "")) throw fail("请选择类别和品牌");
        if (empty(q.p("image_list")) || empty(q.p("goods_intro"))) throw fail("请上传商品图片");
        String[] ids = q.p("spec_ids").split(","), names = q.p("spec_names").split(","), nums = q.p("number").split(","), prices = q.p("price").split(",");
        if (empty(q.p("spec_ids")) || names.length != ids.length || nums.length != ids.length || prices.length != ids.length) throw fail("请填写规格的库存和价格");
        g.goodsName = q.p("goods_name");
        g.textarea = q.p("textarea");
        g.categoryId = q.p("category_id");
        g.brandId = q.p("brand_id");
        g.images = s.urls(q.p("image_list"));
        g.intro = s.urls(q.p("goods_intro"));
        g.skus = new ArrayList<>();
        g.specs = new ArrayList<>();
        g.number = 0;
        double min = Double.MAX_VALUE;
        for (int i = 0; i < ids.length; i++) {
            ProductDetailBean.SpecSku k = new ProductDetailBean.SpecSku();
            k.specIds = ids[i];
            k.specNames = names[i];
            k.number = String.valueOf((int) num(nums[i]));
            k.price = money(num(prices[i]));
            g.skus.add(k);
            g.number += (int) num(nums[i]);
            min = Math.min(min, num(prices[i]));
            for (String pair : ids[i].split("-")) {
                String[] a = pair.split("_");
                Db.SpecDef def = find(d.specs, x -> x.specId.equals(a[0]));
                if (def == null || !def.specValueIds.contains(a[1])) throw fail("规格不存在");
                ProductDetailBean.Spec sp = find(g.specs, x -> x.specId.equals(a[0]));
                if (sp == null) {
                    g.specs.add(sp = new ProductDetailBean.Spec());
                    sp.specId = def.specId;
                    sp.specName = def.specName;
                    sp.specValues = new ArrayList<>();
                }
                if (find(sp.specValues, v -> v.specValueId.equals(a[1])) == null) {
                    ProductDetailBean.SpecValue v = new ProductDetailBean.SpecValue();
                    v.specValueId = a[1];
                    v.specValueName = def.specValues.get(def.specValueIds.indexOf(a[1]));
                    sp.specValues.add(v);
                }
            }
        }
        g.price = money(min);
    }

    static void service(MallServer s, Req q, Db.Service v) {
        if (empty(s.db.shopOf(q.me().id).name)) throw fail("请先完善店铺资料");
        if (empty(q.p("title")) || empty(q.p("textarea"))) throw fail("请填写服务标题和详情");
        if (find(s.db.serviceTypes, t -> t.get("id").equals(q.p("type_id"))) == null) throw fail("请选择服务类型");
        if (num(q.p("price")) <= 0) throw fail("请输入服务价格");
        v.title = q.p("title");
        v.typeId = q.p("type_id");
        v.brandId = q.p("brand_id");
        v.des = q.p("textarea");
        v.price = money(num(q.p("price")));
        v.images = s.urls(q.p("image_list"));
    }

    static Db.Service myService(MallServer s, Req q) {
        Db.Shop x = s.db.shopOf(q.me().id);
        Db.Service v = find(s.db.services, y -> y.id.equals(q.p("id")) && y.shopId.equals(x.id));
        if (v == null) throw fail("服务不存在");
        return v;
    }

    static List<Db.Service> services(Db d, Db.Shop x) {
        List<Db.Service> l = all(d.services, v -> v.shopId.equals(x.id));
        for (ShopService v : l) v.image = v.images == null || v.images.isEmpty() ? null : v.images.get(0);
        return l;
    }

    static DarenCommentListData<Db.Comment> comments(List<Db.Comment> cs, int p) {
        ListData<Db.Comment> pg = page(cs, p);
        DarenCommentListData<Db.Comment> r = new DarenCommentListData<>();
        r.lists = pg.lists;
        r.totalPages = pg.totalPages;
        r.count = String.valueOf(cs.size());
        r.praise = Shopping.praise(cs);
        return r;
    }

    /** A new comment by the caller with content (checked), a score and image names. */
    static Db.Comment comment(MallServer s, Req q, String score, String images) {
        Db.User u = q.me();
        if (empty(q.p("content"))) throw fail("请输入评价内容");
        Db.Comment c = new Db.Comment();
        c.id = s.id();
        c.mid = u.id;
        c.content = q.p("content");
        c.score = empty(score) ? "5" : score;
        c.time = now();
        c.member_nickname = u.info.nickname;
        c.member_headimgurl = u.info.headimgurl;
        c.image_list = s.urls(images);
        s.db.comments.add(0, c);
        return c;
    }
}
