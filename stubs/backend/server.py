#!/usr/bin/env python3
"""Stand-in for every server the app calls (its hosts can't be reached here).

The app's JVM reaches it as an HTTP proxy (-Dhttp.proxyHost / -Dhttps.proxyHost), so the code keeps
its own host names. Plain requests arrive with the full URL; for https the server answers CONNECT
and speaks TLS with a certificate it makes at start for the https host names, trusted by the app's
JVM through -Djavax.net.ssl.trustStore. Content comes from the JSON files in data/, filtered by
each request's parameters; accounts and stored lists live in state/ (made at start).

Usage: server.py PORT WORKDIR   (WORKDIR receives the certificate, the trust store and the state)
"""
import hashlib
import json
import os
import random
import secrets
import time
import ssl
import subprocess
import sys
import struct
import threading
from datetime import date, datetime, timedelta
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "data")
TLS_HOSTS = ["api.example"]
ROUTES = {}
LOCK = threading.Lock()
STATE = {}
STATE_FILE = None


def route(path):
    def register(fn):
        ROUTES[path] = fn
        return fn
    return register


def data(name):
    with open(os.path.join(DATA, name + ".json"), encoding="utf-8") as f:
        return json.load(f)


def state(name):
    return STATE.setdefault(name, {})


def save_state():
    with open(STATE_FILE, "w", encoding="utf-8") as f:
        json.dump(STATE, f, ensure_ascii=False, indent=1)


def ok(payload):
    return {"Success": True, "Message": "", "Data": payload}


def fail(message):
    return {"Success": False, "Message": message, "Data": None}


def by_appid(name, request):
    """Files keyed by appid (CalendarMT4, MineBottomAD, ...); an unknown appid gets nothing."""
    table = data(name)
    appid = request.query.get("appid", "")
    if appid not in table:
        return fail("unknown appid " + appid)
    return ok(table[appid])


@route("/api/Data/GetAppSetting")
def app_setting(request):
    return by_appid("app_settings", request)


@route("/api/Data/SyncPageUrls")
def page_urls(request):
    return by_appid("page_urls", request)


@route("/api/Data/GetAD")
def ad(request):
    return by_appid("ad", request)


@route("/api/Data/GetBanner")
def banner(request):
    return by_appid("banners", request)


@route("/api/Data/GetNoticeList")
def notices(request):
    return by_appid("notices", request)


def picture(path):
    """Pictures named in the data files: a plain PNG in a colour taken from the name."""
    colour = zlib.crc32(path.encode("utf-8")).to_bytes(4, "big")[:3]
    width, height = 320, 160
    rows = b"".join(b"\0" + colour * width for _ in range(height))

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


# --- news and analysts ---------------------------------------------------------------------

@route("/cjrl/getData")
def calendar(request):
    try:
        day = date.fromisoformat(request.query.get("date", ""))
    except ValueError:
        return {"code": 0, "msg": "bad date", "data": []}
    rows = []
    for i, event in enumerate(data("calendar")["events"]):
        if event["weekday"] == day.isoweekday():
            row = {k: v for k, v in event.items() if k != "weekday"}
            row.update({"AutoID": i + 1, "Date": day.isoformat(), "Time": day.isoformat() + " " + event["PredictTime"]})
            rows.append(row)
    return {"code": 1, "msg": "ok", "data": rows}


@route("/api/Data/GetAdvertPositionList")
def positions(request):
    return by_appid("positions", request)


@route("/api/Data/GetSuperData")
def super_data(request):
    return by_appid("superdata", request)


@route("/api/Data/GetReview")
def review(request):
    return by_appid("review", request)


@route("/api/Data/GetHold")
def hold(request):
    return by_appid("hold", request)


@route("/api/Data/GetInstructors")
def instructors(request):
    keys = ("InstructorID", "NickName", "Avatar", "AvatarS", "Summary", "WeChat", "NativeLink", "WebLink")
    return ok([{k: t[k] for k in keys} for t in data("instructors")])


