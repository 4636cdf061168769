package com.beldevex.alina.stub;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * STAND-IN, not part of the product: a local content server in place of the services the app reads
 * (gank.io, c.3g.163.com, i.jandan.net, try.assbook.cn and the heidian.assbook.cn picture host,
 * japi.juhe.cn jokes, v.juhe.cn WeChat, news-at.zhihu.com, moment.douban.com and the m.xxxiao.com
 * pages), which cannot be reached here.
 * <p>
 * {@link #start()} starts one okhttp MockWebServer per JVM on 127.0.0.1 and sets the system
 * property "alina.server" to its address; NetConstant.url() then puts that address in front of
 * each service URL's host and path (http://gank.io/api/x -> http://127.0.0.1:PORT/gank.io/api/x).
 * Every answer is generated from a fixed data set, paged and filtered by the request's own
 * parameters (page, size, offset, date, id, type, time), with the services' JSON field names;
 * the picture URLs it hands out point back at this server, which serves them as small PNGs.
 */
public final class ContentServer extends Dispatcher {

    public static final String PROPERTY = "alina.server";

    private static final int GANK_TOTAL = 95;
    private static final int BEAUTY_TOTAL = 300;
    private static final int JANDAN_PAGES = 1000;
    private static final int JANDAN_PAGE_SIZE = 25;
    private static final int ASSBOOK_TOTAL = 200;
    private static final int VIDEO_TOTAL = 100;
    private static final int JOKE_TOTAL = 400;
    private static final int WECHAT_TOTAL = 400;
    private static final int ZHIHU_PER_DAY = 10;
    private static final int DOUBAN_PER_DAY = 6;
    private static final int XXXIAO_PAGES = 20;
    private static final int XXXIAO_PAGE_SIZE = 12;
    /** Newest joke's time, seconds (2017-05-17); each older joke is an hour earlier. */
    private static final long JOKE_NEWEST = 1495000000L;
    private static final String BEAUTY_CHANNEL = "T1456112189138";

    private static final Pattern XXXIAO_PAGE = Pattern.compile("/(?:cat/(\\w+)/)?page/(\\d+)");

    private static String address;

    private final Gson gson = new Gson();
    private final String base;

    private ContentServer(String base) {
        this.base = base;
    }

    /**
     * Starts the server once per JVM (later calls, from any class loader, get the same address)
     * and points the app at it through the "alina.server" property.
     */
    public static synchronized String start() {
        if (address == null) {
            address = System.getProperty(PROPERTY);
        }
        if (address == null) {
            try {
                java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
                MockWebServer server = new MockWebServer();
                server.start(InetAddress.getByName("127.0.0.1"), 0);
                address = "http://127.0.0.1:" + server.getPort();
                server.setDispatcher(new ContentServer(address));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(PROPERTY, address);
        }
        return address;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        try {
            return answer(request);
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> segments = url.pathSegments();
        String host = segments.get(0);
        String path = "/" + join(segments.subList(1, segments.size()));
        switch (host) {
            case "pic":
                return png(path);
            case "heidian.assbook.cn":
                return png(path);
            case "gank.io":
                return gank(segments);
            case "c.3g.163.com":
                return beauty(url, path);
            case "i.jandan.net":
                return jandan(url);
            case "try.assbook.cn":
                return assbook(url, path);
            case "japi.juhe.cn":
                return path.equals("/joke/content/list.from") ? joke(url) : notFound();
            case "v.juhe.cn":
                return path.equals("/weixin/query") ? wechat(url) : notFound();
            case "news-at.zhihu.com":
                return zhihu(segments);
            case "moment.douban.com":
                return douban(segments);
            case "m.xxxiao.com":
                return xxxiao(path);
            default:
                return notFound();
        }
    }

    // gank.io: /api/data/福利/{size}/{page}, pages from 1
    private MockResponse gank(List<String> s) {
        if (s.size() != 6 || !s.get(1).equals("api") || !s.get(2).equals("data") || !s.get(3).equals("福利")) {
            return notFound();
        }
        int size = toInt(s.get(4));
        int page = toInt(s.get(5));
        List<Object> results = new ArrayList<>();
        for (int i : range((page - 1) * size, size, GANK_TOTAL)) {
            String day = dateOf(-i, "yyyy-MM-dd");
            results.add(map("_id", "gank" + i, "createdAt", day + "T13:21:17.151Z", "desc", day,
                    "publishedAt", day + "T11:30:00.0Z", "source", "chrome", "type", "福利",
                    "url", pic("gank", i), "used", true, "who", "daimajia"));
        }
        return json(map("error", false, "results", results));
    }

    // 163: /recommend/getChanListNews?channel=&size=&offset=, the list under the key "美女"
    private MockResponse beauty(HttpUrl url, String path) {
        if (!path.equals("/recommend/getChanListNews") || !BEAUTY_CHANNEL.equals(url.queryParameter("channel"))) {
            return json(map());
        }
        List<Object> list = new ArrayList<>();
        for (int i : range(toInt(url.queryParameter("offset")), toInt(url.queryParameter("size")), BEAUTY_TOTAL)) {
            list.add(map("docid", "BEAUTY" + i, "title", "美女 " + i, "digest", "", "imgsrc", pic("163", i),
                    "pixel", "750*1000", "source", "网易美女", "ptime", dateOf(-i / 10, "yyyy-MM-dd") + " 10:00:00"));
        }
        return json(map("美女", list));
    }

    // jandan: /?oxwlxojflwblxbsapi=jandan.get_duan_comments|jandan.get_ooxx_comments&page=
    private MockResponse jandan(HttpUrl url) {
        String api = url.queryParameter("oxwlxojflwblxbsapi");
        boolean duan = "jandan.get_duan_comments".equals(api);
        if (!duan && !"jandan.get_ooxx_comments".equals(api)) {
            return json(map("status", "error"));
        }
        // a missing or non-positive page is the first page
        int page = Math.max(1, toInt(url.queryParameter("page")));
        List<Object> comments = new ArrayList<>();
        if (page <= JANDAN_PAGES) {
            for (int k = 0; k < JANDAN_PAGE_SIZE; k++) {
                int id = (duan ? 3000000 : 4000000) + (JANDAN_PAGES - page) * JANDAN_PAGE_SIZE + (JANDAN_PAGE_SIZE - k);
                List<String> pics = new ArrayList<>();
                if (!duan) {
                    pics.add(pic("jandan", id));
                }
                comments.add(map("comment_ID", String.valueOf(id), "comment_author", "蛋友" + id % 97,
                        "comment_date", dateOf(-(page - 1) / 10, "yyyy-MM-dd") + " 12:" + two(k) + ":00",
                        "text_content", duan ? "段子 " + id + "：第" + page + "页第" + (k + 1) + "条" : "",
                        "pics", pics, "vote_positive", String.valueOf(id % 300), "vote_negative",
                        String.valueOf(id % 30), "sub_comment_count", String.valueOf(id % 9)));
            }
        }
        return json(map("status", "ok", "current_page", page, "page_count", JANDAN_PAGES,
                "count", comments.size(), "comments", comments));
    }

    // assbook: /portal/api/pics|crowd/pics|videos?page=&size= (pages from 0), collection/pics?id=
    private MockResponse assbook(HttpUrl url, String path) {
        int page = toInt(url.queryParameter("page"));
        int size = toInt(url.queryParameter("size"));
        List<Object> list = new ArrayList<>();
        switch (path) {
            case "/portal/api/pics":
            case "/portal/api/crowd/pics":
                int first = path.contains("crowd") ? 20000 : 10000;
                for (int i : range(page * size, size, ASSBOOK_TOTAL)) {
                    list.add(heidian(first + i, first * 10 + i * 10, (path.contains("crowd") ? "众图 " : "图集 ") + i));
                }
                break;
            case "/portal/api/collection/pics":
                int id = toInt(url.queryParameter("id"));
                for (int k = 0; k < 3 + Math.abs(id) % 5; k++) {
                    list.add(heidian(id, id * 10 + k, "图集 " + id + " 第" + (k + 1) + "张"));
                }
                break;
            case "/portal/api/videos":
                for (int i : range(page * size, size, VIDEO_TOTAL)) {
                    list.add(map("id", 30000 + i, "time", (int) (JOKE_NEWEST - i * 86400L), "name", "视频 " + i,
                            "cover", pic("video", i), "url", base + "/video/" + i + ".mp4",
                            "duration", 30 + i % 90, "width", 640, "height", 360,
                            "viewCount", i * 7, "likeCount", i * 3));
                }
                break;
            default:
                return notFound();
        }
        return json(list);
    }

    private Map<String, Object> heidian(int id, int fileId, String name) {
        return map("id", id, "time", (int) (JOKE_NEWEST - id * 60L), "name", name, "source", "assbook",
                "fileId", fileId, "height", 800, "width", 600, "enable", true, "viewCount", id % 1000,
                "likeCount", id % 100, "favorite", false, "like", false);
    }

    // juhe jokes: /joke/content/list.from?key=&page=&pagesize=&sort=desc|asc&time=
    private MockResponse joke(HttpUrl url) {
        int page = toInt(url.queryParameter("page"));
        int size = toInt(url.queryParameter("pagesize"));
        long time = toLong(url.queryParameter("time"));
        boolean asc = "asc".equals(url.queryParameter("sort"));
        // jokes newer (asc) or older (desc) than time, in that order
        List<Integer> matching = new ArrayList<>();
        for (int i = 0; i < JOKE_TOTAL; i++) {
            long t = JOKE_NEWEST - i * 3600L;
            if (asc ? t > time : t < time) {
                matching.add(i);
            }
        }
        if (asc) {
            Collections.reverse(matching);
        }
        List<Object> data = new ArrayList<>();
        for (int n : range((page - 1) * size, size, matching.size())) {
            int i = matching.get(n);
            long t = JOKE_NEWEST - i * 3600L;
            data.add(map("content", "笑话 " + i + "：第" + page + "页第" + (data.size() + 1) + "条。",
                    "hashId", Integer.toHexString(0x10000 + i), "unixtime", t,
                    "updatetime", format(t * 1000, "yyyy-MM-dd HH:mm:ss")));
        }
        if (data.isEmpty()) {
            return json(map("error_code", 209401, "reason", "No data", "result", null));
        }
        return json(map("error_code", 0, "reason", "Success", "result", map("data", data)));
    }

    // juhe WeChat: /weixin/query?key=&pno=&ps=&dtype=json
    private MockResponse wechat(HttpUrl url) {
        int pno = toInt(url.queryParameter("pno"));
        int ps = toInt(url.queryParameter("ps"));
        List<Object> list = new ArrayList<>();
        for (int i : range((pno - 1) * ps, ps, WECHAT_TOTAL)) {
            list.add(map("id", "wechat_" + dateOf(-i / 20, "yyyyMMdd") + two(i % 100), "title", "精选文章 " + i,
                    "source", "公众号" + i % 13, "firstImg", pic("wechat", i), "mark", "",
                    "url", base + "/weixin/" + i));
        }
        if (list.isEmpty()) {
            return json(map("reason", "暂无数据", "result", null, "error_code", 209502));
        }
        int totalPage = (WECHAT_TOTAL + ps - 1) / ps;
        return json(map("reason", "请求成功", "result", map("list", list, "totalPage", totalPage, "ps", ps,
                "pno", pno), "error_code", 0));
    }

    // zhihu: /api/4/news/latest, /api/4/news/before/{yyyyMMdd} (the day before that date)
    private MockResponse zhihu(List<String> s) {
        String day;
        if (s.size() == 5 && s.get(3).equals("news") && s.get(4).equals("latest")) {
            day = dateOf(0, "yyyyMMdd");
        } else if (s.size() == 6 && s.get(4).equals("before") && parse(s.get(5), "yyyyMMdd") != null) {
            day = shift(s.get(5), "yyyyMMdd", -1);
        } else {
            return notFound();
        }
        long number = Long.parseLong(day);
        List<Object> stories = new ArrayList<>();
        for (int k = 0; k < ZHIHU_PER_DAY; k++) {
            long id = number * 100 + k;
            stories.add(map("images", Collections.singletonList(pic("zhihu", id)), "type", 0, "id", id,
                    "ga_prefix", day.substring(4) + two(k), "title", "日报 " + day + " 第" + (k + 1) + "篇"));
        }
        return json(map("date", day, "stories", stories));
    }

    // douban: /api/stream/date/{yyyy-MM-dd}, nothing for days after today
    private MockResponse douban(List<String> s) {
        if (s.size() != 5 || !s.get(2).equals("stream") || !s.get(3).equals("date")
                || parse(s.get(4), "yyyy-MM-dd") == null) {
            return notFound();
        }
        String day = s.get(4);
        List<Object> posts = new ArrayList<>();
        if (day.compareTo(dateOf(0, "yyyy-MM-dd")) <= 0) {
            long number = Long.parseLong(day.replace("-", ""));
            for (int k = 0; k < DOUBAN_PER_DAY; k++) {
                long id = number * 10 + k;
                Map<String, Object> image = map("url", pic("douban", id), "width", 320, "height", 240);
                posts.add(map("id", id, "title", "一刻 " + day + " 第" + (k + 1) + "篇", "abstract", "",
                        "url", base + "/douban/" + id, "published_time", day + " 08:00:00",
                        "like_count", (int) (id % 500), "comments_count", (int) (id % 50),
                        "author", map("id", String.valueOf(id % 77), "name", "作者" + id % 77, "avatar", pic("avatar", id % 77)),
                        "thumbs", Collections.singletonList(map("id", id, "description", "",
                                "small", image, "medium", image, "large", image))));
            }
        }
        return json(map("count", posts.size(), "posts", posts, "offset", 0, "date", day, "total", posts.size()));
    }

    // xxxiao: /page/{n} and /cat/{name}/page/{n}, HTML with the post boxes PhotoPageLoader reads
    private MockResponse xxxiao(String path) {
        Matcher m = XXXIAO_PAGE.matcher(path);
        if (!m.matches()) {
            return notFound();
        }
        String cat = m.group(1) == null ? "new" : m.group(1);
        int page = toInt(m.group(2));
        if (page < 1 || page > XXXIAO_PAGES) {
            return notFound();
        }
        StringBuilder html = new StringBuilder("<html><head><title>xxxiao</title></head><body><div id=\"blog-grid\">");
        for (int k = 0; k < XXXIAO_PAGE_SIZE; k++) {
            int id = Math.abs(cat.hashCode() % 1000) * 10000 + page * 100 + k;
            html.append("<div class=\"col-lg-4 col-md-4 three-columns post-box\"><a href=\"/m.xxxiao.com/")
                    .append(id).append("\"><img src=\"").append(pic("xxxiao", id)).append("\" alt=\"")
                    .append(cat).append(' ').append(page).append('-').append(k + 1).append("\"></a></div>");
        }
        html.append("</div></body></html>");
        return new MockResponse().setHeader("Content-Type", "text/html; charset=UTF-8").setBody(html.toString());
    }

    // a small solid-colour PNG, the colour taken from the path
    private MockResponse png(String path) {
        int rgb = path.hashCode() & 0xffffff;
        int side = 8;
        byte[] raw = new byte[side * (1 + side * 3)];
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int p = y * (1 + side * 3) + 1 + x * 3;
                raw[p] = (byte) (rgb >> 16);
                raw[p + 1] = (byte) (rgb >> 8);
                raw[p + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[1024];
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        Buffer png = new Buffer().write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new Buffer().writeInt(side).writeInt(side).writeByte(8).writeByte(2)
                .writeByte(0).writeByte(0).writeByte(0).readByteArray());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
    }

    private static void chunk(Buffer png, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        png.writeInt(data.length).writeUtf8(type).write(data).writeInt((int) crc.getValue());
    }

    private MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8")
                .setBody(gson.toJson(body));
    }

    private static MockResponse notFound() {
        return new MockResponse().setResponseCode(404).setBody("Not Found");
    }

    private String pic(String kind, long id) {
        return base + "/pic/" + kind + "/" + id + ".png";
    }

    /** Indexes from first, at most count of them, below total; empty when first is negative. */
    private static List<Integer> range(int first, int count, int total) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = first; first >= 0 && i < first + count && i < total; i++) {
            indexes.add(i);
        }
        return indexes;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(sb.length() == 0 ? "" : "/").append(part);
        }
        return sb.toString();
    }

    private static String two(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    private static int toInt(String value) {
        return (int) toLong(value);
    }

    private static long toLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(millis);
    }

    private static String dateOf(int daysFromToday, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return format(calendar.getTimeInMillis(), pattern);
    }

    private static java.util.Date parse(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return date.length() == pattern.length() ? format.parse(date) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static String shift(String date, String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date, pattern));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTimeInMillis(), pattern);
    }
}
