/*
 * Holds one drawing's details for a list row: title, step count, level text and the asset path of
 * its picture, plus a favorite flag that the adapter changes in memory.
 */
package com.privivik.animals.models;

public class Drawing {

    private Long id;
    private String title;
    private int numberSteps;
    private String level;
    private String imgUrl;
    private boolean favorite;
    /**
     * The constructor leaves category null; only setCategory fills it, and DrawingAdapter reads it
     * from the favorites the database returns.
     */
    private Category category;

    public Drawing(Long id, String title, int numberSteps, String level, String imgUrl, boolean favorite) {
        this.id = id;
        this.title = title;
        this.numberSteps = numberSteps;
        this.level = level;
        this.imgUrl = imgUrl;
        this.favorite = favorite;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getNumberSteps() {
        return numberSteps;
    }

    public String getLevel() {
        return level;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
