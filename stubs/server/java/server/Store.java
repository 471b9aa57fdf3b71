// Stands in for the app's HTTP server: the in-memory store, seeded from stubs/server/seed.json.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the server's data in memory: load() reads a JSON seed with Gson from the path in the
 * longbao.seed system property (stubs/server/seed.json if unset), then gives each runtime-only
 * collection a fresh empty instance and restarts the id counter at 1000, so the first newId("x")
 * call returns "x1001". Lookups scan their list in order and return the first match or null.
 * resourcesOf sorts by episode. collect and collectCount treat a null resourceId as a collect of
 * the whole special and otherwise match by resource, with collect also filtering by playType when
 * one is given. Messages whose memberId is "*" are visible to every member.
 */
class Store {

    static class StartupPage { String image; int time; }

    static class Notice { String id, noticeType, image, jumpSpecialId, content, time; }

    static class Commission { String total, one, two; double totalRate, twoRate; }

    static class Category { String id, name, subheading, introduce, bright, parentId; }

    static class Anchor { String id, name, introduction; }

    static class Special {
        String id, name, subheading, categoryId, anchorId, teacherId, playVolume, describe, introduce, slogan;
        int price;
        boolean slider, pmr, ad, cs, words;
    }

    static class Resource {
        String id, specialId, name, audition, audioDuration, videoDuration, playVolume, subTitle, introduction, content;
        int episode;
        boolean audio, video, ft, popular;
    }

    static class Member {
        String id, mobile, password, name, deviceId, firstLogin, codeDownload, agentNumber, headImage;
        int kCoin, giftCoin;
        boolean teacher, giftTaken;
    }

    static class Agent {
        String id, memberId, parentId, rank, status, realName, certificate, mobile, mail, openingBank, bankCard, address,
                justUrl, backUrl, reason, updateTime;
    }

    static class Purchase { String memberId, specialId, time; int kCoin, giftCoin; }

    static class Code { String code; int faceValue; boolean used; }

    static class Message { String id, memberId, name, content, time; }

    static class Comment {
        String id, targetId, memberId, content, time, replay, replayTime;
        List<String> likes = new ArrayList<>();
    }

    static class Word {
        String id, name, firstCharacter, part, surplusNum, drawNum, baseType, schoolClass, isOfficial, canTry, voiceFocus,
                explains, story, wordsSourceContent, wordsSourceEx, smType, blongCharacter, tyr, audio1Content, audio2Content;
        List<String> types = new ArrayList<>();
    }

    static class Base { String id, name, sort, type, firstWord, characterNum; }

    static class Common { String id, commoonType, wordsType, descripContent, status; }

    static class Blow { String id, schoolClass, rangeStart, rangeEnd; }

    // Seed file fields (Gson fills them by name).
    String latestVersion, updateLog;
    StartupPage startupPage;
    Notice notice;
    int giftKCoin;
    Commission commission;
    List<Integer> coinOptions = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Anchor> anchors = new ArrayList<>();
    List<Special> specials = new ArrayList<>();
    List<Resource> resources = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    List<Agent> agents = new ArrayList<>();
    List<Purchase> purchases = new ArrayList<>();
    List<Code> codes = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Comment> evaluates = new ArrayList<>();
    List<Comment> leaveMessages = new ArrayList<>();
    List<Word> words = new ArrayList<>();
    List<Base> wordsBase = new ArrayList<>();
    List<Common> wordsCommon = new ArrayList<>();
    List<Blow> blow = new ArrayList<>();

    // Runtime state (not in the seed).
    static class Sms { String code, verifyCode; }

    static class Collect { String id, memberId, specialId, resourceId, playType, time; }

    static class History { String id, memberId, specialId, resourceId, playType, time; }

    static class Order { String outTradeNo, memberId, payType, time; int cashAmt, coinAmt; boolean paid; }

