// The API stand-in's state (see ApiServer): lecturers, articles, help items and regions seeded from
// stubs/server/data.json, plus users, follows, collections, praises, consultations, feedback and
// VIP orders kept in memory. Every public-facing method here answers one Api/... path; callers
// hold the Store's lock.
package stubserver;

import static stubserver.ApiServer.arr;
import static stubserver.ApiServer.obj;
import static stubserver.ApiServer.with;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Req;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

final class Store {

    static final int PAGE_SIZE = 10;
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    static final long VIP_PERIOD_MS = 30L * 24 * 60 * 60 * 1000;
    static final int TOKEN_INVALID = 101;
    static final int LOCKED = 403;

    static final class Lecturer {
        long id;
        String nickname, image, label, introduce, payQrCode;
        double payFee;
    }

    static final class Article {
        long id, lecturerId;
        String title, contentS, content, addTime;
        int readCount, praiseCount;
        boolean vip, top; // top = pinned by its lecturer (first in lecturerArticle)
        JSONArray images;
    }

    static final class User {
        long id;
        String phone, password, nickname, image, birthday = "", location = "", registrationId = "";
        int sex, pushStatus;
        final Map<Long, Long> follows = new HashMap<>();   // lecturer id -> order of following
        final Set<Long> topLecturers = new HashSet<>();
        final Map<Long, Long> collects = new HashMap<>();  // article id -> order of collecting
        final Set<Long> topArticles = new HashSet<>();
        final Set<Long> praised = new HashSet<>();
    }

    /** A consultation message (thread = lecturer) or a feedback message (thread = group). */
    static final class Message {
        long id, userId, thread;
        int type; // 2 = written by the user, 1 = by the lecturer / customer service
        String content, addTime;
    }

    static final class Order {
        long userId, lecturerId, start, end;
    }

    private final JSONObject seed;
    private final Map<Long, Lecturer> lecturers = new LinkedHashMap<>();
    private final Map<Long, Article> articles = new LinkedHashMap<>();
    private final List<JSONObject> help = new ArrayList<>();
    private final List<JSONObject> provinces = new ArrayList<>();
    private final Map<Long, List<JSONObject>> citiesByProvince = new HashMap<>();
    private final Map<Long, String> placeByCityCode = new HashMap<>();

    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // phone -> {code, type, expiry}
    private final Map<String, Integer> verifiedPhones = new HashMap<>(); // phone -> type checked
    private final List<Message> consults = new ArrayList<>();
    private final List<Message> opinions = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * One counter hands out ids for users, follows, collections, messages and upload names alike,
     * starting again at 1001 on every run because nothing is saved.
     */
    private long sequence = 1000;

    private Store(JSONObject seed) {
        this.seed = seed;
    }

    /**
     * The seed file is only ever read and nothing is written back, so users, follows, messages,
     * orders and uploads last only as long as this JVM.
     */
    static Store load(Path dataFile) throws Exception {
        Store s = new Store(new JSONObject(Files.readString(dataFile, StandardCharsets.UTF_8)));
        JSONArray ls = s.seed.getJSONArray("lecturers");
        for (int i = 0; i < ls.length(); i++) {
            JSONObject o = ls.getJSONObject(i);
            Lecturer l = new Lecturer();
            l.id = o.getLong("id");
            l.nickname = o.getString("nickname");
            l.image = o.getString("image");
            l.label = o.getString("label");
            l.introduce = o.getString("introduce");
            l.payFee = o.getDouble("pay_fee");
            l.payQrCode = o.getString("pay_qr_code");
            s.lecturers.put(l.id, l);
        }
        JSONArray as = s.seed.getJSONArray("articles");
        for (int i = 0; i < as.length(); i++) {
            JSONObject o = as.getJSONObject(i);
            Article a = new Article();
            a.id = o.getLong("id");
            a.lecturerId = o.getLong("lecturer_id");
            if (!s.lecturers.containsKey(a.lecturerId)) throw new IllegalArgumentException("article " + a.id + ": no lecturer");
            a.title = o.getString("title");
            a.contentS = o.getString("content_s");
            a.content = o.getString("content");
            a.addTime = o.getString("add_time");
            a.readCount = o.getInt("read_count");
            a.praiseCount = o.getInt("praise_count");
            a.vip = o.getBoolean("vip");
            a.top = o.getBoolean("top");
            a.images = o.getJSONArray("image_list");
            s.articles.put(a.id, a);
        }
        JSONArray hs = s.seed.getJSONArray("help");
        for (int i = 0; i < hs.length(); i++) s.help.add(hs.getJSONObject(i));
        JSONArray ps = s.seed.getJSONArray("provinces");
        for (int i = 0; i < ps.length(); i++) {
            JSONObject p = ps.getJSONObject(i);
            s.provinces.add(obj("id", p.getLong("id"), "code", p.getLong("code"), "name", p.getString("name")));
            List<JSONObject> cities = new ArrayList<>();
            JSONArray cs = p.getJSONArray("cities");
            for (int j = 0; j < cs.length(); j++) {
                JSONObject c = cs.getJSONObject(j);
                cities.add(obj("id", c.getLong("id"), "code", c.getLong("code"), "name", c.getString("name")));
                s.placeByCityCode.put(c.getLong("code"), p.getString("name") + " " + c.getString("name"));
            }
            s.citiesByProvince.put(p.getLong("code"), cities);
        }
        return s;
    }

