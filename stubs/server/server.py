#!/usr/bin/env python3
# Replaces the app's REST server (HelperWS.URL, here http://127.0.0.1:<port>/api/), the reverse
# geocoder of HelperWS.GetDireccion (/reverse) and the store page read by LoginTask.web_update
# (/store). Every answer is computed from a data file (default: data.json beside this script).
# Usage: python3 stubs/server/server.py [--port N] [--data FILE]   (--port 0 picks a free port)
# Prints "PORT <n>" on stdout once listening. Standard library only.
import argparse
import calendar
import json
import math
import os
import re
import sys
import time
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

D = {}          # the data file
ACKS = set()    # acknowledged dispatch ids
ALERTAS = []    # panic alerts received


def when(x):
    """Date and time of a record with relative "dia" (days from today) and "hora" (time of day)."""
    return datetime.combine(date.today() + timedelta(days=x["dia"]), datetime.strptime(x["hora"], "%H:%M:%S").time())


def texto(dt):
    return dt.strftime("%Y-%m-%d %H:%M:%S")


def mongo(ms):
    return {"$date": {"$numberLong": str(ms)}}


def reloj_ms(dt):
    """Wall-clock time written as if it were UTC millis, which is how the app's readers undo it."""
    return calendar.timegm(dt.timetuple()) * 1000


def find(kind, _id):
    return next((x for x in D[kind] if x["_id"] == _id), None)


def rechazo(**msg):
    return {"error": "true", "messages": msg}


def errores(**msg):
    return {"errors": msg}


def fecha(s, fin=False):
    """'yyyy-MM-dd' or 'yyyy-MM-dd HH:mm:ss' -> datetime (a bare date covers the whole day), else None."""
    for f in ("%Y-%m-%d %H:%M:%S", "%Y-%m-%d"):
        try:
            dt = datetime.strptime((s or "").strip(), f)
            return dt.replace(hour=23, minute=59, second=59) if fin and f == "%Y-%m-%d" else dt
        except ValueError:
            pass
    return None


def coop_corta(cid):
    c = find("cooperativas", cid)
    return {"_id": c["_id"], "descripcion": c["descripcion"], "estado": c["estado"]}


def unidad_json(u):
    ahora = int(time.time() * 1000)
    gps = ahora - u["gps_hace_min"] * 60000
    j = {k: v for k, v in u.items() if k not in ("password", "gps_hace_min")}
    # fecha (server time) goes as wall-clock time written as UTC, as TimeStampToDateTime reads it.
    j.update(fecha_gps=mongo(gps), fecha=mongo(reloj_ms(datetime.fromtimestamp(min(ahora, gps + 2000) / 1000))))
    return j


def punto_json(p):
    return {k: p[k] for k in ("_id", "pdi", "descripcion", "latitud", "longitud", "radio", "estado")}


def ruta_json(r, anidada=False):
    pts = [punto_json(p) for p in r["puntos"]]
    if anidada:
        pts = [{"secuencia": str(i + 1), "puntoControl": p} for i, p in enumerate(pts)]
    return {"_id": r["_id"], "descripcion": r["descripcion"], "estado": r["estado"], "tipo_ruta": r["tipo_ruta"],
            "rutapadre": None, "recorrido": r["recorrido"], "puntos": pts}


def puntos(d):
    """(secuencia, punto, hora esperada, hora marcada o None, minutos de diferencia o None) per control point."""
    salida = when(d)
    for i, (p, m) in enumerate(zip(find("rutas", d["ruta_id"])["puntos"], d["marcas"])):
        esperado = salida + timedelta(minutes=p["minutos"])
        yield i + 1, p, esperado, (None if m is None else esperado + timedelta(minutes=m)), m


def conductor_de(d):
    return find("unidades", d["unidad_id"])["conductor"]


def despacho_de_unidad(uid):
    """Today's last dispatch of a unit, found by unit id or by its driver's id."""
    hoy = [d for d in D["despachos"] if d["dia"] == 0 and uid in (d["unidad_id"], conductor_de(d)["_id"])]
    return max(hoy, key=when) if hoy else None


def vecinos(d):
    """The dispatches just before and just after d on the same route and day."""
    misma = sorted((x for x in D["despachos"] if x["ruta_id"] == d["ruta_id"] and x["dia"] == d["dia"]), key=when)
    i = misma.index(d)
    corto = lambda x: {"_id": x["_id"], "fecha": texto(when(x)), "unidad": {k: find("unidades", x["unidad_id"])[k] for k in ("_id", "descripcion", "placa")}}
    return (corto(misma[i - 1]) if i > 0 else None), (corto(misma[i + 1]) if i + 1 < len(misma) else None)


