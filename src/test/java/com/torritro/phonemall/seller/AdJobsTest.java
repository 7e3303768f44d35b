/*
 * Tests of the seller's advertising screens on a tall 400dp by 3000dp screen. The first test posts
 * a product ad, using the form's position and duration dialogs and a picked image. It then pays
 * the ad from the wallet and checks that the balance fell by the ad's price, and that the ad is
 * listed in my ads with the expected status and detail. The second posts a picture-and-text ad,
 * which is held back until its text is filled in, is refused by the wallet, and is still listed as
 * unpaid with its text. Screens are reached as a user would, starting from the 我的 tab's fragment.
 */
package com.torritro.phonemall.seller;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.mine.advertisement.AdvertisementManageActivity;
import com.torritro.phonemall.activity.mine.advertisement.AdvertisementPayActivity;
import com.torritro.phonemall.activity.mine.advertisement.AdvertisementPlaceActivity;
import com.torritro.phonemall.activity.mine.advertisement.AdvertisementPostActivity;
import com.torritro.phonemall.view.AddPhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** Advertising: posting an ad (position, time, pictures), paying it from the wallet, my ads, an ad's detail. */
@Config(qualifiers = "w400dp-h3000dp")
public class AdJobsTest extends SellerTest {
    /**
     * Runs as the seed seller, so the wallet payment can go through.
     */
    @Test
    public void sellerPostsAnAdPaysItFromTheWalletAndFindsItInMyAds() throws Exception {
        login("13800000002", "123456"); // the seed seller, whose wallet holds a balance
        MainActivity mine = main(R.id.my_rbt);
        // The balance is read from the server before paying, so that the cost can be checked
        // exactly afterwards.
        double balance = Double.parseDouble(api().myData().blockingFirst().data.balance);
        File[] picture = deviceImages("ad.png");
        // Fragment 4 of MainActivity is the 我的 tab's fragment, which holds the ad management
        // entry.
        mine.fragments.get(4).getView().findViewById(R.id.v_go_ad_management).performClick();
        AdvertisementManageActivity ads = next(mine, AdvertisementManageActivity.class);
        tap(ads, R.id.right_text);
        AdvertisementPostActivity post = next(ads, AdvertisementPostActivity.class);
        // The product ad form is the fragment found under the tag "ProductADPostFragment".
        Fragment form = post.getSupportFragmentManager().findFragmentByTag("ProductADPostFragment");
        View v = form.getView();
        tap(v, R.id.tv_go_to_pay);
        // Paying with an empty form is refused with the ad_pay_tip toast.
        assertEquals(post.getString(R.string.ad_pay_tip), toast());
        tap(v, R.id.tv_ad_duration);
        // Choosing a duration before a position is refused with the ad_duration_tip toast, so the
        // position has to be picked first.
        assertEquals(post.getString(R.string.ad_duration_tip), toast());
        tap(v, R.id.tv_ad_position);
        clickWhenShown(dialog(form.getChildFragmentManager(), "AdPositionFragment"), "首页轮播");
        tap(v, R.id.tv_ad_duration);
        clickWhenShown(dialog(form.getChildFragmentManager(), "AdDurationFragment"), "20:00~08:00");
        // With the carousel position and the 20:00~08:00 slot picked, the form prices the ad at
        // 50.00.
        assertEquals("50.00", text(v, R.id.tv_amount));
        ((AddPhotoView) v.findViewById(R.id.gv_ad_image)).performItemClick(null, 0, 0);
        pickImages(post, picture);
        // With a position, duration and image set, paying opens the pay screen, which repeats the
        // chosen position.
        tap(v, R.id.tv_go_to_pay);
        AdvertisementPayActivity pay = next(post, AdvertisementPayActivity.class);
        assertEquals("广告位置：首页轮播", text(pay, R.id.tv_ad_position));
        tap(pay, R.id.tv_go_to_pay);
        // Paying without choosing a method is refused before the wallet row is tapped.
        assertEquals("请选择支付方式", toast());
        tap(pay, R.id.wallet_llt);
        tap(pay, R.id.tv_go_to_pay);
        waitUntil(pay::isFinishing);
        // The wallet must have lost exactly the 50.00 the form showed.
        assertEquals(balance - 50, Double.parseDouble(api().myData().blockingFirst().data.balance), 0.001);

        tap(main(R.id.my_rbt).fragments.get(4).getView(), R.id.v_go_ad_management);
        AdvertisementManageActivity mineAds = next(mine, AdvertisementManageActivity.class);
        RecyclerView list = mineAds.findViewById(R.id.base_refresh_rec);
        // The ad is found by its position text; paid but not yet running, it is listed as "待投放".
        View ad = row(list, "首页轮播");
        assertEquals("待投放", text(ad, R.id.tv_advertisement_status));
        ad.performClick();
        AdvertisementPlaceActivity detail = next(mineAds, AdvertisementPlaceActivity.class);
        // The detail loads its amount after opening, so the wait is on that field; the rest is
        // checked once it shows.
        waitUntil(() -> "50.00".equals(text(detail, R.id.tv_ad_order_amount)));
        assertEquals("首页轮播", text(detail, R.id.tv_ad_position));
        assertEquals("2天", text(detail, R.id.tv_ad_time)); // 20:00~08:00 runs into the next day
    }

