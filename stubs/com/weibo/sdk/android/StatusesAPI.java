// Stand-in for the Sina Weibo SDK (a sign-in and share service, not here): posting a status. It keeps each post
// made with a token in POSTS, as {token, status}, and refuses one with no token.
package com.weibo.sdk.android;

import java.util.ArrayList;
import java.util.List;

public class StatusesAPI {

    public static final List<String[]> POSTS = new ArrayList<String[]>();

    private final String accessToken;

    public StatusesAPI(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean update(String status) {
        if (accessToken == null || accessToken.length() == 0) {
            return false;
        }
        return POSTS.add(new String[] {accessToken, status});
    }
}
