/*
 * Checks ApiProxy against a local ContentServer started once for the class: accounts, feedback,
 * signed requests, status tokens, caching, objects, track paging and filling, tags, frame
 * positions and the phone's saved track file. Tests share the server's state, so each signs up
 * under its own PU name. One test points the HTTP proxy at a closed port to show cached replies
 * still come back while uncached ones give null.
 */
package com.torvira.app.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.torvira.app.core.AppManager;
import com.torvira.app.model.ListResult;
import com.torvira.app.model.PositionItem;
import com.torvira.app.model.TrackList;
import com.torvira.app.model.UserResult;
import com.torvira.comm.Caller;
import com.torvira.comm.bean.Track;

import contentserver.ContentServer;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiProxyTest {
    private static ContentServer server;
    private final ApiService api = new ApiProxy();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private UserResult signUp(String pu) {
        // Sign-up must succeed before login; the password is built from the name, e.g. mei gets
        // pw-mei.
        assertEquals(0, api.register(pu, pu + "@example.com", "pw-" + pu, "13800000000").getCode());
        return api.login(pu, "pw-" + pu);
    }

    private static String[] ids(List<Track> tracks) {
        return tracks.stream().map(Track::getTrackid).toArray(String[]::new);
    }

    private static int code(String address) throws Exception {
        // Fetches the address uncached, using it as its own key, and reads only the reply's code.
        return new JSONObject(Caller.doGet(address, address, null, false)).getInt("code");
    }

    @Test
    public void registerLoginAndFindPassword() {
        String puid = api.register("lan", "lan@example.com", "secret", "13800000001").getPUID();
        UserResult user = api.login("lan", "secret");
        assertEquals(0, user.getCode());
        assertEquals(puid, user.getPUID());
        assertTrue(user.getToken().length() > 0);
        assertEquals(0, api.findPassword("lan", "lan@example.com").getCode());
        // A wrong email is refused with code 1.
        assertEquals(1, api.findPassword("lan", "other@example.com").getCode());
        // Quotes and a backslash in name and password must survive encoding and still match at
        // login.
        assertEquals(0, api.register("Yan \"Y\"", "yan@example.com", "se\"cr\\et", "13800000002").getCode());
        assertEquals(0, api.login("Yan \"Y\"", "se\"cr\\et").getCode());
        assertEquals(0, api.findPassword("Yan \"Y\"", "yan@example.com").getCode());
    }

    @Test
    public void wrongPasswordIsRefusedWithItsMessage() {
        signUp("mei");
        UserResult user = api.login("mei", "wrong");
        assertEquals(1, user.getCode());
        assertEquals("wrong PU or password", user.getMsg());
        assertNull(user.getToken());
    }

    @Test
    public void feedbackIsTaken() {
        assertEquals(0, api.submitFeedback("P1", "lan@example.com", "The ring show is great", "1.0").getCode());
        // Quotes and a newline in the content must be accepted too.
        assertEquals(0, api.submitFeedback("P1", "lan@example.com", "The \"Sea show\" rings\ntwice", "1.0").getCode());
    }

    @Test
    public void requestsAreSignedUnderALocaleWithOtherDigits() {
        Locale locale = Locale.getDefault();
        // Persian as default locale formats digits differently; the request must still be one the
        // server accepts.
        Locale.setDefault(new Locale("fa"));
        try {
            assertEquals(0, api.submitFeedback("P1", "lan@example.com", "The ring show is great", "1.0").getCode());
        } finally {
            // Restored in finally so later tests run under the usual locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void statusCheckTakesOnlyTheUsersLastToken() {
        UserResult user = signUp("zhou");
        assertEquals(0, api.checkStatus("dev", 1, 50, 0, user.getToken(), user.getPUID(), "", "", "1.0", "", "").getCode());
        String old = user.getToken();
        signUp("qiu");
        // An older token from another user, paired with qiu's PUID from a fresh login, is refused
        // with this message.
        assertEquals("token is not the user's",
                api.checkStatus("dev", 1, 50, 0, old, api.login("qiu", "pw-qiu").getPUID(), "", "", "1.0", "", "").getMsg());
    }

    @Test
    public void cachedRepliesNeedNoServerAndOthersGiveNull() throws Exception {
        // Reaching the server once puts this reply in the cache.
        assertEquals("Sea show", api.getObject(51).getName());
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 picks a free port, and closing the socket when the try ends leaves
        // nothing listening there.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            assertEquals("Sea show", api.getObject(51).getName());
            // Login is not cached, so with the proxy at a closed port it gives null instead of a
            // result.
            assertNull(api.login("lan", "secret"));
        } finally {
            // Restored in finally so later tests reach the server again.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void objects() {
        assertEquals(50, api.getDefaultObject().getObjID());
        assertEquals("c0ffee50", api.getDefaultObject().getUUID());
        assertEquals("Sea show", api.getObject(51).getName());
        assertEquals("Waves on each ring", api.getObjectInfo(51).getInfo());
    }

    @Test
    public void unknownObjectOrTrackParsesToNull() {
        assertNull(api.getObject(99));
        assertNull(api.getObjectInfo(99));
        Track unknown = new Track();
        unknown.setTrackid("9999");
        // Only the trackid is set; an id the server lacks gives false.
        assertFalse(api.fillTrackInfo(unknown));
    }

    @Test
    public void trackPageCutToOutsThenFilled() {
        // rows 2 and start 2 over five tracks give the third and fourth, 5003 and 5004; outs keeps
        // only trackid and topic.
        TrackList page = api.getTrackList(false, 50, 1, "", 2, 2, "trackid,topic");
        assertEquals(5, page.getTotal());
        assertArrayEquals(new String[] {"5003", "5004"}, ids(page.getList()));
        Track track = page.getList().get(0);
        assertEquals("Old town", track.getTopic());
        // artname was not in outs, so it stays null until fillTrackInfo fetches the rest.
        assertNull(track.getArtname());
        assertTrue(api.fillTrackInfo(track));
        assertEquals("Lan Qiu", track.getArtname());
        assertEquals(1, track.getHas_ring());
        assertEquals("http://api.example:8808/pic/5003.jpg", track.getPic_url());
    }

    @Test
    public void tagsShowInRecordsUntilTakenOff() {
        assertEquals(0, api.postTags("P9", "5001,5102", 1, "fav").getCode());
        ListResult records = api.getRecords("P9", 1, 10, 0, "trackid");
        assertEquals(2, records.getTotal());
        assertArrayEquals(new String[] {"5001", "5102"}, ids(records.getList()));
        assertEquals("Gulls", api.getBatchObjects("5001,5102", 1, "topic").getList().get(1).getTopic());
        // postTagsAlt takes 5001 off again, leaving only 5102 in the records.
        assertEquals(0, api.postTagsAlt("P9", "5001", 1, "fav").getCode());
        assertArrayEquals(new String[] {"5102"}, ids(api.getRecords("P9", 1, 10, 0, "trackid").getList()));
    }

    @Test
    public void framesFromAPositionOn() {
        // Asking from position 2 gives the frames from that position on, two of them, the second
        // at position 3.
        PositionItem[] frames = api.getPositions(50, "c0ffee50", 2);
        assertEquals(2, frames.length);
        assertEquals(3, frames[1].getPosition());
        // The frame's url must equal the address getImageUrl builds for the same object and
        // position.
        assertEquals(api.getImageUrl(50, "c0ffee50", 3), frames[1].getUrl());
        assertEquals(1, api.getPositionsV2(51, "c0ffee51", 1).length);
        // A UUID that belongs to another object gives null.
        assertNull(api.getPositions(50, "c0ffee51", 0));
    }

    @Test
    public void signedAddressesAreAccepted() throws Exception {
        Context context = AppManager.INSTANCE.getContext();
        // Fixes the Android ID so the test can look for it in the signed address.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String address = api.getObjectsByIds("5001", 1, "trackid");
        assertTrue(address.contains("a1b2c3"));
        assertEquals(0, code(address));
        assertEquals(0, code(ApiClient.getInstance().getSignedKey("a1b2c3", "5001", 1, "trackid")));
        // A wrong key is answered with code 1, so the server does check signatures.
        assertEquals(1, code(UrlSigner.buildUrl("S.0.1", "YOUR_APP_ID", "NOT_THE_KEY", "{}", "JSON")));
    }

    @Test
    public void localTracksAreReadFromTheSavedFile() throws Exception {
        // Written as dev1_50.json, the name readLocalTrack builds from device id and object.
        try (OutputStream out = AppManager.INSTANCE.getContext().openFileOutput("dev1_50.json", Context.MODE_PRIVATE)) {
            out.write("{\"list\":[{\"trackid\":\"5002\",\"topic\":\"River song\"},{\"trackid\":\"5005\"}]}".getBytes("UTF-8"));
        }
        assertEquals("River song", api.getLocalTrack("dev1", "50", 0).getTopic());
        assertEquals("5005", api.getTrackItems("dev1", "50", 0)[1].getTrackid());
        // No file for object 51, so the local track is null.
        assertNull(api.getLocalTrack("dev1", "51", 0));
    }
}
