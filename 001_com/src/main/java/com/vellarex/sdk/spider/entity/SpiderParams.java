/*
 * Holds one article's fields for SpiderClient, encoding title and content with Des3 as they are
 * stored, so those getters return encoded text while the other fields stay plain. Both full
 * constructors and both encoding setters log an encoding failure instead of throwing.
 */
package com.vellarex.sdk.spider.entity;

import android.util.Log;

import com.vellarex.sdk.spider.util.des3.Des3;

/**
 * Spider Params
 */
public class SpiderParams {
    private static final String TAG = "SpiderParams";
    private String articleId;
    /**
     * Holds the Des3-encoded title, or null if encoding failed in a constructor.
     */
    private String tile;
    private String content;
    private String tmPost;
    private String source;
    private String author;
    private String url;

    /**
     * If encoding throws, the field stays null, which SpiderClient.checkParams then rejects.
     */
    public SpiderParams(String articleId, String tile, String content, String tmPost, String source, String author, String url) {
        this.articleId = articleId;
        this.tmPost = tmPost;
        this.source = source;
        this.author = author;
        this.url = url;

        try {
            this.tile = Des3.encode(tile);
        } catch (Exception e) {
            Log.e(TAG, "Tile加密异常");
        }

        try {
            this.content = Des3.encode(content);
        } catch (Exception e) {
            Log.e(TAG, "Content加密异常");
        }
    }

    /**
     * Supplies only the fields checkParams requires; author and url stay null.
     */
    public SpiderParams(String articleId, String tile, String content, String tmPost, String source) {
        this.articleId = articleId;
        this.tmPost = tmPost;
        this.source = source;

        try {
            this.tile = Des3.encode(tile);
        } catch (Exception e) {
            Log.e(TAG, "Tile加密异常");
        }

        try {
            this.content = Des3.encode(content);
        } catch (Exception e) {
            Log.e(TAG, "Content加密异常");
        }
    }

    /**
     * Creates an empty instance; setters must fill it, and setTile and setContent encode their
     * input.
     */
    public SpiderParams() {
    }


    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTile() {
        return tile;
    }

    /**
     * On an encoding failure the previous value is kept, since the assignment never happens.
     */
    public void setTile(String tile) {
        try {
            this.tile = Des3.encode(tile);
        } catch (Exception e) {
            Log.e(TAG, "Tile加密异常");
        }
    }

    public String getContent() {
        return content;
    }

    /**
     * Like setTile: input is encoded, and a failure keeps the old value.
     */
    public void setContent(String content) {
        try {
            this.content = Des3.encode(content);
        } catch (Exception e) {
            Log.e(TAG, "Content加密异常");
        }
    }

    public String getTmPost() {
        return tmPost;
    }

    public void setTmPost(String tmPost) {
        this.tmPost = tmPost;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Shows title and content in encoded form, as stored; SpiderClient logs this string when
     * validation fails.
     */
    @Override
    public String toString() {
        return "SpiderParams{" +
                "articleId='" + articleId + '\'' +
                ", tile='" + tile + '\'' +
                ", content='" + content + '\'' +
                ", tmPost='" + tmPost + '\'' +
                ", source='" + source + '\'' +
                ", author='" + author + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