    // ---------------------------------------------------------------- helpers

    private long nextId() {
        return ++sequence;
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }

    private String seedString(String key) {
        return seed.optString(key, "");
    }

    /** Rows of one page; page 1 may be empty, a page past the end is refused with errorCode 1. */
    private static JSONArray page(Req r, List<JSONObject> rows) {
        int page = r.page();
        long from = (long) (page - 1) * PAGE_SIZE;
        if (page > 1 && from >= rows.size()) throw new Fail(1, "没有更多了", new JSONArray());
        int start = (int) Math.min(from, rows.size());
        return arr(rows.subList(start, Math.min(start + PAGE_SIZE, rows.size())));
    }

    private static <T> List<JSONObject> rows(List<T> items, Function<T, JSONObject> row) {
        return items.stream().map(row).collect(Collectors.toList());
    }

    /** The user of a path that needs one: a missing or unknown token answers 101. */
    private User user(Req r) {
        User u = usersByToken.get(r.opt("accesstoken") == null ? "" : r.opt("accesstoken"));
        if (u == null) throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
        return u;
    }

    /** The user where a token is optional: absent or "" means anonymous, unknown answers 101. */
    private User optionalUser(Req r) {
        String token = r.opt("accesstoken");
        return token == null || token.isEmpty() ? null : user(r);
    }