def hms(minutos):
    return "%02d:%02d:00" % divmod(abs(minutos), 60)


# ---------------------------------------------------------------- routes

def login(f):
    email, clave = f.get("email", ""), f.get("password", "")
    if not email or not clave:
        return 422, rechazo(email="Ingrese usuario y clave")
    usuario = next((x for x in D["usuarios"] if x["email"] == email), None)
    unidad = next((x for x in D["unidades"] if x["email"] == email), None)
    cuenta = usuario or unidad
    if cuenta is None:
        return 401, rechazo(email="Usuario no registrado")
    if cuenta["password"] != clave:
        return 401, rechazo(password="Clave incorrecta")
    if unidad:
        return 200, {"error": "false", "user": dict(unidad_json(unidad), cooperativa=coop_corta(unidad["cooperativa_id"]))}
    cid = usuario["cooperativa_id"]
    return 200, {"error": "false", "user": {"_id": usuario["_id"], "email": usuario["email"], "nombre": usuario["nombre"],
                                            "tipo_usuario": usuario["tipo_usuario"],
                                            "cooperativas": [coop_corta(cid)] if cid else None}}


def cooperativas(f):
    cid = f.get("cooperativa_id", "")
    todas = cid in ("", "null")
    return 200, [dict(coop_corta(c["_id"]), rutas=[ruta_json(r) for r in D["rutas"] if r["cooperativa_id"] == c["_id"]])
                 for c in D["cooperativas"] if todas or c["_id"] == cid]


def getrutas(f):
    if not f.get("cooperativa_id"):
        return 422, errores(cooperativa_id="La cooperativa es obligatoria")
    return 200, [ruta_json(r, True) for r in D["rutas"] if r["cooperativa_id"] == f["cooperativa_id"]]


def getcoordenadas(f):
    r = find("rutas", f.get("ruta_id", ""))
    if r is None:
        return 422, errores(ruta_id="Ruta no encontrada")
    return 200, {"_id": r["_id"], "descripcion": r["descripcion"], "recorrido": r["recorrido"]}


def unidades(f):
    usuario = find("usuarios", f.get("usuario_id", ""))
    if usuario is None:
        return 401, rechazo(usuario_id="Usuario no autorizado")
    cid, propia = f.get("cooperativa_id", ""), usuario["cooperativa_id"]
    return 200, [unidad_json(u) for u in D["unidades"]
                 if (u["cooperativa_id"] == cid or (cid in ("", "null") and not propia)) and propia in (None, u["cooperativa_id"])]


def getall(f):
    return 200, [coop_corta(c["_id"]) for c in D["cooperativas"]]


def getpc(f):
    if not f.get("cooperativa_id"):
        return 422, errores(cooperativa_id="La cooperativa es obligatoria")
    vistos, out = set(), []
    for r in D["rutas"]:
        for p in r["puntos"]:
            if r["cooperativa_id"] == f["cooperativa_id"] and p["_id"] not in vistos:
                vistos.add(p["_id"])
                out.append({"_id": p["_id"], "pdi": p["pdi"], "descripcion": p["descripcion"], "hora": hms(p["minutos"])[:5],
                            "latitud": p["latitud"], "longitud": p["longitud"], "radio": p["radio"]})
    return 200, out


def despachos(f):
    if not f.get("conductor_id"):
        return 422, errores(conductor_id="El conductor es obligatorio")
    d = despacho_de_unidad(f["conductor_id"])
    if d is None:
        return 200, rechazo(despacho="No existe despacho para la unidad")
    u, r = find("unidades", d["unidad_id"]), find("rutas", d["ruta_id"])
    pcs = [{"_id": p["_id"], "descripcion": p["descripcion"], "secuencia": str(s), "tiempo_esperado": mongo(reloj_ms(e))}
           for s, p, e, m, dif in puntos(d)]
    return 200, {"error": "false", "cooperativa": find("cooperativas", u["cooperativa_id"])["descripcion"], "ruta": r["descripcion"],
                 "despacho": {"_id": d["_id"], "fecha": texto(when(d)), "estado": d["estado"], "ack": d["_id"] in ACKS,
                              "unidad_id": u["_id"], "conductor_id": u["conductor"]["_id"], "conductor": u["conductor"],
                              "unidad": unidad_json(u), "ruta": ruta_json(r, True), "puntos_control": pcs}}


