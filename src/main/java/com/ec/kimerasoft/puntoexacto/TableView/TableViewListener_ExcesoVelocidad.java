/*
 * On a tap in the image column, reads the latitude and longitude from columns 2 and 3 of the
 * tapped row and starts DireccionTask, which asks HelperWS.GetDireccion for an address in the
 * background. During doInBackground the task records either an address or an error message in its
 * own fields. onPostExecute then shows one of them, or a not-found message, through the listener's
 * shared toast and sends the "finish_load" broadcast. The outer listener and the inner task share
 * only showToast and its Toast field.
 */
package com.ec.kimerasoft.puntoexacto.TableView;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ec.kimerasoft.puntoexacto.Class.clsExcesoVelocidad;
import com.ec.kimerasoft.puntoexacto.R;
import com.ec.kimerasoft.puntoexacto.Sqlite.DataSource;
import com.ec.kimerasoft.puntoexacto.TableView.model.Cell;
import com.ec.kimerasoft.puntoexacto.TableView.model.RowHeader;
import com.ec.kimerasoft.puntoexacto.WS.HelperWS;
import com.ec.kimerasoft.puntoexacto.WS.ValidatorWS;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.kimerasoft_ec.httpclient.HttpResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class TableViewListener_ExcesoVelocidad implements ITableViewListener {
    private Context mContext;
    private TableView mTableView;
    private Toast mToast;
    private ArrayList<clsExcesoVelocidad> datos;

    public TableViewListener_ExcesoVelocidad(final TableView p_joTableView, ArrayList<clsExcesoVelocidad> p_joExcesoVelocidad) {
        this.mContext = p_joTableView.getContext();
        this.mTableView = p_joTableView;
        this.datos = p_joExcesoVelocidad;
    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
        try {
            // Get the clicked item
            RowHeader rowHeader = (RowHeader) this.mTableView.getAdapter().getRowHeaderRecyclerViewAdapter().getItem(rowPosition);
            // The coordinates are read from fixed columns 2 and 3 of the same displayed row, so
            // the model must keep them at those positions.
            Cell latitud = (Cell) this.mTableView.getAdapter().getCellColumnItems(2).get(rowPosition);
            Cell longitud = (Cell) this.mTableView.getAdapter().getCellColumnItems(3).get(rowPosition);
            String codigo = rowHeader.getData().toString();
            switch (columnPosition) {
                case TableViewModel_ExcesoVelocidad.BUTTON_CELL_TYPE:
                    // Look up the address for the row's coordinates
                    DireccionTask direccionTask = new DireccionTask(this.mContext, latitud.getData().toString().replace("*", ""), longitud.getData().toString().replace("*", ""));
                    // A new task is created on each tap, because an AsyncTask instance can be
                    // executed only once.
                    direccionTask.execute();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
    }

    private void showToast(String p_jsTexto) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }

        mToast.setText(p_jsTexto);
        mToast.show();
    }

    /**
     * Fetches an address for one coordinate pair off the main thread. Results pass from
     * doInBackground to onPostExecute only through the fields below.
     */
    private class DireccionTask extends AsyncTask<Void, Void, Void> {

        private Context context;
        /**
         * error, error_message and direccion are written on the worker thread and read after it
         * ends. AsyncTask makes those writes visible to onPostExecute.
         */
        private boolean error = false;
        private String error_message = "";
        private String latitud;
        private String longitud;
        private String direccion = "";

        public DireccionTask(Context p_jContext, String p_jsLatitud, String p_jsLongitud) {
            context = p_jContext;
            this.latitud = p_jsLatitud;
            this.longitud = p_jsLongitud;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Shows the address, the recorded error, or the fallback message when the answer had
            // no address. "finish_load" is broadcast in every case.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // An address takes priority over an error. direccion is set only in the
                    // 200/201 branch, which never sets error, so at most one of the two is filled.
                    if (!direccion.isEmpty()) {
                        showToast(direccion);
                    } else if (error) {
                        showToast(error_message);
                    } else {
                        // Reached when the status was outside 200, 201, 404, 422 and 500, or when
                        // a 200/201 answer gave an empty address.
                        showToast("No se encontro dirección");
                    }
                    Intent intent = new Intent("finish_load");
                    context.sendBroadcast(intent);
                }
            });
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The DataSource is opened inside the try and closed in finally, so it is closed even
            // when the request or the JSON parsing throws.
            DataSource _JoConexion = new DataSource(context);
            try {
                _JoConexion.open();
                HelperWS _JoHelperWS = new HelperWS();
                HttpResponse httpResponse = _JoHelperWS.GetDireccion(latitud, longitud);

                // A null response is reported as a connectivity problem with the text "Internet".
                if (httpResponse != null) {
                    if (httpResponse.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (httpResponse.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
                    } else if (httpResponse.getStatusCode() == 422) {
                        // A 422 body is parsed as JSON and turned into a message by ValidatorWS. A
                        // body that is not JSON throws here, and the catch's exception message is
                        // shown instead.
                        JSONObject jsonError = new JSONObject(httpResponse.getBody());
                        error = true;
                        error_message = ValidatorWS.parserJsonError(jsonError);
                    } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                        String body = httpResponse.getBody();
                        // The body is validated before parsing, so a malformed success answer
                        // gives a fixed message rather than the parser's exception text.
                        if (ValidatorWS.isJSONValid(body)) {
                            JSONObject jsonObject = new JSONObject(body);
                            // The address is the "display_name" value that
                            // ValidatorWS.parserJsonArray extracts from the answer.
                            direccion = ValidatorWS.parserJsonArray(jsonObject, "display_name");
                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception ex) {
                error = true;
                // The exception's own message becomes the toast text.
                error_message = ex.getMessage();
            } finally {
                _JoConexion.close();
            }
            return null;
        }
    }
}
