/*
 * Exercises the support screens reached from the Mine and Home tabs: customer center links, help
 * text, feedback, platform messages, notification pushes, invite codes and the chat list. Most
 * tests create a user, load MainActivity and follow started intents into the next screen with
 * next() or opened(). The push test instead broadcasts a notification-opened intent to the app and
 * builds the detail screen from the intent that broadcast starts. The invite test switches between
 * two users to watch the inviter's count change.
 */
package com.torritro.phonemall.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.message.ConversationListActivity;
import com.torritro.phonemall.activity.mine.CustomerCenterActivity;
import com.torritro.phonemall.activity.mine.FeedbackActivity;
import com.torritro.phonemall.activity.mine.HelperCenterActivity;
import com.torritro.phonemall.activity.mine.ShareActivity;
import com.torritro.phonemall.activity.mine.platformmessage.PlatFormMessageActivity;
import com.torritro.phonemall.activity.mine.platformmessage.PlatFormMessageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Support and messages: customer center, help, feedback, platform messages, pushes, invites, chats. */
public class SupportJobsTest extends AccountTest {
    /**
     * Class name of the next activity the given one started. getNextStartedActivity consumes it,
     * so a second call sees the following start.
     */
    static String opened(android.app.Activity from) { return shadowOf(from).getNextStartedActivity().getComponent().getClassName(); }

    /**
     * Shared start for three tests: a new user, the loaded main screen and a tap on the customer
     * center entry.
     */
    static CustomerCenterActivity customerCenter() {
        newUserThroughScreens();
        MainActivity main = mainLoaded();
        click(mine(main), R.id.v_go_customer_center);
        return next(main, CustomerCenterActivity.class);
    }