def ack(f):
    if find("despachos", f.get("despacho_id", "")) is None:
        return 422, errores(despacho_id="Despacho no encontrado")
    ACKS.add(f["despacho_id"])
    return 200, {"error": "false", "despacho_id": f["despacho_id"], "ack": True}


def panic(f):
    u = find("unidades", f.get("unidad_id", ""))
    if u is None:
        return 422, errores(unidad_id="Unidad no valida")
    ALERTAS.append({"unidad_id": u["_id"], "conductor_id": f.get("conductor_id", ""), "numero": f.get("numero", ""), "fecha": texto(datetime.now())})
    return 201, {"error": "false", "alerta": dict(ALERTAS[-1], numero_alerta=len(ALERTAS), unidad=u["descripcion"])}


def enlinea(f):
    did = f.get("despacho_id", "")
    d = find("despachos", did) or despacho_de_unidad(did)
    if d is None:
        return 422, errores(despacho_id="Despacho no encontrado")
    out = {"despacho_id": d["_id"], "despacho": [
        {"sec": str(s), "punto_id": p["_id"], "punto_descripcion": p["descripcion"], "reloj": e.strftime("%H:%M"),
         "marca": m.strftime("%H:%M") if m else "-", "intervalo": "" if dif is None else str(abs(dif)),
         "tiempo_atraso": hms(dif) if dif and dif > 0 else "", "tiempo_adelanto": hms(dif) if dif and dif < 0 else ""}
        for s, p, e, m, dif in puntos(d)]}
    if f.get("ticket") == "S":
        out["despacho_anterior"], out["despacho_siguiente"] = vecinos(d)
    return 200, out


def socios(f):
    u, desde, hasta = find("unidades", f.get("unidad_id", "")), fecha(f.get("desde")), fecha(f.get("hasta"), True)
    if u is None:
        return 422, errores(unidad_id="Unidad no valida")
    if desde is None or hasta is None:
        return 422, errores(fecha="Rango de fechas no valido")
    lista = sorted((d for d in D["despachos"] if d["unidad_id"] == u["_id"] and desde <= when(d) <= hasta), key=when)
    return 200, {"despacho": [
        {"_id": d["_id"], "fecha": texto(when(d)), "estado": d["estado"], "contador_inicial": d["contador_inicial"],
         "contador_final": d["contador_final"], "conductor": conductor_de(d),
         "unidad": {"_id": u["_id"], "descripcion": u["descripcion"], "placa": u["placa"]},
         "ruta": {k: v for k, v in ruta_json(find("rutas", d["ruta_id"])).items() if k in ("_id", "descripcion", "tipo_ruta", "rutapadre")},
         "puntos_control": [{"_id": p["_id"], "descripcion": p["descripcion"], "tiempo_esperado": mongo(reloj_ms(e)),
                             "marca": texto(m) if m else "", "intervalo": "" if dif is None else str(dif)}
                            for s, p, e, m, dif in puntos(d)]} for d in lista]}


def excesos(f):
    """GPS records above the speed limit of one cooperative (and unit) in the range, by unit then time."""
    if find("cooperativas", f.get("cooperativaId", "")) is None:
        return None, errores(cooperativaId="Cooperativa no encontrada")
    desde, hasta = fecha(f.get("desde")), fecha(f.get("hasta"), True)
    if desde is None or hasta is None:
        return None, errores(fecha="Rango de fechas no valido")
    orden = [u["_id"] for u in D["unidades"]]
    return sorted((g for g in D["gps"] if find("unidades", g["unidad_id"])["cooperativa_id"] == f["cooperativaId"]
                   and f.get("unidad_id") in (None, "", g["unidad_id"]) and desde <= when(g) <= hasta
                   and g["velocidad"] > D["limite_velocidad"]), key=lambda g: (orden.index(g["unidad_id"]), when(g))), None


def velocidad_general(f):
    lista, error = excesos(dict(f, unidad_id=""))
    if error:
        return 422, error
    cuenta = {}
    for g in lista:
        cuenta[g["unidad_id"]] = cuenta.get(g["unidad_id"], 0) + 1
    return 200, {"limite": D["limite_velocidad"], "velocidad": [
        {"unidad_id": uid, "unidad": find("unidades", uid)["descripcion"], "cantidad_exceso": str(n)} for uid, n in cuenta.items()]}