    @Test
    public void pictureAndTextAdNeedsItsTextAndAnEmptyWalletIsRefused() throws Exception {
        // Runs as the seller that seller() sets up, whose wallet the test expects to lack the
        // money for this ad.
        MainActivity mine = seller(R.id.my_rbt);
        File[] picture = deviceImages("text-ad.png");
        mine.fragments.get(4).getView().findViewById(R.id.v_go_ad_management).performClick();
        AdvertisementManageActivity ads = next(mine, AdvertisementManageActivity.class);
        tap(ads, R.id.right_text);
        AdvertisementPostActivity post = next(ads, AdvertisementPostActivity.class);
        click(post.findViewById(R.id.tab_advertisement_post), "图文广告");
        // The picture-and-text form is the fragment found under the tag "CopyADPostFragment",
        // shown after the tab switch.
        Fragment form = post.getSupportFragmentManager().findFragmentByTag("CopyADPostFragment");
        View v = form.getView();
        tap(v, R.id.tv_ad_position);
        clickWhenShown(dialog(form.getChildFragmentManager(), "AdPositionFragment"), "首页轮播");
        tap(v, R.id.tv_ad_duration);
        clickWhenShown(dialog(form.getChildFragmentManager(), "AdDurationFragment"), "08:00~20:00");
        ((AddPhotoView) v.findViewById(R.id.gv_ad_image)).performItemClick(null, 0, 0);
        pickImages(post, picture);
        tap(v, R.id.tv_go_to_pay);
        // Position, duration and image are all set, yet pay is still refused until the ad's text
        // is filled in.
        assertEquals(post.getString(R.string.ad_pay_tip), toast());
        ((EditText) v.findViewById(R.id.et_ad_content)).setText("新店开业，全场九折");
        tap(v, R.id.tv_go_to_pay);
        AdvertisementPayActivity pay = next(post, AdvertisementPayActivity.class);
        tap(pay, R.id.wallet_llt);
        tap(pay, R.id.tv_go_to_pay);
        // The wallet refuses the payment, so the pay screen stays open and only the toast changes.
        waitUntil(() -> "余额不足".equals(toast()));

        // My ads is opened directly rather than through the menu, since the pay screen was left
        // open.
        AdvertisementManageActivity mineAds = Robolectric.buildActivity(AdvertisementManageActivity.class).setup().get();
        View ad = row(mineAds.findViewById(R.id.base_refresh_rec), "首页轮播");
        // The refused ad still exists, listed as "待支付".
        assertEquals("待支付", text(ad, R.id.tv_advertisement_status));
        ad.performClick();
        AdvertisementPlaceActivity detail = next(mineAds, AdvertisementPlaceActivity.class);
        waitUntil(() -> "新店开业，全场九折".equals(text(detail, R.id.tv_ad_contents)));
        // The 08:00~20:00 slot stays within one day, so the time shows "1天", unlike the overnight
        // slot.
        assertEquals("1天", text(detail, R.id.tv_ad_time));
    }
}
