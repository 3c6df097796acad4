// Stand-in for the app's backend server: the plain HTML documents the app opens in its web view.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubs.server.BackendServer.Reply;

final class PagesApi implements BackendServer.Area {
    /** file name -> {title, text}; placeholder text of this stand-in. */
    private static final Map<String, String[]> PAGES = Map.of(
            "UserAgreement.html", new String[]{"用户协议",
                    "本页为测试环境的用户协议占位文本。使用本应用即表示你同意遵守相关法律法规，文明交友，不发布违法或侵权内容。"},
            "PrivacyAgreement.html", new String[]{"隐私政策",
                    "本页为测试环境的隐私政策占位文本。我们仅在提供服务所必需的范围内收集手机号、位置和资料信息，不会向第三方出售。"},
            "TaskCenter-FAQ.html", new String[]{"任务中心常见问题",
                    "本页为测试环境的占位文本。完成任务后可领取相应奖励，每日任务每天零点刷新。"},
            "MyWallet-FAQ.html", new String[]{"我的钱包常见问题",
                    "本页为测试环境的占位文本。钱包中的收益可在满足条件后申请提现，到账时间以实际处理为准。"});

    @Override
    public void register(BackendServer s) {
        PAGES.forEach((file, page) -> s.route("GET", "Html/Document/" + file, c -> {
            String html = "<!DOCTYPE html>\n<html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    + "<title>" + page[0] + "</title></head>\n<body><h1>" + page[0] + "</h1>\n<p>" + page[1] + "</p></body></html>\n";
            return Reply.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }));
    }
}
