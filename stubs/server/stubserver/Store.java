// Stand-in for the app's API server ("/appapi/..." endpoints): the in-memory state and the rules of
// every endpoint (accounts, SMS codes, sessions, packages, teachers, time slots, bookings, records,
// evaluations, public classes, orders, profile). Seeded from stubs/server/seed.json. Not the real
// backend: written from the app's requests and response parsers only.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    // ---- result codes the app sees in {"code":..} ----
    public static final int OK = 200;
    public static final int BAD_INPUT = 1001;      // missing or malformed parameter
    public static final int NOT_LOGGED_IN = 1002;  // no / unknown / ended token: the app logs the user off
    public static final int NOT_FOUND = 1003;      // id that does not exist (or is not the user's)
    public static final int REFUSED = 1004;        // a rule refuses the action (slot taken, no lessons left...)

    /** An answer other than 200, with the message the app shows. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Request parameters (form body and query), with typed readers that answer 1001 on bad input. */
    public static final class Params {
        private final Map<String, String> map;
        private final Map<String, byte[]> files;

        public Params(Map<String, String> map) {
            this(map, Collections.<String, byte[]>emptyMap());
        }

        /** With the files of a multipart body, by field name. */
        public Params(Map<String, String> map, Map<String, byte[]> files) {
            this.map = map;
            this.files = files;
        }

        public byte[] file(String name) {
            return files.get(name);
        }

        /** These params with more (or other) values: name, value, name, value... */
        Params with(Object... nameValues) {
            Map<String, String> more = new LinkedHashMap<String, String>(map);
            for (int i = 0; i < nameValues.length; i += 2) more.put((String) nameValues[i], String.valueOf(nameValues[i + 1]));
            return new Params(more, files);
        }

        public String str(String name) {
            String v = map.get(name);
            return v == null ? null : v.trim();
        }

        public boolean has(String name) {
            String v = str(name);
            return v != null && !v.isEmpty();
        }

        public String reqStr(String name, String msg) {
            if (!has(name)) throw new ApiError(BAD_INPUT, msg);
            return str(name);
        }

        public int reqInt(String name, String msg) {
            if (!has(name)) throw new ApiError(BAD_INPUT, msg);
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_INPUT, "参数错误: " + name);
            }
        }

        public int optInt(String name, int def) {
            if (!has(name)) return def;
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_INPUT, "参数错误: " + name);
            }
        }
    }

    // ---- model ----
    static final class Account {
        int id;
        String phone, password; // password stored as typed; login compares md5(password)
        String stuName, stuNickname, stuAvatar, stuBirthday, stuEmail, stuLevel, stuGrade, school;
        int stuSex;
        String parentName;
        int provinceId = -1, cityId = -1;
        int remainOpenClassNum;
        String token, checkID, registerId, deviceNo;
        final Set<Integer> followed = new LinkedHashSet<Integer>();
        final List<Notice> notices = new ArrayList<Notice>();
    }

    /** A notification of an account. */
    static final class Notice {
        String title, content;
        long time;
    }

    static final class Teacher {
        int id, gender; // 1 male, 2 female
        float stars;
        String name, image, school, info, video;
        List<String> photos = new ArrayList<String>();
        Set<Integer> labels = new LinkedHashSet<Integer>();
        Set<Integer> weekdays = new LinkedHashSet<Integer>(); // 1 Monday .. 7 Sunday
        List<String> times = new ArrayList<String>();
    }

    static final class Slot {
        int id, teacherId;
        LocalDate day;
        String time;
        long start;
        int chapterId; // 0 free, -1 taken by another student, >0 a chapter of ours
    }

    static final class Textbook {
        int id, type; // 1 主修, 2 辅修
        String name, info, image;
        List<Integer> lessons = new ArrayList<Integer>();
    }

    static final class Lesson {
        int id, textbookId;
        int pages; // of its courseware and preview PDFs
        String name, level, image;
        String video; // optional
    }

    /** A booking package of an account (ClassOrderBean). */
    static final class Pack {
        int id, accountId, remain, validityDays, classKind, recordType, defaultLesson;
        long validityTime; // seconds; 0 until the first booking starts the validity
        String name, image;
        boolean direct; // is_reserve = 1: booked at once, no textbook choice
        List<Integer> textbooks = new ArrayList<Integer>();
        List<Integer> teachers; // null = every teacher
    }

    /** A purchase order (OrderBean). */
    static final class Order {
        int id, accountId, type, materialTag, buyProductNum, givePublicNum, give1TO1Num, validityDays;
        int packageId; // the package it bought, 0 none
        String code, name, marketPrice, price, discountPrice, payPrice;
        long orderTime, payTime, validityTime;
    }

    static final class PublicClass {
        int id, teacherId, seats;
        String name, image, detail, forLevel;
        long start;
        final Set<Integer> signedUp = new LinkedHashSet<Integer>();
    }

    /** One class of an account: booked, public sign-up, or a past record. */
    static final class Chapter {
        int id, accountId, kind, recordType, teacherId, lessonId, packId, slotId, publicId;
        long start;
        int lengthMin;
        int chapterStatus = 1; // 1 held / finished, 2 cancelled (by the school)
        String name, className, roomId;
        JSONObject teacherEval, studentEval, report;
        boolean noReplay; // seed "replay": false: a held class whose replay is not available
    }

    // ---- state ----
    private final JSONObject seed;
    private final ZoneId zone = ZoneId.systemDefault();
    private final SecureRandom random = new SecureRandom();
    private volatile long clockOffset; // seconds, moved by tests
    private final LocalDate seedDay;
    private String baseUrl = "";

    private final List<String> timeTable = new ArrayList<String>();
    private final int classMinutes, horizonDays, bookAheadMinutes, cancelBeforeHours, joinBeforeMinutes;

    private final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
    private final Map<String, Account> byPhone = new HashMap<String, Account>();
    private final Map<String, Account> byToken = new HashMap<String, Account>();
    private final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    private final Map<String, Long> resetAllowed = new HashMap<String, Long>();
    private final Map<Integer, Teacher> teachers = new LinkedHashMap<Integer, Teacher>();
    private final Map<Integer, String> labels = new LinkedHashMap<Integer, String>();
    private final Map<Integer, Textbook> textbooks = new LinkedHashMap<Integer, Textbook>();
    private final Map<Integer, Lesson> lessons = new LinkedHashMap<Integer, Lesson>();
    private final Map<Integer, Pack> packs = new LinkedHashMap<Integer, Pack>();
    private final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Map<Integer, PublicClass> publicClasses = new LinkedHashMap<Integer, PublicClass>();
    private final Map<Integer, Chapter> chapters = new LinkedHashMap<Integer, Chapter>();
    private final Map<Integer, Slot> slots = new HashMap<Integer, Slot>();
    private final Map<String, List<Slot>> slotsByTeacherDay = new HashMap<String, List<Slot>>();
    private final Map<String, Set<String>> busyByTeacherDay = new HashMap<String, Set<String>>();

    private int nextAccountId = 20001, nextChapterId = 50001, nextSlotId = 1001, nextPackId = 7001, nextOrderId = 90001;

    static final class SmsCode {
        String code;
        long expires;
        int wrongTries;
        boolean verified;
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public Store(JSONObject seed) {
        this.seed = seed;
        this.seedDay = today();
        for (Object t : seed.getJSONArray("timeTable")) timeTable.add((String) t);
        classMinutes = seed.getIntValue("classMinutes");
        horizonDays = seed.getIntValue("bookingHorizonDays");
        bookAheadMinutes = seed.getIntValue("bookAheadMinutes");
        cancelBeforeHours = seed.getIntValue("cancelBeforeHours");
        joinBeforeMinutes = seed.getIntValue("joinBeforeMinutes");
        load();
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // ---------------------------------------------------------------- clock and helpers
    long now() {
        // Time in this stub is the wall clock plus clockOffset, which only advanceClock moves.
        // Every rule on starts, ends, code expiry, package validity and join windows reads now(),
        // so after advanceClock(3600) a class starting in 30 minutes counts as finished once its
        // length has passed.
        return Instant.now().getEpochSecond() + clockOffset;
    }

    /** Moves the server's clock (tests: let a booked class end, a code expire...). */
    public synchronized void advanceClock(long seconds) {
        clockOffset += seconds;
    }

    LocalDate today() {
        return Instant.ofEpochSecond(now()).atZone(zone).toLocalDate();
    }

    long epoch(LocalDate day, String hhmm) {
        return LocalDateTime.of(day, LocalTime.parse(hhmm)).atZone(zone).toEpochSecond();
    }

    LocalDate dayOf(long sec) {
        return Instant.ofEpochSecond(sec).atZone(zone).toLocalDate();
    }

    String minuteText(long sec) {
        return Instant.ofEpochSecond(sec).atZone(zone).format(MINUTE);
    }

    /** Files this server serves are stored as "/files/..." and sent as absolute URLs. */
    String abs(String path) {
        if (path == null) return "";
        return path.startsWith("/files/") ? baseUrl + path : path;
    }

    private static JSONObject obj() {
        return new JSONObject(true);
    }

    /** A list answer: {"data": [...]}. */
    private static Object[] listAnswer(JSONArray data) {
        JSONObject d = obj();
        d.put("data", data);
        return new Object[]{"获取成功", d};
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** Reads a day as the app may send it: yyyyMMdd (haibin), yyyy-MM-dd, yyyy-M-d, yyyy/MM/dd. */
    static LocalDate parseDay(String s) {
        String t = s.trim();
        Matcher m = Pattern.compile("^(\\d{4})(\\d{2})(\\d{2})$").matcher(t);
        if (!m.matches()) {
            m = Pattern.compile("^(\\d{4})[-/.年](\\d{1,2})[-/.月](\\d{1,2})日?(?:[ T].*)?$").matcher(t);
        }
        if (!m.matches()) throw new ApiError(BAD_INPUT, "日期格式错误");
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (Exception e) {
            throw new ApiError(BAD_INPUT, "日期格式错误");
        }
    }

    /** A month as yyyy-MM, yyyyMM, yyyy/M, or any day of it. */
    static LocalDate parseMonth(String s) {
        String t = s.trim();
        Matcher m = Pattern.compile("^(\\d{4})[-/.年]?(\\d{1,2})月?$").matcher(t);
        if (m.matches()) {
            try {
                return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), 1);
            } catch (Exception e) {
                throw new ApiError(BAD_INPUT, "月份格式错误");
            }
        }
        return parseDay(t).withDayOfMonth(1);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    // ---------------------------------------------------------------- seed
    private void load() {
        for (Object o : seed.getJSONArray("labels")) {
            JSONObject j = (JSONObject) o;
            labels.put(j.getInteger("id"), j.getString("name"));
        }
        for (Object o : seed.getJSONArray("teachers")) {
            JSONObject j = (JSONObject) o;
            Teacher t = new Teacher();
            t.id = j.getIntValue("id");
            t.name = j.getString("name");
            t.gender = j.getIntValue("gender");
            t.stars = j.getFloatValue("stars");
            t.image = j.getString("image");
            t.school = j.getString("school");
            t.info = j.getString("info");
            t.video = j.getString("video");
            for (Object p : j.getJSONArray("photos")) t.photos.add((String) p);
            for (Object p : j.getJSONArray("labels")) t.labels.add(((Number) p).intValue());
            for (Object p : j.getJSONArray("weekdays")) t.weekdays.add(((Number) p).intValue());
            for (Object p : j.getJSONArray("times")) {
                if (!timeTable.contains(p)) throw new IllegalStateException("teacher time not in timeTable: " + p);
                t.times.add((String) p);
            }
            JSONArray busy = j.getJSONArray("busy");
            if (busy != null) {
                for (Object b : busy) {
                    JSONObject bj = (JSONObject) b;
                    LocalDate d = seedDay.plusDays(bj.getIntValue("dayOffset"));
                    Set<String> set = new LinkedHashSet<String>();
                    Object times = bj.get("times");
                    if ("*".equals(times)) set.addAll(t.times);
                    else for (Object x : (JSONArray) times) set.add((String) x);
                    busyByTeacherDay.put(t.id + "|" + d, set);
                }
            }
            teachers.put(t.id, t);
        }
        for (Object o : seed.getJSONArray("textbooks")) {
            JSONObject j = (JSONObject) o;
            Textbook b = new Textbook();
            b.id = j.getIntValue("id");
            b.type = j.getIntValue("type");
            b.name = j.getString("name");
            b.info = j.getString("info");
            b.image = j.getString("image");
            for (Object l : j.getJSONArray("lessons")) {
                JSONObject lj = (JSONObject) l;
                Lesson le = new Lesson();
                le.id = lj.getIntValue("id");
                le.textbookId = b.id;
                le.name = lj.getString("name");
                le.level = lj.getString("level");
                le.image = lj.containsKey("image") ? lj.getString("image") : b.image;
                le.video = lj.getString("video");
                le.pages = lj.containsKey("pages") ? lj.getIntValue("pages") : 1;
                lessons.put(le.id, le);
                b.lessons.add(le.id);
            }
            textbooks.put(b.id, b);
        }
        for (Object o : seed.getJSONArray("publicClasses")) {
            JSONObject j = (JSONObject) o;
            PublicClass p = new PublicClass();
            p.id = j.getIntValue("id");
            p.name = j.getString("name");
            p.image = j.getString("image");
            p.detail = j.getString("detail");
            p.forLevel = j.getString("forLevel");
            p.teacherId = j.getIntValue("teacherId");
            p.seats = j.getIntValue("seats");
            p.start = epoch(seedDay.plusDays(j.getIntValue("dayOffset")), j.getString("time"));
            publicClasses.put(p.id, p);
        }
        for (Object o : seed.getJSONArray("accounts")) loadAccount((JSONObject) o);
    }

    private void loadAccount(JSONObject j) {
        Account a = new Account();
        a.id = j.getIntValue("id");
        nextAccountId = Math.max(nextAccountId, a.id + 1);
        a.phone = j.getString("phone");
        a.password = j.getString("password");
        a.stuName = j.getString("stuName");
        a.stuNickname = j.getString("stuNickname");
        a.stuSex = j.getIntValue("stuSex");
        a.stuBirthday = j.getString("stuBirthday");
        a.stuAvatar = j.getString("stuAvatar");
        a.stuEmail = j.getString("stuEmail");
        a.stuLevel = j.getString("stuLevel");
        a.stuGrade = j.getString("stuGrade");
        a.school = j.getString("school");
        a.parentName = j.getString("parentName");
        a.provinceId = j.containsKey("provinceId") ? j.getIntValue("provinceId") : -1;
        a.cityId = j.containsKey("cityId") ? j.getIntValue("cityId") : -1;
        a.remainOpenClassNum = j.getIntValue("remainOpenClassNum");
        for (Object f : j.getJSONArray("followedTeachers")) a.followed.add(((Number) f).intValue());
        accounts.put(a.id, a);
        byPhone.put(a.phone, a);
        for (Object o : j.getJSONArray("packages")) addPack(a, (JSONObject) o);
        for (Object o : j.getJSONArray("orders")) {
            JSONObject oj = (JSONObject) o;
            Order r = new Order();
            r.id = oj.getIntValue("id");
            nextOrderId = Math.max(nextOrderId, r.id + 1);
            r.accountId = a.id;
            r.code = oj.getString("code");
            r.name = oj.getString("name");
            r.type = oj.getIntValue("type");
            r.materialTag = oj.getIntValue("materialTag");
            r.buyProductNum = oj.getIntValue("buyProductNum");
            r.marketPrice = oj.getString("marketPrice");
            r.price = oj.getString("price");
            r.discountPrice = oj.getString("discountPrice");
            r.payPrice = oj.getString("payPrice");
            r.givePublicNum = oj.getIntValue("givePublicNum");
            r.give1TO1Num = oj.getIntValue("give1TO1Num");
            r.validityDays = oj.getIntValue("validityDays");
            r.packageId = oj.getIntValue("packageId");
            r.orderTime = epoch(seedDay.plusDays(oj.getIntValue("dayOffset")), oj.getString("time"));
            // This stub makes up the payment time from the seed. Order types 1, 3 and 4 get
            // payTime 0, which bOrderList turns into payStatus 0. Every other type is treated as
            // paid 120 seconds after the seeded order time.
            r.payTime = r.type == 1 || r.type == 3 || r.type == 4 ? 0 : r.orderTime + 120;
            r.validityTime = oj.containsKey("validityDayOffset")
                    ? epoch(seedDay.plusDays(oj.getIntValue("validityDayOffset")), "23:59") : 0;
            orders.put(r.id, r);
        }
        if (j.containsKey("notifications")) {
            for (Object o : j.getJSONArray("notifications")) {
                JSONObject nj = (JSONObject) o;
                Notice n = new Notice();
                n.title = nj.getString("title");
                n.content = nj.getString("content");
                n.time = epoch(seedDay.plusDays(nj.getIntValue("dayOffset")), nj.getString("time"));
                a.notices.add(n);
            }
        }
        for (Object o : j.getJSONArray("classes")) {
            JSONObject cj = (JSONObject) o;
            Chapter c = new Chapter();
            c.id = cj.containsKey("id") ? cj.getIntValue("id") : nextChapterId;
            nextChapterId = Math.max(nextChapterId, c.id + 1);
            c.accountId = a.id;
            c.kind = cj.getIntValue("kind");
            c.recordType = cj.getIntValue("recordType");
            c.teacherId = cj.getIntValue("teacherId");
            c.lessonId = cj.getIntValue("lessonId");
            c.packId = cj.getIntValue("packageId");
            c.lengthMin = cj.containsKey("minutes") ? cj.getIntValue("minutes") : classMinutes;
            c.chapterStatus = cj.containsKey("chapterStatus") ? cj.getIntValue("chapterStatus") : 1;
            Lesson le = lessons.get(c.lessonId);
            c.name = cj.containsKey("name") ? cj.getString("name") : le != null ? le.name : "";
            c.className = cj.containsKey("className") ? cj.getString("className")
                    : le != null ? textbooks.get(le.textbookId).name : c.name;
            c.teacherEval = template(cj.get("teacherEval"));
            c.studentEval = template(cj.get("studentEval"));
            c.report = template(cj.get("report"));
            c.noReplay = cj.containsKey("replay") && !cj.getBooleanValue("replay");
            if (cj.containsKey("publicClassId")) {
                PublicClass p = publicClasses.get(cj.getIntValue("publicClassId"));
                c.publicId = p.id;
                c.start = p.start;
                c.name = p.name;
                c.className = p.name;
                c.teacherId = p.teacherId;
                p.signedUp.add(a.id);
            } else {
                c.start = epoch(seedDay.plusDays(cj.getIntValue("dayOffset")), cj.getString("time"));
            }
            c.roomId = roomIdFor(c);
            if (c.kind == 1 || c.kind == 6) {
                Slot s = slotAt(c.teacherId, dayOf(c.start), cj.getString("time"), true);
                if (s != null) {
                    s.chapterId = c.id;
                    c.slotId = s.id;
                }
            }
            chapters.put(c.id, c);
        }
    }

    /** An object of the seed, or the name of one under "templates" (a copy). */
    private JSONObject template(Object v) {
        if (v == null) return null;
        if (v instanceof String) {
            JSONObject t = seed.getJSONObject("templates").getJSONObject((String) v);
            if (t == null) throw new IllegalStateException("unknown template: " + v);
            return (JSONObject) t.clone();
        }
        return (JSONObject) v;
    }

    private Pack addPack(Account a, JSONObject j) {
        Pack p = new Pack();
        p.id = j.containsKey("id") ? j.getIntValue("id") : nextPackId;
        nextPackId = Math.max(nextPackId, p.id + 1);
        p.accountId = a.id;
        p.name = j.getString("name");
        p.image = j.getString("image");
        p.remain = j.getIntValue("remain");
        p.validityDays = j.getIntValue("validityDays");
        p.validityTime = j.containsKey("validityDayOffset")
                ? epoch(seedDay.plusDays(j.getIntValue("validityDayOffset")), "23:59") : 0;
        p.direct = j.getBooleanValue("direct");
        p.classKind = j.getIntValue("classKind");
        p.recordType = j.containsKey("recordType") ? j.getIntValue("recordType") : 1;
        p.defaultLesson = j.getIntValue("defaultLesson");
        for (Object t : j.getJSONArray("textbooks")) p.textbooks.add(((Number) t).intValue());
        if (j.containsKey("teachers")) {
            p.teachers = new ArrayList<Integer>();
            for (Object t : j.getJSONArray("teachers")) p.teachers.add(((Number) t).intValue());
        }
        packs.put(p.id, p);
        return p;
    }

    private String roomIdFor(Chapter c) {
        // Room ids here are plain arithmetic, not rooms of any meeting service. Public class 3
        // gives 8100000003, and booked chapter 50001 gives 8200050001. recordJson keeps only the
        // last eight digits, so those become 3 and 50001.
        long base = c.publicId != 0 ? 8100000000L + c.publicId : 8200000000L + c.id;
        return String.valueOf(base);
    }

    // ---------------------------------------------------------------- slots
    /** The teacher's slots of a day, made on first use for days from today to the booking horizon. */
    private List<Slot> slotsOf(Teacher t, LocalDate day) {
        String key = t.id + "|" + day;
        List<Slot> list = slotsByTeacherDay.get(key);
        if (list != null) return list;
        list = new ArrayList<Slot>();
        LocalDate today = today();
        // Slots exist only for days from today to today + horizonDays - 1, and only on the
        // teacher's weekdays. Busy days were fixed as offsets from seedDay when the seed was
        // loaded. After advanceClock has passed midnight, "dayOffset 1" therefore still means the
        // day after the server started, not the new tomorrow.
        boolean inRange = !day.isBefore(today) && day.isBefore(today.plusDays(horizonDays));
        if (inRange && t.weekdays.contains(day.getDayOfWeek().getValue())) {
            Set<String> busy = busyByTeacherDay.get(key);
            for (String time : t.times) {
                Slot s = newSlot(t.id, day, time);
                if (busy != null && busy.contains(time)) s.chapterId = -1;
                list.add(s);
            }
            slotsByTeacherDay.put(key, list);
        } else if (!day.isBefore(today)) {
            // a day beyond the horizon may open later: do not cache
            return list;
        } else {
            slotsByTeacherDay.put(key, list);
        }
        return list;
    }

    private Slot newSlot(int teacherId, LocalDate day, String time) {
        Slot s = new Slot();
        s.id = nextSlotId++;
        s.teacherId = teacherId;
        s.day = day;
        s.time = time;
        s.start = epoch(day, time);
        slots.put(s.id, s);
        return s;
    }

    /** The slot of a teacher at a day and time; with create, one is added (seeded past classes). */
    private Slot slotAt(int teacherId, LocalDate day, String time, boolean create) {
        Teacher t = teachers.get(teacherId);
        if (t == null) return null;
        List<Slot> list = slotsOf(t, day);
        for (Slot s : list) if (s.time.equals(time)) return s;
        if (!create) return null;
        Slot s = newSlot(teacherId, day, time);
        String key = teacherId + "|" + day;
        List<Slot> cached = slotsByTeacherDay.get(key);
        if (cached == null) {
            cached = new ArrayList<Slot>(list);
            slotsByTeacherDay.put(key, cached);
        }
        cached.add(s);
        return s;
    }

    private boolean finished(Chapter c) {
        return now() >= c.start + c.lengthMin * 60L;
    }

    private int evaluationStatus(Chapter c) {
        if (c.chapterStatus != 1) return 0;
        return 1 + (c.teacherEval != null ? 1 : 0) + (c.studentEval != null ? 2 : 0);
    }

    private List<Chapter> chaptersOf(Account a) {
        List<Chapter> list = new ArrayList<Chapter>();
        for (Chapter c : chapters.values()) if (c.accountId == a.id) list.add(c);
        Collections.sort(list, new Comparator<Chapter>() {
            @Override
            public int compare(Chapter x, Chapter y) {
                return Long.compare(x.start, y.start);
            }
        });
        return list;
    }

    private Chapter myChapter(Account a, int id) {
        Chapter c = chapters.get(id);
        if (c == null || c.accountId != a.id) throw new ApiError(NOT_FOUND, "课程不存在");
        return c;
    }

    private Pack myPack(Account a, int id) {
        Pack p = packs.get(id);
        if (p == null || p.accountId != a.id) throw new ApiError(NOT_FOUND, "课包不存在");
        return p;
    }

    private Teacher teacher(int id) {
        Teacher t = teachers.get(id);
        if (t == null) throw new ApiError(NOT_FOUND, "老师不存在");
        return t;
    }

    private boolean packExpired(Pack p) {
        return p.validityTime != 0 && now() > p.validityTime;
    }

    /** ClassOrderBean type: 2 bookable, 3 done (no lessons left), 4 expired. */
    private int packType(Pack p) {
        if (p.remain <= 0) return 3;
        if (packExpired(p)) return 4;
        return 2;
    }

    private boolean teachesPack(Teacher t, Pack p) {
        return p.teachers == null || p.teachers.contains(t.id);
    }

    // ---------------------------------------------------------------- sessions
    /** The account of the request's token; 1002 when there is none or it has ended. */
    Account user(Params p) {
        Account a = optUser(p);
        if (a == null) {
            throw new ApiError(NOT_LOGGED_IN, p.has("token") ? "登录已失效，请重新登录" : "请先登录");
        }
        return a;
    }

    Account optUser(Params p) {
        if (!p.has("token")) return null;
        Account a = byToken.get(p.str("token"));
        if (a == null) return null;
        if (p.has("checkID") && !p.str("checkID").equals(a.checkID)) return null;
        return a;
    }

    private void endSession(Account a) {
        if (a.token != null) byToken.remove(a.token);
        a.token = null;
        a.checkID = null;
    }

    // ---------------------------------------------------------------- SMS and accounts
    public synchronized String lastSmsCode(String phone, int type) {
        SmsCode c = smsCodes.get(phone + "#" + type);
        return c == null ? null : c.code;
    }

    private void checkMobile(String mobile) {
        if (!MOBILE.matcher(mobile).matches()) throw new ApiError(BAD_INPUT, "手机号格式不正确");
    }

    private void checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20 || pwd.contains(" ")) {
            throw new ApiError(BAD_INPUT, "密码须为6-20位字母或数字");
        }
    }

    Object[] sendSms(Params p) {
        String mobile = p.reqStr("mobile", "请输入手机号");
        checkMobile(mobile);
        int type = p.reqInt("type", "验证码类型不能为空");
        if (type != 1 && type != 2) throw new ApiError(BAD_INPUT, "验证码类型错误");
        if (type == 1 && byPhone.containsKey(mobile)) throw new ApiError(REFUSED, "该手机号已注册，请直接登录");
        if (type == 2 && !byPhone.containsKey(mobile)) throw new ApiError(REFUSED, "该手机号未注册");
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = now() + 600;
        smsCodes.put(mobile + "#" + type, c);
        // This stub sends no SMS. The six-digit code only goes to standard output and stays in
        // smsCodes, where a test reads it with lastSmsCode(phone, type). It expires 600 seconds
        // later by the moved clock.
        System.out.println("[stubserver] SMS to " + mobile + " (type " + type + (type == 1 ? " register" : " reset")
                + "): code " + c.code);
        return new Object[]{"验证码已发送", null};
    }

    private SmsCode verifyCode(String mobile, int type, String code) {
        SmsCode c = smsCodes.get(mobile + "#" + type);
        if (c == null) throw new ApiError(REFUSED, "请先获取验证码");
        if (now() > c.expires) throw new ApiError(REFUSED, "验证码已过期，请重新获取");
        if (c.wrongTries >= 5) throw new ApiError(REFUSED, "验证码错误次数过多，请重新获取");
        if (!c.code.equals(code)) {
            c.wrongTries++;
            throw new ApiError(REFUSED, "验证码错误");
        }
        return c;
    }

    Object[] registerCheckCode(Params p) {
        String mobile = p.reqStr("mobile", "请输入手机号");
        checkMobile(mobile);
        String code = p.reqStr("code", "请输入验证码");
        if (byPhone.containsKey(mobile)) throw new ApiError(REFUSED, "该手机号已注册，请直接登录");
        verifyCode(mobile, 1, code).verified = true;
        return new Object[]{"验证成功", null};
    }

    Object[] pwdValidateMobile(Params p) {
        String mobile = p.reqStr("mobile", "请输入手机号");
        checkMobile(mobile);
        String code = p.reqStr("code", "请输入验证码");
        if (!byPhone.containsKey(mobile)) throw new ApiError(REFUSED, "该手机号未注册");
        verifyCode(mobile, 2, code).verified = true;
        resetAllowed.put(mobile, now() + 600);
        return new Object[]{"验证成功", null};
    }

    Object[] register(Params p) {
        String mobile = p.reqStr("mobile", "请输入手机号");
        checkMobile(mobile);
        String pwd = p.reqStr("password", "请输入密码");
        String code = p.reqStr("code", "请输入验证码");
        if (byPhone.containsKey(mobile)) throw new ApiError(REFUSED, "该手机号已注册，请直接登录");
        verifyCode(mobile, 1, code);
        checkPassword(pwd);
        smsCodes.remove(mobile + "#1");
        Account a = new Account();
        a.id = nextAccountId++;
        a.phone = mobile;
        a.password = pwd;
        a.stuNickname = "学员" + mobile.substring(7);
        a.stuName = "";
        a.stuSex = 0;
        a.stuBirthday = null; // none until the profile sets one
        JSONArray avatars = seed.getJSONArray("avatars");
        a.stuAvatar = avatars.isEmpty() ? "" : avatars.getString(0);
        a.stuEmail = "";
        a.parentName = "";
        a.stuLevel = seed.getJSONObject("newAccount").getString("stuLevel");
        a.remainOpenClassNum = seed.getJSONObject("newAccount").getIntValue("remainOpenClassNum");
        accounts.put(a.id, a);
        byPhone.put(mobile, a);
        JSONObject gift = seed.getJSONObject("newAccount").getJSONObject("package");
        if (gift != null) {
            JSONObject g = (JSONObject) gift.clone();
            g.remove("id");
            addPack(a, g);
        }
        JSONObject u = userJson(a);
        u.remove("checkID"); // registering does not log in
        u.remove("token");
        return new Object[]{"注册成功", u};
    }

    Object[] resetPassword(Params p) {
        String mobile = p.reqStr("mobile", "请输入手机号");
        checkMobile(mobile);
        String pwd = p.reqStr("password", "请输入新密码");
        Account a = byPhone.get(mobile);
        if (a == null) throw new ApiError(REFUSED, "该手机号未注册");
        Long until = resetAllowed.get(mobile);
        if (until == null || now() > until) throw new ApiError(REFUSED, "请先验证手机验证码");
        checkPassword(pwd);
        a.password = pwd;
        resetAllowed.remove(mobile);
        smsCodes.remove(mobile + "#2");
        endSession(a);
        return new Object[]{"密码重置成功，请重新登录", null};
    }

    Object[] login(Params p) {
        String mobile = p.reqStr("mobile", "请输入手机号");
        String pwd = p.reqStr("password", "请输入密码");
        Account a = byPhone.get(mobile);
        if (a == null) throw new ApiError(REFUSED, "该手机号未注册");
        // The stored password is kept as typed. The app's password must equal its MD5 hex,
        // compared ignoring case. For a stored "abc123", the request must carry md5("abc123"), not
        // "abc123" itself.
        if (!md5(a.password).equalsIgnoreCase(pwd)) throw new ApiError(REFUSED, "密码错误");
        endSession(a); // an earlier log-in of this account ends here
        a.token = randomHex(16);
        a.checkID = randomHex(8);
        a.deviceNo = p.str("device_no");
        byToken.put(a.token, a);
        return new Object[]{"登录成功", userJson(a)};
    }

    Object[] logout(Params p) {
        Account a = user(p);
        endSession(a);
        return new Object[]{"退出成功", null};
    }

    Object[] bindRegisterId(Params p) {
        Account a = user(p);
        a.registerId = p.reqStr("register_id", "register_id不能为空");
        return new Object[]{"绑定成功", null};
    }

    Object[] updatePassword(Params p) {
        Account a = user(p);
        String old = p.reqStr("old_password", "请输入原密码");
        String nw = p.reqStr("new_password", "请输入新密码");
        String confirm = p.reqStr("confirm_password", "请确认新密码");
        if (!old.equals(a.password) && !old.equalsIgnoreCase(md5(a.password))) throw new ApiError(REFUSED, "原密码错误");
        if (!nw.equals(confirm)) throw new ApiError(BAD_INPUT, "两次输入的密码不一致");
        checkPassword(nw);
        a.password = nw;
        return new Object[]{"密码修改成功", null};
    }

    // ---------------------------------------------------------------- user
    /** User bean: keys are the member names of bean/User (fastjson default naming). */
    JSONObject userJson(Account a) {
        JSONObject u = obj();
        u.put("checkID", nz(a.checkID));
        u.put("token", nz(a.token));
        u.put("stuMobile", a.phone);
        u.put("stuName", nz(a.stuName));
        u.put("stuNickname", nz(a.stuNickname));
        u.put("stuAvatar", abs(a.stuAvatar));
        u.put("stuSex", a.stuSex);
        u.put("stuBirthday", nz(a.stuBirthday));
        u.put("stuEmail", nz(a.stuEmail));
        u.put("stuLevel", nz(a.stuLevel));
        u.put("parentName", nz(a.parentName));
        u.put("provinceId", a.provinceId);
        u.put("provinceName", a.provinceId > 0 ? provinceName(a.provinceId) : "");
        u.put("cityId", a.cityId);
        u.put("cityName", a.cityId > 0 ? cityName(a.cityId) : "");
        int completed = 0;
        for (Chapter c : chaptersOf(a)) if (c.chapterStatus == 1 && finished(c)) completed++;
        int remain = 0;
        for (Pack pk : packs.values()) if (pk.accountId == a.id && packType(pk) == 2) remain += pk.remain;
        u.put("completedNum", completed);
        u.put("remainCourseTimesNum", remain);
        u.put("remainOpenClassNum", a.remainOpenClassNum);
        return u;
    }

    Object[] getUserInfo(Params p) {
        return new Object[]{"获取成功", userJson(user(p))};
    }

    Object[] updateUserInfo(Params p) {
        Account a = user(p);
        boolean any = false;
        if (p.has("stu_name")) {
            if (p.str("stu_name").length() > 20) throw new ApiError(BAD_INPUT, "姓名不能超过20个字");
            any = true;
        }
        if (p.has("stu_nickname")) {
            if (p.str("stu_nickname").length() > 20) throw new ApiError(BAD_INPUT, "昵称不能超过20个字");
            any = true;
        }
        LocalDate birth = null;
        if (p.has("stu_birthday")) {
            try {
                birth = LocalDate.parse(p.str("stu_birthday"), DAY);
            } catch (Exception e) {
                throw new ApiError(BAD_INPUT, "生日格式错误");
            }
            if (birth.isAfter(today())) throw new ApiError(BAD_INPUT, "生日不能晚于今天");
            any = true;
        }
        int sex = p.optInt("stu_sex", -1);
        if (p.has("stu_sex")) {
            if (sex != 0 && sex != 1) throw new ApiError(BAD_INPUT, "性别参数错误");
            any = true;
        }
        if (p.has("stu_avatar")) any = true;
        if (!any) throw new ApiError(BAD_INPUT, "没有需要修改的信息");
        if (p.has("stu_name")) a.stuName = p.str("stu_name");
        if (p.has("stu_nickname")) a.stuNickname = p.str("stu_nickname");
        if (birth != null) a.stuBirthday = birth.format(DAY);
        if (p.has("stu_sex")) a.stuSex = sex;
        if (p.has("stu_avatar")) a.stuAvatar = relativeFile(p.str("stu_avatar"));
        return new Object[]{"修改成功", null};
    }

    Object[] updateAvatar(Params p) {
        Account a = user(p);
        a.stuAvatar = relativeFile(p.reqStr("stu_avatar", "请选择头像"));
        return new Object[]{"修改成功", null};
    }

    /** An URL of this server is stored as its "/files/..." path, so it follows the server's address. */
    private String relativeFile(String url) {
        if (!baseUrl.isEmpty() && url.startsWith(baseUrl + "/files/")) return url.substring(baseUrl.length());
        return url;
    }

    Object[] editParentInfo(Params p) {
        Account a = user(p);
        boolean any = false;
        if (p.has("parent_name")) {
            if (p.str("parent_name").length() > 20) throw new ApiError(BAD_INPUT, "家长姓名不能超过20个字");
            any = true;
        }
        if (p.has("stu_email")) {
            if (!EMAIL.matcher(p.str("stu_email")).matches()) throw new ApiError(BAD_INPUT, "邮箱格式不正确");
            any = true;
        }
        int province = p.optInt("province_id", -1);
        int city = p.optInt("city_id", -1);
        if (province != -1 && provinceName(province) == null) throw new ApiError(BAD_INPUT, "省份不存在");
        if (city != -1) {
            Integer of = provinceOfCity(city);
            if (of == null) throw new ApiError(BAD_INPUT, "城市不存在");
            if (province != -1 && of != province) throw new ApiError(BAD_INPUT, "城市不属于所选省份");
            province = of;
        }
        if (province != -1 || city != -1) any = true;
        if (!any) throw new ApiError(BAD_INPUT, "没有需要修改的信息");
        if (p.has("parent_name")) a.parentName = p.str("parent_name");
        if (p.has("stu_email")) a.stuEmail = p.str("stu_email");
        if (province != -1) {
            if (province != a.provinceId && city == -1) a.cityId = -1;
            a.provinceId = province;
        }
        if (city != -1) a.cityId = city;
        return new Object[]{"修改成功", null};
    }

    private String provinceName(int id) {
        for (Object o : seed.getJSONArray("provinces")) {
            JSONObject j = (JSONObject) o;
            if (j.getIntValue("id") == id) return j.getString("name");
        }
        return null;
    }

    private Integer provinceOfCity(int cityId) {
        for (Object o : seed.getJSONArray("provinces")) {
            JSONObject j = (JSONObject) o;
            for (Object c : j.getJSONArray("cities")) {
                if (((JSONObject) c).getIntValue("id") == cityId) return j.getIntValue("id");
            }
        }
        return null;
    }

    private String cityName(int cityId) {
        for (Object o : seed.getJSONArray("provinces")) {
            for (Object c : ((JSONObject) o).getJSONArray("cities")) {
                JSONObject cj = (JSONObject) c;
                if (cj.getIntValue("id") == cityId) return cj.getString("name");
            }
        }
        return "";
    }

    /** CityBean: provinceInfo[{provinceId, provinceName}], cityInfo[{cityId, cityName, provinceId}]. */
    Object[] baseInfo(Params p) {
        JSONArray provinces = new JSONArray(), cities = new JSONArray();
        for (Object o : seed.getJSONArray("provinces")) {
            JSONObject j = (JSONObject) o;
            JSONObject pj = obj();
            pj.put("provinceId", j.getIntValue("id"));
            pj.put("provinceName", j.getString("name"));
            provinces.add(pj);
            for (Object c : j.getJSONArray("cities")) {
                JSONObject cj = (JSONObject) c;
                JSONObject x = obj();
                x.put("cityId", cj.getIntValue("id"));
                x.put("cityName", cj.getString("name"));
                x.put("provinceId", j.getIntValue("id"));
                cities.add(x);
            }
        }
        JSONObject d = obj();
        d.put("provinceInfo", provinces);
        d.put("cityInfo", cities);
        return new Object[]{"获取成功", d};
    }

    Object[] defaultAvatars(Params p) {
        JSONArray a = new JSONArray();
        for (Object o : seed.getJSONArray("avatars")) a.add(abs((String) o));
        return new Object[]{"获取成功", a};
    }

    // ---------------------------------------------------------------- home: banners, public classes
    /** BannerBean: url, redirectUrl. */
    Object[] banners(Params p) {
        JSONArray a = new JSONArray();
        for (Object o : seed.getJSONArray("banners")) {
            JSONObject j = (JSONObject) o;
            JSONObject b = obj();
            b.put("url", abs(j.getString("image")));
            b.put("redirectUrl", abs(j.getString("redirectUrl")));
            a.add(b);
        }
        return new Object[]{"获取成功", a};
    }

    /** PublicClassBean: productId, productName, productImage, productDetail, forLevel, startTime, teacherName, teacherImage. */
    JSONObject publicJson(PublicClass pc) {
        Teacher t = teachers.get(pc.teacherId);
        JSONObject j = obj();
        j.put("productId", pc.id);
        j.put("productName", pc.name);
        j.put("productImage", abs(pc.image));
        j.put("productDetail", pc.detail);
        j.put("forLevel", pc.forLevel);
        j.put("startTime", minuteText(pc.start));
        j.put("teacherName", t == null ? "" : t.name);
        j.put("teacherImage", t == null ? "" : abs(t.image));
        return j;
    }

    Object[] publicList(Params p) {
        List<PublicClass> list = new ArrayList<PublicClass>();
        for (PublicClass pc : publicClasses.values()) if (pc.start > now()) list.add(pc);
        Collections.sort(list, new Comparator<PublicClass>() {
            @Override
            public int compare(PublicClass x, PublicClass y) {
                return Long.compare(x.start, y.start);
            }
        });
        JSONArray a = new JSONArray();
        for (PublicClass pc : list) a.add(publicJson(pc));
        return listAnswer(a);
    }

    Object[] publicInfo(Params p) {
        PublicClass pc = publicClasses.get(p.reqInt("product_id", "公开课id不能为空"));
        if (pc == null) throw new ApiError(NOT_FOUND, "公开课不存在");
        return new Object[]{"获取成功", publicJson(pc)};
    }

    Object[] reserveOpenClass(Params p) {
        Account a = user(p);
        PublicClass pc = publicClasses.get(p.reqInt("product_id", "公开课id不能为空"));
        if (pc == null) throw new ApiError(NOT_FOUND, "公开课不存在");
        if (pc.start <= now()) throw new ApiError(REFUSED, "公开课已开始，无法报名");
        if (pc.signedUp.contains(a.id)) throw new ApiError(REFUSED, "您已报名该公开课，请勿重复报名");
        if (pc.signedUp.size() >= pc.seats) throw new ApiError(REFUSED, "名额已满");
        if (a.remainOpenClassNum <= 0) throw new ApiError(REFUSED, "您的公开课次数不足");
        for (Chapter c : chaptersOf(a)) {
            if (overlaps(c, pc.start, classMinutes)) throw new ApiError(REFUSED, "该时间段您已有其他课程");
        }
        Chapter c = new Chapter();
        c.id = nextChapterId++;
        c.accountId = a.id;
        c.kind = 5;
        c.recordType = 4;
        c.publicId = pc.id;
        c.teacherId = pc.teacherId;
        c.start = pc.start;
        c.lengthMin = classMinutes;
        c.name = pc.name;
        c.className = pc.name;
        c.roomId = roomIdFor(c);
        chapters.put(c.id, c);
        pc.signedUp.add(a.id);
        a.remainOpenClassNum--;
        return new Object[]{"报名成功", null};
    }

    private boolean overlaps(Chapter c, long start, int minutes) {
        if (c.chapterStatus != 1) return false;
        long e1 = c.start + c.lengthMin * 60L, e2 = start + minutes * 60L;
        return c.start < e2 && start < e1;
    }

    // ---------------------------------------------------------------- classes of the user
    /** DocumentBean list from (title, url, type) triples; a null url is skipped. type 1 PDF, 2 video. */
    private JSONArray docs(String... titleUrlType) {
        JSONArray a = new JSONArray();
        for (int i = 0; i + 2 < titleUrlType.length; i += 3) {
            if (titleUrlType[i + 1] == null) continue;
            JSONObject d = obj();
            d.put("type", Integer.parseInt(titleUrlType[i + 2]));
            d.put("url", abs(titleUrlType[i + 1]));
            d.put("title", titleUrlType[i]);
            a.add(d);
        }
        return a;
    }

    private String coursewareUrl(Chapter c) {
        if (c.lessonId != 0) return "/files/docs/lesson-" + c.lessonId + ".pdf";
        if (c.publicId != 0) return "/files/docs/public-" + c.publicId + ".pdf";
        return "/files/docs/class-" + c.id + ".pdf";
    }

    private String preMaterialUrl(Chapter c) {
        if (c.lessonId != 0) return "/files/docs/lesson-" + c.lessonId + "-preview.pdf";
        return null;
    }

    private JSONArray materialDocs(Chapter c) {
        Lesson le = lessons.get(c.lessonId);
        if (le != null && le.video != null) {
            return docs("课件 " + c.name, coursewareUrl(c), "1", "课程视频 " + c.name, le.video, "2");
        }
        return docs("课件 " + c.name, coursewareUrl(c), "1");
    }

    private JSONArray preMaterialDocs(Chapter c) {
        return docs("课前预习 " + c.name, preMaterialUrl(c), "1");
    }

    /** ClassInfoBean: chapterId, type, startTime (seconds), teacherName, teacherHeader, chapterName, previewUrl, materialUrls, preMaterialUrls. */
    JSONObject classInfoJson(Chapter c) {
        Teacher t = teachers.get(c.teacherId);
        JSONObject j = obj();
        j.put("chapterId", c.id);
        j.put("type", c.kind);
        j.put("startTime", c.start);
        j.put("teacherName", t == null ? "" : t.name);
        j.put("teacherHeader", t == null ? "" : abs(t.image));
        j.put("chapterName", c.name);
        String pre = preMaterialUrl(c);
        j.put("previewUrl", pre == null ? "" : abs(pre));
        j.put("materialUrls", materialDocs(c));
        j.put("preMaterialUrls", preMaterialDocs(c));
        return j;
    }

    Object[] daysClasses(Params p) {
        Account a = user(p);
        LocalDate day = p.has("days_date") ? parseDay(p.str("days_date")) : today();
        JSONArray arr = new JSONArray();
        for (Chapter c : chaptersOf(a)) {
            if (c.chapterStatus == 1 && dayOf(c.start).equals(day)) arr.add(classInfoJson(c));
        }
        JSONObject d = obj();
        d.put("days_date", day.format(DAY));
        d.put("data", arr);
        return new Object[]{"获取成功", d};
    }

    /** The month calendar: days_date + type (1 已上课, 2 已约, 3 可约). */
    Object[] monthClasses(Params p) {
        Account a = user(p);
        LocalDate today = today();
        Map<LocalDate, Integer> states = new java.util.TreeMap<LocalDate, Integer>();
        for (Chapter c : chaptersOf(a)) {
            if (c.chapterStatus != 1) continue;
            LocalDate d = dayOf(c.start);
            int state = finished(c) ? 1 : 2;
            Integer old = states.get(d);
            if (old == null || state == 2) states.put(d, state);
        }
        boolean canBook = false;
        for (Pack pk : packs.values()) if (pk.accountId == a.id && packType(pk) == 2) canBook = true;
        if (canBook) {
            for (int i = 1; i < horizonDays; i++) {
                LocalDate d = today.plusDays(i);
                if (states.containsKey(d)) continue;
                for (Teacher t : teachers.values()) {
                    if (hasFreeSlot(t, d)) {
                        states.put(d, 3);
                        break;
                    }
                }
            }
        }
        JSONArray arr = new JSONArray();
        for (Map.Entry<LocalDate, Integer> e : states.entrySet()) {
            JSONObject j = obj();
            j.put("days_date", e.getKey().format(DAY));
            j.put("type", e.getValue());
            arr.add(j);
        }
        JSONObject d = obj();
        d.put("teacher_id", 0);
        d.put("order_id", "");
        d.put("data", arr);
        return new Object[]{"获取成功", d};
    }

    private boolean bookable(Slot s) {
        return s.chapterId == 0 && s.start > now() + bookAheadMinutes * 60L;
    }

    private boolean hasFreeSlot(Teacher t, LocalDate d) {
        for (Slot s : slotsOf(t, d)) if (bookable(s)) return true;
        return false;
    }

    /** ClassRecordBean (its @JSONField names), for the record lists. */
    JSONObject recordJson(Chapter c) {
        Teacher t = teachers.get(c.teacherId);
        Lesson le = lessons.get(c.lessonId);
        boolean held = c.chapterStatus == 1;
        JSONObject j = obj();
        j.put("chapter_id", c.id);
        j.put("chapter_name", c.name);
        j.put("start_time", c.start);
        j.put("room_id", Long.parseLong(c.roomId) % 100000000L);
        j.put("server_type", c.kind);
        j.put("class_name", c.className);
        j.put("material_tag", c.kind);
        j.put("material_id", c.lessonId);
        j.put("material_image", abs(le != null ? le.image : c.publicId != 0 ? publicClasses.get(c.publicId).image
                : "/files/img/class-" + c.kind + ".png"));
        j.put("material_url", held ? abs(coursewareUrl(c)) : "");
        String pre = preMaterialUrl(c);
        j.put("pre_material_url", pre == null ? "" : abs(pre));
        j.put("room_url", held ? abs("/files/replay/" + c.id + ".html") : "");
        j.put("teacher_id", c.teacherId);
        j.put("teacher_name", t == null ? "" : t.name);
        j.put("teacher_image", t == null ? "" : abs(t.image));
        j.put("evaluation_status", evaluationStatus(c));
        j.put("time_length", c.lengthMin);
        j.put("chapter_status", c.chapterStatus);
        j.put("material_data", held ? materialDocs(c) : new JSONArray());
        j.put("pre_material_data", preMaterialDocs(c));
        return j;
    }

    /** PageDataRecords: currentPage, lastPage, recordList. type 1 主修 2 辅修 3 小组课 4 公开课. */
    Object[] records(Params p) {
        Account a = user(p);
        int type = p.reqInt("type", "类型不能为空");
        if (type < 1 || type > 4) throw new ApiError(BAD_INPUT, "类型错误");
        int page = Math.max(1, p.optInt("page", 1));
        int size = 10;
        List<Chapter> list = new ArrayList<Chapter>();
        for (Chapter c : chaptersOf(a)) {
            if (c.recordType == type && (finished(c) || (c.chapterStatus != 1 && c.start <= now()))) list.add(c);
        }
        Collections.reverse(list);
        int last = Math.max(1, (list.size() + size - 1) / size);
        JSONArray arr = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) arr.add(recordJson(list.get(i)));
        JSONObject d = obj();
        d.put("currentPage", page);
        d.put("lastPage", last);
        d.put("total", list.size());
        d.put("recordList", arr);
        return new Object[]{"获取成功", d};
    }

    /** LiveRoomBean: roomId, playUrl (replay of a finished class). */
    Object[] roomId(Params p) {
        Account a = user(p);
        Chapter c = myChapter(a, p.reqInt("chapter_id", "课程id不能为空"));
        if (c.chapterStatus != 1) throw new ApiError(REFUSED, "课程已取消");
        JSONObject d = obj();
        d.put("roomId", c.roomId);
        if (finished(c)) {
            d.put("playUrl", c.noReplay ? "" : abs("/files/replay/" + c.id + ".html"));
        } else {
            if (c.start - now() > joinBeforeMinutes * 60L) {
                throw new ApiError(REFUSED, "还未到上课时间，请在开课前" + joinBeforeMinutes + "分钟内进入教室");
            }
            d.put("playUrl", "");
        }
        return new Object[]{"获取成功", d};
    }

    Object[] appKey(Params p) {
        JSONObject z = seed.getJSONObject("zoom");
        JSONObject d = obj();
        // This endpoint calls neither user() nor optUser(), so the seed's "zoom" appkey and secret
        // go to any caller. ZoomSDK.initialize in the library stub accepts any non-empty pair.
        d.put("appkey", z.getString("appkey"));
        d.put("secret", z.getString("secret"));
        return new Object[]{"获取成功", d};
    }

    Object[] pauseClass(Params p) {
        Account a = user(p);
        Chapter c = myChapter(a, p.reqInt("chapter_id", "课程id不能为空"));
        if (c.kind == 2 || c.kind == 3 || c.kind == 7) throw new ApiError(REFUSED, "该课程不支持取消");
        if (c.chapterStatus != 1) throw new ApiError(REFUSED, "课程已取消");
        if (c.start <= now()) throw new ApiError(REFUSED, "课程已开始，无法取消");
        if (c.start - now() <= cancelBeforeHours * 3600L) {
            throw new ApiError(REFUSED, "距离上课不足" + cancelBeforeHours + "小时，无法取消");
        }
        chapters.remove(c.id);
        if (c.slotId != 0) {
            Slot s = slots.get(c.slotId);
            if (s != null && s.chapterId == c.id) s.chapterId = 0;
        }
        if (c.packId != 0) {
            Pack pk = packs.get(c.packId);
            if (pk != null) pk.remain++;
        }
        if (c.publicId != 0) {
            publicClasses.get(c.publicId).signedUp.remove(a.id);
            a.remainOpenClassNum++;
        }
        return new Object[]{"取消成功", null};
    }

    // ---------------------------------------------------------------- evaluations
    /** AssessTeacher (its @JSONField names). */
    Object[] teacherEvaluation(Params p) {
        Account a = user(p);
        Chapter c = myChapter(a, p.reqInt("chapter_id", "课程id不能为空"));
        if (c.teacherEval == null) throw new ApiError(NOT_FOUND, "老师暂未评价");
        Teacher t = teachers.get(c.teacherId);
        JSONObject d = obj();
        d.put("chapter_name", c.name);
        d.put("start_time", minuteText(c.start));
        d.put("lecturer_image", t == null ? "" : abs(t.image));
        d.put("teacher_name", t == null ? "" : t.name);
        for (Map.Entry<String, Object> e : c.teacherEval.entrySet()) d.put(e.getKey(), String.valueOf(e.getValue()));
        return new Object[]{"获取成功", d};
    }

    /** ClassReportBean (its @JSONField names), the level report of a test class (kind 6). */
    Object[] classReport(Params p) {
        Account a = user(p);
        Chapter c = myChapter(a, p.reqInt("chapter_id", "课程id不能为空"));
        if (c.kind != 6) throw new ApiError(REFUSED, "该课程没有定级报告");
        if (c.report == null) throw new ApiError(NOT_FOUND, "定级报告尚未生成");
        Teacher t = teachers.get(c.teacherId);
        JSONObject d = obj();
        d.put("stu_name", nz(a.stuName).isEmpty() ? nz(a.stuNickname) : a.stuName);
        d.put("grade_name", nz(a.stuGrade));
        d.put("stu_mobile", a.phone);
        d.put("school_name", nz(a.school));
        d.put("stu_sex", a.stuSex);
        d.put("start_time", minuteText(c.start));
        d.put("chapter_name", c.name);
        d.put("teacher_name", t == null ? "" : t.name);
        d.put("teacher_image", t == null ? "" : abs(t.image));
        for (Map.Entry<String, Object> e : c.report.entrySet()) d.put(e.getKey(), String.valueOf(e.getValue()));
        return new Object[]{"获取成功", d};
    }

    /** AssessStudent (its @JSONField names plus lessonName, startTime, duration). */
    Object[] studentEvaluation(Params p) {
        Account a = user(p);
        Chapter c = myChapter(a, p.reqInt("chapter_id", "课程id不能为空"));
        if (c.studentEval == null) throw new ApiError(NOT_FOUND, "暂无评价");
        JSONObject d = obj();
        for (Map.Entry<String, Object> e : c.studentEval.entrySet()) d.put(e.getKey(), String.valueOf(e.getValue()));
        d.put("lessonName", c.name);
        d.put("startTime", minuteText(c.start));
        d.put("duration", c.lengthMin + "分钟");
        return new Object[]{"获取成功", d};
    }

    Object[] evaluate(Params p) {
        Account a = user(p);
        Chapter c = myChapter(a, p.reqInt("chapter_id", "课程id不能为空"));
        String[] keys = {"stu_overall_feel_star", "stu_teacher_ability_star", "stu_content_star", "stu_network_situation_star"};
        JSONObject e = obj();
        for (String k : keys) {
            int v = p.reqInt(k, "请为每一项打分");
            if (v < 1 || v > 5) throw new ApiError(BAD_INPUT, "评分须为1-5星");
            e.put(k, v);
        }
        String text = nz(p.str("stu_evaluation"));
        if (text.length() > 500) throw new ApiError(BAD_INPUT, "评价内容不能超过500字");
        e.put("stu_evaluation", text);
        if (c.kind == 5 || c.kind == 7) throw new ApiError(REFUSED, "该课程无需评价");
        if (c.chapterStatus != 1) throw new ApiError(REFUSED, "课程已取消，无法评价");
        if (!finished(c)) throw new ApiError(REFUSED, "课程结束后才能评价");
        if (c.studentEval != null) throw new ApiError(REFUSED, "您已评价过该课程");
        c.studentEval = e;
        return new Object[]{"评价成功", null};
    }

    // ---------------------------------------------------------------- packages, teachers, booking
    /** ClassOrderBean (its @JSONField names). */
    Object[] reserveOrderList(Params p) {
        Account a = user(p);
        JSONArray arr = new JSONArray();
        for (Pack pk : packs.values()) {
            if (pk.accountId != a.id) continue;
            JSONObject j = obj();
            j.put("order_id", pk.id);
            j.put("order_name", pk.name);
            j.put("validity_days", pk.validityDays);
            j.put("validity_time", pk.validityTime);
            j.put("remain_num", pk.remain);
            j.put("product_img", abs(pk.image));
            j.put("type", packType(pk));
            arr.add(j);
        }
        return listAnswer(arr);
    }

    /** TeacherOptionsBean: gender / labelIds = {name, options[{itemId, itemName}]}; itemId 0 = 不限. */
    Object[] teacherOptions(Params p) {
        JSONObject gender = obj();
        gender.put("name", "老师性别");
        JSONArray go = new JSONArray();
        go.add(option(0, "不限"));
        go.add(option(1, "男老师"));
        go.add(option(2, "女老师"));
        gender.put("options", go);
        JSONObject style = obj();
        style.put("name", "教学风格");
        JSONArray so = new JSONArray();
        so.add(option(0, "不限"));
        for (Map.Entry<Integer, String> e : labels.entrySet()) so.add(option(e.getKey(), e.getValue()));
        style.put("options", so);
        JSONObject d = obj();
        d.put("gender", gender);
        d.put("labelIds", style);
        return new Object[]{"获取成功", d};
    }

    private static JSONObject option(int id, String name) {
        JSONObject j = obj();
        j.put("itemId", id);
        j.put("itemName", name);
        return j;
    }

    /** TeacherBean: teacherId, teacherName, teacherImage, isCollection. */
    Object[] teacherList(Params p) {
        Account a = user(p);
        Pack pk = p.has("order_id") && p.optInt("order_id", 0) != 0 ? myPack(a, p.optInt("order_id", 0)) : null;
        int gender = p.optInt("gender", 0);
        if (gender < 0 || gender > 2) throw new ApiError(BAD_INPUT, "性别参数错误");
        Set<Integer> wanted = new LinkedHashSet<Integer>();
        if (p.has("label_ids")) {
            for (String s : p.str("label_ids").split(",")) {
                if (s.trim().isEmpty()) continue;
                try {
                    int id = Integer.parseInt(s.trim());
                    if (id != 0) wanted.add(id);
                } catch (NumberFormatException e) {
                    throw new ApiError(BAD_INPUT, "标签参数错误");
                }
            }
        }
        JSONArray arr = new JSONArray();
        for (Teacher t : teachers.values()) {
            if (pk != null && !teachesPack(t, pk)) continue;
            if (gender != 0 && t.gender != gender) continue;
            if (!wanted.isEmpty()) {
                boolean match = false;
                for (Integer l : wanted) if (t.labels.contains(l)) match = true;
                if (!match) continue;
            }
            JSONObject j = obj();
            j.put("teacherId", t.id);
            j.put("teacherName", t.name);
            j.put("teacherImage", abs(t.image));
            j.put("isCollection", a.followed.contains(t.id) ? 1 : 0);
            arr.add(j);
        }
        return listAnswer(arr);
    }

    /** TeacherDetailBean: id, teacherName, teacherHeader, sex, school, teacherInfo, video, photos, attention. */
    Object[] teacherDetail(Params p) {
        Account a = optUser(p);
        if (a == null && p.has("token")) user(p); // an ended token is answered with 1002
        Teacher t = teacher(p.reqInt("teacher_id", "老师id不能为空"));
        JSONObject d = obj();
        d.put("id", t.id);
        d.put("teacherName", t.name);
        d.put("teacherHeader", abs(t.image));
        d.put("sex", t.gender == 1 ? "男" : "女");
        d.put("school", t.school);
        d.put("teacherInfo", t.info);
        d.put("video", abs(t.video));
        JSONArray photos = new JSONArray();
        for (String ph : t.photos) photos.add(abs(ph));
        d.put("photos", photos);
        d.put("attention", a != null && a.followed.contains(t.id) ? 1 : 0);
        JSONArray lb = new JSONArray();
        for (Integer l : t.labels) lb.add(labels.get(l));
        d.put("labels", lb);
        return new Object[]{"获取成功", d};
    }

    Object[] addCollection(Params p) {
        Account a = user(p);
        Teacher t = teacher(p.reqInt("teacher_id", "老师id不能为空"));
        if (!a.followed.add(t.id)) throw new ApiError(REFUSED, "您已关注该老师");
        return new Object[]{"关注成功", null};
    }

    Object[] cancelCollection(Params p) {
        Account a = user(p);
        Teacher t = teacher(p.reqInt("teacher_id", "老师id不能为空"));
        if (!a.followed.remove(t.id)) throw new ApiError(REFUSED, "您未关注该老师");
        return new Object[]{"已取消关注", null};
    }

    /** The teacher's days: days_date + type (1 已上课, 2 已预约, 3 可预约, 4 约满). */
    Object[] teacherDays(Params p) {
        Account a = user(p);
        int orderId = p.reqInt("order_id", "课包id不能为空");
        int teacherId = p.reqInt("teacher_id", "老师id不能为空");
        Pack pk = myPack(a, orderId);
        Teacher t = teacher(teacherId);
        if (!teachesPack(t, pk)) throw new ApiError(REFUSED, "该老师不能预约此课包");
        LocalDate month = p.has("month_date") ? parseMonth(p.str("month_date")) : null;
        LocalDate today = today();
        Map<LocalDate, Integer> states = new java.util.TreeMap<LocalDate, Integer>();
        for (Chapter c : chaptersOf(a)) {
            if (c.teacherId != t.id || c.chapterStatus != 1 || c.publicId != 0) continue;
            LocalDate d = dayOf(c.start);
            int st = finished(c) ? 1 : 2;
            Integer old = states.get(d);
            if (old == null || st == 2) states.put(d, st);
        }
        for (int i = 0; i < horizonDays; i++) {
            LocalDate d = today.plusDays(i);
            if (states.containsKey(d)) continue;
            List<Slot> list = slotsOf(t, d);
            if (list.isEmpty()) continue;
            states.put(d, hasFreeSlot(t, d) ? 3 : 4);
        }
        JSONArray arr = new JSONArray();
        for (Map.Entry<LocalDate, Integer> e : states.entrySet()) {
            LocalDate d = e.getKey();
            if (month != null && (d.getYear() != month.getYear() || d.getMonthValue() != month.getMonthValue())) continue;
            JSONObject j = obj();
            j.put("days_date", d.format(DAY));
            j.put("type", e.getValue());
            arr.add(j);
        }
        JSONObject d = obj();
        d.put("teacher_id", t.id);
        d.put("order_id", String.valueOf(pk.id));
        d.put("data", arr);
        return new Object[]{"获取成功", d};
    }

    /** The teacher's hours of a day: is_reserve + CalendarHour{calendarId, type, timeString, isReserve}. */
    Object[] teacherHours(Params p) {
        Account a = user(p);
        Pack pk = myPack(a, p.reqInt("order_id", "课包id不能为空"));
        Teacher t = teacher(p.reqInt("teacher_id", "老师id不能为空"));
        if (!teachesPack(t, pk)) throw new ApiError(REFUSED, "该老师不能预约此课包");
        LocalDate day = parseDay(p.reqStr("days_date", "请选择日期"));
        int isReserve = pk.direct ? 1 : 0;
        JSONArray arr = new JSONArray();
        for (Slot s : slotsOf(t, day)) {
            int type;
            Chapter c = s.chapterId > 0 ? chapters.get(s.chapterId) : null;
            if (c != null && c.accountId == a.id) type = finished(c) ? 1 : 2;
            else if (s.start <= now() + bookAheadMinutes * 60L) type = 0;
            else if (s.chapterId != 0) type = 4;
            else type = 3;
            JSONObject j = obj();
            j.put("calendarId", s.id);
            j.put("type", type);
            j.put("timeString", s.time);
            j.put("isReserve", isReserve);
            arr.add(j);
        }
        JSONObject d = obj();
        d.put("is_reserve", isReserve);
        d.put("days_date", day.format(DAY));
        d.put("data", arr);
        return new Object[]{"获取成功", d};
    }

    private Slot checkSlot(Account a, int calendarId) {
        Slot s = slots.get(calendarId);
        if (s == null) throw new ApiError(NOT_FOUND, "预约时间不存在");
        if (s.start <= now() + bookAheadMinutes * 60L) throw new ApiError(REFUSED, "该时间已过，请选择其他时间");
        if (s.chapterId != 0) throw new ApiError(REFUSED, "该时间已被预约，请选择其他时间");
        for (Chapter c : chaptersOf(a)) {
            if (overlaps(c, s.start, classMinutes)) throw new ApiError(REFUSED, "该时间段您已有其他课程");
        }
        return s;
    }

    Object[] checkTime(Params p) {
        Account a = user(p);
        checkSlot(a, p.reqInt("calendar_id", "请选择上课时间"));
        return new Object[]{"该时间可以预约", null};
    }

    private void checkPackUsable(Pack pk) {
        if (packExpired(pk)) throw new ApiError(REFUSED, "课包已过期");
        if (pk.remain <= 0) throw new ApiError(REFUSED, "课包剩余课时不足");
    }

    Object[] reserveClass(Params p) {
        Account a = user(p);
        Pack pk = myPack(a, p.reqInt("order_id", "课包id不能为空"));
        Teacher t = teacher(p.reqInt("teacher_id", "老师id不能为空"));
        int calendarId = p.reqInt("calendar_id", "请选择上课时间");
        int materialId = p.optInt("material_id", 0);
        checkPackUsable(pk);
        if (!teachesPack(t, pk)) throw new ApiError(REFUSED, "该老师不能预约此课包");
        Slot s = slots.get(calendarId);
        if (s != null && s.teacherId != t.id) throw new ApiError(BAD_INPUT, "上课时间与老师不符");
        s = checkSlot(a, calendarId);
        Lesson le;
        int recordType;
        if (materialId == 0) {
            if (!pk.direct) throw new ApiError(BAD_INPUT, "请选择教材");
            le = lessons.get(pk.defaultLesson);
            recordType = pk.recordType;
        } else {
            le = lessons.get(materialId);
            if (le == null) throw new ApiError(NOT_FOUND, "教材不存在");
            if (!pk.textbooks.contains(le.textbookId)) throw new ApiError(BAD_INPUT, "该教材不属于此课包");
            recordType = textbooks.get(le.textbookId).type;
        }
        Chapter c = new Chapter();
        c.id = nextChapterId++;
        c.accountId = a.id;
        c.kind = pk.classKind;
        c.recordType = recordType;
        c.teacherId = t.id;
        c.lessonId = le == null ? 0 : le.id;
        c.packId = pk.id;
        c.slotId = s.id;
        c.start = s.start;
        c.lengthMin = classMinutes;
        c.name = le == null ? pk.name : le.name;
        c.className = le == null ? pk.name : textbooks.get(le.textbookId).name;
        c.roomId = roomIdFor(c);
        chapters.put(c.id, c);
        s.chapterId = c.id;
        pk.remain--;
        if (pk.validityTime == 0 && pk.validityDays > 0) {
            pk.validityTime = epoch(today().plusDays(pk.validityDays), "23:59");
        }
        return new Object[]{"预约成功", null};
    }

    /** TextBookBean: materialId, type, materialName, materialInfo, materialImage. */
    Object[] textbookList(Params p) {
        Account a = user(p);
        Pack pk = myPack(a, p.reqInt("order_id", "课包id不能为空"));
        Teacher t = teacher(p.reqInt("teacher_id", "老师id不能为空"));
        if (!teachesPack(t, pk)) throw new ApiError(REFUSED, "该老师不能预约此课包");
        if (p.has("calendar_id") && slots.get(p.optInt("calendar_id", 0)) == null) {
            throw new ApiError(NOT_FOUND, "预约时间不存在");
        }
        JSONArray arr = new JSONArray();
        for (Integer id : pk.textbooks) {
            Textbook b = textbooks.get(id);
            JSONObject j = obj();
            j.put("materialId", b.id);
            j.put("type", b.type);
            j.put("materialName", b.name);
            j.put("materialInfo", b.info);
            j.put("materialImage", abs(b.image));
            arr.add(j);
        }
        return listAnswer(arr);
    }

    /** LessonBean (its @JSONField names); is_all 1 = the next lessons, 2 = the whole textbook. */
    Object[] lessonList(Params p) {
        Account a = user(p);
        int orderId = p.reqInt("order_id", "课包id不能为空");
        int teacherId = p.reqInt("teacher_id", "老师id不能为空");
        int calendarId = p.reqInt("calendar_id", "请选择上课时间");
        int typeId = p.reqInt("material_type_id", "请选择教材");
        int isAll = p.optInt("is_all", 1);
        Pack pk = myPack(a, orderId);
        Teacher t = teacher(teacherId);
        if (!teachesPack(t, pk)) throw new ApiError(REFUSED, "该老师不能预约此课包");
        Textbook b = textbooks.get(typeId);
        if (b == null || !pk.textbooks.contains(typeId)) throw new ApiError(NOT_FOUND, "教材不存在");
        Set<Integer> used = new LinkedHashSet<Integer>();
        for (Chapter c : chaptersOf(a)) if (c.chapterStatus == 1 && c.lessonId != 0) used.add(c.lessonId);
        int next = -1;
        for (int i = 0; i < b.lessons.size(); i++) {
            if (!used.contains(b.lessons.get(i))) {
                next = i;
                break;
            }
        }
        JSONArray arr = new JSONArray();
        for (int i = 0; i < b.lessons.size(); i++) {
            if (isAll != 2 && (next < 0 || i < next || i > next + 2)) continue;
            Lesson le = lessons.get(b.lessons.get(i));
            JSONObject j = obj();
            j.put("material_id", le.id);
            j.put("material_name", le.name);
            j.put("material_image", abs(le.image));
            j.put("material_url", abs("/files/docs/lesson-" + le.id + "-preview.pdf"));
            j.put("material_level_name", le.level);
            j.put("is_default", i == next ? 1 : 0);
            j.put("is_use", used.contains(le.id) ? 1 : 0);
            arr.add(j);
        }
        JSONObject d = obj();
        d.put("order_id", orderId);
        d.put("teacher_id", teacherId);
        d.put("calendar_id", calendarId);
        d.put("material_type_id", typeId);
        d.put("data", arr);
        return new Object[]{"获取成功", d};
    }

    // ---------------------------------------------------------------- purchase orders
    /** OrderBean: orderId, orderCode, orderName, orderTime, payTime, type, materialTag, buyProductNum, prices, gifts, validity. */
    JSONObject orderJson(Order r) {
        JSONObject j = obj();
        j.put("orderId", r.id);
        j.put("orderCode", r.code);
        j.put("orderName", r.name);
        j.put("orderTime", r.orderTime);
        j.put("payTime", r.payTime);
        j.put("type", r.type);
        j.put("materialTag", r.materialTag);
        j.put("buyProductNum", r.buyProductNum);
        j.put("marketPrice", r.marketPrice);
        j.put("price", r.price);
        j.put("discountPrice", r.discountPrice);
        j.put("payPrice", r.payPrice);
        j.put("givePublicNum", r.givePublicNum);
        j.put("give1TO1Num", r.give1TO1Num);
        j.put("validityDays", r.validityDays);
        j.put("validityTime", r.validityTime);
        return j;
    }

    Object[] orderList(Params p) {
        Account a = user(p);
        List<Order> list = new ArrayList<Order>();
        for (Order r : orders.values()) if (r.accountId == a.id) list.add(r);
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order x, Order y) {
                return Long.compare(y.orderTime, x.orderTime);
            }
        });
        JSONArray arr = new JSONArray();
        for (Order r : list) arr.add(orderJson(r));
        return listAnswer(arr);
    }

    Object[] orderDetail(Params p) {
        Account a = user(p);
        Order r = orders.get(p.reqInt("order_id", "订单id不能为空"));
        if (r == null || r.accountId != a.id) throw new ApiError(NOT_FOUND, "订单不存在");
        return new Object[]{"获取成功", orderJson(r)};
    }

    // ---------------------------------------------------------------- app update
    /** UpdateResponse data: type (1 none, 2 optional, 3 forced), version, description, url. */
    Object[] checkUpgrade(Params p) {
        String version = p.reqStr("version", "版本号不能为空");
        if (!version.matches("^\\d+(\\.\\d+)*.*$")) throw new ApiError(BAD_INPUT, "版本号格式错误");
        JSONObject latest = seed.getJSONObject("latestVersion");
        String newest = latest.getString("version");
        JSONObject d = obj();
        d.put("version", newest);
        d.put("description", latest.getString("description"));
        d.put("url", abs(latest.getString("file")));
        if (compareVersions(version, newest) >= 0) {
            d.put("type", 1);
            return new Object[]{"已是最新版本", d};
        }
        boolean forced = latest.getBooleanValue("forced")
                || (latest.containsKey("minVersion") && compareVersions(version, latest.getString("minVersion")) < 0);
        d.put("type", forced ? 3 : 2);
        return new Object[]{"发现新版本", d};
    }

    /** The PDF served under that name: a lesson's courseware or preview with its pages, else one page. */
    synchronized byte[] pdfOfFile(String name) {
        Matcher m = Pattern.compile("^lesson-(\\d+)(-preview)?\\.pdf$").matcher(name);
        if (m.matches()) {
            Lesson le = lessons.get(Integer.parseInt(m.group(1)));
            // The PDFs are made on each request, not read from disk. "lesson-12.pdf" or
            // "lesson-12-preview.pdf" gets the lesson's seeded page count with its name in the
            // title, if lesson 12 exists. Any other name gets a single page titled with the name.
            if (le != null) return StubFiles.pdf((m.group(2) != null ? "Preview - " : "Courseware - ") + le.name, le.pages);
        }
        return StubFiles.pdf(name, 1);
    }

    synchronized boolean chapterExists(int id) {
        return chapters.containsKey(id);
    }

    // ---------------------------------------------------------------- version B's paths
    // The older screens (activity/, presenter/) reach the same state through configs.ServerConfig's
    // paths, with their own parameter names and answer shapes: the arrays are the "data" itself,
    // the sex is 1 boy / 2 girl and the age is in years.

    /** User.UserInfo: username, nickname, avatar, level, trueage, num (classes taken), sex, count (left). */
    Object[] bUserInfo(Params p) {
        Account a = user(p);
        JSONObject u = userJson(a);
        JSONObject d = obj();
        d.put("username", a.phone);
        d.put("nickname", nz(a.stuNickname));
        d.put("avatar", abs(a.stuAvatar));
        d.put("level", nz(a.stuLevel));
        d.put("trueage", a.stuBirthday == null ? 0 : ageOn(LocalDate.parse(a.stuBirthday, DAY), today()));
        d.put("num", u.getIntValue("completedNum"));
        d.put("sex", a.stuSex + 1);
        d.put("count", u.getIntValue("remainCourseTimesNum"));
        return new Object[]{"获取成功", d};
    }

    private static int ageOn(LocalDate birthday, LocalDate day) {
        return java.time.Period.between(birthday, day).getYears();
    }

    /** type 1 portrait (multipart "file"), 2 nickname, 3 sex (1 boy, 2 girl), 4 age in years. */
    Object[] bUpdateUser(Params p) {
        Account a = user(p);
        int type = p.reqInt("type", "type不能为空");
        String value = p.str("value");
        switch (type) {
            case 1: {
                byte[] image = p.file("file");
                if (image == null || image.length == 0) throw new ApiError(BAD_INPUT, "请选择头像");
                // Uploaded portraits live only in memory and are lost when the server stops. The
                // name counts all uploads so far, so an account's second upload after one by
                // another account becomes "avatar-<id>-3.jpg".
                String name = "avatar-" + a.id + "-" + (uploads.size() + 1) + ".jpg";
                uploads.put(name, image);
                a.stuAvatar = "/files/upload/" + name;
                break;
            }
            case 2:
                if (value == null || value.isEmpty()) throw new ApiError(BAD_INPUT, "昵称不能为空");
                if (value.length() > 20) throw new ApiError(BAD_INPUT, "昵称不能超过20个字");
                a.stuNickname = value;
                break;
            case 3:
                if (!"1".equals(value) && !"2".equals(value)) throw new ApiError(BAD_INPUT, "性别参数错误");
                a.stuSex = Integer.parseInt(value) - 1;
                break;
            case 4: {
                int age = p.reqInt("value", "请选择年龄");
                if (age < 1 || age > 99) throw new ApiError(BAD_INPUT, "年龄参数错误");
                // the birthday keeps its month and day; its year gives that age today
                LocalDate old = a.stuBirthday == null ? today() : LocalDate.parse(a.stuBirthday, DAY);
                LocalDate birth = old.withYear(today().getYear() - age);
                if (birth.isAfter(today().minusYears(age))) birth = birth.minusYears(1);
                a.stuBirthday = birth.format(DAY);
                break;
            }
            default:
                throw new ApiError(BAD_INPUT, "type参数错误");
        }
        return new Object[]{"修改成功", null};
    }

    /** An uploaded file served under /files/upload/, or null. */
    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    Object[] bUpdatePassword(Params p) {
        Account a = user(p);
        String old = p.reqStr("oldpwd", "请输入原密码");
        String nw = p.reqStr("newpwd", "请输入新密码");
        if (!old.equals(a.password)) throw new ApiError(REFUSED, "原密码错误");
        checkPassword(nw);
        a.password = nw;
        return new Object[]{"密码修改成功", null};
    }

    /** OrderBean with payStatus (0 unpaid, 1 paid), sheng (its package's classes left) and jiaocaiImage. */
    Object[] bOrderList(Params p) {
        JSONArray orders = (JSONArray) ((JSONObject) orderList(p)[1]).get("data");
        int type = p.optInt("type", 0), status = p.optInt("status", 0);
        JSONArray arr = new JSONArray();
        for (Object o : orders) {
            JSONObject j = (JSONObject) o;
            Order r = this.orders.get(j.getIntValue("orderId"));
            Pack pk = packs.get(r.packageId);
            j.put("payStatus", r.payTime > 0 ? 1 : 0);
            j.put("sheng", pk == null ? 0 : pk.remain);
            j.put("jiaocaiImage", pk == null ? "" : abs(pk.image));
            // 0 is every type and status; a status is payStatus + 1
            if ((type == 0 || type == r.type) && (status == 0 || status == j.getIntValue("payStatus") + 1)) arr.add(j);
        }
        return new Object[]{"获取成功", arr};
    }

    /** NotifyBean: title, content, ftime; the newest first. */
    Object[] bNotifyList(Params p) {
        List<Notice> list = new ArrayList<Notice>(user(p).notices);
        Collections.sort(list, new Comparator<Notice>() {
            @Override
            public int compare(Notice x, Notice y) {
                return Long.compare(y.time, x.time);
            }
        });
        JSONArray arr = new JSONArray();
        for (Notice n : list) {
            JSONObject j = obj();
            j.put("title", n.title);
            j.put("content", n.content);
            j.put("ftime", minuteText(n.time));
            arr.add(j);
        }
        return new Object[]{"获取成功", arr};
    }

    /** TeacherBean of a package's teachers, with id = the package (order id) and recmedal = stars. */
    Object[] bTeacherList(Params p) {
        int orderId = p.reqInt("orderid", "课包id不能为空");
        myPack(user(p), orderId);
        JSONArray arr = (JSONArray) ((JSONObject) teacherList(p.with("order_id", orderId))[1]).get("data");
        for (Object o : arr) {
            JSONObject j = (JSONObject) o;
            j.put("id", orderId);
            j.put("recmedal", teachers.get(j.getIntValue("teacherId")).stars);
        }
        return new Object[]{"获取成功", arr};
    }

    /**
     * The month's marks: time (yyyy-MM-dd), is (1 booked, 2 taken place), is_reserve (1 bookable);
     * of a teacher for a package, or (tid 0) of the user's own classes.
     */
    Object[] bDateStatus(Params p) {
        int teacherId = p.optInt("tid", 0), orderId = p.optInt("orderid", 0);
        Object[] days = teacherId == 0 ? monthClasses(p)
                : teacherDays(p.with("order_id", orderId, "teacher_id", teacherId));
        JSONArray arr = new JSONArray();
        for (Object o : (JSONArray) ((JSONObject) days[1]).get("data")) {
            JSONObject d = (JSONObject) o, j = obj();
            int type = d.getIntValue("type"); // 1 taken place, 2 booked, 3 bookable, 4 full
            j.put("time", d.getString("days_date"));
            j.put("is", type == 1 ? 2 : type == 2 ? 1 : 0);
            j.put("is_reserve", type == 3 ? 1 : 0);
            j.put("userid", teacherId);
            j.put("orderid", String.valueOf(orderId));
            arr.add(j);
        }
        return new Object[]{"获取成功", arr};
    }

    /** TeacherTimeBean of the teacher's free hours on a day; chargeid 2 books at once (no textbook). */
    Object[] bTeacherTimes(Params p) {
        int teacherId = p.reqInt("tid", "老师id不能为空"), orderId = p.reqInt("orderid", "课包id不能为空");
        JSONObject hours = (JSONObject) teacherHours(p.with("order_id", orderId, "teacher_id", teacherId,
                "days_date", p.reqStr("date", "请选择日期")))[1];
        JSONArray arr = new JSONArray();
        for (Object o : hours.getJSONArray("data")) {
            JSONObject h = (JSONObject) o;
            if (h.getIntValue("type") != 3) continue;
            JSONObject j = obj();
            j.put("id", h.getIntValue("calendarId"));
            j.put("tid", teacherId);
            j.put("orderid", String.valueOf(orderId));
            j.put("chargeid", h.getIntValue("isReserve") == 1 ? 2 : 1);
            j.put("nickname", teachers.get(teacherId).name);
            j.put("ymd", hours.getString("days_date"));
            j.put("time", h.getString("timeString"));
            arr.add(j);
        }
        return new Object[]{"获取成功", arr};
    }

    Object[] bCheckTime(Params p) {
        return checkTime(p.with("calendar_id", p.reqInt("timeid", "请选择上课时间")));
    }

    /** Books the slot (timeid) with the teacher for the package; lessonid 0 takes a direct package's lesson. */
    Object[] bOrderClass(Params p) {
        return reserveClass(p.with("order_id", p.reqInt("orderid", "课包id不能为空"), "teacher_id", p.reqInt("tid", "老师id不能为空"),
                "calendar_id", p.reqInt("timeid", "请选择上课时间"), "material_id", p.optInt("lessonid", 0)));
    }

    /**
     * ClassInfoBean of the booked classes not yet over (date "") or of a day (y-M-d), with chargeid
     * (41 public, 2 a direct package's, else 1), courseName, jiaocaiImage, materialUrl, status
     * (1 to come, 2 under way, 3 over) and videoUrl.
     */
    Object[] bOrderedClasses(Params p) {
        Account a = user(p);
        LocalDate day = p.has("date") ? parseDay(p.str("date")) : null;
        JSONArray arr = new JSONArray();
        for (Chapter c : chaptersOf(a)) {
            if (c.chapterStatus != 1 || (day == null ? finished(c) : !dayOf(c.start).equals(day))) continue;
            JSONObject j = classInfoJson(c);
            Pack pk = packs.get(c.packId);
            Lesson le = lessons.get(c.lessonId);
            j.put("chargeid", c.publicId != 0 ? 41 : pk != null && pk.direct ? 2 : 1);
            j.put("courseName", nz(c.className));
            j.put("jiaocaiImage", abs(le != null ? le.image : pk != null ? pk.image : null));
            j.put("materialUrl", abs(coursewareUrl(c)));
            j.put("status", now() < c.start ? 1 : finished(c) ? 3 : 2);
            j.put("videoUrl", le == null ? "" : abs(le.video));
            arr.add(j);
        }
        return new Object[]{"获取成功", arr};
    }

    /** Cancels a booked class (not a public one), by the rules of pauseClass. */
    Object[] bDropClass(Params p) {
        int id = p.reqInt("id", "课程id不能为空");
        if (myChapter(user(p), id).publicId != 0) throw new ApiError(NOT_FOUND, "课程不存在");
        return pauseClass(p.with("chapter_id", id));
    }

    /** Cancels a public class sign-up, by the rules of pauseClass. */
    Object[] bDropPublic(Params p) {
        int id = p.reqInt("id", "公开课id不能为空");
        if (myChapter(user(p), id).publicId == 0) throw new ApiError(NOT_FOUND, "公开课不存在");
        return pauseClass(p.with("chapter_id", id));
    }

    static JSONObject parseSeed(String text) {
        return JSON.parseObject(text);
    }
}
