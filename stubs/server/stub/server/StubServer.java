/*
 * Stands in for the app's servers: the hospital directory (area and hospital lists), a hospital's
 * gateway (login, profile, dictionary, reports, monitor details, messages, statistics, version,
 * Qiniu token, recordings) and Qiniu's form upload. One JDK HttpServer on 127.0.0.1, state seeded
 * from /stub/server/seed.json.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Object NONE = new Object();
    private static final String TRACE_MONITORING = "318128942139846656";
    private static final String TRACE_HEART = "316273792135737344";
    private static final String AUDIO_MONITORING = "316273854093996032";
    private static final String AUDIO_HEART = "316273719775604736";

    static class Item { String id; }
    static class Qiniu { String accessKey, secretKey, bucket; }
    static class Area extends Item { String name; List<Area> children; }
    static class Hospital extends Item { String name, city, address, mobile, department; boolean gateway; }
    static class Doctor extends Item { String mobile, pwd, chineseName, hospitalId, departmentName, position, sex, imageUrl; }
    static class Patient extends Item { String name, monitorName, mobile, contactMobile, hospitalId; int age, lmpDays, riskLevel; List<String> riskFactorys; }
    static class Rec extends Item { String type, p, res, desc, doc; int ago, min, base, var, cyc, acc, dec, uc, loss, st, done; boolean auto, noSamples; }
    static class Dict extends Item { String name; int sortId; }
    static class Msg extends Item { String doctorId, businessType, content, code, monitorId; int ago, skipType; boolean readFlag; }
    static class Version extends Item { String versionName, summary; int type, versionCode, forceInstall; }
    static class Seed {
        Qiniu qiniu; String[] fhrRange; int[] scoreRange; List<Area> areas; List<Hospital> hospitals; List<Doctor> doctors;
        List<Patient> patients; List<Rec> records; Map<String, List<Dict>> dictionary; List<Msg> messages; Version version;
    }

    static class Refusal extends RuntimeException {
        final int code;
        Refusal(int code, String message) { super(message); this.code = code; }
    }

    static class Reply {
        final int code; final String type; final byte[] data;
        Reply(int code, String type, byte[] data) { this.code = code; this.type = type; this.data = data; }
    }

    private Seed s;
    private final long t0 = System.currentTimeMillis();
    private final Map<String, Long> begin = new HashMap<>();      // record id -> start ms
    private final Map<String, Long> reported = new HashMap<>();   // record id -> report ms
    private final Map<String, String> locks = new HashMap<>();    // record id -> doctor id
    private final Map<String, String> tokens = new HashMap<>();   // token -> doctor id
    private final Map<String, String> outbox = new HashMap<>();   // mobile/type -> newest code
    private final Map<String, String> unused = new HashMap<>();   // mobile/type -> code not yet used
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer server;

    private StubServer() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Fresh state from the seed, listening on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        return new StubServer();
    }

    /** Back to the seed's state, on the same port. */
    public synchronized void reset() throws IOException {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("/stub/server/seed.json"), UTF_8)) {
            s = GSON.fromJson(in, Seed.class);
        }
        for (Map<String, ?> state : Arrays.asList(begin, reported, locks, tokens, outbox, unused, uploads)) {
            state.clear();
        }
        for (Rec r : s.records) {
            begin.put(r.id, t0 - r.ago * 60000L);
            if (r.doc != null) {
                reported.put(r.id, t0 - r.done * 60000L);
                locks.put(r.id, r.doc);
            }
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void pointAppHere() {
        System.setProperty("app.directory.host", url());
        System.setProperty("app.qiniu.upload.host", "127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The outbox: newest code sent to that mobile with that type, or null. */
    public synchronized String lastCode(String mobile, String type) {
        return outbox.get(mobile + "/" + type);
    }

    public synchronized void setVersion(int versionCode, String versionName, String summary, int forceInstall) {
        s.version.versionCode = versionCode;
        s.version.versionName = versionName;
        s.version.summary = summary;
        s.version.forceInstall = forceInstall;
    }

    /** Every token handed out so far becomes unknown. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** The record's samples are stored as an empty list from now on. */
    public synchronized void dropSamples(String recordId) {
        rec(recordId).noSamples = true;
    }

    /** Read-only views for tests, by record, doctor or message id. */
    public synchronized int reportStatus(String recordId) { return rec(recordId).st; }
    public synchronized String reportResult(String recordId) { return rec(recordId).res; }
    public synchronized String reportDescription(String recordId) { return rec(recordId).desc; }
    public synchronized String lockHolder(String recordId) { return locks.get(recordId); }
    public synchronized String doctorMobile(String doctorId) { return doctor(doctorId).mobile; }
    public synchronized String doctorImageUrl(String doctorId) { return doctor(doctorId).imageUrl; }
    public synchronized String doctorPosition(String doctorId) { return doctor(doctorId).position; }
    public synchronized boolean messageRead(String messageId) { return msg(messageId).readFlag; }
    public synchronized int uploadCount() { return uploads.size(); }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = read(ex.getRequestBody());
            synchronized (this) {
                reply = answer(ex, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
        if (reply == null) {
            reply = new Reply(404, "text/plain", new byte[0]);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        ex.sendResponseHeaders(reply.code, reply.data.length == 0 ? -1 : reply.data.length);
        ex.getResponseBody().write(reply.data);
        ex.close();
    }

    private Reply answer(HttpExchange ex, byte[] body) throws Exception {
        String path = ex.getRequestURI().getRawPath().substring(1);
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (path.isEmpty() && ctype.startsWith("multipart/form-data")) {
            return upload(multipart(body, ctype));
        }
        if (path.matches("audio/\\w+\\.wav")) {
            Rec r = find(s.records, path.substring(6, path.length() - 4));
            return r == null ? null : new Reply(200, "audio/wav", new Trace(r).wav());
        }
        if (path.equals("mobile/v1/doctorApp/doctorLoginByMobileAndPwd") && ex.getRequestMethod().equals("POST")) {
            return json(405, envelope(405, "请求方式不支持", null));
        }
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String text = new String(body, UTF_8);
        if (ctype.contains("json")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            }
        } else if (ctype.contains("urlencoded")) {
            form(text, p);
        }
        try {
            Object content = api(path, ex.getRequestHeaders().getFirst("Authorization"), p);
            return content == NONE ? null : json(200, envelope(200, "成功", content));
        } catch (Refusal e) {
            return json(200, envelope(e.code, e.getMessage(), null));
        }
    }

    private Object api(String path, String auth, Map<String, String> p) throws Exception {
        switch (path) {
            case "mobile/v1/area/getList": return areas(s.areas, p.get("parentId"));
            case "mobile/v1/hospital/getHospital": return hospitals(p.get("city"));
            case "mobile/v1/users/sendVerificationCode": return sendCode(p.get("mobile"), p.get("type"));
            case "mobile/v1/doctorApp/doctorLoginByMobileAndCode": return loginByCode(p.get("mobile"), p.get("checkCode"));
            case "mobile/v1/doctorApp/doctorLoginByMobileAndPwd": return loginByPwd(p.get("mobile"), p.get("pwd"));
            case "mobile/v1/doctorApp/getUserBrief": return brief(me(auth));
            case "mobile/v1/doctorApp/modifyUserBrief": return modifyBrief(me(auth), p);
            case "mobile/v1/users/editePhone": return editPhone(me(auth), p.get("mobile"), p.get("checkCode"));
            case "console/v1/dictionary/getByParentId":
                me(auth);
                List<Dict> dict = s.dictionary.get(p.get("parentId"));
                return page(dict == null ? new ArrayList<>() : dict, p);
            case "mobile/v1/doctorApp/getReportList": return reportList(me(auth), p);
            case "mobile/v1/monitor/getMonitorDetails": return detail(visible(me(auth), p.get("id")));
            case "mobile/v1/doctorApp/checkMonitorDataDetailLock": return lock(me(auth), p.get("id"));
            case "mobile/v1/doctorApp/saveReportResult": return finish(me(auth), p.get("id"), 4, p.get("result"), p.get("description"));
            case "mobile/v1/doctorApp/proposalReport": return finish(me(auth), p.get("reportId"), 5, null, null);
            case "mobile/v1/pushRecord/getPushHistoryOfJG": return messages(me(auth));
            case "mobile/v1/pushRecord/setAlreadyRead": return read(me(auth), p.get("id"));
            case "mobile//v1/doctorApp/getAnalyzesStatisticsByUserId": return statistics(me(auth));
            case "mobile/v1/version/getLastVersion":
                me(auth);
                if (!String.valueOf(s.version.type).equals(p.get("type"))) throw new Refusal(400, "没有该类型的版本");
                return s.version;
            case "console/v1/utils/getQiNiuToken": me(auth); return qiniuToken();
            default: return NONE;
        }
    }

    private Doctor me(String token) {
        String id = token == null ? null : tokens.get(token);
        if (id == null) throw new Refusal(401, "登录已过期，请重新登录");
        return doctor(id);
    }

    private List<Area> areas(List<Area> list, String parentId) {
        if ("0".equals(parentId)) return list;
        for (Area a : list) {
            if (a.id.equals(parentId)) return a.children == null ? new ArrayList<>() : a.children;
            List<Area> found = a.children == null ? null : areas(a.children, parentId);
            if (found != null && !found.isEmpty()) return found;
        }
        return new ArrayList<>();
    }

    private List<Map<String, Object>> hospitals(String city) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Hospital h : s.hospitals) {
            if (!h.city.equals(city)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", h.id);
            m.put("name", h.name);
            m.put("address", h.address);
            m.put("mobile", h.mobile);
            m.put("gatewayAddress", h.gateway ? url() : "");
            m.put("serverAddressH5", h.gateway ? url() : "");
            m.put("status", 1);
            list.add(m);
        }
        return list;
    }

    private Object sendCode(String mobile, String type) {
        boolean known = byMobile(mobile) != null;
        if ("5".equals(type) && !known) throw new Refusal(400, "该手机号未注册");
        if ("4".equals(type) && known) throw new Refusal(400, "该手机号已被使用");
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.put(mobile + "/" + type, code);
        unused.put(mobile + "/" + type, code);
        return null;
    }

    private void useCode(String mobile, String type, String code) {
        if (code == null || !code.equals(unused.get(mobile + "/" + type))) throw new Refusal(400, "验证码错误");
        unused.remove(mobile + "/" + type);
    }

    private Object loginByCode(String mobile, String code) {
        Doctor d = byMobile(mobile);
        if (d == null) throw new Refusal(400, "该手机号未注册");
        useCode(mobile, "5", code);
        return login(d);
    }

    private Object loginByPwd(String mobile, String pwd) {
        Doctor d = byMobile(mobile);
        if (d == null || !d.pwd.equals(pwd)) throw new Refusal(400, "手机号或密码错误");
        return login(d);
    }

    private Object login(Doctor d) {
        String token = new BigInteger(160, random).toString(36);
        tokens.put(token, d.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("chineseName", d.chineseName);
        m.put("mobile", d.mobile);
        m.put("imageUrl", d.imageUrl);
        m.put("token", token);
        return m;
    }

    private Object brief(Doctor d) {
        Hospital h = find(s.hospitals, d.hospitalId);
        List<Rec> done = finished(d, null);
        HashSet<String> patients = new HashSet<>();
        for (Rec r : done) patients.add(r.p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("doctorId", d.id);
        m.put("chineseName", d.chineseName);
        m.put("mobile", d.mobile);
        m.put("imageUrl", d.imageUrl);
        m.put("sex", d.sex);
        m.put("position", d.position);
        m.put("departmentName", d.departmentName);
        m.put("hospitalName", h.name);
        for (Area a : s.areas) {
            for (Area c : a.children) {
                if (c.name.equals(h.city)) m.put("province", a.name);
            }
        }
        m.put("city", h.city);
        m.put("patientNum", String.valueOf(patients.size()));
        m.put("reportNum", String.valueOf(done.size()));
        return m;
    }

    private Object modifyBrief(Doctor d, Map<String, String> p) {
        if (p.containsKey("doctorId") && !d.id.equals(p.get("doctorId"))) throw new Refusal(403, "不能修改其他医生的资料");
        if (p.containsKey("position")) d.position = p.get("position");
        if (p.containsKey("imageUrl")) d.imageUrl = p.get("imageUrl");
        return null;
    }

    private Object editPhone(Doctor d, String mobile, String code) {
        if (byMobile(mobile) != null) throw new Refusal(400, "该手机号已被使用");
        useCode(mobile, "4", code);
        d.mobile = mobile;
        return null;
    }

    private Map<String, Object> page(List<?> all, Map<String, String> p) {
        int num = p.containsKey("pageNum") ? Integer.parseInt(p.get("pageNum")) : 1;
        int size = p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : 10;
        int from = Math.min(all.size(), (num - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", all.subList(from, Math.min(all.size(), from + size)));
        m.put("hasNextPage", from + size < all.size());
        m.put("total", all.size());
        return m;
    }

    private Object reportList(Doctor d, Map<String, String> p) {
        String status = p.get("reportStatus");
        List<Rec> recs = new ArrayList<>();
        for (Rec r : s.records) {
            if (r.type.equals(p.get("monitorType")) && seenBy(d, r) && (status == null || status.equals(String.valueOf(r.st)))) recs.add(r);
        }
        recs.sort(Comparator.comparing((Rec r) -> begin.get(r.id)).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Rec r : recs) {
            Patient pt = find(s.patients, r.p);
            int[] age = gestation(r, pt);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.id);
            m.put("reportId", reportId(r));
            m.put("userId", pt.id);
            m.put("chineseName", pt.name);
            m.put("monitorName", pt.monitorName);
            m.put("mobile", pt.mobile);
            m.put("age", pt.age);
            m.put("imageUrl", "");
            m.put("beginTime", begin.get(r.id));
            m.put("costTime", r.min * 60);
            m.put("reportTimes", String.valueOf(reportTimes(r)));
            m.put("reportTime", time(reported.get(r.id)));
            m.put("week", age[0]);
            m.put("day", age[1]);
            m.put("riskLevel", pt.riskLevel);
            m.put("whetherAutoScore", r.auto);
            if (r.auto) {
                m.put("scores", String.valueOf(sum(scores(r, null))));
                m.put("minValue", s.scoreRange[0]);
                m.put("maxValue", s.scoreRange[1]);
            }
            m.put("result", r.res);
            m.put("reportStatus", r.st);
            m.put("doctorName", r.doc == null ? null : doctor(r.doc).chineseName);
            rows.add(m);
        }
        return page(rows, p);
    }

    private Object detail(Rec r) {
        Patient pt = find(s.patients, r.p);
        int[] age = gestation(r, pt);
        Trace t = new Trace(r);
        boolean heart = r.type.equals("fetal_heart");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", pt.name);
        m.put("mobile", pt.mobile);
        m.put("contactMobile", pt.contactMobile);
        m.put("imageUrl", "");
        m.put("age", String.valueOf(pt.age));
        m.put("week", String.valueOf(age[0]));
        m.put("day", String.valueOf(age[1]));
        Hospital h = find(s.hospitals, pt.hospitalId);
        m.put("hospitalName", h.name);
        m.put("departmentName", h.department);
        m.put("reportId", reportId(r));
        m.put("status", r.st);
        m.put("result", label(r));
        m.put("description", r.desc);
        m.put("docter", r.doc == null ? null : doctor(r.doc).chineseName);
        m.put("costTime", String.format("%02d:00", r.min));
        m.put("beginTime", String.valueOf(begin.get(r.id)));
        m.put("consultTime", time(begin.get(r.id) + r.min * 60000L));
        m.put("evaluationTime", time(reported.get(r.id)));
        m.put("fhrmin", s.fhrRange[0]);
        m.put("fhrmax", s.fhrRange[1]);
        m.put("whetherAutoScore", r.auto ? 1 : 0);
        if (r.auto) {
            Map<String, Object> sc = new LinkedHashMap<>();
            int score = sum(scores(r, sc));
            sc.put("shortVariation", String.format(Locale.ROOT, "%.1f", t.shortVariation()));
            sc.put("accelerate15", String.valueOf(r.acc));
            sc.put("signalLoss", t.lossPercent() + "%");
            sc.put("ucNum", String.valueOf(r.uc));
            sc.put("movementNum", String.valueOf(t.movements()));
            sc.put("classifyResult", score >= 8 ? "I类" : score >= 5 ? "II类" : "III类");
            m.put("monitorScoreRespones", sc);
        }
        m.put("riskFactorys", pt.riskFactorys);
        List<Object> children = new ArrayList<>();
        children.add(property(heart ? TRACE_HEART : TRACE_MONITORING, r.noSamples ? "[]" : t.json()));
        children.add(property(heart ? AUDIO_HEART : AUDIO_MONITORING, url() + "audio/" + r.id + ".wav"));
        Map<String, Object> group = property(r.type, heart ? "胎心" : "胎监");
        group.put("children", children);
        m.put("dataMap", Collections.singletonMap("propertys", Collections.singletonList(group)));
        return m;
    }

    private static Map<String, Object> property(String id, String value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("value", value);
        m.put("children", new ArrayList<>());
        return m;
    }

    /** Fischer-style scores (0 to 2 each) from the record's trace parameters; puts values and scores into out if given. */
    private static int[] scores(Rec r, Map<String, Object> out) {
        int[] sc = {
                r.base >= 120 && r.base <= 160 ? 2 : r.base >= 100 && r.base <= 180 ? 1 : 0,
                r.var >= 10 && r.var <= 30 ? 2 : r.var >= 5 ? 1 : 0,
                r.cyc > 6 ? 2 : r.cyc >= 2 ? 1 : 0,
                r.acc >= 2 ? 2 : r.acc,
                r.dec == 0 ? 2 : r.dec == 1 ? 1 : 0};
        if (out != null) {
            String[] values = {"fetalValue", "variationVle", "cycleValue", "accelerateVle", "slowValue"};
            String[] names = {"fetalScore", "variationScore", "cycleScore", "accelerateScore", "slowScore"};
            int[] v = {r.base, r.var, r.cyc, r.acc, r.dec};
            for (int i = 0; i < 5; i++) {
                out.put(values[i], String.valueOf(v[i]));
                out.put(names[i], sc[i]);
            }
        }
        return sc;
    }

    private static int sum(int[] sc) {
        int n = 0;
        for (int v : sc) n += v;
        return n;
    }

    private static String label(Rec r) {
        if (r.res == null) return null;
        String[] labels = r.type.equals("fetal_heart") ? new String[]{"正常", "异常"} : new String[]{"有反应", "无反应", "正弦曲线", "不满意", "无法判断"};
        return labels[Integer.parseInt(r.res) - 1];
    }

    private Object lock(Doctor d, String id) {
        Rec r = visible(d, id);
        String holder = locks.get(r.id);
        if (holder == null) locks.put(r.id, holder = d.id);
        boolean locked = !holder.equals(d.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isItLocked", locked);
        m.put("statusMessage", locked ? "该报告已被" + doctor(holder).chineseName + "医生锁定处理" : "");
        return m;
    }

    private Object finish(Doctor d, String reportId, int status, String result, String description) {
        Rec r = null;
        for (Rec x : s.records) {
            if (reportId(x).equals(reportId) && seenBy(d, x)) r = x;
        }
        if (r == null) throw new Refusal(400, "报告不存在");
        String holder = locks.get(r.id);
        if (holder != null && !holder.equals(d.id)) throw new Refusal(403, "该报告已被" + doctor(holder).chineseName + "医生锁定处理");
        if (status == 4) {
            int max = r.type.equals("fetal_heart") ? 2 : 5;
            if (result == null || !result.matches("[1-9]") || Integer.parseInt(result) > max) throw new Refusal(400, "报告结果不正确");
            r.res = result;
            r.desc = description;
        }
        r.st = status;
        r.doc = d.id;
        locks.put(r.id, d.id);
        reported.put(r.id, System.currentTimeMillis());
        return null;
    }

    private Object messages(Doctor d) {
        List<Msg> mine = new ArrayList<>();
        for (Msg m : s.messages) {
            if (m.doctorId.equals(d.id)) mine.add(m);
        }
        mine.sort(Comparator.comparingInt(m -> m.ago));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Msg m : mine) {
            Map<String, Object> param = new LinkedHashMap<>();
            param.put("id", m.id);
            param.put("skipType", m.skipType);
            param.put("code", m.code);
            param.put("monitorId", m.monitorId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", m.id);
            row.put("userName", d.chineseName);
            row.put("mobile", d.mobile);
            row.put("type", 3);
            row.put("state", 1);
            row.put("sendTime", time(t0 - m.ago * 60000L));
            row.put("businessType", m.businessType);
            row.put("sendContent", m.content);
            row.put("readFlag", m.readFlag);
            row.put("status", m.readFlag);
            row.put("skipType", m.skipType);
            row.put("monitorId", m.monitorId);
            row.put("pushParam", GSON.toJson(param));
            list.add(row);
        }
        return list;
    }

    private Object read(Doctor d, String id) {
        Msg m = find(s.messages, id);
        if (m == null || !m.doctorId.equals(d.id)) throw new Refusal(400, "消息不存在");
        m.readFlag = true;
        return null;
    }

    private Object statistics(Doctor d) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long day = c.getTimeInMillis();
        c.set(Calendar.DAY_OF_MONTH, 1);
        long month = c.getTimeInMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String type : new String[]{"fetal_monitoring", "fetal_heart"}) {
            int dayNum = 0, monthNum = 0;
            List<Rec> done = finished(d, type);
            for (Rec r : done) {
                long at = reported.get(r.id);
                if (at >= day) dayNum++;
                if (at >= month) monthNum++;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", type.equals("fetal_heart") ? "胎心" : "胎监");
            m.put("dayNum", String.valueOf(dayNum));
            m.put("monthNum", String.valueOf(monthNum));
            m.put("historyNum", String.valueOf(done.size()));
            rows.add(m);
        }
        return rows;
    }

    private Object qiniuToken() throws Exception {
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("scope", s.qiniu.bucket);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(GSON.toJson(policy).getBytes(UTF_8));
        return s.qiniu.accessKey + ":" + sign(encoded) + ":" + encoded;
    }

    private String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(s.qiniu.secretKey.getBytes(UTF_8), "HmacSHA1"));
        return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(UTF_8)));
    }

    /** Qiniu's form upload: checks the token, keeps the "file" part under the given key or its SHA-1. */
    private Reply upload(Map<String, byte[]> form) throws Exception {
        String[] t = form.containsKey("token") ? new String(form.get("token"), UTF_8).split(":") : new String[0];
        if (t.length != 3 || !t[0].equals(s.qiniu.accessKey) || !t[1].equals(sign(t[2]))) return qiniu(401, "error", "bad token");
        // Only the token's access key, signature and deadline are checked. The policy's scope is
        // never compared with a bucket or key here, while Qiniu stores into the bucket that the
        // scope names and refuses keys outside a key-bound scope.
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(t[2]), UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) return qiniu(401, "error", "expired token");
        byte[] file = form.get("file");
        if (file == null) return qiniu(400, "error", "file is empty");
        // The hash, and the key when none is given, are the file's plain hex SHA-1 here. Qiniu's
        // hash is its own etag, a URL-safe Base64 string built from SHA-1, so both values differ
        // from what Qiniu would return.
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) hash.append(String.format("%02x", b));
        String key = form.containsKey("key") ? new String(form.get("key"), UTF_8) : hash.toString();
        // An existing key is simply overwritten here. With a bucket-only scope, Qiniu refuses to
        // replace a key that already holds different content.
        uploads.put(key, file);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("hash", hash.toString());
        return new Reply(200, "application/json", GSON.toJson(m).getBytes(UTF_8));
    }

    private static Reply qiniu(int code, String name, String value) {
        return new Reply(code, "application/json", GSON.toJson(Collections.singletonMap(name, value)).getBytes(UTF_8));
    }

    private static Map<String, byte[]> multipart(byte[] body, String ctype) {
        String boundary = "--" + ctype.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile(" name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !m.find() || m.start() > head) continue;
            parts.put(m.group(1), part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1));
        }
        return parts;
    }

    private List<Rec> finished(Doctor d, String type) {
        List<Rec> list = new ArrayList<>();
        for (Rec r : s.records) {
            if (d.id.equals(r.doc) && (r.st == 4 || r.st == 5) && (type == null || type.equals(r.type))) list.add(r);
        }
        return list;
    }

    private boolean seenBy(Doctor d, Rec r) {
        return find(s.patients, r.p).hospitalId.equals(d.hospitalId);
    }

    private Rec visible(Doctor d, String id) {
        Rec r = find(s.records, id);
        if (r == null || !seenBy(d, r)) throw new Refusal(400, "报告不存在");
        return r;
    }

    private int reportTimes(Rec r) {
        int n = 0;
        for (Rec x : s.records) {
            if (x.p.equals(r.p) && x.type.equals(r.type) && begin.get(x.id) <= begin.get(r.id)) n++;
        }
        return n;
    }

    private int[] gestation(Rec r, Patient pt) {
        int days = pt.lmpDays - (int) ((t0 - begin.get(r.id)) / 86400000L);
        return new int[]{days / 7, days % 7};
    }

    private static String reportId(Rec r) {
        return "R" + r.id;
    }

    private static String time(Long ms) {
        return ms == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private Doctor byMobile(String mobile) {
        for (Doctor d : s.doctors) {
            if (d.mobile.equals(mobile)) return d;
        }
        return null;
    }

    private Doctor doctor(String id) { return find(s.doctors, id); }
    private Rec rec(String id) { return find(s.records, id); }
    private Msg msg(String id) { return find(s.messages, id); }

    private static <T extends Item> T find(List<T> list, String id) {
        for (T t : list) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Reply json(int code, Object body) {
        return new Reply(code, "application/json;charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static Map<String, Object> envelope(int status, String message, Object content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("content", content);
        return m;
    }

    /** A record's trace, one sample every 250 ms (胎监) or 500 ms (胎心), made from its parameters. */
    static class Trace {
        final int step;
        final int[] fhr, toco, fm;

        Trace(Rec r) {
            boolean heart = r.type.equals("fetal_heart");
            step = heart ? 500 : 250;
            int n = r.min * 60000 / step;
            double d = r.min * 60;
            Random rnd = new Random(r.id.hashCode());
            fhr = new int[n];
            toco = new int[n];
            fm = new int[n];
            for (int i = 0; i < n; i++) {
                double t = i * step / 1000.0;
                double f = r.base + r.var / 2.0 * Math.sin(2 * Math.PI * r.cyc * t / 60) + rnd.nextGaussian();
                for (int k = 0; k < r.acc; k++) f += bump(t, d * (k + 0.5) / r.acc, 15, 20);
                for (int k = 0; k < r.dec; k++) f -= bump(t, d * (k + 0.3) / r.dec, 20, 30);
                boolean lost = t >= d * 0.8 && t < d * 0.8 + r.loss;
                fhr[i] = lost ? 0 : (int) Math.round(f);
                if (!heart) {
                    double u = 10 + rnd.nextInt(3);
                    for (int k = 0; k < r.uc; k++) u += bump(t, d * (k + 0.6) / r.uc, 40, 50);
                    toco[i] = (int) Math.round(u);
                }
            }
            for (int k = 0; k < r.acc; k++) fm[Math.max(0, (int) ((d * (k + 0.5) / r.acc - 10) * 1000 / step))] = 1;
        }

        private static double bump(double t, double center, double half, double peak) {
            double x = (t - center) / half;
            return Math.abs(x) < 1 ? peak * Math.pow(Math.cos(Math.PI * x / 2), 2) : 0;
        }

        String json() {
            StringBuilder b = new StringBuilder("[");
            for (int i = 0; i < fhr.length; i++) {
                if (i > 0) b.append(',');
                b.append("{\"fhr1\":").append(fhr[i]).append(",\"toco\":").append(toco[i]).append(",\"fmFlag\":").append(fm[i])
                        .append(",\"tocoFlag\":").append(i == 0 && step == 250 ? 1 : 0).append('}');
            }
            return b.append(']').toString();
        }

        double shortVariation() {
            double sum = 0;
            int n = 0;
            for (int i = 1; i < fhr.length; i++) {
                if (fhr[i] > 0 && fhr[i - 1] > 0) {
                    sum += Math.abs(fhr[i] - fhr[i - 1]);
                    n++;
                }
            }
            return n == 0 ? 0 : sum / n;
        }

        int lossPercent() {
            int n = 0;
            for (int f : fhr) if (f == 0) n++;
            return n * 100 / fhr.length;
        }

        int movements() {
            int n = 0;
            for (int f : fm) n += f;
            return n;
        }

        /** 8 kHz 8-bit mono WAV of the record's length with a click per heartbeat. */
        byte[] wav() {
            int rate = 8000;
            int n = (int) ((long) fhr.length * step * rate / 1000);
            byte[] out = new byte[44 + n];
            ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes(ISO_8859_1)).putInt(36 + n)
                    .put("WAVEfmt ".getBytes(ISO_8859_1)).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate)
                    .putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes(ISO_8859_1)).putInt(n);
            double phase = 0;
            int click = 1000;
            for (int i = 0; i < n; i++) {
                int f = fhr[(int) ((long) i * 1000 / rate / step)];
                if (f >= 50 && f <= 210) {
                    phase += f / 60.0 / rate;
                    if (phase >= 1) {
                        phase -= 1;
                        click = 0;
                    }
                }
                double v = click < 240 ? Math.sin(2 * Math.PI * 180 * click / rate) * Math.exp(-click / 60.0) : 0;
                click++;
                out[44 + i] = (byte) (128 + (int) (100 * v));
            }
            return out;
        }
    }
}
