/*
 * Holds a category's id, title and the asset path of its picture; the id is what travels between
 * screens as the categoryId extra and is compared with stored favorites.
 */
package com.privivik.animals.models;

public class Category {

    private Long id;
    private String title;
    private String imgFile;

    public Category() {
    }

    public Category(Long id, String title, String imgFile) {
        this.id = id;
        this.title = title;
        this.imgFile = imgFile;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgFile() {
        return imgFile;
    }
}
