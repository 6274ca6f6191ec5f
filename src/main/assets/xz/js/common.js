/* Shared by the pages under xz/pages: the System bridge (SystemScript), the server request and list rendering. ES5 only. */
var S = window.System;
function $(id) { return document.getElementById(id); }
function fail(msg) { S.showWebDialog('true', msg); }

/* Native title bar (shown again when the window regains focus: AllWebActivity.onResume hides it), and a back control at the page's end. */
function title(t) {
  var show = function () { S.showWebTitle('true', t); };
  show();
  window.addEventListener('focus', show);
  el(document.body, 'button', 'back', '返回').onclick = function () { S.finshWebView(); };
}

/* The item the app handed over as JSON, or null. */
function content() {
  try { return JSON.parse(S.getContent()); } catch (e) { return null; }
}

/* GET path?q on the server (setting server_url, else the host the app's models name); ok(dataList) on resultCode 200. */
function get(path, q, ok, bad) {
  var base = (S.getUserInfoStr('server_url') || 'http://203.0.113.10:8888').replace(/\/+$/, '');
  var p = [], k, x = new XMLHttpRequest();
  for (k in q) p.push(k + '=' + encodeURIComponent(q[k]));
  var no = function (msg) { fail(msg); if (bad) bad(); };
  x.open('GET', base + '/' + path + '?' + p.join('&'), true);
  x.timeout = 10000;
  x.onload = function () {
    var r = null;
    try { r = JSON.parse(x.responseText); } catch (e) {}
    if (x.status != 200 || !r) no('请求失败,请重试');
    else if (r.resultCode != '200') no(r.resultDesc || '请求失败,请重试');
    else ok(r.dataList || []);
  };
  x.onerror = x.ontimeout = function () { no('网络连接失败,请检查网络'); };
  x.send();
}

/* menu/listMenuByCode for a menu code, as the app asks it. */
function menus(code, ok) {
  get('menu/listMenuByCode', { itemId: 65, lang: 'zh', menuCode: code, clientType: '2' }, ok);
}

function el(parent, tag, cls, text) {
  var e = document.createElement(tag);
  if (cls) e.className = cls;
  if (text) e.appendChild(document.createTextNode(text));
  if (parent) parent.appendChild(e);
  return e;
}
function img(parent, src, cls) { if (src) el(parent, 'img', cls).src = src; }
function pic(o) { return o.icon || o.focusImg || (o.images && o.images[0]) || ''; }
function isVideo(o) { return !!o.videoUrl || o.mediaType === 0; }
function play(o) { S.openJCPlayer(JSON.stringify(o)); }

/* One row per item (picture, title or name, and createTime or the field sub); a tap calls open(item, row), by default text. */
function rows(box, items, open, sub) {
  if (!items || !items.length) return el(box, 'p', 'none', '暂无内容');
  for (var i = 0; i < items.length; i++) (function (o) {
    var r = el(box, 'div', 'row');
    img(r, pic(o), 'thumb');
    el(r, 'b', '', o.title || o.name);
    el(r, 'small', '', o[sub || 'createTime']);
    r.onclick = function () { (open || text)(o, r); };
  })(items[i]);
}

/* Each menu's name, then its items. */
function groups(box, list, open, sub) {
  if (!list.length) return el(box, 'p', 'none', '暂无内容');
  for (var i = 0; i < list.length; i++) {
    el(box, 'h3', '', list[i].name);
    rows(box, list[i].subList, open, sub);
  }
}

/* Opens (or closes again) a box under the row, filled by fill(box). */
function more(r, fill) {
  if (r.more) { r.parentNode.removeChild(r.more); r.more = null; return; }
  r.more = el(null, 'div', 'more');
  fill(r.more);
  r.parentNode.insertBefore(r.more, r.nextSibling);
}
function text(o, r) { more(r, function (b) { body(b, o); }); }

/* An item's text and pictures (a notice's images, else its picture). */
function body(box, o) {
  el(box, 'p', 'text', o.content);
  var im = o.images || [pic(o)];
  for (var i = 0; i < im.length; i++) img(box, im[i]);
}

/* The culture lists: the wenhuayule menu whose functionId the app handed over, all its items; a video plays, an article opens in the page. */
function culture(box) {
  var f = String(S.getFunctionId()), m = null;
  title(S.getContent() || '文娱');
  get('menu/listMenuByCode', { itemId: 65, lang: 'zh', menuCode: 'wenhuayule', clientType: '2' }, function (d) {
    for (var i = 0; i < d.length; i++) if (String(d[i].functionId) === f) m = d[i];
    rows(box, m && m.subList, function (o, r) { o.mediaType === 0 ? play(o) : text(o, r); });
  });
}
