/*
 * Stand-in for the app's backend server: the rules of the <base>/chat/*.php endpoints (../shared/backend-api.md)
 * over state kept in memory (members and their sign-up data, talk posts, rooms and messages with unread marks,
 * friends, blocks, points and ticket days, orders and payments, photos and their files, reports, customer-service
 * posts and replies, push tokens). Operator content (config, lists, pages, banners, events) comes from operator.txt.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Backend {

	/**
	 * Accepts 4 to 20 characters, each an ASCII letter, a digit or one of the listed punctuation
	 * marks. A space or a non-ASCII letter anywhere makes the whole name fail.
	 */
	static final Pattern NAME = Pattern.compile("^[-!@#$%^&*()+=\\[\\]{}'\";:/?.,<>\\\\|~`_a-zA-Z0-9]{4,20}$");
	static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/**
	 * The fields run from year down to second at fixed widths, so strings in this format sort in
	 * the same order as the times they hold. The string comparisons on talkDate, lastAt and wdate
	 * depend on that.
	 */
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/**
	 * The page size of every paged list: page n covers items (n-1)*20 through n*20-1. A list of 45
	 * items gives page 3 the items 40 to 44 and marks it as the end.
	 */
	static final int PAGE = 20;
	/**
	 * Gift codes and prices in alternating slots: a code sits at an even index and its point price
	 * at the next one. RING, at index 2, costs GIFTS[3] = 3000.
	 */
	static final String[] GIFTS = {"FLOWER", "1000", "RING", "3000", "NECKLACE", "3000", "EARRING", "3000",
			"COSMETIC", "5000", "BAG", "10000"};
	/**
	 * Keys ending in 1 hold a language code, looked up in the "lang" rows; keys ending in 2 hold a
	 * level, looked up in the "grade" rows.
	 */
	static final String[] LANGS = {"user_lang11", "user_lang12", "user_lang21", "user_lang22", "user_lang31",
			"user_lang32"};

	/**
	 * Put in front of every file url and sent by start as each server address.
	 */
	String base = "";
	/**
	 * Filled from operator lines of the form config|key|value.
	 */
	final Map<String, String> config = new HashMap<>();
	/**
	 * Every other operator line, filed under its first field, with that field taken off the row.
	 * So r[0] is the code and r[1] is usually the display name.
	 */
	final Map<String, List<String[]>> data = new HashMap<>();
	/**
	 * Insertion-ordered by member number. A withdrawn member stays in the map with live set to
	 * false.
	 */
	final Map<Integer, Member> members = new LinkedHashMap<>();
	final Map<Integer, Room> rooms = new LinkedHashMap<>();
	/**
	 * Entries read "owner:other". The relation runs one way, so A befriending B does not make B a
	 * friend of A.
	 */
	final Set<String> friends = new LinkedHashSet<>();
	final Set<String> blocks = new LinkedHashSet<>();
	final Map<Integer, Photo> photos = new LinkedHashMap<>();
	/**
	 * Uploaded bytes, keyed by their path under /files/. The same key is used for storing and for
	 * deleting.
	 */
	final Map<String, byte[]> files = new HashMap<>();
	final List<Ledger> ledger = new ArrayList<>();
	/**
	 * Order number to {member, product code, state}; a paid order also carries the store order id
	 * and the purchase token.
	 */
	final Map<String, String[]> orders = new HashMap<>();
	/**
	 * The answer given for each purchase token, so that a repeated payment call returns the first
	 * answer and grants nothing again.
	 */
	final Map<String, Map<String, Object>> purchases = new HashMap<>();
	final Map<Integer, Cs> csPosts = new LinkedHashMap<>();
	final List<String[]> reports = new ArrayList<>();
	/**
	 * Push token by user_uuid (from fcm_id_save) or by android_id (from start).
	 */
	public final Map<String, String> devices = new HashMap<>();
	/**
	 * One "sno/date" entry per member and day, so the attendance bonus is paid at most once a day.
	 */
	final Set<String> attendance = new HashSet<>();
	/** Pushes the server would send: {to: token, data: the FCM data map's "data" JSON}; a push stand-in delivers them. */
	public final List<Map<String, Object>> pushes = new ArrayList<>();
	final Random random = new Random();
	/**
	 * Members get numbers from 100 up. memberRow treats numbers below 100 as admin, refuse blocks
	 * chats to numbers below 50, and messagePage marks numbers 50 to 99 for the consultation text.
	 */
	int nextMember = 100, nextTalk = 1, nextRoom = 1, nextMess = 1, nextPhoto = 1, nextCs = 1, nextOrder = 1;

	/**
	 * A member record; f holds the profile and device fields under their request key names.
	 */
	static class Member {
		int sno, talkSno, points;
		int pairRoom; // the room that the member's last request naming a partner and no room found by the pair
		String uuid = "", talkDate = "";
		boolean live = true, talkHidden;
		LocalDate payDate, topUntil;
		final Map<String, String> f = new HashMap<>();
		String[] phoneAuth; // name, birth, gender, phone, code, issued millis, valid-until millis
		/**
		 * Millis of the last accepted e-mail address; sendMail allows a new one only 60000 ms
		 * after it.
		 */
		long mailAt;

		String get(String key) {
			// A missing key reads as the empty string, so callers test with isEmpty or equals
			// instead of checking for null.
			return f.getOrDefault(key, "");
		}
	}

	/**
	 * A conversation between members a and b. read and deleted map a member number to the message
	 * number up to which that member has read, or has cleared, the room.
	 */
	static class Room {
		int sno, a, b;
		String lastAt = "";
		final List<Mess> mess = new ArrayList<>();
		final Map<Integer, Integer> read = new HashMap<>(), deleted = new HashMap<>();

		/**
		 * Assumes me is a or b; any other number returns a.
		 */
		int other(int me) {
			return me == a ? b : a;
		}

		int last() {
			// Message numbers come from one global counter and rise, so the last message holds the
			// highest number in the room; an empty room gives 0.
			return mess.isEmpty() ? 0 : mess.get(mess.size() - 1).sno;
		}
	}

	/**
	 * gubun is T for text, M for a photo (text then holds the file name) or G for a gift (gift
	 * holds the gift code).
	 */
	static class Mess {
		int sno, from;
		String gubun, text, gift, wdate;
	}

	/**
	 * auth separates verification photos from the public album. hide and first are the strings "1"
	 * and "0"; first marks the main photo.
	 */
	static class Photo {
		int sno, user;
		boolean auth;
		String hide, first = "0", wdate;
	}

	static class Ledger {
		int user, delta;
		String memo, wdate;
	}

	static class Cs {
		int sno, user;
		String title, content, wdate, reply = "", adate = "";
		final List<String> files = new ArrayList<>();
	}

	/**
	 * Parses the operator text line by line, skipping blank lines and lines starting with #.
	 */
	Backend(String operator) {
		for (String line : operator.split("\r?\n")) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			// The limit of -1 keeps trailing empty fields, so a line ending in "|" still has its
			// last, empty column.
			String[] f = line.split("\\|", -1);
			if (f[0].equals("config")) {
				// A config line needs at least three fields; with fewer, indexing f[2] throws.
				config.put(f[1], f[2]);
			} else {
				data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 1, f.length));
			}
		}
	}

	/** An operator's reply to a customer-service post. */
	public synchronized void replyCs(int cSno, String reply) {
		// cSno must name an existing post; for any other number cs is null and the next line
		// throws.
		Cs cs = csPosts.get(cSno);
		cs.reply = reply;
		// Keeps "yyyy-MM-dd HH:mm", the first 16 characters of the time.
		cs.adate = now().substring(0, 16);
	}

	// ---- helpers

	String cfg(String key) {
		return config.getOrDefault(key, "");
	}

	int cfgInt(String key) {
		String v = cfg(key);
		// An unset key counts as 0; a value that is not a number throws NumberFormatException.
		return v.isEmpty() ? 0 : Integer.parseInt(v);
	}

	List<String[]> rows(String kind) {
		return data.getOrDefault(kind, Collections.emptyList());
	}

	/** The row of this code; of two, the later line's (operator lines added later win). */
	String[] row(String kind, String code) {
		String[] found = null;
		for (String[] r : rows(kind)) {
			// The loop does not stop at the first match, so if two lines share a code, the later
			// line's row is returned.
			found = r[0].equals(code) ? r : found;
		}
		return found;
	}

	String name(String kind, String code) {
		String[] r = row(kind, code);
		// An empty code gives "" even when some row has an empty code.
		return r == null || code.isEmpty() ? "" : r[1];
	}

	static long millis() {
		return java.time.Instant.now().toEpochMilli();
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static Map<String, Object> put(Map<String, Object> map, Object... kv) {
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}

	static Map<String, Object> map(Object... kv) {
		return put(new LinkedHashMap<>(), kv);
	}

	static Map<String, Object> res(int success, String message) {
		return map("success", success, "message", message);
	}

	static String p(Map<String, String> params, String key) {
		String v = params.get(key);
		return v == null ? "" : v.trim();
	}

	Member member(String sno) {
		try {
			// A missing number, one that does not parse, or null all end as null through the
			// catch; so does an unknown number.
			return members.get(Integer.parseInt(sno.trim()));
		} catch (RuntimeException e) {
			return null;
		}
	}

	Member live(String sno) {
		Member m = member(sno);
		return m != null && m.live ? m : null;
	}

	/** The live member named by the number under snoKey and the secret user_uuid, or null. */
	Member auth(Map<String, String> params, String snoKey) {
		// The number must belong to a live member and user_uuid must equal that member's uuid;
		// otherwise the caller gets null.
		Member m = live(p(params, snoKey));
		return m != null && m.uuid.equals(p(params, "user_uuid")) ? m : null;
	}

	String age(Member m) {
		try {
			// Whole years from the birth date to today. A birth that does not parse as yyyy-MM-dd
			// gives "".
			return String.valueOf(ChronoUnit.YEARS.between(LocalDate.parse(m.get("user_birth")), LocalDate.now()));
		} catch (RuntimeException e) {
			return "";
		}
	}

	boolean paid(Member m) {
		// payDate is the last valid day and counts in full: a ticket ending today is still paid.
		return m.payDate != null && !m.payDate.isBefore(LocalDate.now());
	}

	boolean needsTicket(Member m) {
		// Only when the operator sets male_needs_ticket to Y, and then only for men without a
		// running ticket.
		return cfg("male_needs_ticket").equals("Y") && m.get("user_sex").equals("M") && !paid(m);
	}

	boolean blocked(Member a, Member b) {
		// Checks the key in both directions, so a block by either member separates the pair.
		return blocks.contains(a.sno + ":" + b.sno) || blocks.contains(b.sno + ":" + a.sno);
	}

	void points(Member m, int delta, String memo) {
		// Every balance change goes through here and leaves a ledger row. Ticket and top purchases
		// pass delta 0 only to log the purchase.
		m.points += delta;
		Ledger l = new Ledger();
		l.user = m.sno;
		l.delta = delta;
		l.memo = memo;
		l.wdate = now();
		ledger.add(l);
	}

	String url(String file) {
		return base + "/files/" + file;
	}

	Photo mainPhoto(Member m) {
		for (Photo ph : photos.values()) {
			// The first photo of this member flagged first="1", in insertion order.
			if (ph.user == m.sno && ph.first.equals("1")) {
				return ph;
			}
		}
		return null;
	}

	List<Photo> photosOf(Member m, boolean auth) {
		List<Photo> list = new ArrayList<>();
		for (Photo ph : photos.values()) {
			if (ph.user == m.sno && ph.auth == auth) {
				// Adding at the front reverses insertion order, so the newest photo comes first.
				list.add(0, ph);
			}
		}
		// false sorts before true and List.sort is stable, so the main photo moves to the front
		// and the rest stay newest first.
		list.sort(Comparator.comparing((Photo ph) -> !ph.first.equals("1")));
		return list;
	}

	int publicCount(Member m) {
		int n = 0;
		for (Photo ph : photosOf(m, false)) {
			// Counts the album photos not hidden; the main photo counts when it is not hidden.
			n += ph.hide.equals("1") ? 0 : 1;
		}
		return n;
	}

	/** Without a main photo, the newest public album photo becomes main. */
	void promote(Member m) {
		if (mainPhoto(m) == null) {
			// photosOf returns newest first, so the newest photo not hidden becomes main. Hidden
			// photos are never promoted, and if all are hidden the member stays without a main
			// photo.
			for (Photo ph : photosOf(m, false)) {
				if (!ph.hide.equals("1")) {
					ph.first = "1";
					return;
				}
			}
		}
	}

	String thum(Member m) {
		Photo ph = mainPhoto(m);
		// Without a main photo the url is "", and clients get no picture.
		return ph == null ? "" : url("photo/" + m.sno + "/thum_" + ph.sno + ".jpg");
	}

	String image(Member m) {
		Photo ph = mainPhoto(m);
		return ph == null ? "" : url("photo/" + m.sno + "/" + ph.sno + ".jpg");
	}

	boolean top(Member m) {
		// Inclusive like paid: topUntil is the last day the member is listed first.
		return m.topUntil != null && !m.topUntil.isBefore(LocalDate.now());
	}

	/** MemberCore: the member's own data as the app stores it. */
	Map<String, Object> core(Member m) {
		// A null member gives empty fields and 0 points. This lets start answer a device that has
		// not signed up.
		Map<String, Object> u = map("user_sno", m == null ? "" : String.valueOf(m.sno), "user_uuid",
				m == null ? "" : m.uuid, "user_age", m == null ? "" : age(m), "user_point", m == null ? 0 : m.points);
		for (String key : new String[] {"user_name", "user_birth", "user_sex", "user_country", "user_tall",
				"user_weight", "user_subject", "user_push", "user_bell", "user_vib", "user_trans_on"}) {
			u.put(key, m == null ? "" : m.get(key));
		}
		return trans(u, m);
	}

	Map<String, Object> trans(Map<String, Object> u, Member m) {
		for (String key : new String[] {"user_trans_default", "user_trans_deon", "user_trans_sellang"}) {
			u.put(key, m == null ? "" : m.get(key));
		}
		u.put("user_trans_default_name", m == null ? "" : name("trans", m.get("user_trans_default")));
		return u;
	}

	/** The fields every member row carries (list rows, rooms, message senders). */
	Map<String, Object> memberRow(Member m, Map<String, Object> row) {
		// Numbers below 100 count as admin: their age is left blank and user_admin is Y.
		boolean admin = m.sno < 100;
		return put(row, "user_sno", String.valueOf(m.sno), "user_name", m.get("user_name"), "user_sex",
				m.get("user_sex"), "user_age", admin ? "" : age(m), "user_thum", thum(m), "user_image", image(m),
				"user_country", m.get("user_country"), "user_pcount", publicCount(m), "user_top", "",
				"user_me_auth", m.get("user_me_auth"), "user_admin", admin ? "Y" : "N", "user_auth", "",
				"user_mind", "", "user_asset", "", "user_distance", "", "top_item", top(m) ? "Y" : "N");
	}

	/** The profile of a member as the profile screens read it (the secret only for the member themselves). */
	Map<String, Object> profile(Member m, boolean own) {
		// Only the member's own profile starts from core, which carries user_uuid. Other viewers
		// get the translation fields alone, and the loop below leaves out user_email.
		Map<String, Object> u = own ? core(m) : trans(new LinkedHashMap<>(), m);
		for (Map.Entry<String, String> e : m.f.entrySet()) {
			if ((e.getKey().startsWith("user_") || e.getKey().startsWith("is_"))
					&& (own || !e.getKey().equals("user_email"))) {
				u.put(e.getKey(), e.getValue());
			}
		}
		// Writes the common row fields over any same-named raw fields copied above.
		memberRow(m, u);
		for (String key : LANGS) {
			u.put(key, m.get(key));
			// Adds the display name of each language or level code next to the code.
			u.put(key + "_name", name(key.endsWith("1") ? "lang" : "grade", m.get(key)));
		}
		// Runs last, so these values override anything copied from f or from memberRow.
		return put(u, "user_age", age(m), "user_tall_name", m.get("user_tall"), "user_weight_name",
				m.get("user_weight"), "user_subject_name", name("subject", m.get("user_subject")),
				"user_country_name", name("nation", m.get("user_country")), "user_talk", m.get("user_talk"),
				"user_only", mainPhoto(m) == null ? "" : "Y", "user_email_auth", own ? m.get("user_email") : "",
				"is_talk", m.get("user_talk").isEmpty() ? "N" : "Y", "is_lang",
				m.get("user_lang11").isEmpty() ? "N" : "Y", "user_action", "");
	}

	Map<String, Object> payState(Member m, Map<String, Object> r) {
		boolean paid = m != null && paid(m);
		// The ticket fields stay empty when the member is unknown or has no running ticket; the
		// view text reads "~" followed by the end date.
		return put(r, "point_all", m == null ? 0 : m.points, "user_pay_date", paid ? m.payDate.toString() : "",
				"user_pay_date_view", paid ? "~" + m.payDate : "", "is_user_pay", paid);
	}

	Map<String, Object> updateInfo(Map<String, Object> r) {
		return put(r, "recent_version_code", cfgInt("recent_version_code"), "openApp", cfg("openApp"), "storeUrl",
				cfg("storeUrl"), "updateMess", cfg("updateMess"), "updateMode", cfg("updateMode"));
	}

	List<Object> list(String kind, String nameKey, String codeKey) {
		List<Object> list = new ArrayList<>();
		for (String[] r : rows(kind)) {
			list.add(map(nameKey, r[1], codeKey, r[0]));
		}
		return list;
	}

	List<Object> nations(String sex) {
		List<Object> list = new ArrayList<>();
		for (String[] r : rows("nation")) {
			// With a sex, only nations whose fourth column contains that letter are listed,
			// without the continent column. With null, every nation is listed with it.
			if (sex == null || r[3].contains(sex)) {
				list.add(sex == null ? map("nation_name", r[1], "nation_code", r[0], "nation_conti", r[2])
						: map("nation_name", r[1], "nation_code", r[0]));
			}
		}
		return list;
	}

	Map<String, Object> banner(String screen, String sex) {
		List<String[]> banners = new ArrayList<>(rows("banner"));
		// Reversed so the first match found is the latest operator line.
		Collections.reverse(banners); // operator lines added later win
		for (String[] b : banners) {
			// Banner columns: screen, sex (empty for both), shown flag Y, back color, link, title,
			// message.
			if (b[0].equals(screen) && (b[1].isEmpty() || b[1].equals(sex))) {
				return map("success", 1, "message", b[6], "backColor", b[3], "linkUrl", b[4], "viewOk",
						b[2].equals("Y"), "title", b[5]);
			}
		}
		// When no line matches, the answer has the same keys with defaults and viewOk false.
		return map("success", 1, "message", "", "backColor", "#ffffff", "linkUrl", "", "viewOk", false, "title", "");
	}

	Room room(Member a, Member b, boolean create) {
		for (Room r : rooms.values()) {
			// Finds the pair's room in either orientation, so at most one room is made per pair
			// through this lookup.
			if (r.a == a.sno && r.b == b.sno || r.a == b.sno && r.b == a.sno) {
				return r;
			}
		}
		if (!create) {
			return null;
		}
		Room r = new Room();
		r.sno = nextRoom++;
		r.a = a.sno;
		r.b = b.sno;
		rooms.put(r.sno, r);
		return r;
	}

	/**
	 * The room by number when the member takes part in it, else the pair's room. A request that names no room finds
	 * it by the pair when it names the partner, which the member keeps, and else gets the room so kept.
	 */
	Room room(Member me, String bangSno, Member partner, boolean create) {
		// An empty bangSno with no partner reuses the room remembered from the last pair lookup. A
		// non-numeric bangSno becomes 0, which no room has, since room numbers start at 1.
		Room r = rooms.get(bangSno.isEmpty() && partner == null ? me.pairRoom : toInt(bangSno, 0));
		// A numbered room counts only when me is one of its two members.
		if (r != null && (r.a == me.sno || r.b == me.sno)) {
			return r;
		}
		r = partner == null ? null : room(me, partner, create);
		// Only a request naming a partner and no room updates pairRoom. It stores 0 when no room
		// was found or created.
		if (bangSno.isEmpty() && partner != null) {
			me.pairRoom = r == null ? 0 : r.sno;
		}
		return r;
	}

	Mess send(Room room, Member from, String gubun, String text, String gift) {
		Mess m = new Mess();
		m.sno = nextMess++;
		m.from = from.sno;
		m.gubun = gubun;
		m.text = text;
		m.gift = gift;
		m.wdate = now();
		room.mess.add(m);
		// lastAt follows the newest message; roomList sorts rooms by it.
		room.lastAt = m.wdate;
		// The recipient is the room's other member; members are never removed from the map, so the
		// lookup finds them.
		Member to = members.get(room.other(from.sno));
		// A push is queued only when the recipient has a push token and user_push is Y. Only text
		// messages carry their text as content.
		if (!to.get("gcm_id").isEmpty() && to.get("user_push").equals("Y")) {
			Map<String, Object> push = map("gcm_gubun", "mess", "gcm_title", from.get("user_name"), "gcm_content",
					gubun.equals("T") ? text : "", "gcm_fuser_sno", String.valueOf(from.sno), "gcm_fuser_name",
					from.get("user_name"), "gcm_fuser_age", age(from), "gcm_bang_sno", String.valueOf(room.sno),
					"gcm_fuser_photo", thum(from), "gcm_fuser_sex", from.get("user_sex"));
			// The push's data field holds the payload serialized as JSON text by
			// BackendServer.json.
			pushes.add(map("to", to.get("gcm_id"), "data",
					BackendServer.json(push, new StringBuilder()).toString()));
		}
		return m;
	}

	int readMark(Room r, Member m) {
		// Clearing a room also counts as reading it, so the higher of the two marks applies.
		return Math.max(r.read.getOrDefault(m.sno, 0), r.deleted.getOrDefault(m.sno, 0));
	}

	int noread(Room r, Member m) {
		int n = 0;
		for (Mess ms : r.mess) {
			// Counts only the partner's messages numbered above the mark; the member's own
			// messages never count as unread.
			n += ms.from != m.sno && ms.sno > readMark(r, m) ? 1 : 0;
		}
		return n;
	}

	/** The partner's messages the member has not read, then marked read. */
	List<Object> unread(Room r, Member me) {
		List<Object> rows = new ArrayList<>();
		for (Mess ms : r.mess) {
			if (ms.from != me.sno && ms.sno > readMark(r, me)) {
				rows.add(messRow(ms, me));
			}
		}
		// Moves the mark to the last message after the rows are collected, so a second call
		// returns nothing new.
		r.read.put(me.sno, r.last());
		return rows;
	}

	Map<String, Object> messRow(Mess ms, Member me) {
		Member from = members.get(ms.from);
		return memberRow(from, map("mess_sno", String.valueOf(ms.sno), "mess_isme", ms.from == me.sno, "mess_mess",
				ms.text, "mess_trans", "", "mess_gubun", ms.gubun, "mess_wdate", ms.wdate, "mess_add1", "",
				"mess_add2", ms.gift, "mess_add3", ""));
	}

	String preview(Mess ms) {
		// Room previews show [Photo] and [Gift] in place of the stored text.
		return ms.gubun.equals("M") ? "[Photo]" : ms.gubun.equals("G") ? "[Gift]" : ms.text;
	}

	String store(String path, byte[] bytes) {
		files.put(path, bytes);
		return path;
	}

	// ---- pictures and pages

	/** A stored file, or a plain placeholder picture for the fixed pictures (flags, defaults, samples). */
	synchronized byte[] file(String path) {
		byte[] stored = files.get(path);
		// A stored file is always returned. A path not stored and not ending in .png gives null.
		if (stored != null || !path.endsWith(".png")) {
			return stored;
		}
		// Path words pick fixed colors. Any other png gets 0x404040 plus hashCode masked with
		// 0x7f7f7f: each channel is at most 0x7f plus 0x40 = 0xbf, so no channel carries into the
		// next and every color stays mid-tone.
		int rgb = path.contains("default1") || path.contains("default3") ? 0xf06f7a
				: path.contains("default2") || path.contains("default4") ? 0x4a7fd6
				: path.contains("who") ? 0x9e9e9e : 0x404040 + (path.hashCode() & 0x7f7f7f);
		return png(rgb);
	}

	static byte[] png(int rgb) {
		try {
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(pixels);
			// Each of the 16 rows is a filter byte 0 followed by 16 RGB pixels: 16 * (1 + 48) =
			// 784 bytes before deflating.
			for (int y = 0; y < 16; y++) {
				z.write(0);
				for (int x = 0; x < 16; x++) {
					z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
				}
			}
			// Closing the deflater finishes the compressed stream; reading pixels before this
			// would give an incomplete IDAT.
			z.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The PNG file signature, followed by the header, data and end chunks in the order the
			// format requires.
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
			chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
			chunk(out, "IDAT", pixels.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws java.io.IOException {
		byte[] t = type.getBytes("US-ASCII");
		// The chunk CRC covers the type and the body, not the length.
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(body);
		// Writes length, type, body and CRC in that order. Each -1 marker writes t and then points
		// t at the body, so the first marker writes the type and the second the body. A real
		// length or CRC is never -1: a length is never negative, and CRC32 values lie between 0
		// and 2^32-1.
		for (long v : new long[] {body.length, -1, -1, crc.getValue()}) {
			if (v == -1) {
				out.write(t);
				t = body;
			} else {
				out.write(new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
			}
		}
	}

	/** The web pages (web_g5, web_g5_one, web_event), or null for other names. */
	synchronized String page(String name, Map<String, String> params) {
		String title = null, html = null;
		if (name.equals("web_g5") || name.equals("web_g5_one")) {
			for (String[] b : rows("board")) {
				// Board rows are table, id, date, subject and html; the loop keeps the last
				// matching line.
				if (b[0].equals(p(params, "bo_table")) && b[1].equals(p(params, "wr_id"))) {
					title = b[3];
					html = b[4];
				}
			}
		} else if (name.equals("web_event")) {
			// Event rows are number, title and html.
			String[] e = row("event", p(params, "sno"));
			if (e != null) {
				title = e[1];
				html = e[2];
			}
		} else {
			return null;
		}
		// A board or event that is not found still gives a full page, titled Not found.
		if (title == null) {
			title = "Not found";
			html = "<p>This page does not exist.</p>";
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
				+ "content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3>" + html + "</body></html>";
	}

	// ---- the endpoints

	/** The JSON answer of <base>/chat/<name>.php, or null for an unknown name. */
	synchronized Map<String, Object> api(String name, Map<String, String> p, Map<String, byte[]> upload) {
		// These endpoints answer without a login; the second switch handles the rest.
		switch (name) {
			case "start": return start(p);
			case "fcm_id_save": {
				// Keyed by the user_uuid sent, without checking that a member has it.
				devices.put(p(p, "user_uuid"), p(p, "fcm_id"));
				return res(1, "");
			}
			case "profile_check": {
				String[] barred = row("barred", p(p, "user_uuid"));
				// A device listed under "barred" gets code 2 with the operator's text.
				return barred == null ? res(1, "") : res(2, barred[1]);
			}
			case "profile_save_new": return signUp(p);
			case "profile_view_84": return profileView(p);
			case "user_talk75": {
				// a device not signed up yet browses the list (the app asks it to join on a tap)
				if (p(p, "user_sno").isEmpty()) {
					return talks(null, p);
				}
				// With a member number, the list call goes through the login check and is answered
				// by talks(me, p) below.
				break;
			}
			case "g5_list": return boardList(p);
			default:
		}
		// The two send endpoints name the sender in from_user_sno; every other endpoint uses
		// user_sno.
		boolean sender = name.equals("talk_send77") || name.equals("mess_send77");
		Member me = auth(p, sender ? "from_user_sno" : "user_sno");
		if (me == null) {
			// the codes 4 (credentials) or 0, with every key the callers read before they branch
			boolean four = Arrays.asList("user_talk75", "bang_list2", "bang_message_page", "profile_edit",
					"send_mail3").contains(name);
			return put(res(four ? 4 : 0, "Your login has expired. Please start the app again."), "pageEnd", 1,
					"save_ment", "", "user_point", 0, "user_point2", 0, "chatAlarm", "", "order_no", "", "backColor",
					"#ffffff", "linkUrl", "", "viewOk", false, "title", "", "open_count", "0", "set_first", true);
		}
		// Any call that passes the login refreshes last_seen, which the friend and block lists
		// show.
		me.f.put("last_seen", now());
		switch (name) {
			case "config_save": return configSave(me, p);
			case "profile_out": {
				// The member stays stored but is no longer live, so auth, live and the lists skip
				// them.
				me.live = false;
				return res(1, "Your membership has been withdrawn. Thank you for using the app.");
			}
			case "gps_update": {
				me.f.put("gps_lat", p(p, "user_lat"));
				me.f.put("gps_lng", p(p, "user_lng"));
				return res(1, "");
			}
			case "phone_verify": return phoneVerify(me, p);
			case "phone_verify_confirm": return phoneConfirm(me, p);
			case "send_mail3": return sendMail(me, p);
			case "user_talk75": return talks(me, p);
			case "talk_send77": return talkSend(me, p);
			case "talk_delete2": {
				// The post number sent must be the member's own; the post is only hidden, and
				// saving a new talk text shows it again.
				if (!p(p, "talk_sno").equals(String.valueOf(me.talkSno))) {
					return res(0, "This is not your post.");
				}
				me.talkHidden = true;
				return res(1, "");
			}
			case "user_notice": return banner("user", me.get("user_sex"));
			case "bang_notice": return banner("bang", me.get("user_sex"));
			case "ad_banner": {
				String[] ad = row("ad", p(p, "ad_page"));
				// An ad with an empty image column answers as if there were none.
				return ad == null || ad[1].isEmpty() ? map("success", 1, "ad_image", "")
						: map("success", 1, "ad_image", url(ad[1]), "ad_url", ad[2], "ad_backcolor", ad[3]);
			}
			case "bang_list2": return roomList(me, p);
			case "bang_read_all":
			case "bang_delete_all": {
				// Sets the read or delete mark of every room of the member to its last message;
				// later messages count again.
				for (Room r : rooms.values()) {
					if (r.a == me.sno || r.b == me.sno) {
						(name.equals("bang_read_all") ? r.read : r.deleted).put(me.sno, r.last());
					}
				}
				return res(1, "");
			}
			case "bang_delete": {
				// With an empty bang_sno this falls back to the room remembered in pairRoom.
				Room r = room(me, p(p, "bang_sno"), null, false);
				if (r == null) {
					return res(0, "This chat room was not found.");
				}
				r.deleted.put(me.sno, r.last());
				return res(1, "");
			}
			case "bang_message_page": return messagePage(me, p);
			case "bang_message_notread": return notRead(me, p);
			case "mess_send77": return messSend(me, p, upload);
			case "bang_friend":
			case "bang_block":
			case "friend_ex":
			case "block_ex": {
				boolean friend = name.equals("bang_friend") || name.equals("friend_ex");
				// bang_friend names the member in fr_user_sno and the other three in bl_user_sno.
				Member other = live(p(p, name.equals("bang_friend") ? "fr_user_sno" : "bl_user_sno"));
				if (other == null || other == me) {
					return res(0, "This member was not found.");
				}
				String key = me.sno + ":" + other.sno;
				boolean add = p(p, friend ? "flag_friend" : "flag_block").equals("Y");
				(friend ? friends : blocks).remove(key);
				if (add) {
					(friend ? friends : blocks).add(key);
				}
				// Only the _ex endpoints answer with a message.
				return res(1, name.endsWith("_ex") ? (friend ? "Removed from your friends." : "Unblocked.") : "");
			}
			case "friend_list": return memberList(me, friends);
			case "block_list": return memberList(me, blocks);
			case "profile_edit": return profileEdit(me, p);
			case "profile_trans_save": {
				for (String key : new String[] {"user_trans_on", "user_trans_default", "user_trans_deon",
						"user_trans_sellang"}) {
					me.f.put(key, p(p, key));
				}
				return put(res(1, ""), "user", trans(map("user_trans_on", me.get("user_trans_on")), me));
			}
			case "photo_list2": return album(me);
			case "photo_write75": return photoWrite(me, p, upload);
			case "photo_change2": return photoChange(me, p);
			case "photo_delete2": {
				// A missing or non-numeric p_sno becomes 0, and no photo has that number.
				Photo ph = photos.get(photoSno(p));
				if (ph == null || ph.user != me.sno) {
					return res(0, "The photo was not found.");
				}
				photos.remove(ph.sno);
				files.remove("photo/" + me.sno + "/" + ph.sno + ".jpg");
				files.remove("photo/" + me.sno + "/thum_" + ph.sno + ".jpg");
				// Deleting the main photo makes the newest public photo main.
				promote(me);
				return res(1, "");
			}
			case "bill_notice": return billNotice(me);
			case "ticket_list": return payState(me, res(1, ""));
			case "ticket_list75": return pointHistory(me, p);
			case "payment_google_pre": return paymentPre(me, p);
			case "payment_google_new81": return payment(me, p);
			case "cs_write": return csWrite(me, p, upload);
			case "cs_list": {
				List<Object> list = new ArrayList<>();
				for (Cs cs : csPosts.values()) {
					if (cs.user == me.sno) {
						List<String> f = new ArrayList<>(cs.files);
						// Pads to three file urls so the answer always carries c_file1 to c_file3.
						while (f.size() < 3) {
							f.add("");
						}
						// Inserted at the front, so the newest post comes first; c_gubun is Y once
						// the operator has replied.
						list.add(0, map("c_title", cs.title, "c_content", cs.content, "c_manage", cs.reply, "c_wdate",
								cs.wdate, "c_adate", cs.adate, "c_file1", f.get(0), "c_file2", f.get(1), "c_file3",
								f.get(2), "c_gubun", cs.reply.isEmpty() ? "N" : "Y"));
					}
				}
				return map("success", 1, "pageEnd", 1, "cs_list", list);
			}
			case "police_report": {
				// member, not live, so a withdrawn member can still be reported.
				Member other = member(p(p, "user_sno2"));
				// The report text must be at least 2 characters after trimming.
				if (other == null || other == me || p(p, "content").length() < 2) {
					return res(0, "Please check the member and the report text.");
				}
				reports.add(new String[] {String.valueOf(me.sno), String.valueOf(other.sno), p(p, "content"),
						p(p, "poli_chat"), p(p, "poli_page"), now()});
				return res(1, "Thank you for your report. We will look into it.");
			}
			// Unknown names after login give null, the same as names unknown before it.
			default: return null;
		}
	}

	Map<String, Object> start(Map<String, String> p) {
		Member m = live(p(p, "user_sno"));
		String stop = cfg("stop_message");
		// A non-empty stop_message turns success to 0 and becomes the message.
		Map<String, Object> r = updateInfo(res(stop.isEmpty() ? 1 : 0, stop));
		put(r, "today_talk", cfg("today_talk"), "today_notice", cfg("today_notice"), "talk_mode", cfg("talk_mode"),
				"ad_gap", cfgInt("ad_gap"), "ad_gap_end", cfgInt("ad_gap_end"), "is_stop", cfg("is_stop"));
		r.put("server", map("app1", base, "app2", base, "app3", base, "image", base, "chat", base));
		// The device's push token is filed under its android_id, even before sign-up.
		if (!p(p, "android_id").isEmpty()) {
			devices.put(p(p, "android_id"), p(p, "gcm_id"));
		}
		if (m != null) {
			for (String key : new String[] {"android_id", "user_model", "user_ver", "user_market", "user_set_lang"}) {
				// Stored as device_android_id, device_user_model and so on; an empty value
				// overwrites an older one.
				m.f.put("device_" + key, p(p, key));
			}
			// Unlike the device fields, an empty gcm_id keeps the stored token.
			if (!p(p, "gcm_id").isEmpty()) {
				m.f.put("gcm_id", p(p, "gcm_id"));
			}
			m.f.put("last_seen", now());
			// Opening the app bumps the member's talk time, which moves them up the talk list
			// sorted by talkDate.
			m.talkDate = now();
		}
		// With no live member, core(null) sends an empty user.
		r.put("user", core(m));
		List<Object> events = new ArrayList<>();
		for (String[] e : rows("event")) {
			events.add(map("sno", e[0]));
		}
		r.put("event", events);
		return r;
	}

	Map<String, Object> signUp(Map<String, String> p) {
		// A logged-in member resubmitting updates their record; anyone else gets a new member if
		// the entries pass.
		Member m = auth(p, "user_sno");
		String name = p(p, "user_name"), sex = p(p, "user_sex"), birth = p(p, "user_birth");
		String[] nation = row("nation", p(p, "user_country"));
		// The sex must be M or F and the nation row's fourth column must contain it. Subject,
		// height and weight must be codes in their operator lists; height and weight must not be
		// empty.
		boolean ok = NAME.matcher(name).matches() && (sex.equals("M") || sex.equals("F")) && nation != null
				&& nation[3].contains(sex) && row("subject", p(p, "user_subject")) != null
				&& !p(p, "user_tall").isEmpty() && row("tall", p(p, "user_tall")) != null
				&& !p(p, "user_weight").isEmpty() && row("weight", p(p, "user_weight")) != null;
		try {
			LocalDate born = LocalDate.parse(birth);
			// Born from 1950-01-01 up to exactly 18 years ago, both days included; an unparseable
			// date fails like a bad entry.
			ok &= !born.isBefore(LocalDate.of(1950, 1, 1)) && !born.isAfter(LocalDate.now().minusYears(18));
		} catch (RuntimeException e) {
			ok = false;
		}
		if (!ok) {
			return res(0, "Please check your profile entries.");
		}
		// The name check runs after validation, so code 5 is only returned for a valid name.
		if (nameTaken(name, m)) {
			return res(5, "This nickname is already in use.");
		}
		if (m == null) {
			m = new Member();
			m.sno = nextMember++;
			// The new uuid is the secret every later request must send as user_uuid.
			m.uuid = UUID.randomUUID().toString();
			m.talkSno = nextTalk++;
			m.talkDate = now();
			members.put(m.sno, m);
			for (String key : new String[] {"user_push", "user_bell", "user_vib", "user_video"}) {
				m.f.put(key, "Y");
			}
			m.f.put("user_asset_view", "N");
			m.f.put("user_trans_on", "N");
			m.f.put("user_trans_default", p(p, "user_set_lang"));
			m.f.put("user_me_auth", "N");
			// The bonus is paid only on creation, not when an existing member resubmits.
			if (cfgInt("signup_bonus") > 0) {
				points(m, cfgInt("signup_bonus"), "Welcome bonus");
			}
		}
		// Copied for new and existing members alike.
		for (String key : new String[] {"user_name", "user_sex", "user_country", "user_birth", "user_tall",
				"user_weight", "user_subject"}) {
			m.f.put(key, p(p, key));
		}
		m.f.put("is_name", "Y");
		m.f.put("is_birth", "Y");
		return put(res(1, ""), "user", core(m));
	}

	boolean nameTaken(String name, Member me) {
		for (Member o : members.values()) {
			// Case-insensitive among other live members, so the name of a withdrawn member can be
			// used again.
			if (o != me && o.live && o.get("user_name").equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	Map<String, Object> configSave(Member me, Map<String, String> p) {
		Map<String, Object> u = new LinkedHashMap<>();
		for (String key : new String[] {"user_push", "user_bell", "user_vib", "user_video", "user_asset_view"}) {
			// A key missing from the request is stored as "", not kept.
			me.f.put(key, p(p, key));
			u.put(key, p(p, key));
		}
		return put(res(1, ""), "user", u);
	}

	Map<String, Object> phoneVerify(Member me, Map<String, String> p) {
		// Dashes and spaces are removed, so "010-1234-5678" becomes "01012345678", which passes
		// the 10 to 11 digit rule.
		String phone = p(p, "auth_phone").replaceAll("[- ]", "");
		if (p(p, "auth_name").isEmpty() || !p(p, "auth_birth").matches("\\d{8}")
				|| !p(p, "gender").matches("[01]") || !phone.matches("\\d{10,11}")) {
			return res(3, "Please check your entries.");
		}
		for (Member o : members.values()) {
			// Code 2 when another live member already has this verified number.
			if (o != me && o.live && o.get("auth_phone").equals(phone)) {
				return res(2, "This phone number is already verified by another member.");
			}
		}
		long now = millis();
		// A new code is refused for 60000 ms after the last one was issued, even if that code has
		// not been used.
		if (me.phoneAuth != null && now - Long.parseLong(me.phoneAuth[5]) < 60000) {
			return res(3, "Please wait a minute before asking for a new code.");
		}
		// Zero-padded to six digits: 4521 becomes "004521".
		String code = String.format("%06d", random.nextInt(1000000));
		// The fields follow the Member.phoneAuth layout; the code stays valid for 180000 ms, three
		// minutes.
		me.phoneAuth = new String[] {p(p, "auth_name"), p(p, "auth_birth"), p(p, "gender"), phone, code,
				String.valueOf(now), String.valueOf(now + 180000)};
		LocalDateTime t = LocalDateTime.now();
		// The code is returned in the message, and the times are written in the TIME format.
		return put(res(1, "Your verification code is " + code), "timestamp", t.format(TIME), "valid_time",
				t.plusSeconds(180).format(TIME));
	}

	Map<String, Object> phoneConfirm(Member me, Map<String, String> p) {
		String[] a = me.phoneAuth;
		// Expiry is checked before the code, so a wrong code after three minutes gets code 3, not
		// 2.
		if (a == null || millis() > Long.parseLong(a[6])) {
			return res(3, "The code has expired. Please ask for a new one.");
		}
		if (!a[4].equals(p(p, "auth_num"))) {
			return res(2, "The code is not correct.");
		}
		// Clearing phoneAuth makes the code good for one use only.
		me.phoneAuth = null;
		me.f.put("auth_name", a[0]);
		me.f.put("auth_birth", a[1]);
		me.f.put("auth_gender", a[2]);
		me.f.put("auth_phone", a[3]);
		me.f.put("user_me_auth", "Y");
		return res(1, "Your phone number has been verified.");
	}

	Map<String, Object> sendMail(Member me, Map<String, String> p) {
		String email = p(p, "user_email");
		if (email.length() < 4 || email.length() > 30 || !EMAIL.matcher(email).matches()) {
			return res(0, "Please check the e-mail address.");
		}
		if (Arrays.asList(cfg("mail_deny").split(",")).contains(email.substring(email.indexOf('@') + 1))) {
			return res(5, "");
		}
		for (Member o : members.values()) {
			// Code 3 when another live member has the same address, ignoring case.
			if (o != me && o.live && o.get("user_email").equalsIgnoreCase(email)) {
				return res(3, "");
			}
		}
		// Code 6 within a minute of the last accepted address. Only success records the time, so
		// failed tries do not restart the wait.
		if (millis() - me.mailAt < 60000) {
			return res(6, "");
		}
		me.mailAt = millis();
		me.f.put("user_email", email);
		return res(1, "");
	}

	Map<String, Object> talks(Member me, Map<String, String> p) {
		String sex = p(p, "view_mode"), subject = p(p, "view_subject"), countries = p(p, "view_country");
		// Filters by country only for a list of two-letter upper-case codes such as "KR,JP";
		// anything else means all countries.
		boolean byCountry = countries.matches("([A-Z]{2},?)+");
		// The default range 0 to 200 keeps every age; a member with no parseable age counts as 0.
		int age1 = toInt(p(p, "view_age1"), 0), age2 = toInt(p(p, "view_age2"), 200), page = toInt(p(p, "page"), 1);
		// Sorting by popularity is used only when view_order is one of the comma-separated values
		// of user_pop.
		boolean pop = Arrays.asList(cfg("user_pop").split(",")).contains(p(p, "view_order"));
		String first = p(p, "first_value");
		List<Member> list = new ArrayList<>();
		String newest = "";
		for (Member m : members.values()) {
			int age = toInt(age(m), 0);
			// Skips withdrawn, hidden or postless members, mismatches on each set filter, and, for
			// a logged-in viewer, members blocked in either direction.
			if (!m.live || m.talkHidden || m.talkSno == 0 || !sex.isEmpty() && !m.get("user_sex").equals(sex)
					|| !subject.isEmpty() && !m.get("user_subject").equals(subject)
					|| byCountry && !Arrays.asList(countries.split(",")).contains(m.get("user_country"))
					|| age < age1 || age > age2 || p(p, "photo_only").equals("Y") && mainPhoto(m) == null
					|| me != null && m != me && blocked(me, m)) {
				continue;
			}
			// newest is taken from every member that passes the filters, before the page cut-off.
			newest = m.talkDate.compareTo(newest) > 0 ? m.talkDate : newest;
			// Page 1 returns the newest talk time as first_value. Later pages that send it back
			// include only members whose time is at or before it, so members who post after page 1
			// was read do not shift later pages.
			if (page == 1 || first.isEmpty() || m.talkDate.compareTo(first) <= 0) {
				list.add(m);
			}
		}
		// Listed-first members come before the rest, then more popular, then newer talk times.
		Comparator<Member> order = Comparator.comparing(m -> top(m) ? 0 : 1);
		if (pop) {
			order = order.thenComparing(m -> -popularity(m));
		}
		list.sort(order.thenComparing((Member m) -> m.talkDate, Comparator.reverseOrder()));
		List<Object> rows = new ArrayList<>();
		// Both ends are clamped to the list size, so a page past the end returns no rows.
		for (Member m : list.subList(Math.min(list.size(), (page - 1) * PAGE), Math.min(list.size(), page * PAGE))) {
			rows.add(memberRow(m, map("talk_sno", String.valueOf(m.talkSno), "talk_memo", m.get("user_talk"),
					"talk_subject", name("subject", m.get("user_subject")), "talk_udate", m.talkDate.substring(0, 16),
					"talk_distance", "", "talk_coin", "0", "ad_img", "", "ad_memo", "", "ad_url", "", "ad_title", "")));
		}
		// pageEnd is 1 once this page reaches the end of the list: with 40 members, page 2 ends
		// it.
		Map<String, Object> r = put(res(1, ""), "pageEnd", page * PAGE >= list.size() ? 1 : 0, "profile_info", "N",
				"ad_gap", cfgInt("ad_gap"), "ad_gap_end", cfgInt("ad_gap_end"), "data_list", rows, "first_value",
				page == 1 ? newest : first);
		// payState with a null member gives 0 points and no ticket.
		return payState(me, updateInfo(r));
	}

	static int toInt(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	int popularity(Member m) {
		int n = 0;
		for (Room r : rooms.values()) {
			// One point per room the member is in and one per member who has them as a friend.
			n += r.a == m.sno || r.b == m.sno ? 1 : 0;
		}
		for (String f : friends) {
			n += f.endsWith(":" + m.sno) ? 1 : 0;
		}
		return n;
	}

	/** Checks shared by talk_send77 and mess_send77; null when the member may send to `to`. */
	Map<String, Object> refuse(Member me, Member to, boolean chat) {
		// The checks run in order, so the first failure decides the code. Chats also refuse
		// recipients numbered below 50.
		if (to == null || !to.live || to == me || chat && to.sno < 50 || blocked(me, to)) {
			return res(0, "This member cannot receive messages.");
		}
		if (chat && me.get("user_name").isEmpty()) {
			return res(5, "Please set your nickname first.");
		}
		if (cfg("require_email").equals("Y") && me.get("user_email").isEmpty()) {
			return res(6, "Please register your e-mail address first.");
		}
		if (cfg("require_phone").equals("Y") && !me.get("user_me_auth").equals("Y")) {
			return res(9, "Please verify your phone number first.");
		}
		if (needsTicket(me)) {
			// The same ticket failure is code 2 for a chat and 7 for a talk.
			return res(chat ? 2 : 7, "You need a ticket to send messages.");
		}
		return null;
	}

	Map<String, Object> talkSend(Member me, Map<String, String> p) {
		Member to = member(p(p, "to_user_sno"));
		String text = p(p, "to_message");
		Map<String, Object> r = refuse(me, to, false);
		// The text must be 1 to 200 characters after trimming.
		if (r == null && (text.isEmpty() || text.length() > 200)) {
			r = res(0, "Please write 1 to 200 characters.");
		}
		int price = cfgInt("talk_price");
		// An unset talk_price is 0, so every member can afford it.
		if (r == null && me.points < price) {
			r = res(7, "You do not have enough points.");
		}
		if (r == null) {
			// The talk is stored as a text message in the pair's room, created on first contact.
			send(room(me, to, true), me, "T", text, "");
			if (price > 0) {
				points(me, -price, "Talk to " + to.get("user_name") + " -" + price + "p");
			}
			r = res(1, "Your message was sent.");
		}
		// Every outcome carries save_ment and user_point; save_ment echoes the text only on
		// success.
		return put(r, "save_ment", r.get("success").equals(1) ? text : "", "user_point", me.points);
	}

	Map<String, Object> roomList(Member me, Map<String, String> p) {
		List<Room> list = new ArrayList<>();
		for (Room r : rooms.values()) {
			// A room is listed only when it has messages after the member's delete mark.
			// view_friend Y keeps only rooms whose partner the member has befriended.
			if ((r.a == me.sno || r.b == me.sno) && r.last() > r.deleted.getOrDefault(me.sno, 0)
					&& (!p(p, "view_friend").equals("Y") || friends.contains(me.sno + ":" + r.other(me.sno)))) {
				list.add(r);
			}
		}
		// Sorted as strings in descending order; the TIME format makes this newest first.
		list.sort(Comparator.comparing((Room r) -> r.lastAt).reversed());
		List<Object> rows = new ArrayList<>();
		int total = 0;
		for (Room r : list) {
			Member other = members.get(r.other(me.sno));
			int n = noread(r, me);
			total += n;
			// The delete-mark filter means the room has at least one message, so the last-message
			// lookup for bang_memo finds one.
			rows.add(memberRow(other, map("bang_sno", String.valueOf(r.sno), "noread", n, "bang_udate",
					r.lastAt.substring(0, 16), "bang_memo", preview(r.mess.get(r.mess.size() - 1)), "is_friend",
					friends.contains(me.sno + ":" + other.sno) ? "<font color='#f06f7a'>♥</font>" : "", "bang_ispay", 0,
					"ad_title", "")));
		}
		return updateInfo(put(res(1, ""), "pageEnd", 1, "bcount", String.valueOf(total), "user_point", me.points,
				"data_list", rows));
	}

	Map<String, Object> messagePage(Member me, Map<String, String> p) {
		Member partner = member(p(p, "user_sno2"));
		// Found by bang_sno, by the pair with user_sno2, or through pairRoom; it is never created
		// here.
		Room room = room(me, p(p, "bang_sno"), partner, false);
		if (room != null) {
			partner = members.get(room.other(me.sno));
		}
		int page = toInt(p(p, "page"), 1);
		List<Mess> visible = new ArrayList<>();
		if (room != null) {
			for (Mess ms : room.mess) {
				if (ms.sno > room.deleted.getOrDefault(me.sno, 0)) {
					// Messages above the member's delete mark, newest first.
					visible.add(0, ms);
				}
			}
		}
		List<Object> rows = new ArrayList<>();
		for (Mess ms : visible.subList(Math.min(visible.size(), (page - 1) * PAGE),
				Math.min(visible.size(), page * PAGE))) {
			rows.add(messRow(ms, me));
		}
		Member you = partner == null ? new Member() : partner;
		// With nothing visible, a greeting row is added, shown as an admin message with no name or
		// picture.
		if (visible.isEmpty()) {
			Map<String, Object> hello = memberRow(you, map("mess_sno", "0", "mess_isme", false, "mess_mess",
					cfg("greeting"), "mess_trans", "", "mess_gubun", "T", "mess_wdate", now(), "mess_add1", "",
					"mess_add2", "", "mess_add3", ""));
			rows.add(put(hello, "user_admin", "Y", "user_thum", "", "user_image", "", "user_name", ""));
		}
		// Only page 1 marks the room read; reading older pages does not.
		if (room != null && page == 1) {
			room.read.put(me.sno, room.last());
		}
		// user_sex of the partner is sent only for member numbers 100 and up.
		boolean you100 = you.sno >= 100;
		Map<String, Object> r = put(res(1, ""), "pageEnd", page * PAGE >= visible.size() ? 1 : 0, "bang_ispay", 0,
				"bang_user_sno", String.valueOf(you.sno), "bang_status", "", "data_list", rows,
				"flag_friend", friends.contains(me.sno + ":" + you.sno), "flag_block",
				blocks.contains(me.sno + ":" + you.sno), "user_point", me.points, "user_you_point", you.points,
				"txt_consul", you.sno >= 50 && you.sno < 100 ? cfg("txt_consul") : "", "point_view",
				me.get("user_sex").equals("M"), "user_sex", you100 ? you.get("user_sex") : "", "chatAlarm",
				cfg("chat_alarm"), "user_age", age(you), "user_distance", "", "user_me_auth", me.get("user_me_auth"),
				"user_me_auth_me", me.get("user_me_auth"), "user_country", you.get("user_country"), "user_top", "",
				"user_country_name", name("nation", you.get("user_country")));
		return put(r, "user", trans(map("user_trans_on", me.get("user_trans_on")), me), "trans_list",
				list("trans", "lang_name", "lang_code"), "user_sex_me", me.get("user_sex"));
	}

	Map<String, Object> notRead(Member me, Map<String, String> p) {
		Map<String, Object> r = put(res(1, ""), "user_point", me.points);
		Room room = room(me, p(p, "bang_sno"), null, false);
		// With no room number and no room found, this gives an empty list instead of an error.
		if (room == null && p(p, "bang_sno").isEmpty()) {
			return put(r, "data_list", new ArrayList<>(), "user_you_point", 0);
		}
		Member partner = room == null ? null : members.get(room.other(me.sno));
		// Code 99 when the room cannot be found, the partner has withdrawn, or the partner blocked
		// this member.
		if (partner == null || !partner.live || blocks.contains(partner.sno + ":" + me.sno)) {
			return put(res(99, "This chat has ended: the member has left or closed it."), "user_point", me.points);
		}
		// Returns the partner's unread messages and marks them read.
		return put(r, "data_list", unread(room, me), "user_you_point", partner.points);
	}

	Map<String, Object> messSend(Member me, Map<String, String> p, Map<String, byte[]> upload) {
		Member to = member(p(p, "to_user_sno"));
		String text = p(p, "to_message"), gift = p(p, "gift_code");
		byte[] photo = null;
		for (Map.Entry<String, byte[]> e : upload.entrySet()) {
			// Keeps the last non-empty bf_file entry met in the map's iteration order.
			photo = e.getKey().startsWith("bf_file") && e.getValue().length > 0 ? e.getValue() : photo;
		}
		int price = cfgInt("message_price");
		int giftAt = Arrays.asList(GIFTS).indexOf(gift);
		if (!gift.isEmpty()) {
			// A gift replaces the message price with the gift's price. A code not in GIFTS, or one
			// that matches a price slot such as "1000" at index 1, gets -1 and is refused below.
			price = giftAt < 0 || giftAt % 2 == 1 ? -1 : Integer.parseInt(GIFTS[giftAt + 1]);
		}
		Map<String, Object> r = refuse(me, to, true);
		// A gift or photo may go without text; text may be up to 500 characters.
		if (r == null && (price < 0 || text.length() > 500 || text.isEmpty() && photo == null && gift.isEmpty())) {
			r = res(0, "Please write a message.");
		}
		if (r == null && me.points < price) {
			r = res(7, "You do not have enough points.");
		}
		if (r == null) {
			// The room is found by bang_sno or by the pair, and is created on first contact.
			Room room = room(me, p(p, "bang_sno"), to, true);
			to = members.get(room.other(me.sno));
			// Unread partner messages come first in the answer, followed by the ones just sent.
			List<Object> rows = unread(room, me);
			List<Mess> sent = new ArrayList<>();
			if (!gift.isEmpty()) {
				sent.add(send(room, me, "G", text, gift));
				points(me, -price, "Gift sent: " + gift + " -" + price + "p");
				// The receiver gets half the price, rounded down: a 3000-point RING gives 1500.
				points(to, price / 2, "Gift received: " + gift + " +" + price / 2 + "p");
			} else {
				if (!text.isEmpty()) {
					sent.add(send(room, me, "T", text, ""));
				}
				if (photo != null) {
					Mess ms = send(room, me, "M", "", "");
					// The photo is named after its message number, for example 42.jpg, stored
					// under chat/<sender>/. The same bytes serve as the thumbnail.
					ms.text = ms.sno + ".jpg";
					store("chat/" + me.sno + "/" + ms.text, photo);
					store("chat/" + me.sno + "/thum_" + ms.text, photo);
					sent.add(ms);
				}
				if (price > 0) {
					points(me, -price, "Message to " + to.get("user_name") + " -" + price + "p");
				}
			}
			for (Mess ms : sent) {
				rows.add(messRow(ms, me));
			}
			// Marks everything, including the new messages, read for the sender.
			room.read.put(me.sno, room.last());
			r = put(res(1, ""), "data_list", rows);
		}
		// user_point2 is the receiver's balance, 0 when the receiver is unknown.
		return put(r, "user_point", me.points, "user_point2", to == null ? 0 : to.points, "chatAlarm",
				cfg("chat_alarm"));
	}

	Map<String, Object> memberList(Member me, Set<String> relation) {
		List<Object> rows = new ArrayList<>();
		for (String key : relation) {
			// Only keys owned by this member and naming a live member give a row.
			Member m = key.startsWith(me.sno + ":") ? live(key.substring(key.indexOf(':') + 1)) : null;
			if (m != null) {
				// Inserted at the front, so the relation added last is listed first.
				rows.add(0, put(memberRow(m, new LinkedHashMap<>()), "user_subject",
						name("subject", m.get("user_subject")), "user_udate", m.get("last_seen"), "user_action", ""));
			}
		}
		return map("success", 1, "pageEnd", 1, "user_list", rows);
	}

	Map<String, Object> profileView(Map<String, String> p) {
		Member me = auth(p, "user_sno");
		String view = p(p, "view_user");
		// With no view_user, the caller's own profile is shown, and it is null when the login
		// fails.
		Member shown = view.isEmpty() ? me : live(view);
		// Success is 0 only when view_user names no live member.
		Map<String, Object> r = map("success", view.isEmpty() || shown != null ? 1 : 0, "view_gifticon", "N",
				"profile_info", "N", "photo_pay", false, "is_user_pay", me != null && paid(me), "flag_friend",
				me != null && shown != null && friends.contains(me.sno + ":" + shown.sno), "flag_block",
				me != null && shown != null && blocks.contains(me.sno + ":" + shown.sno));
		if (shown != null) {
			r.put("user", profile(shown, shown == me));
			List<Object> album = new ArrayList<>();
			Photo main = mainPhoto(shown);
			// A main photo that is a verification photo is listed first. A public main photo is
			// already among the public photos, which follow.
			if (main != null && main.auth) {
				album.add(photoRow(main));
			}
			for (Photo ph : photosOf(shown, false)) {
				album.add(photoRow(ph));
			}
			r.put("album_list", album);
		}
		// The set's add returns false for a repeat on the same day, so the bonus is paid once a
		// day, and only when attend_bonus is above 0.
		if (me != null && p(p, "check_attend").equals("Y") && attendance.add(me.sno + "/" + LocalDate.now())
				&& cfgInt("attend_bonus") > 0) {
			points(me, cfgInt("attend_bonus"), "Attendance bonus");
		}
		return put(r, "nation_f_list", nations("F"), "nation_m_list", nations("M"), "nation_list", nations(null),
				"subject_list", list("subject", "subject_name", "subject_code"), "tall_list", list("tall", "name", "code"),
				"weight_list", list("weight", "name", "code"), "lang_list", list("lang", "lang_name", "lang_code"),
				"grade_list", list("grade", "lang_name", "lang_code"), "trans_list",
				list("trans", "lang_name", "lang_code"));
	}

	Map<String, Object> profileEdit(Member me, Map<String, String> p) {
		String kind = p(p, "user_gubun"), value = p(p, "user_data");
		boolean ok;
		switch (kind) {
			case "name":
				// A valid name held by another live member is refused with its own message; an
				// invalid name falls to the general error.
				if (NAME.matcher(value).matches() && nameTaken(value, me)) {
					return res(0, "This nickname is already in use.");
				}
				ok = NAME.matcher(value).matches();
				break;
			case "birth":
				// The birth date can be set only while is_birth is not Y; signUp sets it, so a
				// signed-up member cannot change it here.
				ok = !me.get("is_birth").equals("Y") && value.matches("\\d{4}-\\d{2}-\\d{2}");
				break;
			case "tall":
			case "weight":
			case "subject":
				ok = !value.isEmpty() && row(kind, value) != null;
				break;
			case "talk":
				// The talk text must be 4 to 300 characters.
				ok = value.length() >= 4 && value.length() <= 300;
				break;
			case "lang":
				ok = true;
				for (String key : LANGS) {
					// All six keys must name known codes; a missing key is "", which passes only
					// if such a row exists.
					ok &= row(key.endsWith("1") ? "lang" : "grade", p(p, key)) != null;
				}
				break;
			default:
				ok = false;
		}
		if (!ok) {
			return res(0, "Please check the value.");
		}
		if (kind.equals("lang")) {
			for (String key : LANGS) {
				me.f.put(key, p(p, key));
			}
		} else {
			// Stored as user_<kind>, the key core and profile read.
			me.f.put("user_" + kind, value);
			if (kind.equals("name") || kind.equals("birth")) {
				me.f.put("is_" + kind, "Y");
			}
		}
		if (kind.equals("talk")) {
			// Saving a talk moves it to the top of the newest-first list and shows it again after
			// talk_delete2.
			me.talkDate = now();
			me.talkHidden = false;
		}
		return put(res(1, ""), "user", core(me));
	}

	Map<String, Object> photoRow(Photo ph) {
		String file = "photo/" + ph.user + "/";
		return map("p_sno", String.valueOf(ph.sno), "p_ok", "Y", "p_view", cfg("photo_ok"), "p_thum",
				url(file + "thum_" + ph.sno + ".jpg"), "p_image", url(file + ph.sno + ".jpg"), "p_wdate", ph.wdate,
				"p_only", "", "p_first", ph.first, "p_hide", ph.hide, "p_btn_add", "");
	}

	static Map<String, Object> tile(String kind, String thum) {
		// A placeholder tile: every photo field is empty except the picture, and p_btn_add carries
		// the tile kind.
		return map("p_sno", "", "p_ok", "", "p_view", "", "p_thum", thum, "p_image", thum, "p_wdate", "", "p_only", "",
				"p_first", "", "p_hide", "", "p_btn_add", kind);
	}

	Map<String, Object> album(Member me) {
		List<Object> open = new ArrayList<>(), auth = new ArrayList<>();
		List<Photo> album = photosOf(me, false), checks = photosOf(me, true);
		for (Photo ph : album) {
			open.add(photoRow(ph));
		}
		// The add tile appears only below album_max; an unset limit of 0 never shows it.
		if (album.size() < cfgInt("album_max")) {
			open.add(tile("0", ""));
		}
		for (Photo ph : checks) {
			auth.add(photoRow(ph));
		}
		auth.add(tile("1", url("sample/auth_sample.png")));
		auth.add(tile("2", ""));
		if (checks.size() < cfgInt("auth_max")) {
			auth.add(tile("0", ""));
		}
		// set_first is false only when public photos exist but none is main.
		return map("success", 1, "open_count", String.valueOf(publicCount(me)), "set_first",
				publicCount(me) == 0 || mainPhoto(me) != null, "open_list", open, "auth_list", auth);
	}

	int photoSno(Map<String, String> p) {
		return toInt(p(p, "p_sno"), 0);
	}

	Map<String, Object> photoWrite(Member me, Map<String, String> p, Map<String, byte[]> upload) {
		byte[] bytes = null;
		for (Map.Entry<String, byte[]> e : upload.entrySet()) {
			bytes = e.getKey().startsWith("bf_file") && e.getValue().length > 0 ? e.getValue() : bytes;
		}
		boolean auth = p(p, "me_auth_photo").equals("Y");
		if (bytes == null) {
			return res(0, "No picture was sent.");
		}
		// The limit is per kind. Unset limits are 0, so uploads of that kind are always refused
		// with code 3.
		if (photosOf(me, auth).size() >= cfgInt(auth ? "auth_max" : "album_max")) {
			return res(3, "Your album is full. Please delete a photo first.");
		}
		Photo ph = new Photo();
		ph.sno = nextPhoto++;
		ph.user = me.sno;
		ph.auth = auth;
		// Any p_hide other than "1" stores a public photo.
		ph.hide = p(p, "p_hide").equals("1") ? "1" : "0";
		ph.wdate = now().substring(0, 16);
		photos.put(ph.sno, ph);
		// The same bytes are stored as the image and as its thumbnail.
		store("photo/" + me.sno + "/" + ph.sno + ".jpg", bytes);
		store("photo/" + me.sno + "/thum_" + ph.sno + ".jpg", bytes);
		// A verification photo marks the member as verified at once.
		if (auth) {
			me.f.put("user_me_auth", "Y");
		}
		// The first public photo becomes main if the member has none.
		promote(me);
		return res(1, "Your photo was uploaded.");
	}

	Map<String, Object> photoChange(Member me, Map<String, String> p) {
		Photo ph = photos.get(photoSno(p));
		if (ph == null || ph.user != me.sno) {
			return res(0, "The photo was not found.");
		}
		if (p(p, "p_mode").equals("profile")) {
			for (Photo o : photos.values()) {
				// Clears the main flag on every photo of this member before setting this one, so
				// each member keeps at most one main photo.
				o.first = o.user == me.sno ? "0" : o.first;
			}
			ph.first = "1";
			// The main photo is always made public.
			ph.hide = "0";
		} else if (ph.first.equals("1")) {
			return res(0, "The main photo cannot be made private.");
		} else {
			// Toggles privacy; the main photo was turned away above, so it stays public.
			ph.hide = ph.hide.equals("1") ? "0" : "1";
		}
		return put(res(1, "Saved."), "sno", String.valueOf(ph.sno), "first", ph.first, "hide", ph.hide);
	}

	Map<String, Object> billNotice(Member me) {
		// pay_nation is Y only for members whose country is KR.
		Map<String, Object> r = put(banner("bill", me.get("user_sex")), "pay_nation",
				me.get("user_country").equals("KR") ? "Y" : "N");
		if (me.get("user_sex").equals("M")) {
			List<Member> women = new ArrayList<>();
			for (Member m : members.values()) {
				// For men, the cards show live women with a main photo who are not blocked either
				// way, up to five, by newest talk time.
				if (m.live && m.get("user_sex").equals("F") && mainPhoto(m) != null && !blocked(me, m)) {
					women.add(m);
				}
			}
			women.sort(Comparator.comparing((Member m) -> m.talkDate).reversed());
			List<Object> cards = new ArrayList<>();
			for (Member m : women.subList(0, Math.min(5, women.size()))) {
				cards.add(profile(m, false));
			}
			if (!cards.isEmpty()) {
				r.put("data_list", cards);
			}
		}
		return r;
	}

	Map<String, Object> pointHistory(Member me, Map<String, String> p) {
		int page = toInt(p(p, "page"), 1), today = 0;
		List<Ledger> mine = new ArrayList<>();
		for (Ledger l : ledger) {
			if (l.user == me.sno) {
				mine.add(0, l);
				// Sums today's positive entries; spending and zero-point entries do not count.
				today += l.delta > 0 && l.wdate.startsWith(LocalDate.now().toString()) ? l.delta : 0;
			}
		}
		List<Object> rows = new ArrayList<>();
		for (Ledger l : mine.subList(Math.min(mine.size(), (page - 1) * PAGE), Math.min(mine.size(), page * PAGE))) {
			rows.add(map("po_memo", l.memo, "po_point", l.delta, "po_wdate", l.wdate.substring(0, 16)));
		}
		return payState(me, map("success", 1, "pageEnd", page * PAGE >= mine.size() ? 1 : 0, "data_list", rows,
				"point_today", today));
	}

	/** The product when this member's price list offers it. */
	String[] product(Member me, String code) {
		String[] pr = row("product", code);
		// The price list letter is F for women, H for other members from KR, and L for everyone
		// else.
		String list = me.get("user_sex").equals("F") ? "F" : me.get("user_country").equals("KR") ? "H" : "L";
		// The product row's fourth column must contain the member's letter.
		return pr != null && pr[3].contains(list) ? pr : null;
	}

	Map<String, Object> paymentPre(Member me, Map<String, String> p) {
		String[] pr = product(me, p(p, "product_code"));
		if (pr == null) {
			return put(res(0, "This product is not available."), "order_no", "");
		}
		// Order numbers read G<yyyyMMdd>-<six-digit counter>; the seventh order gets -000007.
		String no = String.format("G%s-%06d", LocalDate.now().toString().replace("-", ""), nextOrder++);
		orders.put(no, new String[] {String.valueOf(me.sno), pr[0], "pending"});
		return put(res(1, ""), "order_no", no);
	}

	Map<String, Object> payment(Member me, Map<String, String> p) {
		String token = p(p, "product_token");
		// A token seen before returns the stored answer without granting anything again.
		if (!token.isEmpty() && purchases.containsKey(token)) {
			return purchases.get(token);
		}
		String[] pr = product(me, p(p, "product_code"));
		if (pr == null) {
			return res(0, "This product is not available.");
		}
		String no = p(p, "order_no");
		// An unknown order number, including an empty one, is replaced by a new one, so the
		// payment is still recorded.
		if (!orders.containsKey(no)) {
			no = String.format("G%s-%06d", LocalDate.now().toString().replace("-", ""), nextOrder++);
		}
		orders.put(no, new String[] {String.valueOf(me.sno), pr[0], "paid", p(p, "product_order"), token});
		// Product rows are code, kind (T, P or other), amount, price lists and name. The amount is
		// days for T and other kinds, and points for P.
		int amount = Integer.parseInt(pr[2]);
		Map<String, Object> r;
		if (pr[1].equals("T")) {
			// A running ticket is extended from its end. Otherwise counting starts from yesterday,
			// so 30 days gives a last day of today + 29, thirty days counting today.
			LocalDate from = paid(me) ? me.payDate : LocalDate.now().minusDays(1);
			me.payDate = from.plusDays(amount);
			points(me, 0, pr[4] + " (until " + me.payDate + ")");
			r = payState(me, res(1, "Thank you. Your ticket is valid until " + me.payDate + "."));
		} else if (pr[1].equals("P")) {
			points(me, amount, pr[4] + " +" + amount + "p");
			r = put(res(2, "Thank you. " + amount + " points were added."), "point_all", me.points);
		} else {
			// Listing first is extended the same way as a ticket.
			LocalDate from = top(me) ? me.topUntil : LocalDate.now().minusDays(1);
			me.topUntil = from.plusDays(amount);
			points(me, 0, pr[4] + " (until " + me.topUntil + ")");
			r = put(res(3, "Thank you. Your profile is shown first until " + me.topUntil + "."), "point_all",
					me.points);
		}
		if (!token.isEmpty()) {
			// Only answers with a token are remembered; without one, a repeat call grants again.
			purchases.put(token, r);
		}
		return r;
	}

	Map<String, Object> csWrite(Member me, Map<String, String> p, Map<String, byte[]> upload) {
		// After trimming, the title needs at least 5 characters and the text at least 10.
		if (p(p, "title").length() < 5 || p(p, "content").length() < 10) {
			return res(0, "Please write a title of 5 and a text of 10 characters at least.");
		}
		Cs cs = new Cs();
		cs.sno = nextCs++;
		cs.user = me.sno;
		cs.title = p(p, "title");
		cs.content = p(p, "content");
		cs.wdate = now().substring(0, 16);
		for (Map.Entry<String, byte[]> e : upload.entrySet()) {
			// Keeps at most three non-empty bf_file uploads, named cs/<post>_0.jpg to
			// cs/<post>_2.jpg, and stores their urls.
			if (e.getKey().startsWith("bf_file") && e.getValue().length > 0 && cs.files.size() < 3) {
				cs.files.add(url(store("cs/" + cs.sno + "_" + cs.files.size() + ".jpg", e.getValue())));
			}
		}
		csPosts.put(cs.sno, cs);
		return res(1, "Thank you for your message.<br>We will answer you soon.");
	}

	Map<String, Object> boardList(Map<String, String> p) {
		List<String[]> posts = new ArrayList<>();
		for (String[] b : rows("board")) {
			if (b[0].equals(p(p, "bo_table"))) {
				// Added at the front, so among equal dates the later operator line comes first
				// after the stable sort.
				posts.add(0, b);
			}
		}
		// Sorted by the date column as strings, latest first.
		posts.sort(Comparator.comparing((String[] b) -> b[2]).reversed());
		int page = toInt(p(p, "page"), 1);
		List<Object> rows = new ArrayList<>();
		for (String[] b : posts.subList(Math.min(posts.size(), (page - 1) * PAGE), Math.min(posts.size(), page * PAGE))) {
			rows.add(map("wr_id", b[1], "image", "", "wr_subject", b[3], "wr_datetime", b[2], "wr_name", "Admin",
					"wr_content", b[4]));
		}
		return map("success", 1, "pageEnd", page * PAGE >= posts.size() ? 1 : 0, "data_list", rows);
	}
}
