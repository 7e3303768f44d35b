// Replacement of the mall's backend: expert videos, after-sales requests, advertising and warranty-query credits.
package mallserver;

import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.QueryNumber;
import com.torritro.phonemall.bean.QueryPrice;
import com.torritro.phonemall.bean.VideoBean;
import com.torritro.phonemall.bean.advertisement.AdDetailBean;
import com.torritro.phonemall.bean.net.DarenDetailData;
import com.torritro.phonemall.bean.net.DarenListData;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.video.AdvBean;

import java.util.List;
import java.util.Map;

import static mallserver.MallServer.*;

class Extra {
    static void routes(MallServer s) {
        Db d = s.db;
        s.on("Video/getVideoCategory", q -> list(d.videoCategories));
        s.on("Video/getVideoList", q -> {
            List<Db.Video> l = all(d.videos, v -> Shopping.any(q.p("type_id"), v.typeId) && v.title.contains(q.p("keyword")));
            ListData<Db.Video> pg = page(l, q.i("p"));
            DarenListData<Db.Video> r = new DarenListData<>();
            for (Db.Video v : pg.lists) video(s, v, q);
            r.lists = pg.lists;
            r.totalPages = pg.totalPages;
            r.advlists = d.videoAdvs;
            return r;
        });
        s.on("Video/getVideoInfo", q -> {
            DarenDetailData<VideoBean> r = new DarenDetailData<>();
            r.info = video(s, myVideo(s, q, "video_id", false), q);
            r.advInfo = GSON.fromJson(GSON.toJson(d.videoAdv), AdvBean.class);
            return r;
        });
        s.on("Video/getVideoComment", q -> Seller.comments(all(d.comments, c -> q.p("video_id").equals(c.videoId)), q.i("p")));
        s.on("Video/addVideoComment", q -> {
            Db.Video v = myVideo(s, q, "video_id", false);
            Seller.comment(s, q, q.p("score"), q.p("image_list")).videoId = v.id;
            q.info = "评价成功";
            return null;
        });
        s.on("Order/addVideoOrder", q -> {
            Db.Video v = video(s, myVideo(s, q, "video_id", false), q);
            if (v.is_oneself == 1 || v.is_watch == 1) throw fail("您已可以观看该视频");
            OrderBean o = new OrderBean();
            o.order_no = Shopping.bill(s, q.me(), v.id, v.price).no;
            o.real_amount = money(v.price);
            return o;
        });
        Shopping.bills(s, "videoOrder", "Balance", "视频", b -> {
            Db.Video v = find(d.videos, x -> x.id.equals(b.ref));
            v.buyers.add(b.mid);
            Db.User owner = d.user(v.sendId);
            owner.info.balance = money(num(owner.info.balance) + b.amount * (1 - num(d.config.videoCommission)));
        });
        s.on("Video/getMyVideoList", q -> {
            List<Db.Video> l = all(d.videos, v -> q.me().id.equals(v.sendId) && Shopping.any(q.p("type_id"), v.typeId));
            for (Db.Video v : l) video(s, v, q);
            return page(l, q.i("p"));
        });
        s.on("Video/addVideo", q -> {
            Db.Video v = new Db.Video();
            v.id = s.id();
            v.sendId = q.me().id;
            v.time = now();
            videoForm(s, q, v);
            d.videos.add(0, v);
            q.info = "发布成功";
            return null;
        });
        s.on("Video/updateVideo", q -> { videoForm(s, q, myVideo(s, q, "id", true)); q.info = "修改成功"; return null; });
        s.on("Video/deleteVideo", q -> { d.videos.remove(myVideo(s, q, "id", true)); q.info = "删除成功"; return null; });

        s.on("Order/getCustomerServiceType", q -> list(d.csTypes));
        s.on("Order/addCustomerServiceOrder", q -> {
            Db.Order o = Shopping.buyerOrder(s, q, 0);
            if ("created".equals(o.order_status_name) || "canceled".equals(o.order_status_name)) throw fail("该订单当前不能申请售后");
            Map<String, String> t = find(d.csTypes, x -> x.get("id").equals(q.p("type_id")));
            if (t == null) throw fail("请选择售后类型");
            if (empty(q.p("problem"))) throw fail("请描述遇到的问题");
            Db.Order c = GSON.fromJson(GSON.toJson(o), Db.Order.class);
            c.order_status = "created";
            c.complete_time = "0";
            c.create_time = now();
            c.problem = q.p("problem");
            c.type = t.get("name");
            c.repair_order_no = "S" + s.id();
            c.image_list = s.urls(q.p("image_list"));
            c.mid = o.mid;
            d.csOrders.removeIf(x -> x.order_no.equals(o.order_no));
            d.csOrders.add(0, c);
            o.order_status = "申请售后";
            q.info = "提交成功";
            return null;
        });
        s.on("Order/getCustomerServiceOrderList", q -> {
            String me = q.me().id;
            boolean open = "rights_in".equals(q.p("order_status"));
            List<Db.Order> l = all(d.orders, o -> me.equals(o.mid) && (open ? "1".equals(o.refund_status) : !"0".equals(o.refund_status)));
            if (!open) l.addAll(all(d.csOrders, o -> me.equals(o.mid)));
            return page(l, q.i("p"));
        });
        s.on("Order/getCustomerServiceOrderInfo", q -> {
            InfoData<Db.Order> r = new InfoData<>();
            r.info = find(d.csOrders, o -> o.order_no.equals(q.p("order_no")) && q.me().id.equals(o.mid));
            if (r.info == null) r.info = Shopping.buyerOrder(s, q, 0);
            return r;
        });

        s.on("Adv/getAdvPosition", q -> list(all(d.advPositions, x -> Shopping.any(q.p("type"), x.type))));
        s.on("Adv/getAdvRule", q -> list(d.advRules));
        s.on("Adv/addAdvOrder", q -> {
            Db.AdPos pos = find(d.advPositions, x -> x.id.equals(q.p("adv_id")));
            if (pos == null) throw fail("请选择广告位");
            if (empty(q.p("date")) || find(d.advRules, x -> x.start_time.equals(q.p("start_time"))) == null) throw fail("请选择投放时间");
            if (empty(q.p("image_list"))) throw fail("请上传广告图片");
            Db.Ad a = new Db.Ad();
            a.id = s.id();
            a.mid = q.me().id;
            a.adPosition = pos.name;
            a.time = q.p("date") + " " + q.p("start_time") + "-" + q.p("end_time");
            a.days = q.p("end_time").compareTo(q.p("start_time")) > 0 ? 1 : 2; // the days it shows on: the date, and the next one when the slot runs past midnight
            a.image = s.urls(q.p("image_list")).get(0);
            a.contents = q.p("contents");
            a.amount = money(num(find(d.advRules, x -> x.start_time.equals(q.p("start_time"))).price));
            a.status = "待支付";
            a.orderStatus = "created";
            a.orderNo = Shopping.bill(s, q.me(), a.id, num(a.amount)).no;
            d.ads.add(0, a);
            return a.orderNo;
        });
        Shopping.bills(s, "advOrder", "Balance", "广告投放", b -> {
            Db.Ad a = find(d.ads, x -> x.id.equals(b.ref));
            a.status = "待投放";
            a.orderStatus = "payed";
        });
        s.on("Adv/getAdvList", q -> page(all(d.ads, a -> q.me().id.equals(a.mid)), q.i("p")));
        s.on("Adv/getAdvPositionInfo", q -> {
            Db.Ad a = find(d.ads, x -> x.id.equals(q.p("id")) && q.me().id.equals(x.mid));
            if (a == null) throw fail("广告不存在");
            AdDetailBean b = new AdDetailBean();
            b.id = a.id;
            b.orderNo = a.orderNo;
            b.adPosition = a.adPosition;
            b.orderAmount = a.amount;
            b.time = a.days;
            b.contents = a.contents;
            b.image = a.image;
            InfoData<AdDetailBean> r = new InfoData<>();
            r.info = b;
            return r;
        });

        s.on("Data3023/queryDuration", q -> list(d.queryPrices));
        s.on("Data3023/getQueryNumber", q -> {
            Map<String, Integer> n = q.me().queries;
            QueryNumber r = new QueryNumber();
            r.coverageNumber = String.valueOf(n.getOrDefault("0", 0));
            r.activationlockNumber = String.valueOf(n.getOrDefault("1", 0));
            r.icloudNumber = String.valueOf(n.getOrDefault("2", 0));
            r.simlockNumber = String.valueOf(n.getOrDefault("3", 0));
            r.gsxCaseNumber = String.valueOf(n.getOrDefault("4", 0));
            r.serviceNumber = String.valueOf(n.getOrDefault("5", 0));
            return r;
        });
        Shopping.fee(s, "queryOrder", "查询次数", q -> {
            QueryPrice p = find(d.queryPrices, x -> x.number.equals(q.p("number")));
            if (p == null) throw fail("请选择查询次数");
            return num(p.price);
        }, q -> q.me().queries.merge(q.p("type"), q.i("number"), Integer::sum));
    }

