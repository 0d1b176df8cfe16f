/*
 * Wraps the app's calls to its backend API and to a reverse geocoder, one method per endpoint,
 * each building an HttpRequest from the shared base URL plus form fields or query parameters and
 * returning what execute produces. No mutable state is shared, so the methods can be called in any
 * order. Failures are folded into the return value instead of thrown: String methods return the
 * body or a sentinel such as "no" or a "Helper: " message, and HttpResponse methods return null
 * whenever building or executing the request throws, so callers must null-check.
 */
package com.ec.kimerasoft.puntoexacto.WS;

import com.kimerasoft_ec.httpclient.HttpRequest;
import com.kimerasoft_ec.httpclient.HttpRequestNoCredentiasl;
import com.kimerasoft_ec.httpclient.HttpResponse;

import java.util.Iterator;

import org.json.JSONObject;

public class HelperWS {
    /**
     * Read once, when the class loads, from the system property "puntoexacto.api". Like the
     * default, a set value must end with a slash, so every path below is appended directly with
     * no leading slash.
     */
    private static final String URL = System.getProperty("puntoexacto.api", "https://www.transit-coop.example/api/");

    /**
     * Turns a parsed reply into display text: when "error" is the string "true", each value under
     * "messages" is appended with a trailing newline, so
     * {"error":"true","messages":{"email":"bad"}} gives "bad\n"; otherwise the whole object is
     * returned as JSON text. A missing key or wrong type lands in the catch and yields an
     * "ErrorActivity: " message.
     */
    public String parserJson(JSONObject jsonObject) {
        String respuesta = "";
        try {
            if (jsonObject.getString("error").equals("true")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("messages");
                if (jsonObject1 != null) {
                    Iterator x = jsonObject1.keys();
                    while (x.hasNext()) {
                        String key = (String) x.next();
                        respuesta = respuesta + jsonObject1.getString(key) + "\n";
                    }
                } else {
                    respuesta = "invalid";
                }
            } else {
                respuesta = jsonObject.toString();
            }
        } catch (Exception e) {
            respuesta = "ErrorActivity: " + e.getMessage();
        }
        return respuesta;
    }

    /**
     * Callers tell the outcomes apart only by content: parserJson's text for a JSON body, "no" for
     * a non-JSON body, or a "Helper: " message when the request throws.
     */
    public String Login(String userName, String password) {
        String result = "";
        try {

            HttpRequest httpRequest = new HttpRequest(URL + "login?", false, "POST");
            httpRequest.appendFormData("email", userName);
            httpRequest.appendFormData("password", password);
            // Fixed to "N" here; LoginValidate sends the same request but lets the caller choose
            // this value and returns the raw response.
            httpRequest.appendFormData("validateUser", "N");
            HttpResponse response = httpRequest.execute();
            String data = response.getBody();
            if (ValidatorWS.isJSONValid(data)) {
                JSONObject jsonObject = new JSONObject(data);
                result = parserJson(jsonObject);
            } else {
                result = "no";
            }
        } catch (Exception e) {
            result = "Helper: " + e.getMessage();
        }

        return result;
    }

    public HttpResponse LoginValidate(String userName, String password, String validateUser) {
        HttpResponse response = null;
        try {
            HttpRequest httpRequest = new HttpRequest(URL + "login?", false, "POST");
            httpRequest.appendFormData("email", userName);
            httpRequest.appendFormData("password", password);
            httpRequest.appendFormData("validateUser", validateUser);
            response = httpRequest.execute();
        } catch (Exception e) {
        }

        return response;
    }

    /**
     * Unlike the Get_ methods, this and GetCoordenadas return the body without checking that it is
     * JSON.
     */
    public String GetRutas(String cooperativaId) {
        String response = "";
        try {
            HttpRequest httpRequest = new HttpRequest(URL + "cooperativas/getrutas?", false, "POST");
            httpRequest.appendFormData("cooperativa_id", cooperativaId);
            response = httpRequest.execute().getBody();
        } catch (Exception e) {
            response = "Helper: " + e.getMessage();
        }
        return response;
    }

    public String GetCoordenadas(String rutaId) {
        String response = "";
        try {
            HttpRequest httpRequest = new HttpRequest(URL + "cooperativas/getcoordenadas?", false, "POST");
            httpRequest.appendFormData("ruta_id", rutaId);
            response = httpRequest.execute().getBody();
        } catch (Exception e) {
            response = "Helper: " + e.getMessage();
        }
        return response;
    }

    public String Get_Buses(String usuario_id, String cooperativaId) {
        String data = "";
        try {

            // Parameters are concatenated into the query string as given, so values containing
            // '&', '=' or spaces change the URL as sent.
            HttpRequest httpRequest = new HttpRequest(URL + "unidades?usuario_id=" + usuario_id + "&cooperativa_id=" + cooperativaId
                    , false, "GET");
            HttpResponse response = httpRequest.execute();
            data = response.getBody();
            // A body that parses as neither a JSON object nor an array is replaced by "no", which
            // is the value callers test for.
            if (!ValidatorWS.isJSONValid(data)) {
                data = "no";
            }
        } catch (Exception e) {
            data = "Helper: " + e.getMessage();
        }
        return data;
    }

    public String Get_Cooperativas(String tipo_usuario, String cooperativaId) {
        String data = "";
        try {

            HttpRequest httpRequest = new HttpRequest(URL + "cooperativas?tipo_usuario=" + tipo_usuario + "&cooperativa_id=" + cooperativaId
                    , false, "GET");
            HttpResponse response = httpRequest.execute();
            data = response.getBody();
            if (!ValidatorWS.isJSONValid(data)) {
                data = "no";
            }
        } catch (Exception e) {
            data = "Helper: " + e.getMessage();
        }
        return data;
    }

