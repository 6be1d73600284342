// Stand-in for the app's backend (the api.php behind www.*.example), which cannot be had: a small working
// replacement that the build starts before Robolectric runs. POST /api.php {"action","params"} answers
// {"code":1,"result":...} or {"code":0,"msg":"..."}; GET serves the files beside this source (images, update
// package) and each member's invite QR code (/qr/<share code>.png, drawn with ZXing). State is kept in memory
// per member; the catalogue (version, rewards, labels, tasks, reposts, votes, news, questions, payout periods)
// is read from catalogue.json at start.
// Run: java -cp <gson.jar>:<zxing core.jar> stubs/server/Server.java <keystore.p12> [catalogue.json]
import com.google.gson.*;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

public class Server {

	static class Entry { int integral, category, friend; String name; long time; }

	static class Member {
		int id, sex, profession, marriage, education, surplus;
		String token = "", nickname, avatar, province = "", city = "", birthday = "", shareCode,
				account = "", accountName = "";
		boolean allowShareCode = true;
		double withdrawn;
		LocalDate signDay;
		List<Entry> log = new ArrayList<>();
		List<JsonObject> messages = new ArrayList<>(), withdraws = new ArrayList<>();
		List<Integer> friends = new ArrayList<>();
		Map<Integer, Integer> tasks = new HashMap<>();		// task id -> 3 accepted, 1 keep reward due, 4 done
		Set<Integer> reposted = new HashSet<>();
		Map<Integer, JsonObject> votes = new HashMap<>();	// vote id -> the member's answers
	}

	static Path base;
	static JsonObject cat;
	static final Map<Integer, Member> members = new HashMap<>();
	static final Map<String, Member> byCode = new HashMap<>(), byShare = new HashMap<>();
	static final Map<String, Integer> counts = new HashMap<>();	// "task3", "repaste2", "q5", "q5/17" -> how many
	static final Random random = new SecureRandom();

