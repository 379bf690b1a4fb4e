/*
 * Mutable holder for one recommendation: a numeric id with title and description text.
 */
package com.bosch.de.tt.prowaterheater.model;

public class Recomendation {

    public int id;
    public String title;
    public String description;

    /**
     * Sets all three fields. This is the only constructor, so every instance starts with an id,
     * though title or description may still be null.
     */
    public Recomendation(int id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;

    }

    public String getDescription()
    {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
