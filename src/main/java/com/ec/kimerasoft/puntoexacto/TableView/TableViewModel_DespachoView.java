/*
 * Builds the dispatch table's data for the TableView adapter: one row header per DespachoView
 * carrying its index, column headers from the supplied header models, and a row of ten cells per
 * record ending in the image cell. The public getters rebuild fresh lists from the stored list
 * references on every call, so changes to those lists appear the next time the adapter is filled.
 * BUTTON_CELL_TYPE serves the adapter and the listener as both the image column's index and its
 * view type. getDrawable hands the adapter the single icon loaded in the constructor.
 */
package com.ec.kimerasoft.puntoexacto.TableView;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ec.kimerasoft.puntoexacto.Class.ClsHeaderModel;
import com.ec.kimerasoft.puntoexacto.Class.DespachoView;
import com.ec.kimerasoft.puntoexacto.R;
import com.ec.kimerasoft.puntoexacto.TableView.model.Cell;
import com.ec.kimerasoft.puntoexacto.TableView.model.ColumnHeader;
import com.ec.kimerasoft.puntoexacto.TableView.model.RowHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TableViewModel_DespachoView {
    /**
     * 9 is the zero-based position of the image cell, which is the tenth cell each row gets in
     * getCellListForSortingTest.
     */
    public static final int BUTTON_CELL_TYPE = 9;
    private Context mContext;

    private ArrayList<DespachoView> results;
    private ArrayList<ClsHeaderModel> headerModels;
    /**
     * Loaded once in the constructor, and every image cell shares this one Drawable.
     */
    private final Drawable icView;

    public TableViewModel_DespachoView(final Context p_jContext, ArrayList<DespachoView> p_jlstDatos, ArrayList<ClsHeaderModel> p_jlstHeader) {
        this.mContext = p_jContext;
        this.results = p_jlstDatos;
        this.headerModels = p_jlstHeader;
        icView = ContextCompat.getDrawable(mContext, R.drawable.ic_search);
    }

    // ***** RowHeader Model Section ***** //
    private List<RowHeader> getSimpleRowHeaderList() {
        List<RowHeader> list = new ArrayList<>();
        for (int i = 0; i < this.results.size(); i++) {
            // The header id is the position as text, and the data is the record's index, which the
            // listener later matches against getIndex to find the tapped record.
            RowHeader header = new RowHeader(String.valueOf(i), this.results.get(i).getIndex());
            list.add(header);
        }
        return list;
    }
    // ***** ColumnHeader Model Section ***** //
    private List<ColumnHeader> getRandomColumnHeaderList() {
        List<ColumnHeader> list = new ArrayList<>();

        for (int i = 0; i < headerModels.size(); i++) {
            // Headers come straight from headerModels, so their count and order must match the ten
            // cells built per row, since headers and cells are paired by position.
            ColumnHeader header = new ColumnHeader(headerModels.get(i).getId(), headerModels.get(i).getColumnName());
            list.add(header);
        }
        return list;
    }
    // ***** Cell Model Section ***** //

    private List<List<Cell>> getCellListForSortingTest() {
        List<List<Cell>> list = new ArrayList<>();
        // Creating cell list for each row
        for (int i = 0; i < this.results.size(); i++) {
            List<Cell> cellList = new ArrayList<>();

            String fechaSalida = this.results.get(i).getFechaSalida();
            // Every cell in row i gets the same id "i-", e.g. all ten cells of row 3 use "3-".
            String fechaSalida_id = i + "-";
            cellList.add(new Cell(fechaSalida_id, fechaSalida));

            String ruta = this.results.get(i).getRuta();
            String ruta_id = i + "-";
            cellList.add(new Cell(ruta_id, ruta));

            String conductor = this.results.get(i).getConductor();
            String conductor_id = i + "-";
            cellList.add(new Cell(conductor_id, conductor));

            String conteo = this.results.get(i).getConteo();
            String conteo_id = i + "-";
            cellList.add(new Cell(conteo_id, conteo));

            String conteoFinal = this.results.get(i).getConteoFinal();
            String conteoFinal_id = i + "-";
            cellList.add(new Cell(conteoFinal_id, conteoFinal));

            String conteoDiferencia = this.results.get(i).getConteoDiferencia();
            String conteoDiferencia_id = i + "-";
            cellList.add(new Cell(conteoDiferencia_id, conteoDiferencia));

            String totalAT = this.results.get(i).getTotalAT();
            String totalAT_id = i + "-";
            cellList.add(new Cell(totalAT_id, totalAT));

            String totalAD = this.results.get(i).getTotalAD();
            String totalAD_id = i + "-";
            cellList.add(new Cell(totalAD_id, totalAD));

            // Only the code "C" shows as Finalizado, and any other value shows as Pendiente.
            String estado = this.results.get(i).getEstado().equals("C") ? "Finalizado" : "Pendiente";
            String estado_id = i + "-";
            cellList.add(new Cell(estado_id, estado));

            // The image cell stores the Integer 9, which the adapter parses back from its string
            // form before calling getDrawable.
            Integer imageCell = BUTTON_CELL_TYPE;
            String image_id = i + "-";
            cellList.add(new Cell(image_id, imageCell));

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
     * Builds a new list of rows on each call, and this list is what the adapter receives.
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
     * The resource argument is ignored, so every call returns the same icView.
     */
    public Drawable getDrawable(int resource) {
        return icView;
    }
}
