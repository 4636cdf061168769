/*
 * Maps one day's response of the moments feed: the day, paging counters and a list of posts, each
 * with an author and thumbnails in three sizes. The nested static classes mirror the JSON nesting,
 * so parsing walks DoubanMomentEntity to PostsEntity, then AuthorEntity and ThumbsEntity, then
 * ImageEntity. All values are set by the JSON mapping; the classes only expose them.
 */
package com.beldevex.alina.data.model.news.douban;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 豆瓣一刻 one day: {"date", "count", "total", "offset", "posts": [...]}
 */
public class DoubanMomentEntity {

    private String date;
    private int count;
    private int total;
    private int offset;
    /**
     * Null when the response has no posts key; an empty array gives an empty list.
     */
    private List<PostsEntity> posts;

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }

    public List<PostsEntity> getPosts() {
        return posts;
    }

    public static class PostsEntity {

        private int id;
        private String title;
        /**
         * abstract is a reserved word in Java, so the field takes another name and this annotation
         * binds it to the JSON key.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String url;
        /**
         * The snake_case names are kept because they must equal the JSON keys; abstractX is the
         * only field with a name mapping.
         */
        private String published_time;
        private int like_count;
        private int comments_count;
        private AuthorEntity author;
        /**
         * Any of a thumb's small, medium and large images is null when its key is missing.
         */
        private List<ThumbsEntity> thumbs;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public String getUrl() {
            return url;
        }

        public String getPublished_time() {
            return published_time;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getComments_count() {
            return comments_count;
        }

        public AuthorEntity getAuthor() {
            return author;
        }

        public List<ThumbsEntity> getThumbs() {
            return thumbs;
        }
    }

    public static class AuthorEntity {

        private String id;
        private String name;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class ThumbsEntity {

        private int id;
        private String description;
        private ImageEntity small;
        private ImageEntity medium;
        private ImageEntity large;

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public ImageEntity getSmall() {
            return small;
        }

        public ImageEntity getMedium() {
            return medium;
        }

        public ImageEntity getLarge() {
            return large;
        }
    }

    public static class ImageEntity {

        /**
         * width and height are ints, so a missing key reads as 0 rather than null.
         */
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
