/*
 * Drives the app's messaging screens end to end under Robolectric, against a stub backend and the
 * IM store. Two users sign in one after the other on the same backend, so the second sees what the
 * first wrote. messageTab is each user's entry point. chatFrom turns the chat intent a screen
 * queued into a running ChatActivity, and send fills the chat's text field and taps its button.
 * tearDown stops the backend and clears ImStore, so no conversation, message or blacklist carries
 * over into the next test.
 */
package com.zalbetix.zj.message

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.tencent.imsdk.ImStore
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.zalbetix.zj.AppDriver
import com.zalbetix.zj.MainActivityV2
import com.zalbetix.zj.R
import com.zalbetix.zj.ZJCacheUtils
import com.zalbetix.zj.im.IMManager
import com.zalbetix.zj.model.zj.ZJUserInfo
import com.zalbetix.zj.push.NotificationClickReceiver
import com.zalbetix.zj.ui.chat.ChatActivity
import com.zalbetix.zj.ui.chat.NotifySettingActivity
import com.zalbetix.zj.ui.chat.SystemNoticeActivity
import com.zalbetix.zj.ui.personal.SettingActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
class MessageTest {
    @After
    fun tearDown() {
        AppDriver.stopBackend()
        // ImStore.get() hands back one store across tests. Without clearing it, exact counts such
        // as the message sizes asserted below could include earlier tests' messages.
        ImStore.get().clear()
    }

