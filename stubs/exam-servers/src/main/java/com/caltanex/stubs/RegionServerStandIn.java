// Stand-in for the region server (区域服务端) and the school exam data it holds, which 001_exam calls over HTTP
// (RegionSchoolServerImpl, RegionServeTask, ExamInfoServiceImpl). Every call carries sign = "cipherHex.signHex":
// SM2-encrypted with the region's public key, signed with the school's private key. Replies are sealed the other
// way round for the school that called. Keeps the schools' public keys, the region's papers and exam-info rows.
package com.caltanex.stubs;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.HexUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

public class RegionServerStandIn {

    // the key pairs seeded in 001_exam db/data.sql (REGION_PUBLIC_KEY, SCHOOL_PRIVATE_KEY/SCHOOL_PUBLIC_KEY)
    static final SM2 REGION = SmUtil.sm2("06706ad02f3db46e8ca37f8ff008d0e197468a42b2b705c0905feac1575cef71",
            "0454defbabf7f515da6a7972694141515ff9088ff7f414de38bb19fc491d79dfa6dd4a6473a54837e234ded4e87b7e23d9c3837b3aeac897133406fa9b2b201dab");
    static final Map<String, String> SCHOOL_KEYS = Map.of("S001",
            "04c8197e7f6fe1b2640adc315dc70250acbb2f49d88825f1e3e38173a9c30b31b361dd131f5429407abcbbad35ea17303383e46d983ae0dbe4904f76c19d30f748");

