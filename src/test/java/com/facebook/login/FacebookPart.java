package com.facebook.login;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/**
 * Facebook's part in the tests (its servers can't be reached here), played through the SDK's own
 * objects: its login screen ends with the token Facebook issues, through the SDK's login client,
 * and the Graph API answers a request with JSON, from which the SDK builds the response.
 */
public final class FacebookPart {

    private FacebookPart() {
    }

    /** A token for a Facebook user, as Facebook issues it to this app. */
    public static AccessToken token(String userId, String token) {
        Date now = new Date(), later = new Date(now.getTime() + 60L * 24 * 60 * 60 * 1000);
        return new AccessToken(token, FacebookSdk.getApplicationId(), userId, Arrays.asList("public_profile", "email"),
                Collections.<String>emptyList(), AccessTokenSource.WEB_VIEW, later, now, later);
    }

    /**
     * Ends Facebook's login screen (the SDK's FacebookActivity) as the SDK does once Facebook has logged the user in.
     * The SDK's own requests then wait, as for servers that have not answered yet, and {@link #answer} gives the answer.
     */
    public static void logIn(Activity facebookActivity, AccessToken token) {
        FacebookSdk.setExecutor(request -> { });
        for (Fragment fragment : ((FragmentActivity) facebookActivity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                LoginClient client = ((LoginFragment) fragment).getLoginClient();
                client.completeAndValidate(LoginClient.Result.createTokenResult(client.getPendingRequest(), token));
            }
        }
    }

    /** The Graph API's answer to a request: the SDK reads the JSON as from its connection and calls the request's callback. */
    public static void answer(GraphRequest request, String json) {
        GraphRequest.executeConnectionAndWait(new Reply(json), new GraphRequestBatch(request));
    }

    /** A connection whose reply has come. */
    private static final class Reply extends HttpURLConnection {
        private final String json;

        Reply(String json) {
            super(url());
            this.json = json;
        }

        private static URL url() {
            try {
                return new URL("http://localhost/");
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public int getResponseCode() {
            return HTTP_OK;
        }

        @Override
        public InputStream getInputStream() {
            return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