def find(name, key, value):
    for item in data(name):
        if item[key] == value:
            return item
    return None


@route("/api/Data/GetInstructor")
def instructor(request):
    teacher = find("instructors", "InstructorID", request.query.get("insID"))
    return ok(teacher) if teacher else fail("no such instructor")


@route("/api/Data/GetReference")
def reference(request):
    doc = find("references", "ID", request.query.get("docId"))
    return ok(doc) if doc else fail("no such document")


@route("/api/User/ApplyAccount")
def apply_account(request):
    question = request.json()
    if len(question.get("m", "")) != 11 or not question.get("n"):
        return fail("请填写姓名和11位手机号码")
    question["time"] = time.strftime("%Y-%m-%d %H:%M:%S")
    state("questions").setdefault("list", []).append(question)
    save_state()
    sys.stderr.write("[backend] question from %s (%s): %s\n" % (question["n"], question["m"], question.get("p", "")))
    return ok(None)


@route("/news/v2")
def news(request):
    item = find("news", "id", request.path.rsplit("/", 1)[1])
    return ok({"Content": item["Content"]}) if item else fail("no such news")


# --- quote server (/ifuture/...) --------------------------------------------------------------

def quote(stock_id):
    """A product's quote file, or else, for a listed product, one derived from a quote file."""
    path = os.path.join(DATA, "quotes", os.path.basename(stock_id or "") + ".json")
    if stock_id and os.path.exists(path):
        with open(path, encoding="utf-8") as f:
            return json.load(f)
    product = products().get(stock_id)
    return derived_quote(product) if product else None


def derived_quote(product):
    """The series of one of the quote files (chosen by the code), scaled to the product's listed
    price and rounded to its digits, so that it moves as that one does."""
    sources = sorted(n[:-5] for n in os.listdir(os.path.join(DATA, "quotes")) if n.endswith(".json"))
    source = sources[zlib.crc32(product["code"].encode("utf-8")) % len(sources)]
    q = quote(source)
    scale, digits = product["price"] / products()[source]["price"], product["digitnumber"]
    return {"name": product["name"], "digits": digits, "trend_minutes": q.get("trend_minutes", 1),
            "trend": [[round(p * scale, digits) for p in day] for day in q["trend"]],
            "candles": {cycle: [[b[0]] + [round(v * scale, digits) for v in b[1:]] for b in bars]
                        for cycle, bars in q["candles"].items()}}


def minutes_into_session(now):
    """The trading day runs from 06:00 to 04:00 the next morning: 1320 minutes."""
    return min(1320, ((now.hour * 60 + now.minute) - 6 * 60) % 1440 + 1)


def day_series(q, day, now):
    """Minute prices of a day (0 today, 1 yesterday, ...); today's stops at the current minute."""
    step = q.get("trend_minutes", 1)
    series = [p for p in q["trend"][day] for _ in range(step)][:1320]
    return series[:minutes_into_session(now)] if day == 0 else series


def fmt(q, value):
    return ("%." + str(q["digits"]) + "f") % value


def detail(q, now):
    today, yesterday = day_series(q, 0, now), day_series(q, 1, now)
    last, previous = today[-1], yesterday[-1]
    margin = last - previous
    return {"s": fmt(q, last), "b": fmt(q, last - 10 ** -q["digits"] * 5), "o": fmt(q, today[0]),
            "h": fmt(q, max(today)), "l": fmt(q, min(today)), "margin": fmt(q, margin),
            "mp": "%.2f" % (margin / previous * 100), "t": now.strftime("%Y%m%d%H%M%S")}


@route("/ifuture/futuredetail")
def future_detail(request):
    q = quote(request.query.get("id"))
    return {"status": "0", "data": detail(q, datetime.now())} if q else {"status": "1", "data": {}}