    /** schoolCode -> time of its last signed connection check */
    private final Map<String, String> connections = new ConcurrentHashMap<>();
    private final List<JSONObject> papers = new ArrayList<>();
    private final List<JSONObject> examInfos = new ArrayList<>();
    /** schoolCode -> the exams it pushed last */
    private final Map<String, Object> pushed = new ConcurrentHashMap<>();
    /** the region's grades, specialties, notices and subject mappings that schools sync */
    private final JSONObject gradeSpec = JSONUtil.parseObj("{\"grades\":[{\"id\":21,\"code\":\"G1\",\"name\":\"高一\"}],"
            + "\"specialties\":[{\"id\":31,\"code\":\"LK\",\"name\":\"理科\",\"status\":true},{\"id\":32,\"code\":\"WK\",\"name\":\"文科\",\"status\":true}],"
            + "\"notices\":[{\"id\":51,\"title\":\"区域通知\",\"content\":\"期末联考安排\",\"type\":1}],"
            + "\"subjectSpecialtyMappings\":[{\"id\":61,\"subjectId\":3001,\"specialtyId\":31}],\"regionSeeScore\":\"1\"}");

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 9102);
        System.out.println("region server stand-in on port " + (args.length > 0 ? args[0] : "9102"));
    }

    public static HttpServer start(int port) throws IOException {
        return new RegionServerStandIn().serve(port);
    }

    HttpServer serve(int port) throws IOException {
        seed();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = HttpUtil.decodeParamMap(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
        String reply;
        try {
            JSONObject origin = open(q.get("sign"));
            String school = origin.getStr("schoolCode");
            JSONObject query = JSONUtil.parseObj(StrUtil.blankToDefault(origin.getStr("json"), "{}"));
            long current = Long.parseLong(q.getOrDefault("current", "1")), size = Long.parseLong(q.getOrDefault("size", "10"));
            if (path.equals("/school/region/connection")) {
                connections.put(school, DateUtil.now());
                reply = ok(connections.get(school));
            } else if (path.equals("/exam-info-region/push")) {
                pushed.put(school, query.get("exams"));
                reply = ok(String.valueOf(query.getJSONArray("exams").size()));
            } else if (path.equals("/school/region/gradeAndSpec")) {
                reply = ok(seal(school, gradeSpec.toString()));
            } else if (path.equals("/examination-paper-region/page")) {
                reply = ok(seal(school, page(papers.stream().map(p -> p.getJSONObject("paper"))
                        .filter(p -> StrUtil.isEmpty(query.getStr("subjectCode")) || query.getStr("subjectCode").equals(p.getStr("subjectCode")))
                        .filter(p -> like(p, "name", query.getStr("paperName"))).toList(), current, size)));
            } else if (path.startsWith("/examination-paper-region/export/")) {
                String paperId = path.split("/")[3];
                JSONObject paper = papers.stream().filter(p -> paperId.equals(p.getJSONObject("paper").getStr("id"))).findFirst().orElse(null);
                reply = null == paper ? failed("paper " + paperId + " not found") : seal(school, exportOf(paper));
            } else if (path.equals("/exam-info-region/school/tree")) {
                reply = ok(seal(school, tree(query).toString()));
            } else if (path.equals("/exam-info-region/school/info")) {
                List<JSONObject> rows = examInfos.stream().filter(r -> r.getStr("examJobId").equals(query.getStr("examJobId"))
                        && r.getStr("schoolCode").equals(query.getStr("schoolCode")) && r.getStr("specialtyId").equals(query.getStr("specialtyId"))
                        && like(r, "examName", query.getStr("examName")) && like(r, "realName", query.getStr("realName"))
                        && like(r, "studentCode", query.getStr("studentCode")) && like(r, "studyCode", query.getStr("studyCode"))
                        && like(r, "clbumName", query.getStr("clbumName")) && like(r, "specialtyName", query.getStr("specialtyName"))
                        && like(r, "gradeName", query.getStr("gradeName")) && like(r, "subjectName", query.getStr("subjectName"))
                        && like(r, "paperName", query.getStr("paperName")) && fuzzy(r, query.getStr("fuzzySearch"))).toList();
                reply = ok(seal(school, page(rows, current, size)));
            } else if (path.equals("/exam-info-region/subject/rank")) {
                reply = ok(seal(school, page(rank(query), current, size)));
            } else {
                reply = failed("no such path " + path);
            }
        } catch (Exception e) {
            reply = failed(e.toString());
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Decrypts a school's sign and checks it against the public key of the school named inside. */
    public static JSONObject open(String sign) {
        String[] parts = sign.split("\\.");
        byte[] cipher = HexUtil.decodeHex(parts[0]);
        JSONObject origin = JSONUtil.parseObj(StrUtil.utf8Str(REGION.decrypt(cipher, KeyType.PrivateKey)));
        String key = SCHOOL_KEYS.get(origin.getStr("schoolCode"));
        if (null == key || !SmUtil.sm2(null, key).verify(cipher, HexUtil.decodeHex(parts[1]))) {
            throw new IllegalArgumentException("sign check failed for school " + origin.getStr("schoolCode"));
        }
        return origin;
    }

    /** Encrypts {json} for the school and signs it with the region's private key. */
    public static String seal(String schoolCode, String json) {
        byte[] cipher = SmUtil.sm2(null, SCHOOL_KEYS.get(schoolCode)).encrypt(new JSONObject().set("json", json).toString(), StandardCharsets.UTF_8, KeyType.PublicKey);
        return HexUtil.encodeHexStr(cipher) + "." + HexUtil.encodeHexStr(REGION.sign(cipher));
    }

    private static String ok(Object data) {
        return new JSONObject().set("code", 200).set("msg", "操作成功").set("data", data).toString();
    }

    private static String failed(String msg) {
        return new JSONObject().set("code", 500).set("msg", msg).toString();
    }

    private static String page(List<JSONObject> rows, long current, long size) {
        List<JSONObject> records = rows.stream().skip((current - 1) * size).limit(size).toList();
        return new JSONObject().set("records", records).set("total", rows.size()).set("size", size).set("current", current)
                .set("pages", (rows.size() + size - 1) / size).toString();
    }

    private static boolean like(JSONObject row, String key, String value) {
        return StrUtil.isEmpty(value) || StrUtil.contains(row.getStr(key), value);
    }

    private static boolean fuzzy(JSONObject row, String value) {
        return StrUtil.isEmpty(value) || like(row, "realName", value) || like(row, "studentCode", value) || like(row, "studyCode", value);
    }

    /** The paper as the school imports it; topics and their question links get new ids on every export. */
    private static String exportOf(JSONObject stored) {
        JSONObject paper = stored.getJSONObject("paper");
        JSONArray topics = new JSONArray(), links = new JSONArray(), questions = new JSONArray();
        for (Object t : stored.getJSONArray("topics")) {
            JSONObject topic = (JSONObject) t;
            long topicId = IdUtil.getSnowflakeNextId();
            topics.add(new JSONObject().set("id", topicId).set("examinationPaperId", paper.get("id")).set("name", topic.get("name"))
                    .set("des", topic.get("des")).set("sort", topic.get("sort")));
            int sort = 1;
            for (Object o : topic.getJSONArray("questions")) {
                JSONObject question = (JSONObject) o;
                links.add(new JSONObject().set("id", IdUtil.getSnowflakeNextId()).set("examinationTopicId", topicId)
                        .set("questionId", question.getJSONObject("question").get("id")).set("point", question.get("point")).set("sort", sort++));
                questions.add(new JSONObject().set("question", question.get("question")).set("optionList", question.get("optionList")));
            }
        }
        return new JSONObject().set("paper", paper).set("topicList", topics).set("topicQuestionList", links).set("questionList", questions).toString();
    }

    /** School -> grade -> specialty of one exam job, from its exam-info rows. */
    private JSONArray tree(JSONObject query) {
        List<JSONObject> rows = examInfos.stream().filter(r -> r.getStr("examJobId").equals(query.getStr("examJobId"))
                && (StrUtil.isEmpty(query.getStr("schoolCode")) || r.getStr("schoolCode").equals(query.getStr("schoolCode")))).toList();
        return nodes(rows, "schoolCode", "schoolName", s -> nodes(s, "gradeId", "gradeName", g -> nodes(g, "specialtyId", "specialtyName", null)));
    }

    private static JSONArray nodes(List<JSONObject> rows, String id, String name, Function<List<JSONObject>, JSONArray> children) {
        JSONArray nodes = new JSONArray();
        rows.stream().collect(Collectors.groupingBy(r -> r.getStr(id), LinkedHashMap::new, Collectors.toList())).forEach((key, group) ->
                nodes.add(new JSONObject().set("id", key).set("name", group.get(0).getStr(name))
                        .set("children", null == children ? new JSONArray() : children.apply(group))));
        return nodes;
    }

    /**
     * Per student and subject of the exam job: summed scores and their ranks (1 + number of higher sums) in the
     * job, school, grade, specialty and class; then the school and the optional filters pick the rows.
     */
    private List<JSONObject> rank(JSONObject query) {
        Map<String, List<JSONObject>> byStudent = examInfos.stream().filter(r -> r.getStr("examJobId").equals(query.getStr("examJobId")))
                .collect(Collectors.groupingBy(r -> r.getStr("userId") + "/" + r.getStr("subjectId"), LinkedHashMap::new, Collectors.toList()));
        List<JSONObject> sums = new ArrayList<>();
        byStudent.values().forEach(g -> {
            JSONObject r = g.get(0);
            sums.add(new JSONObject().set("exam_job_id", r.get("examJobId")).set("exam_job_name", r.get("examJobName"))
                    .set("school_code", r.get("schoolCode")).set("school_name", r.get("schoolName")).set("grad_id", r.get("gradeId"))
                    .set("grad_name", r.get("gradeName")).set("spe_id", r.get("specialtyId")).set("spe_name", r.get("specialtyName"))
                    .set("clbum_id", r.get("clbumId")).set("clbum_name", r.get("clbumName")).set("s_id", r.get("subjectId"))
                    .set("s_name", r.get("subjectName")).set("user_id", r.get("userId")).set("real_name", r.get("realName"))
                    .set("student_code", r.get("studentCode")).set("id_no", r.get("idNo")).set("mobile", r.get("mobile"))
                    .set("sum_objective_score", g.stream().mapToInt(x -> x.getInt("objectiveScore")).sum())
                    .set("sum_subjective_score", g.stream().mapToInt(x -> x.getInt("subjectiveScore")).sum())
                    .set("sum_user_score", g.stream().mapToInt(x -> x.getInt("userScore")).sum()));
        });
        for (JSONObject s : sums) {
            s.set("exam_job_rank", rankIn(sums, s, "s_id"));
            s.set("school_rank", rankIn(sums, s, "s_id", "school_code"));
            s.set("grad_rank", rankIn(sums, s, "s_id", "school_code", "grad_id"));
            s.set("spe_rank", rankIn(sums, s, "s_id", "school_code", "spe_id"));
            s.set("clbum_rank", rankIn(sums, s, "s_id", "clbum_id"));
        }
        return sums.stream().filter(s -> s.getStr("school_code").equals(query.getStr("schoolCode"))
                        && (StrUtil.isEmpty(query.getStr("subjectId")) || s.getStr("s_id").equals(query.getStr("subjectId")))
                        && (StrUtil.isEmpty(query.getStr("userId")) || s.getStr("user_id").equals(query.getStr("userId")))
                        && like(s, "grad_name", query.getStr("gardName")) && like(s, "clbum_name", query.getStr("clbumName"))
                        && like(s, "real_name", query.getStr("realName")) && like(s, "spe_name", query.getStr("speName"))
                        && (StrUtil.isEmpty(query.getStr("fuzzySearch")) || like(s, "real_name", query.getStr("fuzzySearch"))
                        || like(s, "student_code", query.getStr("fuzzySearch"))))
                .sorted(Comparator.comparing((JSONObject s) -> s.getStr("s_id")).thenComparing(s -> -s.getInt("sum_user_score"))).toList();
    }

    private static String rankIn(List<JSONObject> sums, JSONObject s, String... same) {
        return String.valueOf(1 + sums.stream().filter(o -> o.getInt("sum_user_score") > s.getInt("sum_user_score"))
                .filter(o -> Arrays.stream(same).allMatch(k -> o.getStr(k).equals(s.getStr(k)))).count());
    }

    /** The region's papers and the exam-info rows two schools pushed for exam job 9001. */
    private void seed() {
        papers.add(paper(7001, "高一数学期末卷", "SX", new Object[][]{
                {"一、选择题", 7101, "RGN-SX-0001", "1 + 1 = ?", "01", new String[]{"2", "3"}},
                {"一、选择题", 7102, "RGN-SX-0002", "2 x 3 = ?", "01", new String[]{"6", "5"}},
                {"二、判断题", 7103, "RGN-SX-0003", "0 是偶数", "03", new String[]{"对", "错"}}}));
        papers.add(paper(7002, "高一语文期末卷", "YW", new Object[][]{
                {"一、选择题", 7201, "RGN-YW-0001", "《静夜思》的作者是?", "01", new String[]{"李白", "杜甫"}}}));
        String[][] students = { // school, school name, class id, class, specialty id, specialty, user id, name, student code
                {"S001", "第一中学", "41", "高一1班", "31", "理科", "501", "张三", "G2024001"},
                {"S001", "第一中学", "41", "高一1班", "31", "理科", "502", "李四", "G2024002"},
                {"S001", "第一中学", "42", "高一2班", "32", "文科", "503", "王五", "G2024003"},
                {"S002", "第二中学", "43", "高一1班", "31", "理科", "601", "赵六", "G2024101"},
                {"S002", "第二中学", "43", "高一1班", "31", "理科", "602", "钱七", "G2024102"}};
        int[][] scores = {{40, 45, 50, 38}, {35, 30, 42, 40}, {30, 28, 48, 45}, {45, 50, 30, 25}, {20, 22, 44, 41}}; // objective/subjective per subject
        String[][] subjects = {{"11", "数学", "7001", "高一数学期末卷"}, {"12", "语文", "7002", "高一语文期末卷"}};
        for (int i = 0; i < students.length; i++) {
            String[] st = students[i];
            for (int j = 0; j < subjects.length; j++) {
                String[] su = subjects[j];
                examInfos.add(new JSONObject().set("id", 80000 + i * 10 + j).set("examJobId", 9001).set("examJobName", "2024春季期末联考")
                        .set("schoolCode", st[0]).set("schoolName", st[1]).set("examId", 8100 + j).set("examName", su[1] + "期末考试")
                        .set("subjectId", Long.valueOf(su[0])).set("subjectName", su[1]).set("paperId", Long.valueOf(su[2])).set("paperName", su[3])
                        .set("gradeId", 21).set("gradeName", "高一").set("specialtyId", Long.valueOf(st[4])).set("specialtyName", st[5])
                        .set("clbumId", Long.valueOf(st[2])).set("clbumName", st[3]).set("userId", Long.valueOf(st[6])).set("realName", st[7])
                        .set("studentCode", st[8]).set("studyCode", "X" + st[8]).set("idNo", "11010120080101" + st[6] + "0")
                        .set("mobile", "13800000" + st[6]).set("objectiveScore", scores[i][2 * j]).set("subjectiveScore", scores[i][2 * j + 1])
                        .set("userScore", scores[i][2 * j] + scores[i][2 * j + 1])
                        .set("startTime", "2024-06-2" + j + "T08:00:00").set("endTime", "2024-06-2" + j + "T10:00:00"));
            }
        }
    }

    /** questions: {topic, id, code, content, type, options (the first one right)} */
    private static JSONObject paper(long id, String name, String subjectCode, Object[][] questions) {
        JSONArray topics = new JSONArray();
        for (Object[] q : questions) {
            JSONObject topic = topics.stream().map(t -> (JSONObject) t).filter(t -> t.getStr("name").equals(q[0])).findFirst().orElseGet(() -> {
                JSONObject t = new JSONObject().set("name", q[0]).set("des", q[0]).set("sort", topics.size() + 1).set("questions", new JSONArray());
                topics.add(t);
                return t;
            });
            JSONArray options = new JSONArray();
            String[] texts = (String[]) q[5];
            for (int i = 0; i < texts.length; i++) {
                options.add(new JSONObject().set("id", (Integer) q[1] * 10 + i).set("quId", q[1]).set("content", texts[i]).set("isRight", i == 0 ? 1 : 0).set("sort", i + 1));
            }
            topic.getJSONArray("questions").add(new JSONObject().set("point", 5)
                    .set("question", new JSONObject().set("id", q[1]).set("code", q[2]).set("quType", q[4]).set("difficulty", 1)
                            .set("content", q[3]).set("source", 1).set("approveStatus", 1)).set("optionList", options));
        }
        return new JSONObject().set("paper", new JSONObject().set("id", id).set("name", name).set("subjectCode", subjectCode)
                .set("examMinuteDuration", 90)).set("topics", topics);
    }
}