    /** Opens the chat [from] starts; the controller closes it as the user's back press would. */
    private fun chatFrom(from: android.app.Activity): ActivityController<ChatActivity> {
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so each started activity
        // can be read only once. The condition is retried until some intent has been queued.
        AppDriver.waitFor { intent = shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(ChatActivity::class.java.name, intent!!.component!!.className)
        // setup() takes the activity through create, start and resume with that intent, so the
        // returned controller already holds a shown chat.
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
    }

    /** Signs [phone] in, starts the app and opens the message tab. */
    private fun messageTab(server: BackendServer, phone: String, sex: String): MainActivityV2 {
        // After this, ZJCacheUtils.user can only come from the sign-in below, which the tests read
        // right after as the signed-in user.
        ZJCacheUtils.user = null
        AppDriver.signedIn(server, phone, sex)
        val main = AppDriver.next(AppDriver.launch(), MainActivityV2::class.java)
        AppDriver.tap(main.findViewById<View>(R.id.tab_message)!!)
        // The list is looked up by id until it exists, because it is not there right after the
        // tap.
        AppDriver.waitFor { main.findViewById<View>(R.id.conversation_list) != null }
        return main
    }

    /** Types [text] into the chat's input and presses its send button. */
    private fun send(chat: ChatActivity, text: String) {
        val input = chat.findViewById<View>(R.id.chat_layout)!!
        // Depth-first search that checks a view before its children and returns the first match.
        // It therefore yields the first EditText and the first Button in the layout's tree order.
        fun find(v: View, cls: Class<out View>): View? = if (cls.isInstance(v)) v else
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls) } }
        (find(input, EditText::class.java) as EditText).setText(text)
        AppDriver.tap(find(input, Button::class.java)!!)
    }

    /**
     * Parses the backend's stored record for phone with the app's Gson into the app's own user
     * type, so ids and nickname are compared as the app holds them.
     */
    private fun user(server: BackendServer, phone: String): ZJUserInfo =
        online.fenvavel.framework.BaseApplication.Gson.fromJson(server.user(phone), ZJUserInfo::class.java)

    @Test
    fun oneUserWritesAndTheOtherSeesTheConversationWithItsUnreadCountAndAnswers() {
        val server = AppDriver.backend()
        server.addCompletedUser("13900000002", "123456", "Female", "小红", 110100000000L)
        val she = user(server, "13900000002")

        val main = messageTab(server, "13900000001", "Male")
        // Read right after messageTab, so this is the male user just signed in. His id and
        // nickName are checked against her view later.
        val he = ZJCacheUtils.user!!
        IMManager.startChat(main, she)
        val mine = chatFrom(main)
        val chat = mine.get()
        send(chat, "你好")
        AppDriver.waitFor { "你好" in AppDriver.texts(chat) }
        // His chat is taken through pause, stop and destroy before she signs in, so his screen no
        // longer runs during her session.
        mine.pause().stop().destroy()

        val hers = messageTab(server, "13900000002", "Female")
        val list = hers.findViewById<RecyclerView>(R.id.conversation_list)!!
        // His text appears as her conversation preview. Position 0 is read because his is her one
        // conversation in this test.
        AppDriver.waitFor { "你好" in AppDriver.texts(hers) }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1", row.findViewById<TextView>(R.id.conversation_unread)!!.text.toString())
        // the row and the chat are titled with his nickname (the IM service has it from his signature)
        assertEquals(he.nickName, row.findViewById<TextView>(R.id.conversation_title)!!.text.toString())
        // item_left is the part of the row whose tap starts ChatActivity from her main screen,
        // which next then picks up.
        AppDriver.tap(row.findViewById<View>(R.id.item_left)!!)
        val answer = AppDriver.next(hers, ChatActivity::class.java)
        assertEquals(he.nickName, answer.findViewById<ChatLayout>(R.id.chat_layout)!!.titleBar.middleTitle.text.toString())
        send(answer, "你好呀")
        AppDriver.waitFor { "你好呀" in AppDriver.texts(answer) }
        // Her chat also holds his earlier greeting, so it shows the history and not only what she
        // sent.
        assertTrue(AppDriver.texts(answer).contains("你好"))
        // her message, sent from the conversation row, counts against her daily quota
        AppDriver.waitFor { "\"num\":2" in AppDriver.api(server, "13900000002", "POST", "IM/LimitNum", """{"limittype":"-1"}""") }
        // He gets the answer as one unread message.
        assertEquals(1, ImStore.get().conversation(he.id.toString(), she.id.toString())!!.unread)
    }

    @Test
    fun aManWithoutVipIsStoppedAtTheDailyQuotaWithTheVipDialogButNotInTheCustomerServiceChat() {
        val server = AppDriver.backend()
        server.addCompletedUser("13900000004", "123456", "Female", "小兰", 110100000000L)
        val she = user(server, "13900000004")
        val main = messageTab(server, "13900000003", "Male")
        IMManager.startChat(main, she)
        val chat = chatFrom(main).get()
        // Each message must appear before the next is sent, so all three are counted by the time
        // the fourth is tried.
        for (i in 1..3) {
            send(chat, "第${i}条")
            AppDriver.waitFor { "第${i}条" in AppDriver.texts(chat) }
        }
        // The fourth message goes past the quota. The dialog with "成为会员" shows, together with a
        // text beginning "今日免费消息已用完".
        send(chat, "第4条")
        AppDriver.waitFor { "成为会员" in AppDriver.texts(chat) }
        assertTrue(AppDriver.texts(chat).any { it.startsWith("今日免费消息已用完") })
        // The store still holds exactly 3 messages, so the refused fourth never reached the IM
        // side.
        assertEquals(3, ImStore.get().messages(ZJCacheUtils.user!!.id.toString(), she.id.toString()).size)
        // Opening a chat again is refused with the same dialog.
        AppDriver.latestDialog()!!.dismiss()
        IMManager.startChat(main, she)
        AppDriver.waitFor { "成为会员" in AppDriver.texts(main) }
        // generateSequence drains every intent queued on main until nextStartedActivity returns
        // null. chatFrom already took the first chat's intent, so a ChatActivity here could only
        // come from the refused second start.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == ChatActivity::class.java.name })
        // The customer service chat (from the settings) is not held by the quota.
        val settings = Robolectric.buildActivity(SettingActivityV2::class.java).setup().get()
        AppDriver.tap(settings.findViewById<View>(R.id.ctx_customer_service)!!)
        val service = AppDriver.next(settings, ChatActivity::class.java)
        send(service, "怎么开会员")
        // Exactly one stored message toward that chat's peer id shows that the send went through
        // despite the used-up quota.
        AppDriver.waitFor { ImStore.get().messages(ZJCacheUtils.user!!.id.toString(), "158").size == 1 }
    }

    @Test
    fun theChatMenuBlocksThePeerOnTheServerAndInIm() {
        val server = AppDriver.backend()
        server.addCompletedUser("13900000008", "123456", "Female", "小芳", 110100000000L)
        val she = user(server, "13900000008")
        val main = messageTab(server, "13900000009", "Male")
        val he = ZJCacheUtils.user!!
        IMManager.startChat(main, she)
        val chat = chatFrom(main).get()
        // The title bar's right icon opens a menu dialog; its "拉黑" entry is then tapped inside
        // that dialog's window.
        AppDriver.tap(chat.findViewById<ChatLayout>(R.id.chat_layout)!!.titleBar.rightIcon)
        AppDriver.waitFor { "拉黑" in AppDriver.texts(chat) }
        AppDriver.tap(AppDriver.viewWithText(AppDriver.latestDialog()!!.window!!.decorView, "拉黑")!!)
        // Both sides must agree: the backend records the block, and his IM blacklist is exactly
        // her id with nothing else in it.
        AppDriver.waitFor { server.blocks(he.id, she.id) && ImStore.get().blackList(he.id.toString()) == listOf(she.id.toString()) }
    }

    @Test
    fun systemNoticesAreListedAndMarkedRead() {
        val server = AppDriver.backend()
        server.addCompletedUser("13900000005", "123456", "Male", "小明", 110100000000L)
        // The notification is seeded before sign-in, so the message tab's system-notice row can
        // show its body text.
        server.addNotification("13900000005", "会员开通", "您的会员已开通", "")
        val main = messageTab(server, "13900000005", "Male")
        AppDriver.waitFor { "您的会员已开通" in AppDriver.texts(main) }
        AppDriver.tap(main.findViewById<View>(R.id.include_system_notification)!!)
        val notices = AppDriver.next(main, SystemNoticeActivity::class.java)
        AppDriver.waitFor { "会员开通" in AppDriver.texts(notices) }
        // requests() is a collection of strings, so in compares whole entries. The MarkAllRead
        // entry sent on opening does not satisfy the later MarkRead wait.
        AppDriver.waitFor { "POST /Notification/MarkAllRead" in server.requests() }
        val rows = notices.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The title text can appear before row 0 is bound, so the holder is waited for before
        // tapping it.
        AppDriver.waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        AppDriver.tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        AppDriver.waitFor { "POST /Notification/MarkRead" in server.requests() }
    }

    @Test
    fun aNotificationSettingSavedIsReadBack() {
        val server = AppDriver.backend()
        AppDriver.signedIn(server, "13900000007", "Male")
        // main screen → one's profile → its settings command → 消息通知
        val profile = AppDriver.myProfile(AppDriver.next(AppDriver.launch(), MainActivityV2::class.java))
        AppDriver.tap(profile.dataBinding.toolbarLayout.commandText)
        val settings = AppDriver.next(profile, SettingActivityV2::class.java)
        // Each call opens a fresh NotifySettingActivity from the same settings screen. It returns
        // the activity with its list once the first row is bound.
        fun open(): Pair<NotifySettingActivity, RecyclerView> {
            // 600 ms clears the 500 ms window in which repeated taps on one view count once; the
            // second call taps the same entry again.
            Thread.sleep(600)
            AppDriver.tap(settings.findViewById<View>(R.id.ctx_notify_setting)!!)
            val a = AppDriver.next(settings, NotifySettingActivity::class.java)
            val list = a.findViewById<RecyclerView>(R.id.recycler_view)!!
            AppDriver.waitFor { "有人赞了我" in AppDriver.texts(a) && list.findViewHolderForAdapterPosition(0) != null }
            return a to list
        }
        // Looked up afresh on every use, since each open() yields a new list.
        fun likeMe(list: RecyclerView) = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.switch_view)!!
        val (first, list) = open()
        // The switch starts checked, so one tap must leave it unchecked.
        assertTrue(likeMe(list).isChecked)
        AppDriver.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // A request containing Message/NoticeSetSave must reach the backend before the screen is
        // closed.
        AppDriver.waitFor { server.requests().any { it.contains("Message/NoticeSetSave") } }
        first.finish()
        // The first screen was finished, so the unchecked state on the reopened one has to come
        // from the saved setting.
        assertTrue(!likeMe(open().second).isChecked)
    }

    @Test
    fun thePushRegistrationReachesTheServerAndAPushClickOpensTheMessageTab() {
        val server = AppDriver.backend()
        // Signs in, opens the message tab and then switches to home before the registration id is
        // looked for.
        AppDriver.tap(messageTab(server, "13900000006", "Male").findViewById<View>(R.id.tab_home)!!)
        AppDriver.waitFor { server.pushRegistrationId("13900000006") != null }
        // The id the backend stored must equal the device id that the cloud push service reports.
        assertEquals(PushServiceFactory.getCloudPushService().deviceId, server.pushRegistrationId("13900000006"))
        val app = RuntimeEnvironment.getApplication()
        NotificationClickReceiver().onReceive(app, Intent(NotificationClickReceiver.ACTION_SWITCH_CLICK))
        // The receiver was given the application as its context, so the started intent is read
        // from the application's shadow.
        val started = shadowOf(app).nextStartedActivity
        // CHECK_TAB must be 3; with -1 as the default, a missing extra also fails.
        assertEquals(3, started.getIntExtra(MainActivityV2.CHECK_TAB, -1))
        val again = Robolectric.buildActivity(MainActivityV2::class.java, started).setup().get()
        // Building MainActivityV2 from that intent must leave the message tab selected, which ties
        // tab value 3 to that tab.
        assertTrue(again.findViewById<View>(R.id.tab_message)!!.isSelected)
    }
}
