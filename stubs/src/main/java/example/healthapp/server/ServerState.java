/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. The server's in-memory data: read from a seed file (JSON, by default the resource
 * example/healthapp/server/seed.json shipped with the stubs), then changed by the requests the app
 * makes. Field names are the seed's JSON names. A test may read and change it (users, patients, the
 * tokens issued, the SMS code kept per phone, ...); endpoints run while holding this object's lock,
 * so a test that changes it while the app runs does so inside synchronized (state) { ... }.
 */
package example.healthapp.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;

public class ServerState {

    public static final String DEFAULT_SEED = "/example/healthapp/server/seed.json";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // ---- records -------------------------------------------------------------------------------

    public static class Settings {
        /** City used when a request names none (the app's own fallback is Hangzhou, 330100). */
        public String default_city_code = "330100";
        /** Whether a signed-in user without a patient file must create one (CheckEmrBean.must). */
        public int emr_must_bind = 1;
        /** How long an issued token stays valid. */
        public int token_ttl_days = 30;
        /** Page size of site/healthy_article_list. */
        public int article_page_size = 10;
        /** Link of a merchant's page; "{account}" is replaced with the merchant's account. */
        public String merchant_link = "";
        /** Address the uploaded files are served under (UploadFileBean.domain). */
        public String file_domain = "http://img.health-app.example/";
    }

    /** A client the server accepts: requests carry app_key and are signed with its secret. */
    public static class App {
        public String app_key;
        public String app_secret;
    }

    public static class User {
        public long id;
        public String mobile;
        /** MD5 of the password (32 lower-case hex digits, as the app sends it); null when none is set. */
        public String password;
        public String nickname;
        public String head_url;
        public int is_vip;
        public int is_bind_wechat;
        /** A newly registered user gets the new-user popups. */
        public boolean new_user;
        /** Hospital and doctor of the user's latest visit (home page "my hospital / my doctor"). */
        public String hospital_name;
        public String doctor_name;
        /** Counts shown on the profile page: coupon, red_package, collection, order_0..order_4. */
        public Map<String, Integer> counters = new LinkedHashMap<>();
        public String created_at;
        /** The account was deleted (cancellation): it no longer logs in, and its number may sign up anew. */
        public boolean deleted;

        public int counter(String key) {
            Integer v = counters == null ? null : counters.get(key);
            return v == null ? 0 : v;
        }
    }

    /** A WeChat account the server knows; user_id is the user it is bound to, 0 for none. */
    public static class WechatAccount {
        public String wechat_id;
        public String union_id;
        public long user_id;
    }

    /** A token issued to a user (what AuthBean carries). */
    public static class Session {
        public String token;
        public String salt;
        public long user_id;
        /** Seconds since the epoch. */
        public long expiry_time;
    }

    /** A patient file (EMR) of a user. */
    public static class Patient {
        public long id;
        public long user_id;
        public String name;
        /** "2" male, "3" female. */
        public String sex;
        public String birthday;
        public String mobile;
        public String id_card;
        /** To the user: 1 self, 2 spouse, 3 child, 4 parent, -1 other. */
        public int relation;
        public int status = 1;
        public String created_at;
    }

    /** Something a user collected from a web page: a doctor, clinic, ... (collection_type) by its id. */
    public static class Collection {
        public long id;
        public long user_id;
        public String collection_item_id;
        public long collection_type;
        public String created_at;
    }

    /** A message to a user: 9 an order snapshot, 10 a promotion. */
    public static class Message {
        public long id;
        public long user_id;
        public int type;
        public String title;
        public String content;
        public String link;
        /** The order a snapshot is of. */
        public String detail_id;
        /** 1: the order has been shipped. */
        public int status;
        public int is_read;
        public String created_at;
    }

    /** A doctor's message board with one of a user's patient files, and its texts. */
    public static class ChatSession {
        public long session_id;
        public long user_id;
        public long emr_id;
        /** The doctor, with SessionDoctorBean's fields (doctor_uid, doctor_name, new_head_url, ...). */
        public JsonObject doctor = new JsonObject();
        /** 2: a notice whose row opens redirect_url instead of the board. */
        public int redirect_type = 1;
        public String redirect_url;
        public List<ChatText> texts = new ArrayList<>();

        public String doctorUid() {
            return doctor.has("doctor_uid") ? doctor.get("doctor_uid").getAsString() : "";
        }
    }