	public static void main(String[] args) throws Exception {
		base = ProcessHandle.current().info().arguments().flatMap(a -> Arrays.stream(a)
				.filter(s -> s.endsWith("Server.java")).findFirst()).map(s -> Paths.get(s).toAbsolutePath().getParent())
				.orElse(Paths.get("stubs/server").toAbsolutePath());
		cat = JsonParser.parseString(Files.readString(args.length > 1 ? Paths.get(args[1]) : base.resolve("catalogue.json")))
				.getAsJsonObject();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", Server::handle);
		http.start();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(args[0])) { ks.load(in, "changeit".toCharArray()); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ctx));
		https.createContext("/", Server::handle);
		https.start();
		System.out.println("up");
	}

	static void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		try {
			String path = ex.getRequestURI().getPath();
			Path file = base.resolve(path.substring(1)).normalize();
			Member qrOwner;
			synchronized (Server.class) { qrOwner = path.matches("/qr/\\w+\\.png") ? byShare.get(path.substring(4, path.length() - 4)) : null; }
			if ("POST".equals(ex.getRequestMethod()) && path.equals("/api.php")) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				synchronized (Server.class) { out = api(body).toString().getBytes(StandardCharsets.UTF_8); }
			} else if ("GET".equals(ex.getRequestMethod()) && qrOwner != null) {
				out = qr(shareUrl(qrOwner));
				type = "image/png";
			} else if ("GET".equals(ex.getRequestMethod()) && file.startsWith(base) && Files.isRegularFile(file)) {
				out = Files.readAllBytes(file);
				String name = file.toString();
				type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
						: name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
			} else {
				status = 404;
				type = "text/plain";
				out = "not found".getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			type = "text/plain";
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	/** A PNG of the QR code that holds text. */
	static byte[] qr(String text) throws Exception {
		BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < bits.getWidth(); x++)
			for (int y = 0; y < bits.getHeight(); y++) img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static String shareUrl(Member m) { return "http://www.shop.example/invite.html?code=" + m.shareCode; }

	// ---- replies and params ----

	static JsonObject ok(Object result) { return o("code", 1, "result", result); }

	static JsonObject err(String msg) { return o("code", 0, "msg", msg); }

	static JsonObject o(Object... kv) {
		JsonObject j = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
					: v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
		}
		return j;
	}

	static String str(JsonObject j, String key) {
		JsonElement e = j.get(key);
		return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
	}

	static int num(JsonObject j, String key) {
		try { return (int) Double.parseDouble(str(j, key)); } catch (NumberFormatException e) { return -1; }
	}

	static List<JsonObject> list(String key) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : cat.getAsJsonArray(key)) l.add(e.getAsJsonObject());
		return l;
	}

	static JsonObject find(String key, int id) {
		for (JsonObject j : list(key)) if (num(j, "id") == id) return j;
		return null;
	}

	/** The app's rule: action, then the scalar params' values sorted by key, joined by "-", then the salt; hex MD5. */
	static String sign(String action, JsonObject p) throws Exception {
		StringBuilder s = new StringBuilder(action);
		for (String k : new TreeSet<>(p.keySet()))
			if (!k.equals("access_token") && !k.equals("secret") && p.get(k).isJsonPrimitive()) s.append('-').append(p.get(k).getAsString());
		s.append("-SIGN_SALT_PLACEHOLDER");
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8)))
			hex.append(String.format("%02x", b));
		return hex.toString();
	}

	static long now() { return System.currentTimeMillis() / 1000; }

	static boolean past(JsonObject item) {
		return item.has("end") && LocalDate.now().isAfter(LocalDate.parse(str(item, "end")));
	}

	static void message(Member m, String title, String content) {
		m.messages.add(o("title", title, "content", content, "addtime", now()));
	}

	/** Points in or out: the balance, a log entry (category ids as ScoreListFragment's) and a message. */
	static void credit(Member m, int integral, int category, String name, int friend) {
		m.surplus += integral;
		Entry e = new Entry();
		e.integral = integral;
		e.category = category;
		e.name = name;
		e.friend = friend;
		e.time = now();
		m.log.add(e);
		if (integral >= 0) message(m, "积分到账", name + "，获得" + integral + "积分");
	}

	static String label(String kind, int code) {
		JsonArray a = cat.getAsJsonObject("labels").getAsJsonArray(kind);
		return code >= 1 && code <= a.size() ? a.get(code - 1).getAsString() : "";
	}

	static boolean profileComplete(Member m) {
		return m.sex != 0 && !m.birthday.isEmpty() && m.profession != 0 && m.marriage != 0 && m.education != 0;
	}

	/** -1 needs a complete profile, 0 open, 3 accepted, 4 done, 1 keep reward due, 2 expired or none left. */
	static int taskStatus(Member m, JsonObject t) {
		Integer s = m.tasks.get(num(t, "id"));
		if (s != null) return s;
		if (past(t) || counts.getOrDefault("task" + num(t, "id"), 0) >= num(t, "total")) return 2;
		return t.has("need_profile") && t.get("need_profile").getAsBoolean() && !profileComplete(m) ? -1 : 0;
	}

	static JsonObject taskBean(Member m, JsonObject t) {
		JsonObject b = t.deepCopy();
		b.remove("need_profile");
		b.remove("end");
		b.addProperty("status", taskStatus(m, t));
		b.addProperty("remain", Math.max(0, num(t, "total") - counts.getOrDefault("task" + num(t, "id"), 0)));
		return b;
	}

	/** 3 done, 1 expired, 2 ended (all reposts taken), 4 open and featured, 0 open. */
	static int repasteStatus(Member m, JsonObject r) {
		int id = num(r, "id");
		if (m.reposted.contains(id)) return 3;
		if (past(r)) return 1;
		if (counts.getOrDefault("repaste" + id, 0) >= num(r, "total")) return 2;
		return r.has("featured") && r.get("featured").getAsBoolean() ? 4 : 0;
	}

	// ---- actions ----

	static JsonObject api(String body) throws Exception {
		JsonObject req;
		try { req = JsonParser.parseString(body).getAsJsonObject(); } catch (RuntimeException e) { return err("请求格式错误"); }
		String action = str(req, "action");
		JsonObject p = req.get("params") != null && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
		if (!sign(action, p).equals(str(p, "secret"))) return err("签名错误");
		if (action.equals("login")) return login(p);
		Member m = members.get(num(p, p.has("member_id") ? "member_id" : "invite_member_id"));
		if (m == null || m.token.isEmpty() || !m.token.equals(str(p, "access_token"))) return err("请先登录");
		switch (action) {
		case "getRegistrationId":
			return ok(o());
		case "getVersionAndURL": {
			JsonObject v = cat.getAsJsonObject("version");
			JsonArray a = new JsonArray();
			a.add(num(v, "versionCode"));
			a.add(str(v, "url"));
			a.add(num(v, "force"));
			a.add(str(v, "message"));
			return ok(a);
		}
		case "signIn": {
			if (LocalDate.now().equals(m.signDay)) return err("今天已经签到过了");
			m.signDay = LocalDate.now();
			int integral = num(cat, "signin_integral");
			credit(m, integral, 99, "每日签到", 0);
			return ok(o("integral", integral));
		}
		case "userInfo":
			return ok(o("id", m.id, "nickname", m.nickname, "sex", m.sex == 1 ? "男" : m.sex == 2 ? "女" : "", "birthday", m.birthday,
					"province", m.province, "city", m.city, "address", m.province + m.city, "profession", label("profession", m.profession),
					"marriage", label("marriage", m.marriage), "education", label("education", m.education)));
		case "userSetting": {
			String sex = str(p, "sex");
			int[] codes = new int[3];
			String[] kinds = { "profession", "marriage", "education" };
			for (int i = 0; i < 3; i++) {
				codes[i] = str(p, kinds[i]).isEmpty() ? 0 : num(p, kinds[i]);
				if (codes[i] != 0 && label(kinds[i], codes[i]).isEmpty()) return err("资料格式错误");
			}
			if (!sex.isEmpty() && !sex.equals("1") && !sex.equals("2")) return err("资料格式错误");
			if (!str(p, "nickname").isEmpty()) m.nickname = str(p, "nickname");
			if (!sex.isEmpty()) m.sex = Integer.parseInt(sex);
			if (!str(p, "birthday").isEmpty()) m.birthday = str(p, "birthday");
			if (!str(p, "province").isEmpty()) m.province = str(p, "province");
			if (!str(p, "city").isEmpty()) m.city = str(p, "city");
			if (codes[0] != 0) m.profession = codes[0];
			if (codes[1] != 0) m.marriage = codes[1];
			if (codes[2] != 0) m.education = codes[2];
			return ok(o());
		}
		case "invite":
			return ok(o("share_code", m.shareCode, "share_url", shareUrl(m), "invate_url", "http://www.shop.example/qr/" + m.shareCode + ".png"));
		case "postInvite": {
			Member owner = byShare.get(str(p, "share_code").toUpperCase());
			if (!m.allowShareCode) return err("你已经填写过邀请码了");
			if (owner == null) return err("邀请码不存在");
			if (owner == m) return err("不能填写自己的邀请码");
			m.allowShareCode = false;
			owner.friends.add(m.id);
			credit(owner, num(cat, "invite_integral"), 97, "邀请好友" + m.nickname, m.id);
			return ok(o());
		}
		case "getInviteFriendLists": {
			JsonArray a = new JsonArray();
			for (int fid : m.friends) {
				Member f = members.get(fid);
				JsonArray items = new JsonArray();
				int sum = 0;
				for (Entry e : m.log)
					if (e.friend == fid) {
						sum += e.integral;
						items.add(o("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(e.time * 1000)), "integral", e.integral));
					}
				a.add(o("nickname", f.nickname, "avatar", f.avatar, "integral", sum, "integral_list", items));
			}
			return ok(a);
		}
		case "userMessageCenter": {
			JsonArray a = new JsonArray();
			for (int i = m.messages.size() - 1; i >= 0; i--) a.add(m.messages.get(i));
			return ok(a);
		}
		case "getAqlist":
			return ok(cat.getAsJsonArray("questions"));
		case "withdrawInfo": {
			int percent = num(cat, "percent_number");
			return ok(o("alipay_account", m.account, "alipay_name", m.accountName, "min_withdraw", num(cat, "min_withdraw"),
					"percent_number", percent, "surplus", m.surplus, "surplus_rmb", m.surplus * 1.0 / percent, "old_withdraw_rmb", m.withdrawn));
		}
		case "bindAccount":
			if (str(p, "alipay_account").trim().isEmpty() || str(p, "alipay_name").trim().isEmpty()) return err("请填写支付宝账号和姓名");
			m.account = str(p, "alipay_account").trim();
			m.accountName = str(p, "alipay_name").trim();
			return ok(o());
		case "infoWithrawDate":
			return ok(cat.getAsJsonArray("withdraw_dates"));
		case "applyWithdraw": {
			int amount = num(p, "amount"), percent = num(cat, "percent_number");
			JsonObject period = null;
			for (JsonObject d : list("withdraw_dates")) if (str(d, "label").equals(str(p, "label"))) period = d;
			if (period == null) return err("请选择到账时间");
			if (m.account.isEmpty()) return err("请先绑定支付宝账号");
			if (amount < num(cat, "min_withdraw")) return err("提现金额不能少于" + num(cat, "min_withdraw") + "元");
			if (amount * percent > m.surplus) return err("没有足够的积分");
			m.withdrawn += amount;
			m.withdraws.add(o("name", "提现到支付宝（" + str(period, "label") + "）", "amount", String.valueOf(amount), "time", now()));
			credit(m, -amount * percent, 100, "提现" + amount + "元", 0);
			message(m, "提现申请已受理", "提现" + amount + "元到支付宝" + m.account + "，扣除" + amount * percent + "积分，" + str(period, "label"));
			return ok(o("surplus", m.surplus));
		}
		case "integralLog": {
			JsonArray a = new JsonArray();
			for (int i = m.log.size() - 1; i >= 0; i--) {
				Entry e = m.log.get(i);
				a.add(o("integral", e.integral, "task_name", e.name, "category_id", e.category, "addtime", e.time));
			}
			return ok(a);
		}
		case "withdrawRecords": {
			JsonArray a = new JsonArray();
			for (int i = m.withdraws.size() - 1; i >= 0; i--) a.add(m.withdraws.get(i));
			return ok(a);
		}
		case "playTaskList": {
			JsonArray a = new JsonArray();
			for (JsonObject t : list("tasks")) a.add(taskBean(m, t));
			return ok(a);
		}
		case "statusPlayTask":
		case "acceptPlayTask": {
			JsonObject t = find("tasks", num(p, "product_id"));
			if (t == null) return err("任务不存在");
			int s = taskStatus(m, t);
			if (s == -1) return err("请先完善个人资料");
			if (s == 2) return err("任务已过期或已被抢光");
			if (s != 0) return err("你已经领取过该任务");
			if (action.equals("statusPlayTask")) return ok(o("status", s));
			m.tasks.put(num(t, "id"), 3);
			counts.merge("task" + num(t, "id"), 1, Integer::sum);
			return ok(o("status", 3));
		}
		case "playTaskInfo": {
			JsonObject t = find("tasks", num(p, "product_id"));
			return t == null ? err("任务不存在") : ok(taskBean(m, t));
		}
		case "addIntegralsForKept": {
			JsonObject t = find("tasks", num(p, "product_id"));
			int s = t == null ? 0 : taskStatus(m, t);
			if (s != 3 && s != 1) {
				JsonObject r = ok(o("status", false));
				r.addProperty("msg", t == null ? "任务不存在" : "该任务没有可领取的积分");
				return r;
			}
			int id = num(t, "id");
			boolean keep = s == 3 && num(t, "keep") == 1;
			m.tasks.put(id, keep ? 1 : 4);
			credit(m, s == 3 ? num(t, "integral") : num(t, "keep_integral"), 1, (s == 3 ? "试玩" : "留存") + str(t, "name"), 0);
			return ok(o("status", true, "play_status", s == 3 ? 1 : 2, "integral", s == 3 ? num(t, "integral") : num(t, "keep_integral")));
		}
		case "repasteEntry": {
			JsonArray a = new JsonArray();
			String[] labels = { "进行中", "已过期", "已结束", "已完成", "推荐" };
			for (JsonObject r : list("reposts")) {
				JsonObject b = r.deepCopy();
				int s = repasteStatus(m, r);
				for (String k : new String[] { "views", "total", "end", "featured" }) b.remove(k);
				b.addProperty("status", s);
				b.addProperty("status_label", labels[s]);
				b.addProperty("repaste", String.valueOf(num(r, "views") + counts.getOrDefault("repaste" + num(r, "id"), 0)));
				a.add(b);
			}
			return ok(a);
		}
		case "repasteTask": {
			JsonObject r = find("reposts", num(p, "repaste_id"));
			if (r == null) return err("转帖任务不存在");
			int s = repasteStatus(m, r);
			if (s != 0 && s != 4) return err(s == 3 ? "你已经转发过了" : "转帖任务已结束");
			m.reposted.add(num(r, "id"));
			counts.merge("repaste" + num(r, "id"), 1, Integer::sum);
			credit(m, num(r, "integral"), 2, str(r, "name"), 0);
			return ok(o("integral", num(r, "integral")));
		}
		case "listVote": {
			JsonArray a = new JsonArray();
			for (JsonObject v : list("votes"))
				a.add(o("id", num(v, "id"), "title", str(v, "title"), "integral", num(v, "integral")));
			return ok(a);
		}
		case "infoVote": {
			JsonObject v = find("votes", num(p, "vote_id"));
			if (v == null) return err("投票不存在");
			JsonObject mine = m.votes.get(num(v, "id"));
			JsonArray qs = v.getAsJsonArray("questions").deepCopy();
			for (JsonElement qe : qs) {
				JsonObject q = qe.getAsJsonObject();
				String qid = str(q, "id"), answer = mine == null ? "" : str(mine, qid);
				q.addProperty("result_number", counts.getOrDefault("q" + qid, 0));
				if (num(q, "input_type") == 2) q.addProperty("input_Content", answer);
				else for (JsonElement oe : q.getAsJsonArray("options")) {
					JsonObject op = oe.getAsJsonObject();
					op.addProperty("number_in_result", counts.getOrDefault("q" + qid + "/" + str(op, "id"), 0));
					op.addProperty("isSelected", answer.equals(str(op, "id")));
				}
			}
			return ok(o("id", num(v, "id"), "title", str(v, "title"), "integral", num(v, "integral"), "answered", mine == null ? 0 : 1, "questions", qs));
		}
		case "postVote": {
			JsonObject v = find("votes", num(p, "vote_id"));
			if (v == null) return err("投票不存在");
			if (m.votes.containsKey(num(v, "id"))) return err("你已经参与过该投票了");
			JsonObject data = p.get("data") != null && p.get("data").isJsonObject() ? p.getAsJsonObject("data") : new JsonObject();
			for (JsonElement qe : v.getAsJsonArray("questions")) {
				JsonObject q = qe.getAsJsonObject();
				String answer = str(data, str(q, "id")).trim();
				boolean valid = num(q, "input_type") == 2 ? !answer.isEmpty() : false;
				if (num(q, "input_type") != 2) for (JsonElement oe : q.getAsJsonArray("options")) valid |= answer.equals(str(oe.getAsJsonObject(), "id"));
				if (!valid) return err("你有尚未作答的题目,请检查");
			}
			JsonObject mine = new JsonObject();
			for (JsonElement qe : v.getAsJsonArray("questions")) {
				JsonObject q = qe.getAsJsonObject();
				String qid = str(q, "id"), answer = str(data, qid).trim();
				mine.addProperty(qid, answer);
				counts.merge("q" + qid, 1, Integer::sum);
				if (num(q, "input_type") != 2) counts.merge("q" + qid + "/" + answer, 1, Integer::sum);
			}
			m.votes.put(num(v, "id"), mine);
			credit(m, num(v, "integral"), 3, str(v, "title"), 0);
			return ok(o("integral", num(v, "integral")));
		}
		case "listDailyTask": {
			JsonObject labels = cat.getAsJsonObject("daily_labels");
			int[] n = new int[6];
			for (JsonObject r : list("reposts")) {
				int s = repasteStatus(m, r);
				if (s == 0 || s == 4) { n[0]++; n[1] += num(r, "integral"); }
			}
			for (JsonObject t : list("tasks")) {
				int s = taskStatus(m, t);
				if (s == 0 || s == 3) { n[2]++; n[3] += num(t, "integral") + (num(t, "keep") == 1 ? num(t, "keep_integral") : 0); }
				if (s == 1) { n[2]++; n[3] += num(t, "keep_integral"); }
			}
			for (JsonObject v : list("votes"))
				if (!m.votes.containsKey(num(v, "id"))) { n[4]++; n[5] += num(v, "integral"); }
			return ok(o("repaste_task", o("label", str(labels, "repaste"), "total", n[0], "total_integral", n[1]),
					"play_task", o("label", str(labels, "play"), "total", n[2], "total_integral", n[3]),
					"vote_task", o("label", str(labels, "vote"), "total", n[4], "total_integral", n[5])));
		}
		case "getNews":
			return ok(cat.getAsJsonArray("news"));
		default:
			return err("未知的action: " + action);
		}
	}

	static JsonObject login(JsonObject p) {
		String code = str(p, "code").trim();
		if (code.isEmpty()) return err("登录凭证无效");
		Member m = byCode.get(code);
		if (m == null) {
			m = new Member();
			m.id = members.size() + 1;
			m.nickname = "会员" + m.id;
			m.avatar = "http://www.app.example/img/avatar.png";
			String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
			do {
				StringBuilder s = new StringBuilder();
				for (int i = 0; i < 4; i++) s.append(chars.charAt(random.nextInt(chars.length())));
				m.shareCode = s.toString();
			} while (byShare.containsKey(m.shareCode));
			members.put(m.id, m);
			byCode.put(code, m);
			byShare.put(m.shareCode, m);
		}
		m.token = UUID.randomUUID().toString().replace("-", "");
		JsonObject data = o("id", m.id, "uid", String.valueOf(m.id), "nickname", m.nickname, "avatar", m.avatar, "surplus", m.surplus,
				"province", m.province, "city", m.city, "sex", m.sex, "signin", LocalDate.now().equals(m.signDay) ? 1 : 0,
				"allow_enter_sharecode", m.allowShareCode, "access_token", m.token);
		return ok(o("data", data));
	}
}
