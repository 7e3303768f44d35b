/*
 * Declares the app's server API as a Retrofit interface. Each abstract method pairs an HTTP verb
 * and a relative path with its parameters, and Retrofit builds the request from those annotations
 * once the returned RxJava Observable is subscribed. Read calls use GET and put @Query values in
 * the query string; most write calls are @FormUrlEncoded POSTs that put @Field values in the body.
 * Every result is wrapped in ResponseData, and ListData, InfoData and the Daren* wrappers add a
 * list, single-item or detail layer inside it. Many purchase flows pair a create call, such as
 * addBuyOrder, addOrder, productTop or addVideoOrder, with Alipay, WeChat or balance pay calls
 * that take an order_no string.
 */
package com.torritro.phonemall.net;

import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.AskOrderBean;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.bean.ExcellentShopBean;
import com.torritro.phonemall.bean.ExpressCategoryBean;
import com.torritro.phonemall.bean.GuaranteeBean;
import com.torritro.phonemall.bean.IntegralBean;
import com.torritro.phonemall.bean.InviteNumber;
import com.torritro.phonemall.bean.MyPrizeBean;
import com.torritro.phonemall.bean.MyStoreInfoBean;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.OrderConfirmBean;
import com.torritro.phonemall.bean.PlatFromMessageBean;
import com.torritro.phonemall.bean.QueryNumber;
import com.torritro.phonemall.bean.QueryPrice;
import com.torritro.phonemall.bean.RegionBean;
import com.torritro.phonemall.bean.ShopProductsBean;
import com.torritro.phonemall.bean.StoreComplain;
import com.torritro.phonemall.bean.TokenBean;
import com.torritro.phonemall.bean.TopDuration;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.VideoBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.advertisement.AdDetailBean;
import com.torritro.phonemall.bean.advertisement.AdvertisementBean;
import com.torritro.phonemall.bean.advertisement.AdvertisementDurBean;
import com.torritro.phonemall.bean.advertisement.AdvertisementPosBean;
import com.torritro.phonemall.bean.bidders.BiddersBean;
import com.torritro.phonemall.bean.bidders.BiddersBrandBean;
import com.torritro.phonemall.bean.bidders.BiddersCategoryBean;
import com.torritro.phonemall.bean.bidders.BiddersDetailBean;
import com.torritro.phonemall.bean.bidders.BiddersEditionBean;
import com.torritro.phonemall.bean.bidders.BiddersMemoryBean;
import com.torritro.phonemall.bean.bidders.BiddersOrderBean;
import com.torritro.phonemall.bean.bidders.BiddersTimeQuantumBean;
import com.torritro.phonemall.bean.bidders.BiddersTpyeBean;
import com.torritro.phonemall.bean.bidders.MyBiddersBean;
import com.torritro.phonemall.bean.homepage.HomepageBean;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.bean.inquiry.InquiryBean;
import com.torritro.phonemall.bean.inquiry.InquiryConfirmBean;
import com.torritro.phonemall.bean.inquiry.InquiryDetailBean;
import com.torritro.phonemall.bean.mine.collect.CollectProductBean;
import com.torritro.phonemall.bean.mine.collect.CollectShopBean;
import com.torritro.phonemall.bean.nearbyservice.ServiceFilterBean;
import com.torritro.phonemall.bean.nearbyservice.ServiceTypeBean;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;
import com.torritro.phonemall.bean.nearbyservice.ShopService;
import com.torritro.phonemall.bean.nearbyservice.ShopServiceDetailBean;
import com.torritro.phonemall.bean.net.AskOrderDetailData;
import com.torritro.phonemall.bean.net.DarenCommentListData;
import com.torritro.phonemall.bean.net.DarenDetailData;
import com.torritro.phonemall.bean.net.DarenListData;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.OrderDetailData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.product.ProductBrandBean;
import com.torritro.phonemall.bean.product.ProductCategoryBean;
import com.torritro.phonemall.bean.product.ProductColorBean;
import com.torritro.phonemall.bean.product.ProductDetailBean;
import com.torritro.phonemall.bean.product.ProductMemoryBean;
import com.torritro.phonemall.bean.product.ProductSpecBean;
import com.torritro.phonemall.bean.product.ProductSpecSkuGroupBean;
import com.torritro.phonemall.bean.shopcar.CartListBean;
import com.torritro.phonemall.bean.video.DarenCommentBean;
import com.torritro.phonemall.bean.video.VideoCategoryBean;
import com.torritro.phonemall.bean.wallet.AliPayBean;
import com.torritro.phonemall.bean.wallet.BankCardBean;
import com.torritro.phonemall.bean.wallet.IssuingBankBean;
import com.torritro.phonemall.bean.wallet.PresentBean;
import com.torritro.phonemall.bean.wallet.RechargeBean;
import com.torritro.phonemall.citypicker.model.City;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TorriTroService {

    /**
     * Takes no arguments and builds a plain GET whose only typed result is the ConfigBean inside
     * the ResponseData envelope. The Observable return type needs an RxJava 2 call adapter
     * registered on the Retrofit instance. With that adapter the Observable is cold: nothing is
     * sent until a subscriber arrives, and each new subscription sends a fresh request.
     * Subscribing twice to the same Observable therefore costs two round trips, not one shared
     * reply. A caller that wants the configuration once and reused should keep the parsed result
     * rather than resubscribe.
     */
    @GET("Config/getConfigInfo")
    Observable<ResponseData<ConfigBean>>  getConfigInfo();

    /**
     * 登录
     * @param mobile
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("Login/login")
    Observable<ResponseData<UserInfoBean>> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Sends no parameters of its own, so the request carries only what the shared Retrofit client
     * attaches to every call. myData, declared further down, reads My/myData but parses into this
     * same UserInfoBean type. login, wxlogin and wxbindPhone also return UserInfoBean inside the
     * envelope. A field added to, renamed in or removed from UserInfoBean therefore changes the
     * parsing of all five responses at once. Check each of those endpoints before altering that
     * bean.
     */
    @GET("My/myInfo")
    Observable<ResponseData<UserInfoBean>> myInfo();
    /**
     * 修改头像昵称
     * @param head
     * @param nick_name
     * @param real_name
     * @return
     */
    @FormUrlEncoded
    @POST("My/updateMy")
    Observable<ResponseData<Object>> updateMy(@Field("headimgurl") String head,
                                              @Field("nickname") String nick_name,
                                              @Field("real_name") String real_name,
                                              @Field("tel") String tel,
                                              @Field("verify") String verify);

    /**
     * 注册
     * @param mobile
     * @param password
     * @param verify
     * @return
     */
    @FormUrlEncoded
    @POST("Login/register")
    Observable<ResponseData<Object>> register(@Field("mobile") String mobile, @Field("password") String password,
                                             @Field("verify") String verify);


    /**
     * 重置密码
     * @param mobile
     * @param newPwd
     * @param reNewPwd
     * @param verify
     * @return
     */
    @FormUrlEncoded
    @POST("Login/resetPassword")
    Observable<ResponseData<Object>> resetPassword(@Field("mobile") String mobile, @Field("newPwd") String newPwd,
                                                @Field("reNewPwd") String reNewPwd, @Field("verify") String verify);


    /**
     * 获取短信验证码
     * @param mobile
     * @param isFindPwd
     * @return
     */
    @GET("Login/getVerify")
    Observable<ResponseData<Object>> getVerify(@Query("mobile") String mobile, @Query("isFindPwd") int isFindPwd);

    /**
     * 获取银行验证码
     * @param mobile
     * @return
     */
    @GET("BankCard/getVerify")
    Observable<ResponseData<Object>>  getVerify(@Query("mobile") String mobile);


    /**
     * 第三方登录
     * @return
     */
    @FormUrlEncoded
    @POST("Login/thirdLogin")
    Observable<ResponseData<UserInfoBean>> wxlogin(@Field("type") String type
    ,@Field("head") String head
    ,@Field("wxid") String wxid
    ,@Field("openid") String openid
    ,@Field("nickname") String nickname);

    /**
     * 第三方登录绑定手机号
     * @param type
     * @param head
     * @param wxid
     * @param openid
     * @param nickname
     * @param mobile
     * @param verify
     * @return
     */
    @FormUrlEncoded
    @POST("Login/addMember")
    Observable<ResponseData<UserInfoBean>> wxbindPhone(@Field("type") String type
            ,@Field("head") String head
            ,@Field("wxid") String wxid
            ,@Field("openid") String openid
            ,@Field("nickname") String nickname
            ,@Field("mobile") String mobile
            ,@Field("verify") String verify);

    /**
     * 获取IM token
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Rongcloud/getToken")
    Observable<ResponseData<TokenBean>> getToken(@Field("nothing") String nothing);

    //region 城市接口

    @GET("City/getHotCity")
    Observable<ResponseData<ListData<City>>> getHotCity();

    /**
     * Uses the same ResponseData<ListData<City>> shape as getHotCity, so both lists fill the City
     * model from the city picker package, and a field added to City is read from both responses.
     * Neither call takes a parameter, so each returns the server's full list for that path in a
     * single reply, with no paging. By contrast, location(city_name) returns one City inside
     * InfoData rather than a list, and getRegions walks the hierarchy by parent id into RegionBean
     * entries instead of City.
     */
    @GET("City/getAllLetterCity")
    Observable<ResponseData<ListData<City>>> getAllLetterCity();

    /**
     * * 获取区域
     *
     * @param id 上级区域ID
     */
    @GET("City/getRegion")
    Observable<ResponseData<ListData<RegionBean>>> getRegions(@Query("id") String id);

    /**
     * 根据城市名称获取城市
     *
     * @param city_name 城市名称
     * @return
     */
    @GET("City/location")
    Observable<ResponseData<InfoData<City>>> location(@Query("city_name") String city_name);

    //endregion

    //region 首页

    @GET("Message/getMessageInfo")
    Observable<ResponseData<InfoData<PlatFromMessageBean>>> getMessageInfo(@Query("id") String id);

    /**
     * The page number goes out as the query parameter p. Being an int, it is always sent, so a
     * caller cannot leave it out the way a null String would be dropped; for example, page 1
     * yields ...getMessageList?p=1. Each list item is a PlatFromMessageBean, the same type
     * getMessageInfo returns inside InfoData for a single id, so a list row and its detail view
     * share one model class. The same p convention is used by the other paged lists in this
     * interface.
     */
    @GET("Message/getMessageList")
    Observable<ResponseData<ListData<PlatFromMessageBean>>> getMessageList(@Query("p") int page);

    @GET("Data3023/queryDuration")
    Observable<ResponseData<ListData<QueryPrice>>> queryDuration(@Query("type") int type);


    /**
     * Parameterless GET. Unlike most reads here, its payload is the QueryNumber object placed
     * directly inside ResponseData, with no ListData or InfoData layer in between. QueryNumber
     * itself must therefore match the shape of the payload. If the server ever wraps it in a list
     * or info object, this return type has to change to match, or the converter will fail when
     * parsing the reply.
     */
    @GET("Data3023/getQueryNumber")
    Observable<ResponseData<QueryNumber>> getQueryNumber();

    /**
     * 查询订单支付宝支付
     *
     * @param number 查询号码
     * @param type   类型
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/queryOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> queryOrderAlipayPay(@Field("number") String number, @Field("type") int type);

    /**
     * 查询订单余额支付
     *
     * @param number 查询号码
     * @param type   类型
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/queryOrderBalance")
    Observable<ResponseData<Object>> queryOrderBalance(@Field("number") String number, @Field("type") int type);

    /**
     * 查询订单微信支付
     *
     * @param number 查询号码
     * @param type   类型
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/queryOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> queryOrderWechatPay(@Field("number") String number, @Field("type") int type);

    /**
     * Parameterless GET that returns InviteNumber directly inside the envelope, with no list or
     * info wrapper. Its companion addInvite posts a single code field as form data. Because that
     * code is a String, passing null drops the field from the body entirely instead of sending an
     * empty value. The request then reaches Invite/addInvite with no code key at all, and whatever
     * happens next is up to the server.
     */
    @GET("Invite/getInviteNumber")
    Observable<ResponseData<InviteNumber>> getInviteNumber();

    /**
     * 填写邀请码
     *
     * @param code 邀请码
     * @return
     */
    @FormUrlEncoded
    @POST("Invite/addInvite")
    Observable<ResponseData<Object>> addInvite(@Field("code") String code);

    /**
     * Coordinates are passed as Strings, not numbers, so the caller decides their exact text form.
     * For example, lng "113.26", lat "23.13" and page 1 go out as lng=113.26&lat=23.13&p=1. A null
     * lng or lat is dropped from the query, so a request made before a location is known simply
     * lacks those keys while still carrying p. The reply is a single HomepageBean rather than a
     * ListData wrapper, even though p pages through it, so paging state has to be read from inside
     * that bean.
     */
    @GET("Page/getIndexData")
    Observable<ResponseData<HomepageBean>> getIndexData(@Query("lng") String lng, @Query("lat") String lat, @Query("p") int page);

    /**
     * 推荐商铺
     *
     * @return
     */
    @GET("Shop/getRecommendShopList")
    Observable<ResponseData<ListData<ServiceFilterBean>>> getRecommendShopList();
    //endregion

    //region 广告

    /**
     * 广告列表
     *
     * @param page 页码
     * @return
     */
    @GET("Adv/getAdvList")
    Observable<ResponseData<ListData<AdvertisementBean>>> getAds(@Query("p") int page);

    /**
     * 广告位
     *
     * @param type 类型
     * @return
     */
    @GET("Adv/getAdvPosition")
    Observable<ResponseData<ListData<AdvertisementPosBean>>> getAdPosition(@Query("type") String type);

    /**
     * 广告位详情
     *
     * @param id 广告位ID
     * @return
     */
    @GET("Adv/getAdvPositionInfo")
    Observable<ResponseData<InfoData<AdDetailBean>>> getAdDetail(@Query("id") String id);

    /**
     * 广告时长
     *
     * @param adv_id 广告位ID
     * @param code   编码
     * @return
     */
    @GET("Adv/getAdvRule")
    Observable<ResponseData<ListData<AdvertisementDurBean>>> getAdDuration(@Query("adv_id") String adv_id,
                                                                           @Query("code") String code);

    /**
     * 提交广告订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Adv/addAdvOrder")
    Observable<ResponseData<String>> addAdOrder(@Field("adv_id") String adv_id,
                                                @Field("date") String date,
                                                @Field("start_time") String start_time,
                                                @Field("end_time") String end_time,
                                                @Field("code") String code,
                                                @Field("image_list") String image_list,
                                                @Field("contents") String contents,
                                                @Field("amount") String amount);

    /**
     * 广告订单支付宝支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/advOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> adAliPay(@Field("order_no") String order_no);

    /**
     * 广告订单余额支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/advOrderBalance")
    Observable<ResponseData<Object>> adBalancePay(@Field("order_no") String order_no);

    /**
     * 广告订单微信支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/advOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> adWeChatPay(@Field("order_no") String order_no);
    //endregion

    //region 商品

    @GET("Goods/getGoodsCategory")
    Observable<ResponseData<ListData<ProductCategoryBean>>> getProductCategories();

    /**
     * Reads Goods/getGoodsBrand, the same path that getBiddersBrand uses further down, but binds
     * the reply to ProductBrandBean instead of BiddersBrandBean. The two methods are independent
     * declarations. Editing the path, query or bean class of one leaves the other unchanged, so a
     * server-side change to this endpoint needs checking in both places. Likewise, a brand id
     * taken from either list is sent as a plain String brand_id by addProduct, searchProducts,
     * addProductBuy and the other calls that take it.
     */
    @GET("Goods/getGoodsBrand")
    Observable<ResponseData<ListData<ProductBrandBean>>> getProductBrands();

    /**
     * Filters spec lists by category_id. getRecoverSpecs sends a GET to the identical
     * Goods/getGoodsSpec path with no parameter at all and parses the same ProductSpecBean list.
     * Because Retrofit omits null query values, calling this method with a null category_id
     * produces exactly the same request as getRecoverSpecs. The id is a String, so an empty string
     * is still sent as category_id= with no value, which is a different request from the null
     * case.
     */
    @GET("Goods/getGoodsSpec")
    Observable<ResponseData<ListData<ProductSpecBean>>> getProductSpecs(@Query("category_id") String category_id);

    /**
     * All selected spec values travel in the one spec_value_ids string, so the caller must join
     * them into whatever single-string form the server expects before calling. Retrofit
     * percent-encodes that whole string as one query value and does not split it. The reply is one
     * ProductSpecSkuGroupBean, placed directly inside the envelope without a list wrapper. This
     * matches the selection as a whole rather than returning a separate entry for each chosen
     * value.
     */
    @GET("Goods/getSpecSku")
    Observable<ResponseData<ProductSpecSkuGroupBean>> getProductSpecSku(@Query("spec_value_ids") String spec_value_ids);

    /**
     * Posts ten string fields as a form body. image_list, spec_ids and spec_names each pack a
     * whole collection into a single string, so their internal format is set entirely by the
     * caller, and price and number are text as well. updateProduct posts the same ten field names
     * to Goods/updateGoods, with an extra leading id, so a field rename here has to be repeated
     * there to keep the two forms in step. A null argument is left out of the body rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("Goods/addGoods")
    Observable<ResponseData<Object>> addProduct(@Field("goods_name") String goods_name,
            @Field("textarea") String textarea,
            @Field("category_id") String category_id,
            @Field("brand_id") String brand_id,
            @Field("image_list") String image_list,
            @Field("goods_intro") String goods_intro,
            @Field("spec_ids") String spec_ids,
            @Field("spec_names") String spec_names,
            @Field("number") String number,
            @Field("price") String price);

    /**
     * Same Goods/getGoodsSpec path and result type as getProductSpecs, but with no category_id, so
     * the server always receives the unfiltered form of that request. Nothing in the signature can
     * narrow it. If filtering is needed, getProductSpecs is the call that can add it. The colour
     * and memory lists for the recovery flow come from separate ProductBuy paths declared just
     * below, each bound to its own bean class.
     */
    @GET("Goods/getGoodsSpec")
    Observable<ResponseData<ListData<ProductSpecBean>>> getRecoverSpecs();


    /*
    * 获取商品颜色 (回收)
    *
    * */
    @GET("ProductBuy/getColour")
    Observable<ResponseData<ListData<ProductColorBean>>> getProductColors();


    /**
     * Reads ProductBuy/getMemory into ProductMemoryBean. getBiddersMemory reads a differently
     * prefixed path, ProductAuction/getMemory, into BiddersMemoryBean. The two lists come from
     * separate endpoints and separate bean classes, so changing one path or bean leaves the other
     * untouched. Both are parameterless GETs that return the whole list in a single ListData
     * reply, with no paging parameter.
     */
    @GET("ProductBuy/getMemory")
    Observable<ResponseData<ListData<ProductMemoryBean>>> getProductMemory();


    /*
    * 获取所有竞价列表
    * */
    @GET("ProductAuction/getProductAuctionList")
    Observable<ResponseData<DarenListData<BiddersBean>>> getBiddersList(@Query("auction_start_time") String auction_start_time,
                                                                        @Query("auction_end_time") String auction_end_time);

    /*
    * 获取拍卖详情
    * */
    @GET("ProductAuction/getProductAuctionInfo")
    Observable<ResponseData<BiddersDetailBean>> getProductAuctionInfo(@Query("id") String id);

    /*
    * 获取折线图
    * */
    @GET("ProductAuction/getAuctionCurrent")
    Observable<ResponseData<ListData<BiddersCategoryBean>>> getBiddersCategory();
    /*
    * 获取品牌
    * */
    @GET("Goods/getGoodsBrand")
    Observable<ResponseData<ListData<BiddersBrandBean>>> getBiddersBrand();
    /*
    * 获取内存
    * */
    @GET("ProductAuction/getMemory")
    Observable<ResponseData<ListData<BiddersMemoryBean>>> getBiddersMemory();
    /*
    * 获取版本
    * */
    @GET("ProductAuction/edition")
    Observable<ResponseData<ListData<BiddersEditionBean>>> getBiddersEdition();

    //* 获取竞价时间段
    @GET("ProductAuction/getTimeQuantum")
    Observable<ResponseData<ListData<BiddersTpyeBean>>> getBiddersTpye();

    //* 获取竞价时间段
    @GET("ProductAuction/getTimeQuantum")
    Observable<ResponseData<ListData<BiddersTimeQuantumBean>>> getTimeQuantum();


    /**
     * Supplies the TopDuration options for pinning a product. The flow continues with productTop,
     * which posts goods_id and a duration string and returns an OrderBean. It then uses topAliPay,
     * topBalancePay or topWeChatPay, each keyed by an order_no field. Duration and order_no are
     * plain Strings, so nothing in these types links a chosen TopDuration to the value actually
     * sent. The caller must carry the right value from one step to the next.
     */
    @GET("MyShop/getGoodTopDuration")
    Observable<ResponseData<ListData<TopDuration>>> getProductTopDuration();
    /*
    * 获取商铺信息
    * */
    @GET("MyShop/getShopInfo")
    Observable<ResponseData<InfoData<MyStoreInfoBean>>> getShopInfo();

    /**
     * Parameterless GET under the MyShop prefix that returns a list of ServiceTypeBean entries.
     * addShopService and updateShopService post a type_id field to MyShop paths, and searchShop
     * filters by a type_id query. All three accept it as a free String, so the compiler does not
     * check that a value came from this list. A null type_id is dropped from those requests rather
     * than sent empty.
     */
    @GET("MyShop/getServiceType")
    Observable<ResponseData<ListData<ServiceTypeBean>>> getServiceTypes();


    /**
     * 获取相关搜索
     *
     * @param type    类型（city商品城市搜索,all全部搜索）不传为默认全局搜索
     * @param keyword 搜索关键词
     * @return
     */
    @GET("Goods/getAssociateWord")
    Observable<ResponseData<ListData<String>>> getAssociateWord(@Query("type") String type, @Query("keyword") String keyword);

    /**
     * 获取搜索商品列表
     *
     * @param keyword      关键词
     * @param type         类型
     * @param category_id  产品分类ID
     * @param brand_id     品牌ID
     * @param area         区域ID
     * @param price_section 价格区间
     * @param nearby        附近
     * @param comprehensive    综合
     * @param lng    经度
     * @param lat    纬度
     * @return
     */
    @GET("Goods/searchGoods")
    Observable<ResponseData<ListData<ProductBean>>> searchProducts(@Query("keyword") String keyword,
                                                                   @Query("type") String type,
                                                                   @Query("category_id") String category_id,
                                                                   @Query("brand_id") String brand_id,
                                                                   @Query("area") String area,
                                                                   @Query("price_section") String price_section,
                                                                   @Query("nearby") String nearby,
                                                                   @Query("comprehensive") String comprehensive,
                                                                   @Query("lng") String lng,
                                                                   @Query("lat") String lat,
                                                                   @Query("p") int page);

    /**
     * 获取查看热卖精选商品列表
     *
     * @param keyword      关键词
     * @param type         类型
     * @param category_id  产品分类ID
     * @param brand_id     品牌ID
     * @param area         区域ID
     * @param price_section 价格区间
     * @param nearby        附近
     * @param comprehensive    综合
     * @param lng    经度
     * @param lat    纬度
     * @return
     */
    @GET("Goods/excellentShop")
    Observable<ResponseData<ListData<ExcellentShopBean>>> excellentShop(@Query("keyword") String keyword,
                                                                     @Query("type") String type,
                                                                     @Query("category_id") String category_id,
                                                                     @Query("brand_id") String brand_id,
                                                                     @Query("area") String area,
                                                                     @Query("price_section") String price_section,
                                                                     @Query("nearby") String nearby,
                                                                     @Query("comprehensive") String comprehensive,
                                                                     @Query("lng") String lng,
                                                                     @Query("lat") String lat,
                                                                     @Query("p") int page);

    /**
     * 商品详情
     *
     * @param id 商品 ID
     * @return
     */
    @GET("Goods/goodsInfo")
    Observable<ResponseData<ProductDetailBean>> getProductDetail(@Query("id") String id);

    /**
     * 获取商品评论
     * @param page
     * @param id
     * @return
     */
    @GET("Goods/goodsComment")
    Observable<ResponseData<DarenCommentListData<DarenCommentBean>>> goodsComment(@Query("p") int page, @Query("id") String id);

    /**
     * 收藏商品
     *
     * @param goods_id 商品 ID
     * @return
     */
    @FormUrlEncoded
    @POST("Collect/addGoodsCollect")
    Observable<ResponseData<Object>> addProductFavourite(@Field("goods_id") String goods_id);

    /**
     * 取消收藏商品
     *
     * @param goods_id 商品 ID
     * @return
     */
    @FormUrlEncoded
    @POST("Collect/cancelGoodsCollect")
    Observable<ResponseData<Object>> removeProductFavourite(@Field("goods_id") String goods_id);

    /**
     * 确认订单
     *
     * @param goods_id 商品 id
     * @param number   购买数量
     * @param sku      Sku 规格
     * @param cart_id  购物车 ID，如[1, 2]
     * @return
     */
    @GET("Order/shopComfirmOrder")
    Observable<ResponseData<OrderConfirmBean>> confirmOrder(@Query("goods_id") String goods_id,
                                                  @Query("number") int number,
                                                  @Query("sku") String sku,
                                                  @Query("cart_id") String cart_id);

    /**
     * 创建购买订单
     *
     * @param address_id 收货地址 Id
     * @param goods_id   商品 Id
     * @param goods_qty  购买数量
     * @param sku        Sku 规格
     * @param sku_info   购买人添加的 sku 信息(颜色,尺寸)
     * @return
     */
    @FormUrlEncoded
    @POST("Order/addBuyOrder")
    Observable<ResponseData<OrderBean>> addBuyOrder(
            @Field("address_id") String address_id,
            @Field("goods_id") String goods_id,
            @Field("goods_qty") int goods_qty,
            @Field("sku") String sku,
            @Field("sku_info") String sku_info);


    /**
     * 创建购物车订单
     *
     * @param address_id 收货地址 Id
     * @param cart_id    购物车 ID，如[1, 2]
     * @return
     */
    @FormUrlEncoded
    @POST("Order/addOrder")
    Observable<ResponseData<OrderBean>> addOrder(@Field("address_id") String address_id, @Field("cart_id") String cart_id);


    /**
     * 提交商品评价
     *
     * @param order_no 订单编号
     * @param goods_id 商品 ID
     * @return
     */
    @FormUrlEncoded
    @POST("My/addGoodsComment")
    Observable<ResponseData<Object>> addGoodsComment(@Field("order_no") String order_no,
                                                     @Field("goods_id") String goods_id,
                                                     @Field("content") String content,
                                                     @Field("score") String score,
                                                     @Field("is_anonymous") String is_anonymous,
                                                     @Field("image") String image);

    /**
     * 获取竞价购买订单信息
     *
     * @param product_id 商品 ID
     * @param bid_id     竞价ID
     * @return
     */
    @GET("ProductBuy/productBuyOrderCheck")
    Observable<ResponseData<InquiryConfirmBean>> inquiryOrderCheck(@Query("product_id") String product_id, @Query("bid_id") String bid_id);

    /**
     * * 再来一笔
     *
     * @param product_id 商品ID
     * @param bid_id     竞价ID
     * @param address_id 地址ID
     * @return
     */
    @FormUrlEncoded
    @POST("ProductBuy/addProductBuyOrder")
    Observable<ResponseData<OrderBean>> addInquiryOrder(@Field("product_id") String product_id, @Field("bid_id") String bid_id, @Field("address_id") String address_id);

    /**
     * 竞价订单支付宝支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/productBuyOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> inquiryOrderAliPay(@Field("order_no") String order_no);

    /**
     * 竞价订单余额支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/productBuyOrderBalance")
    Observable<ResponseData<Object>> inquiryOrderBalancePay(@Field("order_no") String order_no);

    /**
     * 竞价订单微信支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/productBuyOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> inquiryOrderWeChatPay(@Field("order_no") String order_no);

    /**
     * 参与竞价
     *
     * @param product_id 竞价市场发布的商品ID
     * @param price      竞拍价格
     * @param remarks    说明
     * @param image_list 图片
     * @return
     */
    @FormUrlEncoded
    @POST("ProductBuy/addBid")
    Observable<ResponseData<Object>> addBid(@Field("product_id") String product_id, @Field("price") String price,
                                            @Field("remarks") String remarks, @Field("image_list") String image_list);

    /**
     * 发布求购
     *
     * @return
     */
    @FormUrlEncoded
    @POST("ProductBuy/addProductBuy")
    Observable<ResponseData<Object>> addProductBuy(@Field("name") String name,
                                                   @Field("tel") String tel,
                                                   @Field("type_id") String type_id,
                                                   @Field("brand_id") String brand_id,
                                                   @Field("memory_id") String memory_id,
                                                   @Field("model") String model,
                                                   @Field("number") String number,
                                                   @Field("colour") String colour,
                                                   @Field("price") String price,
                                                   @Field("time") String time,
                                                   @Field("condition") String condition,
                                                   @Field("remarks") String remarks);

    /**
     * 获取竞价中心竞价
     *
     * @param keyword      名称
     * @param type_id      车型
     * @param brand_id     品牌
     * @param price_section 价格区间
     * @param comprehensive    综合
     * @param p            页码
     * @return
     */
    @GET("ProductBuy/getProductBuyList")
    Observable<ResponseData<ListData<InquiryBean>>> getProductBuyList(
            @Query("keyword") String keyword,
            @Query("type_id") String type_id,
            @Query("brand_id") String brand_id,
            @Query("price_section") String price_section,
            @Query("comprehensive") String comprehensive,
            @Query("p") int p);

    /**
     * 获取竞拍中心详情信息
     *
     * @param product_id 商品 ID
     * @return
     */
    @GET("ProductBuy/getProductBuyInfo")
    Observable<ResponseData<InquiryDetailBean>> getProductBuyInfo(@Query("id") String product_id, @Query("p") int p);
    //endregion

    //region 我的

    /**
     * 联系人身份认证
     *
     * @param name            真实名称
     * @param identity        身份证号
     * @param identity_just   身份证正面
     * @param identity_back   身份证反面
     * @return
     */
    @FormUrlEncoded
    @POST("My/identityAuthentication")
    Observable<ResponseData<Object>> identityAuthentication(@Field("real_name") String name,
                                                            @Field("identity") String identity,
                                                            @Field("identity_just") String identity_just,
                                                            @Field("identity_back") String identity_back);

    /**
     * 收货地址列表
     *
     * @return
     */
    @GET("Address/getAddressList")
    Observable<ResponseData<ListData<AddressBean>>> getAddresses();

    /**
     * 默认收货地址
     *
     * @return
     */
    @GET("Address/getDefaultAddress")
    Observable<ResponseData<InfoData<AddressBean>>> getDefaultAddresses();

    /**
     * 添加收货地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Address/addAddress")
    Observable<ResponseData<Object>> addAddress(@Field("consignee") String consignee,
                                                @Field("tel") String tel,
                                                @Field("province") String province,
                                                @Field("city") String city,
                                                @Field("area") String area,
                                                @Field("address") String address);

    /**
     * 删除收货地址
     *
     * @param id 地址ID
     * @return
     */
    @FormUrlEncoded
    @POST("Address/deleteAddress")
    Observable<ResponseData<Object>> deleteAddress(@Field("id") String id);

    /**
     * 设为默认收货地址
     *
     * @param id 地址ID
     * @return
     */
    @FormUrlEncoded
    @POST("Address/setDefaultAddress")
    Observable<ResponseData<Object>> setDefaultAddress(@Field("id") String id);

    /*
    * 提交竞价拍卖*/
    @FormUrlEncoded
    @POST("ProductAuction/addProductAuction")
    Observable<ResponseData<Object>> addProductAuction(@Field("name") String name,
                                                       @Field("tel") String tel,
                                                       @Field("goods_name") String goods_name,
                                                       @Field("goods_intro") String goods_intro,
                                                       @Field("brand_id") String brand_id,
                                                       @Field("condition") String condition,
                                                       @Field("type_id") String type_id,
                                                       @Field("memory_id") String memory_id,
                                                       @Field("model") String model,
                                                       @Field("image_list")  String image_list,
                                                       @Field("bottom_price") String bottom_price,
                                                       @Field("fixed_price") String fixed_price,
                                                       @Field("add_price") String add_price,
                                                       @Field("details") String details,
                                                       @Field("colour") String colour,
                                                       @Field("guarantee") String guarantee,
                                                       @Field("time_bucket") String time_bucket,
                                                       @Field("imei_result") String imei_result,
                                                       @Field("edition") String edition,
                                                       @Field("logout") String logout,
                                                       @Field("product_grade") String product_grade);

    /*
       * 竞拍中心发布*/
    @POST("ProductAuction/addPhotoAuction")
    Observable<ResponseData<Object>> addPhotoAuction();

    /**
     * 提交拍卖订单
     *
     * @param product_id 商品ID
     * @param address_id 地址ID
     * @return
     */
    @FormUrlEncoded
    @POST("ProductAuction/addProductAuctionOrder")
    Observable<ResponseData<OrderBean>> addProductAuctionOrder(@Field("product_id") String product_id,
                                                               @Field("address_id") String address_id);

    /**
     * 取消拍卖订单
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("ProductAuction/cancelAuctionOrder")
    Observable<ResponseData<Object>> cancelAuctionOrder(@Field("order_no") String order_no);

    /**
     * 意见反馈
     * @return
     */
    @FormUrlEncoded
    @POST("My/addFeedback")
    Observable<ResponseData<Object>> addFeedback(@Field("contents") String contents);


    /**
     * 获取保证金
     * @return
     */
    @GET("ProductAuction/getShopDeposit")
    Observable<ResponseData<String>> getShopDeposit();

    /**
     * 获取保修金信息
     * @return
     */
    @GET("My/getGuanrantee")
    Observable<ResponseData<GuaranteeBean>> getGuanrantee();

    /**
     * 免费获得竞拍名额
     * @return
     */
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    @POST("My/sharePoint")
    Observable<ResponseData<Object>> sharePoint();

    /**
     * 我的奖品
     * @param page 页码
     * @return
     */
    @GET("My/myPrize")
    Observable<ResponseData<ListData<MyPrizeBean>>> myPrize(@Query("p") int page);


    /**
     * 我的竞拍
     * @param status
     * @param page 页码
     * @return
     */
    @GET("ProductBuy/getMyProductBuyList")
    Observable<ResponseData<ListData<InquiryBean>>> getMyProductBuyList(@Query("status") String status, @Query("p") int page);

    /**
     * 取消退款
     * @param order_no
     * @return
     */
    @FormUrlEncoded
    @POST("My/cancelProductBuyOrderRefund")
    Observable<ResponseData<String>> cancelProductBuyOrderRefund(@Field("order_no") String order_no);

    /**
     * 竞价订单详情
     *
     * @param order_no
     * @return
     */
    @GET("ProductBuy/getMyProductBuyOrderInfo")
    Observable<ResponseData<AskOrderDetailData>> getMyProductBuyOrderInfo(@Query("order_no") String order_no);

    /**
     * 竞价退款详情
     *
     * @param order_no
     * @return
     */
    @GET("ProductBuy/getProductBuyOrderRefundInfo")
    Observable<ResponseData<AskOrderDetailData>> getProductBuyOrderRefundInfo(@Query("order_no") String order_no);

    /**
     * 关闭竞价订单
     *
     * @param order_no
     * @return
     */
    @GET("ProductBuy/canceledProductBuyOrder")
    Observable<ResponseData<Object>> canceledProductBuyOrder(@Query("order_no") String order_no);

    /**
     * 竞价订单
     * @param type
     * @param order_status
     * @param page
     * @return
     */
    @GET("ProductBuy/getMyProductBuyOrderList")
    Observable<ResponseData<ListData<AskOrderBean>>> getMyProductBuyOrderList(@Query("type") String type,
                                                                              @Query("order_status") String order_status,
                                                                              @Query("p") int page);

    /**
     * 我的订单
     *
     * @param order_status
     * @return
     */
    @GET("Order/myOrder")
    Observable<ResponseData<ListData<OrderBean>>> myOrder(@Query("order_status") String order_status, @Query("p") int page);

    /**
     * 我的订单详情
     *
     * @param order_no 订单编号
     * @return
     */
    @GET("Order/myOrderInfo")
    Observable<ResponseData<OrderDetailData>> myOrderInfo(@Query("order_no") String order_no);

    /**
     * 订单退款详情
     *
     * @param order_no 订单编号
     * @return
     */
    @GET("Order/getOrderRefundInfo")
    Observable<ResponseData<OrderDetailData>> getOrderRefundInfo(@Query("order_no") String order_no);

    /**
     * 获取快递公司
     *
     * @return
     */
    @GET("Order/getExpressCompany")
    Observable<ResponseData<List<ExpressCategoryBean>>> getExpressCompany();

    /**
     * 取消订单
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Order/cancelOrder")
    Observable<ResponseData<Object>> cancelOrder(@Field("order_no") String order_no);

    /**
     * 取消退款
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("My/cancelOrderRefund")
    Observable<ResponseData<String>> cancelOrderRefund(@Field("order_no") String order_no);

    /**
     * 申请支付保修金
     */
    @GET("My/applyRefundGuanrantee")
    Observable<ResponseData<Object>> applyRefundGuanrantee(@Query("order_no") String order_no);

    /**
     * 提交评价
     *
     * @param service_id 服务ID
     * @param content    内容
     * @param score      评分
     * @param image_list 晒单
     * @return
     */
    @FormUrlEncoded
    @POST("My/addServiceComment")
    Observable<ResponseData<Object>> addServiceComment(@Field("service_id") String service_id,
                                                       @Field("content") String content,
                                                       @Field("score") String score,
                                                       @Field("image_list") String image_list);

    /**
     * 提交维修会员身份订单
     *
     * @param type 金额
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/repairMemberOrderBalance")
    Observable<ResponseData<Object>> repairMemberOrderBalance(@Field("type") String type);

    /**
     * 维修会员身份支付宝支付
     *
     * @param type 金额
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/repairMemberOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> repairMemberOrderAlipayPay(@Field("type") String type);


    /*
    *用户馆支付宝
    *
    * * */
    @FormUrlEncoded
    @POST("Pay/auctionOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> auctionOrderAlipayPay(@Field("order_no") String order_no);

    /**
     * 拍卖订单余额支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/auctionOrderBalancePay")
    Observable<ResponseData<Object>> auctionOrderBalancePay(@Field("order_no") String order_no);

    /**
     * 拍卖订单微信支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/auctionOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> auctionOrderWechatPay(@Field("order_no") String order_no);

    /**
     * 维修会员身份微信支付
     *
     * @param type 金额
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/repairMemberOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> repairMemberOrderWechatPay(@Field("type") String type);

    /**
     * 优质商家保证金支付支付宝支付
     *
     * @return
     */
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    @POST("Pay/preferredOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> preferredOrderAlipayPay();


    /**
     * 优质商家保证金支付余额支付
     *
     * @return
     */
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    @POST("Pay/preferredOrderBalance")
    Observable<ResponseData<Object>> preferredOrderBalance();

    /**
     * 优质商家保证金支付微信支付
     *
     * @return
     */
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    @POST("Pay/preferredOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> preferredOrderWechatPay();

    /**
     * 营业执照支付宝支付
     *
     * @param company          公司
     * @param number           编号
     * @param business_license 营业执照
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/permitOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> permitOrderAlipayPay(@Field("company") String company,
                                                                    @Field("number") String number,
                                                                    @Field("business_license") String business_license);

    /**
     * 营业执照余额支付
     *
     * @param company          公司
     * @param number           编号
     * @param business_license 营业执照
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/permitOrderBalance")
    Observable<ResponseData<InfoData<String>>> permitOrderBalance(@Field("company") String company,
                                                                  @Field("number") String number,
                                                                  @Field("business_license") String business_license);

    /**
     * 营业执照微信支付
     *
     * @param company          公司
     * @param number           编号
     * @param business_license 营业执照
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/permitOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> permitOrderWechatPay(@Field("company") String company,
                                                                         @Field("number") String number,
                                                                         @Field("business_license") String business_license);


    /**
     * 购买会员身份
     *
     * @param type 金额
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/memberCardOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> memberCardOrderAlipayPay(@Field("type") String type);

    /**
     * * 支付宝支付订单
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/orderAlipayPay")
    Observable<ResponseData<InfoData<String>>> orderAlipayPay(@Field("order_no") String order_no);

    /**
     * 微信支付订单
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/orderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> orderWechatPay(@Field("order_no") String order_no);

    /**
     * 余额支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/orderBalance")
    Observable<ResponseData<Object>> orderBalance(@Field("order_no") String order_no);


    /**
     * 购买会员身份
     *
     * @param type 金额
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/memberCardOrderBalance")
    Observable<ResponseData<Object>> memberCardOrderBalance(@Field("type") String type);

    /**
     * 购买会员身份微信支付
     *
     * @param type 金额
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/memberCardOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> memberCardOrderWechatPay(@Field("type") String type);

    /**
     * 提交竞价订单申请退款
     * @param order_no
     * @param refund_reason
     * @param refund_explain
     * @param refund_image
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("Order/applyRefund")
    Observable<ResponseData<String>> applyRefund(@Field("order_no") String order_no,
                                                 @Field("refund_reason") String refund_reason,
                                                 @Field("refund_explain") String refund_explain,
                                                 @Field("refund_image") String refund_image,
                                                 @Field("type") String type,
                                                 @Field("refund_shipping_no") String refund_shipping_no,
                                                 @Field("refund_shipping_code") String refund_shipping_code);

    /**
     * 获取拒绝退款原因
     * @return
     */
    @GET("Order/getRefundReason")
    Observable<ResponseData<List<VideoCategoryBean>>> getRefundReason();

    /**
     * *提交积分会员订单
     *
     * @param type 金额
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/rechargeOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> rechargeOrderWechatPay(@Field("order_amount") String type);

    /*
    * 积分明细*/
    @GET("My/memberPointIncomeLog")
    Observable<ResponseData<ListData<IntegralBean>>> memberPointIncomeLog(@Query("p") int page);

    /**
     * *提交积分会员订单
     *
     * @param type 金额
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/rechargeOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> rechargeOrderAlipayPay(@Field("order_amount") String type);


    /**
     * * 添加银行卡
     *
     * @return
     */
    @FormUrlEncoded
    @POST("BankCard/addBankCard")
    Observable<ResponseData<Object>> addBankCard(@Field("name") String name,
                                                 @Field("number") String number,
                                                 @Field("bank_card") String bank_card,
                                                 @Field("tel") String tel,
                                                 @Field("verify") String verify);

    /**
     * * 添加支付宝
     *
     * @return
     */
    @FormUrlEncoded
    @POST("BankCard/addAlipay")
    Observable<ResponseData<Object>> addAliPay(@Field("name") String name,
                                               @Field("number") String number,
                                               @Field("tel") String tel,
                                               @Field("verify") String verify,
                                               @Field("type") String type);

    /**
     * Posts to ProductAuction/addAuctionLog with only product_id and price. addAuctionLog, a few
     * declarations below, posts to the same path with an extra add_price field. The two request
     * bodies differ only by add_price, so passing null as add_price to addAuctionLog builds the
     * same body as this method, because Retrofit skips null fields. Both return an untyped Object
     * payload, so neither gives the caller a parsed result beyond the envelope.
     */
    @FormUrlEncoded
    @POST("ProductAuction/addAuctionLog")
    Observable<ResponseData<Object>> addAuctionOrder(@Field("product_id") String product_id ,
                                                     @Field("price") String price );

    /*
    * 获取拍卖订单*/
    @GET("ProductAuction/myAuctionOrder")
    Observable<ResponseData<ListData<BiddersOrderBean>>> myAuctionOrder(
            @Query("order_status") String order_status,
            @Query("p") int p);

    /**
     * 卖家拍卖订单
     *
     * @param order_status
     * @return
     */
    @GET("ProductAuction/getMyProductAuctionList")
    Observable<ResponseData<ListData<MyBiddersBean>>> getMyProductAuctionList(@Query("auction_status") String order_status,
                                                                              @Query("p") int page);


    /**
     * 提交拍卖订单
     *
     * @param id 商品ID
     * @return
     */
    @FormUrlEncoded
    @POST("ProductAuction/addAuctionLog")
    Observable<ResponseData<Object>> addAuctionLog(@Field("product_id") String id,
                                                   @Field("price") String price,
                                                   @Field("add_price") String add_price);

    /**
     * 拍卖支付宝支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/productBuyOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> productBuyOrderAlipayPay(@Field("order_no") String order_no);

    /**
     * Posts to Pay/productBuyOrderBalance with the same order_no field as inquiryOrderBalancePay.
     * In the same way, productBuyOrderAlipayPay and productBuyOrderWechatPay share their paths and
     * fields with inquiryOrderAliPay and inquiryOrderWeChatPay. Across the pay calls, the Alipay
     * variants return InfoData<String> and the WeChat variants InfoData<WXOrderBean>. Most balance
     * variants bind no typed payload and return Object. permitOrderBalance is the exception and
     * returns InfoData<String>, so a handler shared across balance calls cannot assume one result
     * type.
     */
    @FormUrlEncoded
    @POST("Pay/productBuyOrderBalance")
    Observable<ResponseData<Object>> productBuyOrderBalance(@Field("order_no") String order_no);

    /**
     * Posts only order_no to ProductAuction/auctionAgreeRefund and returns a String payload.
     * MyShop/agreeRefund takes the same single field and also returns String, while
     * MyShop/productBuyOrderAgreeRefund returns Object. Code that handles all three agree calls
     * therefore cannot share one typed result handler. It has to branch on the call, or treat the
     * payload loosely.
     */
    @FormUrlEncoded
    @POST("ProductAuction/auctionAgreeRefund")
    Observable<ResponseData<String>> auctionAgreeRefund(@Field("order_no") String order_no);

    /**
     * Counterpart of auctionAgreeRefund, with the same single order_no field and the same String
     * payload. The two declarations differ only in their path strings. Swapping those paths would
     * reverse the action with no compile-time signal, since the signatures are interchangeable.
     * Any edit to either path should be checked against the other before release.
     */
    @FormUrlEncoded
    @POST("ProductAuction/auctionRefuseRefund")
    Observable<ResponseData<String>> auctionRefuseRefund(@Field("order_no") String order_no);

    /**
     * 竞价微信支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/productBuyOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> productBuyOrderWechatPay(@Field("order_no") String order_no);
    //endregion

    //region 视频接口

    /**
     * * 获取所有视频列表
     *
     * @param p        页码
     * @param type_id  类型
     * @param keyword 关键词
     * @return
     */
    @GET("Video/getVideoList")
    Observable<ResponseData<DarenListData<VideoBean>>> getVideoList(@Query("p") int p, @Query("type_id") String type_id,@Query("keyword") String keyword);

    /**
     * * 获取达人视频分类
     *
     * @return
     */
    @GET("Video/getVideoCategory")
    Observable<ResponseData<ListData<VideoCategoryBean>>> getVideoCategory();

    /**
     * * 视频详情
     *
     * @param video_id 视频id
     * @return
     */
    @GET("Video/getVideoInfo")
    Observable<ResponseData<DarenDetailData<VideoBean>>> getVideoDetail(@Query("video_id") String video_id);

    /**
     * * 收藏商铺
     *
     * @param shop_id 商铺id
     * @return
     */
    @FormUrlEncoded
    @POST("Collect/addshopCollect")
    Observable<ResponseData<Object>> addShopFavourite(@Field("shop_id") String shop_id);

    /**
     * * 取消收藏商铺
     *
     * @param shop_id 商铺id
     * @return
     */
    @FormUrlEncoded
    @POST("Collect/cancelshopCollect")
    Observable<ResponseData<Object>> removeShopFavourite(@Field("shop_id") String shop_id);


    /**
     * * 获取视频评论
     *
     * @param video_id 视频id
     * @return
     */
    @GET("Video/getVideoComment")
    Observable<ResponseData<DarenCommentListData<DarenCommentBean>>> getVideoComments(@Query("p") int p, @Query("video_id") String video_id);


    /**
     * * 提交视频评论
     *
     * @param video_id   视频 Id
     * @param content    评论内容
     * @param score      评论星级
     * @param image_list 晒图(图片ID集合)
     * @return
     */
    @FormUrlEncoded
    @POST("Video/addVideoComment")
    Observable<ResponseData<Object>> addVideoComment(
            @Field("video_id") String video_id,
            @Field("content") String content,
            @Field("score") String score,
            @Field("image_list") String image_list);


    // 提交视频订单
    @FormUrlEncoded
    @POST("Order/addVideoOrder")
    Observable<ResponseData<OrderBean>> addVideoOrder( @Field("video_id") String video_id);


    /**
     * * 视频订单微信支付
     *
     * @param order_no 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/videoOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> videoOrderWechatPay( @Field("order_no") String order_no);


    /**
     * * 视频余额支付
     *
     * @param order_no 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/videoOrderBalance")
    Observable<ResponseData<Object>> videoOrderBalance( @Field("order_no") String order_no);


    /**
     * * 视频订单支付宝支付
     *
     * @param order_no 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/videoOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> videoOrderAlipayPay(@Field("order_no") String order_no);

    /**
     * 获取视频
     *
     * @param page
     * @param type_id
     * @return
     */
    @GET("Video/getMyVideoList")
    Observable<ResponseData<ListData<VideoBean>>> getMyVideoList(@Query("type_id") String type_id, @Query("p") int page);
    /**
     * * 添加视频
     *
     * @param title         标题
     * @param type_id       视频分类id
     * @param price         价格
     * @param video         主视频id
     * @return
     */
    @FormUrlEncoded
    @POST("Video/addVideo")
    Observable<ResponseData<Object>> addVideo(
            @Field("title") String title,
            @Field("type_id") String type_id,
            @Field("price") String price,
            @Field("video") String video,
            @Field("image") String image
    );

/*
* 删除视频
* */
    @GET("Video/deleteVideo")
    Observable<ResponseData<Object>> delMyVideo(@Query("id") String id);

    //endregion

    //region 商户

    @GET("Shop/getShopReportList")
    Observable<ResponseData<ListData<StoreComplain>>> getShopReportList(@Query("p") int page, @Query("keyword") String keyword);

    /**
     * 获取商铺信息
     *
     * @param shop_id  商铺ID
     * @param category_id 产品分类ID
     * @param brand_id    品牌ID
     * @param p        页码
     * @return
     */
    @GET("Shop/getShopGoodsList")
    Observable<ResponseData<ShopProductsBean>> getShopProducts(@Query("shop_id") String shop_id, @Query("category_id") String category_id,
                                                               @Query("brand_id") String brand_id, @Query("price_section") String price_section,
                                                               @Query("comprehensive") String comprehensive, @Query("lng") String lng, @Query("lat") String lat, @Query("p") int p);


    /**
     * 获取服务评论

     * @param service_id  服务ID
     * @param page        页码
     * @return
     */
    @GET("Shop/getShopServiceComment")
    Observable<ResponseData<DarenCommentListData<DarenCommentBean>>> getShopServiceComment(@Query("p") int page, @Query("service_id") String service_id);


    /**
     * 获取附近服务筛选商铺
     *
     * @param shop_id      商铺ID
     * @param type_id      类型
     * @param city         城市
     * @param area         区域
     * @param nearby        附近
     * @param keyword      关键词
     * @param lng    经度
     * @param lat    纬度
     * @param p            页码
     * @return
     */
    @GET("Shop/searchShop")
    Observable<ResponseData<ListData<ShopBean>>> searchShop(@Query("shop_id") String shop_id, @Query("type_id") String type_id,
                                                            @Query("city") String city, @Query("area") String area,
                                                            @Query("nearby") String nearby, @Query("keyword") String keyword,
                                                            @Query("lng") String lng, @Query("lat") String lat, @Query("p") int p);


    /**
     * 获取服务详情
     *
     * @param service_id 服务ID
     * @param lng  用户坐标
     * @param lat  用户坐标
     * @return
     */
    @GET("Shop/getShopServiceInfo")
    Observable<ResponseData<ShopServiceDetailBean>> getShopServiceInfo(@Query("service_id") String service_id,
                                                                       @Query("lng") String lng,
                                                                       @Query("lat") String lat);
    /**
     * 获取商铺服务
     *
     * @param shop_id ID
     * @param p       页码
     * @return
     */
    @GET("Shop/getShopServiceList")
    Observable<ResponseData<ListData<ShopService>>> getShopServices(@Query("shop_id") String shop_id, @Query("p") int p);

    //endregion

    //region 视频

    @FormUrlEncoded
    @POST("MyShop/updateShop")
    Observable<ResponseData<Object>> updateShop(@Field("name") String name,
                                                @Field("logo") String logo,
                                                @Field("tel") String tel,
                                                @Field("province") String province,
                                                @Field("city") String city,
                                                @Field("area") String area,
                                                @Field("address") String address,
                                                @Field("verify") String verify,
                                                @Field("service_time") String service_time,
                                                @Field("shipping_pay") String shipping_pay,
                                                @Field("acquire") String acquire);
    /**
     * Posts to the same MyShop/updateShop path as updateShop, but never sends tel or verify,
     * leaving nine fields. Calling updateShop with null tel and verify builds an identical body,
     * because Retrofit skips null fields. This method makes that omission part of its signature
     * instead of relying on nulls. A field added to updateShop for the server must be added here
     * as well, or requests made through this method will lack it.
     */
    @FormUrlEncoded
    @POST("MyShop/updateShop")
    Observable<ResponseData<Object>> updateShopWithoutPhone(@Field("name") String name,
                                                @Field("logo") String logo,
                                                @Field("province") String province,
                                                @Field("city") String city,
                                                @Field("area") String area,
                                                @Field("address") String address,
                                                @Field("service_time") String service_time,
                                                @Field("shipping_pay") String shipping_pay,
                                                @Field("acquire") String acquire);

    /**
     * Sends the same five fields as addVideo (title, type_id, price, video, image) plus a leading
     * id that names the video to change, posted to Video/updateVideo. Keep the two field lists
     * aligned whenever either changes. delMyVideo, by contrast, sends its id as a GET query
     * parameter on Video/deleteVideo rather than in a form body. getMyVideoList pages through the
     * user's videos by type_id and p.
     */
    @FormUrlEncoded
    @POST("Video/updateVideo")
    Observable<ResponseData<Object>> updateVideo(@Field("id") String id,
                                                 @Field("title") String title,
                                                 @Field("type_id") String type_id,
                                                 @Field("price") String price,
                                                 @Field("video") String video,
                                                 @Field("image") String image);

    /**
     * Adds an id field to the six fields that addAddress posts, and sends them to
     * Address/updateAddress. Choosing the default address is a separate call, setDefaultAddress,
     * so this update sends nothing about the default flag. A null field here is dropped from the
     * body rather than cleared, so the request carries only the fields given.
     */
    @FormUrlEncoded
    @POST("Address/updateAddress")
    Observable<ResponseData<Object>> updateAddress(@Field("id") String id,
                                                   @Field("consignee") String consignee,
                                                   @Field("tel") String tel,
                                                   @Field("province") String province,
                                                   @Field("city") String city,
                                                   @Field("area") String area,
                                                   @Field("address") String address);

    /**
     * 更新订单状态
     *
     * @param order_no 订单编号
     * @param type     订单状态(完成已发未发：finish/send/unsend)
     * @return
     */
    @FormUrlEncoded
    @POST("MyShop/confirmOrder")
    Observable<ResponseData<String>> confirmOrder(@Field("order_no") String order_no, @Field("type") String type);

    /**
     * 商家竞拍订单确认发货
     *
     * @param order_no      订单编号
     * @param type          订单状态(确认发货或补发：send/resend)
     * @param shipping_no   运单号
     * @param shipping_code 物流编码
     * @return
     */
    @FormUrlEncoded
    @POST("MyShop/confirmDelivery")
    Observable<ResponseData<String>> confirmDelivery(@Field("order_no") String order_no, @Field("type") String type, @Field("shipping_no") String shipping_no, @Field("shipping_code") String shipping_code);
    /**
     * 同意竞拍退款
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("MyShop/productBuyOrderAgreeRefund")
    Observable<ResponseData<Object>> productBuyOrderAgreeRefund(@Field("order_no") String order_no);

    /**
     * 拒绝竞拍退款
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("MyShop/productBuyOrderRefuseRefund")
    Observable<ResponseData<Object>> productBuyOrderRefuseRefund(@Field("order_no") String order_no);

    /**
     * 同意退款
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("MyShop/agreeRefund")
    Observable<ResponseData<String>> agreeRefund(@Field("order_no") String order_no);

    /**
     * 拒绝退款
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("MyShop/refuseRefund")
    Observable<ResponseData<String>> refuseRefund(@Field("order_no") String order_no);

    /**
     * 竞拍价修改
     *
     * @param order_no 订单编号
     * @param price    金额
     * @return
     */
    @FormUrlEncoded
    @POST("ProductAuction/updateShopAuctionOrderPrice")
    Observable<ResponseData<Object>> updateShopAuctionOrderPrice(@Field("order_no") String order_no, @Field("price") String price);
    /**
     * 修改价格
     *
     * @param order_no 订单编号
     * @param price    金额
     * @return
     */
    @FormUrlEncoded
    @POST("Order/updateShopOrderPrice")
    Observable<ResponseData<Object>> updateShopOrderPrice(@Field("order_no") String order_no, @Field("price") String price);

    /**
     * 商家订单
     *
     * @param order_status
     * @return
     */
    @GET("Order/shopOrder")
    Observable<ResponseData<ListData<OrderBean>>> shopOrder(@Query("order_status") String order_status, @Query("p") int page);

    /**
     * 商家拍卖订单
     *
     * @param order_status
     * @return
     */
    @GET("ProductAuction/shopAuctionOrder")
    Observable<ResponseData<ListData<BiddersOrderBean>>> shopAuctionOrder(@Query("order_status") String order_status, @Query("p") int page);

    /**
     * 获取店铺信息
     *
     * @return
     */
    @GET("My/myData")
    Observable<ResponseData<UserInfoBean>> myData();

    /**
     * 申请提现
     *
     * @param card_id 卡号id
     * @param price   申请提现金额
     * @return
     */
    @FormUrlEncoded
    @POST("My/applyWithdraw")
    Observable<ResponseData<Object>> applyWithdraw(@Field("bank_id") String card_id, @Field("amount") String price);

    /**
     * 修改商品
     *
     * @param id
     * @param goods_name
     * @param textarea
     * @param category_id
     * @param brand_id
     * @param image_list
     * @param goods_intro
     * @param spec_ids
     * @param spec_names
     * @param number
     * @param price
     * @return
     */
    @FormUrlEncoded
    @POST("Goods/updateGoods")
    Observable<ResponseData<Object>> updateProduct(@Field("id") String id,
                                                   @Field("goods_name") String goods_name,
                                                   @Field("textarea") String textarea,
                                                   @Field("category_id") String category_id,
                                                   @Field("brand_id") String brand_id,
                                                   @Field("image_list") String image_list,
                                                   @Field("goods_intro") String goods_intro,
                                                   @Field("spec_ids") String spec_ids,
                                                   @Field("spec_names") String spec_names,
                                                   @Field("number") String number,
                                                   @Field("price") String price);

    /**
     * 商品上下架
     *
     * @param id 商品ID
     * @return
     */
    @GET("Goods/deleteGoods")
    Observable<ResponseData<Object>> deleteProduct(@Query("goods_id") String id);

    /**
     * 购物车列表
     *
     * @return
     */
    @GET("Cart/cartList")
    Observable<ResponseData<CartListBean>> cartList();


    /**
     * 添加购物车
     *
     * @param id     商品Id
     * @param number 商品数量
     * @param sku    Sku规格
     * @param text   用户选择规格
     * @return
     */
    @FormUrlEncoded
    @POST("Cart/addCart")
    Observable<ResponseData<Object>> addToShoppingCart(@Field("goods_id") String id, @Field("goods_qty") int number, @Field("sku") String sku, @Field("sku_info") String text);

    /**
     * 删除购物车
     *
     * @param id 购物车Id
     * @return
     */
    @FormUrlEncoded
    @POST("Cart/deleteCart")
    Observable<ResponseData<Object>> deleteCart(@Field("cart_id") String id);

    /**
     * 我的收藏
     *
     * @return
     */
    @GET("Collect/myGoodsCollect")
    Observable<ResponseData<ListData<CollectProductBean>>> myGoodsCollect(@Query("lng") String lng, @Query("lat") String lat, @Query("p") int page);

    /**
     * 我的商铺收藏
     *
     * @return
     */
    @GET("Collect/myShopCollect")
    Observable<ResponseData<ListData<CollectShopBean>>> myShopCollect(@Query("lng") String lng, @Query("lat") String lat, @Query("p") int page);

    /**
     * * 取消收藏
     *
     * @param id 收藏id
     * @return
     */
    @FormUrlEncoded
    @POST("Collect/deleteshopCollect")
    Observable<ResponseData<Object>> deleteshopCollect(@Field("id") String id);

    /**
     * * 取消商品收藏
     *
     * @param id 收藏id
     * @return
     */
    @FormUrlEncoded
    @POST("Collect/deleteGoodsCollect")
    Observable<ResponseData<Object>> deleteGoodsCollect(@Field("id") String id);


    /**
     * * 支付宝支付保证金
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/guanranteeOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> guanranteeOrderAlipayPay(@Field("type") String type);

    /**
     * * 微信支付保证金
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/guanranteeOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> guanranteeOrderWechatPay(@Field("type") String type);


    /**
     * *余额支付保证金
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/guanranteeOrderBalance")
    Observable<ResponseData<Object>> guanranteeOrderBalance(@Field("type") String type);

    /**
     * * 提现记录
     *
     * @param p 页码
     * @return
     */
    @GET("My/getwithdrawLog")
    Observable<ResponseData<ListData<PresentBean>>> getwithdrawLog(@Query("p") int p);


    /**
     * * 获取银行卡类型
     *
     * @return
     */
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    @POST("BankCard/getBankCard")
    Observable<ResponseData<ListData<IssuingBankBean>>> getIssuingBankCard();

    /**
     * * 获取银行卡
     *
     * @return
     */
    @GET("My/getBankCard")
    Observable<ResponseData<ListData<BankCardBean>>> getBankCard();

    /**
     * * 获取支付宝列表
     *
     * @return
     */
    @GET("My/getAliPay")
    Observable<ResponseData<ListData<AliPayBean>>> getAliPay();

    /**
     * * 获取我的现金列表
     *
     * @return
     */
    @GET("My/getRechargeOrder")
    Observable<ResponseData<ListData<RechargeBean>>> getRechargeOrder(@Query("p") int p);

    /**
     * * 商铺举报
     *
     * @param order_no   订单id
     * @param shop_id    商铺Id
     * @param contents   投诉内容
     * @param image_list 图片集合
     * @param type       订单状态
     * @return
     */
    @FormUrlEncoded
    @POST("Shop/addShopReport")
    Observable<ResponseData<Object>> addShopReport(@Field("order_no") String order_no,
                                                   @Field("shop_id") String shop_id,
                                                   @Field("contents") String contents,
                                                   @Field("image_list") String image_list,
                                                   @Field("type") String type);

    /**
     * * 添加服务类型
     *
     * @param title      标题
     * @param type_id    服务分类id
     * @param business_id 服务品牌Id
     * @param textarea   服务详情
     * @param price      金额
     * @param image   图片
     * @return
     */
    @FormUrlEncoded
    @POST("MyShop/addShopService")
    Observable<ResponseData<Object>> addShopService(@Field("title") String title,
                                                    @Field("type_id") String type_id,
                                                    @Field("brand_id") String business_id,
                                                    @Field("textarea") String textarea,
                                                    @Field("price") String price,
                                                    @Field("image_list") String image);

    /**
     * * 修改服务类型
     *
     * @param id         服务ID
     * @param title      标题
     * @param type_id    服务分类id
     * @param business_id 服务品牌Id
     * @param textarea   服务详情
     * @param price      金额
     * @param image   图片
     * @return
     */
    @FormUrlEncoded
    @POST("MyShop/updateShopService")
    Observable<ResponseData<Object>> updateShopService(@Field("id") String id,
                                                       @Field("title") String title,
                                                       @Field("type_id") String type_id,
                                                       @Field("brand_id") String business_id,
                                                       @Field("textarea") String textarea,
                                                       @Field("price") String price,
                                                       @Field("image_list") String image);

    /**
     * * 商品置顶
     *
     * @param goods_id 商品id
     * @return
     */
    @FormUrlEncoded
    @POST("MyShop/goodTop")
    Observable<ResponseData<OrderBean>> productTop(@Field("goods_id") String goods_id, @Field("duration") String duration);

    /**
     * * 置顶订单支付宝支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/topOrderAlipayPay")
    Observable<ResponseData<InfoData<String>>> topAliPay(@Field("order_no") String order_no);

    /**
     * * 置顶订单余额支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/topOrderBalance")
    Observable<ResponseData<Object>> topBalancePay(@Field("order_no") String order_no);

    /**
     * * 置顶订单微信支付
     *
     * @param order_no 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/topOrderWechatPay")
    Observable<ResponseData<InfoData<WXOrderBean>>> topWeChatPay(@Field("order_no") String order_no);

    /**
     * * 删除商铺服务
     *
     * @param id 商铺服务id
     * @return
     */
    @GET("MyShop/deleteShopService")
    Observable<ResponseData<Object>> deleteShopService(@Query("id") String id);


    /**
     * * 支付(交押金获得红包)
     *
     * @param shop_deposit 红包id
     * @param pay_type     支付类型
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/addShopDeposit")
    Observable<ResponseData<Object>> addShopDeposit(@Field("shop_deposit") String shop_deposit,
                                                    @Field("pay_type") String pay_type);
    /**
     * 支付(交押金获得)
     *
     * @param deposit    竞价金额
     * @param product_id 商品ID
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/addDepositBalance")
    Observable<ResponseData<Object>> addDepositBalance(@Field("deposit") String deposit,
                                                          @Field("product_id") String product_id);

    /**
     * * 提交信息
     *
     * @param order_no        订单id
     * @param type_id         类型id
     * @param address_id      客服地址
     * @param problem         问题
     * @param question_images 问题图片
     * @return
     */
    @FormUrlEncoded
    @POST("Order/addCustomerServiceOrder")
    Observable<ResponseData<Object>> addCustomerServiceOrder(@Field("order_no") String order_no,
                                                             @Field("type_id") String type_id,
                                                             @Field("address_id") String address_id,
                                                             @Field("problem") String problem,
                                                             @Field("image_list") String question_images);

    /**
     * * 获取售后类型
     *
     * @return
     */
    @GET("Order/getCustomerServiceType")
    Observable<ResponseData<ListData<VideoCategoryBean>>> getCustomerServiceType();

    /**
     * * 获取售后服务记录
     *
     * @param order_status 订单状态
     * @return
     */
    @GET("Order/getCustomerServiceOrderList")
    Observable<ResponseData<ListData<OrderBean>>> getCustomerServiceOrderList(@Query("order_status") String order_status
            , @Query("p") int p);


    /**
     * * 获取售后服务记录详情
     *
     * @param order_no 订单id
     * @return
     */
    @GET("Order/getCustomerServiceOrderInfo")
    Observable<ResponseData<InfoData<OrderBean>>> getCustomerServiceOrderInfo(@Query("order_no") String order_no);

    /**
     * * 支付宝支付定金
     *
     * @param deposit 红包id
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/addDepositAlipay")
    Observable<ResponseData<InfoData<String>>> addDepositrAlipayPay(@Field("deposit") String deposit,@Field("product_id") String product_id);

    /**
     * * 微信支付定金
     *
     * @param deposit 红包id
     * @return
     */
    @FormUrlEncoded
    @POST("Pay/addDepositWechat")
    Observable<ResponseData<InfoData<WXOrderBean>>> addDepositWechat(@Field("deposit") String deposit,@Field("product_id") String product_id);
}