    @Test
    public void customerCenterShowsTheNumbersAndOpensItsEntries() {
        CustomerCenterActivity center = customerCenter();
        // Both service numbers must appear among the screen's texts.
        assertTrue(texts(root(center)).containsAll(java.util.Arrays.asList("400-000-0000", "400-000-0001")));
        click(root(center), R.id.v_go_customer_service);
        Intent dial = shadowOf(center).getNextStartedActivity();
        // Action and data are joined so one comparison checks that the tap opens the dialer with
        // the first number.
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getData());
        click(root(center), R.id.v_go_ad_business);
        assertEquals("tel:400-000-0001", shadowOf(center).getNextStartedActivity().getData().toString());
        click(root(center), R.id.v_go_online_customer_service);
        // The online-service entry opens a URI carrying the configured service id string.
        assertTrue(shadowOf(center).getNextStartedActivity().getData().toString().contains("YOUR_CUSTOMER_SERVICE_ID"));
        click(root(center), R.id.v_go_help_center);
        assertEquals(HelperCenterActivity.class.getName(), opened(center));
        click(root(center), R.id.v_go_feed_back);
        assertEquals(FeedbackActivity.class.getName(), opened(center));
    }

    @Test
    public void helpOpensASectionWithTheConfigText() {
        CustomerCenterActivity center = customerCenter();
        click(root(center), R.id.v_go_help_center);
        HelperCenterActivity help = next(center, HelperCenterActivity.class);
        click(root(help), R.id.reputation_specification_llt);
        // Tapping the section header makes its panel visible.
        assertEquals(View.VISIBLE, help.findViewById(R.id.reputation_specification_rll).getVisibility());
        WebView web = help.findViewById(R.id.reputation_specification_wv);
        // The panel's WebView is filled through loadDataWithBaseURL, and its text must come from
        // the configured help content.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("信用分初始为100分"));
    }

    @Test
    public void sendFeedback() {
        CustomerCenterActivity center = customerCenter();
        click(root(center), R.id.v_go_feed_back);
        FeedbackActivity feedback = next(center, FeedbackActivity.class);
        assertFalse(feedback.findViewById(R.id.submit_btn).isEnabled());
        // Input of only spaces counts as empty, so submit stays disabled.
        type(root(feedback), R.id.add_feedback_edit, "   ");
        assertFalse(feedback.findViewById(R.id.submit_btn).isEnabled());
        type(root(feedback), R.id.add_feedback_edit, "希望增加以旧换新");
        click(root(feedback), R.id.submit_btn);
        waitUntil(feedback::isFinishing);
        // The toast is read after the screen finished, so it is the last one shown and confirms
        // the server accepted the feedback.
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readPlatformMessages() {
        newUserThroughScreens();
        MainActivity main = mainLoaded();
        click(mine(main), R.id.v_go_app_message);
        PlatFormMessageActivity list = next(main, PlatFormMessageActivity.class);
        RecyclerView rows = list.findViewById(R.id.base_refresh_rec);
        // Waits for the first page of messages to load into the list.
        waitUntil(() -> rows.getChildCount() > 0);
        // The time in the first row must match the time on the detail screen that the row opens.
        String time = text(rows.getChildAt(0), R.id.platform_message_time_txt);
        rows.getChildAt(0).performClick();
        PlatFormMessageDetailActivity detail = next(list, PlatFormMessageDetailActivity.class);
        // Waits for the title, which arrives from the server after the screen opens.
        waitUntil(() -> text(root(detail), R.id.message_title_txt).length() > 0);
        assertEquals(time, text(root(detail), R.id.message_time_txt));
    }

    @Test
    public void openedPushOpensTheMessageDetail() {
        // A notification-opened broadcast aimed at the app's own package, first with an empty
        // extra payload.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.ALERT", "平台规则更新").putExtra("cn.jpush.android.EXTRA", "");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        waitUntil(() -> true);
        // Without a payload no screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The same intent now carries a payload of type msg with id 2, which must open the message
        // detail.
        RuntimeEnvironment.getApplication().sendBroadcast(push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"msg\",\"id\":2}"));
        waitUntil(() -> true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The numeric id in the payload arrives in the started intent as the string 2.
        assertEquals("2", started.getStringExtra("id"));
        PlatFormMessageDetailActivity detail = Robolectric.buildActivity(PlatFormMessageDetailActivity.class, started).setup().get();
        // The detail loads message 2 and shows the alert text as its title.
        waitUntil(() -> text(root(detail), R.id.message_title_txt).equals("平台规则更新"));
    }

    @Test
    public void inviteFriends() {
        String inviter = newUserThroughScreens();
        MainActivity main = mainLoaded();
        click(mine(main), R.id.v_go_invite_share);
        ShareActivity share = next(main, ShareActivity.class);
        // Waits for the user's invite code, shown in the myurl field.
        waitUntil(() -> text(root(share), R.id.myurl).length() > 0);
        String code = text(root(share), R.id.myurl);
        // A new user has invited nobody yet.
        assertEquals("0", text(root(share), R.id.num));
        click(root(share), R.id.wxchat);
        waitUntil(() -> true);
        // Sharing leaves the code unchanged.
        assertEquals(code, text(root(share), R.id.myurl));

        // A second new user, now the logged-in one, enters the first user's code.
        newUserThroughScreens();
        ShareActivity other = Robolectric.buildActivity(ShareActivity.class).setup().get();
        click(root(other), R.id.commit);
        // Submitting with no code is refused with a prompt toast.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        type(root(other), R.id.frindcode, code);
        click(root(other), R.id.commit);
        waitUntil(() -> "填写成功".equals(ShadowToast.getTextOfLatestToast()));
        // Back as the inviter, a fresh share screen must count one invite.
        login(inviter, "123456");
        ShareActivity again = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitUntil(() -> text(root(again), R.id.num).equals("1"));
    }

    @Test
    public void chatListOpensFromMineAndHome() {
        // Without a login, the Home tab's message link leads to LoginActivity.
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home(loggedOut), R.id.tv_go_message);
        assertEquals(LoginActivity.class.getName(), opened(loggedOut));

        newUserThroughScreens();
        MainActivity main = mainLoaded();
        // A new user has no unread messages.
        assertEquals("0", text(mine(main), R.id.tv_message));
        for (View tab : new View[]{mine(main), home(main)}) {
            // The Mine tab opens chats through message_llt and the Home tab through tv_go_message.
            click(tab, tab == mine(main) ? R.id.message_llt : R.id.tv_go_message);
            Intent chats = shadowOf(main).getNextStartedActivity();
            // The intent is resolved through the package manager, so the check holds whether it
            // names the class directly or is matched by an intent filter.
            assertEquals(ConversationListActivity.class.getName(),
                    main.getPackageManager().resolveActivity(chats, 0).activityInfo.name);
            ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class, chats).setup().get();
            // The chat list opens with its title set.
            assertEquals("消息", text(root(list), R.id.title_txt));
        }
    }

    /**
     * View of MainActivity's first fragment, the Home tab.
     */
    static View home(MainActivity main) { return main.fragments.get(0).getView(); }
}