    public String Get_CooperativasBluetooth() {
        String data = "";
        try {

            HttpRequest httpRequest = new HttpRequest(URL + "cooperativas/getall"
                    , false, "GET");
            HttpResponse response = httpRequest.execute();
            data = response.getBody();
            if (!ValidatorWS.isJSONValid(data)) {
                data = "no";
            }
        } catch (Exception e) {
            data = "Helper: " + e.getMessage();
        }
        return data;
    }

    public String Get_PuntosControlBluetooth(String coopId) {
        String data = "";
        try {

            HttpRequest httpRequest = new HttpRequest(URL + "cooperativas/getPC?cooperativa_id=" + coopId
                    , false, "GET");
            HttpResponse response = httpRequest.execute();
            data = response.getBody();
            if (!ValidatorWS.isJSONValid(data)) {
                data = "no";
            }
        } catch (Exception e) {
            data = "Helper: " + e.getMessage();
        }
        return data;
    }

    public HttpResponse GetDespachos(String id) {
        HttpResponse response = null;
        try {
            HttpRequest httpRequest = new HttpRequest(URL + "despachos", false, "POST");
            httpRequest.appendFormData("conductor_id", id);
            response = httpRequest.execute();

        } catch (Exception e) {

        }
        return response;
    }

    public HttpResponse ackDespacho(String id) {
        HttpResponse response = null;
        try {
            HttpRequest httpRequest = new HttpRequest(URL + "despachos/ack", false, "POST");
            httpRequest.appendFormData("despacho_id", id);
            response = httpRequest.execute();

        } catch (Exception e) {

        }
        return response;
    }

    /**
     * Like the other HttpResponse methods, any exception is swallowed and null is returned, so a
     * failed panic alert shows up to the caller only as null.
     */
    public HttpResponse panicButton(String unidad_id, String conductor_id, String numero) {
        HttpResponse response = null;
        try {
            HttpRequest httpRequest = new HttpRequest(URL + "despachos/panic", false, "POST");
            httpRequest.appendFormData("unidad_id", unidad_id);
            httpRequest.appendFormData("conductor_id", conductor_id);
            httpRequest.appendFormData("numero", numero);
            response = httpRequest.execute();

        } catch (Exception e) {

        }
        return response;
    }

    public HttpResponse GetDespachoEnLinea(String despacho_id, String ticket) {
        HttpResponse response = null;
        try {
            HttpRequest httpRequest = new HttpRequest(URL + "despachos/enlinea", false, "POST");
            httpRequest.appendFormData("despacho_id", despacho_id);
            httpRequest.appendFormData("ticket", ticket);

            response = httpRequest.execute();
        } catch (Exception e) {

        }
        return response;
    }

    public HttpResponse GetDespachosSocios(String unidad_id, String desde, String hasta) {
        HttpResponse response = null;
        try {
            HttpRequest httpRequest = new HttpRequest(URL + "despachos/socios", false, "POST");
            httpRequest.appendFormData("unidad_id", unidad_id);
            httpRequest.appendFormData("desde", desde);
            httpRequest.appendFormData("hasta", hasta);
            response = httpRequest.execute();
        } catch (Exception e) {

        }
        return response;
    }

    public HttpResponse GetVelocidadGeneral(String coopId, String usuario_id, String pdesde, String phasta) {
        HttpResponse response = null;
        try {
            HttpRequest httpRequest = new HttpRequest(URL + "unidad/velocidadGeneral", false, "POST");
            httpRequest.appendFormData("cooperativaId", coopId);
            httpRequest.appendFormData("usuario_id", usuario_id);
            // The day strings are widened to full-day bounds, so a day d is sent as "d 00:00:00"
            // to "d 23:59:59" and the range includes both end days.
            httpRequest.appendFormData("desde", pdesde + " 00:00:00");
            httpRequest.appendFormData("hasta", phasta + " 23:59:59");
            response = httpRequest.execute();
        } catch (Exception e) {

        }
        return response;
    }

    public HttpResponse GetVelocidadEspecifica(String coopId, String unidadId, String usuario_id, String pdesde,
                                               String phasta) {
        HttpResponse response = null;
        try {
            HttpRequest httpRequest = new HttpRequest(URL + "unidad/velocidadEspecifica", false, "POST");
            httpRequest.appendFormData("cooperativaId", coopId);
            httpRequest.appendFormData("usuario_id", usuario_id);
            httpRequest.appendFormData("desde", pdesde + " 00:00:00");
            httpRequest.appendFormData("hasta", phasta + " 23:59:59");
            // An empty unit id omits the field entirely; a null one throws here, which the catch
            // turns into a null return.
            if (!unidadId.isEmpty()) {
                httpRequest.appendFormData("unidad_id", unidadId);
            }

            response = httpRequest.execute();
        } catch (Exception e) {

        }
        return response;
    }
    public HttpResponse GetDireccion(String lat,String lon) {
        HttpResponse response = null;
        try {
            // Uses the request class without credentials and a different host, read from
            // "puntoexacto.geocoder" on every call rather than once like URL; lat and lon are
            // appended unencoded.
            HttpRequestNoCredentiasl httpRequest = new HttpRequestNoCredentiasl(System.getProperty("puntoexacto.geocoder", "http://geocoding.maps-service.example/reverse") + "?format=json&lat="+lat+"&lon="+lon, false, "GET");
            response = httpRequest.execute();
        } catch (Exception e) {

        }
        return response;
    }
}