@route("/ifuture/candlestick")
def candlestick(request):
    q = quote(request.query.get("id"))
    bars = q["candles"].get(request.query.get("cycleType")) if q else None
    if not bars:
        return {"status": "1", "data": {"candle": []}}
    return {"status": "0", "data": {"candle": [dict(zip(("t", "o", "h", "l", "c"), b)) for b in bars]}}


@route("/ifuture/futuretrend")
def future_trend(request):
    q = quote(request.query.get("id"))
    days = [d for d in request.query.get("time", "").split(",") if d]
    if not q or not days:
        return {"status": "1", "data": []}
    now = datetime.now()
    start = (now - timedelta(hours=6)).replace(hour=6, minute=0, second=0, microsecond=0)
    result = []
    for day in range(min(len(days), len(q["trend"]))):
        begin = start - timedelta(days=day)
        points = [{"p": fmt(q, p), "t": (begin + timedelta(minutes=i)).strftime("%H%M")}
                  for i, p in enumerate(day_series(q, day, now))]
        result.append({"date": begin.strftime("%Y-%m-%d"), "data": points})
    return {"status": "0", "data": result}


def products():
    return {p["code"]: dict(p, bourse=b["code"]) for b in data("bourses")["bourses"] for p in b["products"]}


def price_row(product, now):
    """One product's prices, live from its quote (a file's, or one derived from it)."""
    d = detail(quote(product["code"]), now)
    row = {"id": product["code"], "n": product["name"], "o": d["o"], "s": d["s"], "b": d["b"],
           "margin": d["margin"], "mp": d["mp"], "l": d["l"], "h": d["h"]}
    row["rise"] = float(d["margin"]) >= 0
    return row


@route("/ifuture/bourselist")
def bourse_list(request):
    return {"status": "0", "data": data("bourses")["bourses"]}


@route("/ifuture/batchfutures")
def batch_futures(request):
    """The four home products first, then the asked ids, or else the asked exchange's products."""
    catalogue, now = products(), datetime.now()
    ids = [i for i in request.query.get("ids", "").split(",") if i]
    if not ids:
        ids = [p["code"] for p in catalogue.values() if p["bourse"] == request.query.get("exchange")]
    head = data("bourses")["home"]
    return {"status": "0", "data": [price_row(catalogue[i], now) for i in head + ids if i in catalogue]}


@route("/ifuture/getBatchFutures")
def home_cards(request):
    catalogue, now = products(), datetime.now()
    return {"status": "0", "data": [price_row(catalogue[i], now) for i in data("bourses")["home"]]}


@route("/ifuture/notification")
def notification(request):
    return {"status": "0", "data": data("notifications")}


@route("/ifuture/setfocusfuture")
def set_focus_future(request):
    body = request.json()
    if not body.get("account"):
        return {"status": "1", "message": "no account"}
    state("watchlists")[body["account"]] = [i for i in body.get("ids", "").split(",") if i]
    save_state()
    return {"status": "0", "message": "ok"}


def alert_key(account, stock_id):
    return "%s|%s" % (account, stock_id)


@route("/ifuture/getquote")
def get_quote(request):
    alert = state("alerts").get(alert_key(request.query.get("account"), request.query.get("stockid")))
    if alert is None or alert["expires"] < time.time():
        return {"status": "1", "data": []}
    return {"status": "0", "data": [{k: alert[k] for k in ("min", "max", "expirehour")}]}


@route("/ifuture/setquote")
def set_quote(request):
    body = request.json()
    if not body.get("account") or quote(body.get("id")) is None:
        return {"status": "1", "message": "预警设置失败"}
    hours = int(body.get("expirehour") or 24)
    state("alerts")[alert_key(body["account"], body["id"])] = {
        "min": body.get("min", ""), "max": body.get("max", ""), "expirehour": str(hours),
        "expires": time.time() + hours * 3600}
    save_state()
    return {"status": "0", "message": "预警设置成功"}