    private String phone(Req r) {
        String phone = r.str("phone").trim();
        if (!phone.matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
        return phone;
    }

    private Lecturer lecturer(Req r) {
        Lecturer l = lecturers.get(r.num("lecturer_id"));
        if (l == null) throw new Fail(1, "讲师不存在");
        return l;
    }

    private Article article(Req r) {
        Article a = articles.get(r.num("la_id"));
        if (a == null) throw new Fail(1, "文章不存在");
        return a;
    }

    private String text(Req r, String key, String emptyMessage) {
        String text = r.str(key).trim();
        if (text.isEmpty()) throw new Fail(1, emptyMessage);
        return text;
    }

    private int focusCount(long lecturerId) {
        return (int) usersByPhone.values().stream().filter(u -> u.follows.containsKey(lecturerId)).count();
    }

    private boolean isVip(User u, long lecturerId) {
        long t = System.currentTimeMillis();
        return u != null && orders.stream().anyMatch(o -> o.userId == u.id && o.lecturerId == lecturerId && o.end > t);
    }

    private static int bit(boolean b) {
        return b ? 1 : 0;
    }

    private static Object imageList(Article a) {
        return a.images.length() == 0 ? "" : a.images; // the app takes "" or an array of paths
    }

    private JSONObject lecturerRow(Lecturer l) {
        return obj("lecturer_id", l.id, "nickname", l.nickname, "image", l.image, "label", l.label,
                "focus_count", focusCount(l.id));
    }

    private JSONObject articleRow(Article a) {
        Lecturer l = lecturers.get(a.lecturerId);
        return obj("la_id", a.id, "lecturer_id", l.id, "nickname", l.nickname, "image", l.image,
                "lecturer_image", l.image, "title", a.title, "content_s", a.contentS, "add_time", a.addTime,
                "read_count", a.readCount, "praise_count", a.praiseCount, "is_vip", bit(a.vip),
                "image_list", imageList(a));
    }

    private JSONObject userJson(User u, String token) {
        return obj("user_id", u.id, "accesstoken", token, "phone", u.phone, "image", u.image,
                "nickname", u.nickname, "sex", u.sex, "birthday", u.birthday, "location", u.location,
                "push_status", u.pushStatus);
    }

    /** Sorts ids pinned first, then by the given order, newest (largest) first. */
    private static List<Long> pinnedThenNewest(Map<Long, Long> order, Set<Long> pinned) {
        return order.keySet().stream()
                .sorted(Comparator.<Long, Integer>comparing(id -> pinned.contains(id) ? 0 : 1)
                        .thenComparing(id -> -order.get(id)))
                .collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- test hooks

    void grantVip(String phone, long lecturerId) {
        User u = usersByPhone.get(phone);
        if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
        if (!lecturers.containsKey(lecturerId)) throw new IllegalArgumentException("no lecturer " + lecturerId);
        Order o = new Order();
        o.userId = u.id;
        o.lecturerId = lecturerId;
        o.start = System.currentTimeMillis();
        o.end = o.start + VIP_PERIOD_MS;
        // This hook is the only place an order is made: no path the app calls records a payment,
        // so paying a lecturer's QR code changes nothing here.
        orders.add(o);
    }

    String lastCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    byte[] upload(String path) {
        return uploads.get(path);
    }

    // ---------------------------------------------------------------- Api/User: account

    /** type 0 = registering (phone must be new), 1 = resetting (phone must be registered). */
    Object sendVCode(Req r) {
        String phone = phone(r);
        int type = r.flag("type");
        if (type == 0 && usersByPhone.containsKey(phone)) throw new Fail(1, "该手机号已注册");
        if (type == 1 && !usersByPhone.containsKey(phone)) throw new Fail(1, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new String[]{code, String.valueOf(type), String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        // No text message reaches the phone; the code is only printed and kept for lastCode, and
        // it stays valid for ten minutes until a newer request for the phone replaces it.
        System.out.println("[stub-server] verification code for " + phone + ": " + code + " (no SMS is sent)");
        r.message = "验证码已发送";
        return "";
    }

    /** A correct code marks the phone as verified for the code's purpose (consumed by registUser / forgetPassword). */
    Object checkVCode(Req r) {
        String phone = phone(r);
        String[] c = codes.get(phone);
        if (c == null || Long.parseLong(c[2]) < System.currentTimeMillis()) throw new Fail(1, "请先获取验证码");
        if (!c[0].equals(r.str("v_code").trim())) throw new Fail(1, "验证码错误");
        codes.remove(phone);
        verifiedPhones.put(phone, Integer.parseInt(c[1]));
        r.message = "验证成功";
        return "";
    }

    Object registUser(Req r) {
        String phone = phone(r);
        if (usersByPhone.containsKey(phone)) throw new Fail(1, "该手机号已注册");
        if (!Integer.valueOf(0).equals(verifiedPhones.get(phone))) throw new Fail(1, "请先验证手机号");
        String password = r.str("password");
        if (password.isEmpty()) throw new Fail(1, "密码不能为空");
        String nickname = r.opt("nickname") == null ? "" : r.opt("nickname").trim();
        verifiedPhones.remove(phone);
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.password = password;
        u.nickname = nickname.isEmpty() ? "用户" + phone.substring(7) : nickname;
        u.image = seedString("default_avatar");
        usersByPhone.put(phone, u);
        r.message = "注册成功";
        return obj("user_id", u.id);
    }

    Object loginUser(Req r) {
        User u = usersByPhone.get(r.str("phone").trim());
        if (u == null) throw new Fail(1, "该手机号未注册");
        if (!u.password.equals(r.str("password"))) throw new Fail(1, "密码错误");
        // Tokens never expire; they are dropped only by forgetPassword or when the JVM stops, and
        // editPassword leaves them working.
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, u);
        r.message = "登录成功";
        return userJson(u, token);
    }

    /** Needs a phone verified with a type-1 code; ends every session of that user. */
    Object forgetPassword(Req r) {
        String phone = phone(r);
        User u = usersByPhone.get(phone);
        if (u == null) throw new Fail(1, "该手机号未注册");
        if (!Integer.valueOf(1).equals(verifiedPhones.get(phone))) throw new Fail(1, "请先验证手机号");
        String password = r.str("password");
        if (password.isEmpty()) throw new Fail(1, "密码不能为空");
        verifiedPhones.remove(phone);
        u.password = password;
        usersByToken.values().removeIf(x -> x == u);
        r.message = "密码已重置";
        return "";
    }

    Object editPassword(Req r) {
        User u = user(r);
        if (!u.password.equals(r.str("o_password"))) throw new Fail(1, "原密码错误");
        String password = r.str("n_password");
        if (password.isEmpty()) throw new Fail(1, "新密码不能为空");
        u.password = password;
        r.message = "密码修改成功";
        return "";
    }

    /** Any of image (base64 PNG/JPEG), nickname, sex, birthday, location_code (a city code), push_status. */
    Object editUserInfo(Req r) {
        User u = user(r);
        boolean changed = false;
        if (r.opt("image") != null) {
            String b64 = r.opt("image").replaceFirst("^data:[^,]*,", "");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(b64);
            } catch (IllegalArgumentException e) {
                throw new Fail(1, "图片数据错误");
            }
            boolean png = bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            boolean jpeg = bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
            if (!png && !jpeg) throw new Fail(1, "图片格式不支持");
            String path = "images/upload/u" + u.id + "_" + nextId() + (png ? ".png" : ".jpg");
            // The picture is kept only in memory under this path and is served from there by
            // ApiServer, so it is gone after a restart.
            uploads.put(path, bytes);
            u.image = path;
            changed = true;
        }
        if (r.opt("nickname") != null) {
            u.nickname = text(r, "nickname", "昵称不能为空");
            changed = true;
        }
        if (r.opt("sex") != null) {
            long sex = r.num("sex");
            if (sex < 0 || sex > 2) throw new Fail(1, "参数错误: sex");
            u.sex = (int) sex;
            changed = true;
        }
        if (r.opt("birthday") != null) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            try {
                u.birthday = f.format(f.parse(r.opt("birthday").trim()));
            } catch (ParseException e) {
                throw new Fail(1, "生日格式错误");
            }
            changed = true;
        }
        if (r.opt("location_code") != null) {
            String place = placeByCityCode.get(r.num("location_code"));
            if (place == null) throw new Fail(1, "地区不存在");
            u.location = place;
            changed = true;
        }
        if (r.opt("push_status") != null) {
            long push = r.num("push_status");
            if (push < 0 || push > 2) throw new Fail(1, "参数错误: push_status");
            u.pushStatus = (int) push;
            changed = true;
        }
        if (!changed) throw new Fail(1, "没有要修改的内容");
        r.message = "修改成功";
        return userJson(u, r.str("accesstoken"));
    }

    Object getUserInfo(Req r) {
        return userJson(user(r), r.str("accesstoken"));
    }

    Object setUserRegistrationId(Req r) {
        User u = user(r);
        // The id is stored, but nothing here ever sends a push to it.
        u.registrationId = text(r, "registration_id", "registration_id 不能为空");
        return "";
    }

    Object userOrderList(Req r) {
        User u = user(r);
        List<Order> mine = orders.stream().filter(o -> o.userId == u.id)
                .sorted(Comparator.comparingLong((Order o) -> -o.start)).collect(Collectors.toList());
        return page(r, rows(mine, o -> with(lecturerRow(lecturers.get(o.lecturerId)),
                "add_time", format(o.start), "end_time", format(o.end), "pay_fee", lecturers.get(o.lecturerId).payFee)));
    }

    // ---------------------------------------------------------------- articles

    /** Free articles, newest first. */
    Object getFreeLecturerArticle(Req r) {
        List<Article> free = articles.values().stream().filter(a -> !a.vip)
                .sorted(Comparator.comparing((Article a) -> a.addTime).thenComparingLong(a -> a.id).reversed())
                .collect(Collectors.toList());
        return page(r, rows(free, this::articleRow));
    }

    /** A VIP article the user has not paid for answers 403 with the same data but an empty content.
     *  The content's pictures (images/...) are given with this server's address, as a page needs. */
    Object lecturerArticleDetails(Req r) {
        User u = optionalUser(r);
        Article a = article(r);
        Lecturer l = lecturers.get(a.lecturerId);
        a.readCount++;
        JSONObject o = with(articleRow(a), "label", l.label,
                "is_focus", bit(u != null && u.collects.containsKey(a.id)),
                "is_focus_lecturer", bit(u != null && u.follows.containsKey(l.id)),
                "is_praise", bit(u != null && u.praised.contains(a.id)),
                "content", a.content.replace("src=\"images/", "src=\"" + r.baseUrl + "images/"));
        if (a.vip && !isVip(u, l.id)) {
            with(o, "content", "");
            throw new Fail(LOCKED, "该文章为VIP专享，开通VIP后可阅读全文", o);
        }
        return o;
    }

    /** A lecturer's articles: the ones the lecturer pinned first, then newest first. */
    Object lecturerArticle(Req r) {
        Lecturer l = lecturer(r);
        List<Article> list = articles.values().stream().filter(a -> a.lecturerId == l.id)
                .sorted(Comparator.comparing((Article a) -> a.top ? 0 : 1)
                        .thenComparing(Comparator.comparing((Article a) -> a.addTime).reversed()))
                .collect(Collectors.toList());
        return page(r, rows(list, a -> with(articleRow(a), "is_top", bit(a.top))));
    }

    /** type 0 = praise, 1 = take the praise back. */
    Object praiseLecturer(Req r) {
        User u = user(r);
        Article a = article(r);
        if (r.flag("type") == 0) {
            if (!u.praised.add(a.id)) throw new Fail(1, "您已经赞过这篇文章了");
            a.praiseCount++;
            r.message = "点赞成功";
        } else {
            if (!u.praised.remove(a.id)) throw new Fail(1, "您还没有赞过这篇文章");
            a.praiseCount = Math.max(0, a.praiseCount - 1);
            r.message = "已取消点赞";
        }
        return obj("praise_count", a.praiseCount);
    }

    /** type 0 = collect ("关注") the article, 1 = cancel. */
    Object focusCancelLA(Req r) {
        User u = user(r);
        Article a = article(r);
        if (r.flag("type") == 0) {
            if (u.collects.containsKey(a.id)) throw new Fail(1, "已经关注过这篇文章了");
            u.collects.put(a.id, nextId());
            r.message = "关注成功";
        } else {
            if (u.collects.remove(a.id) == null) throw new Fail(1, "还没有关注这篇文章");
            u.topArticles.remove(a.id);
            r.message = "已取消关注";
        }
        return "";
    }

    /**
     * Collected articles, the user's pinned ones first, then most recently collected.
     * type 2 = all collected articles (the app's first tab), 1 = only the free ones (second tab).
     */
    Object focusLAList(Req r) {
        User u = user(r);
        long type = r.num("type");
        if (type != 1 && type != 2) throw new Fail(1, "参数错误: type");
        List<Article> list = pinnedThenNewest(u.collects, u.topArticles).stream().map(articles::get)
                .filter(a -> type == 2 || !a.vip).collect(Collectors.toList());
        return page(r, rows(list, a -> with(articleRow(a), "is_top", bit(u.topArticles.contains(a.id)))));
    }

    /** Pins (is_top 1) or unpins (0) an article in the user's own collected list. */
    Object topLecturerArticle(Req r) {
        User u = user(r);
        Article a = article(r);
        int top = r.flag("is_top");
        if (!u.collects.containsKey(a.id)) throw new Fail(1, "请先关注这篇文章");
        if (top == 1) u.topArticles.add(a.id);
        else u.topArticles.remove(a.id);
        r.message = top == 1 ? "置顶成功" : "已取消置顶";
        return "";
    }

    // ---------------------------------------------------------------- lecturers

    /** accesstoken may be "" (anonymous: not VIP, not following). */
    Object lecturerDetails(Req r) {
        User u = optionalUser(r);
        Lecturer l = lecturer(r);
        return with(lecturerRow(l), "introduce", l.introduce, "pay_qr_code", l.payQrCode, "pay_fee", l.payFee,
                "is_lecturer_vip", bit(isVip(u, l.id)), "is_focus", bit(u != null && u.follows.containsKey(l.id)));
    }

    /** Lecturers whose nickname or label contains the keyword (an empty keyword matches all). */
    Object searchLecturer(Req r) {
        String keyword = (r.opt("keyword") == null ? "" : r.opt("keyword")).trim().toLowerCase();
        List<Lecturer> found = lecturers.values().stream()
                .filter(l -> l.nickname.toLowerCase().contains(keyword) || l.label.toLowerCase().contains(keyword))
                .collect(Collectors.toList());
        return page(r, rows(found, this::lecturerRow));
    }

    /** type 0 = follow, 1 = unfollow. */
    Object focusCancelLecturer(Req r) {
        User u = user(r);
        Lecturer l = lecturer(r);
        if (r.flag("type") == 0) {
            if (u.follows.containsKey(l.id)) throw new Fail(1, "已经关注过该讲师了");
            u.follows.put(l.id, nextId());
            r.message = "关注成功";
        } else {
            if (u.follows.remove(l.id) == null) throw new Fail(1, "还没有关注该讲师");
            u.topLecturers.remove(l.id);
            r.message = "已取消关注";
        }
        return obj("focus_count", focusCount(l.id));
    }

    /** Followed lecturers, pinned first, then most recently followed. */
    Object focusLecturerList(Req r) {
        User u = user(r);
        List<Lecturer> list = pinnedThenNewest(u.follows, u.topLecturers).stream().map(lecturers::get)
                .collect(Collectors.toList());
        return page(r, rows(list, l -> with(lecturerRow(l), "is_top", bit(u.topLecturers.contains(l.id)))));
    }

    Object getUnFocusLecturer(Req r) {
        User u = user(r);
        List<Lecturer> list = lecturers.values().stream().filter(l -> !u.follows.containsKey(l.id))
                .collect(Collectors.toList());
        return page(r, rows(list, l -> with(lecturerRow(l), "is_top", 0)));
    }

    /** Pins (is_top 1) or unpins (0) a followed lecturer in the user's list. */
    Object topLecturer(Req r) {
        User u = user(r);
        Lecturer l = lecturer(r);
        int top = r.flag("is_top");
        if (!u.follows.containsKey(l.id)) throw new Fail(1, "请先关注该讲师");
        if (top == 1) u.topLecturers.add(l.id);
        else u.topLecturers.remove(l.id);
        r.message = top == 1 ? "置顶成功" : "已取消置顶";
        return "";
    }

    Object payLecturerQRCode(Req r) {
        // It only hands back the path of the QR picture; no payment is started or checked.
        return lecturer(r).payQrCode;
    }

    // ---------------------------------------------------------------- consultations (thread = lecturer)

    Object consultWithLecturer(Req r) {
        User u = user(r);
        Lecturer l = lecturer(r);
        Message m = new Message();
        m.id = nextId();
        m.userId = u.id;
        m.thread = l.id;
        // No lecturer ever answers here: every consultation message is written with type 2, so a
        // thread holds only the user's own messages.
        m.type = 2;
        m.content = text(r, "content", "内容不能为空");
        m.addTime = now();
        consults.add(m);
        r.message = "发送成功";
        return obj("lc_id", m.id);
    }

    /** The user's messages with one lecturer, newest first. */
    Object consultDetails(Req r) {
        User u = user(r);
        Lecturer l = lecturer(r);
        List<Message> list = consults.stream().filter(m -> m.userId == u.id && m.thread == l.id)
                .sorted(Comparator.comparingLong((Message m) -> -m.id)).collect(Collectors.toList());
        return page(r, rows(list, m -> obj("lc_id", m.id, "lecturer_id", l.id, "content", m.content, "type", m.type,
                "user_image", u.image, "l_image", l.image, "add_time", m.addTime)));
    }

    /** One row per lecturer consulted, with the latest message; most recent conversation first. */
    Object myConsultList(Req r) {
        User u = user(r);
        Map<Long, Message> latest = new LinkedHashMap<>();
        consults.stream().filter(m -> m.userId == u.id).forEach(m -> latest.put(m.thread, m));
        List<Message> list = latest.values().stream().sorted(Comparator.comparingLong((Message m) -> -m.id))
                .collect(Collectors.toList());
        return page(r, rows(list, m -> {
            Lecturer l = lecturers.get(m.thread);
            return obj("lecturer_id", l.id, "l_nickname", l.nickname, "l_image", l.image, "label", l.label,
                    "add_time", m.addTime, "content", m.content);
        }));
    }

    // ---------------------------------------------------------------- feedback (thread = group id)

    /** Without reply_group_id the message starts a new thread (its id becomes the group id). */
    Object submitOpinion(Req r) {
        User u = user(r);
        String content = text(r, "content", "内容不能为空");
        Message m = new Message();
        m.id = nextId();
        if (r.opt("reply_group_id") != null) {
            long group = r.num("reply_group_id");
            if (opinions.stream().noneMatch(o -> o.userId == u.id && o.thread == group)) throw new Fail(1, "留言不存在");
            m.thread = group;
        } else {
            m.thread = m.id;
        }
        m.userId = u.id;
        // Customer service never replies here, so every feedback message has type 2 and a thread
        // grows only by the user's own messages.
        m.type = 2;
        m.content = content;
        m.addTime = now();
        opinions.add(m);
        r.message = "提交成功";
        return obj("opinion_id", m.id, "reply_group_id", m.thread);
    }

    /** The user's threads (opinion_id = group id) with their latest message, most recent first. */
    Object opinionList(Req r) {
        User u = user(r);
        Map<Long, Message> latest = new LinkedHashMap<>();
        opinions.stream().filter(m -> m.userId == u.id).forEach(m -> latest.put(m.thread, m));
        List<Message> list = latest.values().stream().sorted(Comparator.comparingLong((Message m) -> -m.id))
                .collect(Collectors.toList());
        return page(r, rows(list, m -> obj("opinion_id", m.thread, "add_time", m.addTime, "content", m.content)));
    }

    /** The messages of thread reply_group_id, or without it all the user's feedback (every thread), newest first. */
    Object opinionDetails(Req r) {
        User u = user(r);
        Long group = r.opt("reply_group_id") == null ? null : r.num("reply_group_id");
        List<Message> list = opinions.stream().filter(m -> m.userId == u.id && (group == null || m.thread == group))
                .sorted(Comparator.comparingLong((Message m) -> -m.id)).collect(Collectors.toList());
        return page(r, rows(list, m -> obj("opinion_id", m.id, "reply_group_id", m.thread, "content", m.content,
                "type", m.type, "user_image", u.image, "add_time", m.addTime)));
    }

    // ---------------------------------------------------------------- index

    Object getHotLine(Req r) {
        return seedString("hot_line");
    }

    Object appRollNotice(Req r) {
        return seedString("roll_notice");
    }

    Object appRollNoticeDetails(Req r) {
        return obj("value", seedString("roll_notice_details"));
    }

    Object appPayQRCode(Req r) {
        return seedString("app_pay_qr_code");
    }

    Object appQQLink(Req r) {
        return seedString("qq_link");
    }

    Object provinceList(Req r) {
        return arr(provinces);
    }

    Object cityList(Req r) {
        List<JSONObject> cities = citiesByProvince.get(r.num("province_code"));
        if (cities == null) throw new Fail(1, "省份不存在", new JSONArray());
        return arr(cities);
    }

    Object helpList(Req r) {
        return page(r, rows(help, h -> obj("help_id", h.optLong("id"), "question", h.optString("question"))));
    }

    Object helpDetails(Req r) {
        long id = r.num("help_id");
        for (JSONObject h : help) {
            if (h.optLong("id") == id)
                return obj("help_id", id, "question", h.optString("question"), "answer", h.optString("answer"));
        }
        throw new Fail(1, "问题不存在");
    }
}
