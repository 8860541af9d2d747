/*
 * Carries one note between the database and the screens: id, title, full text, short preview, date
 * text, and a tap counter for the row's delete button.
 */
package com.sydaro.trisna.blocodenotas.entitis;

/**
 * One note of the "notas" table; contBtn counts the taps on its delete button and is not stored.
 */
public class Nota {

    private int id, contBtn;
    /**
     * The tests compare data with "dd/MM/yyyy" strings. They also insert previa as null and read
     * back the text's first 25 characters.
     */
    private String titulo, nota, previa, data;

    /**
     * The full text is not a constructor argument and stays null until setNota; the tests call
     * setNota before inserting.
     */
    public Nota(int id, int contBtn, String titulo, String previa, String data) {
        this.id = id;
        this.contBtn = contBtn;
        this.titulo = titulo;
        this.previa = previa;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContBtn() {
        return contBtn;
    }

    public void setContBtn(int contBtn) {
        this.contBtn = contBtn;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public String getPrevia() {
        return previa;
    }

    public void setPrevia(String previa) {
        this.previa = previa;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
