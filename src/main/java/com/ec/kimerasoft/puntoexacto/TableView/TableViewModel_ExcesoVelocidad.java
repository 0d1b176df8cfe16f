/*
 * Builds the three lists a table view needs from a list of speed-excess records and a list of
 * header models. Each record gives a row header labelled with its unit and a row of five cells:
 * date, speed, latitude, longitude, and a final cell holding BUTTON_CELL_TYPE. Column headers come
 * from headerModels alone. Every public getter rebuilds its list from the shared results and
 * headerModels references, so each call reflects their current contents.
 */
package com.ec.kimerasoft.puntoexacto.TableView;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ec.kimerasoft.puntoexacto.Class.ClsHeaderModel;
import com.ec.kimerasoft.puntoexacto.Class.clsExcesoVelocidad;
import com.ec.kimerasoft.puntoexacto.R;
import com.ec.kimerasoft.puntoexacto.TableView.model.Cell;
import com.ec.kimerasoft.puntoexacto.TableView.model.ColumnHeader;
import com.ec.kimerasoft.puntoexacto.TableView.model.RowHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TableViewModel_ExcesoVelocidad {

    private Context mContext;
    private ArrayList<clsExcesoVelocidad> results;
    private ArrayList<ClsHeaderModel> headerModels;

    /**
     * Stored as the data of the last cell in every row, so that column carries an Integer while
     * the other four carry Strings.
     */
    public static final int BUTTON_CELL_TYPE = 4;

    /**
     * Loaded once in the constructor and returned by getDrawable.
     */
    private final Drawable icView;

    public TableViewModel_ExcesoVelocidad(Context context, ArrayList<clsExcesoVelocidad> results, ArrayList<ClsHeaderModel> headerModels) {
        this.mContext = context;
        // Both lists are kept by reference, not copied, so changes the caller makes show up the
        // next time a getter runs.
        this.results = results;
        this.headerModels = headerModels;
        icView = ContextCompat.getDrawable(context, R.drawable.ic_search);

    }
    /*****************************************************/
    //********************ROWHEADER*********************//
    /*****************************************************/

    private List<RowHeader> getSimpleRowHeaderList() {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            // The row id is the record's index as text, so the third record gets id "2" and its
            // unit as the label.
            RowHeader header=new RowHeader(String.valueOf(i), results.get(i).getUnidad());
            list.add(header);
        }
        return list;
    }




    private List<ColumnHeader> getRandomColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();
        for (int i = 0; i < headerModels.size(); i++) {
            // Header id and text are taken straight from each header model, in the same order.
            ColumnHeader header=new ColumnHeader(headerModels.get(i).getId(),headerModels.get(i).getColumnName());
            list.add(header);
        }
        return list;
    }

    private List<List<Cell>> getCellListForSortingTest() {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            List<Cell> cellList = new ArrayList<>();

            String fecha = results.get(i).getFecha();
            // Every cell in row i gets the same id "i-", such as "0-" for all five cells of the
            // first row.
            String fecha_id = i + "-";
            cellList.add(new Cell(fecha_id, fecha));

            String velocidad = results.get(i).getVelocidad();
            String velocidad_id = i + "-";
            cellList.add(new Cell(velocidad_id, velocidad));

            String latitud = results.get(i).getLatitud();
            String latitud_id = i + "-";
            cellList.add(new Cell(latitud_id, latitud));

            String longitud = results.get(i).getLongitud();
            String longitud_id = i + "-";
            cellList.add(new Cell(longitud_id, longitud));

            // Button column
            Integer imageCell = BUTTON_CELL_TYPE;
            String image_id = i + "-";
            cellList.add(new Cell(image_id, imageCell));

            // Rows follow the order of results, so cell row i lines up with row header i built
            // from the same index.
            list.add(cellList);
        }
        return list;
    }


    private static String getRandomString() {
        Random random = new Random();
        String content = " a ";
        for (int i = 0; i < random.nextInt(); i++) {
            content += " a ";
        }
        return content;
    }

    /**
     * Builds a new list on every call; nothing is cached.
     */
    public List<List<Cell>> getCellList() {
        return getCellListForSortingTest();
    }

    public List<RowHeader> getRowHeaderList() {
        return getSimpleRowHeaderList();
    }


    public List<ColumnHeader> getColumnHeaderList() {
        return getRandomColumnHeaderList();
    }

     /**
      * Returns the search icon loaded in the constructor whatever drawableId is passed.
      */
     public Drawable getDrawable(int drawableId) {
        return icView;
    }

}
