// Stands in for the app's backend, which can't be had here: its data, seeded from seed.json, and the items its answers carry.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * All data lives in one JSON tree (the seed plus what requests add); per-user data is keyed by
 * account id. A user's single student id stands for him in every class he joins.
 */
class State {

    final JSONObject db;
    /** session id -> account id ("" while nobody has logged in on it) */
    final Map<String, String> sessions = new HashMap<>();
    /** served path -> uploaded image */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** keyname + ":" + phone -> the SMS code last sent */
    final Map<String, String> smsCodes = new HashMap<>();

    State() {
        try {
            db = JSON.parseObject(new String(BackendServer.readAll(BackendServer.class.getResourceAsStream("seed.json")),
                    StandardCharsets.UTF_8));
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed.json missing beside " + BackendServer.class.getName(), e);
        }
        // Records added to the seed's lists at each (re)seed, e.g. a newer app version: {"versions":[{...}]}.
        JSONObject added = JSON.parseObject(System.getProperty("backend.seed.add", "{}"));
        for (String name : added.keySet()) {
            list(name).addAll(added.getJSONArray(name));
        }
    }

    // ---- lookups ----

    JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return a;
    }

    List<JSONObject> where(String list, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < list(list).size(); i++) {
            JSONObject o = list(list).getJSONObject(i);
            if (value != null && value.equals(o.getString(field))) {
                out.add(o);
            }
        }
        return out;
    }

    JSONObject find(String list, String field, String value) {
        List<JSONObject> all = where(list, field, value);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The account behind any of its ids (user, account or student id). */
    JSONObject account(String anyId) {
        if (blank(anyId)) {
            return null;
        }
        for (String f : new String[]{"accountid", "studentid", "userid"}) {
            JSONObject a = find("accounts", f, anyId);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /** The caller: the session's account, else the account the posted ids name. */
    JSONObject caller(String sid, JSONObject pd) {
        JSONObject a = account(sessions.get(sid));
        for (String f : new String[]{"accountid", "accid", "studentid", "userid"}) {
            if (a == null) {
                a = account(pd.getString(f));
            }
        }
        return a;
    }

    String newSession(String accountId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, accountId);
        return sid;
    }

    JSONObject member(JSONObject acct, String classId) {
        if (acct == null) {
            return null;
        }
        for (JSONObject m : where("members", "classid", classId)) {
            if (acct.getString("studentid").equals(m.getString("studentid"))) {
                return m;
            }
        }
        return null;
    }

    List<JSONObject> memberships(JSONObject acct) {
        return acct == null ? new ArrayList<>() : where("members", "studentid", acct.getString("studentid"));
    }

    JSONObject mine(String list, JSONObject acct, String field, String value) {
        if (acct == null) {
            return null;
        }
        for (JSONObject o : where(list, field, value)) {
            if (acct.getString("accountid").equals(o.getString("accountid"))) {
                return o;
            }
        }
        return null;
    }

    // ---- courses and progress ----

    int videoSeconds(String vid) {
        JSONObject v = find("videos", "vid", vid);
        if (v == null) {
            return 0;
        }
        int secs = 0;
        for (String part : v.getString("duration").split(":")) {
            secs = secs * 60 + Integer.parseInt(part.trim());
        }
        return secs;
    }

    int courseSeconds(JSONObject course) {
        int secs = videoSeconds(course.getString("teachervideo"));
        return secs > 0 ? secs : videoSeconds(course.getString("audio_url"));
    }

    /** Seconds watched: the sum over play sessions of each session's furthest watch time. */
    static int watched(JSONObject record) {
        int sum = 0;
        JSONObject sessions = record == null ? null : record.getJSONObject("sessions");
        if (sessions != null) {
            for (String k : sessions.keySet()) {
                sum += sessions.getIntValue(k);
            }
        }
        return sum;
    }

    /** Share of the course watched (not where the player stands: a jump to the end is no study). */
    int percent(JSONObject acct, JSONObject course) {
        JSONObject r = mine("records", acct, "coursewareid", course.getString("id"));
        int total = courseSeconds(course);
        if (r == null || total <= 0) {
            return 0;
        }
        return (int) Math.min(100, watched(r) * 100L / total);
    }

    boolean finished(JSONObject acct, JSONObject course) {
        return percent(acct, course) >= 100;
    }

    List<JSONObject> classCourses(JSONObject cls, String category) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray cs = cls.getJSONArray("courses");
        for (int i = 0; cs != null && i < cs.size(); i++) {
            JSONObject c = find("courses", "id", cs.getJSONObject(i).getString("coursewareid"));
            if (c != null && (category == null || category.equals(cs.getJSONObject(i).getString("category")))) {
                out.add(c);
            }
        }
        return out;
    }

    /** "0" required or "1" elective: the course's category in the class. */
    static String categoryIn(JSONObject cls, String courseId) {
        JSONArray cs = cls.getJSONArray("courses");
        for (int i = 0; cs != null && i < cs.size(); i++) {
            if (courseId.equals(cs.getJSONObject(i).getString("coursewareid"))) {
                return cs.getJSONObject(i).getString("category");
            }
        }
        return null;
    }

    String grade(JSONObject course) {
        List<JSONObject> all = where("appraisals", "coursewareid", course.getString("id"));
        double sum = 0;
        for (JSONObject a : all) {
            sum += a.getDoubleValue("rate");
        }
        return all.isEmpty() ? "0" : num(Math.round(sum / all.size() * 10) / 10.0);
    }

    /** A courseware as the lists and the player read it. */
    JSONObject courseItem(JSONObject c, JSONObject acct) {
        String id = c.getString("id");
        int secs = courseSeconds(c);
        JSONObject record = mine("records", acct, "coursewareid", id);
        StringBuilder teachers = new StringBuilder();
        for (JSONObject t : teachers(c)) {
            teachers.append(teachers.length() > 0 ? "、" : "").append(t.getString("name"));
        }
        JSONObject suite = new JSONObject(true);
        suite.put("coursewareid", id);
        suite.put("coursewarename", c.getString("name"));
        suite.put("realduration", secs);
        suite.put("suitesort", "1");
        suite.put("shortname", "高清");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("coursewareid", id);
        o.put("name", c.getString("name"));
        o.put("coursewarename", c.getString("name"));
        o.put("title", c.getString("name"));
        o.put("coursecode", c.getString("coursecode"));
        o.put("teachersname", teachers.toString());
        o.put("description", c.getString("description"));
        o.put("comment", c.getString("comment"));
        o.put("imagephoto", c.getString("imagephoto"));
        o.put("teachervideo", c.getString("teachervideo"));
        o.put("audio_url", c.getString("audio_url"));
        o.put("duration", (secs + 59) / 60);
        o.put("realduration", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
        o.put("teachtime", c.getString("teachtime"));
        o.put("source", c.getString("source"));
        o.put("clickrate", String.valueOf(c.getIntValue("clickrate")));
        o.put("grade", grade(c));
        o.put("gradecount", String.valueOf(where("appraisals", "coursewareid", id).size()));
        o.put("studytime", num(c.getDoubleValue("credit")));
        o.put("ifenablecomment", c.getIntValue("ifenablecomment"));
        o.put("suitejson", "[" + suite.toJSONString() + "]");
        o.put("starttime", c.getString("createdtime"));
        if (acct != null) {
            o.put("studentid", acct.getString("studentid"));
            o.put("playpercentage", percent(acct, c) + "%");
            o.put("isfinished", finished(acct, c) ? "1" : "0");
            o.put("isplaycompletion", finished(acct, c) ? "1" : "0");
            o.put("lastplaytime", record == null ? "" : String.valueOf(record.getIntValue("position")));
            o.put("lasttime", record == null ? "" : record.getString("lastdate"));
            o.put("ifcollectedcourse", mine("collections", acct, "coursewareid", id) != null ? "1" : "0");
            o.put("isappraised", mine("appraisals", acct, "coursewareid", id) != null ? "1" : "0");
            o.put("ifwaitcourse", mine("waitlist", acct, "coursewareid", id) != null ? 1 : 0);
        } else {
            o.put("ifcollectedcourse", "0");
            o.put("isappraised", "0");
        }
        return o;
    }

    List<JSONObject> teachers(JSONObject course) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray ids = course.getJSONArray("teacherids");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject t = find("teachers", "id", ids.getString(i));
            if (t != null) {
                out.add(t);
            }
        }
        return out;
    }

    // ---- classes and topics ----

    double credits(JSONObject acct, JSONObject cls, String category, boolean onlyFinished) {
        double sum = 0;
        for (JSONObject c : classCourses(cls, category)) {
            if (!onlyFinished || finished(acct, c)) {
                sum += c.getDoubleValue("credit");
            }
        }
        return sum;
    }

    int finishedCount(JSONObject acct, List<JSONObject> courses) {
        int n = 0;
        for (JSONObject c : courses) {
            n += finished(acct, c) ? 1 : 0;
        }
        return n;
    }

    double finishedShare(JSONObject acct, JSONObject cls) {
        List<JSONObject> all = classCourses(cls, null);
        return all.isEmpty() ? 0 : Math.round(finishedCount(acct, all) * 100.0 / all.size()) / 100.0;
    }

    boolean ended(JSONObject cls) {
        return cls.getString("endtime").compareTo(today()) < 0;
    }

    /** A class or topic as the lists read it. */
    JSONObject classItem(JSONObject cls, JSONObject acct) {
        String id = cls.getString("id");
        JSONObject m = member(acct, id);
        String share = num(finishedShare(acct, cls));
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("classid", id);
        o.put("name", cls.getString("name"));
        o.put("classname", cls.getString("name"));
        o.put("coursecode", cls.getString("code"));
        o.put("image_servername", cls.getString("image_servername"));
        o.put("starttime", cls.getString("starttime"));
        o.put("endtime", cls.getString("endtime"));
        o.put("ifmustclass", cls.getIntValue("ifmustclass"));
        o.put("category", cls.getIntValue("topic") == 1 ? "1" : "0");
        o.put("signnumber", String.valueOf(where("members", "classid", id).size()));
        o.put("requiredpassmark", cls.getDoubleValue("requiredpassmark"));
        o.put("electivepassmark", cls.getDoubleValue("electivepassmark"));
        o.put("requiredstudytime", credits(acct, cls, "0", false));
        o.put("electivestudytime", credits(acct, cls, "1", false));
        o.put("requirecount", String.valueOf(classCourses(cls, "0").size()));
        o.put("electivecount", String.valueOf(classCourses(cls, "1").size()));
        if (acct != null) {
            o.put("studentid", acct.getString("studentid"));
            o.put("ifsignup", m != null ? "1" : "0");
            o.put("ifsignupclass", m != null ? "1" : "0");
            o.put("signstatus", m == null ? 0 : m.getIntValue("signstatus"));
            o.put("graduatestatus", m == null ? 0 : m.getIntValue("graduatestatus"));
            o.put("requiredscore", credits(acct, cls, "0", true));
            o.put("electivescore", credits(acct, cls, "1", true));
            o.put("requiredfinishedstudytime", credits(acct, cls, "0", true));
            o.put("electivefinishedstudytime", credits(acct, cls, "1", true));
            o.put("finishedpercent", share);
            o.put("finishprogress", share);
            o.put("progress", share);
            o.put("schedulecomp", finishedShare(acct, cls));
        }
        return o;
    }

    List<JSONObject> attempts(JSONObject acct, String classId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : where("examattempts", "classid", classId)) {
            if (acct != null && acct.getString("studentid").equals(a.getString("studentid"))) {
                out.add(a);
            }
        }
        return out;
    }

    static double best(List<JSONObject> attempts) {
        double best = 0;
        for (JSONObject a : attempts) {
            best = Math.max(best, a.getDoubleValue("examscore"));
        }
        return best;
    }

    /** The class card (HomeClassBean). */
    JSONObject homeClass(JSONObject cls, JSONObject acct) {
        String id = cls.getString("id");
        JSONObject m = member(acct, id);
        int senses = 0;
        int afterSenses = 0;
        int senseStatus = 0;
        for (JSONObject f : where("feelings", "classid", id)) {
            if (acct != null && acct.getString("accountid").equals(f.getString("accountid"))) {
                if ("sense".equals(f.getString("kind"))) {
                    senses++;
                    senseStatus = f.getIntValue("status");
                } else {
                    afterSenses++;
                }
            }
        }
        int seconds = 0;
        for (JSONObject c : classCourses(cls, null)) {
            seconds += watched(mine("records", acct, "coursewareid", c.getString("id")));
        }
        List<JSONObject> attempts = attempts(acct, id);
        JSONObject exam = cls.getJSONObject("exam");
        int examPass = exam == null ? 0 : exam.getIntValue("exampass");
        double required = credits(acct, cls, "0", true);
        double elective = credits(acct, cls, "1", true);
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("classid", id);
        o.put("classname", cls.getString("name"));
        o.put("studentid", acct == null ? "" : acct.getString("studentid"));
        o.put("image_servername", cls.getString("image_servername"));
        o.put("starttime", cls.getString("starttime"));
        o.put("endtime", cls.getString("endtime"));
        o.put("graduatedays", Math.max(0, daysUntil(cls.getString("endtime"))));
        o.put("graduatestatus", m == null ? 0 : m.getIntValue("graduatestatus"));
        o.put("signstatus", m == null ? 0 : m.getIntValue("signstatus"));
        o.put("assessment", cls.getString("assessment"));
        o.put("requiredscore", required);
        o.put("requiredpassmark", cls.getDoubleValue("requiredpassmark"));
        o.put("electivescore", elective);
        o.put("electivepassmark", cls.getDoubleValue("electivepassmark"));
        o.put("requiredtotalscore", (int) Math.round(credits(acct, cls, "0", false)));
        o.put("electivetotalscore", (int) Math.round(credits(acct, cls, "1", false)));
        o.put("stutotalscore", num(required + elective));
        o.put("totalstudytime", seconds);
        o.put("finishedpercent", finishedShare(acct, cls));
        o.put("studentcount", cls.getIntValue("sensecount"));
        o.put("sensecount", senses);
        o.put("senstatus", senseStatus);
        o.put("learningsensecount", cls.getIntValue("learningsensecount"));
        o.put("mylearningsensecount", afterSenses);
        o.put("classlearningsensecount", where("feelings", "classid", id).size());
        o.put("examcount", attempts.size());
        o.put("examscore", (int) best(attempts));
        o.put("exampass", examPass);
        o.put("isexampass", !attempts.isEmpty() && best(attempts) >= examPass ? 1 : 0);
        o.put("scoresubmit", m == null ? 0 : m.getIntValue("scoresubmit"));
        return o;
    }

    // ---- the video cloud (what the player stand-in asks for) ----

    /** JSON for uc/video/get and uc/exam/get, the file path for uc/video/file, null if unknown. */
    Object video(String path, String query) {
        Map<String, String> q = new HashMap<>();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            String[] p = kv.split("=", 2);
            try {
                q.put(p[0], p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        JSONObject v = find("videos", "vid", q.get("vid"));
        if (v == null) {
            return null;
        }
        switch (path) {
            case "uc/video/get":
                long size = fileSize(v.getString("file"));
                JSONObject o = new JSONObject(true);
                o.put("vid", v.getString("vid"));
                o.put("duration", v.getString("duration"));
                o.put("status", v.getIntValue("status"));
                o.put("interactive", v.getBooleanValue("interactive"));
                o.put("filesize", new long[]{size, size, size});
                return o;
            case "uc/exam/get":
                JSONArray questions = new JSONArray();
                for (int i = 0; i < v.getJSONArray("questions").size(); i++) {
                    JSONObject question = (JSONObject) v.getJSONArray("questions").getJSONObject(i).clone();
                    question.put("vid", v.getString("vid"));
                    questions.add(question);
                }
                return questions;
            case "uc/video/file":
                int bitrate = q.containsKey("bitrate") ? Integer.parseInt(q.get("bitrate")) : 1;
                return bitrate >= 1 && bitrate <= 3 ? v.getString("file") : null;
            default:
                return null;
        }
    }

    private static long fileSize(String path) {
        try (InputStream in = BackendServer.class.getResourceAsStream(path)) {
            return in == null ? 0 : BackendServer.readAll(in).length;
        } catch (IOException e) {
            return 0;
        }
    }

    // ---- small helpers ----

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static long daysUntil(String date) {
        try {
            return (new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() - System.currentTimeMillis()) / 86400000L + 1;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A number as text without a needless ".0" (1.0 -> "1", 1.5 -> "1.5"). */
    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