    /** One text of a session, from the doctor (its uid) or the user (the user's id). */
    public static class ChatText {
        public long id;
        public String from;
        /** SessionMessageContentBean's type: "1" text. */
        public String type = "1";
        public String content;
        /** 1 once the user has seen a doctor's text. */
        public int read_status;
        public String created_at;
    }

    /** Feedback sent from the app: its text and the addresses of its uploaded pictures; user_id 0 for a guest. */
    public static class Feedback {
        public long user_id;
        public String content;
        public List<String> img_list = new ArrayList<>();
        public String created_at;
    }

    /** A doctor's account on the IM service (Easemob) and who it is, for the IM gateway's doctor look-up. */
    public static class ImDoctor {
        public String doctor_uid;
        /** The IM account: a chat's conversation id in the app. */
        public String user_name;
        public String name;
        public String head_url;
    }

    /** A consultation a user ordered with a doctor; its order goes with the IM messages about it. */
    public static class Consultation {
        public String order_id;
        public long user_id;
        public String doctor_uid;
        public String created_at;
    }

    /** An IM message between two accounts (a user's account is the mobile, a doctor's its user_name). */
    public static class ImMessage {
        public String msg_id;
        public String from;
        public String to;
        /** "txt", "img", "video" or "custom". */
        public String type;
        public String text;
        /** A file's name and its address on the IM service (picture, video). */
        public String file_name;
        public String url;
        /** Milliseconds since the epoch. */
        public long time;
        /** The sender's attributes (the app's orderId, toUserInfo and sendUserInfo). */
        public Map<String, Object> ext = new LinkedHashMap<>();
        /** 1 once the receiver has read it. */
        public int is_read;
    }

    /** A start-page advert, shown between its start and end time (Beijing time). */
    public static class Advert {
        public long id;
        public String img;
        public String link;
        public String start_time;
        public String end_time;
    }

    public static class VersionRecord {
        /** 1 Android, 2 iOS (the common param device_type). */
        public int client_type;
        public long code;
        public String version_name;
        public String edition_desc;
        public String url;
        /** 1 force, 2 recommend, 3 may ignore. */
        public int update_type;
    }

    public static class Article {
        public long id;
        public String thumb;
        public String title;
        public String description;
        public String inputtime;
        public String hits;
    }

    public static class Region {
        public String code;
        public String name;
        public String parent_code;
        public List<Region> children = new ArrayList<>();
    }

    public static class Category {
        public long category_id;
        public String category_name;
        public List<Category> children = new ArrayList<>();
        public List<Long> merchant_type_list = new ArrayList<>();
    }

    public static class HospitalExt {
        public short hospital_type;
        public short hospital_level;
        public String features;
        public String brand;
    }

    /** A shop or clinic; field names are those of the app's MerChantBean. */
    public static class Merchant implements Cloneable {
        public long id;
        public String account;
        public String address;
        public String business_hours;
        public String city_code;
        public String contact_email;
        public String contact_name;
        public String contact_phone;
        public double distance;
        public String district_code;
        public String door_image;
        public long industry;
        public String introduction;
        public short is_profit;
        public short is_test;
        public long last_ver;
        public double latitude;
        public double longitude;
        public String logo_image;
        public String main_image;
        public String merchant_name;
        /** 1 approved and listed; other values are not listed. */
        public short merchant_status;
        public long merchant_type;
        /** 1 open, 0 resting. */
        public short open_status;
        public short property;
        public String province_code;
        public String remark;
        public short rest_mode;
        public long sales;
        public String short_name;
        public String merchant_type_lv1;
        public String merchant_type_lv2;
        public HospitalExt type_ext;

