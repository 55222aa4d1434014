/*
 * Plain holder for one song's fields, filled through setters; only the id, title and singer can be
 * read back here.
 */
package com.rallafen.ntou;

/**
 * One song: name is its title and star its singer.
 */
public class Item {
    private int itemID;
    private String name, star;
    private boolean shown;
    /**
     * These three flags are held as ints and can only be set in this class.
     */
    private int international, isPro, userAdded;

    public int getItemID() { return itemID; }
    public void setItemID(int itemID) { this.itemID = itemID; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStar() { return star; }
    public void setStar(String star) { this.star = star; }
    public void setShown(boolean shown) { this.shown = shown; }
    public void setInternational(int international) { this.international = international; }
    public void setIsPro(int isPro) { this.isPro = isPro; }
    public void setUserAdded(int userAdded) { this.userAdded = userAdded; }
}
