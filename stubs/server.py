"""Stand-in server for tests and local runs of the in.org.sydario app.

It replaces, in one program, the app's own web service (under /service/),
the Graph photo API (under /graph/) and the Twitter REST API as called by
twitter4j (under /twitter/), and serves generated images (under /images/).
Seed data comes from data.json next to this file; what the app adds (stories,
reservations, photos, retweets, logins) is kept in memory only.

Start:  python3 stubs/server.py [port]      (default port 8089, host 127.0.0.1)
The same answers come over TLS on port+1 (certificate localhost.pem): twitter4j
asks for the xAuth access token only over https.
"""
import calendar, json, os, re, secrets, signal, ssl, struct, sys, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qsl, unquote

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
BASE = "http://localhost:%d" % PORT
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.loads(f.read().replace("{base}", BASE))
LOCK = threading.Lock()
PHOTOS = {}          # photo id -> bytes
TOKENS = {}          # twitter oauth token -> user id
RETWEETED = set()    # (user id, original status id)
DAYS = "Mon Tue Wed Thu Fri Sat Sun".split()
MONTHS = "Jan Feb Mar Apr May Jun Jul Aug Sep Oct Nov Dec".split()


def day_string(t=None):
    """dd-Mon-yyyy, e.g. 05-Jun-2013 (English, independent of locale)."""
    g = time.gmtime(t)
    return "%02d-%s-%04d" % (g.tm_mday, MONTHS[g.tm_mon - 1], g.tm_year)


def tw_time(t):
    g = time.gmtime(t)
    return "%s %s %02d %02d:%02d:%02d +0000 %d" % (DAYS[g.tm_wday], MONTHS[g.tm_mon - 1], g.tm_mday,
                                                  g.tm_hour, g.tm_min, g.tm_sec, g.tm_year)


def parse_tw_time(s):
    """'Wed Jun 05 10:00:00 +0000 2013' -> epoch seconds (UTC)."""
    _, mon, day, hms, _, year = s.split()
    h, m, sec = map(int, hms.split(":"))
    return calendar.timegm((int(year), MONTHS.index(mon) + 1, int(day), h, m, sec))


# Twitter data: convert seed times to epoch seconds once.
USERS = {u["id"]: dict(u, created=parse_tw_time(u["created_at"])) for u in DATA["twitter_users"]}
STATUSES = {s["id"]: dict(s, created=parse_tw_time(s["created_at"])) for s in DATA["twitter_statuses"]}


def png(name):
    """A small solid-colour PNG whose colour comes from a hash of the name."""
    w, h = (320, 80) if name.startswith("banner") else (64, 64)
    c = zlib.crc32(name.encode()).to_bytes(4, "big")[1:]
    raw = b"".join(b"\x00" + c * w for _ in range(h))

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def user_json(u):
    sn = u["screen_name"]
    pic = "%s/images/profile_%s_normal.png" % (BASE, sn)
    return {"id": u["id"], "id_str": str(u["id"]), "name": u["name"], "screen_name": sn,
            "profile_image_url": pic, "profile_image_url_https": pic, "created_at": tw_time(u["created"]),
            "followers_count": u.get("followers_count", 0), "friends_count": u.get("friends_count", 0),
            "statuses_count": sum(1 for s in STATUSES.values() if s["user_id"] == u["id"]),
            "favourites_count": u.get("favourites_count", 0), "listed_count": u.get("listed_count", 0),
            "description": "", "location": "", "url": None, "protected": False, "verified": False,
            "lang": "en", "utc_offset": 0, "time_zone": "UTC"}


def status_json(s):
    out = {"id": s["id"], "id_str": str(s["id"]), "text": s["text"], "created_at": tw_time(s["created"]),
           "user": user_json(USERS[s["user_id"]]), "retweeted": False, "favorited": False,
           "truncated": False, "source": "web", "retweet_count": s.get("retweet_count", 0),
           "entities": {"hashtags": [], "urls": [], "user_mentions": [], "media": []}}
    if s.get("retweet_of") in STATUSES:
        out["retweeted_status"] = status_json(STATUSES[s["retweet_of"]])
    return out


def tw_error(code, message, http=400):
    return http, {"errors": [{"message": message, "code": code}]}


def result(ok, message, table=None):
    ds = {"StatusResult": {"Status": 1 if ok else 0, "Message": message}}
    if table is not None:
        ds["ResultTable"] = table
    return 200, {"NewDataSet": ds}