        Merchant withDistance(double metres) {
            try {
                Merchant m = (Merchant) clone();
                m.distance = metres;
                return m;
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * A doctor and the hospital (merchant id) they work at. The search answers with the app's
     * DoctorBean names (name as real_mame, avatar as head_image, sex as doctor_sex).
     */
    public static class Doctor {
        public long id;
        /** The doctor's own user account. */
        public long yh_user_id;
        public String name;
        public String sex;
        public String avatar;
        public String title;
        public String department;
        /** What the doctor is good at. */
        public String good;
        public long popular;
        public long hospital_code;
        public String hospital_name;
        public String province_code;
        public String city_code;
        public String area_code;
    }

    /** A mall item (SPU); field names are those of the app's GoodsBean, prices in cents. */
    public static class Goods {
        public String id;
        public String code;
        public String account;
        public String name;
        public String description;
        public String pic_url;
        public String category_id;
        public double price;
        public Double min_vip_price;
        public String price_str;
        /** 1 approved. */
        public short audit_status;
        /** 1 on sale. */
        public short status;
        public long type;
        public String link;
        public JsonArray item_market_activity_list;
        public long stock;
        public long sales_num;
    }

    /** A hot search tag (the app's HotTagBean). */
    public static class HotTag {
        public String id;
        public String content;
        public short platform_type;
        public String recommend_link;
        /** 0 searches the content; otherwise the tag opens recommend_link. */
        public int relation_type;
        public long version_number;
    }

    /** A hot city of the city picker: the code of a city in the region tree. */
    public static class HotRegion {
        public String id;
        public String code;
        public long version_number;
    }

    public static class Home {
        public String back_image;
        /** operation_template/v2/tabs: the first screen's templates. */
        public JsonArray first_page = new JsonArray();
        /** operation_template/v1/floor: the floors below it. */
        public JsonArray floors = new JsonArray();
    }

    /** The pay centre: the merchant account it takes payments for, the price of its orders, its two channels. */
    public static class PayCenter {
        public String account;
        public String price;
        public PayChannel alipay = new PayChannel();
        public PayChannel wechat = new PayChannel();
    }

    /** A pay channel: whether the merchant has it open, its app and merchant (partner) ids, the key orders are signed with. */
    public static class PayChannel {
        public boolean open;
        public String app_id;
        public String partner_id;
        public String key;
    }

    /** An order the pay centre opened on a channel ("alipay", "wechat"). */
    public static class PayOrder {
        public String out_trade_no;
        public String channel;
        public String price;
        public String prepay_id;
        public String created_at;
    }

    // ---- data (from the seed, then changed by requests) ----------------------------------------

    public Settings settings = new Settings();
    public List<App> apps = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<WechatAccount> wechat_accounts = new ArrayList<>();
    /** Files the server serves (avatars, uploads): the content in Base64, by the file's address. */
    public Map<String, String> files = new LinkedHashMap<>();
    public List<Patient> patients = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<ChatSession> chat_sessions = new ArrayList<>();
    public List<Collection> collections = new ArrayList<>();
    public List<Advert> splash_adverts = new ArrayList<>();
    public JsonArray bottom_tabs = new JsonArray();
    public List<VersionRecord> app_versions = new ArrayList<>();
    /** Popups shown after sign-in: CouponsBean fields plus id, new_user_only and city_codes. */
    public JsonArray popups = new JsonArray();
    public Home home = new Home();
    public List<Article> articles = new ArrayList<>();
    /** my_page/v2/tabs templates; an item's "counter" names the User counter shown as its number. */
    public JsonArray profile_templates = new JsonArray();
    /** Provinces, each with its cities and their districts. */
    public List<Region> regions = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Merchant> merchants = new ArrayList<>();
    /** Case histories (MedicalRecordBean fields), each with the emr_id of its patient file. */
    public JsonArray case_histories = new JsonArray();
    /** Test reports (TestReportBean fields), each with the emr_id of its patient file. */
    public JsonArray inspection_reports = new JsonArray();
    public List<Doctor> doctors = new ArrayList<>();
    /** The family doctors each account has bound (doctor ids, by user id). */
    public Map<Long, Set<Long>> bound_doctors = new LinkedHashMap<>();
    public List<Goods> goods = new ArrayList<>();
    public List<HotTag> hot_tags = new ArrayList<>();
    public List<HotRegion> hot_regions = new ArrayList<>();
    public PayCenter pay_center = new PayCenter();
    public List<PayOrder> pay_orders = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public List<ImDoctor> im_doctors = new ArrayList<>();
    public List<Consultation> consultations = new ArrayList<>();
    /** The IM service's messages; a recalled one is gone. */
    public List<ImMessage> im_messages = new ArrayList<>();
    /** The app's own store of its IM messages (im/message/saveMessage): each as the app sent it. */
    public JsonArray saved_im_messages = new JsonArray();

    /** Tokens issued, by token. */
    public transient Map<String, Session> sessions = new LinkedHashMap<>();
    /** The latest SMS code sent to each phone number. */
    public transient Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The phone each captcha id was issued for. */
    public transient Map<String, String> captchas = new LinkedHashMap<>();
    /** One-time WeChat sign-in codes (what WeChat hands the app), by code: the wechat_id they name. */
    public transient Map<String, String> wechatCodes = new LinkedHashMap<>();
    /** Popup ids already shown to each user. */
    public transient Map<Long, Set<Long>> shownPopups = new HashMap<>();
    /** Files sent over IM, by their address. */
    public transient Map<String, byte[]> imFiles = new HashMap<>();
    /** The IM accounts signed in, each with the receiver of its messages. */
    public transient Map<String, Consumer<ImMessage>> imOnline = new HashMap<>();

    private transient SecureRandom random = new SecureRandom();

    // ---- loading --------------------------------------------------------------------------------

    public static ServerState fromDefaultSeed() {
        InputStream in = ServerState.class.getResourceAsStream(DEFAULT_SEED);
        if (in == null) throw new IllegalStateException("seed not on the class path: " + DEFAULT_SEED);
        return fromSeed(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public static ServerState fromSeed(String json) {
        return fromSeed(new java.io.StringReader(json));
    }

    public static ServerState fromSeed(Reader reader) {
        ServerState s = GSON.fromJson(reader, ServerState.class);
        s.sessions = new LinkedHashMap<>();
        s.smsCodes = new LinkedHashMap<>();
        s.captchas = new LinkedHashMap<>();
        s.wechatCodes = new LinkedHashMap<>();
        s.shownPopups = new HashMap<>();
        s.imFiles = new HashMap<>();
        s.imOnline = new HashMap<>();
        s.random = new SecureRandom();
        if (s.settings == null) s.settings = new Settings();
        if (s.home == null) s.home = new Home();
        s.linkRegions(s.regions, null);
        return s;
    }

    private void linkRegions(List<Region> list, String parent) {
        if (list == null) return;
        for (Region r : list) {
            if (r.parent_code == null) r.parent_code = parent == null ? "0" : parent;
            if (r.children == null) r.children = new ArrayList<>();
            linkRegions(r.children, r.code);
        }
    }

    // ---- users and tokens -----------------------------------------------------------------------

    public synchronized User userById(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users) if (!u.deleted && u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    /** Makes an account for a phone number that signs in for the first time: no password, no nickname yet. */
    public synchronized User register(String mobile) {
        User u = new User();
        for (User other : users) u.id = Math.max(u.id, other.id);
        u.id++;
        u.mobile = mobile;
        u.nickname = "";
        u.head_url = "";
        u.new_user = true;
        users.add(u);
        return u;
    }

    /** Issues a new token to a user, as a successful login does. */
    public synchronized Session issueToken(User user) {
        Session s = new Session();
        s.token = hex(16);
        s.salt = hex(4);
        s.user_id = user.id;
        s.expiry_time = now() / 1000 + settings.token_ttl_days * 86400L;
        sessions.put(s.token, s);
        return s;
    }

    /** Issues a token to the user with this phone number (for a test that starts signed in). */
    public synchronized Session login(String mobile) {
        User u = userByMobile(mobile);
        if (u == null) throw new IllegalArgumentException("no user with mobile " + mobile);
        return issueToken(u);
    }

    /** The session of a token that exists and has not expired (and whose salt matches, if given). */
    public synchronized Session validSession(String token, String salt) {
        if (token == null) return null;
        Session s = sessions.get(token);
        if (s == null || s.expiry_time * 1000 <= now()) return null;
        if (salt != null && !salt.isEmpty() && !salt.equals(s.salt)) return null;
        return s;
    }

    /** Ends a token (logout, or a test making it expire). */
    public synchronized void revoke(String token) {
        sessions.remove(token);
    }

    /** Deletes an account: it is marked deleted, its tokens end and its WeChat accounts are unbound. */
    public synchronized void deleteUser(User user) {
        user.deleted = true;
        sessions.values().removeIf(session -> session.user_id == user.id);
        for (WechatAccount a : wechat_accounts) if (a.user_id == user.id) a.user_id = 0;
    }

    public synchronized List<Session> sessionsOf(long userId) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions.values()) if (s.user_id == userId) out.add(s);
        return out;
    }

    /** Makes and keeps a new 6-digit SMS code for a phone number; returns it. */
    public synchronized String issueSmsCode(String mobile) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The latest SMS code sent to a phone number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Sends a new SMS code to a phone number for a captcha; returns the captcha's id. */
    public synchronized String issueCaptcha(String mobile) {
        issueSmsCode(mobile);
        String id = hex(8);
        captchas.put(id, mobile);
        return id;
    }

    /** Whether the captcha id was issued for this phone and the code is the latest one sent to it. */
    public synchronized boolean checkCaptcha(String id, String mobile, String code) {
        return mobile.equals(captchas.get(id)) && code != null && code.equals(smsCode(mobile));
    }

    /**
     * Makes a one-time WeChat sign-in code for a WeChat account, as WeChat does when its user agrees
     * to sign in to the app; a test hands it to the WeChat stand-in. Returns it.
     */
    public synchronized String issueWechatCode(String wechatId) {
        String code = hex(8);
        wechatCodes.put(code, wechatId);
        return code;
    }

    /** The WeChat account a sign-in code names, or null; the code is used up. */
    public synchronized WechatAccount useWechatCode(String code) {
        String wechatId = code == null ? null : wechatCodes.remove(code);
        return wechatAccount(wechatId);
    }

    public synchronized WechatAccount wechatAccount(String wechatId) {
        for (WechatAccount a : wechat_accounts) if (a.wechat_id != null && a.wechat_id.equals(wechatId)) return a;
        return null;
    }

    // ---- files ----------------------------------------------------------------------------------

    /** Keeps an uploaded file under a new name in file_domain; returns the name (the address less the domain). */
    public synchronized String storeFile(String filename, byte[] content) {
        int dot = filename.lastIndexOf('.');
        String name = "upload/" + hex(8) + (dot < 0 ? "" : filename.substring(dot));
        files.put(settings.file_domain + name, Base64.getEncoder().encodeToString(content));
        return name;
    }

    /** The content of the file served at this address, or null. */
    public synchronized byte[] file(String address) {
        String content = files.get(address);
        return content == null ? null : Base64.getDecoder().decode(content);
    }

    // ---- lookups --------------------------------------------------------------------------------

    public synchronized List<Patient> patientsOf(long userId) {
        List<Patient> out = new ArrayList<>();
        for (Patient p : patients) if (p.user_id == userId && p.status == 1) out.add(p);
        return out;
    }

    public synchronized int unreadMessages(long userId) {
        int n = 0;
        for (Message m : messages) if (m.user_id == userId && m.is_read == 0) n++;
        return n;
    }

    public synchronized ChatSession chatSession(long sessionId) {
        for (ChatSession c : chat_sessions) if (c.session_id == sessionId) return c;
        return null;
    }

    /** Adds a text to a session: one the user sends, or a doctor's reply (a test adds it here). */
    public synchronized void addChatText(ChatSession session, String from, String content) {
        long id = 0;
        for (ChatSession c : chat_sessions) for (ChatText t : c.texts) id = Math.max(id, t.id);
        ChatText text = new ChatText();
        text.id = id + 1;
        text.from = from;
        text.content = content;
        text.created_at = timeText(now());
        session.texts.add(text);
    }

    // ---- IM ---------------------------------------------------------------------------------------

    /** Time allowed to recall a message sent. */
    public static final long IM_RECALL_MILLIS = 2 * 60 * 1000;

    /** A user signs in to IM as the mobile with a valid token of the user's as the password. */
    public synchronized boolean imLogin(String account, String password, Consumer<ImMessage> receiver) {
        User user = userByMobile(account);
        Session session = validSession(password, null);
        if (user == null || session == null || session.user_id != user.id) return false;
        imOnline.put(account, receiver);
        return true;
    }

    public synchronized void imLogout(String account) {
        imOnline.remove(account);
    }

    public synchronized ImDoctor imDoctor(String doctorUid) {
        for (ImDoctor d : im_doctors) if (d.doctor_uid.equals(doctorUid)) return d;
        return null;
    }

    /** The IM messages of an account, sent or received, oldest first. */
    public synchronized List<ImMessage> imMessagesOf(String account) {
        List<ImMessage> out = new ArrayList<>();
        for (ImMessage m : im_messages) if (m.from.equals(account) || m.to.equals(account)) out.add(m);
        out.sort((a, b) -> Long.compare(a.time, b.time));
        return out;
    }

    /**
     * Stores a message an account signed in sends (a text must have words; the receiver must be an
     * account of the service) and hands it to its receiver if signed in. Returns it with its id and time.
     */
    public synchronized ImMessage imSend(ImMessage m) throws ApiError {
        if (!imOnline.containsKey(m.from) && userByMobile(m.from) != null) throw new ApiError("201", "未登录");
        boolean known = userByMobile(m.to) != null;
        for (ImDoctor d : im_doctors) known |= d.user_name.equals(m.to);
        if (!known) throw new ApiError("204", "用户不存在: " + m.to);
        if ("txt".equals(m.type) && (m.text == null || m.text.trim().isEmpty())) throw new ApiError("501", "消息不能为空");
        m.msg_id = hex(8);
        m.time = now();
        im_messages.add(m);
        Consumer<ImMessage> receiver = imOnline.get(m.to);
        if (receiver != null) receiver.accept(m);
        return m;
    }

    /** Keeps a file sent over IM; returns its address. */
    public synchronized String imStoreFile(String name, byte[] bytes) {
        String url = "http://im-files.health-app.example/" + hex(8) + "/" + name;
        imFiles.put(url, bytes);
        return url;
    }

    /** Marks what a peer sent to an account as read. */
    public synchronized void imMarkRead(String account, String peer) {
        for (ImMessage m : im_messages) if (m.to.equals(account) && m.from.equals(peer)) m.is_read = 1;
    }

    /** Takes back a message: only its sender, and only within IM_RECALL_MILLIS of sending it. */
    public synchronized void imRecall(String account, String msgId) throws ApiError {
        for (ImMessage m : im_messages) {
            if (!m.msg_id.equals(msgId) || !m.from.equals(account)) continue;
            if (now() - m.time > IM_RECALL_MILLIS) throw new ApiError("504", "超过撤回时限");
            im_messages.remove(m);
            return;
        }
        throw new ApiError("500", "消息不存在");
    }

    /**
     * A doctor's text to a user, with the attributes the doctor's app sends (the order of their
     * consultation, the doctor as sender, the user as receiver); a test adds it here.
     */
    public synchronized ImMessage imDoctorText(String doctorUid, String mobile, String text) throws ApiError {
        ImDoctor doctor = imDoctor(doctorUid);
        User user = userByMobile(mobile);
        Consultation order = consultation(user.id, doctorUid);
        ImMessage m = new ImMessage();
        m.from = doctor.user_name;
        m.to = mobile;
        m.type = "txt";
        m.text = text;
        m.ext.put("orderId", order == null ? "" : order.order_id);
        m.ext.put("sendUserInfo", GSON.toJson(Map.of("userName", doctor.user_name, "nickName", doctor.name,
                "userAvatar", doctor.head_url)));
        m.ext.put("toUserInfo", GSON.toJson(Map.of("userName", mobile, "nickName", user.nickname,
                "userAvatar", user.head_url)));
        return imSend(m);
    }

    /** A user's latest consultation, with one doctor or (doctorUid null) with any. */
    public synchronized Consultation consultation(long userId, String doctorUid) {
        Consultation latest = null;
        for (Consultation c : consultations) {
            if (c.user_id != userId || (doctorUid != null && !doctorUid.equals(c.doctor_uid))) continue;
            if (latest == null || c.created_at.compareTo(latest.created_at) > 0) latest = c;
        }
        return latest;
    }

    public synchronized App app(String appKey) {
        for (App a : apps) if (a.app_key != null && a.app_key.equals(appKey)) return a;
        return null;
    }

    public synchronized Region region(String code) {
        return findRegion(regions, code);
    }

    private static Region findRegion(List<Region> list, String code) {
        if (list == null || code == null) return null;
        for (Region r : list) {
            if (code.equals(r.code)) return r;
            Region inner = findRegion(r.children, code);
            if (inner != null) return inner;
        }
        return null;
    }

    public synchronized Set<Long> shownPopupsOf(long userId) {
        return shownPopups.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Current time in milliseconds. */
    public long now() {
        return System.currentTimeMillis();
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" (Beijing time) to milliseconds; -1 when absent or malformed. */
    static long parseTime(String text) {
        if (text == null || text.isEmpty()) return -1;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return f.parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm:ss" (Beijing time). */
    static String timeText(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(millis);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }
}
