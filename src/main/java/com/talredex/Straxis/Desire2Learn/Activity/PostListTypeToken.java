/*
 * Gson type token that captures ArrayList<Posts.Post>, so that JSON can be deserialized into a
 * list of posts.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.google.gson.reflect.TypeToken;
import com.talredex.Straxis.Desire2Learn.Model.Posts;

import java.util.ArrayList;

final class PostListTypeToken extends TypeToken<ArrayList<Posts.Post>>
{
    final D2LPosts posts;

    PostListTypeToken(D2LPosts instance)
    {
        posts = instance;
    }
}
