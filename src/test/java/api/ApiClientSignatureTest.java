/*
 * Checks against the shared local BackendServer that ApiClient sends the session and a signature
 * made with its secret. Requests with the right secret succeed on both the main API service and a
 * form-encoded one. Swapping in a wrong secret makes the server answer BAD_SIGNATURE.
 */
package api;

import static org.junit.Assert.assertEquals;

import com.zallefen.http.model.CommonLoginData;
import com.zallefen.http.rsp.CommonRsp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Accounts;
import stubs.server.BackendServer;

/** Every request goes out with the session and a signature made with that session's secret. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientSignatureTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.shared();
    }

    @Test
    public void requestsAreSignedWithTheSessionSecret() {
        Accounts.User u = server.createAccount("7200", "pw7200", "Cy", 1, 0);
        Accounts.Session s = server.signIn(u.uid);
        // The client gets the new session's id and secret and is pointed at the local server's
        // base URL.
        ApiClient client = ApiClient.getInstance(s.id, s.secret, server.baseUrl(), null);

        CommonRsp<CommonLoginData> rsp = client.getApiService().getUserInfo().blockingFirst();
        assertEquals(0, rsp.getCode());
        assertEquals(u.uid, rsp.getData().getUser().getUid());
        // a form-encoded request is signed too
        app.network.ApiService main = client.getService(app.network.ApiService.class);
        assertEquals(0, main.getFollows(u.uid, 1, 20).blockingFirst().getCode());

        client.setCredentials(s.id, "not-the-secret");
        // Only the secret changes while the session id stays valid. The BAD_SIGNATURE code
        // therefore shows the server checked the signature rather than rejecting an unknown
        // session.
        assertEquals(BackendServer.BAD_SIGNATURE, client.getApiService().getUserInfo().blockingFirst().getCode());
    }
}
