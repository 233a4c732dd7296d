/*
 * Sends requests through CommonPresenter to the server and checks what reaches the view, which
 * records each reply as one string: request code, then ok with data and message, or error with
 * error code and message.
 */
package com.melrono.education.app;

import com.google.gson.JsonElement;
import com.melrono.education.AppTest;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.melrono.stubserver.StubServer;
import com.txf.other_toolslibrary.tools.PreferenceTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class RequestPathTest extends AppTest {

    private final StringBuilder got = new StringBuilder();
    private final CommonContract.View view = new CommonContract.View() {
        @Override
        public void httpOnSuccess(int reqCode, JsonElement data, String msg) {
            got.append(reqCode).append(" ok ").append(data).append(' ').append(msg);
        }

        @Override
        public void httpOnError(int reqCode, int errorCode, String msg) {
            got.append(reqCode).append(" error ").append(errorCode).append(' ').append(msg);
        }
    };

    /**
     * Clears the record, sends, and idles the main looper until a reply is appended.
     */
    private String send(int reqCode, Map<String, Object> params) {
        got.setLength(0);
        new CommonPresenter(RuntimeEnvironment.getApplication(), view).getData(reqCode, params);
        waitFor(() -> got.length() > 0);
        return got.toString();
    }

    @Test
    public void repliesReachTheView() {
        // Code 9 with no params yields the about text from the server's account data, wrapped as
        // content.
        assertEquals("9 ok {\"content\":" + StubServer.data("account").get("about") + "} 成功",
                send(9, new HashMap<>()));

        Map<String, Object> wrong = new HashMap<>();
        wrong.put("tel", "13800000000");
        wrong.put("pwd", "not-the-password");
        assertEquals("1 error 400 手机号或密码错误", send(1, wrong));

        // With the root moved under none/, the reply ends in error -7, the same code the gateway
        // case below expects.
        PreferenceTools.getInstance().writePreferences("API_ROOT", server.root() + "none/");
        assertEquals("9 error -7 服务器数据异常", send(9, new HashMap<>()));
        // JSON that isn't the envelope, as a gateway's error page sends it
        server.file("gateway/api/about", "{\"status\":500,\"error\":\"Internal Server Error\"}"
                .getBytes(StandardCharsets.UTF_8), "application/json");
        PreferenceTools.getInstance().writePreferences("API_ROOT", server.root() + "gateway/");
        assertEquals("9 error -7 服务器数据异常", send(9, new HashMap<>()));
    }

    @Test
    public void signedCodesWaitForLogin() throws Exception {
        CommonPresenter presenter = new CommonPresenter(RuntimeEnvironment.getApplication(), view);
        // Marks code 26 as signed; with no user stored, getData fails at once with -1, so the
        // assert needs no waitFor.
        presenter.setSign(26);
        presenter.getData(26);
        assertEquals("26 error -1 请先登录", got.toString());
        got.setLength(0);
        login();
        presenter.getData(26);
        waitFor(() -> got.length() > 0);
        // Only the prefix is compared; the data part isn't fixed here.
        assertEquals("26 ok ", got.substring(0, 6));
    }
}