    /** The video named by the key; with mine, only the caller's own. */
    static Db.Video myVideo(MallServer s, Req q, String key, boolean mine) {
        Db.Video v = find(s.db.videos, x -> x.id.equals(q.p(key)) && (!mine || q.me().id.equals(x.sendId)));
        if (v == null) throw fail("视频不存在");
        return v;
    }

    static Db.Video video(MallServer s, Db.Video v, Req q) {
        Db.User owner = s.db.user(v.sendId);
        v.uesrName = owner.info.nickname;
        v.uesrHead = owner.info.headimgurl;
        v.isFree = v.price == 0 ? 1 : 0;
        v.is_oneself = q.u != null && q.u.id.equals(v.sendId) ? 1 : 0;
        v.is_buy = q.u != null && v.buyers.contains(q.u.id) ? 1 : 0;
        v.is_watch = v.isFree == 1 || v.is_buy == 1 || v.is_oneself == 1 ? 1 : 0;
        return v;
    }

    static void videoForm(MallServer s, Req q, Db.Video v) {
        if (empty(q.p("title"))) throw fail("请输入视频名称");
        if (find(s.db.videoCategories, c -> c.get("id").equals(q.p("type_id"))) == null) throw fail("请选择视频类别");
        if (empty(q.p("price")) || num(q.p("price")) < 0) throw fail("请填写视频收费金额");
        if (empty(q.p("video"))) throw fail("请上传视频");
        v.title = q.p("title");
        v.typeId = q.p("type_id");
        v.price = (float) num(q.p("price"));
        v.file = q.p("video");
        v.filename = q.p("image");
        v.fileUrl = s.url(q.p("video"));
        v.coverurl = s.url(q.p("image"));
    }
}