def next_id(rows, key):
    return max([r[key] for r in rows] + [0]) + 1


# ---- the app's service ------------------------------------------------
def service(name, p):
    lists = {"GetInsiderFeed": "insider_feed", "GetTwitterScreenList": "twitter_screens",
             "GetLoveStories": "love_stories", "GetReservationList": "reservations", "GetBanner": "banner"}
    if name in lists:
        return result(True, "Success", DATA[lists[name]])
    if name == "GetAccessToken":
        return result(True, "Success", {"AccessToken": "access_token=" + DATA["access_token"],
                                        "Album_id": DATA["album_id"]})
    if name == "AddLoveStory":
        if not p.get("name", "").strip():
            return result(False, "Name is required.")
        if not p.get("content", "").strip():
            return result(False, "Story is required.")
        rows = DATA["love_stories"]
        rows.append({"LoveStoryId": next_id(rows, "LoveStoryId"), "Name": p["name"].strip(),
                     "Email": p.get("email", ""), "LoveStoryTitle": p.get("title") or p["content"].strip()[:40],
                     "LoveStoryContent": p["content"], "ImageFile": p.get("image", ""),
                     "DisplayOrder": next_id(rows, "DisplayOrder"), "CreatedOn": day_string(),
                     "IsDeleted": False})
        return result(True, "Your love story has been added.")
    if name == "AddReservation":
        if not p.get("txtName", "").strip():
            return result(False, "Name is required.")
        rows = DATA["reservations"]
        rows.append({"ReservationListId": next_id(rows, "ReservationListId"), "Name": p["txtName"].strip(),
                     "Email": p.get("txtEmail", ""), "BoardingCity": p.get("txtBoardingCity", ""),
                     "BoardingStation": p.get("txtBoardingStation", ""),
                     "DateOfTravel": p.get("txtDateOfTravel", ""), "ShowTime": p.get("txtShowTime", ""),
                     "Gender": p.get("rdGender", "").upper(), "IsDeleted": False})
        return result(True, "Your reservation has been saved.")
    return 404, {"NewDataSet": {"StatusResult": {"Status": 0, "Message": "Unknown method " + name}}}


# ---- Graph photo API --------------------------------------------------
def fb_error(message, http=400, kind="OAuthException"):
    return http, {"error": {"message": message, "type": kind}}


def multipart_field(ctype, body, field):
    m = re.search(r'boundary="?([^";]+)"?', ctype or "")
    if not m:
        return None
    for part in body.split(b"--" + m.group(1).encode()):
        head, sep, content = part.partition(b"\r\n\r\n")
        if sep and re.search(rb'\bname="?%s"?(;|\s|$)' % field.encode(), head):
            return content[:-2] if content.endswith(b"\r\n") else content
    return None


def graph(method, parts, q, ctype, body):
    if q.get("access_token") != DATA["access_token"]:
        return fb_error("Invalid OAuth access token.")
    if method == "POST" and len(parts) == 2 and parts[1] == "photos":
        if parts[0] != DATA["album_id"]:
            return fb_error("Unsupported post request: unknown album %s." % parts[0], kind="GraphMethodException")
        data = multipart_field(ctype, body, "source")
        if data is None:
            return fb_error("(#324) Requires upload file")
        pid = str(10000000001 + len(PHOTOS))
        PHOTOS[pid] = data
        return 200, {"id": pid}
    if method == "GET" and len(parts) == 1 and parts[0] in PHOTOS:
        return 200, {"id": parts[0], "source": "%s/images/fb_%s.jpg" % (BASE, parts[0])}
    return fb_error("Unsupported get request.", 404, "GraphMethodException")


