// Stand-in for the Tencent Weibo SDK (a sign-in and share service, not here): posting a weibo. It keeps each post
// made with a token in POSTS, as {token, content}, and refuses one with no token.
package com.tencent.weibo.sdk.android.api;

import java.util.ArrayList;
import java.util.List;

public class WeiboAPI {

    public static final List<String[]> POSTS = new ArrayList<String[]>();

    private final String accessToken;

    public WeiboAPI(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean addWeibo(String content) {
        if (accessToken == null || accessToken.length() == 0) {
            return false;
        }
        return POSTS.add(new String[] {accessToken, content});
    }
}
