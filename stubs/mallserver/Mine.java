// Replacement of the mall's backend: wallet (cards, withdrawals), memberships, guarantee deposit, shop badges.
package mallserver;

import com.torritro.phonemall.bean.ConfigBean;

import static mallserver.MallServer.*;

class Mine {
    static void routes(MallServer s) {
        Db d = s.db;
        s.on("BankCard/getBankCard", q -> list(d.banks));
        s.on("BankCard/addBankCard", q -> {
            Db.Card c = card(s, q, "bank");
            c.bank_card = find(d.banks, b -> b.id.equals(q.p("bank_card"))) == null ? null : find(d.banks, b -> b.id.equals(q.p("bank_card"))).name;
            if (c.bank_card == null) throw fail("请选择开户银行");
            d.cards.add(0, c);
            q.info = "绑定成功";
            return null;
        });
        s.on("BankCard/addAlipay", q -> {
            Db.Card c = card(s, q, "alipay");
            c.bank_card = "支付宝";
            d.cards.add(0, c);
            q.info = "绑定成功";
            return null;
        });
        s.on("My/getBankCard", q -> list(all(d.cards, c -> q.me().id.equals(c.mid) && "bank".equals(c.type))));
        s.on("My/getAliPay", q -> list(all(d.cards, c -> q.me().id.equals(c.mid) && "alipay".equals(c.type))));
        s.on("My/applyWithdraw", q -> {
            Db.User u = q.me();
            if (find(d.cards, c -> u.id.equals(c.mid) && c.id.equals(q.p("bank_id"))) == null) throw fail("请选择提现账户");
            if (num(q.p("amount")) <= 0) throw fail("请输入提现金额");
            Shopping.pay(u, num(q.p("amount")));
            Db.Withdraw w = new Db.Withdraw();
            w.id = s.id();
            w.mid = u.id;
            w.amount = money(num(q.p("amount")));
            w.time = now();
            w.resultInfo = "审核中";
            d.withdraws.add(0, w);
            q.info = "提现申请已提交";
            return null;
        });
        s.on("My/getwithdrawLog", q -> page(all(d.withdraws, w -> q.me().id.equals(w.mid)), q.i("p")));

        ConfigBean c = d.config;
        Shopping.fee(s, "memberCardOrder", "会员卡", q -> card(c, q.p("type"), false), q -> q.me().info.isVip = true);
        Shopping.fee(s, "repairMemberOrder", "维修店会员", q -> card(c, q.p("type"), true), q -> q.me().info.isRepair = true);
        Shopping.fee(s, "preferredOrder", "优选商家", q -> {
            if ("1".equals(d.shopOf(q.me().id).preferred)) throw fail("您已是优选商家");
            return num(c.preferredPrice);
        }, q -> d.shopOf(q.me().id).preferred = "1");
        Shopping.fee(s, "permitOrder", "企业认证", q -> {
            if (empty(q.p("company")) || empty(q.p("number")) || empty(q.p("business_license"))) throw fail("请填写企业名称、执照号并上传营业执照");
            return num(c.enterprisePrice);
        }, q -> d.shopOf(q.me().id).is_license = d.shopOf(q.me().id).enterprise = "1");
        Shopping.fee(s, "guanranteeOrder", "保证金", q -> {
            if ("1".equals(d.shopOf(q.me().id).guarantee)) throw fail("您已缴纳保证金");
            if (guarantee(c, q.p("type")) <= 0) throw fail("请选择保证金类型");
            return guarantee(c, q.p("type"));
        }, q -> {
            d.shopOf(q.me().id).guarantee = "1";
            Db.Guarantee g = new Db.Guarantee();
            g.mid = q.me().id;
            g.order_no = Shopping.payNo(s);
            g.type = q.p("type");
            g.amount = money(guarantee(c, g.type));
            g.refund_status = "0";
            d.guarantees.add(0, g);
            q.me().info.guanranteeRefundStatus = "0";
        });
        s.on("My/getGuanrantee", q -> {
            Db.Guarantee g = find(d.guarantees, x -> q.me().id.equals(x.mid));
            if (g == null) throw fail("您还没有缴纳保证金");
            return g;
        });
        s.on("My/applyRefundGuanrantee", q -> {
            Db.Guarantee g = find(d.guarantees, x -> q.me().id.equals(x.mid) && x.order_no.equals(q.p("order_no")));
            if (g == null) throw fail("保证金订单不存在");
            if (!"0".equals(g.refund_status)) throw fail("已申请退还");
            g.refund_status = q.me().info.guanranteeRefundStatus = "1";
            q.info = "申请成功";
            return null;
        });
    }

    static Db.Card card(MallServer s, Req q, String type) {
        if (empty(q.p("name")) || empty(q.p("number"))) throw fail("请填写姓名和账号");
        checkCode(q.p("tel"), q.p("verify"));
        Db.Card c = new Db.Card();
        c.id = s.id();
        c.mid = q.me().id;
        c.type = type;
        c.name = q.p("name");
        c.number = q.p("number");
        c.tel = q.p("tel");
        return c;
    }

    static double guarantee(ConfigBean c, String t) {
        return num("primary".equals(t) ? c.guaranteePrice.primary : "middle".equals(t) ? c.guaranteePrice.middle : "senior".equals(t) ? c.guaranteePrice.senior : "");
    }

    static double card(ConfigBean c, String type, boolean repair) {
        switch (type) {
            case "day": return num(repair ? c.repairDayPrice : c.dayPrice);
            case "month": return num(repair ? c.repairMonthPrice : c.monthPrice);
            case "quarter": return num(repair ? c.repairQuarterPrice : c.quarterPrice);
            case "year": return num(repair ? c.repairYearPrice : c.yearPrice);
            default: throw fail("请选择会员类型");
        }
    }
}