# ---- Twitter REST API -------------------------------------------------
def twitter(method, path, q, headers):
    if path == "oauth/access_token" and method == "POST":
        name, pw = q.get("x_auth_username", "").strip(), q.get("x_auth_password", "")
        if not name or not pw:
            return tw_error(32, "Invalid user name or password", 401)
        user = next((u for u in USERS.values() if u["screen_name"].lower() == name.lower()), None)
        if user is None:
            uid = max(USERS) + 1
            user = USERS[uid] = {"id": uid, "name": name, "screen_name": name, "created": time.time()}
        token = "%d-%s" % (user["id"], secrets.token_hex(12))
        TOKENS[token] = user["id"]
        return 200, "oauth_token=%s&oauth_token_secret=%s&user_id=%d&screen_name=%s" % (
            token, secrets.token_hex(16), user["id"], user["screen_name"])
    if path == "1.1/statuses/user_timeline.json" and method == "GET":
        sn, uid = q.get("screen_name", "").lower(), q.get("user_id", "")
        user = next((u for u in USERS.values() if u["screen_name"].lower() == sn or str(u["id"]) == uid), None)
        if user is None:
            return tw_error(34, "Sorry, that page does not exist", 404)
        rows = sorted((s for s in STATUSES.values() if s["user_id"] == user["id"]),
                      key=lambda s: (s["created"], s["id"]), reverse=True)
        count = int(q["count"]) if q.get("count", "").isdigit() else 200
        return 200, [status_json(s) for s in rows[:count]]
    m = re.fullmatch(r"1\.1/statuses/retweet/(\d+)\.json", path)
    if m and method == "POST":
        tok = re.search(r'oauth_token="([^"]*)"', headers.get("Authorization", ""))
        uid = TOKENS.get(unquote(tok.group(1))) if tok else None
        if uid is None:
            return tw_error(89, "Invalid or expired token", 401)
        orig = STATUSES.get(int(m.group(1)))
        if orig is None:
            return tw_error(144, "No status found with that ID.", 404)
        orig = STATUSES.get(orig.get("retweet_of"), orig)   # retweeting a retweet retweets the original
        if (uid, orig["id"]) in RETWEETED:
            return tw_error(327, "You have already retweeted this Tweet.", 403)
        RETWEETED.add((uid, orig["id"]))
        orig["retweet_count"] = orig.get("retweet_count", 0) + 1
        new = {"id": max(STATUSES) + 1, "user_id": uid, "created": int(time.time()), "retweet_of": orig["id"],
               "retweet_count": orig["retweet_count"],
               "text": "RT @%s: %s" % (USERS[orig["user_id"]]["screen_name"], orig["text"])}
        STATUSES[new["id"]] = new
        return 200, status_json(new)
    return tw_error(34, "Sorry, that page does not exist", 404)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, *args):
        pass

    def send(self, code, body, ctype="application/json", extra=()):
        if not isinstance(body, bytes):
            body = (body if isinstance(body, str) else json.dumps(body)).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in extra:
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(body)

    def handle_any(self, method):
        url = urlsplit(self.path)
        path = unquote(url.path)
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)) if method == "POST" else b""
        ctype = self.headers.get("Content-Type", "")
        params = dict(parse_qsl(url.query, keep_blank_values=True))
        if ctype.startswith("application/x-www-form-urlencoded"):
            params.update(parse_qsl(body.decode("utf-8", "replace"), keep_blank_values=True))
        with LOCK:
            if path.startswith("/service/"):
                return self.send(*service(path[9:].strip("/"), params))
            if path.startswith("/graph/"):
                return self.send(*graph(method, [x for x in path[7:].split("/") if x], params, ctype, body))
            if path.startswith("/twitter/"):
                code, out = twitter(method, path[9:].strip("/"), params, self.headers)
                reset = str(int(time.time()) + 900)
                limits = [(p + k, v) for p in ("X-RateLimit-", "X-Rate-Limit-")
                          for k, v in (("Limit", "180"), ("Remaining", "179"), ("Reset", reset))]
                return self.send(code, out, "text/plain;charset=UTF-8" if isinstance(out, str)
                                 else "application/json;charset=UTF-8", limits)
            m = re.fullmatch(r"/images/fb_(\w+)\.jpg", path)
            if m and m.group(1) in PHOTOS:
                return self.send(200, PHOTOS[m.group(1)], "image/jpeg")
            m = re.fullmatch(r"/images/([\w.-]+)\.png", path)
            if m:
                return self.send(200, png(m.group(1)), "image/png")
        self.send(404, {"error": "Not found: " + path})

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")


def main():
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    server.daemon_threads = True
    tls = ThreadingHTTPServer(("127.0.0.1", PORT + 1), Handler)
    tls.daemon_threads = True
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(os.path.dirname(os.path.abspath(__file__)), "localhost.pem"))
    tls.socket = context.wrap_socket(tls.socket, server_side=True)
    threading.Thread(target=tls.serve_forever, daemon=True).start()
    for sig in (signal.SIGTERM, signal.SIGINT):
        signal.signal(sig, lambda *a: sys.exit(0))
    print("stand-in server on %s (Ctrl-C to stop)" % BASE, flush=True)
    try:
        server.serve_forever()
    except (KeyboardInterrupt, SystemExit):
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
