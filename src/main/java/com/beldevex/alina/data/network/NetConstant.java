package com.beldevex.alina.data.network;

/**
 * API 常量类
 */

public class NetConstant {

    /**
     * The stand-in content server's address ("http://127.0.0.1:PORT") in system property
     * "alina.server": when set, it goes in front of a URL's host and path
     * (http://gank.io/api/x -> http://127.0.0.1:PORT/gank.io/api/x); unset, the URL stays as written.
     */
    public static String url(String url) {
        String server = System.getProperty("alina.server");
        return server == null ? url : server + "/" + url.substring(url.indexOf("://") + 3);
    }

    /**
     * Page sizes and page steps used by the list requests.
     */
    public static final int GirlSize = 10;

    public static final int JokeSize = 20;

    public static final String BASE_NEWS_HOST = "http://c.3g.163.com/";

    public static final String BASE_HEIDIAN_URL = "http://heidian.assbook.cn/";

    public static final String BASE_ASSBOOK_URL = "https://try.assbook.cn/portal/api/";

    public static final String BASE_GANK_URL = "http://gank.io/";

    public static final String BASE_BILIBILI_URL = "http://api.bilibili.cn/";

    public static final String BASE_ZHIHU_URL = "http://news-at.zhihu.com/api/4/";

    public static final String BASE_JIANDAN_HOST = "http://i.jandan.net/";

    public static final int INCREASE_PAGE = 20;

    /**
     * Multiplied by (page - 1) to work out the jandan page number sent in welfare requests.
     */
    public static final int JIANDAN_INCREASE_PAGE = 25;

    // 聚合数据 key

    public static final String JOKE_KEY = "YOUR_JUHE_JOKE_KEY";

    /**
     * Keys shown here are literal placeholder text and are not filled in anywhere in these files.
     */
    public static final String SELECTION_KEY = "YOUR_JUHE_SELECTION_KEY";

    public static final int SelectionSize = 20;

    // 笑话大全
    public static final String BASE_JUHE_JOKE_URL = "http://japi.juhe.cn/joke/content/";

    // 精选微信
    public static final String BASE_JUHE_WECHAT_URL = "http://v.juhe.cn/weixin/";

    // 豆瓣
    public static final String DOUBAN_MOMENT_URL = "https://moment.douban.com/api/";

    public static final String mShareDownloadurl = "http://a.app.qq.com/o/" +
            "simple.jsp?pkgname=com.beldevex.alina";

    // 下载应用
    public static final String sDownLoadUrl = "";

    /**
     * Path fragments are appended to BASE_URL; each ends with "/" so a page number can follow
     * directly.
     */
    public class XXXIAO {
        public final static String BASE_URL = "http://m.xxxiao.com";

        public final static String NEW = "/page/";

        public final static String XGTX = "/cat/xgtx/page/";

        public final static String SWMT = "/cat/swmt/page/";

        public final static String XINGGAN = "/cat/xinggan/page/";

        public final static String MRXT = "/cat/mrxt/page/";

        public final static String SHAONV = "/cat/shaonv/page/";

        public final static String WALLPAPER = "/cat/wallpaper/page/";

    }
}