@route("/ifuture/delquote")
def del_quote(request):
    body = request.json()
    removed = state("alerts").pop(alert_key(body.get("account"), body.get("id")), None)
    save_state()
    return {"status": "0" if removed else "1"}


@route("/ifuture/backquote")
def back_quote(request):
    lines = data("analysis").get(request.query.get("stockid"))
    return {"status": "0", "data": [lines]} if lines else {"status": "1", "data": []}


# --- accounts -------------------------------------------------------------------------------

def token_seconds():
    return int(os.environ.get("BACKEND_TOKEN_SECONDS") or data("settings")["token_seconds"])


def digest(password):
    return hashlib.sha256(password.encode("utf-8")).hexdigest()


@route("/api/User/SendRegCode")
def send_reg_code(request):
    mobile = request.query.get("mobile", "")
    if len(mobile) != 11 or not mobile.isdigit():
        return fail("手机号码格式不正确")
    code = "%06d" % random.randint(0, 999999)
    state("codes")[mobile] = code
    save_state()
    sys.stderr.write("[backend] registration code for %s: %s\n" % (mobile, code))
    return {"Success": True, "Message": "验证码已发送"}


@route("/api/User/Register")
def register(request):
    body = request.json()
    mobile, password, code = body.get("mobile", ""), body.get("password", ""), body.get("smsCode", "")
    users = state("users")
    if mobile in users:
        return {"Success": False, "Message": "该手机号已注册"}
    if not code or state("codes").get(mobile) != code:
        return {"Success": False, "Message": "验证码错误"}
    if not password:
        return {"Success": False, "Message": "请设置密码"}
    user_id = str(100000 + len(users) + 1)
    users[mobile] = {"UserID": user_id, "Mobile": mobile, "Password": digest(password), "Level": "NORMAL",
                     "NickName": "会员" + mobile[-4:], "Avatar": "http://img.app.example/avatar/%s.png" % user_id}
    del state("codes")[mobile]
    save_state()
    return {"Success": True, "Message": "注册成功"}


def issue_token(user):
    token = secrets.token_hex(16)
    state("tokens")[token] = {"UserID": user["UserID"], "Expires": time.time() + token_seconds()}
    return token


def user_by_id(user_id):
    for user in state("users").values():
        if user["UserID"] == user_id:
            return user
    return None


@route("/api/User/Login")
def login(request):
    user = state("users").get(request.query.get("mobile", ""))
    if user is None or user["Password"] != digest(request.query.get("password", "")):
        return fail("手机号码或密码错误")
    refresh = secrets.token_hex(16)
    state("refresh")[refresh] = user["UserID"]
    token = issue_token(user)
    save_state()
    return ok({"UserID": user["UserID"], "Token": token, "RefreshToken": refresh, "Avatar": user["Avatar"],
               "Level": user["Level"], "NickName": user["NickName"]})


@route("/api/User/GetUserInfo")
def user_info(request):
    token = state("tokens").get(request.query.get("token", ""))
    if token is None or token["UserID"] != request.query.get("userId"):
        return fail("INVALID")
    if token["Expires"] < time.time():
        return fail("EXPIRED")
    user = user_by_id(token["UserID"])
    return ok({"Avatar": user["Avatar"], "Level": user["Level"], "NickName": user["NickName"]})


@route("/api/User/RefreshToken")
def refresh_token(request):
    refresh = request.query.get("refreshToken", "")
    user = user_by_id(state("refresh").get(refresh, ""))
    if user is None:
        return fail("INVALID")
    token = issue_token(user)
    save_state()
    return ok({"Token": token, "RefreshToken": refresh})


# --- lessons (https host) ----------------------------------------------------------------------

def article_list(kind, request):
    size = int(request.query.get("pageSize") or 10)
    start = (max(int(request.query.get("page") or 0), 1) - 1) * size
    rows = [a for a in data("articles") if a["kind"] == kind][start:start + size]
    return {"data": {"data": [{k: a[k] for k in ("articleId", "title", "backgroundPic")} for a in rows]}}