    transient Map<String, Sms> sms = new HashMap<>();
    transient Map<String, Long> smsSent = new HashMap<>();      // mobile -> when its last SMS code was sent
    transient Map<String, Integer> captchas = new HashMap<>();  // mobile -> gap x of the slider captcha it was shown
    transient Set<String> signedOut = new HashSet<>();          // memberIds whose sessions a logout "*" ended
    transient List<Collect> collects = new ArrayList<>();
    transient List<String[]> subs = new ArrayList<>();          // {memberId, specialId, time}
    transient List<History> history = new ArrayList<>();
    transient List<Order> orders = new ArrayList<>();
    transient Map<String, List<String>> readMessages = new HashMap<>(); // memberId -> read message ids
    transient Map<String, byte[]> uploads = new LinkedHashMap<>();      // path under /images/ -> bytes
    transient int popularBatch;
    transient AtomicLong ids = new AtomicLong(1000);

    static Store load() throws IOException {
        Path path = Paths.get(System.getProperty("longbao.seed", "stubs/server/seed.json"));
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            Store store = new Gson().fromJson(reader, Store.class);
            store.sms = new HashMap<>();
            store.smsSent = new HashMap<>();
            store.captchas = new HashMap<>();
            store.signedOut = new HashSet<>();
            store.collects = new ArrayList<>();
            store.subs = new ArrayList<>();
            store.history = new ArrayList<>();
            store.orders = new ArrayList<>();
            store.readMessages = new HashMap<>();
            store.uploads = new LinkedHashMap<>();
            store.ids = new AtomicLong(1000);
            return store;
        }
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    Member member(String id) {
        for (Member m : members) if (m.id.equals(id)) return m;
        return null;
    }

    Member memberByMobile(String mobile) {
        for (Member m : members) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    Special special(String id) {
        for (Special s : specials) if (s.id.equals(id)) return s;
        return null;
    }

    Resource resource(String id) {
        for (Resource r : resources) if (r.id.equals(id)) return r;
        return null;
    }

    Category category(String id) {
        for (Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }

    Anchor anchor(String id) {
        for (Anchor a : anchors) if (a.id.equals(id)) return a;
        return null;
    }

    Agent agent(String id) {
        for (Agent a : agents) if (a.id.equals(id)) return a;
        return null;
    }

    Agent agentOfMember(String memberId) {
        for (Agent a : agents) if (a.memberId.equals(memberId)) return a;
        return null;
    }

    Special wordsSpecial() {
        for (Special s : specials) if (s.words) return s;
        return null;
    }

    List<Resource> resourcesOf(String specialId) {
        List<Resource> list = new ArrayList<>();
        for (Resource r : resources) if (r.specialId.equals(specialId)) list.add(r);
        list.sort((a, b) -> Integer.compare(a.episode, b.episode));
        return list;
    }

    boolean bought(String memberId, String specialId) {
        if (memberId == null) return false;
        for (Purchase p : purchases) if (p.memberId.equals(memberId) && p.specialId.equals(specialId)) return true;
        return false;
    }

    boolean subscribed(String memberId, String specialId) {
        for (String[] s : subs) if (s[0].equals(memberId) && s[1].equals(specialId)) return true;
        return false;
    }

    /** A collect of a whole special has resourceId null; of a track, its resourceId and playType. */
    Collect collect(String memberId, String specialId, String resourceId, String playType) {
        for (Collect c : collects) {
            if (!c.memberId.equals(memberId)) continue;
            if (resourceId == null ? c.resourceId == null && c.specialId.equals(specialId)
                    : resourceId.equals(c.resourceId) && (playType == null || playType.equals(c.playType))) {
                return c;
            }
        }
        return null;
    }

    int collectCount(String specialId, String resourceId) {
        int n = 0;
        for (Collect c : collects) {
            if (resourceId == null ? c.resourceId == null && c.specialId.equals(specialId) : resourceId.equals(c.resourceId)) n++;
        }
        return n;
    }

    boolean messageVisible(Message m, String memberId) {
        return "*".equals(m.memberId) || m.memberId.equals(memberId);
    }

    boolean messageRead(String memberId, String messageId) {
        List<String> read = readMessages.get(memberId);
        return read != null && read.contains(messageId);
    }
}