def velocidad_especifica(f):
    lista, error = excesos(f)
    if error:
        return 422, error
    return 200, {"limite": D["limite_velocidad"], "velocidad": [
        {"unidad_id": g["unidad_id"], "unidad": find("unidades", g["unidad_id"])["descripcion"], "fecha_gps": texto(when(g)),
         "velocidad": str(g["velocidad"]), "latitud": str(g["latitud"]), "longitud": str(g["longitud"])} for g in lista]}


def reverse(f):
    try:
        lat, lon = float(f.get("lat")), float(f.get("lon"))
    except (TypeError, ValueError):
        return 400, {"error": "Coordenadas no validas"}
    km = lambda p: 111.2 * math.hypot(p["lat"] - lat, (p["lon"] - lon) * math.cos(math.radians(lat)))
    cerca = min(D["lugares"], key=km)
    if km(cerca) > 1.0:
        return 200, {"error": "Unable to geocode"}
    return 200, {"lat": str(cerca["lat"]), "lon": str(cerca["lon"]), "display_name": cerca["display_name"]}


RUTAS = {("POST", "/api/login"): login, ("GET", "/api/cooperativas"): cooperativas,
         ("POST", "/api/cooperativas/getrutas"): getrutas, ("POST", "/api/cooperativas/getcoordenadas"): getcoordenadas,
         ("GET", "/api/unidades"): unidades, ("GET", "/api/cooperativas/getall"): getall,
         ("GET", "/api/cooperativas/getPC"): getpc, ("POST", "/api/despachos"): despachos,
         ("POST", "/api/despachos/ack"): ack, ("POST", "/api/despachos/panic"): panic,
         ("POST", "/api/despachos/enlinea"): enlinea, ("POST", "/api/despachos/socios"): socios,
         ("POST", "/api/unidad/velocidadGeneral"): velocidad_general,
         ("POST", "/api/unidad/velocidadEspecifica"): velocidad_especifica, ("GET", "/reverse"): reverse}


class Handler(BaseHTTPRequestHandler):
    def campos(self):
        """Query string plus a form-encoded or multipart body, as a dict of first values."""
        url = urlsplit(self.path)
        f = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        while self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            n = int(self.rfile.readline().split(b";")[0], 16)
            raw += self.rfile.read(n)
            self.rfile.readline()
            if n == 0:
                break
        tipo = self.headers.get("Content-Type", "")
        if "multipart/form-data" in tipo:
            limite = tipo.split("boundary=")[1].strip('"').encode()
            for parte in raw.split(b"--" + limite)[1:-1]:
                cabeza, _, valor = parte.partition(b"\r\n\r\n")
                nombre = re.search(rb'name="([^"]*)"', cabeza)
                if nombre:
                    f[nombre.group(1).decode()] = valor[:-2].decode("utf-8")
        else:
            f.update({k: v[0] for k, v in parse_qs(raw.decode("utf-8"), keep_blank_values=True).items()})
        return url.path.rstrip("/"), f

    def responder(self, estado, cuerpo, tipo="application/json; charset=utf-8"):
        datos = cuerpo.encode("utf-8")
        self.send_response(estado)
        self.send_header("Content-Type", tipo)
        self.send_header("Content-Length", str(len(datos)))
        self.end_headers()
        self.wfile.write(datos)

    def atender(self, metodo):
        ruta, f = self.campos()
        if metodo == "GET" and ruta == "/store":
            return self.responder(200, "<html><body><h1>Despachos</h1><div itemprop=\"softwareVersion\"> %s </div></body></html>"
                                  % D["version_publicada"], "text/html; charset=utf-8")
        accion = RUTAS.get((metodo, ruta))
        if accion is None:
            return self.responder(404, json.dumps(rechazo(ruta="No existe " + metodo + " " + ruta)))
        try:
            estado, cuerpo = accion(f)
        except Exception as e:
            estado, cuerpo = 500, rechazo(servidor=repr(e))
        self.responder(estado, json.dumps(cuerpo))

    def do_GET(self):
        self.atender("GET")

    def do_POST(self):
        self.atender("POST")

    def log_message(self, *args):
        pass  # quiet: a test reading only stdout must not block on a full stderr pipe


def main():
    a = argparse.ArgumentParser(description="Servidor de reemplazo de la app (loopback).")
    a.add_argument("--port", type=int, default=8080)
    a.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
    args = a.parse_args()
    with open(args.data, encoding="utf-8") as fh:
        D.update(json.load(fh))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("PORT %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