@route("/user/weekendClass/queryIntroductionArticle.do")
def introduction_articles(request):
    return article_list("introduction", request)


@route("/user/weekendClass/queryAnalysisArticle.do")
def analysis_articles(request):
    return article_list("analysis", request)


@route("/user/weekendClass/queryArticleById.do")
def article(request):
    for a in data("articles"):
        if a["articleId"] == request.query.get("articleId"):
            return {"data": {"title": a["title"], "content": a["content"]}}
    return 404, {"data": None}


class Request:
    def __init__(self, method, host, path, query, body):
        self.method, self.host, self.path, self.query, self.body = method, host, path, query, body

    def json(self):
        return json.loads(self.body.decode("utf-8") or "{}")


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    tunnel_host = None

    def do_CONNECT(self):
        host = self.path.split(":")[0]
        self.send_response(200, "Connection established")
        self.end_headers()
        try:
            tls = self.server.tls.wrap_socket(self.connection, server_side=True)
        except (ssl.SSLError, OSError) as e:
            self.log_message("TLS with %s failed: %s", host, e)
            self.close_connection = True
            return
        tunnel = type("TunnelHandler", (Handler,), {"tunnel_host": host})
        tunnel(tls, self.client_address, self.server)
        self.close_connection = True

    def do_GET(self):
        self.serve("GET")

    def do_POST(self):
        self.serve("POST")

    def serve(self, method):
        url = urlsplit(self.path)
        host = url.hostname or self.tunnel_host or self.headers.get("Host", "").split(":")[0]
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        query = dict(parse_qsl(url.query, keep_blank_values=True))
        path = url.path.rstrip("/") or "/"
        handler = ROUTES.get(path) or ROUTES.get(path.rsplit("/", 1)[0])
        if handler is None and path.endswith((".png", ".jpg")):
            self.reply(200, picture(path), "image/png")
            return
        if handler is None:
            self.reply(404, {"Success": False, "Message": "no such path " + path})
            return
        with LOCK:
            result = handler(Request(method, host, path, query, body))
        status = 200
        if isinstance(result, tuple):
            status, result = result
        self.reply(status, result)

    def reply(self, status, payload, kind="application/json; charset=utf-8"):
        raw = payload if isinstance(payload, bytes) else json.dumps(payload, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def log_message(self, fmt, *args):
        sys.stderr.write("[backend] %s %s\n" % (self.tunnel_host or "", fmt % args))
        sys.stderr.flush()


def make_certificate(workdir):
    """A self-signed certificate for the https hosts, and a PKCS12 trust store holding it."""
    cert, key, store = (os.path.join(workdir, n) for n in ("backend.crt", "backend.key", "truststore.p12"))
    if not os.path.exists(store):
        names = ",".join("DNS:" + h for h in TLS_HOSTS)
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650",
                        "-subj", "/CN=" + TLS_HOSTS[0], "-addext", "subjectAltName=" + names,
                        "-keyout", key, "-out", cert], check=True, capture_output=True)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "backend", "-file", cert,
                        "-keystore", store, "-storetype", "PKCS12", "-storepass", "changeit"],
                       check=True, capture_output=True)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    return context


def main():
    global STATE_FILE
    port, workdir = int(sys.argv[1]), os.path.abspath(sys.argv[2])
    os.makedirs(workdir, exist_ok=True)
    STATE_FILE = os.path.join(workdir, "state.json")
    if os.path.exists(STATE_FILE):
        with open(STATE_FILE, encoding="utf-8") as f:
            STATE.update(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    server.tls = make_certificate(workdir)
    sys.stderr.write("[backend] listening on 127.0.0.1:%d\n" % port)
    sys.stderr.flush()
    server.serve_forever()


if __name__ == "__main__":
    main()
