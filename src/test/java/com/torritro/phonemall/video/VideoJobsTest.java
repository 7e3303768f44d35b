/*
 * Exercises the expert video screens end to end under Robolectric: browsing the category pager and
 * its search, paying for a video, commenting, and the seller's add, edit and delete screens.
 * Videos are created through the service with newVideo, which logs in as the seller, so each test
 * logs in again before acting as someone else. Titles pass through unique so that each run's
 * videos can be found among those of earlier runs. Screens started by other screens are built by
 * hand from the intent the opener fired, and results such as RESULT_OK are handed back with done.
 */
package com.torritro.phonemall.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.WelcomeActivity;
import com.torritro.phonemall.activity.darenvideo.DarenCommentsListActivity;
import com.torritro.phonemall.activity.darenvideo.DarenVideoDetailActivity;
import com.torritro.phonemall.activity.mine.myvideo.AddMyVideoActivity;
import com.torritro.phonemall.activity.mine.myvideo.MyVideoActivity;
import com.torritro.phonemall.activity.mine.order.OrderEvaluateActivity;
import com.torritro.phonemall.bean.VideoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Expert videos: browsing, paid viewing, comments, my videos (upload, edit, price, delete). */
public class VideoJobsTest extends VideoSteps {
    @Test
    public void browseVideosByCategoryAndSearch() {
        // The free and paid titles share the unique marker k, so a search for k matches both but
        // not the other review; only the paid video's id is kept for the intent check.
        String k = unique("#"), free = "换屏教程" + k, paid = "深度评测" + k, paidId = newVideo(paid, "2", "5"), other = unique("拆机评测");
        newVideo(free, "1", "0");
        newVideo(other, "2", "0");
        // Clears the stored user so the screens run logged out.
        com.torritro.phonemall.utils.AppHelper.removeUserInfo();
        MainActivity main = videoTab();
        // The video tab's fragment is the fourth in the main screen's list.
        View tab = main.fragments.get(3).getView();
        // Type "2" videos appear on page 1 of the pager, and page waits until the paid title has
        // loaded.
        RecyclerView reviews = page(tab, 1, paid);
        assertTrue(texts(tab.findViewById(R.id.video_top_table)).containsAll(List.of("维修教程", "新机评测", "使用技巧")));
        // The free video is type "1", so it must not appear on the type "2" page.
        assertFalse(texts(reviews).contains(free));
        // No toast at all, because laying out the tabs must not report an error.
        assertNull(ShadowToast.getTextOfLatestToast()); // no error from laying out the tabs
        // The banner over the grid opens its ad's page.
        ViewGroup banner = reviews.findViewById(R.id.video_ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // The banner's first image opens a page whose url extra is the ad page on the test server.
        assertEquals(server.baseUrl() + "uploads/vadv1.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // Logged out, a free video asks for a login; a paid one opens its page.
        cell(page(tab, 0, free), free).performClick();
        // Logged out, tapping the free video starts the login screen rather than its detail.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        cell(reviews, paid).performClick();
        // The paid video still opens its detail, with the video id in the item extra.
        assertEquals(paidId, shadowOf(main).getNextStartedActivity().getStringExtra("item"));
        // The search box filters every page.
        assertTrue(texts(reviews).contains(other));
        ((EditText) tab.findViewById(R.id.daren_video_edit)).setText(k);
        tab.findViewById(R.id.daren_video_search).performClick();
        // Page 0 keeps the free video because its title contains the searched marker.
        assertTrue(texts(page(tab, 0, free)).contains(free));
        // The other review lacks the marker, so the search removes it from page 1.
        assertFalse(texts(page(tab, 1, paid)).contains(other));
    }

    @Test
    public void paidVideoPlaysOnceTheWalletPays() {
        String id = newVideo(unique("付费评测"), "2", "4");
        login(BUYER, "123456");
        // The balance comes back as a string, read before paying so the charge can be measured.
        double before = Double.parseDouble(balance());
        DarenVideoDetailActivity a = detail(id);
        // The price is shown as "4.0" next to the seller's shop name.
        assertTrue(texts(a.findViewById(R.id.video_other_1)).containsAll(List.of("鑫达手机", "4.0")));
        // The pay overlay is up until the video has been paid for.
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_pay_ry).getVisibility());
        pay(a, R.id.wallet_llt);
        toast("支付成功");
        // A price of 4 taken from the wallet: a balance of 100.0 must become 96.0, allowing 0.001
        // for rounding.
        assertEquals(before - 4, Double.parseDouble(balance()), 0.001);
        assertEquals(View.GONE, a.findViewById(R.id.video_pay_ry).getVisibility());
        assertEquals(ShadowVideoView.START, player(a).getCurrentVideoState());
        // Plays the file newVideo registered, as served from the test server's uploads.
        assertEquals(server.baseUrl() + "uploads/v302.mp4", player(a).getVideoPath());
        assertEquals(View.VISIBLE, a.findViewById(R.id.add_comment_ly).getVisibility());
        // Full screen and back.
        View screen = a.findViewById(R.id.ibtn_screen_control);
        // The screen button toggles: the first tap goes to landscape and hides the title bar, the
        // second restores both.
        screen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.GONE, a.findViewById(R.id.title_ly).getVisibility());
        screen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, a.findViewById(R.id.title_ly).getVisibility());
        // Opened again it plays at once; the ad opens its page.
        DarenVideoDetailActivity again = detail(id);
        // Reopened after payment, the start button plays at once without the pay dialog.
        again.findViewById(R.id.video_start).performClick();
        assertEquals(ShadowVideoView.START, player(again).getCurrentVideoState());
        again.findViewById(R.id.video_ad).performClick();
        // The ad on the detail screen opens the web view screen, which must load the second ad's
        // page.
        WebViewActivity web = next(again, WebViewActivity.class);
        assertEquals(server.baseUrl() + "uploads/vadv2.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void paidVideoStaysLockedForOthersUntilPaid() {
        String id = newVideo(unique("付费教程"), "1", "6");
        DarenVideoDetailActivity own = detail(id);
        // newVideo left the seller logged in, and the owner plays a paid video without paying.
        own.findViewById(R.id.video_start).performClick();
        assertEquals(ShadowVideoView.START, player(own).getCurrentVideoState());
        login(BUYER, "123456");
        // The buyer orders and pays from the wallet through the service, to show that one user's
        // payment does not unlock the video for another.
        String order = api().addVideoOrder(id).blockingFirst().data.order_no;
        assertEquals(1, api().videoOrderBalance(order).blockingFirst().status);
        // Another user, with an empty wallet: Alipay and WeChat reach their stand-ins, unpaid.
        newUser();
        DarenVideoDetailActivity a = detail(id);
        // Alipay answers with a failure toast, so the video stays locked.
        pay(a, R.id.alipay_llt);
        toast("支付失败");
        pay(a, R.id.wechat_llt);
        // The WeChat row is counted as reached once the WechatPay singleton holds the app id
        // shown.
        waitUntil(() -> "wx0000000000000000".equals(com.torritro.phonemall.utils.WechatPay.getInstance().appId));
        pay(a, R.id.wallet_llt);
        // The new user's wallet is empty, so a wallet payment is refused with its own toast.
        toast("余额不足");
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_pay_ry).getVisibility());
        // After all three attempts the overlay is still up and the player has not started.
        assertNotEquals(ShadowVideoView.START, player(a).getCurrentVideoState());
    }

    @Test
    public void commentOnVideoAndReadAllComments() {
        String id = newVideo(unique("评论视频"), "3", "0");
        login(BUYER, "123456");
        DarenVideoDetailActivity a = detail(id);
        // A new video's comment label reads zero comments.
        waitUntil(() -> text(a, R.id.video_comment_nums).equals("全部评论(0)"));
        // The link to all comments stays hidden while there are none.
        assertEquals(View.GONE, a.findViewById(R.id.video_tomore).getVisibility());
        a.findViewById(R.id.video_start).performClick();
        // Writing a comment opens the evaluation screen used for orders.
        a.findViewById(R.id.video_comment_edit).performClick();
        OrderEvaluateActivity e = next(a, OrderEvaluateActivity.class);
        tap(e.findViewById(R.id.confirm_btn));
        // Confirming with no text is refused with a toast asking for content.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) e.findViewById(R.id.rating_bar1)).getChildAt(3).performClick();
        ((EditText) e.findViewById(R.id.order_evaluate_text)).setText("讲得很清楚");
        // Clicking the fourth child of the rating bar picks a rating of four before the text is
        // sent.
        e.findViewById(R.id.confirm_btn).performClick();
        waitUntil(e::isFinishing);
        DarenVideoDetailActivity b = detail(id);
        // A fresh detail screen must list the commenter and the new comment.
        waitUntil(() -> texts(b.findViewById(R.id.comments_ly)).containsAll(List.of("买家小王", "讲得很清楚")));
        b.findViewById(R.id.video_tomore).performClick();
        DarenCommentsListActivity all = next(b, DarenCommentsListActivity.class);
        waitUntil(() -> texts(all.findViewById(R.id.base_refresh_rec)).contains("讲得很清楚"));
        // The full list's label counts the one comment, as "全部评论(1)".
        assertEquals("全部评论(1)", text(all, R.id.video_comment_nums));
        // A service's and a product's comments come from their own lists.
        assertEquals(1, api().addServiceComment("201", "换屏很快", "5.0", null).blockingFirst().status);
        // Service comments come from their own list, opened with the serviceId extra.
        DarenCommentsListActivity service = comments("serviceId", "201", "换屏很快");
        // The label's count must match the count the service reports for that service.
        assertEquals("全部评论(" + api().getShopServiceComment(1, "201").blockingFirst().data.count + ")", text(service, R.id.video_comment_nums));
        // With no text to wait for, only the label is awaited; the product's count must match the
        // service's.
        assertEquals("全部评论(" + api().goodsComment(1, "101").blockingFirst().data.count + ")", text(comments("productId", "101", null), R.id.video_comment_nums));
    }

    @Test
    public void uploadVideoWithItsCoverIntoMyVideos() throws IOException {
        login(SELLER, "123456");
        MyVideoActivity mine = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        // The add screen is opened from the title bar of my videos.
        AddMyVideoActivity add = addScreen(mine);
        String title = unique("开箱视频");
        ((EditText) add.findViewById(R.id.myvideo_name)).setText(title);
        category(add, 1);
        price(add, "3", false);
        // Category position 1 is labeled "新机评测" and maps to type "2", the list read below.
        assertEquals("新机评测", text(add, R.id.video_category));
        assertEquals("3", text(add, R.id.video_price));
        // Picks the clip that the setup placed in the MediaStore provider.
        pickVideo(add);
        // Once a video is picked, the area showing it becomes visible.
        assertEquals(View.VISIBLE, add.findViewById(R.id.pic_ry).getVisibility());
        tap(add.findViewById(R.id.confirm_btn));
        // The add screen closes with RESULT_OK, which is handed back to my videos so it can
        // reload.
        done(mine, add, add.getIntent());
        assertTrue(texts(page(mine.getWindow().getDecorView(), 1, title)).contains(title));
        VideoBean v = api().getMyVideoList("2", 1).blockingFirst().data.lists.get(0);
        assertEquals(title, v.title);
        assertEquals(3f, v.price, 0);
        // The cover is uploaded separately from the video, so its URL differs from the video's.
        assertTrue(v.coverurl.startsWith(server.baseUrl() + "uploads/") && !v.coverurl.equals(v.fileUrl));
        // 2048 bytes is the size of the clip written before each test, so the video came up whole.
        assertEquals(2048, new java.net.URL(v.fileUrl).openStream().readAllBytes().length);
        // The cover is made from the frame registered for the clip, so it must not be empty.
        assertTrue(new java.net.URL(v.coverurl).openStream().readAllBytes().length > 0);
    }

    @Test
    public void uploadFormAsksForWhatIsMissing() {
        login(SELLER, "123456");
        AddMyVideoActivity add = addScreen(Robolectric.buildActivity(MyVideoActivity.class).setup().get());
        View confirm = add.findViewById(R.id.confirm_btn);
        tap(confirm);
        // The form checks its fields in order: name, category, price, video, then the cover.
        assertEquals("请输入视频名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.myvideo_name)).setText("新视频");
        tap(confirm);
        assertEquals("请选择视频类别", ShadowToast.getTextOfLatestToast());
        category(add, 0);
        tap(confirm);
        assertEquals("请填写视频收费金额", ShadowToast.getTextOfLatestToast());
        // Free clears and locks the typed price; the video is free, "0".
        View d = price(add, "8", true);
        assertEquals("", ((EditText) d.findViewById(R.id.vodeo_dialog_price)).getText().toString());
        assertFalse(d.findViewById(R.id.vodeo_dialog_price).isEnabled());
        // A free video is priced "0" on the form.
        assertEquals("0", text(add, R.id.video_price));
        tap(confirm);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        // Clearing the retriever's metadata and frames leaves no frame to make a cover from.
        ShadowMediaMetadataRetriever.reset(); // a video from which no frame can be read
        pickVideo(add);
        tap(confirm);
        // Picking a video still works, but confirming then fails on the cover.
        assertEquals("获取视频封面失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myVideosOpenEditAndDelete() {
        String title = unique("维修技巧"), id = newVideo(title, "3", "2");
        // Built while the seller is still logged in from newVideo, so the list shows the seller's
        // videos.
        MyVideoActivity mine = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        View host = mine.getWindow().getDecorView();
        // Type "3" videos are on page 2.
        RecyclerView rec = page(host, 2, title);
        cell(rec, title).performClick();
        // Tapping the cell opens its detail with the video id in the item extra.
        assertEquals(id, shadowOf(mine).getNextStartedActivity().getStringExtra("item"));
        // Edit keeps the video and its cover, the new name is listed.
        tap(cell(rec, title).findViewById(R.id.video_item_edit));
        Intent opened = shadowOf(mine).getNextStartedActivity();
        AddMyVideoActivity edit = Robolectric.buildActivity(AddMyVideoActivity.class, opened).setup().get();
        // The edit screen loads the saved category, type "3" shown as "使用技巧", and the saved price
        // as "2.0".
        waitUntil(() -> text(edit, R.id.video_category).equals("使用技巧"));
        assertEquals("2.0", text(edit, R.id.video_price));
        ((EditText) edit.findViewById(R.id.myvideo_name)).setText(title + "改");
        tap(edit.findViewById(R.id.confirm_btn));
        // The edit intent is passed back as the request, since the edit screen was started from
        // it.
        done(mine, edit, opened);
        RecyclerView again = page(host, 2, title + "改");
        VideoBean v = api().getMyVideoList("3", 1).blockingFirst().data.lists.get(0);
        // Editing the name must keep the cover newVideo uploaded.
        assertEquals(server.baseUrl() + "uploads/v302.jpg", v.coverurl);
        // Delete takes it off my videos and off the category list.
        tap(cell(again, title + "改").findViewById(R.id.video_item_del));
        // Deleting shows a success toast and drops the cell from my videos.
        toast("删除成功");
        assertFalse(texts(again).contains(title + "改"));
        // The video must also be gone from the public list of its category.
        for (VideoBean x : api().getVideoList(1, "3", null).blockingFirst().data.lists) assertNotEquals(id, x.id);
    }

    /** A user uploads a paid video, another finds it under its category, pays from the wallet, watches and comments; the comment is listed. */
    @Test
    public void uploadedPaidVideoIsFoundPaidWatchedAndCommented() {
        login(SELLER, "123456");
        // The seller reaches my videos through the app itself: welcome, main, then the my tab.
        MainActivity main = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        main.mian_bottom_rgp.check(R.id.my_rbt);
        tap(main.findViewById(R.id.v_go_my_videos));
        MyVideoActivity mine = next(main, MyVideoActivity.class);
        AddMyVideoActivity add = addScreen(mine);
        String title = unique("拆机评测");
        ((EditText) add.findViewById(R.id.myvideo_name)).setText(title);
        category(add, 1);
        price(add, "5", false);
        pickVideo(add);
        tap(add.findViewById(R.id.confirm_btn));
        done(mine, add, add.getIntent());
        // Waits until the new video is listed on page 1 of my videos before switching user.
        page(mine.getWindow().getDecorView(), 1, title);

        login(BUYER, "123456");
        MainActivity buyer = videoTab();
        View tab = buyer.fragments.get(3).getView();
        // The buyer finds the video on the type "2" page of the video tab.
        cell(page(tab, 1, title), title).performClick();
        DarenVideoDetailActivity video = next(buyer, DarenVideoDetailActivity.class);
        // The detail shows the price of 5 as "5.0".
        waitUntil(() -> text(video, R.id.video_detail_price).equals("5.0"));
        pay(video, R.id.wallet_llt);
        toast("支付成功");
        assertEquals(ShadowVideoView.START, player(video).getCurrentVideoState());
        tap(video.findViewById(R.id.video_comment_edit));
        OrderEvaluateActivity e = next(video, OrderEvaluateActivity.class);
        ((ViewGroup) e.findViewById(R.id.rating_bar1)).getChildAt(4).performClick();
        ((EditText) e.findViewById(R.id.order_evaluate_text)).setText("值这个价");
        tap(e.findViewById(R.id.confirm_btn));
        waitUntil(e::isFinishing);

        // Opens the video again from the same page, so the comment has to come back from the
        // server.
        cell(page(tab, 1, title), title).performClick();
        DarenVideoDetailActivity again = next(buyer, DarenVideoDetailActivity.class);
        // Waits for both the title and the new comment, since the detail loads asynchronously.
        waitUntil(() -> text(again, R.id.video_detail_title).equals(title) && texts(again.findViewById(R.id.comments_ly)).contains("值这个价"));
        tap(again.findViewById(R.id.video_tomore));
        DarenCommentsListActivity all = next(again, DarenCommentsListActivity.class);
        // The full comment list must show the buyer and the comment.
        waitUntil(() -> texts(all.findViewById(R.id.base_refresh_rec)).containsAll(List.of("买家小王", "值这个价")));
    }

}
