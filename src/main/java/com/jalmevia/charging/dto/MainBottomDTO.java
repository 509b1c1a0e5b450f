/*
 * Describes one entry by position, name and two drawable int values. It can be built empty for use
 * with the setters, or filled in one step through the four-argument constructor.
 */
package com.jalmevia.charging.dto;

public class MainBottomDTO {

    private int position;
    private String name;
    private int drawableS;
    private int drawableN;

    /**
     * Leaves position and both drawables at 0, and name null, until the setters run.
     */
    public MainBottomDTO() {
    }

    /**
     * The arguments go position, name, drawableS, drawableN; swapping the two drawable values
     * still compiles without warning, because both are int.
     */
    public MainBottomDTO(int position, String name, int drawableS,int drawableN) {
        this.position = position;
        this.name = name;
        this.drawableS = drawableS;
        this.drawableN = drawableN;
    }

    public int getDrawableS() {
        return drawableS;
    }

    public void setDrawableS(int drawableS) {
        this.drawableS = drawableS;
    }

    public int getDrawableN() {
        return drawableN;
    }

    public void setDrawableN(int drawableN) {
        this.drawableN = drawableN;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
