// Replacement of the mall's backend: its in-memory data, first read from seed.json (keys = the app's JSON
// names; transient fields are the server's own and never sent to the app).
package mallserver;

import com.google.gson.GsonBuilder;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.bean.ExpressCategoryBean;
import com.torritro.phonemall.bean.GuaranteeBean;
import com.torritro.phonemall.bean.IntegralBean;
import com.torritro.phonemall.bean.MyPrizeBean;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.PlatFromMessageBean;
import com.torritro.phonemall.bean.QueryPrice;
import com.torritro.phonemall.bean.RegionBean;
import com.torritro.phonemall.bean.VideoBean;
import com.torritro.phonemall.bean.advertisement.AdvertisementDurBean;
import com.torritro.phonemall.bean.advertisement.AdvertisementPosBean;
import com.torritro.phonemall.bean.StoreComplain;
import com.torritro.phonemall.bean.TopDuration;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.homepage.AdvertisementBean;
import com.torritro.phonemall.bean.homepage.AfficheidBean;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.bean.bidders.BiddersDetailBean;
import com.torritro.phonemall.bean.bidders.MyBiddersBean;
import com.torritro.phonemall.bean.inquiry.BidBean;
import com.torritro.phonemall.bean.inquiry.InquiryBean;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;
import com.torritro.phonemall.bean.nearbyservice.ShopService;
import com.torritro.phonemall.bean.product.ProductBrandBean;
import com.torritro.phonemall.bean.product.ProductCategoryBean;
import com.torritro.phonemall.bean.product.ProductColorBean;
import com.torritro.phonemall.bean.product.ProductDetailBean;
import com.torritro.phonemall.bean.product.ProductMemoryBean;
import com.torritro.phonemall.bean.product.ProductSpecBean;
import com.torritro.phonemall.bean.video.DarenCommentBean;
import com.torritro.phonemall.bean.wallet.BankCardBean;
import com.torritro.phonemall.bean.wallet.IssuingBankBean;
import com.torritro.phonemall.bean.wallet.PresentBean;
import com.torritro.phonemall.bean.wallet.RechargeBean;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Db {
    static class User {
        String id, password, wxid, invitedBy;
        UserInfoBean info = new UserInfoBean();
        List<IntegralBean> points = new ArrayList<>();
        List<MyPrizeBean> prizes = new ArrayList<>();
        Map<String, Integer> queries = new HashMap<>();
    }

    static class Shop extends ShopBean {
        transient String service_time, shipping_pay = "0", province_id, city_id, area_id;
    }

    static class SpecDef extends ProductSpecBean {
        transient List<String> categories = new ArrayList<>();
    }

    static class Service extends ShopService {
        transient String shopId;
    }

    static class Report extends StoreComplain {
        transient String orderNo, contents, type;
        transient List<String> images;
    }

    static class Video extends VideoBean {
        transient String typeId;
        transient List<String> buyers = new ArrayList<>();
    }

    static class Ad extends com.torritro.phonemall.bean.advertisement.AdvertisementBean {
        transient String mid, contents, amount;
        transient int days;
    }

    static class AdPos extends AdvertisementPosBean {
        transient String type;
    }

    static class Inquiry extends InquiryBean {
        transient String categoryId, brandId, condition;
    }

    static class Bid extends BidBean {
        transient String inquiryId, shopId, time;
    }

    static class Auction extends MyBiddersBean {
        transient String typeId, current, winner;
        transient boolean sold, ordered;
        transient List<String> deposits = new ArrayList<>();
        transient List<BiddersDetailBean.Lists> logs = new ArrayList<>();
    }

    static class Bill {
        String no, mid, ref;
        double amount;
        boolean paid;
    }

    static class Goods extends ProductBean {
        transient int number = 100, sales;
        transient boolean off;
        transient String created = "";
        transient String topDays;
        transient List<ProductDetailBean.Spec> specs = new ArrayList<>();
        transient List<ProductDetailBean.SpecSku> skus = new ArrayList<>();
    }

    static class Region extends RegionBean {
        transient String pid, pinyin;
        transient boolean hot;
    }

    static class Cart {
        String id, mid, goodsId, sku, skuInfo;
        int qty;
    }

    static class Collect {
        String id, mid, goodsId, shopId;
    }

    static class Order extends OrderBean {
        transient AddressBean addr;
        transient String batch, kind = "goods", ref, bidId;
    }

    static class Recharge extends RechargeBean {
        transient String mid;
    }

    static class Card extends BankCardBean {
        transient String mid, type, name, tel;
    }

    static class Withdraw extends PresentBean {
        transient String mid;
    }

    static class Guarantee extends GuaranteeBean {
        transient String mid;
    }

    static class Comment extends DarenCommentBean {
        transient String goodsId, serviceId, videoId;
    }

    int seq = 1000;
    ConfigBean config;
    List<User> users = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<Region> regions = new ArrayList<>();
    List<AdvertisementBean> banners = new ArrayList<>(), recommendAdvs = new ArrayList<>();
    AdvertisementBean newAdv, hotAdv;
    List<AfficheidBean> notices = new ArrayList<>();
    List<PlatFromMessageBean> messages = new ArrayList<>();
    List<ProductBrandBean> brands = new ArrayList<>();
    List<ProductCategoryBean> categories = new ArrayList<>();
    List<ExpressCategoryBean> expresses = new ArrayList<>();
    List<Map<String, String>> refundReasons = new ArrayList<>();

    List<AddressBean> addresses = new ArrayList<>();
    List<Cart> carts = new ArrayList<>();
    List<Collect> collects = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<IssuingBankBean> banks = new ArrayList<>();
    List<Card> cards = new ArrayList<>();
    List<Withdraw> withdraws = new ArrayList<>();
    List<Guarantee> guarantees = new ArrayList<>();
    List<SpecDef> specs = new ArrayList<>();
    List<Map<String, String>> serviceTypes = new ArrayList<>();
    List<TopDuration> topDurations = new ArrayList<>();
    List<Service> services = new ArrayList<>();
    List<Report> reports = new ArrayList<>();
    List<Bill> bills = new ArrayList<>();
    List<Map<String, String>> videoCategories = new ArrayList<>(), csTypes = new ArrayList<>();
    List<AdvertisementBean> videoAdvs = new ArrayList<>();
    AdvertisementBean videoAdv;
    List<Video> videos = new ArrayList<>();
    List<Order> csOrders = new ArrayList<>();
    List<QueryPrice> queryPrices = new ArrayList<>();
    List<AdPos> advPositions = new ArrayList<>();
    List<AdvertisementDurBean> advRules = new ArrayList<>();
    List<Ad> ads = new ArrayList<>();
    List<ProductColorBean> colours = new ArrayList<>();
    List<ProductMemoryBean> memories = new ArrayList<>();
    List<Inquiry> inquiries = new ArrayList<>();
    List<Bid> bids = new ArrayList<>();
    List<Map<String, String>> timeSlots = new ArrayList<>(), editions = new ArrayList<>();
    String shopDeposit, auctionDeposit;
    List<Auction> auctions = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Recharge> recharges = new ArrayList<>();
    Map<String, String> defaultAddress = new HashMap<>();
    List<String> feedbacks = new ArrayList<>();

    static Db load(String json) {
        return new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create().fromJson(json, Db.class);
    }

    User user(String id) { return id == null ? null : MallServer.find(users, u -> id.equals(u.id)); }

    Shop shopOf(String mid) { return MallServer.find(shops, s -> mid.equals(s.mid)); }

    Shop shop(String id) { return MallServer.find(shops, s -> s.id.equals(id)); }

    Goods goods(String id) { return MallServer.find(goods, g -> g.id.equals(id)); }

    Region region(String v) {
        Region r = MallServer.find(regions, x -> x.id.equals(v));
        return r != null ? r : MallServer.find(regions, x -> x.name.equals(v));
    }
}
