/*
 * Pairs a step's id with the file name that DrawingStepsActivity joins to the category and drawing
 * folders to open the step picture.
 */
package com.privivik.animals.models;

/**
 * One step picture of a drawing: its position among the steps and its asset file name.
 */
public class DrawingStep {

    private Long id;
    private String fileName;

    public DrawingStep(Long id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
