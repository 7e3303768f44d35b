// Replacement of the mall's backend: start-up, account, profile, messages, invites, uploads, home page and
// city paths.
package mallserver;

import com.torritro.phonemall.bean.IntegralBean;
import com.torritro.phonemall.bean.InviteNumber;
import com.torritro.phonemall.bean.TokenBean;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.homepage.HomepageBean;
import com.torritro.phonemall.bean.homepage.MessageBean;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.video.UploadVideo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static mallserver.MallServer.*;

class Account {
    static void routes(MallServer s) {
        Db d = s.db;
        s.on("Config/getConfigInfo", q -> d.config);

        s.on("Login/getVerify", q -> { sendCode(q.p("mobile")); q.info = "验证码已发送"; return null; });
        s.on("BankCard/getVerify", q -> { sendCode(q.p("mobile")); q.info = "验证码已发送"; return null; });
        s.on("Login/login", q -> {
            Db.User u = byPhone(d, q.p("mobile"));
            if (u == null) throw fail("该手机号未注册");
            if (u.password.isEmpty() || !u.password.equals(q.p("password"))) throw fail("密码错误");
            q.login(u);
            q.info = "登录成功";
            return view(s, u);
        });
        s.on("Login/register", q -> {
            String m = q.p("mobile");
            if (!m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            if (byPhone(d, m) != null) throw fail("该手机号已注册");
            if (q.p("password").length() < 6) throw fail("密码不能少于6位");
            checkCode(m, q.p("verify"));
            q.login(newUser(s, m, q.p("password"), "用户" + m.substring(7), ""));
            q.info = "注册成功";
            return null;
        });
        s.on("Login/resetPassword", q -> {
            Db.User u = byPhone(d, q.p("mobile"));
            if (u == null) throw fail("该手机号未注册");
            if (q.p("newPwd").length() < 6) throw fail("密码不能少于6位");
            if (!q.p("newPwd").equals(q.p("reNewPwd"))) throw fail("两次输入的密码不一致");
            checkCode(u.info.loginName, q.p("verify"));
            u.password = q.p("newPwd");
            q.login(u);
            q.info = "密码重置成功";
            return null;
        });
        s.on("Login/thirdLogin", q -> {
            Db.User u = find(d.users, x -> q.p("openid").equals(x.wxid));
            if (empty(q.p("openid"))) throw fail("授权失败");
            if (u == null) throw new Fail(2, "请绑定手机号");
            q.login(u);
            return view(s, u);
        });
        s.on("Login/addMember", q -> {
            String m = q.p("mobile");
            checkCode(m, q.p("verify"));
            Db.User u = byPhone(d, m);
            if (u == null) u = newUser(s, m, "", q.p("nickname"), q.p("head"));
            u.wxid = q.p("openid");
            q.login(u);
            q.info = "绑定成功";
            return view(s, u);
        });
        s.on("Rongcloud/getToken", q -> {
            TokenBean t = new TokenBean();
            t.userId = q.me().id;
            // The token is built locally from the user id and a random number. RongCloud's server
            // API, which issues real tokens in this same userId, token and code 200 shape, is
            // never called.
            t.token = "token-" + t.userId + "-" + Long.toHexString(RND.nextLong());
            t.code = 200;
            return t;
        });

        s.on("My/myInfo", q -> view(s, q.me()));
        s.on("My/myData", q -> view(s, q.me()));
        s.on("My/updateMy", q -> {
            UserInfoBean i = q.me().info;
            if (!empty(q.p("tel"))) checkCode(q.p("tel"), q.p("verify"));
            if (!empty(q.p("headimgurl"))) i.headimgurl = s.url(q.p("headimgurl"));
            if (!empty(q.p("nickname"))) i.nickname = q.p("nickname");
            if (!empty(q.p("real_name"))) i.realName = q.p("real_name");
            if (!empty(q.p("tel"))) i.tel = q.p("tel");
            q.info = "修改成功";
            return null;
        });
        s.on("My/identityAuthentication", q -> {
            UserInfoBean i = q.me().info;
            if (empty(q.p("real_name")) || empty(q.p("identity"))) throw fail("请填写姓名和身份证号");
            if (empty(q.p("identity_just")) || empty(q.p("identity_back"))) throw fail("请上传身份证照片");
            i.realName = q.p("real_name");
            i.identity = q.p("identity");
            i.identityJust = s.url(q.p("identity_just"));
            i.identityBack = s.url(q.p("identity_back"));
            i.identityStatus = "1";
            q.info = "提交成功，请等待审核";
            return null;
        });
        s.on("My/addFeedback", q -> {
            q.me();
            if (empty(q.p("contents"))) throw fail("请输入反馈内容");
            d.feedbacks.add(q.p("contents"));
            q.info = "提交成功，感谢您的反馈";
            return null;
        });
        s.on("My/sharePoint", q -> { addPoints(q.me(), 10, "分享奖励"); return null; });
        s.on("My/memberPointIncomeLog", q -> page(q.me().points, q.i("p")));
        s.on("My/myPrize", q -> page(q.me().prizes, q.i("p")));

        s.on("Message/getMessageList", q -> page(d.messages, q.i("p")));
        s.on("Message/getMessageInfo", q -> {
            InfoData<Object> r = new InfoData<>();
            r.info = find(d.messages, m -> m.id.equals(q.p("id")));
            if (r.info == null) throw fail("消息不存在");
            return r;
        });

        s.on("Invite/getInviteNumber", q -> {
            Db.User u = q.me();
            InviteNumber n = new InviteNumber();
            n.code = u.info.code;
            n.number = String.valueOf(all(d.users, x -> u.id.equals(x.invitedBy)).size());
            return n;
        });
        s.on("Invite/addInvite", q -> {
            Db.User u = q.me();
            Db.User by = find(d.users, x -> x.info.code.equalsIgnoreCase(q.p("code")));
            if (empty(q.p("code"))) throw fail("请输入邀请码");
            if (by == null) throw fail("邀请码不存在");
            if (by == u) throw fail("不能填写自己的邀请码");
            if (u.invitedBy != null) throw fail("您已填写过邀请码");
            u.invitedBy = by.id;
            addPoints(by, 10, "邀请好友");
            q.info = "填写成功";
            return null;
        });

        s.on("Upload/uploadImage", q -> upload(s, q));
        s.on("Upload/uploadVideo", q -> { UploadVideo v = new UploadVideo(); v.info = upload(s, q); return v; });

        s.on("Page/getIndexData", q -> {
            HomepageBean h = new HomepageBean();
            List<ProductBean> on = Shopping.onSale(s, q);
            on.sort(Comparator.comparing((ProductBean g) -> -((Db.Goods) g).sales).thenComparing(g -> -num(g.viewCount)));
            ListData<ProductBean> hot = page(on, q.i("p"));
            h.recommendGoodsList = hot.lists;
            h.totalPages = hot.totalPages;
            h.bannerAdvList = d.banners;
            h.recommendAdvList = d.recommendAdvs;
            h.newAdvInfo = d.newAdv;
            h.recommendAdvInfo = d.hotAdv;
            h.afficheidList = d.notices;
            h.preferredGoodsList = all(on, g -> "1".equals(g.preferred) || "1".equals(g.isTop));
            on.sort(Comparator.comparing(g -> ((Db.Goods) g).created, Comparator.reverseOrder()));
            h.newGoodsList = new ArrayList<>(on.subList(0, Math.min(6, on.size())));
            h.message = new MessageBean();
            h.message.count = d.messages.size();
            h.message.is_msg = h.message.count > 0;
            return h;
        });

        s.on("City/getHotCity", q -> list(cities(d, true)));
        s.on("City/getAllLetterCity", q -> list(cities(d, false)));
        s.on("City/location", q -> {
            String n = q.p("city_name");
            Db.Region c = find(d.regions, r -> r.pinyin != null && !n.isEmpty() && (n.contains(r.name) || r.name.contains(n)));
            InfoData<Object> r = new InfoData<>();
            r.info = c == null ? city("0", n, "") : city(c.id, c.name, c.pinyin);
            return r;
        });
        s.on("City/getRegion", q -> {
            String id = empty(q.p("id")) ? "0" : q.p("id");
            return list(all(d.regions, r -> id.equals(r.pid)));
        });
    }

    static Db.User byPhone(Db d, String m) { return find(d.users, u -> m.equals(u.info.loginName)); }

    static Db.User newUser(MallServer s, String mobile, String password, String nickname, String head) {
        Db.User u = new Db.User();
        u.id = s.id();
        u.password = password;
        u.info.loginName = mobile;
        u.info.tel = mobile;
        u.info.nickname = nickname;
        u.info.headimgurl = head;
        u.info.balance = "0.00";
        u.info.point = "0";
        u.info.reputation = 100;
        u.info.code = Integer.toString(100000 + RND.nextInt(900000), 36).toUpperCase();
        s.db.users.add(u);
        Db.Shop shop = new Db.Shop();
        shop.id = s.id();
        shop.mid = u.id;
        shop.tel = mobile;
        shop.preferred = shop.enterprise = shop.guarantee = shop.identity = shop.is_license = "0";
        s.db.shops.add(shop);
        return u;
    }

    /** The user as myInfo/myData/login send it: the stored profile with its counts worked out now. */
    static UserInfoBean view(MallServer s, Db.User u) {
        Db d = s.db;
        UserInfoBean i = u.info;
        Db.Shop shop = d.shopOf(u.id);
        i.shopInfo = shop;
        i.shopState = shop != null && !empty(shop.name) ? "已设置" : "未设置";
        i.shopAddressState = shop != null && !empty(shop.address) ? "已设置" : "未设置";
        i.isAddress = find(d.addresses, a -> u.id.equals(a.mid)) != null;
        i.cartCount = all(d.carts, c -> u.id.equals(c.mid)).size();
        i.collectCount = all(d.collects, c -> u.id.equals(c.mid)).size();
        i.createdOrderCount = orders(d, u, "created");
        i.payedOrderCount = orders(d, u, "payed");
        i.shippedOrderCount = orders(d, u, "shipped");
        i.completeOrderCount = orders(d, u, "complete");
        i.rightsOrderCount = all(d.orders, o -> u.id.equals(o.mid) && "goods".equals(o.kind) && "1".equals(o.refund_status)).size();
        i.shopDayOrderCount = shop == null ? 0 : all(d.orders, o -> shop.id.equals(o.shop_id) && "goods".equals(o.kind) && o.create_time.startsWith(now().substring(0, 10))).size();
        i.noticeCount = i.messageCount = d.messages.size();
        return i;
    }

    static int orders(Db d, Db.User u, String status) {
        return all(d.orders, o -> u.id.equals(o.mid) && "goods".equals(o.kind) && status.equals(o.order_status_name)).size();
    }

    static void addPoints(Db.User u, int n, String remark) {
        IntegralBean b = new IntegralBean();
        b.id = String.valueOf(u.points.size() + 1);
        b.type = "0";
        b.amount = String.valueOf(n);
        b.time = now();
        b.remark = remark;
        u.points.add(0, b);
        u.info.point = String.valueOf((int) num(u.info.point) + n);
    }

    static UploadBean upload(MallServer s, Req q) {
        if (q.file == null || q.file.length == 0) throw fail("请选择文件");
        String ext = q.fileName.contains(".") ? q.fileName.substring(q.fileName.lastIndexOf('.')) : "";
        UploadBean b = new UploadBean();
        b.filename = s.id() + ext;
        b.url = s.url(b.filename);
        s.uploads.put(b.filename, q.file);
        return b;
    }

    static List<Map<String, String>> cities(Db d, boolean hot) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Db.Region r : d.regions) if (r.pinyin != null && (!hot || r.hot)) l.add(city(r.id, r.name, r.pinyin));
        l.sort(Comparator.comparing(m -> m.get("pinyin")));
        return l;
    }

    static Map<String, String> city(String id, String name, String pinyin) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("city_id", id);
        m.put("city_name", name);
        m.put("pinyin", pinyin);
        return m;
    }
}
